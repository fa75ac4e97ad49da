package oracle.mtg.sqlserver7.parser;

/**
 * Thrown and caught within one action to jump back to the start of a loop.
 */
class GotoException extends Exception
{
}
