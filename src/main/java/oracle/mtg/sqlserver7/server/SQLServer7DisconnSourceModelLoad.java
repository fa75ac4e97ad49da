/*
 * Loads a SQL Server 7 source model into repository tables from disconnected metadata files, and
 * can also empty that model again. loadSourceModel turns the File-keyed table it is given into
 * per-table DSML files through GenerateDSMLFormattedFiles, loads the master database first,
 * records the source database ids as project attributes, then loads every other database whose id
 * is found in SS7_SYSDATABASES, and finally builds indexes. Each per-table file is parsed into
 * rows by MetadataFileParser, and the rows are inserted one at a time through
 * GeneratePreparedStatement, using the column type array that populateTableTypes registered for
 * that table name. The fields m_DSMLTable, _dbXMLMetadataList, _currentDbId and _currentTableName
 * carry state from loadSourceModel into the private helpers. truncateSourceModel removes the
 * project's logs, index key store entries, source model rows, indexes and the single-instance
 * tables listed in MTG_SOURCE_LOAD.
 */
package oracle.mtg.sqlserver7.server;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.disconnectedModel.GenerateDSMLFormattedFiles;
import oracle.mtg.disconnectedModel.MetadataFileParser;
import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationSourceModelException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.Project;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.oracleModel.server.OracleDatatypeIdentifiers;
import oracle.mtg.sqlserver7.ui.SQLServer7CaptureWizard;
import oracle.mtg.util.io.FileUtils;

/**
 * ResConsts supplies the resource keys passed to res.getString, and OracleDatatypeIdentifiers
 * supplies the ORACLE_* type names used in the column type arrays. Fields hold state between the
 * steps of a load, so two loads running at once on one instance would overwrite each other's
 * current table name, database id and parsed rows.
 */
public class SQLServer7DisconnSourceModelLoad implements ResConsts, OracleDatatypeIdentifiers {

    //Resource bundle
    static ResourceBundle res = ResourceBundle.getBundle
				      ("oracle.mtg.sqlserver7.server.SQLServer7ServerRes");

    //instance variable
    private ServiceAccess m_serviceAccess;
    /**
     * The services are taken once from the ServiceAccess in the constructor and reused by every
     * method; none of them is replaced later.
     */
    private LoggingImpl m_logService;
    private DatabaseAccess m_dbAccess;
    private Project m_projectService;

    /**
     * Read from the project info in the constructor; if that read throws, it keeps the default 0.
     * truncateSourceModel uses it both to pick rows of MTG_SOURCE_LOAD and as the argument to the
     * source model's own truncate.
     */
    private int _dbType;
    /**
     * Maps each database metadata File to a Vector of per-table DSML Files. loadSourceModel
     * replaces it with the result of GenerateDSMLFormattedFiles, enumerates its keys, and
     * populateSourceModel fetches the Vector by the same File key.
     */
    private Hashtable _dbXMLMetadataList = new Hashtable();
    /**
     * Stays null until loadSourceModel assigns it; getDbFile and storeProjectDbInfo enumerate its
     * keys, so they can only run after that assignment.
     */
    private Hashtable m_DSMLTable = null;
    private Vector _insertValues = new Vector();
    /**
     * Unqualified name of the table file now being loaded; it is the lookup key for getTableTypes,
     * the table argument for the parser and the statement builder, and the name written to the row
     * logs.
     */
    private String _currentTableName = null;
    /**
     * Database id handed to MetadataFileParser; loadSourceModel sets it before each
     * populateSourceModel call, including to 0 for a database whose id was not found.
     */
    private int _currentDbId = 0;

    private boolean isStartOfCol = false;
    private boolean isEndOfCol = false;
    public String currValue = "";
    /**
     * Holds one Vector per parsed row of the current table file; it is replaced by the parser's
     * result for each file and emptied once that file's rows have been inserted.
     */
    private Vector _insertStatements = new Vector();
    /**
     * Keys are upper-case SS7_ table names and values are arrays of Oracle type names; filled once
     * by populateTableTypes in the constructor and only read afterwards.
     */
    private Hashtable m_tableTypes = new Hashtable();

    //sysColumns print size
    public static final int SYSCOLUMNS_PRINTFMT_COL = 23;

    /**
     * Construction wires the services, builds the table type map and reads the database type. A
     * failure reading project info is printed and swallowed, so construction still succeeds with
     * _dbType left at 0.
     */
    public SQLServer7DisconnSourceModelLoad (ServiceAccess serviceAccess) {
        m_serviceAccess = serviceAccess;
        m_logService = m_serviceAccess.getLoggingService ();
        m_dbAccess = m_serviceAccess.getDatabaseAccess () ;
        m_projectService = m_serviceAccess.getProjectService();
        // The type map has to be ready before any load, because populateSourceModel skips every
        // table for which getTableTypes returns null.
        populateTableTypes();
        try{
        	// The project's dbtype is kept for truncateSourceModel, which selects the tables to
        	// empty by this value.
        	_dbType = m_projectService.getProjectInfo().dbtype;
        }catch(Exception e){
        	
        	System.out.println("Exception :SQLServer7DisconnSourceModelLoad.constructor(): " + e.toString());
        	
        }
    }

    /**
     * Loads the source model from the disconnected metadata files.
     *
     */
    public void loadSourceModel(Hashtable DSMLTable) throws MigrationStopException,
                                         MigrationSourceModelException {
        //get objects
        new SQLServer7SourceModel(m_logService, m_serviceAccess);
        SQLServer7ServiceLocator.getServiceInstance(m_serviceAccess);

	//instantiation of capture wizard
	new SQLServer7CaptureWizard();

        // Saved before any helper runs, since getDbFile and storeProjectDbInfo read this field
        // rather than taking the table as an argument.
        m_DSMLTable = DSMLTable;

        //declare and initialize local variables
        Statement loginsStatement = null;

        Connection repConnection = null;

        // Order inside the try: cancellation check, repository connection, DSML file generation,
        // master database, project attributes, remaining databases, then indexes. A
        // MigrationStopException from any step is rethrown unchanged, while other
        // MigrationException and SQLException failures are wrapped in
        // MigrationSourceModelException.
        try {
            //check thread
            CancelOperation.isSet ();

            //get the project id
            m_projectService.getProjectId ();

            //get connection from repository conn
            //this will be the connection upon
            //which the source model meta-data will
            //be stored
            repConnection = m_dbAccess.getRepositoryConnection ();
            // This statement is never executed; it is only closed when the load ends.
            loginsStatement = repConnection.createStatement ();

            //Log entry
            _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_SOURCE_MODEL));

            //Generate DSML schema files from source model files.
            _dbXMLMetadataList= new GenerateDSMLFormattedFiles(m_DSMLTable, m_logService,SQLServer7Consts.END_OF_ROW,SQLServer7Consts.END_OF_COL)
            						.getDSMLFormattedFilesTable();

            //Log entry
            _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_MASTER_TABLES));

            // The master file is found by a case-insensitive name match against MASTER_DBNAME.
            // Without it the load throws MigrationStopException, which the first catch below turns
            // into closing the statement, releasing the connection and rethrowing, so no other
            // database is loaded.
            File masterFile = getDbFile(SQLServer7Consts.MASTER_DBNAME);
            // _currentDbId is set before populateSourceModel because the parser reads the field,
            // while the same id is also passed as the dbId argument for the inserts.
            if(masterFile != null) {
            	//id of the master database
            	_currentDbId = SQLServer7Consts.MASTER_DBID;
            	// Loading the master first fills the system tables that later steps query, because
            	// both storeProjectDbInfo and getDbId read SS7_SYSDATABASES on this same
            	// connection.
            	populateSourceModel(repConnection, masterFile, SQLServer7Consts.MASTER_DBID);

            	//Log entry
            	_writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADED_MASTER_TABLES));

            	// store master source database info. to mtg_projects table
            	storeProjectDbInfo(repConnection);
            }else
            	throw new MigrationStopException();

            // For all database metadata files, get the id for database in
            // database and populate source model accordingly
            Enumeration en = _dbXMLMetadataList.keys();
            // Hashtable key order is not defined, so the non-master databases load in no fixed
            // order; the master key is skipped here by name because it was loaded above.
            while(en.hasMoreElements()) {
                File dbFile = (File)en.nextElement();
                if(!dbFile.getName().equalsIgnoreCase(SQLServer7Consts.MASTER_DBNAME)) {
                   // The file name is looked up case-insensitively in SS7_SYSDATABASES. For
                   // example a file named pubs with a row NAME = 'PUBS', DBID = 5 yields 5, while
                   // a name with no row yields 0.
                   int dbId = getDbId(repConnection, dbFile.getName());
                   // The field is updated even when the id is 0; such a database is then skipped
                   // without a log entry and its files are not parsed.
                   _currentDbId = dbId;
                   if(dbId != 0) {
                        //Log entry
                        _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_SOURCE_MODEL_FOR) + dbFile.getName());

                        // A failure inside populateSourceModel surfaces as MigrationStopException,
                        // which ends the whole load, so databases after a failing one are not
                        // loaded.
                        populateSourceModel(repConnection, dbFile , dbId);

                        // One info line per loaded database, naming the file and the
                        // SOURCE_MODEL_LOADED text; the zero arguments and SCHEMA_OBJ_NONE match
                        // the other general log entries.
                        m_logService.writeInfoLog(dbFile.getName() + " " + res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL_LOADED),
                                                  0,
                                                  0,
	                                          0,
						  Logging.SCHEMA_OBJ_NONE,
	                                          0);
                  } //end if
                }//end if
           } //end while

            //create source model indices
            sourceModelIndexCreate(repConnection);

	    //Log entry
	    _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL_LOADED));

            // Reached only when every step succeeded; on the failure paths each catch below closes
            // the statement and releases the connection itself.
            loginsStatement.close();
            //release connection
            m_dbAccess.releaseRepositoryConnection (repConnection);

        }
        catch (MigrationStopException mstoe) {
            // A stop is reported to the caller as the same MigrationStopException, not wrapped,
            // after the statement is closed and the connection released.
            System.out.println("Exception :SQLServer7DisconnSourceModelLoad.loadSourceModel(): " + mstoe.toString());
            try {
                if (loginsStatement != null) loginsStatement.close();
            } catch (SQLException sqle3) {
                // A failure while closing the statement is printed and ignored so that the release
                // and rethrow below still run.
                System.out.println("Exception :SQLServer7DisconnSourceModelLoad.loadSourceModel(): " + mstoe.toString());
            }

            m_dbAccess.releaseRepositoryConnection (repConnection);
            throw mstoe;
        }
        catch (MigrationException me) {
            // Any other MigrationException is wrapped with the FAILED_TO_LOAD_SOURCE text followed
            // by the original exception's toString.
            System.out.println("Exception :SQLServer7DisconnSourceModelLoad.loadSourceModel(): " + me.toString());
            try {
                if (loginsStatement != null) loginsStatement.close();
            } catch (SQLException sqle3) {
                System.out.println("Exception :SQLServer7DisconnSourceModelLoad.loadSourceModel(): " + me.toString());
	    }

	    m_dbAccess.releaseRepositoryConnection (repConnection);
            // The original exception object is not chained; only its text is kept in the new
            // message.
            throw new MigrationSourceModelException (res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_LOAD_SOURCE) +
                                                     me.toString ());
        }
        catch (SQLException sqle) {
            // SQL failures from obtaining the connection, creating the statement or the helpers
            // that throw SQLException are wrapped with the FAILED_TO_LOAD_SOURCE text and the
            // driver message.
            System.out.println("Exception :SQLServer7DisconnSourceModelLoad.loadSourceModel(): " + sqle.toString());
            try {
                if (loginsStatement != null) loginsStatement.close();
            } catch (SQLException sqle2) {
                System.out.println("Exception :SQLServer7DisconnSourceModelLoad.loadSourceModel(): " + sqle.toString());
            }

            m_dbAccess.releaseRepositoryConnection (repConnection);
            throw new MigrationSourceModelException (res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_LOAD_SOURCE) +
	                                              sqle.getMessage ());
        }// end try catch block
    }

    /*
     * store Source database info such as DB id and DB name to mtg_projects table.
     */
   	private void storeProjectDbInfo(Connection srcConn) throws MigrationStopException {
		// Declared outside the loop so that the catch blocks can close whichever statement and
		// result set were opened last.
		ResultSet resultset=null;
		PreparedStatement statement = null;
   		try{
			// Enumerates the caller's original table rather than _dbXMLMetadataList; both are
			// keyed by File, but this one is the set passed into loadSourceModel.
			Enumeration en = m_DSMLTable.keys();
			while(en.hasMoreElements()) {
	   			File dbFile = (File)en.nextElement();
				String dbName = dbFile.getName();
	   			// The master database is excluded, so only user databases are recorded as
	   			// SOURCE_DATABASE attributes.
	   			if(!dbName.equalsIgnoreCase(SQLServer7Consts.MASTER_DBNAME)) {
		   			// A new statement is prepared for each database and closed once its rows are
		   			// read.
		   			statement=srcConn.prepareStatement(" SELECT NAME, DBID FROM SS7_SYSDATABASES " +
		   										   " WHERE UPPER(NAME) = ? ");
		   			// Upper-casing both sides makes the match case-insensitive, so a file named
		   			// Pubs matches a stored name of pubs.
		   			statement.setString(1, dbName.toUpperCase());
		   			resultset=statement.executeQuery();
		        	// Every matching row sets the SOURCE_DATABASE attribute for the project with
		        	// that row's DBID and NAME; a database with no row sets nothing and is not
		        	// reported.
		        	while(resultset.next()) {
		        		m_projectService.setAttribute(m_projectService.getProjectId(),
								  		 		  	  "SOURCE_DATABASE",
		        										 resultset.getInt(2), resultset.getString(1));
					}
					resultset.close();
					statement.close();
				}
	   		}
   			if(resultset!=null) resultset.close();
   			if(statement!=null) statement.close();
		} catch(SQLException ex) {
			System.out.println("Exception :SQLServer7DisconnSourceModelLoad.storeProjectDbInfo(): " + ex.toString());
			try {
				if(statement!=null) statement.close();
				if(resultset!=null) resultset.close();
			} catch (SQLException e) {
				System.out.println("Exception :SQLServer7DisconnSourceModelLoad.storeProjectDbInfo(): " + ex.toString());
				throw new MigrationStopException();
			}
			throw new MigrationStopException();
		} catch (MigrationBadIdException ex) {
			System.out.println("Exception :SQLServer7DisconnSourceModelLoad.storeProjectDbInfo(): " + ex.toString());
			try {
				if(statement!=null) statement.close();
				if(resultset!=null) resultset.close();
			} catch (SQLException e) {
				System.out.println("Exception :SQLServer7DisconnSourceModelLoad.storeProjectDbInfo(): " + e.toString());
				throw new MigrationStopException();
			}
			throw new MigrationStopException();
		} catch (MigrationSQLException ex) {
			System.out.println("Exception :SQLServer7DisconnSourceModelLoad.storeProjectDbInfo(): " + ex.toString());
			try {
				if(statement!=null) statement.close();
				if(resultset!=null) resultset.close();
			} catch (SQLException e) {
				System.out.println("Exception :SQLServer7DisconnSourceModelLoad.storeProjectDbInfo(): " + e.toString());
				throw new MigrationStopException();
			}
			throw new MigrationStopException();
		}
   	}

   	/*
   	 * Get a File type object from the hashtable with a given dbName
   	 */
   	private File getDbFile(String dbName){
	   	// Returns null when no key matches, and the caller treats null as a fatal stop. With two
	   	// keys differing only in case, whichever the enumeration reaches first is returned.
	   	File dbFile = null;
   		Enumeration en = m_DSMLTable.keys();
	   	while(en.hasMoreElements()) {
		   	File f = (File)en.nextElement();
		   	if(f.getName().equalsIgnoreCase(dbName)) {
		   		dbFile=f;
		   		break;
			}
		}
		return dbFile;
   	}

   	/*
   	 * Get db id from database table
   	 */
   	private int getDbId(Connection con, String dbName) throws SQLException {
		// The caller owns the connection; this method opens and closes only its own statement and
		// result set.
		ResultSet resultset=null;
		PreparedStatement statement=null;
		// Zero is returned when no row matches, and loadSourceModel uses 0 to mean skip; a failing
		// query reaches the caller.
		int dbId=0;
   		try{
	   		statement=con.prepareStatement
	   								  (" SELECT DBID FROM SS7_SYSDATABASES " +
	   								   " WHERE UPPER(NAME) = ? ");
	   		statement.setString(1, dbName.toUpperCase());
	   		resultset=statement.executeQuery();
	        // If several rows match, the loop leaves the last one read in dbId.
	        while(resultset.next()) {
	        	dbId=resultset.getInt(1);
			}
			resultset.close();
			statement.close();
		} catch(SQLException ex){
			// The statement is closed before the original SQLException is rethrown, and a failure
			// during that close is ignored so it cannot hide the first error.
			System.out.println("Exception :SQLServer7DisconnSourceModelLoad.getDbId(): " + ex.toString());
			try {
				if(statement!=null) statement.close();
			} catch (SQLException e) {
			}
			throw ex;
		}
		return dbId;
    }

   	/*
   	 * Insert values to DSML(metadata) tables.
   	 */
   	private void populateSourceModel(Connection con, File dbFile, int dbId) throws MigrationStopException
   	{

   		// Holds the text of the last built insert so the row error log can show it; it is declared
   		// outside the loops so the catch can read it.
   		String SQL_STATEMENT = "";
   		String[] tableTypes;
   		try {
	   		// If the File has no entry in the generated table, the null Vector throws here and the
	   		// catch at the end of the method turns that into MigrationStopException.
	   		Vector resultMdFileTables = (Vector)_dbXMLMetadataList.get(dbFile);
   			Enumeration en = resultMdFileTables.elements();
   			while(en.hasMoreElements()) {
   				File fileMdTable = (File)en.nextElement();
   				// The name derived from the file becomes the table key for the type lookup, the
   				// parser, the statement builder and the log messages.
   				_currentTableName = FileUtils.getUnqualifiedName(fileMdTable.getName());
   				// The parser reads _currentDbId, not dbId, so the field must be set before this
   				// call.
   				_insertStatements = (new MetadataFileParser(_currentDbId, fileToURL(fileMdTable),
   						  										 _currentTableName)).getInsertStatements();
   				// Parsing happens before this check, so a file whose table has no registered types
   				// is still parsed but then skipped with no insert and no log line; for example
   				// ss7_sysmembers matches and gets its three ORACLE_NUMBER types, an unlisted name
   				// gets null.
   				if((tableTypes = getTableTypes(_currentTableName)) == null){
   					continue;
   				}
   				m_logService.writeInfoLog(res.getString(ResConsts.LOADING) + " " + _currentTableName,
							  				 0,
							  				 0,
							  				 0,
							  				 Logging.SCHEMA_OBJ_NONE,
							  				 0);

   				// One variable is reused for each row so that the catch can close the statement of
   				// the row that failed.
   				PreparedStatement pstmtInsert = null;
				// Counters are per table file and restart at zero for each one.
				int successCount = 0, errorCount = 0;

				// Each element is one parsed row, and each row becomes its own insert; one failing
				// row is logged and the loop moves on to the next.
				for(int x=0; x<_insertStatements.size(); x++) {
					Vector vec = (Vector)_insertStatements.elementAt(x);

					try {
						// The builder receives the connection, the database id, the table's type
						// array, the table name and one row, and produces both a ready statement
						// and its text.
						GeneratePreparedStatement genPstmtInsert = new GeneratePreparedStatement(
															   con, dbId, tableTypes,
															   _currentTableName,
															   vec);

						pstmtInsert = genPstmtInsert.getPreparedStatement();
						// The text is taken before executing so that, if executeUpdate fails, the
						// error log shows the statement of the failing row.
						SQL_STATEMENT = genPstmtInsert.getInsertValues();

						pstmtInsert.executeUpdate();
			  			pstmtInsert.close();
			  			successCount ++;
			  		}
		  			catch (SQLException se) {
		  				// A row error is logged with the FAILED_TO_INSERT_ROW text, the table
		  				// name, the driver message and the statement text, and does not stop the
		  				// remaining rows.
		  				errorCount ++;
		  				m_logService.writeErrorLog(
		  								   res.getString(ResConsts.FAILED_TO_INSERT_ROW) + _currentTableName +
		  								   "; " + se.getMessage() + "; " + SQL_STATEMENT,
		  								   0, 2, Logging.SCHEMA_OBJ_TABLE, 0);
		  				try {
		  					if(pstmtInsert != null)
		  						pstmtInsert.close();
			  			}
						catch (SQLException e) {
						}
		  			}
				}

				// The summary reports only the successful count, for example 40 rows with 2
				// failures logs 40 followed by the ROWS_INSERTED_INTO text and the table name.
				m_logService.writeSummaryLog(successCount + res.getString(ResConsts.ROWS_INSERTED_INTO) + _currentTableName,
                                 					 0, 2, Logging.SCHEMA_OBJ_TABLE, 0);
   				// Emptying the parsed rows releases them before the next file is parsed into the
   				// field.
   				_insertStatements.removeAllElements();
   			}
    	} catch (Exception ex){
			System.out.println("Exception :SQLServer7DisconnSourceModelLoad.populateSourceModel(): " + ex.toString());
   			throw new MigrationStopException();
		}
   	}

   	/*
   	 * Get Oracle type names for a given SQLServer table
   	 */
        private String[] getTableTypes(String table) {
   		// A linear scan comparing each key case-insensitively with the table name; null is
   		// returned when nothing matches, which makes populateSourceModel skip the table.
   		String[] returnTypes=null;
   		Enumeration en = m_tableTypes.keys();
   		while(en.hasMoreElements()) {
   			String keyName=(String)en.nextElement();
   	   		if(table.equalsIgnoreCase(keyName)){
   	   			// The keys are stored in upper case, so upper-casing the matched key fetches the
   	   			// same entry; for example a table named ss7_sysdatabases matches SS7_SYSDATABASES
   	   			// and returns its array.
   	   			returnTypes = (String[])m_tableTypes.get(keyName.toUpperCase());
   	   			break;
  			}
	  	}
   		return returnTypes;
   	}

   	/*
   	 * Get and store array of Oracle type names for all SQLServer tables
   	 */
   	private void populateTableTypes(){
        // Each array is a positional list of Oracle type names that is handed unchanged to
        // GeneratePreparedStatement with every row of the matching table, so reordering or
        // resizing one affects each insert into that table.
        String[] t_syslogin = {
            				  ORACLE_NUMBER    ,
                                   	  ORACLE_NUMBER    ,
                                   	  ORACLE_RAW	   ,
                                   	  ORACLE_NUMBER    ,
                                   	  ORACLE_DATE   ,
                                   	  ORACLE_DATE   ,
                                   	  ORACLE_DATE   ,
                                   	  ORACLE_NUMBER   ,
                                   	  ORACLE_NUMBER   ,
                                   	  ORACLE_NUMBER   ,
                                   	  ORACLE_NUMBER   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_VARCHAR2	   ,
                                   	  ORACLE_VARCHAR2	   ,
                                   	  ORACLE_VARCHAR2	   ,
                                   	  ORACLE_VARCHAR2	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_NUMBER	   ,
                                   	  ORACLE_VARCHAR2
                                    };


        String[] t_sysdatabases = {   ORACLE_NUMBER   ,
                                   	  ORACLE_VARCHAR2 ,
                                   	  ORACLE_NUMBER   ,
                                   	  ORACLE_RAW	   ,
                                   	  ORACLE_NUMBER   ,
                                   	  ORACLE_NUMBER   ,
                                   	  ORACLE_NUMBER   ,
                                   	  ORACLE_DATE   ,
                                   	  ORACLE_DATE   ,
                                   	  ORACLE_NUMBER   ,
                                   	  ORACLE_NUMBER   ,
                                   	  ORACLE_VARCHAR2 ,
                                   	  ORACLE_NUMBER   ,
                                   	  ORACLE_NUMBER
                                    };

        String[] t_sysusers = {
            					  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_VARCHAR2  ,
                                  ORACLE_RAW	   ,
                  	  	  	  	  ORACLE_LONG_RAW  ,
                 	      		  ORACLE_DATE   ,
                                  ORACLE_DATE   ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_RAW	   ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_VARCHAR2  ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER
                                 };

        String[] t_syspermissions  = {
        							 ORACLE_NUMBER   ,
                                  	 ORACLE_NUMBER   ,
                                  	 ORACLE_NUMBER   ,
                                  	 ORACLE_NUMBER   ,
                                  	 ORACLE_NUMBER   ,
                                  	 ORACLE_NUMBER   ,
                                  	 ORACLE_RAW	   ,
                                  	 ORACLE_RAW	   ,
                                  	 ORACLE_RAW	   ,
                                  	 ORACLE_RAW	   ,
                                  	 ORACLE_RAW	   ,
                                  	 ORACLE_RAW
                                   };

        String[] t_sysprotects = {
        						  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_RAW	   ,
                                  ORACLE_NUMBER
                                 };

        String[] t_sysobjects  = {
        						 ORACLE_NUMBER   ,
                                 ORACLE_VARCHAR2 ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_CHAR	  ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_DATE   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_CHAR	  ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_DATE   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER
                                 };

        String[] t_syscolumns  = {
        						 ORACLE_NUMBER   ,
                                 ORACLE_VARCHAR2 ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_RAW	   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_VARCHAR2 ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER
                                 };

        String[] t_systypes = {   ORACLE_NUMBER   ,
                                  ORACLE_VARCHAR2 ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_VARCHAR2 ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER
                                 };

        String[] t_sysindexes  = {
        						 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_RAW	  ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_RAW	  ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_RAW	  ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_RAW	  ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_RAW	  ,
                                 ORACLE_VARCHAR2 ,
                                 ORACLE_BLOB	  ,
                                 ORACLE_NUMBER   ,
                                 ORACLE_NUMBER
                                };

        String[] t_sysindexkeys  = {
        							ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER
                                   };

        String[] t_sysreferences  = {
        							ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_RAW	  ,
                                    ORACLE_RAW	  ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER   ,
                                    ORACLE_NUMBER
                                   };

        String[] t_sysconstraints  = {
        							 ORACLE_NUMBER   ,
                                     ORACLE_NUMBER   ,
                                     ORACLE_NUMBER   ,
                                     ORACLE_NUMBER   ,
                                     ORACLE_NUMBER   ,
                                     ORACLE_NUMBER   ,
                                     ORACLE_NUMBER   ,
                                     ORACLE_NUMBER
                                    };

        String[] t_syscomments  = {
        						  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_CLOB	   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_NUMBER   ,
                                  ORACLE_LONG
                                 };

        String[] t_sysfiles   = {
        						ORACLE_NUMBER    ,
                                ORACLE_NUMBER    ,
                                ORACLE_NUMBER    ,
                                ORACLE_NUMBER    ,
                                ORACLE_NUMBER    ,
                                ORACLE_NUMBER    ,
                                ORACLE_NUMBER    ,
                                ORACLE_NUMBER    ,
                                ORACLE_VARCHAR2  ,
                                ORACLE_VARCHAR2
                               };

        String[] t_sysmembers    = {
        						  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER    ,
                                  ORACLE_NUMBER
                                 };

        String[] t_sysforeignkeys = {
        						   ORACLE_NUMBER    ,
                                   ORACLE_NUMBER    ,
                                   ORACLE_NUMBER    ,
                                   ORACLE_NUMBER    ,
                                   ORACLE_NUMBER    ,
                                   ORACLE_NUMBER    ,
                                   ORACLE_NUMBER
                                  };

        // The keys are the table names that getTableTypes matches against; a table file whose name
        // is not listed here is parsed but never inserted.
        m_tableTypes.put("SS7_SYSLOGINS",t_syslogin);
        m_tableTypes.put("SS7_SYSDATABASES",t_sysdatabases);
        m_tableTypes.put("SS7_SYSUSERS",t_sysusers);
        m_tableTypes.put("SS7_SYSPERMISSIONS",t_syspermissions);
        m_tableTypes.put("SS7_SYSPROTECTS",t_sysprotects);
        m_tableTypes.put("SS7_SYSOBJECTS",t_sysobjects);
        m_tableTypes.put("SS7_SYSCOLUMNS",t_syscolumns);
        m_tableTypes.put("SS7_SYSTYPES",t_systypes);
        m_tableTypes.put("SS7_SYSINDEXES",t_sysindexes);
        m_tableTypes.put("SS7_SYSINDEXKEYS",t_sysindexkeys);
        m_tableTypes.put("SS7_SYSREFERENCES",t_sysreferences);
        m_tableTypes.put("SS7_SYSCONSTRAINTS",t_sysconstraints);
        m_tableTypes.put("SS7_SYSCOMMENTS",t_syscomments);
        m_tableTypes.put("SS7_SYSFILES",t_sysfiles);
        m_tableTypes.put("SS7_SYSMEMBERS",t_sysmembers);
        m_tableTypes.put("SS7_SYSFOREIGNKEYS",t_sysforeignkeys);
  }

  /*
   * Convert XML File to URL format
   */
   private static URL fileToURL(File f) {
   	// The absolute path is turned into a file URL by hand. For example C:\meta\pubs.xml becomes
   	// C:/meta/pubs.xml, then /C:/meta/pubs.xml, giving file:/C:/meta/pubs.xml, while a path that
   	// already starts with a slash is left unchanged.
   	String osPath = f.getAbsolutePath();
  	String fs = System.getProperty("file.separator");
  	// Replacement is done only for a single-character separator, because String.replace here swaps
  	// one char for another.
  	if (fs != null && fs.length() == 1) {
    	osPath = osPath.replace(fs.charAt(0),'/');
  	}
  	// A leading slash is added only when one is missing, so that the path part of the URL is
  	// absolute.
  	if (osPath.length() > 0 && osPath.charAt(0) != '/') {
    	osPath = '/' + osPath;
  	}
  	try {
    	return new URL("file",null,osPath);
  	} catch (MalformedURLException e) {
  		System.out.println("Exception :SQLServer7DisconnSourceModelLoad.fileToURL(): " + e.toString());
    	// Error is unchecked and is not an Exception, so the catch in populateSourceModel does not
    	// convert it into MigrationStopException.
    	throw new Error("Unexpected MalformedURLException");
  	}
  }


  /**
   * Used to create source model indexes
   *
   * @param repCon is the repository connection to the extracted
   *        metamodel is made.
   */
  private void sourceModelIndexCreate(Connection repCon) {

      // Builds the full list of CREATE INDEX statements first and then runs them one by one on a
      // single statement. These index names are the ones sourceModelIndexDrop removes during a
      // truncate, so adding an index here needs a matching drop there.
      Statement crtStmt = null;
      String createIndexSQL = "";
      Vector createVect = new Vector();

      try {
          createVect.addElement("CREATE INDEX SS7_syslogins_sid on SS7_syslogins (\"SID\")");
          createVect.addElement("CREATE INDEX SS7_sysdatabases_db_id on SS7_sysdatabases (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_sysdatabases_name on SS7_sysdatabases (\"NAME\")");

          createVect.addElement("CREATE INDEX SS7_sysdatabases_dbid on SS7_sysdatabases (\"DBID\")");
          createVect.addElement("CREATE INDEX SS7_sysusers_uid on SS7_sysusers (\"UID\")");
          createVect.addElement("CREATE INDEX SS7_sysusers_suid on SS7_sysusers (\"SUID\")");
          createVect.addElement("CREATE INDEX SS7_sysusers_gid on SS7_sysusers (\"GID\")");
          createVect.addElement("CREATE INDEX SS7_sysusers_db_id on SS7_sysusers (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_permissions_db_id on SS7_syspermissions (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_permissions_id on SS7_syspermissions (\"ID\")");
          createVect.addElement("CREATE INDEX SS7_sysprotects_db_id on SS7_sysprotects (DB_ID)");
          createVect.addElement("CREATE INDEX SS7_sysprotects_id on SS7_sysprotects (\"ID\")");
          createVect.addElement("CREATE INDEX SS7_sysprotects_uid on SS7_sysprotects (\"UID\")");
          createVect.addElement("CREATE INDEX SS7_sysprotects_action on SS7_sysprotects (\"ACTION\")");
          createVect.addElement("CREATE INDEX SS7_sysprotects_protecttype on SS7_sysprotects (\"PROTECTTYPE\")");
          createVect.addElement("CREATE INDEX SS7_sysobj_db_id on SS7_sysobjects (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_sysobj_id on SS7_sysobjects (\"ID\")");
          createVect.addElement("CREATE INDEX SS7_sysobj_name on SS7_sysobjects (\"NAME\")");
          createVect.addElement("CREATE INDEX SS7_sysobj_xtype on SS7_sysobjects (\"XTYPE\")");
          createVect.addElement("CREATE INDEX SS7_sysobj_uid on SS7_sysobjects (\"UID\")");
          createVect.addElement("CREATE INDEX SS7_syscol_id on SS7_syscolumns (\"ID\")");
          createVect.addElement("CREATE INDEX SS7_syscol_db_id on SS7_syscolumns (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_systypes_xutype on SS7_systypes (\"XUSERTYPE\")");
          createVect.addElement("CREATE INDEX SS7_systypes_db_id on SS7_systypes (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_systypes_name on SS7_systypes (\"NAME\")");
          createVect.addElement("CREATE INDEX SS7_sysindex_db_id on SS7_sysindexes (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_sysindex_id on SS7_sysindexes (\"ID\")");
          createVect.addElement("CREATE INDEX SS7_sysindex_indid on SS7_sysindexes (\"INDID\")");
          createVect.addElement("CREATE INDEX SS7_sysindexkeys_db_id on SS7_sysindexkeys (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_sysindexkeys_id on SS7_sysindexkeys (\"ID\")");
          createVect.addElement("CREATE INDEX SS7_sysindexkeys_indid on SS7_sysindexkeys (\"INDID\")");
          createVect.addElement("CREATE INDEX SS7_sysreferences_rkeyid on SS7_sysreferences (\"RKEYID\")");
          createVect.addElement("CREATE INDEX SS7_sysreferences_Fkeyid on SS7_sysreferences (\"FKEYID\")");
          createVect.addElement("CREATE INDEX SS7_sysreferences_constid on SS7_sysreferences (\"CONSTID\")");
          createVect.addElement("CREATE INDEX SS7_sysreferences_db_id on SS7_sysreferences (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_sysconstraints_constid on SS7_sysconstraints (\"CONSTID\")");
          createVect.addElement("CREATE INDEX SS7_sysconstraints_db_id on SS7_sysconstraints (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_sysconstraints_id on SS7_sysconstraints (\"ID\")");
          createVect.addElement("CREATE INDEX SS7_syscomments_dbid on SS7_syscomments (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_syscomments_id on SS7_syscomments (\"ID\")");
          createVect.addElement("CREATE INDEX SS7_syscomments_colid on SS7_syscomments (\"COLID\")");
          createVect.addElement("CREATE INDEX SS7_sysfiles_db_id on SS7_sysfiles (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_sysfiles_fileid on SS7_sysfiles (\"FILEID\")");
          createVect.addElement("CREATE INDEX SS7_sysmembers_db_id on SS7_sysmembers (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_sysmembers_memberuid on SS7_sysmembers (\"MEMBERUID\")");
          createVect.addElement("CREATE INDEX SS7_sysmembers_groupuid on SS7_sysmembers (\"GROUPUID\")");
          createVect.addElement("CREATE INDEX SS7_sysforeignkeys_db_id on SS7_sysforeignkeys (\"DB_ID\")");
          createVect.addElement("CREATE INDEX SS7_sysforeignkeys_constid on SS7_sysforeignkeys (\"CONSTID\")");
          createVect.addElement("CREATE INDEX SS7_sysforeignkeys_fkeyid on SS7_sysforeignkeys (\"FKEYID\")");
          createVect.addElement("CREATE INDEX SS7_sysforeignkeys_rkeyid on SS7_sysforeignkeys (\"RKEYID\")");
          // The statement is created only after the list is built; if creating it fails, the outer
          // catch prints the error and returns, so index creation never fails the load.
          crtStmt = repCon.createStatement();

          Enumeration en = createVect.elements();
          // Each statement runs on its own; a failing CREATE INDEX is printed and the loop
          // continues with the next one.
          while(en.hasMoreElements()){
              createIndexSQL = (String)en.nextElement();
              try{
                   crtStmt.execute(createIndexSQL);
              }catch(SQLException sqle){
                   System.out.println("Exception :SQLServer7DisconnSourceModelLoad.sourceModelIndexCreate(): "
                   		+ en.toString());
              }
          }
          // The statement is closed and the list emptied only after every entry has been tried.
          crtStmt.close();
          createVect.removeAllElements();
      }
      catch (SQLException sqle) {
          // The outer failure is printed and swallowed after closing the statement, so the caller
          // continues as if indexing had succeeded.
          System.out.println("Exception :SQLServer7DisconnSourceModelLoad.sourceModelIndexCreate(): " + sqle.toString());
          try {
              if (crtStmt != null) {
                  crtStmt.close();
              }
          }
          catch (SQLException e) { }

          System.out.println("Exception :SQLServer7DisconnSourceModelLoad.sourceModelIndexCreate(): " + sqle.toString());
      }
  }


    /**
     * Logs information to Logging service
     *
     */
    private void _writeLoadingLog (String msg) {
	// Writes an info entry with zero ids and SCHEMA_OBJ_NONE, the same shape as the explicit
	// writeInfoLog calls in loadSourceModel.
	m_logService.writeInfoLog (msg,
				   0,
				   0,
				   0,
				   Logging.SCHEMA_OBJ_NONE,
				   0);
    }

    /**
     * Truncate an existing SQLServerMetadata retrieved metadata.
     *
     * @param dsmlTable dsmlTable
     * @exception MigrationSourceModelException if metadata
     * truncation fails
     */
    public void truncateSourceModel(Hashtable dsmlTable) throws MigrationSourceModelException
    {
	//instantiate objects
	SQLServer7SourceModel srcModel = new SQLServer7SourceModel(m_logService, m_serviceAccess, m_dbAccess.isRepositoryOLite());
	// If the project id cannot be read, the truncate fails before any log is deleted.
	int projectId = 0;
	// Two statements are used below because running the truncates on the statement that produced
	// the open ResultSet would close that ResultSet under JDBC rules.
	Statement loginsStatement = null;
	Statement srcStatement = null;
	Connection repConnection = null;

	// The project id is needed both to delete the project's logs and, through the services, to
	// scope the truncation.
	try{
		//get the project ID
		projectId = m_projectService.getProjectId ();
	}catch(MigrationBadIdException me){
		System.out.println("EXCEPTION : SQLServer7DisconnSourceModelLoad. "+
						   "truncateSourceModel()" + me.toString());
		throw new MigrationSourceModelException (
				 res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_TRUNCATE) +
				 me.getMessage ());
	}

	try {
	    //get a connection from repository connection
	    //this will be the connection upon
	    //which the source model meta-data will
	    //be stored
	    repConnection = m_dbAccess.getRepositoryConnection ();
	    //delete all the contents of the logging table.
	    m_logService.deleteCapturePhaseLogs(projectId);
	    // The capture, create and migration phase logs are deleted for this project before any
	    // model data is touched.
	    m_logService.deleteCreatePhaseLogs(projectId);
	    m_logService.deleteMigrationPhaseLogs(projectId);

	    // Ids are looked up in SS7_SYSDATABASES here, ahead of the truncation calls below, because
	    // those lookups read that table. A name with no row yields 0, which is still passed to the
	    // index key store.
	    Enumeration en  = dsmlTable.keys();
	    while(en.hasMoreElements()){
	    	File dbFile = (File)en.nextElement();
	    	int dbid = getDbId(repConnection, dbFile.getName());
	    	// Called once per key of the given table, the master database's file included.
	    	SQLServer7IndexKeyStore.truncate(repConnection, dbid);
	    }

	    //truncate all source model contents
	    srcModel.truncateSourceModel(repConnection, _dbType);

	    // Indexes are dropped after the source model rows are truncated; loadSourceModel creates
	    // them again after its inserts.
	    sourceModelIndexDrop(repConnection);

            //Log entry
            m_logService.writeInfoLog(res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL),
                                      0,
                                      0,
	                              0,
			              Logging.SCHEMA_OBJ_NONE,
	                              0);
	    loginsStatement = repConnection.createStatement();
	    srcStatement = repConnection.createStatement();
	    // On an OLite repository rows are removed with delete from, otherwise with truncate table;
	    // the chosen prefix is joined directly with each table name.
	    String truncateStmt = (m_dbAccess.isRepositoryOLite()==true) ?
	    						"delete from " : 
	    						"truncate table ";
	    
	    // Selects the tables for this database type that are marked as not multiple. With _dbType
	    // 3 the query ends in DB_TYPE = 3 AND MULTIPLE = 'N', and a returned name X becomes
	    // truncate table X, or delete from X on OLite.
	    ResultSet rslt = loginsStatement.executeQuery(
				"SELECT ORACLE_SYS_TABLE FROM MTG_SOURCE_LOAD WHERE DB_TYPE = " + _dbType +
				" AND MULTIPLE = 'N'");
	    
	    // Each listed table is emptied in turn; the first failing statement jumps to the
	    // SQLException catch, leaving later tables untouched.
	    while(rslt.next()){
	    	srcStatement.executeUpdate(truncateStmt + 
	    									 rslt.getString(1));
	    }
	    rslt.close();
	    srcStatement.close();
	    loginsStatement.close();
	    
            //Log entry
            _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.TRUNCATED_MASTER_TABLES));
            _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL));
	    // Released here on success and in each catch on failure.
	    m_dbAccess.releaseRepositoryConnection (repConnection);

	} catch (SQLException sqlex){
	    try {
	    	if (loginsStatement != null) loginsStatement.close();
	    	if (srcStatement != null) srcStatement.close();
	    } catch (SQLException e) {
	    }
	    m_dbAccess.releaseRepositoryConnection (repConnection);
	    System.out.println("EXCEPTION :SQLServer7DisconnSourceModelLoad."+
	    							"truncateSourceModel "+
								sqlex.toString());
	    throw new MigrationSourceModelException (
				 res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_TRUNCATE) +
				 sqlex.getMessage ());
	} catch (MigrationSQLException msqlex){
		m_dbAccess.releaseRepositoryConnection (repConnection);
		System.out.println("EXCEPTION :SQLServer7DisconnSourceModelLoad."+
	    										"truncateSourceModel "+
											msqlex.toString());
	    throw new MigrationSourceModelException (
					 res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_TRUNCATE) +
					 msqlex.getMessage ());
	} //end catch block
    } //end truncateSourceModel

    /**
     * Drop source model indexes
     *
     * @param repCon is the repository connection to the extracted
     *        metamodel is made.
     */
    private void sourceModelIndexDrop(Connection repCon) {
      // Drops the indexes that sourceModelIndexCreate builds, one DROP INDEX per name, so that a
      // following load can create them again.
      Statement dropStmt = null;
      String dropIndexSQL = "";
      Vector dropVect = new Vector();
      try {
      	// Unlike the create method, the statement is created before the list, so a failure here
      	// skips every drop and goes straight to the outer catch.
      	dropStmt = repCon.createStatement();
      	dropVect.addElement("DROP INDEX SS7_syslogins_sid");
        dropVect.addElement("DROP INDEX SS7_sysdatabases_db_id");
        dropVect.addElement("DROP INDEX SS7_sysdatabases_name");
        dropVect.addElement("DROP INDEX SS7_sysdatabases_dbid");
        dropVect.addElement("DROP INDEX SS7_sysusers_uid");
        dropVect.addElement("DROP INDEX SS7_sysusers_suid");
        dropVect.addElement("DROP INDEX SS7_sysusers_gid");
        dropVect.addElement("DROP INDEX SS7_sysusers_db_id");
        dropVect.addElement("DROP INDEX SS7_permissions_db_id");
        dropVect.addElement("DROP INDEX SS7_permissions_id");
        dropVect.addElement("DROP INDEX SS7_sysprotects_db_id");
        dropVect.addElement("DROP INDEX SS7_sysprotects_id");
        dropVect.addElement("DROP INDEX SS7_sysprotects_uid");
        dropVect.addElement("DROP INDEX SS7_sysprotects_action");
        dropVect.addElement("DROP INDEX SS7_sysprotects_protecttype");
        dropVect.addElement("DROP INDEX SS7_sysobj_db_id");
        dropVect.addElement("DROP INDEX SS7_sysobj_id");
        dropVect.addElement("DROP INDEX SS7_sysobj_xtype");
        dropVect.addElement("DROP INDEX SS7_sysobj_name");
        dropVect.addElement("DROP INDEX SS7_sysobj_uid");
        dropVect.addElement("DROP INDEX SS7_syscol_id");
        dropVect.addElement("DROP INDEX SS7_syscol_db_id");
        dropVect.addElement("DROP INDEX SS7_systypes_xutype");
        dropVect.addElement("DROP INDEX SS7_systypes_db_id");
        dropVect.addElement("DROP INDEX SS7_systypes_name");
        dropVect.addElement("DROP INDEX SS7_sysindex_db_id");
        dropVect.addElement("DROP INDEX SS7_sysindex_id");
        dropVect.addElement("DROP INDEX SS7_sysindex_indid");
        dropVect.addElement("DROP INDEX SS7_sysindexkeys_db_id");
        dropVect.addElement("DROP INDEX SS7_sysindexkeys_id");
        dropVect.addElement("DROP INDEX SS7_sysindexkeys_indid");
        dropVect.addElement("DROP INDEX SS7_sysreferences_rkeyid");
        dropVect.addElement("DROP INDEX SS7_sysreferences_fkeyid");
        dropVect.addElement("DROP INDEX SS7_sysreferences_constid");
        dropVect.addElement("DROP INDEX SS7_sysreferences_db_id");
        dropVect.addElement("DROP INDEX SS7_sysconstraints_constid");
        dropVect.addElement("DROP INDEX SS7_sysconstraints_db_id");
        dropVect.addElement("DROP INDEX SS7_sysconstraints_id");
        dropVect.addElement("DROP INDEX SS7_syscomments_dbid");
        dropVect.addElement("DROP INDEX SS7_syscomments_id");
        dropVect.addElement("DROP INDEX SS7_syscomments_colid");
        dropVect.addElement("DROP INDEX SS7_sysfiles_db_id");
        dropVect.addElement("DROP INDEX SS7_sysfiles_fileid");
        dropVect.addElement("DROP INDEX SS7_sysmembers_db_id");
        dropVect.addElement("DROP INDEX SS7_sysmembers_memberuid");
        dropVect.addElement("DROP INDEX SS7_sysmembers_groupuid");
        dropVect.addElement("DROP INDEX SS7_sysforeignkeys_db_id");
        dropVect.addElement("DROP INDEX SS7_sysforeignkeys_constid");
        dropVect.addElement("DROP INDEX SS7_sysforeignkeys_fkeyid");
        dropVect.addElement("DROP INDEX SS7_sysforeignkeys_rkeyid");
        Enumeration en = dropVect.elements();
          // Each drop runs on its own and a failure, such as an index that was never created, is
          // printed and the loop moves on.
          while(en.hasMoreElements()){
      	  dropIndexSQL = (String)en.nextElement();
      	  try{
      	    dropStmt.execute(dropIndexSQL);
      	  }catch(SQLException sqle){
      	    System.out.println(sqle.toString());
      	  }
        }
        // The statement is closed and the list emptied only after every drop has been tried.
        dropStmt.close();
        dropVect.removeAllElements();
     }catch (SQLException sqle) {
     		System.out.println("Exception :SQLServer7DisconnSourceModelLoad.sourceModelIndexDrop(): " + sqle.toString());
     		try {
     			if (dropStmt != null)
     				dropStmt.close();
     		}catch (SQLException e) {
     			System.out.println("Exception :SQLServer7DisconnSourceModelLoad.sourceModelIndexDrop(): " + sqle.toString());
     		}
     		System.out.println("EXCEPTION :SQLServer7DisconnSourceModelLoad."+
							"sourceModelIndexDrop "+
							sqle.toString());
      }
    }
}
