package oracle.mtg.sqlserver7.parser;

/**
 * Dependencies of the object being converted; they are recorded through saveDependencyInfo.
 */
class DependencyCache
{
}
