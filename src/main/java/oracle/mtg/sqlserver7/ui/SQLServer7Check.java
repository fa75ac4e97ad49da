package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * This class reperesents the Check Object, which when clicked upon loads a
 * Panel with the local view section and a mouse click will present a dialog
 * with the check SQL.
 */
public class SQLServer7Check extends SQLServer7SingleTextTreeNode implements
    MTGAccessibility
{
    /**
     * @see #getAccessibleName()
     */
    static String m_accessibleName;
    /**
     * Static, so every check node shares one value; each constructor reads it again from the
     * bundle, so the last node built sets it for all.
     */
    static String m_accessibleDescription;

    /**
     * Default constructor.
     *
     * @param helpKey the help topic of this node
     * @param text  the text label of this node
     * @param owner the owner of this object
     * @param id  id of the check node
     * @param parentId the id of the parent
     */
    public SQLServer7Check(String helpKey, String text, String owner, int id,
                           int parentId)
    {
        // "C" is the object type code that SQLServer7Checks also passes, tying each check node to
        // its group.
        super(helpKey, text, owner, id, parentId, SQLServer7Consts.CHECK);
        m_accessibleName = m_res.getString(ACCESSIBILITY_CHECK_NAME);
        m_accessibleDescription =
            m_res.getString(ACCESSIBILITY_CHECK_DESCRIPTION);
    }


    /**
     * Returns the icon file used for this node.
     *
     * @return the icon file used for this node
     */
    public String getIconFile()
    {
        return "images/constraint.gif";
    }

    /**
     * Returns the image file used for this node.
     *
     * @return the image file used for this node
     */
    public String getImageFile()
    {
        return "images/constraint_B.gif";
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
     * @see oracle.mtg.plugin.ui.TreeNode#getNodeLabel()
     */
    public boolean getNodeLabel()
    {
        return true;
    }

    /**
     * Returns the SQL text of this check. When it has not been loaded yet it
     * is fetched from the service layer with getSQLText() and stored in this
     * node.
     *
     * @return the text of this check
     */
    protected String getText()
    {
        // The text is fetched once, on first use; after a successful fetch it stays cached in this
        // node.
        if (super.getText() == null)

        {
            try
            {
                // getDbId() and getId() must identify the check in the service layer, or the
                // lookup fails.
                setText(m_service.getSQLText(getDbId(), getId()));
            }
            catch (MigrationSQLException e)
            {
                // On failure the text stays null, so the next call tries the fetch again and may
                // show the alert again.
                issueAlert(e.toString());
            }
        }
        return super.getText();
    }
}
