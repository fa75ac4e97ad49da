/*
 * Holds fifteen integer parser switches in one static array shared by every caller. The array is
 * filled either from a preference row in the migration repository or from switches in a local text
 * file. Each initialise variant first sets every slot to 100, the marker for a value left at its
 * default, then overlays the values it finds and clears the lazy-load flag. getParserOption
 * triggers the file-based load only if neither variant has run yet, so the database load must run
 * first if its values are wanted. Failures in either source are logged or ignored and leave unset
 * slots at 100.
 */
package oracle.mtg.sqlserver7.parser;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.ServiceAccess;

/**
 * Implements the two constant interfaces so the OPT_ slot indexes and the message keys can be used
 * without qualification.
 */
public class ParserOptions
    implements ParserOptionConstants,ResConsts
{
    /**
     * Messages logged for bad switches in the prefs file come from this bundle, which getBundle
     * resolves to the SQLServer7ParserRes class.
     */
    static ResourceBundle res =
        ResourceBundle.getBundle("oracle.mtg.sqlserver7.parser.SQLServer7ParserRes");
    /**
     * Indexed by the OPT_ constants; any index outside 0 to 14 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int [] optionArray = new int [15];
    /**
     * True until an initialise method completes and never set back, so later calls reuse the
     * loaded values, while a second initialise call resets and overwrites them.
     */
    private static boolean initialiseArray = true;

    /**
     * Loads from the prefs file on first use only if nothing was loaded yet; a slot that no source
     * set returns 100.
     */
    public static int getParserOption( int optionConstant)
    {
        if(initialiseArray)
            initialise();
        return optionArray[optionConstant];
    }

    /**
    * Initialises the options from the ParserPrefsFile
    */
    public static void initialise()
    {
        //set everything initially to 100 to see what is defaulted
        for(int i=0;i<15;i++)
        {
            optionArray[i] = 100; // integer referenced by this optionArray[constant]
        }

        // The file can only switch options on or set the function return value, so slots it does
        // not mention stay at 100.
        initialisePrefsFile();
        initialiseArray = false;
    }

    /**
     * Database variant of initialise, run per object: resets all slots to 100, then applies the
     * repository preference that best matches the source database, object and object type.
     */
    public static void initialise(ServiceAccess sa, 
                                  int sourceDbId, 
                                  int objectId,
                                  int objectType)
    {
        //set everything initially to 100 to see what is defaulted
        for(int i=0;i<15;i++)
        {
            optionArray[i] = 100; // integer referenced by this optionArray[constant]
        }

        initialiseFromDatabase(sa, sourceDbId, objectId, objectType);
        // Cleared even when the lookup failed, so getParserOption will not fall back to the prefs
        // file afterwards.
        initialiseArray = false;
    }

    /**
     * Looks up one preference row in three steps, most specific first, and maps its columns onto
     * option slots; only the first row of the first non-empty query is read.
     */
    private static void initialiseFromDatabase(ServiceAccess sa, 
                                               int sourceDbId, 
                                               int objectId,
                                               int objectType)
    {
        DatabaseAccess dbAccess = sa.getDatabaseAccess();
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        // The column order here fixes the getInt indexes 1 to 13 used below; adding or moving a
        // column means renumbering those reads.
        String selectSQL = "select " +
                       "\"FUNCTION_PROCEDURE\", " +
                       "\"FUNCTION_RETURN\", " +
                       "\"RESULT_SET\", " +
                       "\"EXCEPTIONS\", " +
                       "\"DEBUG\", " +
                       "\"VARIABLE_PREFIX\" , " +
                       "\"COMMENTS\",  " +
                       "\"ALIAS\", " + 
                       "\"IN_OUT\", " +
                       "\"APPEND_PROC_NAME\", " +
                       "\"O8I_TEMP_TABLE\", " +
                       "\"MORE_RESERVED_WORDS\", " +
                       "\"REPLICATE_TRANCOUNT\" " +
                       "FROM \"SS7_SYSPARSE_OPTIONS_PREF\" ";
        // Source database filter shared by the object and object-type queries; the default-level
        // query below is built from selectSQL without it.
        String prefSQL = selectSQL +
                       "WHERE \"SOURCE_DB_ID\" = " + 
                       Integer.toString(sourceDbId); 
 
        int functionProcedure = 0;
        int functionReturn = 0;
        int resultSet = 0;
        int exceptions = 0;
        int debug = 0;
        int variablePrefix = 0;
        int comments = 0;
        int alias = 0;
        int inOut = 0;
        int appendProcName = 0;
        int o8iTempTable = 0;
        int moreReservedWords = 0;
        int replicateTrancount = 0;
        int objType;

        // set once a preference row has been read
        boolean prefsRead = false;
        // no preference row found at any level
        boolean defaultLevel = false;

        // object types 1 and 2 are stored as 0 and 1, anything else as 2
        if (objectType == 1)
        {
            objType = 0;
        }
        else if (objectType == 2)
        {
            objType = 1;
        }
        else
        {
            objType = 2;
        }

        try
        {
            con = dbAccess.getRepositoryConnection();
            stmt = con.createStatement();

            /* check for object pref */
            String objPrefSQL = prefSQL + 
                " AND \"OBJECT_ID\" = " +
                Integer.toString(objectId) + 
                " AND \"OBJECT_TYPE\" = " +
                Integer.toString(objType);
            // Level one: a row for this exact object.
            rs = stmt.executeQuery(objPrefSQL);

            // rs.next() positions on the first row; when it returns true at any level, that row is
            // the one read after the lookups.
            if (rs.next() == false)
            {
                /* check for object type pref */
                String objTypePrefSQL = prefSQL + 
                    " AND \"OBJECT_ID\" = 0 AND \"OBJECT_TYPE\" = " +
                    Integer.toString(objType);
                // Level two: OBJECT_ID 0 selects a preference for every object of this type.
                // Executing again on the same Statement closes the previous ResultSet, as JDBC
                // specifies, so reassigning rs leaves no earlier cursor open.
                rs = stmt.executeQuery(objTypePrefSQL);

                if (rs.next() == false) 
                {
                    /* check for default pref */
                    String defaultPrefSQL = selectSQL +
                       "WHERE \"OBJECT_TYPE\" IS NULL"; 
                    // Level three: the row with no object type, queried without the source
                    // database filter.
                    rs = stmt.executeQuery(defaultPrefSQL);

                    if (rs.next() == false) 
                    {
                        // No row at any level: prefsRead stays false and every slot keeps 100.
                        defaultLevel = true;                        
                    }
                }
            }

            if (!defaultLevel)
            {
                // Reads the row that the successful rs.next() left current, whichever level
                // matched.
                functionProcedure = rs.getInt(1);
                functionReturn = rs.getInt(2);
                resultSet = rs.getInt(3);
                exceptions = rs.getInt(4);
                debug = rs.getInt(5);
                variablePrefix = rs.getInt(6);
                comments = rs.getInt(7);
                alias = rs.getInt(8);
                inOut = rs.getInt(9);
                appendProcName = rs.getInt(10);
                o8iTempTable = rs.getInt(11);
                moreReservedWords = rs.getInt(12);
                replicateTrancount = rs.getInt(13);
                // Set only after all thirteen reads succeed, so a failing read leaves every slot
                // at 100.
                prefsRead = true;
            }
        }
        catch (SQLException se)
        {    
            // SQL errors are logged, not rethrown; the caller carries on with options left at 100.
            sa.getLoggingService().writeParserErrorLog(
                "Exception: ParserOptions.initialiseFromDatabase():" + se,
                1,
                0,
                objectType,
                sourceDbId,
                objectId,
                LoggingImpl.NO_CONTEXT_DATA); 
        }
        catch (MigrationSQLException sqlMSQLE)
        {
            sa.getLoggingService().writeParserErrorLog(
                "Exception: ParserOptions.initialiseFromDatabase():" +
                sqlMSQLE.toString(),
                1,
                0,
                objectType,
                sourceDbId,
                objectId,
                LoggingImpl.NO_CONTEXT_DATA); 
        }  

        // The statement is closed in its own try so that a close failure cannot skip the
        // connection release.
        try
        {
            /* Close the statement */
            if (stmt != null)
            {
                stmt.close();
            }
        }
        catch (SQLException sqle)
        {
        }

        // Reached on every path, including when getRepositoryConnection failed and con is still
        // null.
        dbAccess.releaseRepositoryConnection(con);

        /*
        * Map the preference row read from the repository onto the
        * parser option array.
        */
        if (prefsRead)
        {
            // For example, FUNCTION_PROCEDURE 0 with FUNCTION_RETURN 5 sets OPT_FUNCTION_RETURN to
            // 5, a value of 1 sets OPT_AS_PROCEDURE, and any other value sets neither.
            if (functionProcedure == 0)
                optionArray[OPT_FUNCTION_RETURN] = functionReturn;
            else if (functionProcedure == 1)
                optionArray[OPT_AS_PROCEDURE] = 1;

            // Switches on one of three slots: 0 the result set, 1 OPT_QUERY_PB, 2 output
            // arguments; any other value leaves all three at 100.
            if (resultSet == 0)
                optionArray[OPT_RESULT_SET] = 1;
            else if (resultSet == 1)
                optionArray[OPT_QUERY_PB] = 1;
            else if (resultSet == 2)
                optionArray[OPT_OUTPUT_ARGUMENTS] = 1;            

            // A 0 in EXCEPTIONS, VARIABLE_PREFIX, COMMENTS, APPEND_PROC_NAME or O8I_TEMP_TABLE
            // switches on the matching negative option; any other value leaves it at 100.
            if (exceptions == 0)
                optionArray[OPT_NO_EXCEPTIONS] = 1;

            if (debug == 1)
                optionArray[OPT_DEBUG] = 1;

            if (variablePrefix == 0)
                optionArray[OPT_NO_VARIABLE_PREFIX] = 1;

            if (comments == 0)
                optionArray[OPT_NO_COMMENTS] = 1;

            if (alias == 1)
                optionArray[OPT_USE_ALIAS] = 1;

            // IN_OUT values 1 and 2 are copied as is; any other value leaves the slot at 100.
            if (inOut == 1)
                optionArray[OPT_IN_OUT] = 1;
            else if (inOut == 2)
                optionArray[OPT_IN_OUT] = 2;

            if (appendProcName == 0)
                optionArray[OPT_NO_TEMP_TABLE_PROC_NAME] = 1;                               

            if (o8iTempTable == 0)
                optionArray[OPT_OLD_TEMP_TABLES] = 1;

            if (moreReservedWords == 1)
                optionArray[OPT_MORE_RESERVED_WORDS] = 1;

            if (replicateTrancount == 1)
                optionArray[OPT_REPLICATE_TRANCOUNT] = 1;
        }
    }

    /**
     * Reads switches such as -P or -F5 from ParserPrefsFile, a relative path resolved against the
     * working directory, and sets the matching slots; it does not reset slots itself, which
     * initialise does first.
     */
    public static void initialisePrefsFile()
    {
        DataInputStream d = null;
        char c;
        boolean failed = false;
        int optionNum = 99;
        // Reused buffer for the current token, emptied at the start of each pass.
        StringBuffer nextOption = new StringBuffer();
          		
        try
        {
           // DataInputStream is used only for readByte, so each byte becomes one character and no
           // text encoding is applied.
           d = new DataInputStream(new FileInputStream("ParserPrefsFile"));
           // failed is set when end of file is hit inside a token, so that last token is still
           // processed before the loop ends.
           while(!failed)
           {
              nextOption.setLength(0);
              try
              {
                 //find start of next option 
                 while (((c=(char)d.readByte())==' ')
                        ||(c=='\n')
                        ||(c=='\r'))
                     {}
                 // The first non-separator character starts the token; end of file while skipping
                 // separators jumps to the outer EOF handler and stops reading.
                 nextOption.append(c);
                 try
                 {
                    // A token ends at a space, newline or carriage return; tabs count as part of
                    // the token.
                    while (((c=(char)d.readByte())!=' ')&&(c!='\n')&&(c!='\r'))
                    {
                       nextOption.append(c);
                    }
                 }
                 catch(EOFException e)
                 {
                    // A final token with no trailing separator is still applied below.
                    failed = true;
                 }
                 // Tokens that do not start with '-', or are just '-', are ignored without a
                 // message.
                 if((! nextOption.toString().equals("")) 
                    && nextOption.charAt(0) == '-'
                    && nextOption.length() > 1) //allow more than one letter
                                                //if needed
                 {
                    // Only the second character selects the option, so -Pxyz acts as -P; later
                    // characters matter only for F, O and 8.
                    switch(nextOption.charAt(1))   //take first LETTER ONLY
                    {
                     case 'F':
                     {
                        // For example, -F5 gives the text 5 and the return value 5; -F alone gives
                        // an empty string, which parseInt rejects.
                        String returnText = nextOption.toString().substring(2);
                        int returnValue = 0;
                        try
                        {
                             returnValue = Integer.parseInt(returnText);
                        }
                        catch(NumberFormatException e)
                        {
                           LogWrapper.errOut(res.getString(FUNCTION_NOT_NUMBER));
                           // A break inside the catch leaves the switch, so the slot keeps its
                           // current value.
                           break;
                        }

                        // 100 is the not-set marker written by initialise, so it cannot be stored
                        // as a real return value.
                        if(returnValue == 100)
                        {
                           LogWrapper.errOut(res.getString(DEFAULT_CLASH));
                           break;
                        }
                        optionArray[OPT_FUNCTION_RETURN] = returnValue;
                        break;
                     }
                     case 'P':
                     {
                        optionArray[OPT_AS_PROCEDURE] = 1;
                        break;
                     }
                     case 'N':
                     {
                        optionArray[OPT_NO_VARIABLE_PREFIX] = 1;
                        break;
                     }
                     case 'I':
                     {
                        optionArray[OPT_OUTPUT_ARGUMENTS] = 1;
                        break;
                     }
                     case 'R':
                     {
                        optionArray[OPT_RESULT_SET] = 1;
                        break;
                     }
                     case 'X':
                     {
                         optionArray[OPT_NO_EXCEPTIONS] = 1;
                         break;
                     }
                     case 'D':
                     {
                         optionArray[OPT_DEBUG] = 1;
                         break;
                     }
                     case 'C':
                     {
                        optionArray[OPT_NO_COMMENTS] = 1;
                        break;
                     }
                     case 'A':
                     {
                        optionArray[OPT_USE_ALIAS] = 1;
                        break;
                     }
                     case 'O':
                     {
                        // -O1 and -O2 set the slot; -O alone or any other third character is
                        // ignored without a message.
                        if (nextOption.length() > 2)
                        {
                           if(nextOption.charAt(2)=='1')
                           {
                             optionArray[OPT_IN_OUT] = 1;
                           }
                           else if(nextOption.charAt(2)=='2')
                           {
                             optionArray[OPT_IN_OUT] = 2;
                           }
                        }
                        break;
                     }
                     case 'T':
                     {
                         optionArray[OPT_NO_TEMP_TABLE_PROC_NAME] = 1;
                         break;
                     }
                     case 'B':
                     {
                        optionArray[OPT_QUERY_PB] = 1;
                        break;
                     }
                     case '8':
                     {
                         // -80 switches on old temp tables; -8 followed by anything else logs the
                         // whole token as invalid, and a bare -8 is ignored.
                         if (nextOption.length() > 2)
                         {
                            if (nextOption.charAt(2) == '0')
                            {
                               optionArray[OPT_OLD_TEMP_TABLES] = 1;                         
                               break;
                            }
                            else
                            {
                               LogWrapper.errOut(res.getString(INVALID_SWITCH) 
                                   + nextOption);
                            } 
                         }
                         break;
                     }
                     default:
                     {
                          // Unknown letters are reported as the help text followed by the letter;
                          // for example, -Q logs the text ending in Q.
                          LogWrapper.errOut(res.getString(INVALID_SWITCH)
                            +nextOption.charAt(1));
                        break;
                     }
                    }
                 }
              }
              catch(EOFException e)
              {
                 // End of file between tokens ends the loop normally.
                 failed = true;
              }
           }
        }
        catch(FileNotFoundException e)
        {
           //fail silently if parseroptions file not found
        }
        catch(IOException e)
        {
           //fail silently if parseroptions file not parseable ?
        }
        finally
        {
           // Closing the DataInputStream also closes the file stream it wraps; close errors are
           // ignored.
           if (d != null)
              try { d.close(); } catch (IOException e) { }
        }
    }

}
