/*
 * Gives each parse option a fixed index, so option arrays are read and written by name instead of
 * by bare number; the fifteen indexes run from 0 to 14 without gaps.
 */
package oracle.mtg.sqlserver7.parser;

/**
 * Slots of the parse options; an option never set holds 100.
 */
public interface ParserOptionConstants
{
    int OPT_NO_EXCEPTIONS = 0;
    int OPT_USE_ALIAS = 1;
    int OPT_NO_VARIABLE_PREFIX = 2;
    int OPT_NO_COMMENTS = 3;
    int OPT_QUERY_PB = 4;
    int OPT_AS_PROCEDURE = 5;
    int OPT_FUNCTION_RETURN = 6;
    int OPT_IN_OUT = 7;
    int OPT_RESULT_SET = 8;
    int OPT_OUTPUT_ARGUMENTS = 9;
    int OPT_DEBUG = 10;
    int OPT_NO_TEMP_TABLE_PROC_NAME = 11;
    int OPT_OLD_TEMP_TABLES = 12;
    int OPT_MORE_RESERVED_WORDS = 13;
    int OPT_REPLICATE_TRANCOUNT = 14;
}
