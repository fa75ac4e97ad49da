package oracle.mtg.sqlserver7.parser;

/**
 * Statements that return rows: the SELECT text, its indent and a flag.
 */
class ExtensibleRetrowListArray extends ExtensibleArray<ExtensibleRetrowListArray.RetrowList>
{
    static class RetrowList
    {
        String value = "";
        int tab = 0;
        int flag = 0;
    }

    /**
     * Each slot gets its own RetrowList; no instance is shared between indexes.
     */
    RetrowList newElement()
    {
        return new RetrowList();
    }
}
