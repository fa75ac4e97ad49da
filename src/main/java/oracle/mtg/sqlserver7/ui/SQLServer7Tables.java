package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;
import oracle.mtg.sqlserver7.server.Table;

/**
 * Tree node that lists the tables under one parent; the "U" passed to the superclass is the type
 * code for tables.
 */
public class SQLServer7Tables extends SQLServer7AllTreeNode implements MTGAccessibility {
  /**
   * Static fields, so each new instance overwrites the values shared by all of them.
   */
  static String m_accessibleName;
  static String m_accessibleDescription;

  public SQLServer7Tables() {
    super(SQLServer7Consts.TABLE);
    addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_tables");
    m_accessibleName = m_res.getString(ACCESSIBILITY_TABLES_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_TABLES_DESCRIPTION);
  }

  /**
   * Implements the interface of <code>MTGAccessibility.getAccessibleName</code>
   * method
   * @return The name of the accessibility object.
   */
  public String getAccessibleName() {
    return m_accessibleName;
  }

  /**
   * Implements the interface of
   * <code>MTGAccessibility.getAccessibleDescription</code> method
   * @return The description of the accessibility object.
   */
  public String getAccessibleDescription() {
    return m_accessibleDescription;
  }

  /**
   * Implements the interface of <code>MTGAccessibility.getNodeLabel</code>
   * method
   * @return Return true if node has custom label or returns false if node
    * label is the same as the accessibility object.
   */
  public boolean getNodeLabel() {
    return false;
  }

  protected String getAllLabel() {
    return  m_res.getString(TABLES);
  }

  protected void getAllChildren() {

    try {
      // If the call fails, m_children keeps its earlier contents and only an alert reports the
      // failure.
      Table[] theTables = m_service.getTables(m_parentId);
      m_children = new SQLServer7Table[theTables.length];
      for (int i = 0; i < m_children.length; i++) {
        // Children are built as "sm_table" nodes under the same parent id as this node.
        SQLServer7Table theTable =
          new SQLServer7Table("sm_table", theTables[i].name, theTables[i].owner,
          theTables[i].id, m_parentId);
        // Each child gets this node's integration access so it can show alerts and dialogs.
        theTable.setIntegrationAccess(getIntegrationAccess());
        theTable.setParentId(m_parentId);
        m_children[i] = theTable;
      }
    }
    catch (MigrationSQLException mse) {
      issueAlert(m_res.getString(oracle.mtg.plugin.ui.ResConsts.FAILED_TO_GET_TABLES) + "\n" + mse.toString());
    }
  }
}
