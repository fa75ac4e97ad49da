/*
 * Reads a captured source-database catalogue from SS7_-prefixed repository tables and returns it
 * as arrays of model objects: logins, groups, users, tables, columns, indexes, keys, views,
 * triggers, procedures, checks, rules, user types and stored SQL text. It also saves parse
 * options, maps source types to target type names and removes catalogue objects. setServiceAccess
 * and then init must run first: init pulls the logging, database-access, project, preference and
 * model services from the ServiceAccess, builds the source connection cache and reads the project
 * id used by every project-attribute lookup. Almost every repository read follows one pattern:
 * borrow a connection from m_dbAccess, run a query, copy the rows into a Vector, release the
 * connection and return an array. The remove methods share one borrowed connection, cascade to
 * dependent rows through the single-object helpers and tell _oraModelService to drop the matching
 * model objects.
 */
package oracle.mtg.sqlserver7.server;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.migration.LogViewer;
import oracle.mtg.migration.MigrationException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.ColumnDependencyChange;
import oracle.mtg.migrationServer.DataTypeMap;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.Dependency;
import oracle.mtg.migrationServer.DependencyManagerImpl;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.PreferenceServiceImpl;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationServer.UserDefinedService;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.oracleModel.server.TypeMappings;
import oracle.mtg.plugin.server.ConnectionCache;
import oracle.mtg.plugin.server.ErrorReference;
import oracle.mtg.sqlserver7.ui.SQLServer7GenerateErrorReference;

import sun.jdbc.odbc.JdbcOdbcDriver;

/**
 * Also implements LogViewer, so init can register this same object with the logging service and
 * have viewLogEntry receive its entries.
 */
public class SQLServer7ServiceImpl implements SQLServer7Service, UserDefinedService, LogViewer,
    ResConsts, oracle.mtg.plugin.server.ResConsts {


  /**
   * Fixed name returned by getCorbaName; it is static, so every instance reports the same name.
   */
  private static String  m_CORBAname = "SQLServer7ServiceImpl";
  
  /**
   * Message bundle loaded once when the class is initialised; the localised error prefixes and the
   * UNKNOWN placeholder used below are read from it through ResConsts keys.
   */
  static ResourceBundle res =
    ResourceBundle.getBundle("oracle.mtg.sqlserver7.server.SQLServer7ServerRes");

  /**
   * Set by setServiceAccess; init reads every other collaborating service from it, so it must be
   * set before init runs.
   */
  private ServiceAccess          m_serviceAccess;
  private ProjectImpl            m_projectService;
  /**
   * Project id read in init; the username, password, DSN and database-list lookups all pass it,
   * and removeDatabase uses it to delete a project attribute row.
   */
  private int                    m_projectId;
  private String                 m_dbOwnerName = null;
  private LoggingImpl            m_logService;
  private DatabaseAccess         m_dbAccess;
  /**
   * Cached ODBC data source name; the empty default makes getSourceODBCDataSource load it from the
   * SOURCE_ODBC_DSN project attribute on first use.
   */
  private String                 m_odbcDSN    = "";
  /**
   * Pool of source-database connections, created in init and closed in deinit; getSourceConnection
   * borrows from it, so both need init to have run.
   */
  private ConnectionCache        _cache;
  private boolean                _driverRegistered = false;
  /**
   * Index lists per database id, keyed through hashKey; this stays null until
   * getDatabasesToMigrate runs, so getIndices, getPrimaryKeys and getUniqueConstraints need that
   * call first.
   */
  private Hashtable              m_indices;
  /**
   * Primary-key lists per database id, created in the same place as m_indices and filled lazily by
   * the same loader.
   */
  private Hashtable              m_primKeys;
  private OracleModelImpl        _oraModelService;
  private PreferenceServiceImpl  _prefService;
  
  /**
   * Lower bound for the connection cache size; the CACHE_SIZE system property can raise the size
   * but never take it below this value.
   */
  private final static int CACHE_SIZE = 5;

  /**
   * Picks up the model service at once, so _oraModelService is set even before init runs; init
   * fetches it again.
   */
  public void setServiceAccess(ServiceAccess serviceAccess) {
    m_serviceAccess = serviceAccess;
    _oraModelService = m_serviceAccess.getOracleModelService();
  }

  /**
   * Wires up the services, which all come through m_serviceAccess, so setServiceAccess must
   * already have run. It is synchronized like deinit, so the cache cannot be closed while init is
   * building it.
   */
  public synchronized void init() {
    m_logService    = m_serviceAccess.getLoggingService();
    // Registering this object means log entries carrying an ErrorReference reach viewLogEntry
    // below.
    m_logService.registerLogViewer(this);
    m_dbAccess      = m_serviceAccess.getDatabaseAccess();
    m_projectService = m_serviceAccess.getProjectService();
    _prefService    = m_serviceAccess.getPreferenceService();
    _oraModelService = m_serviceAccess.getOracleModelService();
    // Example: a property value of "3" is raised to 5, "8" stays 8, and an unset or empty property
    // keeps 5. A non-numeric value makes Integer.parseInt throw NumberFormatException out of init
    // before the cache is created.
    String cacheSize = System.getProperty("CACHE_SIZE");
    int size = CACHE_SIZE;
    if (cacheSize != null && cacheSize.length() != 0) {
      size = Integer.parseInt(cacheSize);
      if (size < CACHE_SIZE)
        size = CACHE_SIZE;
    }
    // Built only after the size is settled; getSourceConnection and deinit both depend on init
    // having reached this line.
    _cache = new ConnectionCache(size, true);
    try {
      // A failure here is only printed; m_projectId then keeps its default of 0 and later
      // attribute lookups use that id.
      m_projectId = m_projectService.getProjectId();
    } catch (java.lang.Exception e) {
      System.out.println("EXCEPTION : SQLServer7ServiceImpl.getIDOfDatabaseToMigrate() " + e.toString());
    }    
  }
  
  /**
   * Only the last argument is examined. When it is an ErrorReference, its type picks the handler
   * on a fresh SQLServer7GenerateErrorReference: 1 goes to procedureFailed, 2 to triggerFailed, 3
   * to viewFailed; 0 is only printed and any other value is ignored. Every exception is caught and
   * printed, so a failing handler never propagates back into the logging service.
   */
  public void viewLogEntry(
    int ingroup,
    int severity,
    int type,
    String process,
    String message,
    int key,
    int subkey,
    String objectType,
    int timeStamp,
    Object obj)
  {
    try {
      if (obj instanceof ErrorReference) {
        SQLServer7GenerateErrorReference pfvList = new SQLServer7GenerateErrorReference();
        ErrorReference eRef = (ErrorReference)obj;
        
        eRef.getSourceRow();
        switch (eRef.getType()) {
          case 0:
            System.out.println("UNKNOWN type in SQLServer7ServiceImpl");
            break;
          case 1:
            pfvList.procedureFailed(eRef);
            break;
          case 2:
            pfvList.triggerFailed(eRef);
            break;
          case 3:
            pfvList.viewFailed(eRef);
            break;
          default:
            break;
        }
        
      }
    } catch (java.lang.Exception e) {
      System.out.println("EXCEPTION : SQLServer7ServiceImpl " + e.toString());
    }    
    
  }

  /**
   * Asks the cache to close its connections; _cache is created in init, so this needs init to have
   * run, and a later init builds a new cache.
   */
  public synchronized void deinit() {
    _cache.closeConnections();
  }

  public String getCorbaName() {
    return m_CORBAname;
  }

  /**
   * Creates one JdbcOdbcDriver the first time it is called; loading that class registers the
   * bridge driver with DriverManager, which the jdbc:odbc: URLs below rely on. The flag stops
   * later calls from creating more instances.
   */
  private void _registerDriver() {
    if (!_driverRegistered) {
      new JdbcOdbcDriver();
      _driverRegistered = true;
    }
  }

  /**
   * Builds a jdbc:odbc: URL from the data source name and asks the cache for a connection with the
   * project's source username and password; for example DSN src gives jdbc:odbc:src. Each
   * connection taken here should go back through releaseSourceConnection or closeSourceConnection.
   */
  public Connection getSourceConnection() throws SQLException {
    Connection con;

    _registerDriver();
    String url =
      "jdbc:odbc:" + getSourceODBCDataSource();
    con = _cache.getConnection(getSourceUsername(), getSourcePassword(), url);
    return con;
  }

  /**
   * Hands a borrowed connection back to the cache so it can be reused.
   */
  public void releaseSourceConnection(Connection con) {
    _cache.releaseConnection(con);
  }

  /**
   * Unlike releaseSourceConnection, this asks the cache to close the connection instead of keeping
   * it for reuse.
   */
  public void closeSourceConnection(Connection con) {
    _cache.closeConnection(con);
  }

  /**
   * Reads the SOURCE_USERNAME project attribute; any exception is swallowed and the empty string
   * is returned, so a failed lookup looks the same as an empty username.
   */
  public String getSourceUsername() {
    String returnVal = "";
    try {
      returnVal = m_projectService.getSingleAttribute(m_projectId, "SOURCE_USERNAME", 0);
    } catch (Exception e) {}
    return returnVal;
  }

  /**
   * Same as getSourceUsername for the SOURCE_PASSWORD attribute: errors yield the empty string.
   */
  public String getSourcePassword() {
    String returnVal = "";
    try {
      returnVal = m_projectService.getSingleAttribute(m_projectId, "SOURCE_PASSWORD", 0);
    } catch (Exception e) {}
    return returnVal;
  }

  /**
   * Overrides the cached DSN; passing null or an empty string makes the next
   * getSourceODBCDataSource reload it from the project.
   */
  public void setSourceODBCDataSource(String dsn) {
    m_odbcDSN = dsn;
  }

  /**
   * Loads the DSN lazily from SOURCE_ODBC_DSN only while the cached value is null or empty. A
   * failed load leaves that value in place, so the lookup is tried again on the next call.
   */
  public String getSourceODBCDataSource() {
    if (m_odbcDSN == null || m_odbcDSN.length() == 0) {
      try {
         m_odbcDSN = m_projectService.getSingleAttribute(
          m_projectId, "SOURCE_ODBC_DSN", 0);
      } catch (Exception e) {}
    }
    return  m_odbcDSN;
  }
  
  /**
   * Binds values[from] through values[15] as strings to consecutive parameters starting at index
   * and returns the next free index. Example: from 0 and index 1 bind 16 values to parameters
   * 1..16 and return 17; from 3 binds 13 values to 1..13 and returns 14. The array therefore needs
   * at least 16 entries.
   */
  private static int bindParseOptions(PreparedStatement ps, String[] values,
                                      int from, int index) throws SQLException {
    for (int i = from; i < 16; i++) {
      ps.setString(index++, values[i]);
    }
    return index;
  }

  /**
   * Saves one row of parse options. Element 0 is bound as SOURCE_DB_ID, 1 as OBJECT_ID, 2 as
   * OBJECT_TYPE and 3..15 as the thirteen option columns in the order of the UPDATE statements. An
   * OBJECT_ID of "0" takes the type-wide path; any other value takes the per-object path. SQL and
   * repository errors are printed, not thrown, so callers cannot tell whether the save happened.
   */
  public void saveParseOptions(String [] array){
    ResultSet rset = null;
    PreparedStatement stmt = null;
    Connection con = null;
    
    try {
      con  = m_dbAccess.getRepositoryConnection();
      // Type-wide path: checks whether any row exists for this database and object type, whatever
      // its OBJECT_ID.
      if(array[1].equals("0")) {
        stmt = con.prepareStatement(
            "SELECT OBJECT_TYPE FROM SS7_SYSPARSE_OPTIONS_PREF" +
            " where SOURCE_DB_ID = ?" +
            " and OBJECT_TYPE = ?");
        stmt.setString(1, array[0]);
        stmt.setString(2, array[2]);
          
        // Only existence matters; the result set and statement are closed before stmt is reused
        // for the next prepare.
        rset = stmt.executeQuery();
        boolean exists = rset.next();
        rset.close();
        stmt.close();
        // All rows for the database and type are rewritten with the 16 values; bindParseOptions
        // fills parameters 1..16 and returns 17, so the two WHERE keys land on 17 and 18.
        if(exists){
          stmt = con.prepareStatement(
                        "   UPDATE SS7_SYSPARSE_OPTIONS_PREF" +
                             " SET SOURCE_DB_ID = ?" +
                              ", OBJECT_ID    = ?" +
                              ", OBJECT_TYPE  = ?" +
                              ", FUNCTION_PROCEDURE = ?" +
                              ", FUNCTION_RETURN = ?" +
                              ", RESULT_SET = ?" +
                              ", EXCEPTIONS = ?" +
                              ", DEBUG = ?" +
                              ", VARIABLE_PREFIX = ?" +
                              ", COMMENTS = ?" +
                              ", ALIAS = ?" +
                              ", IN_OUT = ?" +
                              ", APPEND_PROC_NAME = ?" +
                              ", O8I_TEMP_TABLE = ?" +
                              ", MORE_RESERVED_WORDS = ?" +
                              ", REPLICATE_TRANCOUNT = ?" +
                            " WHERE SOURCE_DB_ID = ?" +
                          " and OBJECT_TYPE = ?");
          int next = bindParseOptions(stmt, array, 0, 1);
          stmt.setString(next, array[0]);
          stmt.setString(next + 1, array[2]);
          stmt.executeUpdate();
          stmt.close();
          }
          else  {               
          // The INSERT names no columns, so the table's column order must match array positions
          // 0..15.
          stmt = con.prepareStatement(
                 "INSERT INTO SS7_SYSPARSE_OPTIONS_PREF VALUES ( " +
                       "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
          bindParseOptions(stmt, array, 0, 1);
          stmt.executeUpdate();
          stmt.close();
        }
          // Runs after either branch and deletes rows of this database and type whose OBJECT_ID is
          // not 0, so only OBJECT_ID 0 rows remain for that type.
          stmt = con.prepareStatement(
          "delete from SS7_SYSPARSE_OPTIONS_PREF" +
        " where SOURCE_DB_ID = ?" +
        " and OBJECT_TYPE = ?" +
        " and OBJECT_ID != 0");
          stmt.setString(1, array[0]);
          stmt.setString(2, array[2]);
          stmt.executeUpdate();
          stmt.close();
          
        }
       else  {
        // Per-object path: existence is checked on the database and object id only, not on the
        // type.
        if(!array[1].equals("0")){
            stmt = con.prepareStatement(
              "SELECT OBJECT_ID FROM SS7_SYSPARSE_OPTIONS_PREF" +
              " where SOURCE_DB_ID = ?" +
              " and OBJECT_ID = ?");
            stmt.setString(1, array[0]);
            stmt.setString(2, array[1]);

            rset = stmt.executeQuery();
            boolean exists = rset.next();
            rset.close();
            stmt.close();
           
          if(exists){
            // Only the thirteen option columns change; starting bindParseOptions at element 3
            // fills parameters 1..13 and returns 14, leaving 14 and 15 for the database id and
            // object id.
            stmt = con.prepareStatement(
                          "   UPDATE SS7_SYSPARSE_OPTIONS_PREF" +
                             " SET    FUNCTION_PROCEDURE = ?" +
                              ", FUNCTION_RETURN = ?" +
                              ", RESULT_SET = ?" +
                              ", EXCEPTIONS = ?" +
                              ", DEBUG = ?" +
                              ", VARIABLE_PREFIX = ?" +
                              ", COMMENTS = ?" +
                              ", ALIAS = ?" +
                              ", IN_OUT = ?" +
                              ", APPEND_PROC_NAME = ?" +
                              ", O8I_TEMP_TABLE = ?" +
                              ", MORE_RESERVED_WORDS = ?" +
                              ", REPLICATE_TRANCOUNT = ?" +
                            " WHERE SOURCE_DB_ID = ?" +
                          " and OBJECT_ID = ?");
                     int next = bindParseOptions(stmt, array, 3, 1);
                     stmt.setString(next, array[0]);
                     stmt.setString(next + 1, array[1]);
                     stmt.executeUpdate();
                     stmt.close();
            }
            else{
              // New per-object row: all 16 elements are inserted, including the object type from
              // element 2.
              stmt = con.prepareStatement(
            "INSERT INTO SS7_SYSPARSE_OPTIONS_PREF VALUES ( " +
                  "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            bindParseOptions(stmt, array, 0, 1);
            stmt.executeUpdate();

            stmt.close();
          }
        }
      }    
          
      // On the success path the connection goes back only after every statement has been closed;
      // each catch block releases it itself.
      m_dbAccess.releaseRepositoryConnection(con);
    }  
    catch (SQLException e) {
    try { 
        if (stmt != null) stmt.close(); } 
        catch (SQLException se) {
        } 
      System.out.println("EXCEPTION : " +
                         "PreferenceServiceImpl.recordParseOptions() " +
                         e.getMessage());
      m_dbAccess.releaseRepositoryConnection(con);
        try { 
        if (stmt != null) stmt.close(); } 
        catch (SQLException se) {
        } 
         try { 
        if (rset != null) rset.close(); } 
        catch (SQLException se) {
        } 
    } catch (MigrationSQLException e) {
      System.out.println("EXCEPTION : " +
                         "PreferenceServiceImpl.recordParseOptions() " +
                         e.toString() + "" );

    try { 
        if (stmt != null) stmt.close(); } 
        catch (SQLException se) {
        } 
        try { 
      if (rset != null) rset.close(); } 
        catch (SQLException se) {
        } 
    
     m_dbAccess.releaseRepositoryConnection(con);
    }
  }

  /**
   * Lists the databases on a source server reached through DriverManager rather than the cache;
   * the connection is opened and closed inside this call. The server must report a product version
   * starting with "07.00", otherwise the connection is closed and a MigrationSQLException with the
   * NOT_70_DATABASE message is thrown. Rows from master..sysdatabases come in upper-cased name
   * order, tempdb is skipped in any letter case, and each row becomes an Attribute of id and name.
   */
  public Attribute[] getDatabases(String user, String password, String dsn)
      throws MigrationSQLException {
    Connection con = null;
    Vector attrs = new Vector();
    
    Statement stmt = null;
    try {
      // Instantiated here as well, so the bridge driver is registered even if _registerDriver has
      // never run.
      new JdbcOdbcDriver();
      // Uses the credentials and DSN passed in, not the project's stored source username, password
      // and DSN.
      con = DriverManager.getConnection("jdbc:odbc:"+dsn, user, password);
      DatabaseMetaData dMetaData = con.getMetaData();
      String pVersion = dMetaData.getDatabaseProductVersion();

      // Example: a version string beginning 07.00 passes; one beginning 08.00 is rejected.
      if (!pVersion.startsWith("07.00")) {
        con.close();
        throw new MigrationSQLException(res.getString(ResConsts.NOT_70_DATABASE));
      }

      String queryString =
        "select name, dbid from master..sysdatabases order by UPPER(name)";
       stmt = con.createStatement();

      ResultSet rset = stmt.executeQuery( queryString );
      while (rset.next()) {
        String name = rset.getString(1);
        if(!name.equalsIgnoreCase("tempdb")){
          int id = rset.getInt(2);
          attrs.addElement(new Attribute(id, name));
        }
      }

      rset.close();
      stmt.close();
      con.close();
    }
    catch (java.sql.SQLException e) {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (SQLException se) {
      }
      try {
        if (con != null) {
          con.close();
        }
      } catch (SQLException se) {
      }
      throw new MigrationSQLException(e.getMessage());
    }

    // Copies the Vector into an array of exactly its size in query order; the other list methods
    // below use the same copy step.
    Attribute[] returnValue = new Attribute[attrs.size()];
    int count = 0;
    Enumeration e = attrs.elements();
    while (e.hasMoreElements()) {
     returnValue[count++] = (Attribute)e.nextElement();
      
    }
    attrs.removeAllElements();
    return returnValue;
  }

  /**
   * Boxes a database id so it can key m_indices and m_primKeys; two equal ids give equal keys
   * because Integer compares by value.
   */
  private Integer hashKey(int key) {
    return new Integer(key);
  }

  /**
   * Reads the SOURCE_DATABASE project attributes and resets both per-database caches, giving each
   * id a fresh empty Vector and discarding anything cached before. On failure the error is printed
   * and null is returned, but the two Hashtables have already been replaced, empty.
   */
  public Attribute[] getDatabasesToMigrate() {
    m_indices = new Hashtable( );
    m_primKeys = new Hashtable( );
    Attribute attr[] = null;
    try {
      attr = m_projectService.getMultiAttribute(m_projectId, "SOURCE_DATABASE");
      for (int i=0; i < attr.length; i++) {
        m_indices.put(hashKey(attr[i].id), new Vector());
        m_primKeys.put(hashKey(attr[i].id), new Vector());         
      }
    }
    catch (java.lang.Exception e) {
      System.out.println("EXCEPTION : SQLServer7ServiceImpl.getDatabasesToMigrate() " + e.toString());
    }    
    return attr;
  }

  /**
   * Matches the name exactly and case-sensitively against the SOURCE_DATABASE attributes; returns
   * -1 when nothing matches or the lookup fails.
   */
  private int getIDOfDatabaseToMigrate(String databaseName) {
    int returnValue = -1;
    try {
      Attribute attr[] = m_projectService.getMultiAttribute(m_projectId, "SOURCE_DATABASE");
      for (int i=0; i < attr.length; i++) {
        if (databaseName.compareTo(attr[i].value) == 0) {
          returnValue = attr[i].id;
          break;
        }
      }      
    }
    catch (java.lang.Exception e) {
      System.out.println("EXCEPTION : SQLServer7ServiceImpl.getIDOfDatabaseToMigrate() " + e.toString());
    }    
    return returnValue;
  }

  /**
   * Reads every login with a non-null NAME from SS7_SYSLOGINS in upper-cased name order; a null
   * DBNAME becomes the empty string. On SQL failure the connection is released and a
   * MigrationSQLException with the localised FAILED_TO_GET_LOGINS prefix is thrown.
   */
  public Login[] getLogins() throws MigrationSQLException {
    Vector attrs = new Vector();
    
    Statement stmt = null;
    Connection con = null;
    
    try {
      con  = m_dbAccess.getRepositoryConnection();
      String queryString =
        " select \"NAME\", \"DBNAME\", \"CREATEDATE\", \"SUID\"  " +
        "from SS7_SYSLOGINS  where \"NAME\" IS NOT NULL  order by UPPER(\"NAME\")";
     
      stmt = con.createStatement();
      ResultSet rset = stmt.executeQuery( queryString );
      
      while (rset.next()) {
        String name = rset.getString("NAME");
        String dbname = rset.getString("DBNAME");
        if (dbname == null) dbname = "";
        String created = rset.getString("CREATEDATE");
        int suid = rset.getInt("SUID");
        

        attrs.addElement(new oracle.mtg.sqlserver7.server.Login(name, dbname, created, suid));
      }

      rset.close();
      stmt.close();
    }   /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
      try { 
        if (stmt != null) stmt.close(); } 
        catch (SQLException se) {
      } 
      m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_LOGINS) + e.getMessage());
    } 

    Login[] returnValue = new Login[attrs.size()];
    

    int count = 0;
    Enumeration e = attrs.elements();
    while (e.hasMoreElements()) {
     returnValue[count++] = (Login)e.nextElement();
      
    }
    attrs.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);
   
    return returnValue;
  }

  /**
   * Maps a database user name to its login name through the shared SUID. When several rows match,
   * the last one read wins; with no match, or on any SQL or repository error, the given user name
   * is returned unchanged.
   */
  public String getLogin(int dbid, String uname) {
    String returnValue = uname;
    PreparedStatement stmt = null;
    Connection con = null;
    String queryString = null;
    try {
      con  = m_dbAccess.getRepositoryConnection();
      queryString =
        "SELECT b.name  FROM ss7_sysusers a, ss7_syslogins b  WHERE a.name = ? and a.db_id = " +
        Integer.toString(dbid) + " and a.suid = b.suid";
      stmt=con.prepareStatement( queryString );
      stmt.setString(1, uname);
      ResultSet rset =stmt.executeQuery();
      while (rset.next()){
        returnValue =rset.getString(1);
      }
    } /* STATEMENT LEVEL ERROR */
     catch (SQLException e) {
    } catch (MigrationSQLException e) {
    }
    try { if (stmt != null) stmt.close(); } 
    catch (SQLException se) {
    } 
    
    m_dbAccess.releaseRepositoryConnection(con);        
    return returnValue;
  }
  
  /**
   * Groups are the SS7_SYSUSERS rows of the database whose UID is 0 or above 16383, ordered by
   * upper-cased name; getUsers and removeUsers treat UIDs 1..16383 as users.
   */
  public Group[] getGroups(int dbId) throws MigrationSQLException {
    Vector attrs = new Vector();
    
    Statement stmt = null;
    Connection con = null;
    
    try {
      con  = m_dbAccess.getRepositoryConnection();
      String queryString =
         "select \"NAME\", \"UID\" from SS7_SYSUSERS where (\"UID\" = 0 or \"UID\" > 16383)"+
        " and \"DB_ID\" = " + Integer.toString(dbId) + " order by UPPER(\"NAME\")";
      stmt = con.createStatement();

      ResultSet rset = stmt.executeQuery( queryString );
      while (rset.next()) {
        String name = rset.getString(1);
        int uid = rset.getInt(2);
        attrs.addElement(new oracle.mtg.sqlserver7.server.Group(name, uid));
      }

      rset.close();
      stmt.close();
    }
    /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
      try { if (stmt != null) stmt.close(); } 
      catch (SQLException se) {
      }      
      m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_GROUPS) + e.getMessage());
    } 

    Group[] returnValue = new Group[attrs.size()];
    int count = 0;
    Enumeration e = attrs.elements();
    while (e.hasMoreElements()) {
      Group o = (Group)e.nextElement();
      if (o == null) {
        returnValue[count++] = null;
      }
      else {
        returnValue[count++] = o;
      }
    }
    attrs.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);

    return returnValue;
  }

  /**
   * With gid 0 it returns every user of the database with UID 1..16383; otherwise it returns the
   * members of group gid found through SS7_SYSMEMBERS, in upper-cased name order. The gid passed
   * in is stored in each User.
   */
  public User[] getUsers(int dbId, int gid) throws MigrationSQLException {
    Vector attrs = new Vector();
    
    Statement stmt = null;
    Connection con = null;
    try {
      con  = m_dbAccess.getRepositoryConnection();
      String queryString = "";
      // The gid 0 query has no ORDER BY, so its rows come in whatever order the repository
      // returns. Both queries inner-join on SUID, so users with no login row are left out.
      if (gid == 0)
        queryString =
          "SELECT a.\"NAME\", a.\"UID\",  b.\"NAME\" " +
          "FROM SS7_SYSUSERS a, SS7_SYSLOGINS b  "+
          "WHERE a.\"SUID\" = b.\"SUID\" AND a.\"DB_ID\" = " + Integer.toString(dbId) + " "+
          "AND a.\"UID\" <= 16383" + " "+
          "AND a.\"UID\" != 0";
      else
        queryString =
        "SELECT a.\"NAME\", a.\"UID\",  b.\"NAME\" " +
        "FROM SS7_SYSUSERS a, SS7_SYSLOGINS b , SS7_SYSMEMBERS c "+
        "WHERE c.\"GROUPUID\" = " + Integer.toString(gid) + " "+
        "AND c.\"MEMBERUID\" = a.\"UID\"" + " "+
        "AND a.\"SUID\" = b.\"SUID\"" + " "+
        "AND a.\"DB_ID\" = " + Integer.toString(dbId) + " " +
        "ORDER BY UPPER(a.\"NAME\")" ;
        stmt = con.createStatement();

      ResultSet rset = stmt.executeQuery( queryString );
      while (rset.next()) {
        String name = rset.getString(1);
        int uid = rset.getInt(2);
        String login = rset.getString(3);
        // A null login becomes a single space, not an empty string.
        if (login==null) login=" ";
        attrs.addElement(new oracle.mtg.sqlserver7.server.User(name, uid, login, gid));
       }

      rset.close();
      stmt.close();
    }   /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
      try { if (stmt != null) stmt.close(); } 
      catch (SQLException se) {  }      
      m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_USERS) + e.getMessage());
    } 

    User[] returnValue = new User[attrs.size()];
    int count = 0;
    Enumeration e = attrs.elements();
    while (e.hasMoreElements()) {
      User o = (User)e.nextElement();
      if (o == null) {
        returnValue[count++] = null;
      }
      else {
        returnValue[count++] = o;
      }
    }
    attrs.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);
    
    return returnValue;
  }

  /**
   * Matches the database name case-insensitively by upper-casing both sides and reads only the
   * first row; when nothing matches, the localised UNKNOWN text is returned.
   */
  public String getDatabaseOwner(String dbName) throws MigrationSQLException {
    PreparedStatement stmt = null;
    Connection con = null;
    String owner = res.getString(oracle.mtg.plugin.server.ResConsts.UNKNOWN);
    try {
      con = m_dbAccess.getRepositoryConnection();
      
      String queryString =
        "select L.NAME from SS7_SYSLOGINS L, SS7_SYSDATABASES D " +
        "where L.SUID = D.SUID " +
        "and UPPER(D.NAME) = ?";
      stmt = con.prepareStatement(queryString);
      stmt.setString(1, dbName.toUpperCase());
      ResultSet rset = stmt.executeQuery();
      if (rset.next()) {
        owner = rset.getString(1);
      }
      rset.close();
      stmt.close();
    }
    /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
      try { if (stmt != null) stmt.close();} 
      catch (SQLException se) {  }                
      m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_DBO) + e.getMessage());
    }

    m_dbAccess.releaseRepositoryConnection(con);
    return owner;
  }

  /**
   * Same owner lookup as getDatabaseOwner(String), keyed on the database id instead of the name.
   */
  public String getDatabaseOwner(int dbid) throws MigrationSQLException {
    Statement stmt = null;
    Connection con = null;
    String owner = res.getString(oracle.mtg.plugin.server.ResConsts.UNKNOWN);
    try {
      con = m_dbAccess.getRepositoryConnection();
      stmt = con.createStatement();
      String queryString =
        "select L.NAME from SS7_SYSLOGINS L, SS7_SYSDATABASES D " +
        "where L.SUID = D.SUID " +
        "and D.DBID = " + Integer.toString(dbid);
      ResultSet rset = stmt.executeQuery(queryString);
      if (rset.next()) {
        owner = rset.getString(1);
      }
      rset.close();
      stmt.close();
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
      try { if (stmt != null) stmt.close(); } 
      catch (SQLException se) {
      }                
      m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_DBO) + e.getMessage());
    }
    m_dbAccess.releaseRepositoryConnection(con);

    return owner;
  }

  /**
   * Returns the user name for a UID within one database, or the localised UNKNOWN text when that
   * UID has no row.
   */
  public String getUsername(int dbId, int uid) throws MigrationSQLException {
    Statement stmt = null;
    Connection con = null;
    String username = res.getString(oracle.mtg.plugin.server.ResConsts.UNKNOWN);
    try {
      con = m_dbAccess.getRepositoryConnection();

      stmt = con.createStatement();
      String queryString =
        "select \"NAME\" from SS7_SYSUSERS where \"UID\" = " + Integer.toString(uid) +
        " and \"DB_ID\" = " + Integer.toString(dbId);
      ResultSet rset = stmt.executeQuery(queryString);
      if (rset.next()) {
        username = rset.getString(1);
      }
      rset.close();
      stmt.close();
    } 
    /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try { if (stmt != null) stmt.close(); } 
    catch (SQLException se) {
      }                
     m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_USERS) + e.getMessage());
    }
    m_dbAccess.releaseRepositoryConnection(con);

    return username;
  }

  /**
   * Lists foreign-key constraints (XTYPE 'F') of one database with their owner, the referencing
   * table f and the referenced table t, both user tables, joined through ss7_sysreferences and
   * sorted by upper-cased constraint name.
   */
  public ForeignKey[] getForeignKeys(int dbId) throws MigrationSQLException {
    
    
    Vector attrs = new Vector();
    
    Statement stmt = null;
    Connection con = null;
    try {
      con  = m_dbAccess.getRepositoryConnection();
      stmt = con.createStatement();

      ResultSet rset = stmt.executeQuery(
        "select  o.id, o.name , u.name, l.name, f.name, t.name " +
        " from   ss7_sysobjects o, " +
        "           ss7_sysobjects f, " +
        "           ss7_sysobjects t, " +
        "           ss7_sysusers u, " +
        "             ss7_syslogins l, " +
        "            ss7_sysreferences r " +
        "  where  o.xtype = 'F' " +
        "            and    o.db_id = " + dbId +
        " AND    o.DB_ID = u.DB_ID " +
        "       " +
        " AND    u.\"UID\" = o.\"UID\" " +
        "  " +
        " AND    u.\"SUID\" = l.\"SUID\" " +
        "" +
        " and    r.constid = o.id " +
        " AND    o.DB_ID = r.DB_ID " + 
        " AND    o.DB_ID = f.DB_ID " +
        " AND    o.DB_ID = t.DB_ID " +
        " and    f.id = r.fkeyid " + 
        " and    t.id = r.rkeyid " +
        " and    f.xtype =  t.xtype " +
        " and    t.xtype = 'U' order by UPPER(o.name)");

      while (rset.next()) {
        int objectId = rset.getInt(1);
        String fkName = rset.getString(2);
         String uname = rset.getString(3);
        String lname = rset.getString(4);
        String owner;
        // A constraint owned by the user dbo is reported under that user's login name. Example: a
        // key owned by dbo whose login is loader gets owner loader, while one owned by user app
        // keeps owner app.
        if (uname.equalsIgnoreCase("dbo")) {
            owner = lname;
          } else {
            owner = uname;
          }
        String fkTableName = rset.getString(5);
        String pkTableName = rset.getString(6);
        
        attrs.addElement(new oracle.mtg.sqlserver7.server.ForeignKey(
          objectId, fkName, owner, fkTableName, pkTableName));
      }

      rset.close();
      stmt.close();
    } /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
      try { if (stmt != null) stmt.close(); } 
      catch (SQLException se) {
      }      
      m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_FKS) + e.getMessage());
    } 

    ForeignKey[] returnValue = new ForeignKey[attrs.size()];
    int count = 0;
    Enumeration e = attrs.elements();
    while (e.hasMoreElements()) {
      ForeignKey o = (ForeignKey)e.nextElement();
      if (o == null) {
        returnValue[count++] = null;
      }
      else {
        returnValue[count++] = o;
      }
    }
    attrs.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);

    return returnValue;
  }

  /**
   * Lists the views of one database with their owner user names, only those with CATEGORY 0;
   * DISTINCT collapses duplicate rows from the join.
   */
  public View[] getViews(int dbId) throws MigrationSQLException {
    String databaseId = Integer.toString(dbId);
    Vector attrs = new Vector();
    
    Statement stmt = null;
    Connection con = null;
    try {
      con  = m_dbAccess.getRepositoryConnection();

      stmt = con.createStatement();

      ResultSet rset = stmt.executeQuery(
        "SELECT DISTINCT a.\"ID\", a.\"NAME\", c.\"NAME\" " +
        "from   ss7_sysobjects a,  ss7_sysusers c " +
        "where  a.\"DB_ID\" = " 
            + databaseId +
        " and c.\"DB_ID\" = " 
            + databaseId +
        " and   a.\"XTYPE\"='V' " +
        " and   a.\"UID\" = c.\"UID\" " +
        " and a.\"CATEGORY\" = 0 " +
        " order by UPPER(a.\"NAME\")");

      while (rset.next()) {
        int ID =rset.getInt(1);
        String name = rset.getString(2);
        String owner = rset.getString(3);
        attrs.addElement(new oracle.mtg.sqlserver7.server.View(ID,name,owner));
      }

      rset.close();
      stmt.close();
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try { if (stmt != null) stmt.close(); } 
    catch (SQLException se) {
      }      
      m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_VIEWS) + e.getMessage());
    } 

    View[] returnValue = new View[attrs.size()];
    int count = 0;
    Enumeration e = attrs.elements();
    while (e.hasMoreElements()) {
      View o = (View)e.nextElement();
      if (o == null) {
        returnValue[count++] = null;
      }
      else {
        returnValue[count++] = o;
      }
    }
    attrs.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);

    return returnValue;
  }

  /**
   * Lists triggers the way getViews lists views, but with XTYPE 'TR' and no CATEGORY filter.
   */
  public Trigger[] getTriggers(int dbId) throws MigrationSQLException {
    
    String databaseId = Integer.toString(dbId);   
    Vector attrs = new Vector();
    
    Statement stmt = null;
    Connection con = null;
    try {
      con  = m_dbAccess.getRepositoryConnection();
      stmt = con.createStatement();

      ResultSet rset = stmt.executeQuery(
        "SELECT DISTINCT a.\"ID\", a.\"NAME\", c.\"NAME\" " +
        "from   ss7_sysobjects a,  ss7_sysusers c " +
        "where  a.\"DB_ID\" = " 
            + databaseId +
        " and c.\"DB_ID\" = " 
            + databaseId +
        " and   a.\"XTYPE\"='TR' " +
        " and   a.\"UID\" = c.\"UID\" " +
        " order by UPPER(a.\"NAME\")");

      while (rset.next()) {
        int ID =rset.getInt(1);
        String name = rset.getString(2);
        String owner = rset.getString(3);
        attrs.addElement(new oracle.mtg.sqlserver7.server.Trigger(ID,name,owner));
      }

      rset.close();
      stmt.close();
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try { if (stmt != null) stmt.close(); } catch (SQLException se) {
      }      
     m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_TRIGGERS) + e.getMessage());
    } 

    Trigger[] returnValue = new Trigger[attrs.size()];
    int count = 0;
    Enumeration e = attrs.elements();
    while (e.hasMoreElements()) {
      Trigger o = (Trigger)e.nextElement();
      if (o == null) {
        returnValue[count++] = null;
      }
      else {
        returnValue[count++] = o;
      }
    }
    attrs.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);

    return returnValue;
  }

  /**
   * Reads m_indices first; a missing or empty entry triggers a full load through getIndexAndPKeys,
   * which also seeds m_primKeys when that entry is empty. The freshly loaded indexes are returned
   * but not stored, and whichever Vector is returned is emptied after copying, so a cached list
   * serves one call and the next call loads again.
   */
  public Index[] getIndices(int dbId) throws MigrationSQLException {
    Vector idxs = (Vector)m_indices.get(hashKey(dbId));
    if (idxs == null || idxs.isEmpty()) {
      try {
        Vector[] vs = getIndexAndPKeys(dbId);
        // at the same time I also get primary keys
        idxs = vs[1];
        Vector pks = (Vector)m_primKeys.get(hashKey(dbId));
        if (pks == null || pks.isEmpty()) {
          m_primKeys.put(hashKey(dbId), vs[0]);
        }
      }
      catch (MigrationSQLException e) {
        // The text of the rethrown exception is the FAILED_TO_GET_INDEXES prefix followed by the
        // inner exception's toString.
        throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_INDEXES) + e.toString());                
      }
    }

    Index[] returnValue = new Index[idxs.size()];
    
    int count = 0;
    Enumeration e = idxs.elements();
    while (e.hasMoreElements()) {
      returnValue[count++] = (Index)e.nextElement();
    }
    idxs.removeAllElements();
    return returnValue;
  }

  /**
   * Mirror of getIndices for primary keys: reads m_primKeys, loads on a miss, stores the loaded
   * indexes in m_indices when that entry is empty, and empties the returned Vector so the next
   * call loads again.
   */
  public Index[] getPrimaryKeys(int dbId) throws MigrationSQLException{
    Vector pks = (Vector)m_primKeys.get(hashKey(dbId));
    if (pks == null || pks.isEmpty()) {
      try {
        Vector[] vs = getIndexAndPKeys(dbId);
        // at the same time I also get indices
        pks = vs[0];
        Vector ks = (Vector)m_indices.get(hashKey(dbId));
        if (ks == null || ks.isEmpty()) {
          m_indices.put(hashKey(dbId), vs[1]);
        }
      }
      catch (MigrationSQLException e) {
        throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_PK) + e.toString());                
      }
    }    
    Index[] returnValue = new Index[pks.size()];
    int count = 0;
    Enumeration e = pks.elements();
        
    while (e.hasMoreElements()) {
      Index idx = (Index)e.nextElement();
     returnValue[count++] = idx;
      
    }
    
    pks.removeAllElements();
        
    return returnValue;
  }
  /**
   * Loads the unique constraints (vs[2]) on every call; that result is never cached.
   */
  public Index[] getUniqueConstraints(int dbId) throws MigrationSQLException{
    Vector pks = null;
    if (pks == null || pks.isEmpty()) {
      try {
        Vector[] vs = getIndexAndPKeys(dbId);
        // at the same time I also get indices
        pks = vs[2];
        // Like getPrimaryKeys, it stores the freshly loaded indexes in m_indices when that entry
        // is empty, so a following getIndices can use them.
        Vector ks = (Vector)m_indices.get(hashKey(dbId));
        if (ks == null || ks.isEmpty()) {
          m_indices.put(hashKey(dbId), vs[1]);
        }
      }
      catch (MigrationSQLException e) {
        throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_PK) + e.toString());                
      }
    }    
    Index[] returnValue = new Index[pks.size()];
    int count = 0;
    Enumeration e = pks.elements();
        
    while (e.hasMoreElements()) {
      Index idx = (Index)e.nextElement();
     returnValue[count++] = idx;
      
    }
    
    // Empties only the freshly loaded unique-constraint Vector, which nothing else keeps.
    pks.removeAllElements();
        
    return returnValue;
  }
  /**
   * Loads indexes, primary keys and unique constraints for one database with two queries on one
   * repository connection. The first takes indexes of user tables with KEYCNT above 0, INDID from
   * 1 to 254 and RESERVED above 0; the second takes PK and UQ constraint objects joined by name to
   * their index rows. Indexes named like a primary key are then dropped from the index list so
   * primary keys are not reported twice, while indexes backing unique constraints stay.
   */
  private Vector[] getIndexAndPKeys(int dbId) throws MigrationSQLException {
     
    Vector pks  = new Vector();
    Vector indexes = new Vector();
    Vector unique = new Vector();
    Statement stmtIdx = null;
    Statement stmtPK = null;
    Connection con = null;
    
    try {
      con  = m_dbAccess.getRepositoryConnection();
      stmtIdx  = con.createStatement();
      stmtPK  = con.createStatement();
      ResultSet rset = stmtIdx.executeQuery(
       
          "SELECT i.\"ID\", i.\"INDID\" ,i.\"NAME\", "+
          "              i.\"STATUS\", o.\"NAME\"  "+
          "FROM  ss7_sysobjects o, ss7_sysindexes i "+
          " WHERE o.\"XTYPE\"='U'  "+
          " AND   o.\"ID\" = i.\"ID\"  "+
          " AND   i.\"KEYCNT\" > 0  "+
          " AND   i.\"INDID\" > 0 and i.\"INDID\" < 255 "+ 
          " AND   i.\"RESERVED\" > 0  "+
          " AND   o.\"DB_ID\" = i.\"DB_ID\"    "+          
          " AND   o.\"DB_ID\" = " + dbId +
          " order by UPPER(i.\"NAME\")"
          );

      while (rset.next()) {
        int id=rset.getInt(1);
         int Indid=rset.getInt(2);
        String name = rset.getString(3);
        int status = rset.getInt(4);
        String pname = rset.getString(5);
        // Bit 2 of STATUS sets the unique flag. Example: status 18 gives 18 & 2 = 2, so true;
        // status 16 gives 0, so false.
        indexes.addElement(new oracle.mtg.sqlserver7.server.Index(id, Indid,  name, pname, (status & 2) == 2));
      }
      rset.close();
      stmtIdx.close();
     
      ResultSet rsetPK = stmtPK.executeQuery(
           "SELECT k.PARENT_OBJ, i.\"INDID\" , k.NAME, t.name, k.xtype " +
           "         FROM ss7_sysobjects k , ss7_sysobjects t, ss7_sysindexes i " +
           "  WHERE (k.xtype = 'PK' OR k.xtype = 'UQ') " +
           " AND k.db_id = " + dbId +
           " and k.name = i.name " +
           "            and k.db_id = i.db_id " +
           "            and i.db_id = t.db_id " +
           "            and i.id = t.id " +
           " order by UPPER(k.NAME)");
         
         while (rsetPK.next()) {
            int id=rsetPK.getInt(1);
            int Indid=rsetPK.getInt(2);
            String name = rsetPK.getString(3);
            String pname = rsetPK.getString(4);
            String xtype = rsetPK.getString(5);
            // Constraint entries carry the table id from PARENT_OBJ and are always flagged unique;
            // the xtype decides whether they go to the primary-key or unique list.
            Index idx = new Index(id, Indid,  name, pname, true);
          if (xtype.equalsIgnoreCase("PK"))  
                    pks.addElement(idx);
            else if (xtype.equalsIgnoreCase("UQ"))
                unique.addElement(idx);
        }
      rsetPK.close();
      stmtPK.close();
      
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try { stmtIdx.close(); stmtPK.close(); } catch (SQLException se) {
      }      
      m_dbAccess.releaseRepositoryConnection(con);
  throw new MigrationSQLException( e.getMessage());
    } 
    // The connection goes back before the filtering below, which needs no database access.
    m_dbAccess.releaseRepositoryConnection(con);
    
    // Filters a shallow clone so removing entries does not disturb the enumeration over indexes;
    // removeElement finds idx because the clone holds the same references. Example: indexes
    // PK_orders and IX_date with primary key PK_orders leave only IX_date.
    Vector newIdxs = (Vector) indexes.clone();
    Enumeration el = indexes.elements(); 
    while(el.hasMoreElements()) {
      Index idx = (Index)el.nextElement();
      Enumeration el2 = pks.elements();
      while(el2.hasMoreElements()) {
        Index idx2 = (Index)el2.nextElement();
        if(idx.name.equals(idx2.name)) {
          if(!newIdxs.removeElement(idx)) {
            System.out.println("BOH.it was not found there !." + idx2.name);
          }
        }
      }
    }
    
    // The plugin asks for both the indices and the primary keys,
    // so both are fetched in a single pass and returned together
    // as an array: primary keys, indices, unique constraints
    Vector[] retVal = new Vector[3];
    retVal[0] = pks;
    retVal[1] = newIdxs;
    retVal[2] = unique;
    return retVal;
    
  }

  
  /**
   * Returns the primary key of table tableId, or null if it has none. The index is built with the
   * table id, not the key object id, and tableName is used as the table owner.
   */
  public Index getPrimaryKeyForTable(int dbId, int tableId, String tableName) throws MigrationSQLException {
    Index returnValue = null;
    Statement stmt = null;
    Connection con = null;
     
    try {
      con  = m_dbAccess.getRepositoryConnection();
      stmt  = con.createStatement();
      // Matches PK objects to index rows of this table by name within the database; only the first
      // match is read, so a table with no primary key yields null.
      ResultSet rset = stmt.executeQuery(
       "select p.id, i.indid, p.name         from  ss7_sysindexes i, ss7_sysobjects p  " +
        "where i.name = p.name  " +               
       "and   i.db_id = p.db_id " +            
       "and   p.xtype = 'PK'  " +              
      "and   i.id =    "+ tableId + 
        " and   i.db_id = " + dbId               
      );

      if (rset.next()) {
        
        rset.getInt(1);
        int indid = rset.getInt(2);
      String name = rset.getString(3);
      
        returnValue = new Index(tableId, indid, name, tableName, true);
        
      }
      rset.close();
      stmt.close();
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try { stmt.close(); } catch (SQLException se) {
      }      
      m_dbAccess.releaseRepositoryConnection(con);
  throw new MigrationSQLException( e.getMessage());
    } 
    m_dbAccess.releaseRepositoryConnection(con);
    return returnValue;
  }
  
  
  /**
   * Lists the user tables (XTYPE 'U') of a database with owner user names in upper-cased name
   * order; the Table constructor takes name, owner and id in that order.
   */
  public Table[] getTables(int dbId) throws MigrationSQLException {
    String databaseId = Integer.toString(dbId);   
    Vector tables = new Vector();
    Statement stmt = null;
    
    Connection con = null;
    try {
      con  = m_dbAccess.getRepositoryConnection();
      stmt = con.createStatement();

      ResultSet rset          = stmt.executeQuery(
        "select DISTINCT a.\"NAME\", a.\"ID\", b.\"NAME\"  " +
          "from  ss7_sysobjects a, ss7_sysusers b          " +
          " where a.\"DB_ID\" = " +
          databaseId + 
          " and b.\"DB_ID\" = " +
          databaseId + 
          " and a.\"XTYPE\"='U' and a.\"UID\" = b.\"UID\" " +
          " order by UPPER(a.\"NAME\")");

      while (rset.next()) {
        String name = rset.getString(1);
        int id = rset.getInt(2);
        String uname = rset.getString(3);
        tables.addElement(new oracle.mtg.sqlserver7.server.Table(name, uname, id));
      }

      rset.close();
      stmt.close();
    } /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try { stmt.close(); } catch (SQLException se) {
      }      
     m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_TABLES) + e.getMessage());
    } 

    Table[] returnValue = new Table[tables.size()];
    int count = 0;
    Enumeration e = tables.elements();
    while (e.hasMoreElements()) {
      returnValue[count++] = (Table)(e.nextElement());
    }

    tables.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);
    return returnValue;
  }

  /**
   * Lists the columns of one index, ordered by key position. Type and length are left empty (null
   * and 0), and the boolean parameter is not read.
   */
  public Column[] getIndexColumns(final int dbId, final int objectId, final int indid, 
    boolean unused) throws MigrationSQLException{
    Vector cols = new Vector();
    
    Statement stmt = null;
    Connection con = null;
    try {
      con  = m_dbAccess.getRepositoryConnection();
      stmt  = con.createStatement();
      // Joins index keys to column names on column id within the same table and database, sorted
      // by keyno, so the array follows the key positions.
      ResultSet rset = stmt.executeQuery(
        " SELECT a.name, b.colid " +
        "  FROM ss7_syscolumns a, ss7_sysindexkeys b " +
        " WHERE  a.db_id = " + dbId +
        " AND b.db_id = a.db_id " +
        " AND a.id = " + objectId +
        " AND b.id = a.id " +
        " AND b.indid = " + indid + 
        " AND a.colid = b.colid " + " order by b.keyno");
      while (rset.next()) {
        String name = rset.getString(1);
        
        int id = rset.getInt(2);
        
        cols.addElement(new oracle.mtg.sqlserver7.server.Column(name, id, null, 0));
      }

      rset.close();
      stmt.close();
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
      try { stmt.close(); } 
      catch (SQLException se) {
        }      
     m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException( res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_INDEXCOLS) + e.getMessage());
    } 
    Column[] returnValue = new Column[cols.size()];
    int count = 0;
    Enumeration e = cols.elements();
    while (e.hasMoreElements()) {
      returnValue[count++] = (Column)e.nextElement();
   }
    cols.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);
    return returnValue;
  }

  /**
   * Lists the columns of one table in COLID order, each with its type name from ss7_systypes
   * matched on XUSERTYPE and its LENGTH from ss7_syscolumns; the users table is only joined on
   * UID.
   */
  public Column[] getTableColumns(int dbId, final int tableId) throws MigrationSQLException {
    String databaseId = Integer.toString(dbId);
    Vector cols = new Vector();
    
    Statement stmt = null;

    Connection con = null;
    try {
      con  = m_dbAccess.getRepositoryConnection();
      stmt  = con.createStatement();
      ResultSet rset = stmt.executeQuery(
            "select c.\"NAME\", c.\"COLID\", d.\"NAME\", c.\"LENGTH\" " +
                "from ss7_sysobjects a, " +
                     "ss7_sysusers b, " +
                     "ss7_syscolumns c, " +
                     "ss7_systypes d " +
                "where a.\"DB_ID\" = "  + 
                      databaseId +
                " and b.\"DB_ID\" = "   + 
                      databaseId +
                " and c.\"DB_ID\" = "   + 
                      databaseId +
                " and d.\"DB_ID\" = "   + 
                      databaseId +
                " and a.\"ID\" = "      + 
                      new Integer(tableId).toString() + 
                " and b.\"UID\" = a.\"UID\" " +
                "and a.\"ID\" = c.\"ID\" " +
                "and d.\"XUSERTYPE\" = c.\"XUSERTYPE\" " +
                "order by c.\"COLID\" " );

      while (rset.next()) {
        String cname = rset.getString(1);
        int cid = rset.getInt(2);
        String tname = rset.getString(3);
        int length = rset.getInt(4);
        cols.addElement(new oracle.mtg.sqlserver7.server.Column(cname, cid, tname, length));
      }

      rset.close();
      stmt.close();
    } /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try { stmt.close(); } catch (SQLException se) {
      }      
     m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException( res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_TABLECOLS) + e.getMessage());
    } 
    Column[] returnValue = new Column[cols.size()];
    int count = 0;
    Enumeration e = cols.elements();
    while (e.hasMoreElements()) {
      returnValue[count++] = (Column)e.nextElement();
    }
    cols.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);
    return returnValue;
  }

  /**
   * Lists user-defined types (USERTYPE above 100) of a database, each paired with a built-in type
   * (USERTYPE below 100) that has the same TYPE code. The sort keeps all rows of one name together
   * with the lowest base USERTYPE first, and only the first row for each name is kept.
   */
  public UserType[] getUserTypes(int dbId) throws MigrationSQLException {
    
    Vector types = new Vector();
    String prevName = null;
    Statement stmt = null;
    
    Connection con = null;
    try {
      
      String queryString =
      "select a.\"NAME\", " +
          " a.\"USERTYPE\", a.\"LENGTH\", a.\"PREC\", a.\"SCALE\", a.\"ALLOWNULLS\", " +
          " b.\"USERTYPE\", b.\"NAME\", b.\"TYPE\" from SS7_SYSTYPES a, SS7_SYSTYPES b where a.\"USERTYPE\" > 100 and " +
          "a.\"TYPE\" = b.\"TYPE\" and " +
          "b.\"USERTYPE\" < 100 and " +
          "a.\"DB_ID\" = b.\"DB_ID\" and a.\"DB_ID\" = " +
           Integer.toString(dbId) +
          " order by UPPER(a.\"NAME\"), a.\"USERTYPE\", b.\"USERTYPE\", a.\"TYPE\"";
      con  = m_dbAccess.getRepositoryConnection();
      stmt  = con.createStatement();
      ResultSet rset = stmt.executeQuery(queryString);

      while (rset.next()) {
        String name = rset.getString(1);
        //if there are multiple records with the same name, the first one
        //is the ideal mapping of the usertype
        if(!name.equals(prevName)){
          int usertype = rset.getInt(2);
          int length = rset.getInt(3);
          int prec = rset.getInt(4);
          int scale = rset.getInt(5);
          // ALLOWNULLS is read as an int and narrowed to a byte for the UserType constructor.
          byte allowNulls = (byte)rset.getInt(6);
          String baseName = rset.getString(8);
          types.addElement(new oracle.mtg.sqlserver7.server.UserType(name, baseName, usertype, length, 
                                                                     prec, scale, allowNulls ));
        }
        // prevName is updated on every row, so later rows with the same name are skipped. Example:
        // names A, A, B yield entries for the first A and for B.
        prevName = name;
      }
      rset.close();
      stmt.close();
    
    } /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
      System.out.println(e.toString());
      try { if (stmt != null) stmt.close(); } 
      catch (SQLException se) {
        }
      m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException( res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_USERTYPES) + e.getMessage());
    } 
    UserType[] returnValue = new UserType[types.size()];
    int count = 0;
    Enumeration e = types.elements();
    while (e.hasMoreElements()) {
      returnValue[count++] = (UserType)e.nextElement();
   }
    types.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);

    return returnValue;
  }
  
  
  
  /**
   * Lists stored procedures (XTYPE 'P', CATEGORY 0) with owner names in upper-cased name order;
   * DISTINCT collapses duplicate join rows.
   */
  public Procedure[] getStoredProcedures(int dbId) throws MigrationSQLException {
    String databaseId = Integer.toString(dbId);   
    Vector procs = new Vector();
    Statement stmt = null;
    
    Connection con = null;
    try {
      con  = m_dbAccess.getRepositoryConnection();
      stmt  = con.createStatement();
      ResultSet rset = stmt.executeQuery(
        "select DISTINCT a.\"NAME\", a.\"ID\", b.\"NAME\"  " +
          "from ss7_sysobjects a, ss7_sysusers b  " +      
          "where a.\"DB_ID\" = " + 
          databaseId + 
          " and b.\"DB_ID\" = " +
          databaseId + 
          " and a.\"XTYPE\"='P' " +
          " and a.\"CATEGORY\" = 0 " +
          " and a.\"UID\" = b.\"UID\" " +
          " order by UPPER(a.\"NAME\")");

      while (rset.next()) {
        
        String name = rset.getString(1);
        int id = rset.getInt(2);
        String uname = rset.getString(3);
        procs.addElement(new oracle.mtg.sqlserver7.server.Procedure(name, uname, id));
      }

      rset.close();
      stmt.close();
    } /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try { stmt.close(); } catch (SQLException se) {
      }      
      m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException( res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_PROCS) + e.getMessage());
    } 
    Procedure[] returnValue = new Procedure[procs.size()];
    int count = 0;
    Enumeration e = procs.elements();
    while (e.hasMoreElements()) {
      returnValue[count++] = (Procedure)e.nextElement();
    }
    procs.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);
    return returnValue;
  }

  /**
   * Lists check constraints (XTYPE 'C') with owner names in upper-cased name order; this query has
   * no DISTINCT.
   */
  public Check[] getChecks(int dbId) throws MigrationSQLException {
    String databaseId = Integer.toString(dbId);   
    Vector checks = new Vector();
    Statement stmt = null;
    
    Connection con = null;
    try {
      con  = m_dbAccess.getRepositoryConnection();
      stmt  = con.createStatement();
      ResultSet rset = stmt.executeQuery(
        "select a.\"NAME\", a.\"ID\", b.\"NAME\"  " +
            "from ss7_sysobjects a, ss7_sysusers b " +
            "where a.\"DB_ID\" = " + 
                  databaseId + 
            " and b.\"DB_ID\" = " +
                  databaseId + 
            " and a.\"XTYPE\"='C' and a.\"UID\" = b.\"UID\" " +
            "order by UPPER(a.\"NAME\")");

      while (rset.next()) {
        
        String name = rset.getString(1);
        int id = rset.getInt(2);
        String uname = rset.getString(3);
        checks.addElement(new oracle.mtg.sqlserver7.server.Check(name, uname, id));
      }

      rset.close();
      stmt.close();
    } /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try { stmt.close(); } catch (SQLException se) {
      }      
     m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException( res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_CHECKS) + e.getMessage());
    } 
    Check[] returnValue = new Check[checks.size()];
    int count = 0;
    Enumeration e = checks.elements();
    while (e.hasMoreElements()) {
      returnValue[count++] = (Check)e.nextElement();
    }
    checks.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);
    return returnValue;
  }
  
  /**
   * Lists rules (XTYPE 'R') the same way getChecks lists checks.
   */
  public Rule[] getRules(int dbId) throws MigrationSQLException {
    String databaseId = Integer.toString(dbId);   
    Vector rules = new Vector();
    Statement stmt = null;
    Connection con = null;
    try {
      con  = m_dbAccess.getRepositoryConnection();
      stmt  = con.createStatement();
      ResultSet rset = stmt.executeQuery(
        "select a.\"NAME\", a.\"ID\", b.\"NAME\"  " +
            "from ss7_sysobjects a, ss7_sysusers b " +
            "where a.\"DB_ID\" = " + 
                  databaseId + 
            " and b.\"DB_ID\" = " +
                  databaseId + 
            " and a.\"XTYPE\"='R' and a.\"UID\" = b.\"UID\" " +
            "order by UPPER(a.\"NAME\")");

      while (rset.next()) {
        
        String name = rset.getString(1);
        int id = rset.getInt(2);
        String uname = rset.getString(3);
        rules.addElement(new oracle.mtg.sqlserver7.server.Rule(name, uname, id));
      }

      rset.close();
      stmt.close();
    } /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try { stmt.close(); } catch (SQLException se) {
      }      
     m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException( res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_RULES) + e.getMessage());
    } 
    Rule[] returnValue = new Rule[rules.size()];
    int count = 0;
    Enumeration e = rules.elements();
    while (e.hasMoreElements()) {
      returnValue[count++] = (Rule)e.nextElement();
    }
    rules.removeAllElements();
    m_dbAccess.releaseRepositoryConnection(con);
    return returnValue;
  }
  
  /**
   * Rebuilds an object's source text by joining its SS7_SYSCOMMENTS chunks in COLID order,
   * skipping null chunks; no rows give the empty string. Carriage returns then become spaces, so
   * a\r\nb comes back as a \nb.
   */
  public String getSQLText(int dbId, int objectId) throws MigrationSQLException {
    Statement stmt = null;
    Connection con = null;
    String text = "";
    try {
      con = m_dbAccess.getRepositoryConnection();

      stmt = con.createStatement();
      ResultSet rset = stmt.executeQuery(
        "select \"TEXT\" from SS7_SYSCOMMENTS where \"DB_ID\" = " + Integer.toString(dbId) +
        " and \"ID\" = " + Integer.toString(objectId) + " order by \"COLID\"");
      while (rset.next()) {
        String tmp = rset.getString(1);
        if (tmp != null){
          text = text.concat(tmp); 
        }
      }
      rset.close();
      stmt.close();
    } /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    System.out.println(e.toString());
    try { if (stmt != null) stmt.close(); } 
    catch (SQLException se) {
      }      
     m_dbAccess.releaseRepositoryConnection(con);
      throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_TEXT) + e.getMessage());
    }
     m_dbAccess.releaseRepositoryConnection(con);
    text = text.replace('\r', ' ');
    return text;
  }

  /**
   * Replaces an object's stored text: reads TEXTTYPE, LANGUAGE and NUMBER from the first existing
   * chunk, deletes every chunk of the object, inserts the new text in pieces of at most 255
   * characters numbered from 1 and commits. On SQL failure it attempts a rollback, releases the
   * connection and rethrows as MigrationSQLException.
   */
  public void  updateSQLText(int dbId, int objectId, String txt) throws MigrationSQLException{
    
    Statement stmt = null;
    PreparedStatement ps = null;
    int len = 255;
    int num = 0;
    int textType;
    int language;
  // Taken outside the try, so a failure to get the connection propagates directly and never
  // reaches the rollback code.
  Connection con = m_dbAccess.getRepositoryConnection();
    try {
      int startPos = 0;
      int endPos;
      int totLength = txt.length();
      int cnt = 0;
      stmt = con.createStatement();
      ResultSet rset = stmt.executeQuery(
        "select \"TEXTTYPE\", \"LANGUAGE\",\"NUMBER\" from SS7_SYSCOMMENTS where" 
        +" \"DB_ID\" = " + Integer.toString(dbId)
        +" and \"ID\" = "  + Integer.toString(objectId) 
        +" and \"COLID\" = 1");
        // TEXTTYPE, LANGUAGE and NUMBER are copied from the existing first chunk so the new rows
        // keep them. If there is no first chunk, getInt fails and the whole update is abandoned
        // with an error.
        rset.next();
        textType = rset.getInt(1);
        language = rset.getInt(2);
        num = rset.getInt(3);
        rset.close();
        stmt.close();
      
      stmt  = con.createStatement();
      stmt.executeUpdate(
        "delete from SS7_SYSCOMMENTS where \"DB_ID\" = " 
        + Integer.toString(dbId)
        + " and \"ID\" = " 
        + Integer.toString(objectId));
      stmt.close();  
      // Only the chunk number and chunk text are parameters; the ids and copied values are
      // concatenated into the statement as integers, and the remaining values are fixed.
      ps = con.prepareStatement(
        "INSERT into SS7_SYSCOMMENTS VALUES(" 
        + Integer.toString(dbId)                     
        + ","
        + Integer.toString(objectId) 
        +","  
        +Integer.toString(num)
        + ","         
        +"?," 
        + "0," 
        +"'',"  
        +Integer.toString(textType) 
        + "," 
        +Integer.toString(language) + "," 
        + "0," 
        + "0," 
        + "?)");

        // store the text in chunks of at most 255 characters
        while(startPos != totLength) {
          // Example: 600 characters give chunks 0..255, 255..510 and 510..600, numbered 1, 2 and 3
          // with 255, 255 and 90 characters. Empty text skips the loop, leaving the object with no
          // chunks.
          cnt++;      
          if(startPos + len < totLength) {         
            endPos = startPos + len;
            String s1 = txt.substring(startPos, endPos);
            startPos = endPos;
            ps.setInt(1, cnt);
            ps.setString(2, s1);
            ps.executeUpdate();
          } else { 
            String s1 = txt.substring(startPos);
            startPos = totLength;          
            ps.setInt(1, cnt);
            ps.setString(2, s1);
            ps.executeUpdate();
          }      
            
        }
        
        ps.close();
        // Commits the delete and all inserts together.
        con.commit();
        
    }  /* STATEMENT LEVEL ERROR */    
    catch (SQLException e) {
              
       System.out.println("EXCEPTION : " + 
               "updateSQLText() " + e.toString());
       try {
            if (stmt != null) stmt.close();  
            if (ps != null) ps.close();
        
            con.rollback();
        } 
        catch (SQLException se) {
        }      
       m_dbAccess.releaseRepositoryConnection(con);
       throw new MigrationSQLException(e.getMessage());
    }
    m_dbAccess.releaseRepositoryConnection(con);
  
  }

  /**
   * Looks up the lower-cased source name in DataTypeMap and takes the larger of the given and the
   * map's default length and scale.
   */
  public String mapType(String dbType, int length, int scale) {
    String lookupName = dbType.toLowerCase();
    String oraType  = DataTypeMap.dataTypeLookUp(lookupName);
    int oraLength    = DataTypeMap.dataTypePrecisionOrLength(lookupName);
    int oraScale     = DataTypeMap.dataTypeScale(lookupName);

    // In case of NUMBER, we want to map also precision and scale
    if (oraType.equalsIgnoreCase("NUMBER") && (length>0 || oraLength>0))
      return  oraType+"("+Math.max(length, oraLength)+","+Math.max(scale,oraScale)+")";
    // In case of LOB we don't want to map also length
    if ((length>0 || oraLength>0) && !oraType.equalsIgnoreCase("BLOB") 
       && !oraType.equalsIgnoreCase("CLOB")) {
      // Example: a lookup giving VARCHAR2 with default length 0, called with length 30, yields
      // VARCHAR2(30).
      return  oraType+"("+Math.max(length, oraLength)+")";
    }
    // Reached when both lengths are 0, or for BLOB and CLOB. Example of the NUMBER branch above:
    // length 10, scale 2 and map defaults 0 give NUMBER(10,2).
    return oraType;
  }
  
  /**
   * Finds the type by lower-cased name, takes its precision and scale, finds the built-in type
   * (USERTYPE below 100) with the same TYPE code and maps that name through DataTypeMap. CHAR,
   * VARCHAR2 and FLOAT get (prec), NUMBER gets (prec,scale), other results are used bare. A null
   * name returns null; a null or empty mapping, or an SQL or repository error, returns the given
   * name.
   */
  public String mapUserDefinedType(String dbType){
   if(dbType==null)
    return null;
  String oracleDataType = null;
  PreparedStatement stmt = null;
  
  String base = null,
          prec = null,
          scale = null;
  
  String unmappedDataType = dbType;
  Connection con = null;
  try {
  con = m_dbAccess.getRepositoryConnection(); 
  stmt = con.prepareStatement(
    "select a.name, b.prec, b.scale from ss7_systypes a, ss7_systypes b where lower(b.name) = ?" +
      " and a.type = b.type and a.usertype < 100");
  stmt.setString(1, dbType.toLowerCase());
  ResultSet rset = stmt.executeQuery();
    // Only the first matching row is read.
    if(rset.next()){
      base = rset.getString(1);
      prec = rset.getString(2);
      scale = rset.getString(3);
    }
    
    rset.close();
    stmt.close();
    m_dbAccess.releaseRepositoryConnection(con);
   oracleDataType = DataTypeMap.dataTypeLookUp(base); 
   if(oracleDataType!=null){
      // Example: precision 20 with a VARCHAR2 base gives VARCHAR2(20); precision 10 and scale 2
      // with a NUMBER base give NUMBER(10,2).
      if(oracleDataType.equalsIgnoreCase("CHAR") || 
        oracleDataType.equalsIgnoreCase("VARCHAR2") ||oracleDataType.equalsIgnoreCase("FLOAT") )
        oracleDataType = oracleDataType + "(" + prec + ")";
      else if(oracleDataType.equalsIgnoreCase("NUMBER"))
        oracleDataType = oracleDataType + "(" + prec + "," + scale + ")";
    }
  }catch(SQLException s){
    try { if (stmt != null) stmt.close(); } 
    catch (SQLException se) {
      }  
    m_dbAccess.releaseRepositoryConnection(con);
    System.out.println("EXCEPTION : " + 
               "getOracleType() " + s.toString());
  } catch (MigrationSQLException me){
    try { if (stmt != null) stmt.close(); } 
    catch (SQLException se) {
      }  
    m_dbAccess.releaseRepositoryConnection(con); 
    System.out.println("EXCEPTION : " + 
               "getOracleType() " + me.toString());
  }
  
  return (oracleDataType == null || oracleDataType.length() == 0) ? unmappedDataType : oracleDataType;        
  
  }
  /**
   * getEntityID resolves the object, and an unresolved one (-1) returns objectName. Otherwise a
   * dependency built from skipId and the entity id is registered with the dependency service, then
   * the first column-info change supplies its currentValue; with no changes, or on a repository
   * error, objectName is returned.
   */
  public String getMappedName(int dbId,String objectName, String objectType, int skipId){  
    String mappedName = objectName;
    int entityId = getEntityID(dbId, objectName, objectType);
    try{
    DependencyManagerImpl dService = m_serviceAccess.getDependencyService();
    if (entityId  == -1) return objectName; 
    Dependency dep = new Dependency(1, skipId, entityId, 32);
    dService.addDependency(dep);
    ColumnDependencyChange chngs[] = dService.getColumnInfo(entityId);
    if(chngs!=null && chngs.length>0){
      mappedName = chngs[0].change.currentValue;
    }        
    } catch(oracle.mtg.migration.MigrationSQLException s){
      System.out.println("EXCEPTION : " + 
               "getOracleType() " + s.toString());
    }     
    return mappedName;
    
    
  }
  
  /**
   * Resolves the database by name through the project's SOURCE_DATABASE attributes first; an
   * unknown name returns objectName as given.
   */
  public String getMappedName(String dbName,String objectName, String objectType, int skipId){
    int dbId = getIDOfDatabaseToMigrate(dbName);
    if(dbId==-1)
      return objectName;
    return getMappedName(dbId,objectName, objectType, skipId);
    
  }
  
  /**
   * Delegates entirely to the dependency service.
   */
  public String getMappedColumnName(String colName){
    String mappedColumnName = colName;
    DependencyManagerImpl dService = m_serviceAccess.getDependencyService();
    
    mappedColumnName = dService.getMappedColumnName(colName);
    return mappedColumnName;
  }
  /**
   * Finds the repository object id by case-insensitive name, TYPE and database, then asks
   * _oraModelService for the model's unique id of that object. With no matching row the object id
   * stays -1 and is still passed on. A result of 0 is reported as -1, the same value left when
   * either query fails, so callers only test for -1.
   */
  private int getEntityID(int dbId,String objectName, String objectType) {
    PreparedStatement stmt = null;  
    
    int objectID = -1;
    int entityId = -1;
    Connection con = null;
    try {
      con = m_dbAccess.getRepositoryConnection();
      stmt = con.prepareStatement(
        "select id from ss7_sysobjects where upper(name) = upper(?)" + 
       " and type = ? and DB_ID = " + Integer.toString(dbId));
      stmt.setString(1, objectName);
      stmt.setString(2, objectType);
      ResultSet rset = stmt.executeQuery();

      if (rset.next()) {
        objectID = rset.getInt(1);
      }
      rset.close();
      stmt.close();     
      entityId = _oraModelService.getUniqueId(objectID, dbId, objectType, new TypeMappings("V", "U", "P"));
      m_dbAccess.releaseRepositoryConnection(con);
    } 
    catch (SQLException e) {
        try { if (stmt != null) stmt.close(); } 
        catch (SQLException se) {
        }      
       m_dbAccess.releaseRepositoryConnection(con);
       System.out.println("EXCEPTION : " + 
               "getOracleType() " + e.toString());
    } catch (MigrationSQLException mse) {
        try { if (stmt != null) stmt.close(); } 
        catch (SQLException se) {
        }      
           m_dbAccess.releaseRepositoryConnection(con);
           System.out.println("EXCEPTION : " + 
                   "getOracleType() " + mse.toString());
    
    }
    if (entityId == 0) return -1;
    else 
      return entityId;
  }
  
  /**
   * Removes one catalogue object and its dependants, choosing the helper by type code: USER, U, V,
   * P, F, PK, C, I, TR, R, L, DB or G; any other code removes nothing. indid is used only for code
   * I. Every helper works on the one connection borrowed here, and errors are printed and
   * swallowed, so the caller cannot tell whether anything was removed.
   */
  public final void removeSchemaObject(int objectId, String objectTypeCode, 
                                       int dbId, int indid) {
    Connection con = null;
    Statement stmt = null;
    try {
      con = m_dbAccess.getRepositoryConnection();
      stmt = con.createStatement();      
     
     if(objectTypeCode.compareTo("USER") == 0)
     removeUser(con, objectId, dbId);
      else if(objectTypeCode.compareTo("U") == 0)
     removeTable(con, objectId, dbId);
      else if(objectTypeCode.compareTo("V") == 0)
     removeView(con, objectId, dbId);
      else if(objectTypeCode.compareTo("P") == 0)
     removeProcedure(con, objectId, dbId);
      else if(objectTypeCode.compareTo("F") == 0)
     removeForeignKey(con, objectId, dbId);
      else if(objectTypeCode.compareTo("PK") == 0)
     removePrimaryKey(con, objectId, dbId);
      else if(objectTypeCode.compareTo("C") == 0)
     removeCheck(con, objectId, dbId);
      else if(objectTypeCode.compareTo("I") == 0)
     removeIndex(con, objectId, dbId, indid);
      else if(objectTypeCode.compareTo("TR") == 0)
     removeTrigger(con, objectId, dbId);
     else if(objectTypeCode.compareTo("R") == 0)
     removeRule(con, objectId, dbId);
      else if(objectTypeCode.compareTo("L") == 0)
      removeLogin(con, objectId, dbId);
      else if(objectTypeCode.compareTo("DB") == 0)
      removeDatabase(con, objectId, dbId);
      else if(objectTypeCode.compareTo("G") == 0)
      removeGroup(con, objectId, dbId);
     
      stmt.close();
      m_dbAccess.releaseRepositoryConnection(con);
      
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try {  if (stmt != null) stmt.close();  
        
    } 
    catch (SQLException se) {
      }    
      m_dbAccess.releaseRepositoryConnection(con);  
      System.out.println("SQLServer7ServiceImpl.removeSchemaObject: " +e.toString()); 
    }  catch (MigrationSQLException me) {
        try {  if (stmt != null) stmt.close();  
            
        } 
        catch (SQLException se) {
          }    
          m_dbAccess.releaseRepositoryConnection(con);  
          System.out.println("SQLServer7ServiceImpl.removeSchemaObject: " + me.toString()); 
        }                 
  }

  /**
   * Deletes the table's object and column rows, then every foreign key that references the table
   * or belongs to it, its primary key and its check constraints, and finally drops the model's TBL
   * object. stmt runs the deletes while stmt2 feeds the loops; each result set is read to the end
   * before stmt2 runs its next query, which would close it.
   */
  private void removeTable(Connection con, final int tableId, final int dbId) 
                                                        throws SQLException {
    
    Statement stmt = null;
    Statement stmt2 = null;
    ResultSet rset = null;
    String sql1 = "DELETE FROM ss7_sysobjects "
                 +" WHERE db_id = "+dbId
                 +" AND ID = "+tableId
                 +" AND XTYPE = 'U'";

    String sql2 = "DELETE FROM ss7_syscolumns"
                 +" WHERE ID = "+tableId
                 +" AND db_id = "+dbId;     
    
    try {
      stmt = con.createStatement();
      stmt2 = con.createStatement();
      stmt.execute(sql1);  // delete the table object
      stmt.execute(sql2);  // delete the table's columns
      // delete the foreign keys that reference the table or belong to it
      rset = stmt2.executeQuery("SELECT constid FROM ss7_sysreferences "
                             +" WHERE (rkeyid = "+tableId
                             +" OR fkeyid = "+tableId+") "
                             +" AND db_id = "+dbId);
      while(rset.next()) {
        int referencingFk = rset.getInt(1);
        removeForeignKey(con, referencingFk, dbId);
      }

      // delete primary key
      rset = stmt2.executeQuery(
                "SELECT a.parent_obj "
                + "FROM ss7_sysobjects a, ss7_sysindexes b "
                + "WHERE b.id =" + tableId 
                + " AND b.db_id = " + dbId 
                + " AND a.db_id = " + dbId
                + " AND a.name = b.name "
                + " AND a.type = 'K'");
      
      // Passes the key's parent_obj, which is the table id, because removePrimaryKey looks keys up
      // by their parent.
      while(rset.next()) {
        int aPrimaryKey = rset.getInt(1);
        removePrimaryKey(con, aPrimaryKey, dbId);
      }

      // delete table check constraints
      rset = stmt2.executeQuery(
                "SELECT b.constid "
                + "FROM ss7_sysobjects a, ss7_sysconstraints b "
                + "WHERE b.id =" + tableId 
                + " AND a.id = b.constid "
                + " AND b.db_id = " + dbId 
                + " AND a.db_id = " + dbId
                + " AND a.xtype = 'C'");
      
      while(rset.next()) {
      
        int aCheckConstraint = rset.getInt(1);
        removeCheck(con, aCheckConstraint, dbId);
        
      }
      
      rset.close();
      stmt2.close();
      stmt.close();
      
      _oraModelService.removeSchemaObject(tableId, "TBL", dbId); 
      
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try {  if (stmt != null) stmt.close();  
    } 
    catch (SQLException se) {
      }
      try {  if (stmt2 != null) stmt2.close();  
    } 
    catch (SQLException se) {
      }
    
      // Only sql1 is printed, whichever statement failed; the exception is rethrown so the
      // caller's handler sees it.
      System.out.println("SQLServer7ServiceImpl.removeTable: " + sql1);
      throw e;
    }  
    
  }
  
  /**
   * Deletes the user row, then every table, view, stored procedure, trigger and rule the UID owns
   * in that database, through the single-object helpers so each object's own dependants go as
   * well. The owned objects are found by UID in ss7_sysobjects, so deleting the user row first
   * does not affect those lookups.
   */
  private void removeUser(Connection con, final int uid, final int dbId) 
                                                         throws SQLException {
    Statement stmt = null ;
    Statement stmt2 = null ;
    ResultSet rset  = null ;
    String delSql = "DELETE FROM ss7_sysusers "
                    + " WHERE db_id = "+dbId
                    + " AND \"UID\" = "+uid;
                    
    try {
      stmt = con.createStatement();
      stmt2 = con.createStatement();
      stmt.execute(delSql);
      
      // Delete the related object
      // a. tables
      rset = stmt2.executeQuery(
                 "SELECT id "
                 + "FROM ss7_sysobjects "
                 + " WHERE \"UID\"= " + uid
                 + " AND xtype = 'U' "
                 + " AND db_id = " + dbId);

      while(rset.next()) {
        int tableId = rset.getInt(1);
        removeTable(con, tableId, dbId);
      }
     
      // b. views
      rset = stmt2.executeQuery(
                 "SELECT id "
                 + "FROM ss7_sysobjects "
                 + " WHERE \"UID\" = " + uid 
                 + " AND db_id = " + dbId 
                 + " AND xtype = 'V'");

      while(rset.next()) {
        int viewId = rset.getInt(1);
        removeView(con, viewId, dbId);
      }
      
      // c. stored procedures
      rset = stmt2.executeQuery(
                 "SELECT id "
                 + "FROM ss7_sysobjects "
                 + " WHERE \"UID\" = " + uid 
                 + " AND db_id = " + dbId 
                 + " AND xtype = 'P'");

      while(rset.next()) {
        int sprId = rset.getInt(1);
        removeProcedure(con, sprId, dbId);
      }

      // d. triggers
      rset = stmt2.executeQuery(
                 "SELECT id "
                 + "FROM ss7_sysobjects "
                 + " WHERE \"UID\" = " + uid 
                 + " AND db_id = " + dbId 
                 + " AND xtype = 'TR'");

      while(rset.next()) {
        int triggerId = rset.getInt(1);
        removeTrigger(con, triggerId, dbId);
      }

      // e. rules
      rset = stmt2.executeQuery(
                 "SELECT id "
                 + "FROM ss7_sysobjects "
                 + " WHERE \"UID\" = " + uid 
                 + " AND db_id = " + dbId 
                 + " AND xtype = 'R'");

      while(rset.next()) {
        int ruleId = rset.getInt(1);
        removeRule(con, ruleId, dbId);
      }
      
      rset.close();      
      stmt2.close();
      stmt.close();
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
    try {  if (stmt != null) stmt.close();  
    } 
    catch (SQLException se) {
      }
      try {  if (stmt2 != null) stmt2.close();  
    } 
    catch (SQLException se) {
      }    
      System.out.println("SQLServer7ServiceImpl.removeUser: " + delSql);
      throw e;
    }    
  }
  
  /**
   * Deletes the foreign key's object row and its ss7_sysreferences row, then drops the model's FRK
   * object; on SQL failure it prints sql1 and rethrows.
   */
  private void removeForeignKey(Connection con, final int fkId, final int dbId) 
                                                         throws SQLException {
    Statement stmt = null ;
    String sql1 = "DELETE FROM ss7_sysobjects "
                  + " WHERE db_id = "+dbId
                  + " AND ID = "+fkId
                  + " AND XTYPE = 'F'";
                  
      String sql2 = "DELETE FROM ss7_sysreferences"
                  + " WHERE constid = "+fkId
                  + " AND db_id = "+dbId;
                  
   
    try {
      stmt = con.createStatement();
      stmt.execute(sql1);  // delete the fk object
      stmt.execute(sql2);  // delete its reference
      
      stmt.close();
      
      _oraModelService.removeSchemaObject(fkId, "FRK", dbId); 
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
        try {  if (stmt != null) stmt.close();  
            
        } 
        catch (SQLException se) {
          }
      System.out.println("SQLServer7ServiceImpl.removeForeignKey: " +sql1);
        throw e;
    }
  }
  
  /**
   * Deletes the group's own row, then runs removeUser for each user whose GID is gid, so the
   * members' owned objects are removed too.
   */
  private void removeGroup(Connection con, final int gid, final int dbid) 
                                                            throws SQLException {
    Statement stmt = null ;
    Statement stmt2 = null ;
    ResultSet rset  = null ;
    String delSql = "DELETE FROM ss7_sysusers"
                    + " WHERE \"UID\" = "+gid
                    + " AND db_id = "+dbid;
                    
    try {
      stmt = con.createStatement();
      stmt2 = con.createStatement();
      stmt.execute(delSql);
      
      // Delete the group's member
      rset = stmt2.executeQuery(
                 "SELECT \"UID\" "
                 + "FROM ss7_sysusers "
                 + " WHERE \"GID\" = " + gid
                 + " AND db_id = " + dbid);

      while(rset.next()) {
        int uid = rset.getInt(1);
        // invoke removeUser to remove the group's member
        removeUser(con, uid, dbid);
      }
      
      rset.close();      
      stmt2.close();
      stmt.close();
    } catch (SQLException e) {
        try {  if (stmt != null) stmt.close();  
        } 
        catch (SQLException se) {
          }
        try {  if (stmt2 != null) stmt2.close();  
        } 
        catch (SQLException se) {
          }
      System.out.println("SQLServer7ServiceImpl.removeGroup: " + delSql);
      throw e;
    }
  }
  
  /**
   * Deletes the view object and its text chunks, then drops the model's VIW object.
   */
  private void removeView(Connection con, final int vid, final int dbid) 
                                                           throws SQLException {
    Statement stmt = null ;
    String sql1 = "DELETE FROM ss7_sysobjects "
                  + " WHERE db_id = "+dbid
                  + " AND ID = "+vid
                  + " AND XTYPE = 'V'";
                  
    String sql2 = "DELETE FROM ss7_syscomments"
                  + " WHERE id = "+vid
                  + " AND db_id = "+dbid;
                  
    try {
      stmt = con.createStatement();
      stmt.execute(sql1);  // delete the view object
      stmt.execute(sql2);  // delete its related comments
      
      stmt.close();
      
      _oraModelService.removeSchemaObject(vid, "VIW", dbid); 
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
        try {  if (stmt != null) stmt.close();  
            
        } 
        catch (SQLException se) {
          }          
      System.out.println("SQLServer7ServiceImpl.removeView: " +sql1);
      throw e;
    }
    
  }
  
  /**
   * Same steps as removeView for a rule; the model call passes type CHK, the same code removeCheck
   * uses.
   */
  private void removeRule(Connection con, final int rid, final int dbid) 
                                                           throws SQLException {
    Statement stmt = null ;
    String sql1 = "DELETE FROM ss7_sysobjects "
                  + " WHERE db_id = "+dbid
                  + " AND ID = "+rid
                  + " AND XTYPE = 'R'";
                  
    String sql2 = "DELETE FROM ss7_syscomments"
                  + " WHERE id = "+rid
                  + " AND db_id = "+dbid;
                  
    try {
      stmt = con.createStatement();
      stmt.execute(sql1);  // delete the rule object
      stmt.execute(sql2);  // delete its related comments
      
      stmt.close();
      
      _oraModelService.removeSchemaObject(rid, "CHK", dbid); 
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
        try {  if (stmt != null) stmt.close();  
            
        } 
        catch (SQLException se) {
          }          
      System.out.println("SQLServer7ServiceImpl.removeRule: " +sql1);
      throw e;
    }
  }
  
  /**
   * The delete has no database condition, so it matches the SUID alone; dbid only reaches the
   * model call, which drops a USR object.
   */
  private void removeLogin(Connection con, final int suid, final int dbid) 
                                                           throws SQLException {
    Statement stmt = null ;
    String sql1 = "DELETE FROM ss7_syslogins "
                  + " WHERE SUID" + " = " + suid;
    try {
      stmt = con.createStatement();
      stmt.execute(sql1);  // delete the login object
      
      stmt.close();
      
      _oraModelService.removeSchemaObject(suid, "USR", dbid); 
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
        try {  if (stmt != null) stmt.close();  
            
        } 
        catch (SQLException se) {
          }          
      System.out.println("SQLServer7ServiceImpl.removeLogin: " +sql1);
      throw e;
    }
  }
  
  /**
   * Deletes the procedure object and its text chunks, then drops the model's SPR object.
   */
  private void removeProcedure(Connection con, final int pid, final int dbid) 
                                                           throws SQLException {
    Statement stmt = null ;
    String sql1 = "DELETE FROM ss7_sysobjects "
                  + " WHERE db_id = "+dbid
                  + " AND ID = "+pid
                  + " AND XTYPE = 'P'";
                  
    String sql2 = "DELETE FROM ss7_syscomments"
                  + " WHERE id = "+pid
                  + " AND db_id = "+dbid;
                  
    try {
      stmt = con.createStatement();
      stmt.execute(sql1);  // delete the procedure object
      stmt.execute(sql2);  // delete its related comments
      
      stmt.close();
      _oraModelService.removeSchemaObject(pid, "SPR", dbid); 
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
        try {  if (stmt != null) stmt.close();  
            
        } 
        catch (SQLException se) {
          }          
      System.out.println("SQLServer7ServiceImpl.removeProcedure: " +sql1);
      throw e;
    }
  }
  
  /**
   * Deletes the text chunks and the ss7_sysconstraints link before the object row itself, then
   * drops the model's CHK object.
   */
  private void removeCheck(Connection con, final int cid, final int dbid) 
                                                           throws SQLException {
    Statement stmt = null ;
    String sql1 = "DELETE FROM ss7_sysobjects "
                  + " WHERE db_id = "+dbid
                  + " AND ID = "+cid
                  + " AND XTYPE = 'C'";
                  
    String sql2 = "DELETE FROM ss7_syscomments"
                  + " WHERE id = "+cid
                  + " AND db_id = "+dbid;
                  
    String sql3 = "DELETE FROM ss7_sysconstraints"
                  + " WHERE constid = "+cid
                  + " AND db_id = "+dbid;
                  
    try {
      stmt = con.createStatement();
      stmt.execute(sql2);  // delete its related comments
      stmt.execute(sql3);  // delete its related check constraint
      stmt.execute(sql1);  // delete the check object
      
      stmt.close();
      _oraModelService.removeSchemaObject(cid, "CHK", dbid); 
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
        try {  if (stmt != null) stmt.close();  
            
        } 
        catch (SQLException se) {
          }          
      System.out.println("SQLServer7ServiceImpl.removeCheck: " +sql1);
      throw e;
    }
  }
  
  /**
   * An index is identified by table id plus indid, so both go into the delete, and the model call
   * uses the overload that also takes indid.
   */
  private void removeIndex(Connection con, final int id,
                           final int dbid, final int indid) 
                                                           throws SQLException {
    Statement stmt = null ;
    String sql1 = "DELETE FROM ss7_sysindexes "
                  + " WHERE db_id = "+dbid
                  + " AND ID = "+id
                  + " AND indid = "+indid;
                  
    try {
      stmt = con.createStatement();
      stmt.execute(sql1);  // delete the index object
      
      stmt.close();
      
      _oraModelService.removeSchemaObject(id, indid, "IDX", dbid); 
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
        try {  if (stmt != null) stmt.close(); } 
        catch (SQLException se) { }          
      System.out.println("SQLServer7ServiceImpl.removeIndex: " +sql1);
      throw e;
    }
  }
  
  /**
   * Deletes the trigger object and its text chunks, then drops the model's TRI object.
   */
  private void removeTrigger(Connection con, final int tid, final int dbid) 
                                                           throws SQLException {
    Statement stmt = null ;
    String sql1 = "DELETE FROM ss7_sysobjects "
                  + " WHERE xtype = 'TR' AND db_id = "+dbid
                  + " AND ID = "+tid;
                  
    String sql2 = "DELETE FROM ss7_syscomments"
                  + " WHERE db_id = "+dbid
                  + " AND ID = "+tid;
                  
    try {
      stmt = con.createStatement();
      stmt.execute(sql1);  // delete the trigger object
      stmt.execute(sql2);  // delete its related comments
      
      stmt.close();
      
      _oraModelService.removeSchemaObject(tid, "TRI", dbid); 
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
        try {  if (stmt != null) stmt.close(); } 
        catch (SQLException se) { }          
      System.out.println("SQLServer7ServiceImpl.removeTrigger: " +sql1);
      throw e;
    }
  }
  
  /**
   * Takes a table id, not a key object id: it finds the PK objects whose parent_obj is that table,
   * deletes their index rows by table id and name, deletes the PK object rows, and drops the
   * model's PRK object using the key object id from the last row read, which stays 0 when no key
   * is found. Example: table 101 with key object 205 named PK_t deletes index row (101, PK_t) and
   * the PK row with parent_obj 101, and reports 205.
   */
  private void removePrimaryKey(Connection con, final int id, final int dbid) 
                                                           throws SQLException {
    Statement stmt = null ;
    Statement stmt2 = null ;
    ResultSet rset  = null ;
    String sql1 = "DELETE FROM ss7_sysobjects "
                  + " WHERE db_id = "+dbid
                  + " AND parent_obj = "+id
                  + " AND XTYPE = 'PK'";
    int primKObjectId = 0;
                  
    try {
      stmt = con.createStatement();
      stmt2 = con.createStatement();
      
      // Delete the primary key's indices
      rset = stmt2.executeQuery(
                 "SELECT i.id , i.name, a.id "
                 + " FROM ss7_sysobjects a,  ss7_sysindexes i "
                 + " WHERE a.xtype='PK' "
                 + " AND i.db_id = a.db_id "
                 + " AND i.name = a.name "
                 + " AND a.parent_obj = " + id
                 + " AND a.db_id = " + dbid);

      PreparedStatement delIdx = con.prepareStatement(
                   "DELETE FROM ss7_sysindexes"
                   + " WHERE id = ?"
                   + " AND name = ?"
                   + " AND db_id = "+dbid
                   );
      try {
        while(rset.next()) {
          primKObjectId = rset.getInt(3);
          delIdx.setInt(1, rset.getInt(1));
          delIdx.setString(2, rset.getString(2));
          delIdx.execute();
        }
      } finally {
        delIdx.close();
      }
      
      stmt.execute(sql1);  // delete the primary key object
      
      rset.close();
      stmt.close();
      stmt2.close();
      
      _oraModelService.removeSchemaObject(primKObjectId, "PRK", dbid); 
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
        try {  if (stmt != null) stmt.close(); } 
        catch (SQLException se) { }          
        try {  if (stmt2 != null) stmt2.close(); } 
        catch (SQLException se) { }          
      System.out.println(
          "SQLServer7ServiceImpl.removePrimaryKey: " + sql1);
      throw e;
    }
  }
  
  /**
   * When the ss7_sysdatabases row for dbid exists, it deletes the matching project attribute row
   * (by project, id and name), the database row and the tablespace named after the database, then
   * runs removeUser for every UID from 1 to 16383. It then deletes all remaining ss7_sysusers rows
   * of the database, groups included, even when the database row was missing.
   */
  private void removeDatabase(Connection con, final int dbid, final int id) 
                                                           throws SQLException {
    Statement stmt = null ;
    Statement stmt2 = null ;
    Statement stmt3 = null ;
    ResultSet rset  = null ;
    ResultSet rset2 = null ;
    String sql1 = "DELETE FROM ss7_sysdatabases"
                  + " WHERE dbid = "+dbid;

    try {
      stmt = con.createStatement();
      stmt2 = con.createStatement();
      stmt3 = con.createStatement();
      
      // get the database name that will be used to 
      // delete the corresponding tablespace in Oracle
      rset = stmt3.executeQuery(
                 "SELECT name FROM ss7_sysdatabases  WHERE dbid = " + dbid);
              
      if(rset.next()){

        String dbName = rset.getString(1);
        
        // The database name is bound as a parameter, while the project id and database id are
        // concatenated into the statement.
        PreparedStatement delAttr = con.prepareStatement(
              "delete from MTG_PROJECT_ATTRIBUTES where PROJECT_ID = "
              + m_projectId +" AND id = " + dbid + " AND value = ?");
        try {
          delAttr.setString(1, dbName);
          delAttr.execute();
        } finally {
          delAttr.close();
        }
        
        stmt.execute(sql1);
        
        // Remove the tablespace
        _oraModelService.removeTablespace(dbName);

        // delete the Users
        rset2 = stmt2.executeQuery(
                 "SELECT \"UID\" FROM ss7_sysusers "
                 + " WHERE db_id = " + dbid + " "
                 + " AND \"UID\" < 16384 AND \"UID\" > 0");

        while(rset2.next()) {
          removeUser(con, rset2.getInt(1), dbid);
        }
        rset2.close();
      } 
      
       stmt.execute("DELETE FROM ss7_sysusers WHERE db_id = " + dbid );
      
      rset.close();
      stmt3.close();
      stmt2.close();
      stmt.close();
    }  /* STATEMENT LEVEL ERROR */
    catch (SQLException e) {
      try {  if (stmt != null) stmt.close(); } 
      catch (SQLException se) { }          
      try {  if (stmt2 != null) stmt2.close(); } 
      catch (SQLException se) { }          
      try {  if (stmt3 != null) stmt3.close(); } 
      catch (SQLException se) { }          
  System.out.println(
      "SQLServer7ServiceImpl.removeDatabase: " + sql1);
      throw e;
    }
    catch (MigrationSQLException me) {
      try {  if (stmt != null) stmt.close(); } 
      catch (SQLException se) { }          
      try {  if (stmt2 != null) stmt2.close(); } 
      catch (SQLException se) { }          
      try {  if (stmt3 != null) stmt3.close(); } 
      catch (SQLException se) { }          
  System.out.println(
      "SQLServer7ServiceImpl.removeDatabase: " + sql1 +me.toString());
      throw new SQLException(me.getMessage());
    }
  }
  
  /**
   * Bulk counterpart of removeSchemaObject: the type code chooses a helper that removes every
   * object of that type in dbId on one borrowed connection. Unknown codes do nothing, and errors
   * are printed, not thrown.
   */
  public final void removeSchemaObjects(String objectTypeCode, int dbId) {
    Connection con = null;
    try {
      con = m_dbAccess.getRepositoryConnection();
      
     if(objectTypeCode.compareTo("USER") == 0)
         removeUsers(con, dbId);
      else if(objectTypeCode.compareTo("U") == 0)
         removeTables(con, dbId);
      else if(objectTypeCode.compareTo("V") == 0)
         removeViews(con, dbId);
      else if(objectTypeCode.compareTo("P") == 0)
         removeProcedures(con, dbId);
      else if(objectTypeCode.compareTo("F") == 0)
         removeForeignKeys(con, dbId);
      else if(objectTypeCode.compareTo("PK") == 0)
         removePrimaryKeys(con, dbId);
      else if(objectTypeCode.compareTo("C") == 0)
         removeChecks(con, dbId);
      else if(objectTypeCode.compareTo("I") == 0)
         removeIndexes(con, dbId);
      else if(objectTypeCode.compareTo("TR") == 0)
         removeTriggers(con, dbId);
      else if(objectTypeCode.compareTo("R") == 0)
         removeRules(con, dbId);
      else if(objectTypeCode.compareTo("L") == 0)
         removeLogins(con, dbId);
      else if(objectTypeCode.compareTo("DB") == 0)
         removeDatabases(con, dbId);
      else if(objectTypeCode.compareTo("G") == 0)
         removeGroups(con, dbId);
      
      m_dbAccess.releaseRepositoryConnection(con);
    }  
    catch (SQLException e) {
     m_dbAccess.releaseRepositoryConnection(con);
  System.out.println(
      "SQLServer7ServiceImpl.removeSchemaObjects: " + e.toString());
    }
    catch (MigrationSQLException me) {
       m_dbAccess.releaseRepositoryConnection(con);
    System.out.println(
        "SQLServer7ServiceImpl.removeSchemaObjects: " + me.toString());
      }                 
  }

  private void removeLogins(Connection con, final int dbid) 
                                                           throws SQLException {
    Statement stmt = null ;
    ResultSet rset  = null ;
    String sql1 = "";
    try {
      stmt = con.createStatement();
      rset = stmt.executeQuery(sql1);
      // Each row's first column is handed to removeLogin as a SUID.
      while(rset.next()) {
        removeLogin(con, rset.getInt(1), dbid);
      }

      stmt.close();
    } catch (SQLException e) {
      try {  if (stmt != null) stmt.close(); } 
      catch (SQLException se) { }          
      System.out.println("SQLServer7ServiceImpl.removeLogins: "
                         +e.toString());
      throw e;
    }
  }
  
  /**
   * Runs removeTable for every user table of the database; the outer result set stays open on stmt
   * while removeTable runs its own statements on the same connection.
   */
  private void removeTables(Connection con, final int dbId) 
                                                           throws SQLException {
    Statement stmt  = null ;
    ResultSet rset  = null ;
    try {
      stmt = con.createStatement();
      
      rset = stmt.executeQuery(
                 " SELECT a.\"ID\" "
                 + " FROM ss7_sysobjects a "
                 + " WHERE a.\"XTYPE\" = 'U' "
                 + " AND a.db_id = " + dbId);

      while(rset.next()) {
        int tableId = rset.getInt(1);
        removeTable(con, tableId, dbId);
      }

      stmt.close();
    }  catch (SQLException e) {
        try {  if (stmt != null) stmt.close(); } 
        catch (SQLException se) { }                  
      System.out.println("SQLServer7ServiceImpl.removeTables: "
                         +e.toString());
      throw e;
    }
  }

  /**
   * Runs removeView for every view (XTYPE 'V') of the database.
   */
  private void removeViews(Connection con, final int dbId) 
                                                           throws SQLException {
    Statement stmt  = null ;
    ResultSet rset  = null ;
    try {
      stmt = con.createStatement();
      
      rset = stmt.executeQuery(
                 "SELECT a.\"ID\" "
                 + " FROM ss7_sysobjects a "
                 + " WHERE a.\"XTYPE\" = 'V' "
                 + " AND a.db_id = " + dbId);

      while(rset.next()) {
        int viewId = rset.getInt(1);
        removeView(con, viewId, dbId);
      }

      stmt.close();
    }  catch (SQLException e) {
        try {  if (stmt != null) stmt.close(); } 
        catch (SQLException se) { }          
        System.out.println("SQLServer7ServiceImpl.removeViews: "
                           +e.toString());
      throw e;
    }    
  }
  
  /**
   * Runs removeProcedure for every stored procedure (XTYPE 'P') of the database, with no CATEGORY
   * filter.
   */
  private void removeProcedures(Connection con, final int dbId) 
                                                           throws SQLException {
    Statement stmt  = null ;
    ResultSet rset  = null ;
    try {
      stmt = con.createStatement();
      
      rset = stmt.executeQuery(
                 "SELECT a.\"ID\" "
                 + " FROM ss7_sysobjects a "
                 + " WHERE a.\"XTYPE\" = 'P' "
                 + " AND a.db_id = " + dbId);

      while(rset.next()) {
        int sprId = rset.getInt(1);
        removeProcedure(con, sprId, dbId);
      }

      stmt.close();
    }  catch (SQLException e) {
        try {  if (stmt != null) stmt.close(); } 
        catch (SQLException se) { }        
        System.out.println("SQLServer7ServiceImpl.removeProcedure: "
                           +e.toString());
        throw e;
    }    
  }
  
  /**
   * Runs removeForeignKey for every foreign-key object (XTYPE 'F') of the database.
   */
  private void removeForeignKeys(Connection con, final int dbId) 
                                                           throws SQLException {
    Statement stmt  = null ;
    ResultSet rset  = null ;
    try {
      stmt = con.createStatement();
      
      rset = stmt.executeQuery(
                 "SELECT a.\"ID\" "
                 + " FROM ss7_sysobjects a "
                 + " WHERE a.\"XTYPE\" = 'F' "
                 + " AND a.db_id = " + dbId);

      while(rset.next()) {
        int fkObjectId = rset.getInt(1);
        removeForeignKey(con, fkObjectId, dbId);
      }

      stmt.close();
    }  catch (SQLException e) {
        try {  if (stmt != null) stmt.close(); } 
        catch (SQLException se) { }          
      System.out.println("SQLServer7ServiceImpl.removeForeignKeys: "
                         +e.toString());
      throw e;
    }
  }
  
  /**
   * Runs removeTrigger for every trigger (XTYPE 'TR') of the database.
   */
  private void removeTriggers(Connection con, final int dbId) 
                                                           throws SQLException {
   Statement stmt       = null;
   ResultSet rset        = null;
   
   try   {
         stmt = con.createStatement();

         rset = stmt.executeQuery(
                " SELECT  a.\"ID\" "
                + " FROM    ss7_sysobjects a "
                + " WHERE   a.\"XTYPE\" = 'TR' "
                + " AND a.db_id = " + dbId);

         while(rset.next())  {
           int trigObjId = rset.getInt(1);
           removeTrigger(con, trigObjId, dbId);
         }
        stmt.close();
     }
    catch (SQLException e)  {
       try {  if (stmt != null) stmt.close(); } 
       catch (SQLException se) { }         
       System.out.println("SQLServer7ServiceImpl.removeTriggers: "
                          + e.toString());
       throw e;
    }
  }

  /**
   * Runs removeRule for each object of the database whose TYPE column, rather than XTYPE, is 'R'.
   */
  private void removeRules(Connection con, final int dbId) 
                                                           throws SQLException {
   Statement stmt    = null;
   ResultSet rset     = null;

   try   {
         stmt = con.createStatement();

         rset = stmt.executeQuery(
                " SELECT a.\"ID\" "
                + " FROM ss7_sysobjects a "
                + " WHERE a.\"TYPE\" = 'R' "
                + " AND a.db_id = " + dbId);

         while(rset.next() )  {
           int rulObjId = rset.getInt(1);
           removeRule(con, rulObjId, dbId);
         }
        stmt.close();
     }
    catch (SQLException e)  {
       try {  if (stmt != null) stmt.close(); } 
       catch (SQLException se) { }
         System.out.println("SQLServer7ServiceImpl.removeRules: "
                          + e.toString());
         throw e;
    }
  }
  
  /**
   * Selects every distinct db_id in ss7_sysusers with no filter on dbId and passes each one as the
   * database to remove; dbId only fills removeDatabase's second parameter.
   */
  private void removeDatabases(Connection con, final int dbId) 
                                                           throws SQLException {
    Statement stmt     = null;
    ResultSet rset     = null;   

    try   {
         stmt = con.createStatement();

         rset = stmt.executeQuery(
                "SELECT DISTINCT(db_id) from ss7_sysusers");

         while(rset.next())  {
           int refDBId = rset.getInt(1);
          removeDatabase(con, refDBId, dbId);
         }
        stmt.close();
      }
    catch (SQLException e)  {
      try {  if (stmt != null) stmt.close(); } 
      catch (SQLException se) { }        
      System.out.println("SQLServer7ServiceImpl.removeDatabases: "
                         +e.toString());
      throw e;
    }
  }
  
  /**
   * Runs removeGroup for each distinct GID found in the database's ss7_sysusers rows.
   */
  private void removeGroups(Connection con, final int dbId) 
                                                           throws SQLException {
    Statement stmt     = null;
    ResultSet rset     = null;   

    try   {
         stmt = con.createStatement();

         rset = stmt.executeQuery(
                "SELECT DISTINCT(\"GID\") FROM ss7_sysusers  WHERE db_id = "
                + dbId);

         while(rset.next()) {
           int gid = rset.getInt(1);
           removeGroup(con, gid, dbId);
         }
        stmt.close();
      }
    catch (SQLException e)  {
      try {  if (stmt != null) stmt.close(); } 
      catch (SQLException se) { } 
        System.out.println("SQLServer7ServiceImpl.removeGroups: "
                          +e.toString());
        throw e;
    }
  }

  /**
   * Collects the ids of user tables in the database that have a PK object named like one of their
   * index rows, and passes each table id to removePrimaryKey, which expects a table id.
   */
  private void removePrimaryKeys(Connection con, final int dbId) 
                                                           throws SQLException {
    Statement stmt     = null;
    ResultSet rset     = null;   

    try {
         stmt = con.createStatement();

         rset = stmt.executeQuery(
                " SELECT   b.\"ID\" "
                + " FROM ss7_sysobjects a, ss7_sysindexes i, ss7_sysobjects b "
                + " WHERE a.\"XTYPE\" = 'PK' "
                + "   AND i.name = a.name "
                + "       AND i.DB_ID = " + dbId 
                + " AND i.id = b.id "
                + "          AND i.DB_ID = b.DB_ID "
                + "    AND b.xtype = '" + "U" + "' ");
         while(rset.next()) {
           int id = rset.getInt(1);
           removePrimaryKey(con, id, dbId);
         }
         
         stmt.close();
        }
    catch (SQLException e)  {
        try {  if (stmt != null) stmt.close(); } 
        catch (SQLException se) { }  
        System.out.println("SQLServer7ServiceImpl.removePrimaryKeys : "
                           +e.toString());
        throw e;
    }
  }

  /**
   * lastUID is exclusive, so UIDs 1..16383 are removed, while UID 0 and the group range above
   * 16383 are kept, the same split getGroups and getUsers use.
   */
  private void removeUsers(Connection con, final int dbId) 
                                                           throws SQLException {
    Statement stmt     = null;
    ResultSet rset     = null;   

    final int lastUID = 16384;

    try {
         stmt = con.createStatement();

         rset = stmt.executeQuery(
                " SELECT a.\"UID\" "
              + " FROM ss7_sysusers a "
              + " WHERE a.\"UID\" > 0 "
              + " AND a.DB_ID = " + dbId
              + " AND a.\"UID\" < " + lastUID);
              while(rset.next()) {
                int uid = rset.getInt(1);
                removeUser(con, uid, dbId);
              }
             stmt.close();
    }
    catch (SQLException e)  {
        try {  if (stmt != null) stmt.close(); } 
        catch (SQLException se) { }                  
        System.out.println("SQLServer7ServiceImpl.removeUsers : "
                           +e.toString());
        throw e;
    }
  }

  /**
   * Runs removeCheck for every check constraint (XTYPE 'C') of the database.
   */
  private void removeChecks(Connection con, final int dbId) 
  throws SQLException {
    Statement stmt     = null;
    ResultSet rset     = null;   

    try {
         stmt = con.createStatement();

         rset = stmt.executeQuery(
                " SELECT a.\"ID\" "
              + " FROM ss7_sysobjects a "
              + " WHERE a.\"XTYPE\" = 'C' "
              + " AND a.db_id = " + dbId);
         while(rset.next()) {
           int id = rset.getInt(1);
           removeCheck(con, id, dbId);
         }
         
      stmt.close();
    }
    catch (SQLException e)  {
        try {  if (stmt != null) stmt.close(); } 
        catch (SQLException se) { }          
        System.out.println("SQLServer7ServiceImpl.removeChecks : "
                           +e.toString());
        throw e;
    }
  }

  /**
   * Selects indexes of the database's user tables with KEYCNT above 0 and INDID from 1 to 254
   * whose owner has a login row, and removes each one unless a key constraint has the same name.
   * stmt2 is prepared once and run again for each index name.
   */
  private void removeIndexes(Connection con, final int dbId) 
                                                           throws SQLException {
    Statement stmt      = null;
    PreparedStatement stmt2     = null;
    ResultSet rset      = null;   
    ResultSet rset2     = null;   
    
    try {
       stmt = con.createStatement();

       rset = stmt.executeQuery(
            " SELECT i.\"ID\", i.\"INDID\", i.\"NAME\", "
          + "        i.\"DB_ID\", i.\"STATUS\", o.\"NAME\", l.\"NAME\" "
          + " FROM  ss7_sysindexes i, ss7_sysobjects o, "
          + "       ss7_sysusers u, ss7_syslogins l "
          + " WHERE o.\"XTYPE\" = 'U' "
          + "           AND   o.\"ID\" = i.\"ID\" "
          + "        AND   o.\"DB_ID\" = "
             + dbId + " "
          + " AND   i.\"KEYCNT\" > 0 "
          + " AND   o.\"UID\" = u.\"UID\" "
          + "   AND   u.\"SUID\" = l.\"SUID\" "
          + "      AND   u.\"DB_ID\" = "
          + dbId + " "
          + " AND   i.\"INDID\" >0 and i.\"INDID\" < 255 "); 
          stmt2 = con.prepareStatement( " SELECT * FROM ss7_sysobjects"
                  + " WHERE NAME = ?"
                  + " AND TYPE = 'K' AND DB_ID = " + dbId);
          while(rset.next()) {
            String iname = rset.getString(3);
            // indexes backing a key constraint are left in place
            stmt2.setString(1, iname);
            rset2 = stmt2.executeQuery();
            if(!rset2.next()) 
               removeIndex(con, rset.getInt(1), dbId, rset.getInt(2));
            rset2.close();
          }

           stmt2.close();    
           rset.close();
           
           stmt.close();
         }
    catch (SQLException e)  {
        try {  if (stmt != null) stmt.close(); } 
        catch (SQLException se) { }      
        try {  if (stmt2 != null) stmt2.close(); } 
        catch (SQLException se) { }      
          System.out.println("SQLServer7ServiceImpl.removeIndexes : "
                             +e.toString());
          throw e;
    }
  }
  

}
