package oracle.mtg.sqlserver7.parser;

/**
 * The declared variables and parameters, in declaration order.
 */
class ExtensibleDeclareListArray extends ExtensibleArray<DeclareList>
{
    /**
     * Each gap is filled with a fresh DeclareList, so an unset slot is empty, not null.
     */
    DeclareList newElement()
    {
        return new DeclareList();
    }
}
