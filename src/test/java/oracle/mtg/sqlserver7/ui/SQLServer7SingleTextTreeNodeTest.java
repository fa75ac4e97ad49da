/*
 * Exercises the editable text pages for procedures, views and triggers of a captured pubs. It
 * covers editing, reverting and applying source text, parsing it into the target model, the
 * Function option of one object and of the procedures folder, and opening a page from a logged
 * parser warning. WB is one capture built in the static @BeforeAll, with setCursor overridden to
 * record the last cursor so the tests can check that a failed parse sets it back to the default.
 * Pages keep their alerts by overriding issueAlert instead of showing them. The folder and log
 * cases build and map their own workbench.
 */
package oracle.mtg.sqlserver7.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import oracle.bali.kodiak.CodeEditor;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationUI.MigrationApp;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.server.ErrorReference;
import oracle.mtg.plugin.ui.ParseTreeNode;
import oracle.mtg.sqlserver7.server.SQLServer7ServiceLocator;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;
import oracle.mtg.sqlserver7.server.TestWorkbench;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Editing, parsing and opening from the log the pages of the captured sample's objects (pubs, db 5). */
class SQLServer7SingleTextTreeNodeTest {
  /**
   * Built once in capture() and shared by the Procedure pages and the view and trigger pages.
   */
  static TestWorkbench WB;
  /** The cursor WB was last set to. */
  static int cursor;

  /** A procedure page whose alerts are kept instead of shown. */
  static class Procedure extends SQLServer7Procedure {
    /**
     * Messages this page's issueAlert received, oldest first; tests read lastElement.
     */
    final Vector alerts = new Vector();

    /**
     * The page is built at once, so getTextArea already holds the captured source; the owner is sa
     * and the database 5.
     */
    Procedure(String name, int id) {
      super("sm_procedure", name, "sa", id, 5);
      setIntegrationAccess(WB);
      userInterfaceBeingShown();
    }

    public void issueAlert(String message) {
      alerts.addElement(message);
    }

    /** Types the text into the editor as a user would. */
    void edit(String text) {
      // replaceRange counts as a user edit, unlike setText, so the page's text listener hears it
      // and Apply becomes enabled.
      CodeEditor editor = getTextArea();
      editor.replaceRange(text, 0, editor.getText().length());
    }

    String converted() {
      // Looks up the target procedure by database 5 and this page's id; null until something has
      // been converted.
      OracleModelImpl.SchemaObject o = WB.model.find("SPR", 5, getId());
      return o == null ? null : o.text;
    }
  }

  @BeforeAll
  static void capture() throws Exception {
    WB = new TestWorkbench("ui_text") {
      // Records the cursor each setCursor call asks for.
      public void setCursor(int cursorType, Frame frame) { cursor = cursorType; }
    }.capture();
  }

  /**
   * Depth-first search for a checkbox whose label equals text; the first match in component order
   * wins.
   */
  private static Component find(Container c, String text) {
    for (Component child : c.getComponents()) {
      if (child instanceof LWCheckbox && ((LWCheckbox) child).getText().equals(text))
        return child;
      Component found = child instanceof Container ? find((Container) child, text) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  @Test
  void fixedTextReplacesTheConvertedProcedure() throws Exception {
    Procedure node = new Procedure("get_titles", 1012);
    String captured = node.getTextArea().getText();
    assertTrue(captured.startsWith("CREATE PROCEDURE get_titles @pub_id char(4)\nAS\n"), captured);

    String head = "CREATE PROCEDURE get_titles @pub_id char(4)\nAS\nDECLARE @n int\n";
    String broken = "CREATE PROCEDURE get_titles @pub_id char(4)\nWITH FROM AS\nSELECT 1\n";
    node.edit(broken);
    // A user edit enables Apply; revert restores the captured text and disables Apply again.
    assertTrue(node.isApplyEnabled());
    node.revert();
    assertEquals(captured, node.getTextArea().getText());
    assertFalse(node.isApplyEnabled());

    node.edit(broken);
    // apply stores the page text in the repository, where getSQLText finds it, before parse
    // converts it.
    node.apply();
    assertEquals(broken, SQLServer7ServiceLocator.getClientInstance(WB).getSQLText(5, 1012));
    node.parse();
    String error = (String) node.alerts.lastElement();
    assertTrue(error.contains("at line 2, column 6"), error);
    // The cursor is back at the default after the failed parse.
    assertEquals(Frame.DEFAULT_CURSOR, cursor);

    // Two apply and parse rounds in turn: SELECT @n = value becomes a := assignment, and the
    // second conversion replaces the first instead of adding to it.
    node.edit(head + "SELECT @n = 1\n");
    node.apply();
    node.parse();
    assertTrue(node.converted().contains(":= 1;"), node.converted());
    node.edit(head + "SELECT @n = 2\n");
    node.apply();
    node.parse();
    assertTrue(node.converted().contains(":= 2;") && !node.converted().contains(":= 1;"),
               node.converted());
  }

  @Test
  void failedParsesOfAViewAndATriggerShowTheFirstLineAndResetTheCursor() {
    Vector alerts = new Vector();
    // The anonymous subclasses send the alerts of both pages into one vector.
    SQLServer7SingleTextTreeNode[] nodes = {
      new SQLServer7View("sm_view", 1011, "titleview", "dbo", 5) {
        public void issueAlert(String message) { alerts.addElement(message); }
      },
      new SQLServer7Trigger("sm_trigger", 1014, "titles_price_upd", "dbo", 5) {
        public void issueAlert(String message) { alerts.addElement(message); }
      }};
    // Each text fails on its second line; the alert must give that position but must not contain
    // the parser's "Was expecting" list.
    String[] texts = {"CREATE VIEW titleview\nAS SELECT FROM titles\n",
                      "CREATE TRIGGER titles_price_upd ON titles\nFOR FROM AS\nSELECT 1\n"};
    for (int i = 0; i < nodes.length; i++) {
      nodes[i].setIntegrationAccess(WB);
      nodes[i].userInterfaceBeingShown();
      CodeEditor editor = nodes[i].getTextArea();
      editor.replaceRange(texts[i], 0, editor.getText().length());
      nodes[i].apply();
      ((ParseTreeNode) nodes[i]).parse();
      String error = (String) alerts.lastElement();
      assertTrue(error.contains("at line 2, column ") && !error.contains("Was expecting"), error);
      assertEquals(Frame.DEFAULT_CURSOR, cursor);
    }
  }

  @Test
  void functionOptionOfTheObjectGivesAFunction() {
    Procedure node = new Procedure("raise_prices", 1013);
    // After typing the text, the page's Auto Select and Function checkboxes are clicked by label;
    // applying and parsing must then give a FUNCTION.
    node.edit("CREATE PROCEDURE raise_prices @percent int\nAS\nSELECT @percent = @percent + 1\n");
    ((LWCheckbox) find(node.getTabPanel(), "Auto Select")).doClick();
    ((LWCheckbox) find(node.getTabPanel(), "Function")).doClick();
    node.apply();
    node.parse();
    assertTrue(node.converted().startsWith("CREATE OR REPLACE FUNCTION raise_prices"), node.converted());
  }

  @Test
  void functionOptionOfTheFolderGivesFunctions() throws Exception {
    // Its own capture keeps the folder-wide option away from the procedures of WB.
    TestWorkbench wb = new TestWorkbench("ui_folder").capture();
    SQLServer7Procedures folder = new SQLServer7Procedures();
    folder.setIntegrationAccess(wb);
    folder.setParentId(5);
    folder.userInterfaceBeingShown();
    ((LWCheckbox) find(folder.getTabPanel(), "Auto Select")).doClick();
    ((LWCheckbox) find(folder.getTabPanel(), "Function")).doClick();
    folder.apply();
    // With the folder's option applied before mapping, procedure 1012, get_titles, is converted to
    // a FUNCTION.
    new SQLServer7SourceModelMap(wb).mapSourceModel(1);
    assertTrue(wb.model.find("SPR", 5, 1012).text.startsWith("CREATE OR REPLACE FUNCTION get_titles"),
               wb.model.find("SPR", 5, 1012).text);
  }

  @Test
  void loggedParserWarningOpensTheTriggerWithTheSpanSelected() throws Exception {
    TestWorkbench wb = new TestWorkbench("ui_log").capture();
    // viewEntry reaches this workbench through MigrationApp.APP and getWorkbench.
    MigrationApp.APP = new MigrationApp() {
      public UIIntegration getWorkbench() { return wb; }
    };
    new SQLServer7SourceModelMap(wb).mapSourceModel(1);
    // Takes the last entry that refers to a place in the source and whose message has
    // SPCONV-ERR(9).
    LoggingImpl.Entry warning = null;
    for (Object o : wb.log.getEntries())
      if (((LoggingImpl.Entry) o).obj instanceof ErrorReference
          && ((LoggingImpl.Entry) o).message.contains("SPCONV-ERR(9)"))
        warning = (LoggingImpl.Entry) o;
    LoggingImpl.Entry entry = warning;

    // The page opens in a modal dialog; it is read, once the span is selected, and closed from the event queue.
    SwingUtilities.invokeLater(() -> wb.log.viewEntry(entry));
    // seen holds the dialog title and the selected text; polling stops after 100 tries 100 ms
    // apart, about 10 seconds, or once a selection is seen.
    String[] seen = new String[2];
    for (int i = 0; i < 100 && seen[1] == null; i++) {
      Thread.sleep(100);
      // invokeAndWait runs on the event thread, which the modal dialog keeps pumping; hiding the
      // dialog lets its setVisible call, and so viewEntry, return.
      SwingUtilities.invokeAndWait(() -> {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing()) {
            seen[0] = ((JDialog) w).getTitle();
            seen[1] = ((CodeEditor) findEditor((JDialog) w)).getSelectedText();
            if (seen[1] != null)
              w.setVisible(false);
          }
      });
    }
    assertEquals("titles_price_upd", seen[0]);
    // The selection is the trigger's ROLLBACK keyword and the space after it.
    assertEquals("ROLLBACK ", seen[1]);
  }

  /**
   * Returns the first CodeEditor found depth-first, or null.
   */
  private static Component findEditor(Container c) {
    for (Component child : c.getComponents()) {
      Component found = child instanceof CodeEditor ? child
        : child instanceof Container ? findEditor((Container) child) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
