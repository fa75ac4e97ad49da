/*
 * Runs the copy on its own thread. run opens a source connection through the Migrate panel and a
 * repository connection, reads the whole source table with SELECT *, and inserts each row through
 * one prepared INSERT. Failures are not thrown out of run but kept in two fields, which isFinished
 * reads after join, so callers learn the outcome only through isFinished.
 */
package oracle.mtg.sqlserver7.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.plugin.ui.Migrate;
import oracle.mtg.plugin.ui.WorkbenchIntegration;

/**
 * Worker that copies every row of one source catalog table (for example "pubs..sysobjects") into
 * its repository table, with the database id as the first column. MigrationApp.setWorker starts
 * it; isFinished waits for it and passes on its failure.
 */
public class SQLServer7LoadTableData extends Thread
{
  private Migrate m_bkgPanel;
  private String m_sourceTable;
  private String m_repositoryTable;
  private int m_dbId;
  private ServiceAccess m_serviceAccess;
  /**
   * Set by run only on failure and read by isFinished after join, which makes the write visible to
   * the waiting thread.
   */
  private SQLException m_sqlException = null;
  private MigrationStopException m_stopException = null;

  public SQLServer7LoadTableData(Migrate bkgPanel, String sourceTable, String repositoryTable,
                                 int dbId, ServiceAccess sa) {
    m_bkgPanel = bkgPanel;
    m_sourceTable = sourceTable;
    m_repositoryTable = repositoryTable;
    m_dbId = dbId;
    m_serviceAccess = sa;
  }

  public void run() {
    WorkbenchIntegration integration = (WorkbenchIntegration)m_serviceAccess;
    DatabaseAccess dbAccess = m_serviceAccess.getDatabaseAccess();
    Connection srcConn = null;
    Connection repConn = null;
    Statement srcStmt = null;
    PreparedStatement insStmt = null;
    try {
      srcConn = m_bkgPanel.getSourceConnection(integration, null);
      repConn = dbAccess.getRepositoryConnection();
      srcStmt = srcConn.createStatement();
      ResultSet rs = srcStmt.executeQuery("SELECT * FROM " + m_sourceTable);
      int cols = rs.getMetaData().getColumnCount();
      // The text gets one placeholder more than the source has columns, and the first takes the
      // database id: a three-column source gives INSERT INTO t VALUES (?, ?, ?, ?).
      StringBuffer sql = new StringBuffer("INSERT INTO " + m_repositoryTable + " VALUES (?");
      for (int i = 0; i < cols; i++)
        sql.append(", ?");
      insStmt = repConn.prepareStatement(sql.append(")").toString());
      while (rs.next()) {
        // Checked once per row, so a cancel can end the copy between inserts.
        CancelOperation.isSet();
        insStmt.setInt(1, m_dbId);
        for (int i = 1; i <= cols; i++)
          insStmt.setObject(i + 1, rs.getObject(i));
        insStmt.executeUpdate();
      }
      rs.close();
    } catch (SQLException e) {
      m_sqlException = e;
    } catch (MigrationSQLException e) {
      // Wrapped so that isFinished only ever has an SQLException or a MigrationStopException to
      // rethrow.
      m_sqlException = new SQLException(e.toString());
    } catch (MigrationStopException e) {
      m_stopException = e;
    } finally {
      // Close errors are dropped, so the connections below are still released and the failure
      // already recorded is kept.
      try {
        if (srcStmt != null) srcStmt.close();
        if (insStmt != null) insStmt.close();
      } catch (SQLException e) {}
      dbAccess.releaseRepositoryConnection(repConn);
      if (srcConn != null)
        m_bkgPanel.releaseSourceConnection(integration, srcConn);
    }
  }

  /**
   * Waits for the copy to end and throws the failure it met, if any.
   */
  public void isFinished() throws SQLException, MigrationStopException {
    try {
      join();
    } catch (InterruptedException e) {
      throw new SQLException(e.toString());
    }
    // A stop is rethrown before an SQL error, though run records only one of them, since each
    // catch ends the try.
    if (m_stopException != null)
      throw m_stopException;
    if (m_sqlException != null)
      throw m_sqlException;
  }
}
