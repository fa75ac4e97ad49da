package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;
import oracle.mtg.sqlserver7.server.Index;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * The node for SQLServer7 unique constraints.  Selecting this folder will display all of the database's unique constraints.
 *
 * @see oracle.mtg.sqlserver7.server.Index
 */

public class SQLServer7UniqueConstraints extends SQLServer7Indexes  implements MTGAccessibility 
{
  static String m_accessibleName;
  static String m_accessibleDescription;

  public SQLServer7UniqueConstraints()
  {
    super(SQLServer7Consts.UNIQUE_CONSTRAINT);
    addHelpButton(MigrationUI.ACTIVE_PLUGIN,"sm_uniqueconts");

    m_accessibleName = m_res.getString(ACCESSIBILITY_UNIQUE_CONSTRAINTS_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_UNIQUE_CONSTRAINTS_DESCRIPTION);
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

  protected String getAllLabel()
  {
    return m_res.getString(UNC);
  }

  /**
   * Perform the real work of getting all children. This method will
   * perform a lookup using the service's <code>getUniqueConstraints()</code>
   * method. The Microsoft SQL Server 7.0 unique constraints become the
   * children, which will be displayed in the UI.
   */
  protected void getAllChildren()
  {
    Index[] indices = getIndices(m_parentId);

    // If getIndices returns null after an alert, the folder is left without children.
    if (indices == null)
      return;
    m_children = new SQLServer7Index[indices.length];

    for (int i = 0; i < indices.length; ++i) {
      WorkbenchTreeNode index = new SQLServer7UniqueConstraint("sm_uniquecont", indices[i], m_parentId);
      index.setIntegrationAccess(getIntegrationAccess());
      // The parent id is set explicitly on every child so that it matches the database used for
      // the lookup.
      index.setParentId(m_parentId);
      m_children[i] = index;
    }
  }

  /**
   * Returns null when the lookup fails; the error is reported through an alert.
   */
  protected Index[] getIndices(int dbId) {

    Index[] indices = null;

    try {
      indices = m_service.getUniqueConstraints(dbId);
    }
    catch (MigrationSQLException e) {
      issueAlert(e.toString());
    }

    return indices;
  }  

}
