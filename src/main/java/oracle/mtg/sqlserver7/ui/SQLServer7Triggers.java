package oracle.mtg.sqlserver7.ui;

import java.util.ResourceBundle;

import oracle.ewt.tabPanel.TabPanel;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.AccessUtils;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;
import oracle.mtg.sqlserver7.server.Trigger;

/**
 * The object that contains all the information required to display a
 * Microsoft SQL Server 7.0 triggers folder.
 *
 * @see oracle.mtg.sqlserver7.server.Trigger
 * @see oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap
 */
public class SQLServer7Triggers extends SQLServer7AllTreeNode
 implements ResConsts, MTGAccessibility
{
  /**
   * Shared by all folder instances; each constructor call rewrites the value.
   */
  static String m_accessibleName;
  static String m_accessibleDescription;

  static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.sqlserver7.ui.SQLServer7UIRes");

  private SQLServer7ParsePrefs m_parseOptions;

  /**
   * Construct a new SQLServer7Triggers node.
   */
  public SQLServer7Triggers(){
    // The "TR" type code matches the one the single trigger nodes and their parse prefs use.
    super(SQLServer7Consts.TRIGGER);
    addHelpButton(MigrationUI.ACTIVE_PLUGIN,"sm_triggers");
    m_accessibleName = res.getString(ACCESSIBILITY_TRIGGERS_NAME);
    m_accessibleDescription = res.getString(ACCESSIBILITY_TRIGGERS_DESCRIPTION);
  }

  public String getAccessibleName() {
    return m_accessibleName;
  }

  public String getAccessibleDescription() {
    return m_accessibleDescription;
  }
  
  public boolean getNodeLabel() {
    return false;
  }  

  /**
   * Gets all of the triggers from the repository for selected tree node.
   */
  protected void getAllChildren(){
    try {
      Trigger[] triggers = m_service.getTriggers(m_parentId);
      // Exactly one child per repository trigger; an empty result gives an empty array.
      m_children = new SQLServer7Trigger[triggers.length];

      for (int i = 0; i < triggers.length; ++i) {
        WorkbenchTreeNode trig = new SQLServer7Trigger("sm_trigger",
                                 triggers[i].id, triggers[i].name, triggers[i].owner, m_parentId);
        // Each child needs the folder's integration access, because SQLServer7Trigger.parse uses
        // it for the cursor, the services and the model refresh.
        trig.setIntegrationAccess(getIntegrationAccess());
        m_children[i] = trig;
      }
    }
    catch (MigrationSQLException e) {
      issueAlert(e.toString());
    }
  }

  /**
   * Returns the label to display for the node tree.
   * @return The string label to display next to the tree node icon.
   */
  protected String getAllLabel() {
    return res.getString(oracle.mtg.plugin.ui.ResConsts.TRIGGERS);
  }

  /**
   * Add the parse options to the List of pages
   *
   * @param pagesPanel The panel to which to add the pages
   */
  public void addPages(TabPanel pagesPanel)
  {
    super.addPages(pagesPanel);

    // The folder's parse options are scoped by m_parentId, not by a single trigger.
    m_parseOptions = new SQLServer7ParsePrefs(this, getIntegrationAccess(), m_parentId, SQLServer7Consts.TRIGGER);
    AccessUtils.processMnemonic(pagesPanel.addPage(res.getString(PARSE_OPTIONS),
              m_parseOptions.getUI()));
  }

  /**
   * The calls below require addPages to have created m_parseOptions first.
   */
  public boolean userInterfaceBeingHidden()
  {
    return m_parseOptions.userInterfaceBeingHidden();
  }

  /**
   * Commits any pending changes in the display to the underlying objects and cleans up accordingly.
   */
  public void apply(){
    m_parseOptions.apply();
  }

  /**
   * Undoes any pending changes in the display to the underlying objects and cleans up accordingly.
   */
  public void revert(){
    m_parseOptions.revert();
  }
}
