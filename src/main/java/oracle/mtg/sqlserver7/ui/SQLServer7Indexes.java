/*
 * Builds the navigator branch that lists the indexes of one database: getAllChildren asks
 * getIndices for the Index records of m_parentId and wraps each one in a SQLServer7Index child
 * node. getIndices turns a MigrationSQLException from the service into an alert and a null result,
 * which getAllChildren treats as no children. The accessibility strings are static, so every
 * instance shares whatever the most recent no-argument construction loaded.
 */
package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.sqlserver7.server.Index;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

public class SQLServer7Indexes extends SQLServer7AllTreeNode implements MTGAccessibility
{
  static String m_accessibleName;
  static String m_accessibleDescription;

  // Constructor
  public SQLServer7Indexes()
  {
    super(SQLServer7Consts.INDEX);
    // Construct the help topic.
    addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_indexes");
    m_accessibleName =
      m_res.getString(ACCESSIBILITY_INDEXS_NAME);
    m_accessibleDescription =
      m_res.getString(ACCESSIBILITY_INDEXS_DESCRIPTION); 
  }
  
  /**
   * Sets only the object type; it adds no help button and loads no accessibility text, leaving
   * those to the calling subclass.
   */
  public SQLServer7Indexes(String a_objType)
  {
    super(a_objType);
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
    return m_res.getString(INDEXES);
  }

  protected String secondHeaderName()
  {
    return m_res.getString(oracle.mtg.plugin.ui.ResConsts.TABLE);
  }

  protected void getAllChildren()
  {
    SQLServer7Index child;
    // getIndices returns null after an alert; the branch is then left without children.
    Index[] indices = getIndices(m_parentId);
    if (indices == null)
      return;
    // m_parentId is passed both to the fetch, as the database id, and to every child; three
    // fetched records give a three-element array filled in the same order.
    m_children = new SQLServer7Index[indices.length];
    // create and add the array of all Index branch children
    for (int i =0; i < indices.length; i++)
    {
      child = 
        new SQLServer7Index(
          "sm_index", 
          indices[i].id, 
          indices[i].indId, 
          indices[i].name, 
          indices[i].owner, 
          indices[i].unique, 
          m_parentId);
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
      indices= m_service.getIndices(a_dbId);
    }
    catch (MigrationSQLException e)
    {
      issueAlert(e.toString());
    }
    
    return indices;
  } 
}
