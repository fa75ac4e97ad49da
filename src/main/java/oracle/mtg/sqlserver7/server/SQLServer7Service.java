/*
 * Declares the calls the UI makes on the source side. They cover connection handling and the
 * choice of ODBC data source, then listings of one database keyed by dbId that return arrays of
 * the server model classes, and reading and rewriting an object's SQL text. The listing and text
 * methods report failure as MigrationSQLException, and getSourceConnection reports it as
 * SQLException.
 */
package oracle.mtg.sqlserver7.server;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.Attribute;

/**
 * The source-side service of the SQL Server 7 plug-in as the wizard and the source model tree
 * use it. SQLServer7ServiceLocator hands out the shared implementation.
 */
public interface SQLServer7Service
{
  Connection getSourceConnection() throws SQLException;
  void releaseSourceConnection(Connection con);
  void setSourceODBCDataSource(String dsn);
  String getSourceODBCDataSource();
  Attribute[] getDatabases(String user, String password, String dsn) throws MigrationSQLException;
  Attribute[] getDatabasesToMigrate();
  void saveParseOptions(String[] array);

  Login[] getLogins() throws MigrationSQLException;
  Group[] getGroups(int dbId) throws MigrationSQLException;
  /**
   * The group node passes its own uid as gid, and for the public group, id 0, it expects every
   * user.
   */
  User[] getUsers(int dbId, int gid) throws MigrationSQLException;
  String getUsername(int dbId, int uid) throws MigrationSQLException;
  Table[] getTables(int dbId) throws MigrationSQLException;
  Column[] getTableColumns(int dbId, int tableId) throws MigrationSQLException;
  Index[] getIndices(int dbId) throws MigrationSQLException;
  Index[] getPrimaryKeys(int dbId) throws MigrationSQLException;
  Index[] getUniqueConstraints(int dbId) throws MigrationSQLException;
  Index getPrimaryKeyForTable(int dbId, int tableId, String tableName) throws MigrationSQLException;
  /**
   * The index node fills the boolean with its isPrimaryKey answer.
   */
  Column[] getIndexColumns(int dbId, int objectId, int indid, boolean unused)
    throws MigrationSQLException;
  ForeignKey[] getForeignKeys(int dbId) throws MigrationSQLException;
  Check[] getChecks(int dbId) throws MigrationSQLException;
  Rule[] getRules(int dbId) throws MigrationSQLException;
  View[] getViews(int dbId) throws MigrationSQLException;
  Trigger[] getTriggers(int dbId) throws MigrationSQLException;
  Procedure[] getStoredProcedures(int dbId) throws MigrationSQLException;
  UserType[] getUserTypes(int dbId) throws MigrationSQLException;
  String getSQLText(int dbId, int objectId) throws MigrationSQLException;
  /**
   * Writes txt as the SQL text of the same dbId and objectId that getSQLText reads.
   */
  void updateSQLText(int dbId, int objectId, String txt) throws MigrationSQLException;
}
