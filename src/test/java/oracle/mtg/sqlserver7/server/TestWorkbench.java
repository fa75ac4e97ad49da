package oracle.mtg.sqlserver7.server;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.DependencyManagerImpl;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.PluginRegistration;
import oracle.mtg.migrationServer.PreferenceServiceImpl;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.ui.WorkbenchIntegration;
import oracle.mtg.sqlserver7.SQLServer7;

/** The host's services over an in-memory repository with the plug-in registered, project 1. */
class TestWorkbench implements WorkbenchIntegration {
  final DatabaseAccess db;
  final LoggingImpl log = new LoggingImpl();
  final ProjectImpl project;
  final OracleModelImpl model = new OracleModelImpl(this);
  final PreferenceServiceImpl prefs = new PreferenceServiceImpl();
  final DependencyManagerImpl deps = new DependencyManagerImpl(this);

  TestWorkbench(String name) throws Exception {
    db = new DatabaseAccess("jdbc:h2:mem:" + name + ";MODE=Oracle;DB_CLOSE_DELAY=-1");
    project = new ProjectImpl(db, 1, PluginRegistration.register(db, new SQLServer7()));
  }

  public DatabaseAccess getDatabaseAccess() { return db; }
  public LoggingImpl getLoggingService() { return log; }
  public ProjectImpl getProjectService() { return project; }
  public OracleModelImpl getOracleModelService() { return model; }
  public PreferenceServiceImpl getPreferenceService() { return prefs; }
  public DependencyManagerImpl getDependencyService() { return deps; }
}
