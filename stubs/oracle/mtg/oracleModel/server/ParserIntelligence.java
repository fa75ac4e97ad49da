// Stand-in for the host workbench's knowledge base that a plug-in's parser consults (base of the plug-in's own).
package oracle.mtg.oracleModel.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.Dependency;
import oracle.mtg.migrationServer.ServiceAccess;

public abstract class ParserIntelligence {
  protected ServiceAccess m_serviceAccess;
  protected DatabaseAccess m_databaseAccess;
  /** Names the parser could not resolve yet: Object[] { name, type, entity id }. */
  private Vector m_looseNames = new Vector();

  public ParserIntelligence(ServiceAccess serviceAccess) {
    m_serviceAccess = serviceAccess;
    m_databaseAccess = serviceAccess.getDatabaseAccess();
  }

  private OracleModelImpl model() {
    return m_serviceAccess.getOracleModelService();
  }

  /** Replaces every occurrence of pattern in text. */
  public static String replace(String text, String pattern, String replacement) {
    if (text == null || pattern == null || pattern.length() == 0)
      return text;
    return text.replace(pattern, replacement == null ? "" : replacement);
  }

  /** The DB_TYPE under which the named plug-in is registered; 0 when it is not. */
  public int getDBType(String pluginName) {
    Connection con = null;
    int dbType = 0;
    try {
      con = m_databaseAccess.getRepositoryConnection();
      PreparedStatement ps = con.prepareStatement("SELECT DB_TYPE FROM MTG_PLUGIN WHERE NAME = ?");
      ps.setString(1, pluginName);
      ResultSet rs = ps.executeQuery();
      if (rs.next())
        dbType = rs.getInt(1);
      ps.close();
    } catch (Exception e) {
      System.out.println("ParserIntelligence.getDBType: " + e);
    } finally {
      m_databaseAccess.releaseRepositoryConnection(con);
    }
    return dbType;
  }

  public int getNewOracleID() {
    return model().newId();
  }

  /** The id of the target object of that kind (TBL, VIW, SPR, ...) and name; 0 when there is none. */
  public int getOracleID(String type, int dbId, String owner, String name) {
    OracleModelImpl.SchemaObject o = model().find(type, dbId, owner, name);
    return o == null ? 0 : o.id;
  }

  public String getOwnerName(int oracleId) {
    OracleModelImpl.SchemaObject o = model().getObject(oracleId);
    return o == null ? null : o.owner;
  }

  /** The target column names of a table, in column order. */
  public Vector getColumns(int tableId) {
    Vector names = new Vector();
    OracleModelImpl.SchemaObject t = model().getObject(tableId);
    for (int i = 0; t != null && i < t.columns.size(); i++)
      names.addElement(((String[]) t.columns.elementAt(i))[0]);
    return names;
  }

  /** The target type name of a column (NUMBER, CLOB, ...), or null. */
  public String getColumnDataType(int tableId, String column) {
    OracleModelImpl.SchemaObject t = model().getObject(tableId);
    for (int i = 0; t != null && i < t.columns.size(); i++) {
      String[] c = (String[]) t.columns.elementAt(i);
      if (c[0].equalsIgnoreCase(column))
        return c[1];
    }
    return null;
  }

  public void saveParameterInfo(int entityId, Vector parameters) {
    model().setParameters(entityId, parameters);
  }

  public Vector getParameterInfo(int entityId) {
    return model().getParameters(entityId);
  }

  private int lookUp(String name, String type) {
    Vector objects = model().getObjects();
    for (int i = 0; i < objects.size(); i++) {
      OracleModelImpl.SchemaObject o = (OracleModelImpl.SchemaObject) objects.elementAt(i);
      if (o.kind.equals(type) && o.name.equalsIgnoreCase(name))
        return o.id;
    }
    return 0;
  }

  /** The id of the named object of that kind, or 0 when the model has none yet (resolved later). */
  public int saveLooseName(String name, String type, int entityId) {
    int id = lookUp(name, type);
    if (id == 0)
      m_looseNames.addElement(new Object[] { name, type, entityId });
    return id;
  }

  /** Resolves the names saved while unresolved into dependencies, now that the model is complete. */
  public void fixTempTables() throws MigrationSQLException, MigrationBadIdException {
    int projectId = m_serviceAccess.getProjectService().getProjectId();
    for (int i = 0; i < m_looseNames.size(); i++) {
      Object[] l = (Object[]) m_looseNames.elementAt(i);
      int id = lookUp((String) l[0], (String) l[1]);
      if (id != 0)
        m_serviceAccess.getDependencyService().addDependency(
            new Dependency(projectId, ((Integer) l[2]).intValue(), id, 0));
    }
    m_looseNames.removeAllElements();
  }
}
