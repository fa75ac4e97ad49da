package oracle.mtg.sqlserver7.server;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationServer.SourceModelTable;
import oracle.mtg.migrationUI.MigrationApp;
import oracle.mtg.plugin.ui.Migrate;

/**
 * <p>Title: SQL Server 7 Source Model</p>
 * <p>Description : This class contains methods to capture a SQL Server 7
 * database</p>
 */
public class SQLServer7SourceModel implements oracle.mtg.migrationServer.ResConsts {
  private LoggingImpl m_logService = null;
  private ServiceAccess _serviceAccess = null;
  private boolean _isOlite = false;
  /**
   * The messages come from the shared migration server bundle, not from this plugin's own bundle.
   */
  static ResourceBundle res = ResourceBundle.getBundle(
      "oracle.mtg.migrationServer.MigrationServerRes");
  
  /**
   * The contructor for the SQLServer7SourceModel class
   * @param logService LoggingImpl
   * @param oServiceAccess ServiceAccess
   * @param Olite boolean flag indicating if repository is OLite database
   */
  public SQLServer7SourceModel(LoggingImpl logService,
                               ServiceAccess oServiceAccess, boolean Olite) {
    m_logService = logService;
    _serviceAccess = oServiceAccess;
    _isOlite = Olite;
  }

  /**
   * The contructor for the SQLServer7SourceModel class
   * @param logService LoggingImpl
   * @param oServiceAccess ServiceAccess
   */
  public SQLServer7SourceModel(LoggingImpl logService,
                               ServiceAccess oServiceAccess) {
    this(logService, oServiceAccess, false);
  }

  /**
   * Removes any existing records for a given database from the source model
   * repository tables
   *
   * @param conn Connection
   * @param iDbType int
   * @param iDbId int
   * @throws SQLException
   */
  public void truncateSourceModel(Connection conn, int iDbType,
                                  int iDbId) throws SQLException {
    // Deletes only this database's rows from the multi-database tables; the master tables are left
    // alone.
    truncateSourceModel(conn, iDbType,
                        " where DB_ID = " + Integer.toString(iDbId));
  }

  /**
   * Removes any existing records for a given database from the source model
   * repository tables
   *
   * @param conn Connection
   * @param iDbType int
   * @throws SQLException
   */
  public void truncateSourceModel(Connection conn,
                                  int iDbType) throws SQLException {
    // Clears both the master tables and every row of the multi-database tables, whatever the
    // database.
    m_logService.writeInfoLog(res.getString(oracle.mtg.migrationServer.ResConsts.BEGIN_CAPTURE), 0, 0, 0,
                              Logging.SCHEMA_OBJ_NONE, 0);
    m_logService.writeInfoLog(res.getString(oracle.mtg.migrationServer.ResConsts.TRUNCATING_SOURCE), 0, 0,
                              0, Logging.SCHEMA_OBJ_NONE, 0);
    truncateMasterTables(conn, iDbType);
    truncateSourceModel(conn, iDbType, "");
  }

  /**
   * Removes any existing records in the source model master tables
   * @param conn Connection
   * @param iDbType  int
   * @throws SQLException
   */
  public void truncateMasterTables(Connection conn, int iDbType) throws
      SQLException {
    Statement stmt = null;
    Statement stmt1 = null;
    try {
      stmt = conn.createStatement();
      stmt1 = conn.createStatement();

      // Tables with MULTIPLE = 'N' hold only one source at a time, so they are emptied in full.
      ResultSet rs = stmt.executeQuery("SELECT ORACLE_SYS_TABLE FROM " +
                                       "MTG_SOURCE_LOAD WHERE DB_TYPE = " +
                                       iDbType + " AND MULTIPLE = 'N'");
      while (rs.next()) {
        String sql;
        // The OLite repository is emptied with DELETE because its branch does not issue TRUNCATE
        // TABLE.
        if (_isOlite) {
          sql = "delete from " + rs.getString(1);
        } else {
          sql = "truncate table " + rs.getString(1);
        }

        stmt1.executeUpdate(sql);
      }
      rs.close();
      stmt.close();
      stmt1.close();
    } catch (SQLException e) {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (SQLException e2) {}
      try {
        if (stmt1 != null) {
          stmt1.close();
        }
      } catch (SQLException e2) {}

      // The statements are closed and then the original exception is passed on to the caller.
      throw e;
    }
  }

  private void truncateSourceModel(Connection conn, int iDbType, String where) throws
      SQLException {

    Statement stmt = null;
    Statement stmt1 = null;

    try {
      stmt = conn.createStatement();
      stmt1 = conn.createStatement();

      // Tables with MULTIPLE = 'Y' can hold several sources, so rows are deleted using the where
      // clause, which may be empty.
      ResultSet rs = stmt.executeQuery(
          "SELECT ORACLE_SYS_TABLE FROM MTG_SOURCE_LOAD WHERE DB_TYPE = " +
          iDbType + " and MULTIPLE = 'Y'");
      while (rs.next()) {
        stmt1.execute("delete " + rs.getString("ORACLE_SYS_TABLE") +
                      " " + where);
      }

      rs.close();
      stmt.close();
      stmt1.close();
    } catch (SQLException e) {
      try {
        if (stmt != null) {
          stmt.close();
        }
      } catch (SQLException e2) {}
      try {
        if (stmt1 != null) {
          stmt1.close();
        }
      } catch (SQLException e2) {}

      throw e;
    }
  }

/**
   * Starts a load thread for each source model table mapping, waits for
   * all of them to finish and rethrows the last SQLException raised
   * @param bkgPanel Migrate
   * @param databaseType int
   * @param dbId int
   * @param tableMappings Vector of SourceModelTable
   * @throws MigrationStopException
   * @throws SQLException
   */
  public void populateSourceModel(Migrate bkgPanel,
                                                   int databaseType,
                                                   int dbId,
                                                   Vector tableMappings) throws
      MigrationStopException, SQLException {
    SQLException sqlEx = null;
    Vector allTables = null;
    Vector tableThreads = new Vector();

    Vector result = new Vector();

    // Every load worker is started before any of them is waited on, so tables load side by side.
    int num = tableMappings.size();
    for (int i = 0; i < num; i++) {
      // Check if migration cancelled
      CancelOperation.isSet();

      SourceModelTable tableMapping =
          (SourceModelTable)tableMappings.elementAt(i);
      String sqlServerName = tableMapping.getSourceTable();
      String oracleName = tableMapping.getOracleTable();

      // Start Thread
      SQLServer7LoadTableData t = new SQLServer7LoadTableData(bkgPanel,
          sqlServerName,
          oracleName, dbId,
          _serviceAccess);
      MigrationApp.setWorker(t);
      tableThreads.addElement(t);
    }

    // Wait for thread and re-throw exceptions
    num = tableThreads.size();
    // Every worker is waited on even after one fails; only the last SQLException is kept and
    // rethrown.
    for (int i = 0; i < num; i++) {
      try {
        ( (SQLServer7LoadTableData)tableThreads.elementAt(i)).isFinished();
      }
      catch (SQLException ex) {
        sqlEx = ex;
      }
    }
    tableThreads.removeAllElements();
    if (sqlEx != null) {
      throw sqlEx;
    }
  }
  
}
