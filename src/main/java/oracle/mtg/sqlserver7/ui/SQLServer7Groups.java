/*
 * Folder node for the groups of the database whose id is in m_parentId. The base class calls
 * getAllChildren on the first getChildren. That call fetches the groups from the shared service
 * and builds one group node each, passing on the integration access and database id so each group
 * can later load its users.
 */
package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.sqlserver7.server.Group;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * Folder node listing the groups (roles) of one database; each group lists its users.
 */
public class SQLServer7Groups extends SQLServer7AllTreeNode implements MTGAccessibility
{
  static String m_accessibleName;
  static String m_accessibleDescription;

  public SQLServer7Groups()
  {
    super(SQLServer7Consts.GROUP);
    addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_groups");
    m_accessibleName = m_res.getString(ACCESSIBILITY_GROUPS_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_GROUPS_DESCRIPTION);
  }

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

  /** No plain groups label exists in the bundles; the accessible name serves. */
  protected String getAllLabel()
  {
    return m_res.getString(ACCESSIBILITY_GROUPS_NAME);
  }

  protected void getAllChildren()
  {
    try
    {
      // m_parentId serves as the database id, so it has to be set before the folder is first
      // expanded.
      Group[] groups = m_service.getGroups(m_parentId);
      m_children = new SQLServer7Group[groups.length];
      for (int i = 0; i < groups.length; i++)
      {
        SQLServer7Group child =
          new SQLServer7Group("sm_group", groups[i].name, groups[i].uid, m_parentId);
        child.setIntegrationAccess(getIntegrationAccess());
        child.setParentId(m_parentId);
        m_children[i] = child;
      }
    }
    catch (MigrationSQLException e)
    {
      // After the alert m_children stays null, so the base class queries again on the next
      // getChildren.
      issueAlert(e.toString());
    }
  }
}
