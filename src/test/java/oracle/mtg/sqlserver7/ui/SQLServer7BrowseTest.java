/*
 * Drives the source model tree nodes of the UI over one capture shared by every test, because the
 * PER_CLASS lifecycle lets @BeforeAll run as an instance method. The database id comes from the
 * first child of SQLServer7Databases. folder() attaches each category node to the workbench and
 * that id. Each test then reads what the node shows: the rows of JTables found by walking its
 * Swing component tree, or the labels of its children. The unique constraint case needs the
 * indexes folder read first in the same test, for the key cache.
 */
package oracle.mtg.sqlserver7.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import oracle.mtg.plugin.ui.TreeNode;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;
import oracle.mtg.sqlserver7.server.TestWorkbench;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Browsing the source model tree of a connected capture of the stand-in source's pubs (id 5). */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class SQLServer7BrowseTest {
  private TestWorkbench wb;
  /**
   * Id of the database node the tree lists first; every category node is parented under it.
   */
  private int dbId;

  @BeforeAll
  void capture() throws Exception {
    wb = new TestWorkbench("browse").capture();
    SQLServer7Databases databases = new SQLServer7Databases();
    databases.setIntegrationAccess(wb);
    dbId = databases.getChildren()[0].getId();
  }

  /** A category node hung under the database node, as the window does. */
  private <T extends WorkbenchTreeNode> T folder(T node) {
    // Both must be set before the node reads its children or builds its page.
    node.setIntegrationAccess(wb);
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

  /**
   * A JTable is taken whole and not searched inside.
   */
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
    // The tables folder lists each table with its owner, publishers before titles.
    assertEquals(List.of("publishers|dbo", "titles|dbo"), rows(tables.userInterfaceBeingShown(), 0));
  }

  @Test
  void tablePageListsColumnsInOrderAndPrimaryKey() {
    // Child 1 is titles, following the folder's order of publishers then titles.
    TreeNode titles = folder(new SQLServer7Tables()).getChildren()[1];
    // The page is built before its tab panel is read.
    titles.userInterfaceBeingShown();
    JTabbedPane tabs = ((SQLServer7Table)titles).getTabPanel();
    // One row per column in column order: name, position 1 to 7, source type name and a size, for
    // example the tid type of title_id with 6.
    assertEquals(List.of("title_id|1|tid|6", "title|2|varchar|80", "pub_id|3|char|4",
                         "price|4|money|8", "ytd_sales|5|int|4", "pubdate|6|datetime|8",
                         "cover|7|image|16"), rows(tabs.getComponentAt(0), 0));
    assertEquals("Primary Key", tabs.getTitleAt(1));
    // The second tab, titled Primary Key, lists title_id at position 1.
    assertEquals(List.of("title_id|1"), rows(tabs.getComponentAt(1), 0));
  }

  @Test
  void uniqueConstraintFolderListsNoPrimaryKey() {
    // The indexes folder, opened first, leaves the primary keys in the service's key cache.
    folder(new SQLServer7Indexes()).getChildren();
    SQLServer7UniqueConstraints uniques = folder(new SQLServer7UniqueConstraints());
    // Only UQ_titles_title is listed; the primary key PK_titles is left out.
    assertEquals(List.of("UQ_titles_title|titles"), rows(uniques.userInterfaceBeingShown(), 0));
  }

  @Test
  void groupListsItsUsers() {
    TreeNode[] groups = folder(new SQLServer7Groups()).getChildren();
    // The group editors holds ann and bob, and public is listed after it.
    assertEquals(List.of("editors", "public"), names(groups));
    assertEquals(List.of("ann", "bob"), names(groups[0].getChildren()));
  }
}
