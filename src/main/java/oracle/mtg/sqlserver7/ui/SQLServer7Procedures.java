/*
 * Builds the navigator branch of stored procedures for one database and adds a parse options tab
 * to its properties page. getAllChildren fetches the procedures for m_parentId and wraps each in a
 * SQLServer7Procedure child carrying this node's integration access and parent id. addPages
 * creates the SQLServer7ParsePrefs for the same database id, and userInterfaceBeingHidden, apply
 * and revert all delegate to it, so addPages must run before any of them.
 */
package oracle.mtg.sqlserver7.ui;

import java.util.ResourceBundle;

import oracle.ewt.tabPanel.TabPanel;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.AccessUtils;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.sqlserver7.server.Procedure;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

public class SQLServer7Procedures extends SQLServer7AllTreeNode implements ResConsts, 
  MTGAccessibility
{
  static String m_accessibleName;
  static String m_accessibleDescription;
  /**
   * Loaded once at class initialisation for this package's own resource keys, such as
   * PARSE_OPTIONS, alongside the inherited m_res.
   */
  static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.sqlserver7.ui.SQLServer7UIRes");
    
  private SQLServer7ParsePrefs m_parseOptions;
    
  // Constructor
  public SQLServer7Procedures()
  {
    super(SQLServer7Consts.PROCEDURE);
    // Construct the help topic.
    addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_procedures");
    m_accessibleName =
      m_res.getString(ACCESSIBILITY_PROCEDURES_NAME);
    m_accessibleDescription =
      m_res.getString(ACCESSIBILITY_PROCEDURES_DESCRIPTION); 
  } 
  
  // Implementation of MTGAccessibility  
  public String getAccessibleName()
  {
    return m_accessibleName;
  }
  public String getAccessibleDescription()
  {
    return m_accessibleDescription;
  }
  
  public boolean getNodeLabel()
  {
    return false;
  }  
  
  protected String getAllLabel()
  {
    return m_res.getString(oracle.mtg.plugin.ui.ResConsts.PROCS);
  }  

  protected void getAllChildren()
  {
    Procedure[] procedures = null;
    try
    {
      procedures = m_service.getStoredProcedures(m_parentId);   
      
      SQLServer7Procedure child;
      // If the fetch throws, this allocation is skipped and m_children keeps its earlier value;
      // the alert then shows the failure message and the exception text on separate lines.
      m_children = new SQLServer7Procedure[procedures.length];
      // create and add the array of all Procedure branch children
      for (int i = 0 ; i < procedures.length; i++)
      {
        child = new SQLServer7Procedure(
          "sm_procedure", 
          procedures[i].name, 
          procedures[i].owner, 
          procedures[i].id,
          m_parentId);
          
        child.setIntegrationAccess(getIntegrationAccess());
        child.setParentId(m_parentId);
        
        m_children[i] = child;          
      }
    }
    catch (MigrationSQLException e)
    {
      issueAlert(
        m_res.getString(oracle.mtg.plugin.ui.ResConsts.FAILED_TO_GET_PROCS)
          +"\n"+e.toString());
    }
  }

  public void addPages(TabPanel tabPanel)
  {
    // set the tab text and add any panels
    super.addPages(tabPanel);
    // A new preferences object replaces any previous one each time the pages are built, so later
    // apply or revert calls act on the most recent tab.
    m_parseOptions = new SQLServer7ParsePrefs(this, getIntegrationAccess(),
      m_parentId, SQLServer7Consts.PROCEDURE);
      
    AccessUtils.processMnemonic(tabPanel.addPage(res.getString(PARSE_OPTIONS),
      m_parseOptions.getUI()));
  }
    
  // Delegates to the parse preferences when the UI is hidden.
  public boolean userInterfaceBeingHidden()
  {
    return m_parseOptions.userInterfaceBeingHidden();
  }  

  // Apply parse preference defaults.
  public void apply()
  {
    m_parseOptions.apply();
  }

  // Revert parse preference data to Original values
  public void revert()
  {
    m_parseOptions.revert();
  }           
}
