// Stand-in for the host workbench's target model service: records the converted objects.
package oracle.mtg.oracleModel.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.DataTypeMap;
import oracle.mtg.migrationServer.Dependency;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.ReservedWords;
import oracle.mtg.migrationServer.ServiceAccess;

public class OracleModelImpl implements OracleModel {
  /**
   * One object of the target model. kind: TSP tablespace, USR user, ROL role, PRV privilege,
   * TBL table, CHK check, PRK primary key, FRK foreign key, IDX index, VIW view, TRI trigger,
   * SPR procedure, PKG package. sourceId/parentId: ids of the source object and of its table.
   */
  public static class SchemaObject {
    public int id, dbId, sourceId, parentId;
    public String kind, name, owner, text;
    /** TBL: the source table's full name, as the data move scripts read it. */
    public String source;
    /** TBL: String[] { target column name, target type name } in column order. */
    public Vector columns = new Vector();
    /** Ids of the objects this one depends on (filled by addDependencies). */
    public Vector dependsOn = new Vector();

    public String toString() {
      return kind + " " + (owner == null ? "" : owner + ".") + name;
    }
  }

  private static final ReservedWords RESERVED = new ReservedWords();

  private ServiceAccess m_serviceAccess;
  private Vector m_objects = new Vector();
  private Hashtable m_parameters = new Hashtable();
  private int m_nextId = 1;
  private int m_packagesMapped, m_packagesNotMapped, m_privsGranted, m_privsNotGranted;

  public OracleModelImpl(ServiceAccess serviceAccess) {
    m_serviceAccess = serviceAccess;
  }

  /** The target name of a source name: a reserved word or keyword gets a trailing "_". */
  public static String targetName(String name) {
    if (name == null)
      return null;
    String u = name.toUpperCase();
    return RESERVED.isReservedWord(u) || RESERVED.isKeyWord(u) ? name + "_" : name;
  }

  public synchronized Vector getObjects() {
    return new Vector(m_objects);
  }

  public synchronized int newId() {
    return m_nextId++;
  }

  public int getOracleUID() throws MigrationSQLException {
    return newId();
  }

  private synchronized SchemaObject add(int id, String kind, int dbId, int sourceId, int parentId,
                                        String name, String owner, String text) {
    SchemaObject o = new SchemaObject();
    o.id = id;
    o.kind = kind;
    o.dbId = dbId;
    o.sourceId = sourceId;
    o.parentId = parentId;
    o.name = name;
    o.owner = owner;
    o.text = text;
    m_objects.addElement(o);
    return o;
  }

  public synchronized SchemaObject getObject(int id) {
    for (int i = 0; i < m_objects.size(); i++) {
      SchemaObject o = (SchemaObject) m_objects.elementAt(i);
      if (o.id == id)
        return o;
    }
    return null;
  }

  /** The object of that kind made from the given source object, or null. */
  public synchronized SchemaObject find(String kind, int dbId, int sourceId) {
    for (int i = 0; i < m_objects.size(); i++) {
      SchemaObject o = (SchemaObject) m_objects.elementAt(i);
      if (o.kind.equals(kind) && o.dbId == dbId && o.sourceId == sourceId)
        return o;
    }
    return null;
  }

  /** The object of that kind and name (ignoring case; owner too unless null), or null. */
  public synchronized SchemaObject find(String kind, int dbId, String owner, String name) {
    for (int i = 0; i < m_objects.size(); i++) {
      SchemaObject o = (SchemaObject) m_objects.elementAt(i);
      if (o.kind.equals(kind) && o.dbId == dbId && name != null && name.equalsIgnoreCase(o.name)
          && (owner == null || owner.equalsIgnoreCase(o.owner)))
        return o;
    }
    return null;
  }

  private String tableName(int dbId, int tableId) {
    SchemaObject t = find("TBL", dbId, tableId);
    return t == null ? String.valueOf(tableId) : t.owner + "." + t.name;
  }

  /** Procedure parameters kept for the parser (Vector of OracleParameter). */
  public void setParameters(int entityId, Vector parameters) {
    m_parameters.put(entityId, parameters);
  }

  public Vector getParameters(int entityId) {
    return (Vector) m_parameters.get(entityId);
  }

  public void insertTablespace(int dbId, String name, int megs, String owner, int projectId)
      throws MigrationSQLException {
    add(newId(), "TSP", dbId, dbId, 0, name, null,
        "CREATE TABLESPACE " + name + " DATAFILE '" + name + ".dbf' SIZE " + megs + "M");
  }

  public void insertUser(String name, int objectId, int dbId, int projectId) throws MigrationSQLException {
    add(newId(), "USR", dbId, objectId, 0, name, null,
        "CREATE USER " + name + " IDENTIFIED BY " + name);
  }

  /** The user and package that converted code refers to (omwb_emulation.globalPkg, .stub_table). */
  public void createEmulationUserAndPackage(int projectId, int dbId) throws MigrationSQLException {
    if (find("USR", dbId, null, "omwb_emulation") != null)
      return;
    add(newId(), "USR", dbId, 0, 0, "omwb_emulation", null,
        "CREATE USER omwb_emulation IDENTIFIED BY omwb_emulation");
    add(newId(), "PKG", dbId, 0, 0, "globalPkg", "omwb_emulation",
        "CREATE OR REPLACE PACKAGE omwb_emulation.globalPkg AS\n  TYPE RCT1 IS REF CURSOR;\nEND;");
    add(newId(), "TBL", dbId, 0, 0, "stub_table", "omwb_emulation",
        "CREATE TABLE omwb_emulation.stub_table (dummy CHAR(1))");
  }

  /** A grant as target text, or null when it is a revoke; counts it. */
  private String grant(PrivInfo p, int dbId, TypeMappings typeMappings) {
    if ("REVOKE".equals(p.protectType)) {
      m_privsNotGranted++;
      return null;
    }
    m_privsGranted++;
    String on = "";
    String kind = typeMappings.kindOf(p.objectType);
    SchemaObject o = kind == null ? null : find(kind, dbId, p.objectId);
    if (o != null)
      on = " ON " + o.owner + "." + o.name;
    return "GRANT " + p.action + on + " TO " + p.grantee
        + ("GRANT_W_GRANT".equals(p.protectType) ? " WITH GRANT OPTION" : "");
  }

  public void insertRole(Vector privileges, Vector members, String name, String owner, int objectId,
                         int dbId, int projectId, TypeMappings typeMappings) throws MigrationSQLException {
    StringBuffer text = new StringBuffer("CREATE ROLE " + name + ";\n");
    for (int i = 0; i < privileges.size(); i++) {
      PrivInfo p = (PrivInfo) privileges.elementAt(i);
      String g = grant(p, dbId, typeMappings);
      if (g != null)
        text.append(g).append(";\n");
    }
    for (int i = 0; i < members.size(); i++)
      text.append("GRANT " + name + " TO " + ((PrivInfo) members.elementAt(i)).grantee + ";\n");
    add(newId(), "ROL", dbId, objectId, 0, name, owner, text.toString());
  }

  public void insertUserPrivileges(Vector privileges, String owner, TypeMappings typeMappings, int dbId)
      throws MigrationSQLException {
    for (int i = 0; i < privileges.size(); i++) {
      PrivInfo p = (PrivInfo) privileges.elementAt(i);
      String g = grant(p, dbId, typeMappings);
      if (g != null)
        add(newId(), "PRV", dbId, p.objectId, 0, p.action, owner, g);
    }
  }

  /** The target type of a source column as written in DDL, sizes taken from the column where needed. */
  private static String targetType(OracleDataType t, ColumnInfo c) {
    if (t == null)
      return c.nativeType.toUpperCase();
    if (t.getPrecisionOrLength() > 0 || t instanceof DATE || t instanceof TIMESTAMP || t instanceof BLOB
        || t instanceof CLOB || t instanceof LONG || t instanceof LONG_RAW)
      return t.toString();
    if (t instanceof NUMBER)
      return c.precision > 0 ? "NUMBER(" + c.precision + "," + c.scale + ")" : "NUMBER";
    return t.getName() + "(" + Math.max(c.length, 1) + ")";
  }

  /** Records the table and writes its columns to om_tbl_col_info, which the data move scripts read. */
  public void insertTable(Vector columns, int objectId, int dbId, String name, String fullName,
                          String tablespace, String owner, String dataSource, int projectId)
      throws MigrationSQLException {
    SchemaObject t = add(newId(), "TBL", dbId, objectId, 0, name, owner, null);
    StringBuffer ddl = new StringBuffer("CREATE TABLE " + owner + "." + name + " (");
    Connection con = null;
    try {
      con = m_serviceAccess.getDatabaseAccess().getRepositoryConnection();
      PreparedStatement ps = con.prepareStatement("INSERT INTO om_tbl_col_info (table_id, "
          + "changed_col_name, src_datatype, col_name, user_datatype, ora_order) VALUES (?, ?, ?, ?, ?, ?)");
      try {
        for (int i = 0; i < columns.size(); i++) {
          ColumnInfo c = (ColumnInfo) columns.elementAt(i);
          OracleDataType type = DataTypeMap.lookUp(c.nativeType);
          String target = targetName(c.nativeName);
          String typeName = type == null ? c.nativeType.toUpperCase() : type.getName();
          t.columns.addElement(new String[] { target, typeName });
          ddl.append(i == 0 ? "\n  " : ",\n  ").append(target).append(' ').append(targetType(type, c));
          if (c.defaultText != null && c.defaultText.trim().length() > 0)
            ddl.append(" DEFAULT ").append(c.defaultText.trim());
          if ((c.status & 8) == 0) // the source status bit 8: nulls allowed
            ddl.append(" NOT NULL");
          ps.setInt(1, t.id);
          ps.setString(2, target);
          ps.setString(3, c.nativeType);
          ps.setString(4, c.nativeName);
          ps.setString(5, typeName);
          ps.setInt(6, c.order);
          ps.executeUpdate();
        }
      } finally {
        ps.close();
      }
    } catch (SQLException e) {
      throw new MigrationSQLException(e.getMessage());
    } finally {
      m_serviceAccess.getDatabaseAccess().releaseRepositoryConnection(con);
    }
    t.text = ddl.append("\n) TABLESPACE ").append(tablespace).toString();
    t.source = fullName;
  }

  public void insertCheckConstraints(int projectId, String name, String text, int columnId,
                                     String tableOrOwner, int tableId, int sourceId, int dbId)
      throws MigrationSQLException {
    add(newId(), "CHK", dbId, sourceId, tableId, name, tableOrOwner,
        "ALTER TABLE " + tableName(dbId, tableId) + " ADD CONSTRAINT " + name + " CHECK " + text);
  }

  public void insertPrimaryKey(Vector columns, int objectId, int dbId, int tableId, int indexId,
                               String name, String owner, int projectId) throws MigrationSQLException {
    StringBuffer cols = new StringBuffer();
    for (int i = 0; i < columns.size(); i++)
      cols.append(i == 0 ? "" : ", ").append(targetName(((PrimaryKeyInfo) columns.elementAt(i)).column));
    // A table has one primary key: a further key of the table is a unique key.
    boolean unique = false;
    for (int i = 0; i < m_objects.size(); i++) {
      SchemaObject o = (SchemaObject) m_objects.elementAt(i);
      unique |= o.kind.equals("PRK") && o.dbId == dbId && o.parentId == tableId;
    }
    add(newId(), "PRK", dbId, objectId, tableId, name, owner, "ALTER TABLE " + tableName(dbId, tableId)
        + " ADD CONSTRAINT " + name + (unique ? " UNIQUE (" : " PRIMARY KEY (") + cols + ")");
  }

  public void insertForeignKey(Vector columns, int objectId, String name, String owner, int tableId,
                               int referencedTableId, int dbId, int projectId) throws MigrationSQLException {
    StringBuffer cols = new StringBuffer();
    StringBuffer refs = new StringBuffer();
    for (int i = 0; i < columns.size(); i++) {
      ForeignKeyInfo f = (ForeignKeyInfo) columns.elementAt(i);
      cols.append(i == 0 ? "" : ", ").append(targetName(f.column));
      refs.append(i == 0 ? "" : ", ").append(targetName(f.referencedColumn));
    }
    add(newId(), "FRK", dbId, objectId, tableId, name, owner, "ALTER TABLE " + tableName(dbId, tableId)
        + " ADD CONSTRAINT " + name + " FOREIGN KEY (" + cols + ") REFERENCES "
        + tableName(dbId, referencedTableId) + " (" + refs + ")");
  }

  public void insertIndex(IndexInfo index, Vector columns, String owner, String unique,
                          String tablespace, int projectId) throws MigrationSQLException {
    StringBuffer cols = new StringBuffer();
    for (int i = 0; i < columns.size(); i++)
      cols.append(i == 0 ? "" : ", ").append(targetName(((KeyColumn) columns.elementAt(i)).column));
    int dbId = index.getSourceDatabaseId();
    add(newId(), "IDX", dbId, index.getSourceIndexId(), index.getSourceTableId(),
        index.getSourceIndexName(), owner, "CREATE " + (unique.length() > 0 ? unique + " " : "")
        + "INDEX " + index.getSourceIndexName() + " ON " + tableName(dbId, index.getSourceTableId())
        + " (" + cols + ") TABLESPACE " + tablespace);
  }

  private static String texts(Vector ddl) {
    StringBuffer b = new StringBuffer();
    for (int i = 0; ddl != null && i < ddl.size(); i++) {
      Object o = ddl.elementAt(i);
      b.append(o instanceof CoreNamedText ? ((CoreNamedText) o).getText() : String.valueOf(o)).append("\n/\n");
    }
    return b.toString();
  }

  public void insertStoredProcedure(int oracleUID, int objectId, String name, int dbId, String dbName,
                                    String owner, int projectId, String text, String packageName,
                                    String packageText, Vector ddl) throws MigrationSQLException {
    if (packageName != null) {
      if (packageText != null && packageText.length() > 0)
        m_packagesMapped++;
      else
        m_packagesNotMapped++;
    }
    remove("SPR", dbId, objectId, -1);
    add(oracleUID, "SPR", dbId, objectId, 0, name, owner, texts(ddl)
        + (packageText == null ? "" : packageText + "\n/\n") + text);
  }

  public void insertTrigger(int oracleUID, int objectId, String name, String dbName, String owner,
                            int dbId, int projectId, String text, Vector ddl) throws MigrationSQLException {
    remove("TRI", dbId, objectId, -1);
    add(oracleUID, "TRI", dbId, objectId, 0, name, owner, texts(ddl) + text);
  }

  public void insertView(int oracleUID, int objectId, String name, String dbName, String owner, int dbId,
                         int projectId, String text) throws MigrationSQLException {
    remove("VIW", dbId, objectId, -1);
    add(oracleUID, "VIW", dbId, objectId, 0, name, owner, text);
  }

  /** Gives every object the ids of the objects it depends on, as the dependency service holds them. */
  public synchronized void addDependencies(int projectId) throws MigrationSQLException {
    Vector deps = m_serviceAccess.getDependencyService().getDependencies();
    for (int i = 0; i < deps.size(); i++) {
      Dependency d = (Dependency) deps.elementAt(i);
      SchemaObject o = getObject(d.entityId);
      if (o != null && getObject(d.referencedId) != null && !o.dependsOn.contains(d.referencedId))
        o.dependsOn.addElement(d.referencedId);
    }
  }

  /** The entity id of the object made from a source view, table or procedure; 0 when there is none. */
  public int getUniqueId(int objectId, int dbId, String sourceType, TypeMappings typeMappings) {
    String kind = typeMappings.kindOf(sourceType);
    SchemaObject o = kind == null ? null : find(kind, dbId, objectId);
    return o == null ? 0 : o.id;
  }

  public String getSrcDatabaseName(int dbId) {
    try {
      Attribute[] dbs = m_serviceAccess.getProjectService().getMultiAttribute(
          m_serviceAccess.getProjectService().getProjectId(), "SOURCE_DATABASE");
      for (int i = 0; i < dbs.length; i++)
        if (dbs[i].id == dbId)
          return dbs[i].value;
    } catch (Exception e) {
    }
    return String.valueOf(dbId);
  }

  private synchronized void remove(String kind, int dbId, int sourceId, int parentId) {
    for (int i = m_objects.size() - 1; i >= 0; i--) {
      SchemaObject o = (SchemaObject) m_objects.elementAt(i);
      if (o.kind.equals(kind) && o.dbId == dbId && o.sourceId == sourceId
          && (parentId < 0 || o.parentId == parentId)) {
        m_objects.removeElementAt(i);
        if (kind.equals("TBL"))
          deleteColumns(o.id);
      }
    }
  }

  /** Deletes the column rows of a table; tableId 0: of every table. */
  private void deleteColumns(int tableId) {
    Connection con = null;
    try {
      con = m_serviceAccess.getDatabaseAccess().getRepositoryConnection();
      PreparedStatement ps = con.prepareStatement("DELETE FROM om_tbl_col_info WHERE ? IN (0, table_id)");
      ps.setInt(1, tableId);
      ps.executeUpdate();
      ps.close();
    } catch (Exception e) {
      m_serviceAccess.getLoggingService().writeErrorLog(e.getMessage(), 0, 0, Logging.SCHEMA_OBJ_TABLE, tableId);
    } finally {
      m_serviceAccess.getDatabaseAccess().releaseRepositoryConnection(con);
    }
  }

  /** Removes what was made from the source object; kind: TBL, FRK, VIW, CHK, USR, SPR, TRI, PRK. */
  public void removeSchemaObject(int objectId, String kind, int dbId) {
    remove(kind, dbId, objectId, -1);
  }

  /** Removes the index indexId of the source table tableId. */
  public void removeSchemaObject(int tableId, int indexId, String kind, int dbId) {
    remove(kind, dbId, indexId, tableId);
  }

  public synchronized void removeTablespace(String name) throws MigrationSQLException {
    for (int i = m_objects.size() - 1; i >= 0; i--) {
      SchemaObject o = (SchemaObject) m_objects.elementAt(i);
      if (o.kind.equals("TSP") && o.name.equalsIgnoreCase(name))
        m_objects.removeElementAt(i);
    }
  }

  public int getPackagesMapped() { return m_packagesMapped; }
  public int getPackagesNotMapped() { return m_packagesNotMapped; }
  public int getprivsGranted() { return m_privsGranted; }
  public int getprivsNotGranted() { return m_privsNotGranted; }

  public void logSummary(String mappedLabel, int mapped, String notMappedLabel, int notMapped,
                         String category) {
    m_serviceAccess.getLoggingService().writeSummaryLog(category + ": " + mappedLabel + mapped + ", "
        + notMappedLabel + notMapped, 0, 0, Logging.SCHEMA_OBJ_NONE, 0);
  }

  /** Nothing in this target model depends on the destination kind. */
  public void setDestinationOLite(boolean lite, boolean liteRepository) {
  }

  /** Empties the target model, with the column rows of every table, also those of an earlier run. */
  public synchronized void truncateRDBMSOracleModel() {
    deleteColumns(0);
    m_objects.removeAllElements();
    m_parameters.clear();
    m_packagesMapped = m_packagesNotMapped = m_privsGranted = m_privsNotGranted = 0;
  }
}
