/*
 * Loads SQL Server 7 catalog metadata into the repository's source-model tables, and empties those
 * tables again. Both operations are driven by MTG_SOURCE_LOAD rows for the project's database
 * type. Loading handles the MULTIPLE = 'N' rows once, under the master database id. It then
 * handles the MULTIPLE = 'Y' rows once for each chosen database, prefixing each source table with
 * that database's name. Truncation deletes the project's phase logs, clears the model and key
 * store, drops the ss7_ lookup indexes and empties the master tables. Loading rebuilds those
 * indexes at its end, so a truncate followed by a load leaves them in place.
 */
package oracle.mtg.sqlserver7.server;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationSourceModelException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.Project;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationServer.SourceModelTable;
import oracle.mtg.sqlserver7.ui.SQLServer7CaptureWizard;

/**
 * One instance serves one ServiceAccess. The services and the database type are fixed in the
 * constructor, and each load or truncate takes and returns its own repository connection.
 */
public class SQLServer7SourceModelLoad implements ResConsts {
   private ServiceAccess           m_serviceAccess;// ServiceAccess Object
   /**
    * Shared by all instances and loaded when the class is first initialised. Every log line and
    * exception message in this class takes its text from this bundle by key.
    */
   static ResourceBundle           res                 = ResourceBundle.getBundle("oracle.mtg.sqlserver7.server.SQLServer7ServerRes");
   private LoggingImpl             m_logService        = null;
   private DatabaseAccess          m_dbAccess          = null;
   private Project                 m_projectService    = null;
   /**
    * Database type of the current project. It filters every MTG_SOURCE_LOAD query and is passed on
    * to the source model, and it stays 0 if the constructor could not read the project info.
    */
   private int                     _dbType;

   // Constructors
   /**
    * Constructor : initialising member variables
    * 
    * @param p_sa ServiceAccess related to SQLServer7 plugin
    */
   public SQLServer7SourceModelLoad(ServiceAccess p_sa) {
      m_serviceAccess = p_sa;
      m_logService = m_serviceAccess.getLoggingService();
      m_dbAccess = m_serviceAccess.getDatabaseAccess();
      m_projectService = m_serviceAccess.getProjectService();
      try {
         // A failure here is only printed, so construction goes on with _dbType left at 0. Later
         // queries then match only rows with DB_TYPE 0.
         _dbType = m_projectService.getProjectInfo().dbtype;
      } catch (Exception e) {
         System.out.println("SQLServer7SourceModelLoad.constructor(): " + e.toString());
      }
   }

   /**
    * Wraps one database in a one-element array so it takes the same path as a multi-database load,
    * including the master-table step.
    */
   public void loadSourceModel(Attribute p_instance) throws MigrationStopException, MigrationSourceModelException {
      Attribute[] instances = new Attribute[1];
      instances[0] = p_instance;
      loadSourceModel(instances);
   }

   /**
    * Main method to connect the source database,retrieve matadata and load them into repository.
    * 
    * @param p_instances Attribute array of databases
    * @throws MigrationStopException
    * @throws MigrationSourceModelException
    */
   public void loadSourceModel(Attribute[] p_instances) throws MigrationStopException,
      MigrationSourceModelException {
      // Created per call. The same source model and wizard serve the master load and every
      // database load.
      SQLServer7SourceModel srcModel = new SQLServer7SourceModel(m_logService, m_serviceAccess);
      SQLServer7ServiceImpl sqlSvrObj = SQLServer7ServiceLocator.getServiceInstance(m_serviceAccess);
      SQLServer7CaptureWizard wizardObj = new SQLServer7CaptureWizard();
      Statement repStmt = null, repMultiStmt = null;
      Connection repConn = null, srcConn = null;
      ResultSet repRset = null;

      // A null array fails here, before any connection is taken. An empty array still loads the
      // master tables and rebuilds the indexes, but loads no database.
      int gCount = p_instances.length;
      // Cancellation is polled before each step and inside each loop. A MigrationStopException
      // from this block is caught below, where the statements and both connections are released
      // and the same exception is rethrown without wrapping.
      try {

         // Check for capture process cancellation
         CancelOperation.isSet();

         m_projectService.getProjectId();

         // Get a repository connection.
         repConn = m_dbAccess.getRepositoryConnection();
         // Get Source Connection
         srcConn = sqlSvrObj.getSourceConnection();

         // One statement serves every MTG_SOURCE_LOAD query in this method. Each ResultSet is
         // closed before the next query runs on it.
         repStmt = repConn.createStatement();
         // Reused list of source/Oracle table pairs. It is emptied after each populateSourceModel
         // call, so one load's tables are never carried into the next.
         Vector vec = new Vector();

         // loading master tables and also logins
         repRset = repStmt
            .executeQuery("SELECT SOURCE_SYS_TABLE, ORACLE_SYS_TABLE "
               + " FROM MTG_SOURCE_LOAD WHERE DB_TYPE = " + _dbType + " AND MULTIPLE = 'N'");

         // Rows with MULTIPLE = 'N' are server-wide tables, and their source names are used as
         // stored, with no database prefix.
         while (repRset.next()) {
            // Check for capture process cancellation
            CancelOperation.isSet();

            String sTab = repRset.getString("SOURCE_SYS_TABLE");
            String oTab = repRset.getString("ORACLE_SYS_TABLE");

            vec.addElement(new SourceModelTable(sTab, oTab));
         }
         repRset.close();

         _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_SOURCE_MODEL));
         // only master tables are created and populated at this point
         _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_MASTER_TABLES));
         // Uses MASTER_DBID as the database id and runs before the loop, so every per-database
         // load starts after the master tables are filled.
         srcModel.populateSourceModel(wizardObj, _dbType, SQLServer7Consts.MASTER_DBID, vec);
         vec.removeAllElements();
         _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADED_MASTER_TABLES));

         // Each Attribute supplies the database name in value and its id in id. The id is passed
         // to populateSourceModel for that database's load.
         for (int i = 0; i < gCount; i++) {
            // Check for capture process cancellation
            CancelOperation.isSet();

            String database = p_instances[i].value;
            int dbId = p_instances[i].id;
            // The same query is re-run for each database because the source names are rebuilt with
            // that database's prefix. Rows with MULTIPLE = 'Y' are thus loaded once per database.
            repRset = repStmt
               .executeQuery("SELECT SOURCE_SYS_TABLE, ORACLE_SYS_TABLE "
                  + " FROM MTG_SOURCE_LOAD WHERE DB_TYPE = " + _dbType + " AND MULTIPLE = 'Y' ");
            while (repRset.next()) {
               // Builds a SQL Server three-part name with an empty owner part, which resolves to
               // the default owner. For database pubs and source table sysobjects the name becomes
               // pubs..sysobjects.
               String sTab = database + ".." + repRset.getString("SOURCE_SYS_TABLE");
               String oTab = repRset.getString("ORACLE_SYS_TABLE");

               vec.addElement(new SourceModelTable(sTab, oTab));
            }
            repRset.close();
            // populating source model for particular db
            _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_SOURCE_MODEL_FOR) + database);
            srcModel.populateSourceModel(wizardObj, _dbType, dbId, vec);
            vec.removeAllElements();
            // Logged directly rather than through _writeLoadingLog so the database name can lead
            // the bundle text.
            m_logService.writeInfoLog(database + " "
               + res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL_LOADED), 0, 0, 0,
               Logging.SCHEMA_OBJ_NONE, 0);
         }// EndFor

         // Deleting the repository statement.
         repStmt.close();

         // Re-create the index
         sourceModelIndexCreate(repConn);

         // Source model loaded
         _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL_LOADED));

         // Releasing the repository connection.
         m_dbAccess.releaseRepositoryConnection(repConn);
         // Both connections are returned only after the index rebuild, because
         // sourceModelIndexCreate works on the repository connection.
         sqlSvrObj.releaseSourceConnection(srcConn);

      } catch (MigrationStopException cex) {

         // Each close is guarded on its own, so a failure closing one statement does not skip the
         // other close or the connection releases.
         try {
            if (repStmt != null)
               repStmt.close();

         } catch (SQLException e1) {
         }
         try {

            if (repMultiStmt != null)
               repMultiStmt.close();
         } catch (SQLException e1) {
         }

         m_dbAccess.releaseRepositoryConnection(repConn);
         sqlSvrObj.releaseSourceConnection(srcConn);
         throw cex;

      } catch (MigrationException mex) {

         try {
            if (repStmt != null)
               repStmt.close();

         } catch (SQLException e1) {
         }
         try {

            if (repMultiStmt != null)
               repMultiStmt.close();
         } catch (SQLException e1) {
         }

         m_dbAccess.releaseRepositoryConnection(repConn);
         sqlSvrObj.releaseSourceConnection(srcConn);
         // Any other MigrationException is wrapped, with its text appended to the failed-to-load
         // message. The original exception is not attached as a cause.
         throw new MigrationSourceModelException(res
            .getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_LOAD_SOURCE)
            + mex.toString());

      } catch (SQLException sqlex) {

         try {
            if (repStmt != null)
               repStmt.close();

         } catch (SQLException e1) {
         }
         try {

            if (repMultiStmt != null)
               repMultiStmt.close();
         } catch (SQLException e1) {
         }

         m_dbAccess.releaseRepositoryConnection(repConn);
         sqlSvrObj.releaseSourceConnection(srcConn);

         // SQL errors end the same way, but contribute only getMessage(), not the exception's
         // class name.
         throw new MigrationSourceModelException(res
            .getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_LOAD_SOURCE)
            + sqlex.getMessage());
      }
   }// End of loadSourceModel

   /**
    * This method is used to drop the various indexes created on the source meta tables
    * 
    * @param repConn repository Connection object
    */
   private void sourceModelIndexDrop(Connection repConn) {
      // Runs each DROP INDEX separately, so an index that does not exist only prints its error and
      // the rest are still dropped. The list has to name the same indexes that
      // sourceModelIndexCreate builds, or the next load re-creates a different set.
      Statement repStmt = null;
      String stmt;
      java.util.Vector vec = new java.util.Vector();

      try {
         repStmt = repConn.createStatement();

         vec.addElement("DROP INDEX ss7_syslogins_suid");
         vec.addElement("DROP INDEX ss7_sysdatabases_db_id");
         vec.addElement("DROP INDEX ss7_sysdatabases_name");
         vec.addElement("DROP INDEX ss7_sysdatabases_dbid");
         vec.addElement("DROP INDEX ss7_sysusers_uid");
         vec.addElement("DROP INDEX ss7_sysusers_suid");
         vec.addElement("DROP INDEX ss7_sysusers_gid");
         vec.addElement("DROP INDEX ss7_sysusers_db_id");
         vec.addElement("DROP INDEX ss7_permissions_db_id");
         vec.addElement("DROP INDEX ss7_permissions_id");
         vec.addElement("DROP INDEX ss7_sysprotects_db_id");
         vec.addElement("DROP INDEX ss7_sysprotects_id");
         vec.addElement("DROP INDEX ss7_sysprotects_uid");
         vec.addElement("DROP INDEX ss7_sysprotects_action");
         vec.addElement("DROP INDEX ss7_sysprotects_protecttype");
         vec.addElement("DROP INDEX ss7_sysobj_db_id");
         vec.addElement("DROP INDEX ss7_sysobj_id");
         vec.addElement("DROP INDEX ss7_sysobj_xtype");
         vec.addElement("DROP INDEX ss7_sysobj_name");
         vec.addElement("DROP INDEX ss7_sysobj_uid");
         vec.addElement("DROP INDEX ss7_syscol_id");
         vec.addElement("DROP INDEX ss7_syscol_db_id");
         vec.addElement("DROP INDEX ss7_systypes_xutype");
         vec.addElement("DROP INDEX ss7_systypes_db_id");
         vec.addElement("DROP INDEX ss7_systypes_name");
         vec.addElement("DROP INDEX ss7_sysindex_db_id");
         vec.addElement("DROP INDEX ss7_sysindex_id");
         vec.addElement("DROP INDEX ss7_sysindex_indid");
         vec.addElement("DROP INDEX ss7_sysindexkeys_db_id");
         vec.addElement("DROP INDEX ss7_sysindexkeys_id");
         vec.addElement("DROP INDEX ss7_sysindexkeys_indid");
         vec.addElement("DROP INDEX ss7_sysreferences_rkeyid");
         vec.addElement("DROP INDEX ss7_sysreferences_fkeyid");
         vec.addElement("DROP INDEX ss7_sysreferences_constid");
         vec.addElement("DROP INDEX ss7_sysreferences_db_id");
         vec.addElement("DROP INDEX ss7_sysconstraints_constid");
         vec.addElement("DROP INDEX ss7_sysconstraints_db_id");
         vec.addElement("DROP INDEX ss7_sysconstraints_id");
         vec.addElement("DROP INDEX ss7_syscomments_dbid");
         vec.addElement("DROP INDEX ss7_syscomments_id");
         vec.addElement("DROP INDEX ss7_syscomments_colid");
         vec.addElement("DROP INDEX ss7_sysfiles_db_id");
         vec.addElement("DROP INDEX ss7_sysfiles_fileid");

         vec.addElement("DROP INDEX ss7_sysmembers_db_id");
         vec.addElement("DROP INDEX ss7_sysmembers_memberuid");
         vec.addElement("DROP INDEX ss7_sysmembers_groupuid");

         vec.addElement("DROP INDEX ss7_sysforeignkeys_db_id");
         vec.addElement("DROP INDEX ss7_sysforeignkeys_constid");
         vec.addElement("DROP INDEX ss7_sysforeignkeys_fkeyid");
         vec.addElement("DROP INDEX ss7_sysforeignkeys_rkeyid");

         for (Enumeration e = vec.elements(); e.hasMoreElements();) {
            stmt = (String) e.nextElement();
            // Per-statement catch: a failure is printed and the loop moves to the next drop.
            try {
               repStmt.execute(stmt);
            } catch (SQLException sqle) {
               System.out.println(sqle.toString());
            }
         }
         repStmt.close();
         vec.removeAllElements();

      } catch (SQLException sqlex) {
         try {
            if (repStmt != null) {
               repStmt.close();
            }
         } catch (SQLException e1) {
         }
         // Reached only when creating or closing the statement fails. The error is printed and not
         // rethrown, so truncateSourceModel carries on.
         System.out.println("EXCEPTION :SQLServer7SourceModelLoad.sourceModelIndexDrop " + sqlex.toString());
      }
   }// End of 'sourceModelIndexDrop'

   /**
    * This method re-creates the indexes dropped above after the Source Model load.
    * 
    * @param repConn repository Connection object
    */
   private void sourceModelIndexCreate(Connection repConn) {
      // Builds each ss7_ lookup index over one column of a repository catalog copy. Each CREATE
      // runs in its own try, so an index that already exists prints its error and the remaining
      // indexes are still built.
      Statement repStmt = null;
      String stmt;
      java.util.Vector vec = new java.util.Vector();

      try {

         vec.addElement("CREATE INDEX ss7_syslogins_suid            on ss7_syslogins (\"SUID\")");
         vec.addElement("CREATE INDEX ss7_sysdatabases_db_id        on ss7_sysdatabases (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_sysdatabases_name         on ss7_sysdatabases (\"NAME\")");
         vec.addElement("CREATE INDEX ss7_sysdatabases_dbid         on ss7_sysdatabases (\"DBID\")");
         vec.addElement("CREATE INDEX ss7_sysusers_uid              on ss7_sysusers (\"UID\")");
         vec.addElement("CREATE INDEX ss7_sysusers_suid             on ss7_sysusers (\"SUID\")");
         vec.addElement("CREATE INDEX ss7_sysusers_gid              on ss7_sysusers (\"GID\")");
         vec.addElement("CREATE INDEX ss7_sysusers_db_id            on ss7_sysusers (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_permissions_db_id         on ss7_syspermissions (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_permissions_id            on ss7_syspermissions (\"ID\")");
         vec.addElement("CREATE INDEX ss7_sysprotects_db_id         on ss7_sysprotects (DB_ID)");
         vec.addElement("CREATE INDEX ss7_sysprotects_id            on ss7_sysprotects (\"ID\")");
         vec.addElement("CREATE INDEX ss7_sysprotects_uid           on ss7_sysprotects (\"UID\")");
         vec.addElement("CREATE INDEX ss7_sysprotects_action        on ss7_sysprotects (\"ACTION\")");
         vec.addElement("CREATE INDEX ss7_sysprotects_protecttype   on ss7_sysprotects (\"PROTECTTYPE\")");
         vec.addElement("CREATE INDEX ss7_sysobj_db_id              on ss7_sysobjects (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_sysobj_id                 on ss7_sysobjects (\"ID\")");
         vec.addElement("CREATE INDEX ss7_sysobj_name               on ss7_sysobjects (\"NAME\")");
         vec.addElement("CREATE INDEX ss7_sysobj_xtype              on ss7_sysobjects (\"XTYPE\")");
         vec.addElement("CREATE INDEX ss7_sysobj_uid                on ss7_sysobjects (\"UID\")");
         vec.addElement("CREATE INDEX ss7_syscol_id                 on ss7_syscolumns (\"ID\")");
         vec.addElement("CREATE INDEX ss7_syscol_db_id              on ss7_syscolumns (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_systypes_xutype           on ss7_systypes (\"XUSERTYPE\")");
         vec.addElement("CREATE INDEX ss7_systypes_db_id            on ss7_systypes (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_systypes_name             on ss7_systypes (\"NAME\")");
         vec.addElement("CREATE INDEX ss7_sysindex_db_id            on ss7_sysindexes (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_sysindex_id               on ss7_sysindexes (\"ID\")");
         vec.addElement("CREATE INDEX ss7_sysindex_indid            on ss7_sysindexes (\"INDID\")");
         vec.addElement("CREATE INDEX ss7_sysindexkeys_db_id        on ss7_sysindexkeys (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_sysindexkeys_id           on ss7_sysindexkeys (\"ID\")");
         vec.addElement("CREATE INDEX ss7_sysindexkeys_indid        on ss7_sysindexkeys (\"INDID\")");
         vec.addElement("CREATE INDEX ss7_sysreferences_rkeyid      on ss7_sysreferences (\"RKEYID\")");
         vec.addElement("CREATE INDEX ss7_sysreferences_Fkeyid      on ss7_sysreferences (\"FKEYID\")");
         vec.addElement("CREATE INDEX ss7_sysreferences_constid     on ss7_sysreferences (\"CONSTID\")");
         vec.addElement("CREATE INDEX ss7_sysreferences_db_id       on ss7_sysreferences (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_sysconstraints_constid    on ss7_sysconstraints (\"CONSTID\")");
         vec.addElement("CREATE INDEX ss7_sysconstraints_db_id      on ss7_sysconstraints (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_sysconstraints_id         on ss7_sysconstraints (\"ID\")");
         vec.addElement("CREATE INDEX ss7_syscomments_dbid          on ss7_syscomments (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_syscomments_id            on ss7_syscomments (\"ID\")");
         vec.addElement("CREATE INDEX ss7_syscomments_colid         on ss7_syscomments (\"COLID\")");
         vec.addElement("CREATE INDEX ss7_sysfiles_db_id            on ss7_sysfiles (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_sysfiles_fileid           on ss7_sysfiles (\"FILEID\")");

         vec.addElement("CREATE INDEX ss7_sysmembers_db_id          on ss7_sysmembers (\"DB_ID\")");
         vec.addElement("CREATE INDEX ss7_sysmembers_memberuid      on ss7_sysmembers (\"MEMBERUID\")");
         vec
            .addElement("CREATE INDEX ss7_sysmembers_groupuid       on ss7_sysmembers (\"GROUPUID\")");

         vec.addElement("CREATE INDEX ss7_sysforeignkeys_db_id      on ss7_sysforeignkeys (\"DB_ID\")");
         vec
            .addElement("CREATE INDEX ss7_sysforeignkeys_constid    on ss7_sysforeignkeys (\"CONSTID\")");
         vec.addElement("CREATE INDEX ss7_sysforeignkeys_fkeyid     on ss7_sysforeignkeys (\"FKEYID\")");
         vec.addElement("CREATE INDEX ss7_sysforeignkeys_rkeyid     on ss7_sysforeignkeys (\"RKEYID\")");

         // Created only after the list is filled. Apart from the final close, this is the only
         // call whose failure reaches the outer catch.
         repStmt = repConn.createStatement();
         for (Enumeration e = vec.elements(); e.hasMoreElements();) {
            stmt = (String) e.nextElement();
            try {
               repStmt.execute(stmt);
            } catch (SQLException sqle) {
               System.out.println(sqle.toString());
            }
         }
         repStmt.close();
         vec.removeAllElements();

      } catch (SQLException sqlex) {
         try {
            if (repStmt != null) {
               repStmt.close();
            }
         } catch (SQLException e1) {
         }
         // Printed and not rethrown, so loadSourceModel still logs the source model as loaded when
         // index creation fails.
         System.out.println("EXCEPTION :SQLServer7SourceModelLoad.sourceModelIndexCreate " + sqlex.toString());
      }
   }// End sourceModelIndexCreate

   /**
    * This method writes loading message to log file
    * 
    * @param msg Message to be written
    */
   private void _writeLoadingLog(String msg) {
      // Every progress message goes out as an info entry with zero numeric arguments and
      // SCHEMA_OBJ_NONE, so none is tied to a schema object.
      m_logService.writeInfoLog(msg, 0, 0, 0, Logging.SCHEMA_OBJ_NONE, 0);
   }// End of _writeLoadingLog

   /**
    * Truncates the Source model
    * 
    * @param p_instances Attribute array of databases
    * @throws MigrationSourceModelException
    */
   public void truncateSourceModel(Attribute[] p_instances) throws MigrationSourceModelException {

      // Unlike the model used for loading, this one is given the repository's OLite flag.
      SQLServer7SourceModel srcModel = new SQLServer7SourceModel(m_logService, m_serviceAccess, m_dbAccess
         .isRepositoryOLite());
      Statement repStmt = null, srcStmt = null;
      Connection repConn = null;
      ResultSet repRset = null;

      // An empty array clears no key-store entries, but the model and master tables are still
      // emptied.
      int gCount = p_instances.length;
      // If no project id is available, the truncate fails before any log is deleted.
      int projectId = 0;

      try {
         // Read before any connection is taken, so a bad project id fails with nothing to release.
         projectId = m_projectService.getProjectId();
      } catch (MigrationBadIdException mbi) {
         System.out.println("EXCEPTION : SQLServer7SourceModelLoad. truncateSourceModel()"
            + mbi.toString());
         throw new MigrationSourceModelException(res
            .getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_TRUNCATE)
            + mbi.getMessage());
      }
      try {
         // Get a repository connection.
         repConn = m_dbAccess.getRepositoryConnection();

         // Deleting the loging information
         m_logService.deleteCapturePhaseLogs(projectId);
         m_logService.deleteCreatePhaseLogs(projectId);
         m_logService.deleteMigrationPhaseLogs(projectId);

         // Order in this block: the project's logs are deleted, then the source model, then each
         // database's key-store entries, then the ss7_ indexes are dropped, and last the master
         // tables are emptied.
         srcModel.truncateSourceModel(repConn, _dbType);
         // delete from the key store
         for (int i = 0; i < gCount; i++)
            SQLServer7IndexKeyStore.truncate(repConn, p_instances[i].id);

         // Dropping the indexes
         sourceModelIndexDrop(repConn);
         // Deleting all the source model table entries.
         m_logService.writeInfoLog(res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL), 0, 0,
            0, Logging.SCHEMA_OBJ_NONE, 0);

         // Two statements are needed because the ResultSet stays open on srcStmt while repStmt
         // runs the updates. Executing again on the same Statement would close its open ResultSet.
         srcStmt = repConn.createStatement();
         repStmt = repConn.createStatement();
         // OLite repositories get a row delete and others a truncate. For a row holding
         // ss7_syslogins the statement becomes "truncate table ss7_syslogins", or "delete from
         // ss7_syslogins" on OLite.
         String truncateKeyword = m_dbAccess.isRepositoryOLite() ? "delete from "
            : "truncate table ";
         repRset = srcStmt
            .executeQuery("SELECT ORACLE_SYS_TABLE FROM MTG_SOURCE_LOAD WHERE DB_TYPE = " + _dbType
               + " AND MULTIPLE = 'N'");

         // Only tables from MULTIPLE = 'N' rows are emptied in this loop.
         while (repRset.next()) {
            repStmt.executeUpdate(truncateKeyword + repRset.getString(1));
         }
         repRset.close();
         repStmt.close();

         // truncated
         _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.TRUNCATED_MASTER_TABLES));
         // Truncated source model
         _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL));

         // Releasing the reporsitory connection.
         m_dbAccess.releaseRepositoryConnection(repConn);

      } catch (SQLException sqlex) {
         // Releasing the reporsitory connection.
         m_dbAccess.releaseRepositoryConnection(repConn);
         System.out.println("EXCEPTION :SQLServer7SourceModelLoad.truncateSourceModel "
            + sqlex.toString());
         // Steps already done, such as the log deletions, are not undone. The caller gets a
         // failed-to-truncate exception carrying the SQL message.
         throw new MigrationSourceModelException(res
            .getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_TRUNCATE)
            + sqlex.getMessage());
      } catch (MigrationSQLException msqlex) {
         // Releasing the reporsitory connection.
         m_dbAccess.releaseRepositoryConnection(repConn);
         // A MigrationSQLException from the services is handled just like a plain SQLException.
         System.out.println("EXCEPTION :SQLServer7SourceModelLoad.truncateSourceModel "
            + msqlex.toString());
         throw new MigrationSourceModelException(res
            .getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_TRUNCATE)
            + msqlex.getMessage());
      } finally {
         // The statements are closed whichever way the truncate ended.
         try {
            // Runs on every exit, including after the success path has already closed repStmt.
            // Closing an already closed JDBC Statement has no effect.
            if (repStmt != null)
               repStmt.close();
            if (srcStmt != null)
               srcStmt.close();
         } catch (SQLException e1) {
         }
      }

   }// End of truncateSourceModel

   // sets the suid of the guest user in sysusers from the guest login in syslogins
   private void updateSysusersForGuest(Connection con) throws MigrationSQLException {
      // lower(name) makes both matches case-insensitive. If no guest login exists, the scalar
      // subquery yields null and the guest user's suid becomes null. SQL errors are printed and
      // not rethrown.
      Statement stmt = null;
      try {
         stmt = con.createStatement();
         stmt.executeUpdate("update sysusers set suid = "
            + "(select suid from syslogins where lower(name) = 'guest') " + "where lower(name) = 'guest'");
         stmt.close();
      } catch (SQLException sqx) {
         try {
            if (stmt != null)
               stmt.close();
         } catch (SQLException e2) {
         }
         System.out.println("EXCEPTION : SQLServer7SourceModelLoad.updateSysusersForGuest() "
            + sqx.getMessage());
      }

   }
}
