/*
 * Implements UIIntegration for tests, backing each service with objects over an H2 in-memory
 * database in Oracle mode named per workbench, so workbenches with different names get separate
 * repositories. The constructor registers the SQLServer7 plug-in and opens project 1. capture()
 * then stores the source settings as project attributes, loads pubs into the source model and
 * switches logging to the create phase, so later mapping logs in that phase. Each client getter
 * returns the same instance as its service getter, and the window-related methods do nothing or
 * return null.
 */
package oracle.mtg.sqlserver7.server;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.DependencyManagerImpl;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.PluginRegistration;
import oracle.mtg.migrationServer.PreferenceServiceImpl;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.ui.CommandProgress;
import oracle.mtg.sqlserver7.SQLServer7;

/** The host's services over an in-memory repository with the plug-in registered, project 1, no window. */
public class TestWorkbench implements UIIntegration {
  public final DatabaseAccess db;
  public final LoggingImpl log = new LoggingImpl();
  public final ProjectImpl project;
  /**
   * The model and the dependency manager get this workbench, through which they can reach the
   * other services.
   */
  public final OracleModelImpl model = new OracleModelImpl(this);
  final PreferenceServiceImpl prefs = new PreferenceServiceImpl();
  final DependencyManagerImpl deps = new DependencyManagerImpl(this);

  public TestWorkbench(String name) throws Exception {
    // DB_CLOSE_DELAY=-1 keeps the named memory database alive while no connection is open, so
    // releasing the repository connection does not drop the captured data.
    db = new DatabaseAccess("jdbc:h2:mem:" + name + ";MODE=Oracle;DB_CLOSE_DELAY=-1");
    project = new ProjectImpl(db, 1, PluginRegistration.register(db, new SQLServer7()));
  }

  /** Connected capture of the stand-in source's pubs (id 5) as the wizard's Finish runs it; then the create phase. */
  public TestWorkbench capture() throws Exception {
    // The connection settings go under 0 in the third argument and the chosen database name under
    // 5, the id of pubs.
    project.setAttribute(1, "SOURCE_USERNAME", 0, "sa");
    project.setAttribute(1, "SOURCE_PASSWORD", 0, "");
    project.setAttribute(1, "SOURCE_ODBC_DSN", 0, "SQLServer7Sample");
    project.setAttribute(1, "SOURCE_DATABASE", 5, "pubs");
    Attribute[] dbs = { new Attribute(5, "pubs") };
    SQLServer7SourceModelLoad load = new SQLServer7SourceModelLoad(this);
    // Truncating first lets a capture run on a repository that already holds pubs rows.
    load.truncateSourceModel(dbs);
    load.loadSourceModel(dbs);
    // Logging from here on falls in the create phase, where the mapping's log entries are read.
    log.setPhase(LoggingImpl.CREATE_PHASE);
    return this;
  }

  /** The first column of the first row of a query, given its parameters. */
  public static int count(Connection con, String sql, Object... params) throws Exception {
    // Parameters bind by position from 1; next() is not checked, so the query must return at least
    // one row.
    try (PreparedStatement stmt = con.prepareStatement(sql)) {
      for (int i = 0; i < params.length; i++)
        stmt.setObject(i + 1, params[i]);
      try (ResultSet rs = stmt.executeQuery()) {
        rs.next();
        return rs.getInt(1);
      }
    }
  }

  public DatabaseAccess getDatabaseAccess() { return db; }
  public LoggingImpl getLoggingService() { return log; }
  public ProjectImpl getProjectService() { return project; }
  public OracleModelImpl getOracleModelService() { return model; }
  public PreferenceServiceImpl getPreferenceService() { return prefs; }
  public DependencyManagerImpl getDependencyService() { return deps; }
  /**
   * There is no window: getFrame and getCommandProgress return null, and the cursor, refresh and
   * notification calls do nothing.
   */
  public Frame getFrame() { return null; }
  public void setCursor(int cursorType, Frame frame) { }
  public void refreshOracleModel() { }
  public CommandProgress getCommandProgress() { return null; }
  public LoggingImpl getLoggingClient() { return log; }
  public ProjectImpl getProjectClient() { return project; }
  public DependencyManagerImpl getDependencyClient() { return deps; }
  public OracleModelImpl getOracleModelClient() { return model; }
  public void mappingSourceModel() { }
  public void loadingSourceModel() { }
  public void sourceModelMapped(boolean mapped) { }
  public void sourceModelLoaded(boolean loaded) { }
}
