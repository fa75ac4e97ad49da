package oracle.mtg.sqlserver7.parser;

/**
 * Tables of a FROM list: full name and alias or short name ("" if none).
 */
class ExtensibleTableListArray extends ExtensibleArray<ExtensibleTableListArray.TableList>
{
    static class TableList
    {
        String tableFName = "";
        String tableSName = "";
    }

    /**
     * Both names start empty, so a slot reached only through get names no table.
     */
    TableList newElement()
    {
        return new TableList();
    }
}
