package oracle.mtg.sqlserver7.ui;

import java.util.ResourceBundle;

import oracle.bali.kodiak.CodeEditor;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.ui.WorkbenchSingleTreeNode;
import oracle.mtg.sqlserver7.server.SQLServer7Service;
import oracle.mtg.sqlserver7.server.SQLServer7ServiceLocator;

/**
 * Base of the nodes for one captured object: the object's id, the id of its database and the
 * plug-in's service and resource bundle.
 */
public abstract class SQLServer7SingleTreeNode extends WorkbenchSingleTreeNode
  implements ResConsts
{
  protected static ResourceBundle m_res =
    ResourceBundle.getBundle("oracle.mtg.sqlserver7.ui.SQLServer7UIRes");

  /** Set with the integration access. */
  protected SQLServer7Service m_service;
  private int m_dbId;

  /**
   * For objects that belong to no database (logins, databases, user types).
   */
  public SQLServer7SingleTreeNode(String helpKey, String name, String secondName, int id,
                                  String objType)
  {
    // A database id of 0 marks an object that belongs to no database.
    this(helpKey, name, secondName, id, 0, objType);
  }

  /**
   * @param helpKey    help topic of the node; "" for none
   * @param secondName the value shown beside getSecondLabelName(), mostly the owner
   * @param objType    the object's type code ("U", "V", "P", ...)
   */
  public SQLServer7SingleTreeNode(String helpKey, String name, String secondName, int id,
                                  int dbId, String objType)
  {
    super(name, secondName, id);
    m_dbId = dbId;
    // helpKey must not be null. An empty key adds no help button.
    if (helpKey.length() > 0)
      addHelpButton(MigrationUI.ACTIVE_PLUGIN, helpKey);
  }

  public void setIntegrationAccess(UIIntegration integration)
  {
    super.setIntegrationAccess(integration);
    // m_service stays null until the integration access is set, so nothing may use it before this
    // runs.
    m_service = SQLServer7ServiceLocator.getClientInstance(integration);
  }

  public int getDbId()
  {
    return m_dbId;
  }

  protected String getSecondLabelName()
  {
    return super.getSecondLabelName();
  }

  /**
   * The object's SQL text, for the nodes that have one.
   */
  protected String getText()
  {
    return null;
  }

  /**
   * An editor holding the object's SQL text.
   */
  protected CodeEditor codeEditor()
  {
    // The editor comes from the superclass and is filled with the text at each call.
    CodeEditor editor = super.codeEditor();
    editor.setText(getText());
    return editor;
  }
}
