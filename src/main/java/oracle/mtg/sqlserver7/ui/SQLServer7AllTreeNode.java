package oracle.mtg.sqlserver7.ui;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;
import oracle.mtg.migration.SpreadTableData;
import oracle.mtg.migration.SpreadTableHeaders;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.ui.TreeNode;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;
import oracle.mtg.sqlserver7.server.SQLServer7Service;
import oracle.mtg.sqlserver7.server.SQLServer7ServiceLocator;

/**
 * Base of the folder nodes: one kind of object of the database m_parentId. The children are
 * read on first use by getAllChildren(); the folder's page lists them in two columns, the name
 * and the value under secondHeaderName().
 */
public abstract class SQLServer7AllTreeNode extends WorkbenchTreeNode implements ResConsts
{
  /**
   * One bundle is shared by every node class.
   */
  protected static ResourceBundle m_res =
    ResourceBundle.getBundle("oracle.mtg.sqlserver7.ui.SQLServer7UIRes");

  /** Set with the integration access. */
  protected SQLServer7Service m_service;

  public SQLServer7AllTreeNode()
  {
  }

  /**
   * @param objType the type code of the objects listed ("U", "V", "P", ...)
   */
  public SQLServer7AllTreeNode(String objType)
  {
  }

  /** The folder's label. */
  protected abstract String getAllLabel();

  /** Fills m_children with one node per object. */
  protected abstract void getAllChildren();

  /**
   * The header of the second column: by default the children's second label.
   */
  protected String secondHeaderName()
  {
    TreeNode[] children = getChildren();
    // If there is no child to ask, the header is blank; getChildren may load the children first.
    if (children == null || children.length == 0)
      return "";
    // Every child is taken to be a SQLServer7SingleTreeNode; any other kind fails the cast.
    return ((SQLServer7SingleTreeNode)children[0]).getSecondLabelName();
  }

  public void setIntegrationAccess(UIIntegration integration)
  {
    super.setIntegrationAccess(integration);
    // The integration object is also a ServiceAccess, so the workbench's shared service is looked
    // up with it.
    m_service = SQLServer7ServiceLocator.getClientInstance(integration);
  }

  public String getLabel()
  {
    return getAllLabel();
  }

  public TreeNode[] getChildren()
  {
    // Loaded once. If getAllChildren leaves m_children null, the next call tries again.
    if (m_children == null)
      getAllChildren();
    return m_children;
  }

  public EwtContainer generalUI()
  {
    TreeNode[] children = getChildren();
    // A folder whose load failed shows an empty table instead of failing.
    int count = (children == null) ? 0 : children.length;
    // Indexed [column][row]: two columns, count rows.
    String[][] data = new String[2][count];
    for (int i = 0; i < count; i++)
    {
      SQLServer7SingleTreeNode child = (SQLServer7SingleTreeNode)children[i];
      data[0][i] = child.getName();
      // getOwner() fills the second column, so it must match the header that secondHeaderName()
      // gives.
      data[1][i] = child.getOwner();
    }
    String[] headers = {m_res.getString(oracle.mtg.plugin.ui.ResConsts.NAME),
                        secondHeaderName()};
    SpreadTable st = new SpreadTable(new SpreadTableData(data),
                                     new SpreadTableHeaders(headers), null);
    st.setDefaultColumnWidth(200);
    EwtContainer c = new EwtContainer(new BorderLayout());
    c.setBorderPainter(UIManager.createGroupBoxPainter(getAllLabel()));
    c.add(new TableScrollBox(st, 0, 0));
    return c;
  }
}
