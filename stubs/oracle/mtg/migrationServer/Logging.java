// Stand-in for the host workbench's logging client.
package oracle.mtg.migrationServer;

public interface Logging {
  String SCHEMA_OBJ_NONE = "NONE";
  String SCHEMA_OBJ_TABLE = "TABLE";

  void deleteDatabaseCapturePhaseLogs(int projectId);
  void deleteDatabaseCreatePhaseLogs(int projectId);
  void deleteDatabaseMigrationPhaseLogs(int projectId);
}
