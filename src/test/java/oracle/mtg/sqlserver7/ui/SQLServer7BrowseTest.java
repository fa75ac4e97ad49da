package oracle.mtg.sqlserver7.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.DependencyManagerImpl;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.PluginRegistration;
import oracle.mtg.migrationServer.PreferenceServiceImpl;
import oracle.mtg.migrationServer.Project;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.oracleModel.server.OracleModel;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.ui.CommandProgress;
import oracle.mtg.plugin.ui.TreeNode;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;
import oracle.mtg.sqlserver7.SQLServer7;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelLoad;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Browsing the source model tree of a connected capture of the stand-in source's pubs (id 5). */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class SQLServer7BrowseTest implements UIIntegration {
  static {
    System.setProperty("java.awt.headless", "true");
  }

  private final DatabaseAccess db = new DatabaseAccess("jdbc:h2:mem:browse;MODE=Oracle;DB_CLOSE_DELAY=-1");
  private final LoggingImpl log = new LoggingImpl();
  private final OracleModelImpl model = new OracleModelImpl(this);
  private final DependencyManagerImpl deps = new DependencyManagerImpl(this);
  private ProjectImpl project;
  private int dbId;

  public DatabaseAccess getDatabaseAccess() { return db; }
  public LoggingImpl getLoggingService() { return log; }
  public ProjectImpl getProjectService() { return project; }
  public OracleModelImpl getOracleModelService() { return model; }
  public PreferenceServiceImpl getPreferenceService() { return new PreferenceServiceImpl(); }
  public DependencyManagerImpl getDependencyService() { return deps; }
  public Frame getFrame() { return null; }
  public void setCursor(int cursorType, Frame frame) { }
  public void refreshOracleModel() { }
  public CommandProgress getCommandProgress() { return null; }
  public Logging getLoggingClient() { return log; }
  public Project getProjectClient() { return project; }
  public DependencyManagerImpl getDependencyClient() { return deps; }
  public OracleModel getOracleModelClient() { return model; }
  public void mappingSourceModel() { }
  public void loadingSourceModel() { }
  public void sourceModelMapped(boolean mapped) { }
  public void sourceModelLoaded(boolean loaded) { }

  /** The capture as the wizard's Finish runs it. */
  @BeforeAll
  void capture() throws Exception {
    project = new ProjectImpl(db, 1, PluginRegistration.register(db, new SQLServer7()));
    project.setAttribute(1, "SOURCE_USERNAME", 0, "sa");
    project.setAttribute(1, "SOURCE_PASSWORD", 0, "");
    project.setAttribute(1, "SOURCE_ODBC_DSN", 0, "SQLServer7Sample");
    project.setAttribute(1, "SOURCE_DATABASE", 5, "pubs");
    Attribute[] dbs = { new Attribute(5, "pubs") };
    SQLServer7SourceModelLoad load = new SQLServer7SourceModelLoad(this);
    load.truncateSourceModel(dbs);
    load.loadSourceModel(dbs);
    SQLServer7Databases databases = new SQLServer7Databases();
    databases.setIntegrationAccess(this);
    dbId = databases.getChildren()[0].getId();
  }

  /** A category node hung under the database node, as the window does. */
  private <T extends WorkbenchTreeNode> T folder(T node) {
    node.setIntegrationAccess(this);
    node.setParentId(dbId);
    return node;
  }

  /** The rows ("name|second column|...") of the i-th table on a page. */
  private static List<String> rows(Component page, int i) {
    List<JTable> tables = new ArrayList<>();
    collect(page, tables);
    JTable t = tables.get(i);
    List<String> rows = new ArrayList<>();
    for (int r = 0; r < t.getRowCount(); r++) {
      StringBuilder row = new StringBuilder(String.valueOf(t.getValueAt(r, 0)));
      for (int c = 1; c < t.getColumnCount(); c++)
        row.append('|').append(t.getValueAt(r, c));
      rows.add(row.toString());
    }
    return rows;
  }

  private static void collect(Component c, List<JTable> tables) {
    if (c instanceof JTable)
      tables.add((JTable)c);
    else if (c instanceof Container)
      for (Component k : ((Container)c).getComponents())
        collect(k, tables);
  }

  private static List<String> names(TreeNode[] nodes) {
    List<String> names = new ArrayList<>();
    for (TreeNode n : nodes)
      names.add(n.getLabel());
    return names;
  }

  @Test
  void tablesFolderListsTablesWithOwners() {
    SQLServer7Tables tables = folder(new SQLServer7Tables());
    assertEquals(List.of("publishers|dbo", "titles|dbo"), rows(tables.userInterfaceBeingShown(), 0));
  }

  @Test
  void tablePageListsColumnsInOrderAndPrimaryKey() {
    TreeNode titles = folder(new SQLServer7Tables()).getChildren()[1];
    titles.userInterfaceBeingShown();
    JTabbedPane tabs = ((SQLServer7Table)titles).getTabPanel();
    assertEquals(List.of("title_id|1|tid|6", "title|2|varchar|80", "pub_id|3|char|4",
                         "price|4|money|8", "ytd_sales|5|int|4", "pubdate|6|datetime|8",
                         "cover|7|image|16"), rows(tabs.getComponentAt(0), 0));
    assertEquals("Primary Key", tabs.getTitleAt(1));
    assertEquals(List.of("title_id|1"), rows(tabs.getComponentAt(1), 0));
  }

  @Test
  void uniqueConstraintFolderListsNoPrimaryKey() {
    // The indexes folder, opened first, leaves the primary keys in the service's key cache.
    folder(new SQLServer7Indexes()).getChildren();
    SQLServer7UniqueConstraints uniques = folder(new SQLServer7UniqueConstraints());
    assertEquals(List.of("UQ_titles_title|titles"), rows(uniques.userInterfaceBeingShown(), 0));
  }

  @Test
  void groupListsItsUsers() {
    TreeNode[] groups = folder(new SQLServer7Groups()).getChildren();
    assertEquals(List.of("editors", "public"), names(groups));
    assertEquals(List.of("ann", "bob"), names(groups[0].getChildren()));
  }
}
