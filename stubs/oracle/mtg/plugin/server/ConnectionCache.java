// Stand-in for the host workbench's pool of JDBC connections to a source database.
package oracle.mtg.plugin.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ConnectionCache {
  private int m_size;
  private boolean m_check;
  private Vector m_idle = new Vector();
  /** Connection -> its key (url, user, password), for every connection handed out or idle. */
  private Hashtable m_keys = new Hashtable();

  /** Keeps at most size idle connections; when check is set, an idle one is tested before reuse. */
  public ConnectionCache(int size, boolean check) {
    m_size = size;
    m_check = check;
  }

  public synchronized Connection getConnection(String user, String password, String url)
      throws SQLException {
    String key = url + "\n" + user + "\n" + password;
    for (int i = m_idle.size() - 1; i >= 0; i--) {
      Connection con = (Connection) m_idle.elementAt(i);
      if (!key.equals(m_keys.get(con)))
        continue;
      m_idle.removeElementAt(i);
      if (!m_check || con.isValid(5))
        return con;
      closeConnection(con);
    }
    Connection con = DriverManager.getConnection(url, user, password);
    m_keys.put(con, key);
    return con;
  }

  public synchronized void releaseConnection(Connection con) {
    if (con == null || !m_keys.containsKey(con))
      return;
    if (m_idle.size() < m_size)
      m_idle.addElement(con);
    else
      closeConnection(con);
  }

  public synchronized void closeConnection(Connection con) {
    if (con == null)
      return;
    m_idle.removeElement(con);
    m_keys.remove(con);
    try {
      con.close();
    } catch (SQLException e) {
    }
  }

  public synchronized void closeConnections() {
    Vector all = new Vector(m_keys.keySet());
    for (int i = 0; i < all.size(); i++)
      closeConnection((Connection) all.elementAt(i));
  }
}
