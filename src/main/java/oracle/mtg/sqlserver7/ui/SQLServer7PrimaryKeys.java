package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.sqlserver7.server.Index;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * Reuses the index listing but fetches primary keys and unique constraints, so each child is a
 * SQLServer7PrimaryKey.
 */
public class SQLServer7PrimaryKeys extends SQLServer7Indexes implements MTGAccessibility
{
  static String m_accessibleName;
  static String m_accessibleDescription;

  // Constructor
  public SQLServer7PrimaryKeys()
  {
    super(SQLServer7Consts.PRIMARY_KEY);
    // Construct the help topic.
    addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_primkeys");
    m_accessibleName =
      m_res.getString(ACCESSIBILITY_PRIMARY_KEYS_NAME);
    m_accessibleDescription =
      m_res.getString(ACCESSIBILITY_PRIMARY_KEYS_DESCRIPTION); 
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
    return m_res.getString(PRK);
  }

  protected void getAllChildren()
  {
    SQLServer7Index child;
    // Dispatches to the overriding getIndices below, which queries primary keys.
    Index[] indices = getIndices(m_parentId);
    // A null result after a failed fetch leaves the branch without children.
    if (indices == null)
      return;
    m_children = new SQLServer7Index[indices.length];
    // create and add the array of all Index branch children
    for (int i =0; i < indices.length; i++)
    {
      
      child = // index can be primary key or unique constraint
          new SQLServer7PrimaryKey(
             "sm_primkey", indices[i], m_parentId);
      child.setIntegrationAccess(getIntegrationAccess());
      child.setParentId(m_parentId);
      m_children[i] = child;          
    }
  }
  
  // Retrieval of the information is carried on by the SQLServer7Service.
  protected Index[] getIndices(int a_dbId)
  {
    Index[] indices = null;
    
    try 
    {
      indices= m_service.getPrimaryKeys(a_dbId);
    }
    catch (MigrationSQLException e)
    {
      // The failure is only reported; null is returned.
      issueAlert(e.toString());
    } 
    return indices;
  }
}
