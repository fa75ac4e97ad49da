package oracle.mtg.sqlserver7.ui;

import java.util.Hashtable;

import oracle.ewt.EwtComponent;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * This java class represents a Foreign Key icon that when clicked upon will
 * display a Panel with information about the selected foreign key in the
 * tree side of the Java tree pane.
 **/
public class SQLServer7ForeignKey extends SQLServer7SingleTreeNode
  implements ResConsts, MTGAccessibility
{
  /**
   * @see #getAccessibleName()
   */
  static String m_accessibleName;
  /**
   * Static and shared by all foreign key nodes; the last constructor run sets it.
   */
  static String m_accessibleDescription;

  /**
   * The foreign key table name
   */
  private String m_fkTable;

  /**
   * The referenced table name for this foreign key
   */
  private String m_refTable;

  
  
  /**
   * The constructor to create a foreign key node
   * 
   * @param helpKey The help topic of this node
   */
  public SQLServer7ForeignKey( String helpKey,
                               int id,
                               String fkname,
                               String owner,
                               String fkTable,
                               String refTable,
                               int parentId )
  {
    // "F" is the type code shared with SQLServer7ForeignKeys.
    super( helpKey, fkname, owner, id, parentId, SQLServer7Consts.FOREIGN_KEY );
    m_fkTable       = fkTable;
    m_refTable      = refTable;
    m_accessibleName = m_res.getString( ACCESSIBILITY_FOREIGN_KEY_NAME );
    m_accessibleDescription = m_res.getString( ACCESSIBILITY_FOREIGN_KEY_DESCRIPTION );
  }

  /**
   * Returns the image file for the node
   *
   * @return String The image file for the node
   */
  public String getImageFile()
  {
     return "images/foreignkey_B.gif";
  }


  /**
   * Returns the icon file for the node
   *
   * @return String The icon file for the node.
   */
  public String getIconFile()
  {
    return "images/foreignkey.gif";
  }

  /**
   * Return name which can be read by a screen reader.
   *
   * @return name Accessible name
   */
  public String getAccessibleName()
  {
      return m_accessibleName;
  }

  /**
   * Return short description which can be read by a screen reader.
   *
   * @return description Accessible description
   */
  public String getAccessibleDescription()
  {
      return m_accessibleDescription;
  }

  /**
   * @see oracle.mtg.plugin.ui.WorkbenchTreeNode#getNodeLabel()
   */
  public boolean getNodeLabel()
  {
      return true;
  }
    
  
  /**
   * The name for this panel is returned.
   * @see oracle.mtg.plugin.ui.WorkbenchSingleTreeNode#bottomPanelLabel()
   */
  protected String bottomPanelLabel()
  {
      return m_res.getString(FK_DATA);
  }

  /**
   * This method returns a panel showing the foreign key table name and the
   * referenced table name.
   * @see oracle.mtg.plugin.ui.WorkbenchSingleTreeNode#bottomPanel()
   */
  protected EwtComponent bottomPanel( )
  {


      // A Hashtable keeps no order, so the two fields may appear in either order, and a null table
      // name makes put throw a NullPointerException.
      Hashtable fkProps = new Hashtable();

      // foreign key table
      fkProps.put( m_res.getString(TABLE_NAME) + ":", m_fkTable);

      // referenced table
      fkProps.put( m_res.getString(REFERENCED_TABLE) + ":", m_refTable);

      return textFieldPanel( fkProps );
  }

}
