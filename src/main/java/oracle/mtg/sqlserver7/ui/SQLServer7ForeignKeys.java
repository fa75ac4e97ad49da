package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;
import oracle.mtg.sqlserver7.server.ForeignKey;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * This is the implementation of the All Tree Node, this object represents
 * the foreign keys local object. It is an all type of migratable object
 * displayed on the Migration assistant.
 */
public class SQLServer7ForeignKeys extends SQLServer7AllTreeNode implements
    MTGAccessibility
{
    /**
     * @see #getAccessibleName()
     */
    static String m_accessibleName;
    /**
     * Shared across instances; overwritten by each constructor.
     */
    static String m_accessibleDescription;

    /**
     * Default constructor.
     */
    public SQLServer7ForeignKeys()
    {
        // "F" must match the type code used by SQLServer7ForeignKey.
        super(SQLServer7Consts.FOREIGN_KEY);
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_fornkeys");
        m_accessibleName = m_res.getString(ACCESSIBILITY_FOREIGN_KEYS_NAME);
        m_accessibleDescription =
                m_res.getString(ACCESSIBILITY_FOREIGN_KEYS_DESCRIPTION);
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
     * The all label is returned for this panel.
     */
    protected String getAllLabel()
    {
        return m_res.getString(FKS);
    }


    /**
     * Builds the children of this node, one node for each foreign key of the
     * owning object.
     */
    protected void getAllChildren()
    {
        // A SQL failure leaves the previous m_children, or a partly filled array if it happens
        // inside the loop.
        try
        {
            // get the foreign keys of the owning object
            ForeignKey[] foreignkeys =
                m_service.getForeignKeys(m_parentId);

            // now populate m_children with the actual items
            m_children = new SQLServer7ForeignKey[foreignkeys.length];

            // Each key's parent is the owning object's id, which is set both in the constructor
            // and again below.
            for (int i = 0; i < foreignkeys.length; i++)
            {
                // instantiate the class
                WorkbenchTreeNode child =
                    new SQLServer7ForeignKey("sm_fornkey", foreignkeys[i].id,
                                             foreignkeys[i].name,
                                             foreignkeys[i].owner,
                                             foreignkeys[i].fkTable,
                                             foreignkeys[i].referencedTable,
                                             m_parentId);
                child.setIntegrationAccess(getIntegrationAccess());
                child.setParentId(m_parentId);
                m_children[i] = child;
            }
        }
        catch (MigrationSQLException e)
        {
            // Only the exception's reason is shown, without the "failed to get" prefix the checks
            // group adds.
            issueAlert(e.reason);
        }
    }
}
