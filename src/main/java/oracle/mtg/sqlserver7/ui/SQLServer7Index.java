/*
 * Tree node for one index. Its second constructor takes the object type, for nodes that are not
 * plain indexes, and isPrimaryKey can be overridden. The bottom panel asks the shared service for
 * the key columns by database id, table id and index id, then shows them in a two-column table of
 * name and column id. A failed request raises an alert and yields no panel.
 */
package oracle.mtg.sqlserver7.ui;

import java.awt.BorderLayout;

import oracle.ewt.EwtComponent;
import oracle.ewt.EwtContainer;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.SpreadTableData;
import oracle.mtg.migration.SpreadTableHeaders;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.sqlserver7.server.Column;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * Node for one index of a table; its page lists the index's key columns. The id is the table's
 * id and the second name the table's name.
 */
public class SQLServer7Index extends SQLServer7SingleTreeNode implements MTGAccessibility
{
  static String m_accessibleName;
  static String m_accessibleDescription;
  /**
   * Index id within the table; together with the table id from getId it identifies the index.
   */
  private int m_indId;

  public SQLServer7Index(String key, int id, int indId, String name, String owner,
                         boolean unique, int dbId)
  {
    this(key, id, indId, name, owner, unique, dbId, SQLServer7Consts.INDEX);
  }

  public SQLServer7Index(String key, int id, int indId, String name, String owner,
                         boolean unique, int dbId, String objType)
  {
    super(key, name, owner, id, dbId, objType);
    m_indId = indId;
    // These are static, so each new node resets them for every index node.
    m_accessibleName = m_res.getString(ACCESSIBILITY_INDEX_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_INDEX_DESCRIPTION);
  }

  public int getIndId()
  {
    return m_indId;
  }

  /** Passed with the key columns request; the key subclasses say which they are. */
  protected boolean isPrimaryKey()
  {
    return false;
  }

  public String getIconFile()
  {
    return "images/index.gif";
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
    return m_res.getString(oracle.mtg.plugin.ui.ResConsts.TABLE) + ":";
  }

  protected String bottomPanelLabel()
  {
    return m_res.getString(INDEXES);
  }

  protected EwtComponent bottomPanel()
  {
    Column[] columns;
    try
    {
      // Fetched each time bottomPanel runs; nothing is cached.
      columns = m_service.getIndexColumns(getDbId(), getId(), getIndId(), isPrimaryKey());
    }
    catch (MigrationSQLException e)
    {
      // The alert shows the exception's reason field, where the group nodes use toString, and the
      // caller gets null in place of a panel.
      issueAlert(e.reason);
      return null;
    }
    // data[0] holds the names and data[1] the ids as text, so key columns a (id 1) and b (id 3)
    // give {{"a","b"},{"1","3"}}.
    String[][] data = new String[2][columns.length];
    for (int i = 0; i < columns.length; i++)
    {
      data[0][i] = columns[i].name;
      data[1][i] = Integer.toString(columns[i].id);
    }
    String[] headers = {m_res.getString(oracle.mtg.plugin.ui.ResConsts.NAME),
                        m_res.getString(oracle.mtg.plugin.ui.ResConsts.ID)};
    SpreadTable st = new SpreadTable(new SpreadTableData(data),
                                     new SpreadTableHeaders(headers), null);
    st.setDefaultColumnWidth(100);
    EwtContainer c = new EwtContainer(new BorderLayout());
    c.add(new TableScrollBox(st, 0, 0));
    return c;
  }
}
