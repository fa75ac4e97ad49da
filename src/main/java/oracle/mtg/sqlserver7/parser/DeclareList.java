package oracle.mtg.sqlserver7.parser;

/**
 * One declared variable or parameter: converted name and type, default value, parameter mode
 * ("" for a local variable) and flag (3 once a statement assigns it).
 */
public class DeclareList
{
    String name = "";
    String type = "";
    String value = "";
    /**
     * An empty mode marks a local variable, which is how locals are told from parameters.
     */
    String curParamType = "";
    int flag = 0;
}
