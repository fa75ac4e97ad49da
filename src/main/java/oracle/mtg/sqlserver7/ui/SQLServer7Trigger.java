package oracle.mtg.sqlserver7.ui;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ewt.tabPanel.TabPanel;
import oracle.mtg.migration.MigrationException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationUI.AccessUtils;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.ui.ParseTreeNode;
import oracle.mtg.sqlserver7.parser.ParseException;
import oracle.mtg.sqlserver7.server.ObjectInfo;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;

/**
 * The object that contains all the information required to display a single
 * SQLServer7 trigger.
 *
 * @see oracle.mtg.sqlserver7.server.Trigger
 * @see oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap
 */
public class SQLServer7Trigger extends SQLServer7SingleTextTreeNode
 implements ParseTreeNode, ResConsts, MTGAccessibility
{
  /**
   * Static, so every constructor call overwrites the value shared by all trigger nodes; the
   * strings are fixed, so each call writes the same text again.
   */
  static String m_accessibleName;
  static String m_accessibleDescription;

  static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.sqlserver7.ui.SQLServer7UIRes");
  private SQLServer7ParsePrefs m_parseOptions;

  public SQLServer7Trigger(String nodeKey, int id, String name,
                           String owner, int dbId)
  {
    super(nodeKey, name, owner, id, dbId, SQLServer7Consts.TRIGGER);
    m_accessibleName = m_res.getString(ACCESSIBILITY_TRIGGER_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_TRIGGER_DESCRIPTION);
  }

  public SQLServer7Trigger(int id, String name, String owner,
                           int dbId, UIIntegration integrationAccess)
  {
    super(name, owner, id, dbId, SQLServer7Consts.TRIGGER, integrationAccess);
    m_accessibleName = m_res.getString(ACCESSIBILITY_TRIGGER_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_TRIGGER_DESCRIPTION);
  }

  /**
   * Parses the trigger and maps it into the Oracle model.
   */
  public void parse()
  {
    String mapText;
    DatabaseAccess dbAccess = null;
    Connection con = null;

    // The wait cursor is reset to the default before the success alert below, and after the catch
    // branches whichever way the parse ended.
    getIntegrationAccess().setCursor(Frame.WAIT_CURSOR, getIntegrationAccess().getFrame());

    // Pending edits are pushed to the node, to SQL Server and to the parse options before mapping,
    // so the parse runs on what the user sees, not on the stored text.
    if (isApplyEnabled()) {
      mapText = getTextArea().getText();

      // store the edited text before the parse is requested
      setText(mapText);
      // Runs after setText so the stored copy and the source copy hold the same text.
      updateSQLServer(mapText);

      // update parse options
      applyParseOptions();

      // Both buttons are disabled once the edits are saved, because there is nothing left to apply
      // or revert.
      enableApplyButton(false);
      enableRevertButton(false);
    }

    try {
      SQLServer7SourceModelMap map;
      map = new SQLServer7SourceModelMap(getIntegrationAccess());

      dbAccess = getIntegrationAccess().getDatabaseAccess();

      Vector sqlObjects = new Vector();
      // The mapper takes a list of objects; here the list holds only this trigger, identified by
      // its id and database id.
      sqlObjects.addElement(new ObjectInfo(getId(), getDbId()));

      con = dbAccess.getRepositoryConnection();

      // The call needs the repository connection obtained above, so that connection must be
      // fetched first.
      map.mapTriggers(con, sqlObjects, true);

      getIntegrationAccess().setCursor(Frame.DEFAULT_CURSOR, getIntegrationAccess().getFrame());
      // Success message built as quote, name, quote, then a suffix, for example 'trg1' was
      // successfully parsed...
      issueAlert("\'" + getName() + "\'" + res.getString(PARSE_SUCCESSFUL));
    }
    catch (MigrationException e) {
      issueAlert(e.reason + res.getString(VIEW_LOG));
    }
    catch (MigrationStopException e) {
      // cancel the migration, Exception dialog boxes created before this
      // exception was thrown will have taken care of the user feedback.
    }
    catch (ParseException e) {
      // Only the first line of the parser message is shown. String.valueOf turns a null message
      // into "null", so indexOf cannot throw.
      int newline = String.valueOf(e.getMessage()).indexOf('\n');
      int cr = String.valueOf(e.getMessage()).indexOf('\r');

      if (cr == -1 && newline == -1) {
        issueAlert(e.getMessage() + res.getString(VIEW_LOG));
      }
      else if (cr != -1) {
        issueAlert(e.getMessage().substring(0, cr) + res.getString(VIEW_LOG));
      }
      else {
        issueAlert(e.getMessage().substring(0, newline) + res.getString(VIEW_LOG));
      }
    }
    catch (SQLException e) {
      issueAlert(e.getMessage() + res.getString(VIEW_LOG));
    }

    getIntegrationAccess().setCursor(Frame.DEFAULT_CURSOR, getIntegrationAccess().getFrame());
    // Runs after every branch that is caught. If getDatabaseAccess was never reached, dbAccess is
    // still null here.
    dbAccess.releaseRepositoryConnection(con);
    // The Oracle model is refreshed even after a failed parse.
    getIntegrationAccess().refreshOracleModel();
  }

  /**
   * Used to retrieve text for display in TextArea when a node is selected.
   * If the text is not already in the node, retrieve it from the repository.
   *
   * @return The text for this node
   * @see #setText
   */
  protected String getText()
  {
    try {
      if (super.getText() == null) {
        setText(m_service.getSQLText(getDbId(), getId()));
      }
    }
    catch (MigrationSQLException e) {
      issueAlert(e.toString());
    }

    return super.getText();
  }

  /**
   * Returns the name of a file to use as an icon for the node
   *
   * @return The name of the icon file.
   */
  public String getIconFile() {
    return "images/trigger.gif";
  }

  /**
   * Returns the name of a file to use as a background logo
   * for the text tab.
   *
   * @return The name of the icon file.
   */
  public String getImageFile() {
    return "images/trigger_B.gif";
  }

  /**
   * Add the parse options to the List of pages
   *
   * @param pagesPanel The panel to which to add the pages
   */
  public void addPages(TabPanel pagesPanel)
  {
    super.addPages(pagesPanel);

    // A new prefs object is built on every call, replacing the previous one. The refresh, apply
    // and revert calls below need addPages to have run first.
    m_parseOptions = new SQLServer7ParsePrefs(this, getIntegrationAccess(), getDbId(), SQLServer7Consts.TRIGGER);
    AccessUtils.processMnemonic(pagesPanel.addPage(res.getString(PARSE_OPTIONS),
              m_parseOptions.getUI()));
  }

  /**
   * Refreshes the parse options.
   */
  protected void refreshParseOptions()
  {
    m_parseOptions.refresh();
  }

  /**
   * Applies the parse options.
   */
  protected void applyParseOptions()
  {
    m_parseOptions.apply();
  }

  /**
   * Reverts the parse options.
   */
  protected void revertParseOptions()
  {
    m_parseOptions.revert();
  }

  public String getAccessibleName() {
    return m_accessibleName;
  }

  public String getAccessibleDescription() {
    return m_accessibleDescription;
  }

  /**
   * True for single object nodes; the folder class returns false.
   */
  public boolean getNodeLabel() {
    return true;
  }
}
