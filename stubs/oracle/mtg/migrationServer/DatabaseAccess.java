// Stand-in for the host workbench's access to its repository database (an H2 database in Oracle mode).
package oracle.mtg.migrationServer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import oracle.mtg.migration.MigrationSQLException;

public class DatabaseAccess {
  private String m_url;
  private Vector m_idle = new Vector();

  /** url: JDBC URL of the repository, for example jdbc:h2:./repository;MODE=Oracle */
  public DatabaseAccess(String url) {
    m_url = url;
  }

  /** A connection in auto-commit mode; give it back with releaseRepositoryConnection. */
  public synchronized Connection getRepositoryConnection() throws MigrationSQLException {
    try {
      while (m_idle.size() > 0) {
        Connection con = (Connection) m_idle.remove(m_idle.size() - 1);
        if (!con.isClosed())
          return con;
      }
      Connection con = DriverManager.getConnection(m_url, "sa", "");
      // VALUE names a column (MTG_PROJECT_ATTRIBUTES.VALUE), as the target database allows.
      Statement stmt = con.createStatement();
      stmt.execute("SET NON_KEYWORDS VALUE");
      stmt.close();
      return con;
    } catch (SQLException e) {
      throw new MigrationSQLException(e.getMessage());
    }
  }

  /** Accepts null (a connection that could not be had). */
  public synchronized void releaseRepositoryConnection(Connection con) {
    if (con == null)
      return;
    try {
      if (!con.isClosed()) {
        if (!con.getAutoCommit())
          con.setAutoCommit(true);
        m_idle.addElement(con);
      }
    } catch (SQLException e) {
    }
  }

  /** The repository is the full kind, not the lightweight one. */
  public boolean isRepositoryOLite() {
    return false;
  }
}
