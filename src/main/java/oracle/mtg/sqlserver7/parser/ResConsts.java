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
    /**
     * Some keys come from static methods rather than literals, so their values are not
     * compile-time constants; they are still fixed strings.
     */
    static String CONVERTING           = begin$CONVERTING(); 
    static String CONVERTING_LINE      = begin$CONVERTING_LINE();
    static String CURSOR_NOT_FOUND     = begin$CURSOR_NOT_FOUND();
    static String DEFAULT_CLASH        = begin$DEFAULT_CLASH(); 
    static String ERROR_RECOVERY       = "3041";
    static String EXPLICIT_COLUMNS     = begin$EXPLICIT_COLUMNS(); 
    static String FAIL                 = "3006"; 
    static String FILE_NOT_FOUND       = "3007";
    static String FUNCTION_NOT_NUMBER  = begin$FUNCTION_NOT_NUMBER(); 
    static String GLOB_AS_VAR          = "3009";
    static String IGNORED_MANUAL_CONV  = "3010";
    static String INVALID_SWITCH       = begin$INVALID_SWITCH();
    static String IS_NOT_SUPPORTED     = begin$IS_NOT_SUPPORTED(); 
    static String MANUAL_CONVERSION    = begin$MANUAL_CONVERSION(); 
    static String MILLISECOND_SUPPORT  = begin$MILLISECOND_SUPPORT(); 
    static String MIMIC_TSQL           = begin$MIMIC_TSQL(); 
    static String NEAR                 = "3017"; 
    static String NEW_FUNCTION         = begin$NEW_FUNCTION(); 
    static String NOT_PARSED           = "3019"; 
    static String NOT_RELIABLE         = "3020";
    static String NUM_ID               = "3021";
    static String ONE_OR_MORE          = begin$ONE_OR_MORE();
    static String OOPS                 = "3023"; 
    static String PARSING              = begin$PARSING(); 
    static String PASSED_TO_DDL        = "3025";
    static String SELECT_COND          = "3026";
    static String STATEMENT_IGNORED    = "3027";
    static String STATEMENT_PASSED_TO  = begin$STATEMENT_PASSED_TO(); 
    static String SUBQUERY_COMPARE     = "3029";
    static String SUBQUERY_IN_SELECT   = "3030";
    static String TEMP_TABLES_SUPPORT  = begin$TEMP_TABLES_SUPPORT(); 
    static String TO_STR               = begin$TO_STR();
    static String USE_DBMS_DDL         = "3033";
    static String USING_LIKE           = "3034"; 
    static String STRINFO              = begin$STRINFO(); 
    static String TRIGGER_ROLLBACK     = "3036";
    static String FETCH_NEXT_NO_INTO   =  "3038";  
    static String ERROR_NUM_ID         =  "3039";  
    static String MESSAGE_ID           =  "3040";  
  
    /**
     * Each begin$ method returns a fixed message number key used by SQLServer7ParserRes.
     */
    static String begin$CONVERTING() 
    {
        return "3001";
    }
    static String begin$CONVERTING_LINE() 
    {
        return "3002";
    }
    static String begin$CURSOR_NOT_FOUND() 
    {
        return "3003";
    }
    static String begin$DEFAULT_CLASH() 
    {
        return "3004";
    }
    static String begin$EXPLICIT_COLUMNS() 
    {
        return "3005";
    }
    static String begin$FUNCTION_NOT_NUMBER() 
    {
        return "3008";
    }
    static String begin$INVALID_SWITCH() 
    {
        return "3011";
    }
    static String begin$IS_NOT_SUPPORTED() 
    {
        return "3012";
    }
    static String begin$MANUAL_CONVERSION() 
    {
        return "3013";
    }
    static String begin$MILLISECOND_SUPPORT()
    {
        return "3015";
    }
    static String begin$MIMIC_TSQL() 
    {
        return "3016";
    }
    static String begin$NEW_FUNCTION() 
    {
        return "3018";
    }
    static String begin$ONE_OR_MORE() 
    {
        return "3022";
    }
    static String begin$PARSING() 
    {
        return "3024";
    }
    static String begin$STATEMENT_PASSED_TO() 
    {
        return "3028";
    }
    static String begin$TEMP_TABLES_SUPPORT() 
    {
        return "3031";
    }
    static String begin$TO_STR() 
    {
        return "3032";
    }
    static String begin$STRINFO() 
    {
        return "3035";
    }
}
