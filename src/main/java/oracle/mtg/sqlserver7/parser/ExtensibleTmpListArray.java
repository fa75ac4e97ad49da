package oracle.mtg.sqlserver7.parser;

/**
 * Temporary tables known to the object, by converted name.
 */
class ExtensibleTmpListArray extends ExtensibleArray<ExtensibleTmpListArray.TmpList>
{
    static class TmpList
    {
        String fname = "";
    }

    /**
     * A new entry has an empty name until an action sets fname.
     */
    TmpList newElement()
    {
        return new TmpList();
    }
}
