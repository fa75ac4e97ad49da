// Stand-in for the host workbench's project service (attributes of the current migration project).
package oracle.mtg.migrationServer;

import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationSQLException;

public interface Project {
  int getProjectId() throws MigrationBadIdException;
  ProjectInfo getProjectInfo();
  String getSingleAttribute(int projectId, String name, int id) throws MigrationSQLException;
  Attribute[] getMultiAttribute(int projectId, String name) throws MigrationSQLException;
  void setAttribute(int projectId, String name, int id, String value) throws MigrationSQLException;
  void deleteAttribute(int projectId, String name) throws MigrationSQLException;
  String getDatabaseCaptureDate() throws MigrationSQLException;
}
