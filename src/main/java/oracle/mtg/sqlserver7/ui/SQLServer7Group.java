/*
 * Tree node for one database group that loads its users lazily. The first getChildren asks the
 * shared service for the users of this database and group id. Each user is wrapped in a user node
 * that gets the same integration access and database id, and the array is cached in m_children.
 * The group's uid serves both as the node id and, as text, as the node's second label.
 */
package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.plugin.ui.TreeNode;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;
import oracle.mtg.sqlserver7.server.User;

/**
 * Node for one group of a database; its children are the group's users (every user for the
 * public group, id 0).
 */
public class SQLServer7Group extends SQLServer7SingleTreeNode implements MTGAccessibility
{
  /**
   * These are static, so each constructor call rewrites the same values from the bundle for all
   * group nodes.
   */
  static String m_accessibleName;
  static String m_accessibleDescription;

  public SQLServer7Group(String key, String name, int uid, int dbId)
  {
    super(key, name, Integer.toString(uid), uid, dbId, SQLServer7Consts.GROUP);
    m_accessibleName = m_res.getString(ACCESSIBILITY_GROUP_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_GROUP_DESCRIPTION);
  }

  public TreeNode[] getChildren()
  {
    if (m_children == null)
    {
      try
      {
        User[] users = m_service.getUsers(getDbId(), getId());
        m_children = new SQLServer7User[users.length];
        for (int i = 0; i < users.length; i++)
        {
          SQLServer7User child = new SQLServer7User("sm_user", users[i].name, users[i].uid,
                                                    users[i].login, users[i].gid, getDbId());
          child.setIntegrationAccess(getIntegrationAccess());
          child.setParentId(getDbId());
          m_children[i] = child;
        }
      }
      catch (MigrationSQLException e)
      {
        // After a failure m_children stays null, so this call returns null and the next call runs
        // the query again.
        issueAlert(e.toString());
      }
    }
    return m_children;
  }

  public String getIconFile()
  {
    return "images/group.gif";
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
    return true;
  }

  protected String getSecondLabelName()
  {
    return m_res.getString(oracle.mtg.plugin.ui.ResConsts.ID) + ":";
  }
}
