/*
 * Shared constants for the SQL Server 7 plugin: the master database id and name, property keys for
 * the source connection and load settings, short object-type codes, row and column end markers,
 * and a limit on DSML files. The class holds only static final values and has no behaviour.
 */
package oracle.mtg.sqlserver7.server;

 public final class SQLServer7Consts
{
    /* SQL Server 7 Master Database ID */
    public static final int     MASTER_DBID                 = 1;
  
    /**
     * Like the SOURCE_ keys below, this property key's value is the same text as the constant's
     * name.
     */
    public static final String  SHOW_CAPTURE_INTRO_PAGE         = "SHOW_CAPTURE_INTRO_PAGE" ;
    
    /* Source Connection */
    public static final String  SOURCE_USERNAME                 = "SOURCE_USERNAME";
    public static final String  SOURCE_PASSWORD                 = "SOURCE_PASSWORD";
    public static final String  SOURCE_ODBC_DSN                 = "SOURCE_ODBC_DSN";
    public static final String  SOURCE_DATABASE                 = "SOURCE_DATABASE" ;

    /**
     * Short object-type codes; TABLE's "U" is the same code that
     * SQLServer7IndexKeyStore.insertAllIndexKeys uses to pick user tables from sysobjects.
     */
    public static final String  TABLE                           = "U";
    public static final String  VIEW                            = "V";
    public static final String  PROCEDURE                       = "P";
    public static final String  RULE                            = "R";
    public static final String  TRIGGER                         = "TR";
    public static final String  DATABASE                        = "DB";
    public static final String  FOREIGN_KEY                     = "F";
    public static final String  GROUP                           = "G";
    public static final String  INDEX                           = "I";
    public static final String  LOGIN                           = "L" ;
    public static final String  PRIMARY_KEY                     = "PK";
    public static final String  UNIQUE_CONSTRAINT               = "UQ";
    public static final String  USER                            = "USER"; 
    public static final String  USER_TYPE                       = "UDT" ;
    public static final String  CHECK                           = "C" ;

    /**
     * Row and column end markers, each one single non-ASCII character.
     */
    public static final String  END_OF_ROW                      = "\u00d1" ;
    public static final String  END_OF_COL                      = "\u00ba" ;

    /**
     * Upper-case name of the database whose id is MASTER_DBID.
     */
    public static final String  MASTER_DBNAME   = "MASTER" ;       
    
    /**
     * Load-setting property keys, spelled the same as their constant names, like the connection
     * keys.
     */
    public static final String  SM_LOAD_TYPE        = "SM_LOAD_TYPE" ;
    public static final String  DSML_SOURCE_DIRECTORY = "DSML_SOURCE_DIRECTORY" ;
    
    public static final int MAX_DSML_FILES             = 1000 ;
    
     
}
