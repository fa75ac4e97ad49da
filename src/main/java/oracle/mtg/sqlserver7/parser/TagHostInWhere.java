package oracle.mtg.sqlserver7.parser;

/**
 * Count of host variables in the current WHERE clause.
 */
class TagHostInWhere
{
    /**
     * A new instance starts the count at zero.
     */
    int num = 0;
}
