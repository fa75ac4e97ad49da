package oracle.mtg.sqlserver7.parser;

/**
 * Console output of parser messages.
 */
class LogWrapper
{
    static void errOut(String message)
    {
        // Goes to standard error, not standard output, with a line break added.
        System.err.println(message);
    }
}
