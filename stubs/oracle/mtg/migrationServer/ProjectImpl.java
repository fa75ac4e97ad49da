// Stand-in for the host workbench's project service; attributes live in MTG_PROJECT_ATTRIBUTES.
package oracle.mtg.migrationServer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationSQLException;

public class ProjectImpl implements Project {
  private DatabaseAccess m_dbAccess;
  private int m_projectId;
  private ProjectInfo m_info;

  /** dbType: the plug-in's DB_TYPE, as PluginRegistration.register returns it. */
  public ProjectImpl(DatabaseAccess dbAccess, int projectId, int dbType) {
    m_dbAccess = dbAccess;
    m_projectId = projectId;
    m_info = new ProjectInfo(dbType);
  }

  public int getProjectId() throws MigrationBadIdException {
    if (m_projectId <= 0)
      throw new MigrationBadIdException("No project is open");
    return m_projectId;
  }

  public ProjectInfo getProjectInfo() {
    return m_info;
  }

  /** Runs one statement with the given parameters; returns the rows (value columns) of a query. */
  private Vector run(String sql, Object[] params, boolean query) throws MigrationSQLException {
    Connection con = null;
    Vector rows = new Vector();
    try {
      con = m_dbAccess.getRepositoryConnection();
      PreparedStatement ps = con.prepareStatement(sql);
      try {
        for (int i = 0; i < params.length; i++)
          ps.setObject(i + 1, params[i]);
        if (!query) {
          ps.executeUpdate();
        } else {
          ResultSet rs = ps.executeQuery();
          while (rs.next())
            rows.addElement(new Attribute(rs.getInt(1), rs.getString(2)));
          rs.close();
        }
      } finally {
        ps.close();
      }
    } catch (SQLException e) {
      throw new MigrationSQLException(e.getMessage());
    } finally {
      m_dbAccess.releaseRepositoryConnection(con);
    }
    return rows;
  }

  /** "" when the attribute is not set. */
  public String getSingleAttribute(int projectId, String name, int id) throws MigrationSQLException {
    Vector rows = run("SELECT ID, VALUE FROM MTG_PROJECT_ATTRIBUTES WHERE PROJECT_ID = ? AND NAME = ? AND ID = ?",
                      new Object[] { projectId, name, id }, true);
    String value = rows.size() == 0 ? null : ((Attribute) rows.elementAt(0)).value;
    return value == null ? "" : value;
  }

  public Attribute[] getMultiAttribute(int projectId, String name) throws MigrationSQLException {
    Vector rows = run("SELECT ID, VALUE FROM MTG_PROJECT_ATTRIBUTES WHERE PROJECT_ID = ? AND NAME = ? ORDER BY ID",
                      new Object[] { projectId, name }, true);
    Attribute[] result = new Attribute[rows.size()];
    rows.copyInto(result);
    return result;
  }

  public void setAttribute(int projectId, String name, int id, String value) throws MigrationSQLException {
    run("DELETE FROM MTG_PROJECT_ATTRIBUTES WHERE PROJECT_ID = ? AND NAME = ? AND ID = ?",
        new Object[] { projectId, name, id }, false);
    run("INSERT INTO MTG_PROJECT_ATTRIBUTES (PROJECT_ID, NAME, ID, VALUE) VALUES (?, ?, ?, ?)",
        new Object[] { projectId, name, id, value }, false);
  }

  public void deleteAttribute(int projectId, String name) throws MigrationSQLException {
    run("DELETE FROM MTG_PROJECT_ATTRIBUTES WHERE PROJECT_ID = ? AND NAME = ?",
        new Object[] { projectId, name }, false);
  }

  /** The date of the last capture, which the host records as DATABASE_CAPTURE_DATE; "" if none. */
  public String getDatabaseCaptureDate() throws MigrationSQLException {
    return getSingleAttribute(m_projectId, "DATABASE_CAPTURE_DATE", 0);
  }
}
