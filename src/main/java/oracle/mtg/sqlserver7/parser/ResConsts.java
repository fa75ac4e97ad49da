/*
 * Interface constants are implicitly public static final, so classes implementing ResConsts, such
 * as ParserOptions and SQLServer7ParserRes, use these names unqualified. Each value is a distinct
 * numeric string that acts as a lookup key, so two constants sharing a value would resolve to the
 * same message.
 */
package oracle.mtg.sqlserver7.parser;

/**
* Keys for the parser's resource bundle messages.
*/
public interface ResConsts
{
    /**
     * Keys are the string forms of message numbers.
     */
    static String MULTIPLE_ROWS_TO_VAR = "3037";
    static String CONVERTING           = "3001"; 
    static String CONVERTING_LINE      = "3002";
    static String CURSOR_NOT_FOUND     = "3003";
    /**
     * ParserOptions logs this when the prefs file gives -F100, because 100 is its not-set marker.
     */
    static String DEFAULT_CLASH        = "3004"; 
    static String ERROR_RECOVERY       = "3041";
    static String EXPLICIT_COLUMNS     = "3005"; 
    static String FAIL                 = "3006"; 
    static String FILE_NOT_FOUND       = "3007";
    /**
     * ParserOptions logs this when the text after -F does not parse as an integer, including a
     * bare -F.
     */
    static String FUNCTION_NOT_NUMBER  = "3008"; 
    static String GLOB_AS_VAR          = "3009";
    static String IGNORED_MANUAL_CONV  = "3010";
    /**
     * ParserOptions appends the offending switch letter, or for -8 the whole token, after this
     * message.
     */
    static String INVALID_SWITCH       = "3011";
    static String IS_NOT_SUPPORTED     = "3012"; 
    static String MANUAL_CONVERSION    = "3013"; 
    static String MILLISECOND_SUPPORT  = "3015"; 
    static String MIMIC_TSQL           = "3016"; 
    static String NEAR                 = "3017"; 
    static String NEW_FUNCTION         = "3018"; 
    static String NOT_PARSED           = "3019"; 
    static String NOT_RELIABLE         = "3020";
    static String NUM_ID               = "3021";
    static String ONE_OR_MORE          = "3022";
    static String OOPS                 = "3023"; 
    static String PARSING              = "3024"; 
    static String PASSED_TO_DDL        = "3025";
    static String SELECT_COND          = "3026";
    static String STATEMENT_IGNORED    = "3027";
    static String STATEMENT_PASSED_TO  = "3028"; 
    static String SUBQUERY_COMPARE     = "3029";
    static String SUBQUERY_IN_SELECT   = "3030";
    static String TEMP_TABLES_SUPPORT  = "3031"; 
    static String TO_STR               = "3032";
    static String USE_DBMS_DDL         = "3033";
    static String USING_LIKE           = "3034"; 
    static String STRINFO              = "3035"; 
    static String TRIGGER_ROLLBACK     = "3036";
    static String FETCH_NEXT_NO_INTO   =  "3038";  
    static String ERROR_NUM_ID         =  "3039";  
    static String MESSAGE_ID           =  "3040";  
}
