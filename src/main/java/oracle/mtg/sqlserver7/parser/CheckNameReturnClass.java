package oracle.mtg.sqlserver7.parser;

/**
 * Result of checkName: retValue 0 (not a name), 1 (a name) or 2 (*), the name, its type text
 * and its parameter mode.
 */
class CheckNameReturnClass
{
    int retValue;
    String output;
    String tnameOutput;
    String curParamType;

    /**
     * Stores the four values as given; nothing here checks that retValue is 0, 1 or 2.
     */
    CheckNameReturnClass(int retValue, String output, String tnameOutput, String curParamType)
    {
        this.retValue = retValue;
        this.output = output;
        this.tnameOutput = tnameOutput;
        this.curParamType = curParamType;
    }
}
