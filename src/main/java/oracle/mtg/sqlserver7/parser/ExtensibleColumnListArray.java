package oracle.mtg.sqlserver7.parser;

/**
 * Items of a select list: converted value, the variable it is assigned to, and hostOrCol (1 when
 * the target is a variable).
 */
class ExtensibleColumnListArray extends ExtensibleArray<ExtensibleColumnListArray.ColumnList>
{
    static class ColumnList
    {
        String value = "";
        String variableName = "";
        /**
         * Stays 0 unless an action sets 1 for a variable target.
         */
        int hostOrCol = 0;
    }

    /**
     * A new slot starts with empty strings, never null.
     */
    ColumnList newElement()
    {
        return new ColumnList();
    }
}
