package oracle.mtg.sqlserver7.ui;

import java.util.Hashtable;

import oracle.ewt.EwtComponent;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * Represents a user in a SQLServer 7.0 database. This class will provide
 * the information on a SQLServer 7.0 logins account mapped into a database.
 *
 * @see SQLServer7Databases
 * @see SQLServer7Database
 * @see SQLServer7SingleTreeNode
 */

public class SQLServer7User extends SQLServer7SingleTreeNode
  implements oracle.mtg.sqlserver7.server.ResConsts, MTGAccessibility
{ 
  static String m_accessibleName;
  static String m_accessibleDescription;

  /**
   * login is passed to the superclass as its second name, which is shown under the login label.
   */
  public SQLServer7User(String nodeKey, String name,
                        int id, String login, int gid, int dbId) {
    super(nodeKey, name, login, id, dbId, SQLServer7Consts.USER);
    m_login = login;
    m_gid = gid;
    m_accessibleName = m_res.getString(ACCESSIBILITY_USER_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_USER_DESCRIPTION);
  }

  /**
   * Returns the name of a file to use as an icon for the node
   *
   * @return The name of the icon file.
   */
  public String getIconFile() {
    return "images/user.gif";
  }

  /**
   * Will return the name of the file that is to be used as the background
   * image for the window when this node is selected.
   */
  public String getImageFile() {
    return "images/user_B.gif";
  }

  /**
   * Get the label for the second displayed name of the node.
   */
  protected String getSecondLabelName() {
    return  m_res.getString(oracle.mtg.plugin.ui.ResConsts.LOGIN) + ":";
  }

  /**
    * Get the label for the bottom panel.
    *
    * @return The name to display above the users' attributes.
    * @see #bottomPanel
    */
  protected String bottomPanelLabel(){
    return m_res.getString(oracle.mtg.plugin.ui.ResConsts.USER_DATA);
  }

  /**
   * Build the bottom panel describing the account.
   * Contains the account id and account group.
   *
   * @return The panel showing the description terms (ID and Group in this case).
   * @see #textFieldPanel
   */
  protected EwtComponent bottomPanel(){
    Hashtable terms = new Hashtable();
    // The keys of a Hashtable have no fixed order, so the order of the ID and Group rows is not
    // fixed either.
    terms.put(m_res.getString(oracle.mtg.plugin.ui.ResConsts.USER_ID) + ":", String.valueOf(super.getId()));
    // getGroup goes back to the service on every build of this panel; the result is not cached.
    terms.put(m_res.getString(oracle.mtg.plugin.ui.ResConsts.GROUP), getGroup());
    return textFieldPanel(terms);
  }

  /**
   * Get the SQLServer7 login name for this user.
   *
   * @return String The login name.
   */
  public String getLogin() {
    return m_login;
  }

  public String getAccessibleName() {
    return m_accessibleName;
  }

  public String getAccessibleDescription() {
    return m_accessibleDescription;
  }  

  public boolean getNodeLabel() {
    return true;
  }

  /**
   * Looks up a name through the group id m_gid. On failure the error is printed to the console and
   * an empty string is returned, so the UI still gets a value to show.
   */
  private String getGroup() {
    String group = "";
    try {
      group = super.m_service.getUsername(getDbId(), m_gid);
    }
    catch (MigrationSQLException e) {
      System.out.println("EXCEPTION : SQLServer7User.getGroup() " + e.reason);
    }
    return group;
  }

  private String m_login;
  private int m_gid;
}
