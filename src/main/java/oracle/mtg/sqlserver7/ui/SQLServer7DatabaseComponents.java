package oracle.mtg.sqlserver7.ui;

import java.awt.Container;
import java.util.ResourceBundle;

import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.ui.TreeNode;
import oracle.mtg.sqlserver7.server.SQLServer7Service;
import oracle.mtg.sqlserver7.server.SQLServer7ServiceLocator;

/*
 * Navigation tree node that shows the ODBC data source being migrated from.
 * It has no children and no user interface panel.
 */
public class SQLServer7DatabaseComponents implements TreeNode, ResConsts 
{

    /**
     * Must be set by setIntegrationAccess() before getLabel() is called, since the service is
     * looked up through it.
     */
    private UIIntegration m_integration;
	
    /**
     * Loaded once per class; a missing bundle makes loading the class fail.
     */
    static ResourceBundle res = ResourceBundle.getBundle
    ("oracle.mtg.sqlserver7.ui.SQLServer7UIRes");

    private int m_parentId;

    /**
     * The label to appear on the navigation tree
     */
    private String m_label;

    /**
     * Returns the label of this node, built from the source ODBC data source.
     *
     * @return the label for this node
     */
    public String getLabel()
    {
		// The label is built again on every call from the service's source data source; the value
		// kept by setLabel() is never used here.
		String label = res.getString(MIGRATING_FROM);
		
		// Gets the source odbc data source for the current service
		SQLServer7Service sourceService = SQLServer7ServiceLocator.getClientInstance(m_integration);

        return label +
		    sourceService.getSourceODBCDataSource();
    }

    /**
     * This renames the label object
     *
     * @param name The name of the new object
     */
    public void setLabel(String name)
    {
        m_label = name;
    }

    /**
     * Returns the icon name for this object
     *
     * @return a string containing the icon name for this object
     */
    public String getIconFile()
    {
        return "images/group.gif";
    }

    /**
     * Returns the id associated with this object
     *
     * @return the id that matches the node id in the object store
     */
    public int getId()
    {
        // Always 0, whatever the node's place in the object store.
        return 0;
    }


    /**
     * Returs the id of the parent to this object.
     *
     * @return the id of the parent to this object.
     */
    public int getParentId()
    {
        return m_parentId;
    }

    /**
     * Sets the id of the parent to this object.
     *
     * @param parentId The id to set the parent value to.
     */
    public void setParentId(int parentId)
    {
        m_parentId = parentId;
    }

    /**
     * This node has no children.
     */
    public TreeNode[] getChildren()
    {
        // null rather than an empty array, so callers must check for null before walking the
        // children.
        return null;
    }

    /**
     * This is used to tell the user interface system what embedded panel to
     * display for the browsing of objects.
     *
     * @return the panel collection to display for browsing.
     */
    public Container userInterfaceBeingShown()
    {
        // No panel is ever shown for this node.
        return null;
    }

    public void refreshUserInterface()
    {
        return;
    }

    public boolean userInterfaceBeingHidden()
    {
        // Returning true lets the tree move away from this node with nothing to save.
        return true;
    }

    /**
     * This method sets the reference to the UI Integration Connector.
     *
     * @param integrationConnector The reference to the integration connector.
     */
    public void setIntegrationAccess(UIIntegration integrationConnector)
    {
        m_integration = integrationConnector;
    }

    public String getPath()
    {
        return null;
    }

    public void setPath(String path)
    {
    }

    public boolean isDynamicNode()
    {
        return false;
    }

    public void setDynamicNode(boolean isDyanmic)
    {
    }
}
