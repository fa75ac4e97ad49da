/*
 * Supplies the English message texts for the parser's ResConsts keys as a ListResourceBundle.
 * ResourceBundle.getBundle with this class's fully qualified name, as ParserOptions uses it, loads
 * this class as the base bundle. getString then looks up a numeric key, such as the one behind
 * INVALID_SWITCH, in the pairs getContents returns. A key with no entry makes getString throw
 * MissingResourceException rather than return null.
 */
package oracle.mtg.sqlserver7.parser;

import java.util.ListResourceBundle;

/**
 * Implementing ResConsts lets the table use the key names unqualified; the ResConsts. prefix on
 * some rows resolves to the same constants.
 */
public class SQLServer7ParserRes extends ListResourceBundle
    implements ResConsts
{
    /**
     * Each row is a key and message pair, and row order has no effect on which message a key
     * finds. INVALID_SWITCH ends in a newline, so the switch that ParserOptions appends, such as Q
     * for -Q, appears on its own line after the help text.
     */
    static final Object[][] contents =
    {
        {CONVERTING,                        "CONVERTING"},
        {CONVERTING_LINE,                   "In converting line"},
        {CURSOR_NOT_FOUND,                  
        "no FOR UPDATE added as cursor not found:"},
        {DEFAULT_CLASH,                     
        "Parser: Default Function Return clashes with default"},
        {ResConsts.ERROR_NUM_ID,    
        "error no. is the id for user defined error messages"},
        {EXPLICIT_COLUMNS,                  
        "To reduce locking add columns explicitly to FOR UPDATE clause on cursor:"},
        {FAIL,                              "FAIL"},
        {FILE_NOT_FOUND,                    "fail on opening filename:"},
        {FUNCTION_NOT_NUMBER,               
        "Parser: Default Function Return should be a number"},
        {GLOB_AS_VAR,                       "Global Variable treated as variable"},
        {IGNORED_MANUAL_CONV,               
        "ignored, Manual conversion may be required"},
        {INVALID_SWITCH,                    
        "Invalid switch\nYou can specify one of the following values only: \n"+
 "-F<Default Return Value> for Function, or, -P for Procedure, or, -B for PowerBuilder\n"+
 "-R for Resultset, or -I for Arguments\n"+
 "-X for No Execption\n"+
 "-D for Debug\n"+
 "-N for No Procedure Name Prefix For Variables\n"+
 "-C for Skip Comments\n"+
 "-A for Use Of Alias Name\n"+
 "-O for Conversion of IN Arguments to IN OUT Arguments\n"+
 "   When 0 (Defaulted), No Conversion will be Done\n"+
 "   When 1, Value Assignment of IN Arguments will Convert the IN Argument to IN OUT\n"+
 "   When 2, Value Assignment of IN Argument will introduce an extra IN OUT Argument with prefix in_\n"+
 "-T no procedurename in temptables \n"+
 "-80 compatability with 8.0.x required \n"+
 "-W more 'Reserved Words' allowed as tables and or column names.\n"
        },
        {IS_NOT_SUPPORTED,                  "is not supported in Oracle."},
        {MANUAL_CONVERSION,                 "MANUAL CONVERSION MIGHT BE REQUIRED"},
        {MANUAL_CONVERSION,                 "Manual conversion required"},
        {ResConsts.MESSAGE_ID, 
        "message id: local variable whos datatype is char or varchar " + 
        "which contains an error message"},
        {MILLISECOND_SUPPORT,               "Milliseconds are not supported by ORACLE"},
        {MIMIC_TSQL,                        "introduced to mimic T/SQL function"},
        {NEAR,                              "Near"},
        {NEW_FUNCTION,                      "New function"},
        {NOT_PARSED,                        "The converter will not parse this expression correctly."},
        {NOT_RELIABLE,                      "Complex outer joins are not reliably converted"},
        {NUM_ID,                            "message id gives id in sqlserver syscomments table"},
        {ONE_OR_MORE,                       "One or more columns are procedure variables " +
                                             "for table -- "},
        {OOPS,                              "Oops"},
        {PARSING,                           "Parsing"},
        {PASSED_TO_DDL,                     "statement passed to ddl file"},
        {SELECT_COND,                       "Select statement is found in the condition expression."},
        {STATEMENT_IGNORED,                 "statement ignored"},
        {STATEMENT_PASSED_TO,               " statement passed to ddl file"},
        {STRINFO,                           "Formatting arguments truncated."},
        {SUBQUERY_COMPARE,                  "Subquery COMPARISON Note Specific to SQLServer. REF DOC"},
        {SUBQUERY_IN_SELECT,                "Subqueries in select list is not supported in Oracle."},
        {TEMP_TABLES_SUPPORT,               "TEMP tables are not supported by ORACLE"},
        {TRIGGER_ROLLBACK,                  "Rollback in trigger"},
        {TO_STR,                            "TO"},
        {USE_DBMS_DDL,                      "Manual conversion : Please use DBMS_DDL packaged function to improve the performance."},
        {USING_LIKE,                        "if using '['"},
        {MULTIPLE_ROWS_TO_VAR,              "ORACLE does not support the return of multiple rows into a local variable."},
        {FETCH_NEXT_NO_INTO,                "Manual Conversion Required : FETCH ... NEXT with no INTO clause"},
        {ERROR_RECOVERY,                    "Parser failed on a statement, restarting to continue with next statement"}
    };

    /**
     * Called by ListResourceBundle to obtain the key and message pairs; it returns the static
     * array itself rather than a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
