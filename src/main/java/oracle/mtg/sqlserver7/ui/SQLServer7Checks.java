package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;
import oracle.mtg.sqlserver7.server.Check;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * This class represents the checks of an owning object. The checks' sql text
 * is retrieved from the service layer by the node that represents the check.
 * The check passes this text back upon selection.
 */
public class SQLServer7Checks extends SQLServer7AllTreeNode implements
    MTGAccessibility
{

    /**
     * @see #getAccessibleName()
     */
    static String m_accessibleName;
    /**
     * Shared by every instance; the constructor overwrites it each time a group node is built.
     */
    static String m_accessibleDescription;

    /**
     * Default constructor.
     */
    public SQLServer7Checks()
    {
        // "C" must match the type code used by SQLServer7Check.
        super(SQLServer7Consts.CHECK);
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_checks");
        m_accessibleName = m_res.getString(ACCESSIBILITY_CHECKS_NAME);
        m_accessibleDescription =
                m_res.getString(ACCESSIBILITY_CHECKS_DESCRIPTION);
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
        return false;
    }

    /**
     * This method returns a label to a panel that is sitting above all the
     * checks.
     *
     * @return the label for the top panel
     */
    protected String getAllLabel()
    {
        return m_res.getString(CHECKS);
    }

    /**
     * This method instantiates the children for this class from the checks
     * the service layer returns for the owning object.
     */
    protected void getAllChildren()
    {
        // Any SQL failure leaves m_children as it was before, or partly filled if the failure
        // comes after the array was made.
        try
        {
            // get all the checks, passing the owning object's id
            Check[] items = m_service.getChecks(m_parentId);

            // now populate m_children with the actual items
            m_children = new SQLServer7Check[items.length];

            // Each check gets the owning object's id as its parent, not this group's id.
            for (int i = 0; i < items.length; i++)
            {
                WorkbenchTreeNode child =
                        new SQLServer7Check("sm_check", items[i].name,
                                            items[i].owner, items[i].id,
                                            m_parentId);
                child.setIntegrationAccess(getIntegrationAccess());
                // The parent id is already passed to the constructor; setting it again keeps the
                // node's parent id equal to m_parentId whatever the constructor does with it.
                child.setParentId(m_parentId);
                m_children[i] = child;
            }
        }
        catch (MigrationSQLException e)
        {
            issueAlert(m_res.getString(FAILED_TO_GET_CHECKS) + "\n" +
                       e.toString());
        }
    }
}
