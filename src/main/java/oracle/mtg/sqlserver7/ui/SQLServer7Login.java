/*
 * Represents one login as a single tree node: the constructor passes the default database to the
 * superclass in the owner slot, keeps the account date and system id for the properties page, and
 * loads the shared accessibility text. bottomPanel pairs localized labels with those two values
 * and hands them to textFieldPanel.
 */
package oracle.mtg.sqlserver7.ui;

import java.util.Hashtable;

import oracle.ewt.EwtComponent;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

public class SQLServer7Login extends SQLServer7SingleTreeNode implements MTGAccessibility
{
  static String m_accessibleName;
  static String m_accessibleDescription;

  // Private data
  private String m_accDate;
  private String m_suid;

  // Constructor
  public SQLServer7Login
    (String a_helpKey, 
     String a_name, 
     String a_defaultDB, 
     String a_accDate, 
     int a_suid)
  {
    super(a_helpKey, a_name, a_defaultDB, a_suid, SQLServer7Consts.LOGIN);
    m_accDate = a_accDate;  
    // The numeric id is kept as text for display, so an suid of 12 is shown as "12".
    m_suid = Integer.toString(a_suid); 
    m_accessibleName = 
      m_res.getString(ACCESSIBILITY_LOGIN_NAME);
    m_accessibleDescription = 
      m_res.getString(ACCESSIBILITY_LOGIN_DESCRIPTION); 
  }
  
  public String getIconFile()
  {
    // The login icon is specified.
    return "images/login.gif";
  }

  public String getImageFile()
  {
    // The bitmap used in the Properties page for the login is specified.
    return "images/login_B.gif";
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
    return true;
  }
  
  protected String bottomPanelLabel()
  {
    return m_res.getString(oracle.mtg.plugin.ui.ResConsts.LOGIN_DATA);
  }

  protected String getSecondLabelName()
  {
    return m_res.getString(oracle.mtg.plugin.ui.ResConsts.DEFAULT_DATABASE)+":";
  }
  
  protected EwtComponent bottomPanel()
  {
    Hashtable hash = new Hashtable();
    // Hashtable accepts no null keys or values, so the account date and the resource labels must
    // be non-null when the panel is built.
    hash.put (m_res.getString(oracle.mtg.plugin.ui.ResConsts.ACCOUNT_CREATED), getAccountDate());
    hash.put (m_res.getString(oracle.mtg.plugin.ui.ResConsts.SYSTEM_ID), getSUID());
    return textFieldPanel(hash);
  }

  private String getAccountDate()
  {
    return m_accDate;
  }    

  private String getSUID()
  {
    return m_suid;
  }       

  /**
   * The default database was stored through the superclass owner argument, so it is read back with
   * getOwner.
   */
  private String getDefaultDB()
  {
    return getOwner();
  }    
}
