package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * The SQLServer7Database class is the SqlServer7 implementation of a database
 * object displayed on the migration wizard.
 */
public class SQLServer7Database extends SQLServer7SingleTreeNode implements
    MTGAccessibility
{

    /**
     * Neither flag is read or written by the code in this class.
     */
    private boolean m_isLoaded = false;

    /**
     * @see #getAccessibleName()
     */
    static String m_accessibleName;
    /**
     * Static and shared by all database nodes; each constructor resets it from the bundle.
     */
    static String m_accessibleDescription;
    private boolean m_isMapped = false;

    /**
     * Construtor which also passes the local name and attaches an id to the
     * object. The id is also used as the second label value.
     *
     * @param helpKey   The help topic of this node.
     * @param dbName    The name of the node
     * @param id        The id of the database instance
     */
    public SQLServer7Database(String helpKey, String dbName, int id)
    {
        // The id shows as the second label, for example id 5 gives the text "5" beside the
        // "Database Id:" label.
        super(helpKey, dbName, Integer.toString(id), id, SQLServer7Consts.DATABASE);
        m_accessibleName = m_res.getString(ACCESSIBILITY_DATABASE_NAME);
        m_accessibleDescription =  m_res.getString(ACCESSIBILITY_DATABASE_DESCRIPTION);

    }

    /**
     * @see SQLServer7SingleTreeNode#getImageFile()
     */
    public String getImageFile()
    {
        return "images/database_B.gif";
    }

    /**
     * @see SQLServer7SingleTreeNode#getIconFile()
     */
    public String getIconFile()
    {
        return "images/database.gif";
    }

    /**
     * @see SQLServer7SingleTreeNode#getSecondLabelName()
     */
    protected String getSecondLabelName()
    {
        // The trailing colon is appended here, not kept in the resource text.
        return m_res.getString(DATABASE_ID) + ":";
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

}
