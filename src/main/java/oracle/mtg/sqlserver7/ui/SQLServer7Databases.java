package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

/**
 * This is the SqlServer7 version of the AllTreeNode which is a two column
 * table.
 */
public class SQLServer7Databases extends SQLServer7AllTreeNode implements
    MTGAccessibility
{
    /**
     * @see #getAccessibleName()
     */
    static String m_accessibleName;
    /**
     * Shared by all instances and reset by each constructor.
     */
    static String m_accessibleDescription;

    /**
     * Default constructor.
     */
    public SQLServer7Databases()
    {
        // "DB" matches the type code SQLServer7Database passes.
        super(SQLServer7Consts.DATABASE);
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_databases");
        m_accessibleName = m_res.getString(ACCESSIBILITY_DATABASES_NAME);
        m_accessibleDescription =
                m_res.getString(ACCESSIBILITY_DATABASES_DESCRIPTION);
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
     * The all name is returned.
     */
    protected String getAllLabel()
    {
        return m_res.getString(DATABASES);
    }

    /**
     * This method is responsible for obtaining the children of this
     * all migrateable objects class
     */
    protected void getAllChildren()
    {
        // get the databases to migrate from the service layer
        Attribute[] databases = m_service.getDatabasesToMigrate();

        // now populate m_children with the actual items
        m_children = new SQLServer7Database[databases.length];

        // Each Attribute gives the database name as its value and its id; no parent id is set on
        // these nodes.
        for (int i = 0; i < databases.length; i++)
        {
            WorkbenchTreeNode child =
                    new SQLServer7Database("sm_database", databases[i].value,
                                           databases[i].id);
            child.setIntegrationAccess(getIntegrationAccess());
            m_children[i] = child;
        }
    }

    /**
     * This method returns the string that is used as the second column header
     * label
     * 
     * @return The second column header label
     */
    protected String secondHeaderName()
    {
        // Must match the second label of SQLServer7Database so the column header agrees with the
        // row labels.
        return m_res.getString(DATABASE_ID) + ":";
    }
}
