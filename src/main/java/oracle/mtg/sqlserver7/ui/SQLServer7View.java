/*
 * Represents one source-database view as a tree node whose SQL text can be edited and parsed.
 * getText loads the view's SQL from the server service on first use and caches it. addPages adds a
 * parse-options tab backed by SQLServer7ParsePrefs, and the refresh, apply and revert hooks
 * delegate to it. parse commits any pending edit and options, then maps just this view into the
 * Oracle model through SQLServer7SourceModelMap over a repository connection. It reports success
 * or the error as an alert, then restores the cursor and refreshes the Oracle model.
 */
package oracle.mtg.sqlserver7.ui;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ewt.tabPanel.TabPanel;
import oracle.mtg.migration.MigrationException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationUI.AccessUtils;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.ui.ParseTreeNode;
import oracle.mtg.sqlserver7.parser.ParseException;
import oracle.mtg.sqlserver7.server.ObjectInfo;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;

public class SQLServer7View extends SQLServer7SingleTextTreeNode
        implements ParseTreeNode, ResConsts, MTGAccessibility {

    /**
     * Shared by all view nodes and reloaded by every constructor.
     */
    static String m_accessibleName;
    static String m_accessibleDescription;
    /**
     * Created only in addPages, so the parse-option hooks, and parse when apply is enabled,
     * require the tab pages to have been added first; before that this field is null.
     */
    private SQLServer7ParsePrefs m_parseOptions;
    static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.sqlserver7.ui.SQLServer7UIRes");

    /**
     *
     * Constructor of class SQLServer7View
     * 
     * @parameter  String helpKey
     * @parameter  int id
     * @parameter  String name
     * @parameter  String owner
     * @parameter  int parentId
    */
    public SQLServer7View(String helpKey, int id, String name,
                                String owner, int parentId) {
        super(helpKey, name, owner, id, parentId, SQLServer7Consts.VIEW);
        m_accessibleName = (SQLServer7SingleTreeNode.m_res).getString(ACCESSIBILITY_VIEW_NAME);
        m_accessibleDescription = (SQLServer7SingleTreeNode.m_res).getString(ACCESSIBILITY_VIEW_DESCRIPTION);
     }


    /**
     *
     * Constructor of class SQLServer7View
     * 
     * @parameter  int id
     * @parameter  String name
     * @parameter  String owner
     * @parameter  int parentId
     * @parameter  UIIntegration integrationAccess
    */
    public SQLServer7View(int id, String name, String owner,
                          int parentId, UIIntegration integrationAccess) {
        super(name, owner, id, parentId, SQLServer7Consts.VIEW, integrationAccess);
        m_accessibleName = (SQLServer7SingleTreeNode.m_res).getString(ACCESSIBILITY_VIEW_NAME);
        m_accessibleDescription = (SQLServer7SingleTreeNode.m_res).getString(ACCESSIBILITY_VIEW_DESCRIPTION);
     }


    /**
     *
     * Method parse
     *
     * Applies pending edits, then maps this view into the Oracle model
     * and reports the result.
    */

    public void parse(){
        DatabaseAccess database = null;
        Connection connection = null;

        // wait cursor
        getIntegrationAccess().setCursor(Frame.WAIT_CURSOR,
              getIntegrationAccess().getFrame());

        // Pending editor text is pushed into the node and to the server before mapping, so the
        // parse runs on what the user sees. The buttons are then disabled because nothing is left
        // to apply or revert.
        if (isApplyEnabled()) {
          String change = getTextArea().getText();
          setText(change);
          updateSQLServer(change);
          applyParseOptions();
          enableApplyButton(false);
          enableRevertButton(false);
        }
        try{
          SQLServer7SourceModelMap sqlServer7 = new SQLServer7SourceModelMap(getIntegrationAccess());
          database = getIntegrationAccess().getDatabaseAccess();
          Vector objects = new Vector();
          // A one-element list: only this view, identified by its id and its database id, is
          // mapped.
          objects.addElement(new ObjectInfo(getId(),getDbId()));
          connection = database.getRepositoryConnection();
          sqlServer7.mapViews(connection, objects, true);
          // default cursor
          getIntegrationAccess().setCursor(Frame.DEFAULT_CURSOR,
              getIntegrationAccess().getFrame());
          // The success message is the quoted view name followed by the localized suffix.
          issueAlert ("'"+getName()+"'"+res.getString(PARSE_SUCCESSFUL));
        }catch(MigrationException e){
          issueAlert (e.reason+res.getString(VIEW_LOG));
        }catch( MigrationStopException mse){
        }catch ( ParseException pe) {
          // Only the first line of the parser message is shown. It is cut at the first CR if there
          // is one, otherwise at the first LF, so "bad token\r\nat 3" becomes "bad token"; a
          // message with an LF before its first CR keeps the text up to the CR.
          int postLF = pe.getMessage().indexOf(0x0A);
          int postCR = pe.getMessage().indexOf(0x0D);
          if (postCR == -1 && postLF == -1) {
            issueAlert (pe.getMessage()+res.getString(VIEW_LOG));
          } else if (postCR != -1) {
            issueAlert (pe.getMessage().substring(0,postCR)+res.getString(VIEW_LOG));
          } else {
            issueAlert (pe.getMessage().substring(0,postLF)+res.getString(VIEW_LOG));
          }
        }catch (SQLException se){
          issueAlert (se.getMessage()+res.getString(VIEW_LOG));
        }
        // default cursor
        getIntegrationAccess().setCursor(Frame.DEFAULT_CURSOR,
            getIntegrationAccess().getFrame());
        // Reached after success and after each caught exception, including MigrationStopException,
        // which ends the parse with no alert.
        database.releaseRepositoryConnection(connection);
        getIntegrationAccess().refreshOracleModel();
    }

    public String getAccessibleName() {return m_accessibleName;}

    public String getAccessibleDescription() {return m_accessibleDescription;}

    public boolean getNodeLabel() { return true;}


    protected String getText() {
      // The SQL is fetched only while no text is cached. If the fetch fails, an alert is shown,
      // nothing is cached, and the next call tries again.
      if (super.getText() == null) {
        try {
          setText(m_service.getSQLText(super.getDbId(), getId()));
        }catch(MigrationSQLException e){
          issueAlert(e.toString());
        }
      }
      return super.getText();
    }


    public String getIconFile() {return ("images/view.gif");}

    public String getImageFile() {return ("images/view_B.gif");}

    public void addPages(TabPanel tp) {
         super.addPages(tp);
         m_parseOptions = new SQLServer7ParsePrefs(this,
           getIntegrationAccess(), getDbId(),SQLServer7Consts.VIEW);
         AccessUtils.processMnemonic(tp.addPage(res.getString(PARSE_OPTIONS), m_parseOptions.getUI()));


    }

    protected void refreshParseOptions() {
        m_parseOptions.refresh();
    }

    protected void applyParseOptions() {
        m_parseOptions.apply();
    }

    protected void revertParseOptions() {
        m_parseOptions.revert();
    }

}
