package oracle.mtg.sqlserver7.parser;

/**
 * Item texts by index.
 */
class ExtensibleItemListArray extends ExtensibleStringArray
{
}
