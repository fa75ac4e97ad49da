// Stand-in for the JDBC-ODBC bridge that older JDKs shipped: reaches a stand-in SQL Server 7
// source through jdbc:odbc:<DSN>. The DSN's JDBC URL is the system property odbc.<DSN>.url; the DSN
// SQLServer7Sample defaults to the H2 source built by stubs/sqlserver7-source.sql (run from the
// project root). The source's master..syslogins checks the login, as the server would.
package sun.jdbc.odbc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {
  private static final String PREFIX = "jdbc:odbc:";
  private static final String SAMPLE_DSN = "SQLServer7Sample";
  private static final String SAMPLE_URL = "jdbc:h2:mem:sqlserver7;MODE=MSSQLServer;"
      + "DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'stubs/sqlserver7-source.sql'";

  static {
    try {
      DriverManager.registerDriver(new JdbcOdbcDriver());
    } catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** Synchronized so that connections opened at once do not fill the stand-in source twice. */
  public synchronized Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url))
      return null;
    String dsn = url.substring(PREFIX.length());
    String target = System.getProperty("odbc." + dsn + ".url",
        dsn.equalsIgnoreCase(SAMPLE_DSN) ? SAMPLE_URL : null);
    if (target == null)
      throw new SQLException("Data source name not found and no default driver specified: "
          + dsn, "IM002");
    Connection con = DriverManager.getConnection(target);
    String user = info.getProperty("user", "");
    PreparedStatement ps = con.prepareStatement("SELECT COUNT(*) FROM MASTER.syslogins "
        + "WHERE UPPER(name) = UPPER(?) AND COALESCE(password, '') = ?");
    ps.setString(1, user);
    ps.setString(2, info.getProperty("password", ""));
    ResultSet rs = ps.executeQuery();
    rs.next();
    boolean known = rs.getInt(1) > 0;
    ps.close();
    if (!known) {
      con.close();
      throw new SQLException("Login failed for user '" + user + "'.", "28000");
    }
    return (Connection) wrap(con, Connection.class);
  }

  /**
   * Passes every call on to target. The source's three-part names with an empty owner
   * ("pubs..sysobjects") become the stand-in's schema-qualified names ("pubs.sysobjects") in the
   * SQL given to execute and prepare calls; statements and metadata are wrapped the same way, and
   * the metadata reports the product version the source keeps in master..spt_server_info. A
   * wrapper equals only itself, so connection pools can find it again.
   */
  private static Object wrap(Object target, Class type) {
    return Proxy.newProxyInstance(JdbcOdbcDriver.class.getClassLoader(), new Class[] { type },
        (proxy, method, args) -> {
          String name = method.getName();
          if (name.equals("equals"))
            return proxy == args[0];
          if (name.equals("getDatabaseProductVersion")) {
            Statement stmt = ((DatabaseMetaData) target).getConnection().createStatement();
            ResultSet rs = stmt.executeQuery(
                "SELECT attribute_value FROM MASTER.spt_server_info WHERE attribute_id = 2");
            rs.next();
            String version = rs.getString(1);
            stmt.close();
            return version;
          }
          if (args != null && args.length > 0 && args[0] instanceof String
              && (name.startsWith("execute") || name.startsWith("prepare")))
            args[0] = ((String) args[0]).replaceAll("(\\w)\\.\\.(\\w)", "$1.$2");
          Object result;
          try {
            result = method.invoke(target, args);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
          if (name.equals("createStatement"))
            return wrap(result, Statement.class);
          if (name.equals("getMetaData") && result instanceof DatabaseMetaData)
            return wrap(result, DatabaseMetaData.class);
          return result;
        });
  }

  public boolean acceptsURL(String url) {
    return url.startsWith(PREFIX);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 1;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
}
