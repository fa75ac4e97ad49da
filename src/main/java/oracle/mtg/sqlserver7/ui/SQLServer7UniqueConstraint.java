/*
 * Shows one unique constraint as an index node of type UNIQUE_CONSTRAINT, built from a repository
 * Index record. It reports itself as not a primary key and uses the unique constraint data label
 * and accessibility text, but it reuses the primary key images.
 */
package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.sqlserver7.server.Index;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * The object that contains all the information required to display a single
 * SQLServer7 unique constraint.
 *
 * @see oracle.mtg.sqlserver7.server.Index
 */
public class SQLServer7UniqueConstraint extends SQLServer7Index implements MTGAccessibility
{
  /**
   * Static, so each construction overwrites the shared text and every instance returns the same
   * strings.
   */
  static String m_accessibleName;
  static String m_accessibleDescription;

  public SQLServer7UniqueConstraint(
           String nodeKey, Index index, int dbId) {

    // Unpacks the Index record into the index node fields and passes UNIQUE_CONSTRAINT as the node
    // type.
    super(nodeKey, index.id,
            index.indId,
            index.name,
            index.owner,
            index.unique,
            dbId, SQLServer7Consts.UNIQUE_CONSTRAINT);

    m_accessibleName = m_res.getString(ACCESSIBILITY_UNIQUE_CONSTRAINT_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_UNIQUE_CONSTRAINT_DESCRIPTION);

  }

  protected String bottomPanelLabel() {
    return  m_res.getString(oracle.mtg.plugin.ui.ResConsts.UC_DATA);
  }

  /**
   * Always false, which separates this node from a primary key wherever the index base class
   * checks this flag.
   */
  protected boolean isPrimaryKey() {
    return false;
  }

  public String getImageFile() {
    return "images/primarykey_B.gif";
  }

  public String getIconFile() {
    return "images/primarykey.gif";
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
}
