// Stand-in for the host workbench's access to its server-side services.
package oracle.mtg.migrationServer;

import oracle.mtg.oracleModel.server.OracleModelImpl;

public interface ServiceAccess {
  DatabaseAccess getDatabaseAccess();
  LoggingImpl getLoggingService();
  ProjectImpl getProjectService();
  OracleModelImpl getOracleModelService();
  PreferenceServiceImpl getPreferenceService();
  DependencyManagerImpl getDependencyService();
}
