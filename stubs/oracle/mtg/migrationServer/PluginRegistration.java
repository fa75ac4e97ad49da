// Stand-in for the host workbench's registration of a plug-in in its repository.
package oracle.mtg.migrationServer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.plugin.server.PluginIntegration;
import oracle.mtg.plugin.server.PluginNotBackwardCompatibleException;
import oracle.mtg.plugin.server.TableMapping;

public class PluginRegistration {
  /** The host's own tables that the plug-in's SQL uses, and MTG_PLUGIN, where plug-ins are recorded. */
  private static final String[] HOST_TABLES = {
    // the target database's LONG is a long text, not H2's BIGINT
    "CREATE DOMAIN LONG AS CHARACTER VARYING",
    "CREATE TABLE MTG_PLUGIN (DB_TYPE NUMBER(5) NOT NULL, NAME VARCHAR2(256) NOT NULL, "
      + "VERSION NUMBER(10) NOT NULL)",
    "CREATE TABLE MTG_SOURCE_LOAD (SOURCE_SYS_TABLE VARCHAR2(256), ORACLE_SYS_TABLE VARCHAR2(256), "
      + "DB_TYPE NUMBER(5), MULTIPLE CHAR(1))",
    "CREATE TABLE MTG_PROJECT_ATTRIBUTES (PROJECT_ID NUMBER(10), NAME VARCHAR2(256), ID NUMBER(10), "
      + "VALUE VARCHAR2(4000))",
    "CREATE TABLE MTG_SYSPRIMKEY (DB_ID NUMBER(5), TABLE_ID NUMBER(10), TABLE_NAME VARCHAR2(256), "
      + "CONSTRAINT_ID NUMBER(10), CONSTRAINT_NAME VARCHAR2(256), KEY_POSITION NUMBER(5), "
      + "COLUMN_NAME VARCHAR2(256))",
    "CREATE TABLE MTG_SYSIDXCOL (DB_ID NUMBER(5), TABLE_ID NUMBER(10), TABLE_NAME VARCHAR2(256), "
      + "INDEX_ID NUMBER(5), KEY_POSITION NUMBER(5), COLUMN_NAME VARCHAR2(256))",
    "CREATE TABLE om_tbl_col_info (table_id NUMBER(10), changed_col_name VARCHAR2(256), "
      + "src_datatype VARCHAR2(256), col_name VARCHAR2(256), user_datatype VARCHAR2(256), "
      + "ora_order NUMBER(5))",
  };

  /**
   * Registers the plug-in in the repository and loads its data type mappings; returns the
   * DB_TYPE under which it is registered (the projects' ProjectInfo.dbtype). A new repository
   * gets the host tables; a plug-in new to the repository gets its tables
   * (getCreateStatements), their rows (getInsertStatements), its MTG_SOURCE_LOAD rows
   * (getDataDictionaryMappingDetails) and its version. A repository recorded at another version
   * is upgraded with getUpgradeStatements, which throws PluginNotBackwardCompatibleException
   * when the plug-in refuses it.
   */
  public static int register(DatabaseAccess dbAccess, PluginIntegration plugin)
      throws MigrationSQLException, SQLException, PluginNotBackwardCompatibleException {
    String name = plugin.getClass().getSimpleName();
    Connection con = dbAccess.getRepositoryConnection();
    try {
      Statement stmt = con.createStatement();
      ResultSet rs = con.getMetaData().getTables(null, null, "MTG_PLUGIN", null);
      boolean newRepository = !rs.next();
      rs.close();
      if (newRepository)
        run(stmt, HOST_TABLES);
      PreparedStatement ps = con.prepareStatement("SELECT DB_TYPE, VERSION FROM MTG_PLUGIN WHERE NAME = ?");
      ps.setString(1, name);
      rs = ps.executeQuery();
      int dbType;
      if (rs.next()) {
        dbType = rs.getInt(1);
        int version = rs.getInt(2);
        rs.close();
        ps.close();
        if (version != plugin.getVersion()) {
          run(stmt, plugin.getUpgradeStatements(version));
          ps = con.prepareStatement("UPDATE MTG_PLUGIN SET VERSION = ? WHERE NAME = ?");
          ps.setInt(1, plugin.getVersion());
          ps.setString(2, name);
          ps.executeUpdate();
          ps.close();
        }
      } else {
        rs.close();
        ps.close();
        rs = stmt.executeQuery("SELECT COALESCE(MAX(DB_TYPE), 0) + 1 FROM MTG_PLUGIN");
        rs.next();
        dbType = rs.getInt(1);
        rs.close();
        run(stmt, plugin.getCreateStatements());
        run(stmt, plugin.getInsertStatements());
        TableMapping[] mappings = plugin.getDataDictionaryMappingDetails();
        ps = con.prepareStatement("INSERT INTO MTG_SOURCE_LOAD (SOURCE_SYS_TABLE, ORACLE_SYS_TABLE, "
                                  + "DB_TYPE, MULTIPLE) VALUES (?, ?, ?, ?)");
        for (int i = 0; mappings != null && i < mappings.length; i++) {
          ps.setString(1, mappings[i].sourceTable);
          ps.setString(2, mappings[i].repositoryTable);
          ps.setInt(3, dbType);
          ps.setString(4, mappings[i].multiple);
          ps.executeUpdate();
        }
        ps.close();
        ps = con.prepareStatement("INSERT INTO MTG_PLUGIN (DB_TYPE, NAME, VERSION) VALUES (?, ?, ?)");
        ps.setInt(1, dbType);
        ps.setString(2, name);
        ps.setInt(3, plugin.getVersion());
        ps.executeUpdate();
        ps.close();
      }
      stmt.close();
      DataTypeMap.load(plugin.getDataTypeMappings());
      return dbType;
    } finally {
      dbAccess.releaseRepositoryConnection(con);
    }
  }

  /** null (none) is allowed. */
  private static void run(Statement stmt, String[] statements) throws SQLException {
    for (int i = 0; statements != null && i < statements.length; i++)
      stmt.execute(statements[i]);
  }
}
