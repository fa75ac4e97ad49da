/*
 * Builds the navigator branch listing all server logins: getAllChildren fetches every Login record
 * from the service in one call and wraps each in a SQLServer7Login child that shares this node's
 * integration access. Unlike the database-scoped branches, it uses no parent id. Its accessibility
 * strings are static and shared by all instances.
 */
package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.sqlserver7.server.Login;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

public class SQLServer7Logins extends SQLServer7AllTreeNode implements MTGAccessibility
{
  static String m_accessibleName;
  static String m_accessibleDescription;

  // Constructor
  public SQLServer7Logins()
  {
    super(SQLServer7Consts.LOGIN);
    // Construct the help topic.
    addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_logins");
    m_accessibleName = 
      m_res.getString(ACCESSIBILITY_LOGINS_NAME);
    m_accessibleDescription = 
      m_res.getString(ACCESSIBILITY_LOGINS_DESCRIPTION); 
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
    return m_res.getString(oracle.mtg.plugin.ui.ResConsts.LOGINS);
  }

  protected String secondHeaderName()
  {
    return m_res.getString(oracle.mtg.plugin.ui.ResConsts.DEFAULT_DATABASE);
  }
  
  protected void getAllChildren()
  {
    Login[] logins = null;

    try 
    {
      // If the fetch throws, the assignment of m_children below is skipped, so any children from
      // an earlier load stay as they were and only the exception's reason is shown.
      logins = m_service.getLogins();
      
      SQLServer7Login child;
      m_children =  new SQLServer7Login[logins.length];
      
      // create and add the array of all Login branch children
      for (int i = 0; i < logins.length; i++)
      {
        child = new SQLServer7Login(
          "sm_login", 
          logins[i].name,
          logins[i].defaultDB,
          logins[i].accountDate,
          logins[i].suid);
        // Unlike the index and procedure branches, children receive no parent id here.
        child.setIntegrationAccess(getIntegrationAccess());
        m_children[i] = child;          
      }
    }
    catch (MigrationSQLException e)
    {
      issueAlert(e.reason);
    }
  } 
}
