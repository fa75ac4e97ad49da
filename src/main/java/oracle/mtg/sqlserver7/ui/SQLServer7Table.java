/*
 * Tree node for one table. Its bottom panel is a spread table with one column per table column,
 * showing name, id, type and size. When shown, it fetches the primary key and, if there is one,
 * adds a primary key tab. The table data, headers and finished UI are cached in fields, so the
 * service is queried only until each fetch succeeds.
 */
package oracle.mtg.sqlserver7.ui;

import java.awt.BorderLayout;
import java.awt.Container;

import oracle.ewt.EwtComponent;
import oracle.ewt.EwtContainer;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.SpreadTableData;
import oracle.mtg.migration.SpreadTableHeaders;
import oracle.mtg.migrationUI.AccessUtils;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.plugin.ui.WorkbenchSingleTreeNode;
import oracle.mtg.sqlserver7.server.Column;
import oracle.mtg.sqlserver7.server.Index;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

public class SQLServer7Table extends SQLServer7SingleTreeNode
  implements MTGAccessibility {
  /**
   * These are static and shared by every instance. Each constructor overwrites them.
   */
  static String m_accessibleName;
  static String m_accessibleDescription;
  private Column[] m_columns;
  private SpreadTableData m_tableData;
  private SpreadTableHeaders m_headerData;
  private Container m_tableUI;
  private Index m_pk;
  public SQLServer7Table(String helpKey, String name, String owner, int id,
    int dbId) {
    super(helpKey, name, owner, id, dbId, SQLServer7Consts.TABLE);
    m_accessibleName = m_res.getString(ACCESSIBILITY_TABLE_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_TABLE_DESCRIPTION);
  }

  /**
   * Once a UI has been cached, later calls skip the service calls and return it at once.
   */
  public Container userInterfaceBeingShown() {
    WorkbenchSingleTreeNode pk;

    if (m_tableUI != null) {
      return m_tableUI;
    }

    // The base class builds the UI before the primary key tab is added to its tab panel.
    super.userInterfaceBeingShown();
    try {
      m_pk = m_service.getPrimaryKeyForTable(getDbId(), getId(), getName());
    }
    catch (MigrationSQLException sqle) {
      this.issueAlert(sqle.reason);
      // The UI is not cached on this path, so the next showing fetches the primary key again.
      return getUI();
    }

    // A table with no primary key gets no primary key tab. Its UI is cached as it is.
    if (m_pk == null) {
      m_tableUI = getUI();
      return getUI();
    }
    else {
      pk = new SQLServer7PrimaryKey(m_pk, getDbId(), getIntegrationAccess());
    }
    // The page title holds a mnemonic, which processMnemonic applies to the new tab.
    AccessUtils.processMnemonic(getTabPanel().
      addPage(m_res.getString(oracle.mtg.plugin.ui.ResConsts.PK), pk.generalUI()));

    m_tableUI = getUI();
    return getUI();
  }

  public String getIconFile() {
    return "images/table.gif";
  }

  public String getImageFile() {
    return "images/table_B.gif";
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

  protected EwtComponent bottomPanel() {


    EwtContainer topContainer = new EwtContainer(new BorderLayout());

    // load the column data for the spread table.
    if (m_columns == null) {
      // If getTableColumns throws, m_columns stays null, so the next call retries the fetch.
      try {
        m_columns = m_service.getTableColumns(getDbId(), getId());

        String[][] tableData;

        // The first index selects the attribute (name, id, type, length), and the second selects
        // the table column. For example, three columns give a 4x3 array.
        tableData = new String[4][m_columns.length];
        for (int j = 0; j < m_columns.length; j++) {
          tableData[0][j] = m_columns[j].name;
          tableData[1][j] = new Integer(m_columns[j].id).toString();
          tableData[2][j] = m_columns[j].type;
          tableData[3][j] = new Integer(m_columns[j].length).toString();
        }

        m_tableData = new SpreadTableData(tableData);

        // set headers
        String[] headers = new String[4];
        // This header order must match the attribute rows filled in above.
        headers[0] = m_res.getString(oracle.mtg.plugin.ui.ResConsts.NAME);
        headers[1] = m_res.getString(oracle.mtg.plugin.ui.ResConsts.ID);
        headers[2] = m_res.getString(TYPE);
        headers[3] = m_res.getString(oracle.mtg.plugin.ui.ResConsts.SIZE);
        m_headerData = new SpreadTableHeaders(headers);
      }
      catch (MigrationSQLException mse) {
        this.issueAlert(mse.reason);
        // No table panel is returned when the columns cannot be loaded.
        return null;
      }
    }

    // On later calls the cached data and headers are reused, but a new SpreadTable is built each
    // time.
    SpreadTable st = new SpreadTable(m_tableData, m_headerData, null);

    // set default width for columns
    st.setDefaultColumnWidth(100);
    TableScrollBox tsb = new TableScrollBox(st, 0, 0);
    topContainer.add(tsb);
    return topContainer;
  }

  protected String bottomPanelLabel() {
    return m_res.getString(oracle.mtg.plugin.ui.ResConsts.TABLE_DATA);
  }

  /**
   * Valid only after bottomPanel has loaded m_columns.
   */
  private String getNumberColumns() {
    return new Integer(m_columns.length).toString();
  }

}
