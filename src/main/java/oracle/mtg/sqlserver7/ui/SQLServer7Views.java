/*
 * Acts as the folder node listing every view of one source database and holding the parse options
 * that apply to all of them. getAllChildren fetches the views for m_parentId from the server
 * service and wraps each one in a SQLServer7View child. addPages adds a parse-options tab built
 * for the whole database. apply, revert and userInterfaceBeingHidden forward to those options, so
 * addPages must have run first.
 */
package oracle.mtg.sqlserver7.ui;

import oracle.ewt.tabPanel.TabPanel;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.AccessUtils;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;
import oracle.mtg.sqlserver7.server.View;

public class SQLServer7Views extends SQLServer7AllTreeNode
        implements MTGAccessibility {

    static String m_accessibleName;
    static String m_accessibleDescription;
    private SQLServer7ParsePrefs m_parseOptions;


    /**
     *
     * Default constructor of class SQLServer7Views
     * 
     * @parameter  no
    */
    public SQLServer7Views() {
        // Passes the VIEW object kind to the superclass, unlike the user-types folder, which uses
        // the no-argument constructor.
        super(SQLServer7Consts.VIEW);

        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_views");

        m_accessibleName = (SQLServer7AllTreeNode.m_res).getString(ACCESSIBILITY_VIEWS_NAME);
        m_accessibleDescription = (SQLServer7AllTreeNode.m_res).getString(ACCESSIBILITY_VIEWS_DESCRIPTION);
    }

    public String getAccessibleName() {return m_accessibleName;}

    public String getAccessibleDescription() {return m_accessibleDescription;}

    public boolean getNodeLabel() { return false;}

    protected String getAllLabel() {
        return  (SQLServer7AllTreeNode.m_res).getString(oracle.mtg.plugin.ui.ResConsts.VIEWS);
    }


    /**
     *
     * Loads the views of the parent database as child nodes.
     * 
     * @parameter  no
    */
    protected void getAllChildren() {
      try{
        View[] views = super.m_service.getViews(m_parentId);
        // Sized to the server result; each child is built with help key "sm_view" and receives
        // this folder's parent id.
        m_children = new SQLServer7View[views.length];
        for (int i = 0; i < views.length; i++) {
          // The owner is passed as the view node's owner; SQLServer7View sets the kind "V" itself.
          WorkbenchTreeNode sqlserver7View = new SQLServer7View("sm_view",
                                                    views[i].id,
                                                    views[i].name,
                                                    views[i].owner,
                                                    m_parentId);
          sqlserver7View.setIntegrationAccess(getIntegrationAccess());
          m_children[i] = sqlserver7View;
        }
       }catch(MigrationSQLException e){
          // When getViews fails, m_children is left unchanged, and the localized message and the
          // exception text are shown on two lines.
          issueAlert((SQLServer7AllTreeNode.m_res).getString(oracle.mtg.plugin.ui.ResConsts.FAILED_TO_GET_VIEWS)+"\n"+e.toString());
       }
    }


    public void addPages(TabPanel tp) {
        super.addPages(tp);
        // The options are keyed by the parent database id and the VIEW kind rather than by any
        // single view.
        m_parseOptions = new SQLServer7ParsePrefs(this,
          getIntegrationAccess(), m_parentId,SQLServer7Consts.VIEW);
        AccessUtils.processMnemonic(tp.addPage(SQLServer7AllTreeNode.m_res.getString(PARSE_OPTIONS), m_parseOptions.getUI()));
    }

    public boolean userInterfaceBeingHidden() {
        return m_parseOptions.userInterfaceBeingHidden();
    }

    public void apply(){
       m_parseOptions.apply();
    }

    public void revert(){
       m_parseOptions.revert();
    }

}
