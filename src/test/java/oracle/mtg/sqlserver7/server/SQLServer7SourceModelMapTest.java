package oracle.mtg.sqlserver7.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.DependencyManagerImpl;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.PluginRegistration;
import oracle.mtg.migrationServer.PreferenceServiceImpl;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.plugin.ui.WorkbenchIntegration;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.sqlserver7.SQLServer7;

import org.junit.jupiter.api.Test;

/** Creating the target model from a connected capture of the stand-in source's pubs. */
class SQLServer7SourceModelMapTest implements WorkbenchIntegration {
  private final DatabaseAccess db = new DatabaseAccess("jdbc:h2:mem:map;MODE=Oracle;DB_CLOSE_DELAY=-1");
  private final LoggingImpl log = new LoggingImpl();
  private final OracleModelImpl model = new OracleModelImpl(this);
  private final PreferenceServiceImpl prefs = new PreferenceServiceImpl();
  private final DependencyManagerImpl deps = new DependencyManagerImpl(this);
  private ProjectImpl project;

  public DatabaseAccess getDatabaseAccess() { return db; }
  public LoggingImpl getLoggingService() { return log; }
  public ProjectImpl getProjectService() { return project; }
  public OracleModelImpl getOracleModelService() { return model; }
  public PreferenceServiceImpl getPreferenceService() { return prefs; }
  public DependencyManagerImpl getDependencyService() { return deps; }

  @Test
  void mapsTheCapturedSample() throws Exception {
    project = new ProjectImpl(db, 1, PluginRegistration.register(db, new SQLServer7()));
    project.setAttribute(1, "SOURCE_USERNAME", 0, "sa");
    project.setAttribute(1, "SOURCE_ODBC_DSN", 0, "SQLServer7Sample");
    project.setAttribute(1, "SOURCE_DATABASE", 5, "pubs");
    new SQLServer7SourceModelLoad(this).loadSourceModel(new Attribute[] { new Attribute(5, "pubs") });
    log.setPhase(LoggingImpl.CREATE_PHASE);
    new SQLServer7SourceModelMap(this).mapSourceModel(1);
    for (Object o : model.getObjects()) {
      OracleModelImpl.SchemaObject s = (OracleModelImpl.SchemaObject) o;
      System.out.println("== " + s + " " + s.text);
    }
    SQLServer7ParserIntelligence pi = new SQLServer7ParserIntelligence(this);
    int own = pi.getSourceOwnerID(5, "dbo");
    System.out.println("PI owner " + own + " id " + pi.getSourceID("P", 5, own, "get_titles") + " " + pi.getSourceOwnerID("P", 5, 1012));
    for (Object o : log.getEntries())
      System.out.println("LOG " + o);
  }
}
