package oracle.mtg.sqlserver7.parser;

/**
 * Result columns: name, type text (tname), parameter mode, the select lists that fill it (list)
 * and the indent of the statement (tab).
 */
class ExtensibleFieldListArray extends ExtensibleArray<ExtensibleFieldListArray.FieldList>
{
    static class FieldList
    {
        String name = "";
        String tname = "";
        String curParamType = "";
        String list = "";
        int tab = 0;
    }

    /**
     * A slot reached only through get holds empty texts and indent 0, not null.
     */
    FieldList newElement()
    {
        return new FieldList();
    }
}
