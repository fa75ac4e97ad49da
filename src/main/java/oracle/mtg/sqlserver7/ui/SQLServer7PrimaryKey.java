/*
 * Represents one primary key or unique constraint as a node, built from a server Index record that
 * supplies its id, index id, name, owner and uniqueness flag. The type passed up is always
 * PRIMARY_KEY, and bottomPanelLabel picks the properties label from the index id. The second
 * constructor runs the first with an empty help key and then attaches the given integration
 * access.
 */
package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.sqlserver7.server.Index;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

public class SQLServer7PrimaryKey extends SQLServer7Index implements MTGAccessibility
{
  static String m_accessibleName;
  static String m_accessibleDescription;

  public SQLServer7PrimaryKey
     (String a_helpKey,
      Index a_index,
      int a_dbId)
  {
     super(
      a_helpKey, 
      a_index.id, 
      a_index.indId, 
      a_index.name, 
      a_index.owner, 
      a_index.unique,
      a_dbId,
      SQLServer7Consts.PRIMARY_KEY);
    
    m_accessibleName =
      m_res.getString(ACCESSIBILITY_PRIMARY_KEY_NAME);
    m_accessibleDescription =
      m_res.getString(ACCESSIBILITY_PRIMARY_KEY_DESCRIPTION);
  }
  
   // Constructor with integration access
  public SQLServer7PrimaryKey
     (Index a_index,
      int a_dbId,
      UIIntegration a_integration)
  {
    // An empty help key means no help topic name is associated with this node.
    this("", a_index, a_dbId);
    setIntegrationAccess(a_integration);
    m_accessibleName =
      m_res.getString(ACCESSIBILITY_PRIMARY_KEY_NAME);
    m_accessibleDescription =
      m_res.getString(ACCESSIBILITY_PRIMARY_KEY_DESCRIPTION);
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
    // An index id of 1 selects the primary key label; any other value, such as 2, selects the
    // unique constraint label.
    return getIndId() == 1 ? 
      m_res.getString(oracle.mtg.plugin.ui.ResConsts.PK_DATA) :
      m_res.getString(oracle.mtg.plugin.ui.ResConsts.UC_DATA);
  }

  /**
   * Returns true for every node of this class, including those labelled as unique constraints.
   */
  protected boolean isPrimaryKey()
  {
    return true;
  }
  
  public String getImageFile()
  {
    // the primary key image used in the properties page
    return "images/primarykey_B.gif";
  }

  public String getIconFile()
  {
    // the primary key icon shown in the navigator
    return "images/primarykey.gif";
  }
}
