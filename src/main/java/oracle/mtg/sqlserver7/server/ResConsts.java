/*
 * Resource keys for the SQL Server 7 plugin's label, version, description and messages. The
 * interface adds them to the generic plugin's key set by extending it. Each key is a numeric
 * string, running from 3501 to 3512.
 */
package oracle.mtg.sqlserver7.server;

/*
 * This list contains resource keys for plugin.
 */

public interface ResConsts extends oracle.mtg.plugin.server.ResConsts
{

    final static String PLUGIN_LABEL               =   "3501" ;
    final static String PLUGIN_VERSION             =   "3502" ;
    final static String PLUGIN_DESCRIPTION         =   "3503" ;
    final static String TABLE_OWNER_NULL           =   "3504" ; 
    final static String NOT_70_DATABASE            =   "3505" ;
    final static String GENERATING_DSML_FORMATTED_FILES = "3506" ;
    final static String GENERATING_DSML_FORMATTED_FILE_FOR = "3507" ;
    final static String FILE_SIZE = "3508" ;
    final static String GENERATED_DSML_FORMATTED_FILE = "3509" ;
    final static String ROWS_INSERTED_INTO = "3510" ;
    final static String FAILED_TO_INSERT_ROW = "3511" ;
    final static String LOADING = "3512";
}
