package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * Leaf node for one rule, showing its SQL text; it has no parse support.
 */
public class SQLServer7Rule extends SQLServer7SingleTextTreeNode 
  implements MTGAccessibility
{

  static String m_accessibleName;
  static String m_accessibleDescription;
    
  public SQLServer7Rule
    (String a_helpKey, String a_name, String a_owner, int a_id, int a_dbId)
  {
    super(a_helpKey, a_name, a_owner, a_id, a_dbId, SQLServer7Consts.RULE);
    m_accessibleName = m_res.getString(ACCESSIBILITY_RULE_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_RULE_DESCRIPTION);
  }
  
  public String getIconFile()
  {
    // The rule icon is specified.
    return "images/rule.gif";
  }

  public String getImageFile()
  {
    // The bitmap used in the Properties page for the rule is specified.
    return "images/rule_B.gif";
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
  
  /**
   * Text is fetched once and cached; a failed fetch alerts and returns null, so the next call
   * retries.
   */
  protected String getText()
  {
    // Get the SQL text for this node.
    
    // If the SQL text isn't already grabbed, then retrieve it.
    if (super.getText() == null)
    {
      try
      {
        setText(m_service.getSQLText(getDbId(), getId()));
      }
      catch (MigrationSQLException e)
      {
        issueAlert(e.toString());
      }
    }
    return super.getText();
  }
}
