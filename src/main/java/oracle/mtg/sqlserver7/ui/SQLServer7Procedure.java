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

/**
 * Leaf node for one stored procedure: shows its SQL text and can parse it into the Oracle model.
 */
public class SQLServer7Procedure extends SQLServer7SingleTextTreeNode 
  implements ParseTreeNode, ResConsts, MTGAccessibility
{
  static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.sqlserver7.ui.SQLServer7UIRes");
  static String m_accessibleName;
  static String m_accessibleDescription;
  
  private SQLServer7ParsePrefs m_parseOptions;
  
  public SQLServer7Procedure
    (String a_helpKey, String a_name, String a_owner, int a_id, int a_dbId)
  {
    super(a_helpKey, a_name, a_owner, a_id, a_dbId, SQLServer7Consts.PROCEDURE);
    
    m_accessibleName =
      m_res.getString(ACCESSIBILITY_PROCEDURE_NAME);
    m_accessibleDescription =
      m_res.getString(ACCESSIBILITY_PROCEDURE_DESCRIPTION);  
  }
  
  /**
   * This constructor does not set the accessible strings, so they keep whatever another instance
   * last stored.
   */
  public SQLServer7Procedure
  (String a_name, String a_owner, int a_id, int a_dbId, 
   UIIntegration a_access)
  {
    super(a_name, a_owner, a_id, a_dbId, SQLServer7Consts.PROCEDURE, a_access);
  }
  
  /**
   * Saves any pending edit first so the parser reads the edited definition, then parses this one
   * procedure and refreshes the Oracle model.
   */
  public void parse()
  {
    DatabaseAccess databaseAccess = null;
    SQLServer7SourceModelMap parsermap;  
    Connection conn = null;
    
    getIntegrationAccess().setCursor(
      Frame.WAIT_CURSOR, getIntegrationAccess().getFrame());    
      
    // Pending edits are written back to the server and parse options applied before parsing,
    // otherwise the old definition would be converted.
    if (isApplyEnabled())
    {
      String defn = getTextArea().getText(); 
      setText(defn);
      updateSQLServer(defn);     
      applyParseOptions();
      // disable the Apply and Revert buttons.
      enableApplyButton(false);
      enableRevertButton(false);
    }
    
    // Parse the Procedure on the OraclePlugin side.
    // Construct an array with the nodes to parse, this should be just
    // this Procedure in a vector, then supply this array to the parser 
    // for parsing. Call it with convert flag to true.
    try 
    {
      parsermap = new SQLServer7SourceModelMap(getIntegrationAccess());  
    
      databaseAccess = 
        getIntegrationAccess().getDatabaseAccess();
      
      Vector stmts = new Vector(); 
      // The parser takes a vector of objects; only this procedure is put in it.
      stmts.addElement(new ObjectInfo(getId(), getDbId()));
      
      conn = databaseAccess.getRepositoryConnection();
      
      // The true flag asks the parser to convert as well as parse.
      parsermap.mapStoredProcedures(conn, stmts, true);

      // The wait cursor is reset before the success alert; after a failure it is reset below.
      getIntegrationAccess().setCursor(
        Frame.DEFAULT_CURSOR, getIntegrationAccess().getFrame()); 
      
      issueAlert("'"+getName()+"'"+res.getString(PARSE_SUCCESSFUL));
    }
    catch (MigrationException ex)
    {
      issueAlert(ex.reason+res.getString(VIEW_LOG));
    }
    catch (MigrationStopException ex)
    {
      // do nothing.
    }
    catch (ParseException e)
    {
      String message = e.getMessage();
      // Only the first line of the parser message is shown; a carriage return takes priority over
      // a newline when both are present.
      int newline = message == null ? -1 : message.indexOf('\n');
      int cr = message == null ? -1 : message.indexOf('\r');
      if (cr == -1 && newline == -1)
      {
        issueAlert(e.getMessage() + res.getString(VIEW_LOG));
      }
      else if (cr != -1)
      {
        // With "a\r\nb", cr is 1, so the alert shows "a".
        issueAlert(e.getMessage().substring(0, cr)+res.getString(VIEW_LOG));
      }
      else
      {
        issueAlert(e.getMessage().substring(0, newline)+res.getString(VIEW_LOG));
      }
    }
    catch (SQLException se)
    {
      // database access error occured
      issueAlert(se.getMessage() + res.getString(VIEW_LOG));
    }
    
    getIntegrationAccess().setCursor(
      Frame.DEFAULT_CURSOR, getIntegrationAccess().getFrame());
    // Runs after every caught exception; if the failure came before databaseAccess was set, this
    // throws NullPointerException.
    databaseAccess.releaseRepositoryConnection(conn);
    getIntegrationAccess().refreshOracleModel();  
  }
  
  public String getIconFile()
  {
    // The procedure icon is specified.
    return "images/procedure.gif";
  }

  public String getImageFile()
  {
    // The bitmap used in the Properties page for the procedure is specified.
    return "images/procedure_B.gif";
  }    
  
  // Implementation of MTGAccessibility  
  public String getAccessibleName()
  {
    return m_accessibleName;
  }
  public String getAccessibleDescription()
  {
    return m_accessibleDescription;
  }
  
  public boolean getNodeLabel()
  {
    return true;
  }
  
  /**
   * The text is fetched from the server once and cached; a failed fetch alerts and returns null,
   * so the next call tries again.
   */
  protected String getText()
  {
    // Get the SQL text for this node.
    
    // If the SQL text isn't already grabbed, then retrieve it.
    if (super.getText() == null)
    {
      try
      {
        setText(m_service.getSQLText(getDbId(), getId()));
      }
      catch (MigrationSQLException e)
      {
        issueAlert(e.toString());
      }
    }
    return super.getText();
  }
  
  public void addPages(TabPanel tabPanel)
  {
    // set the tab text and add any panels
    super.addPages(tabPanel);
    // Parse preferences are created only here, so refresh, apply and revert throw
    // NullPointerException before addPages runs.
    m_parseOptions = new SQLServer7ParsePrefs(this, getIntegrationAccess(),
      getDbId(), SQLServer7Consts.PROCEDURE);

    AccessUtils.processMnemonic(tabPanel.addPage(res.getString(PARSE_OPTIONS),
      m_parseOptions.getUI()));
  }  
  
  // Refresh the GUI from the parsePreference data
  protected void refreshParseOptions()
  {
    m_parseOptions.refresh();
  }
  
  // Apply parse preference defaults
  protected void applyParseOptions()
  {
    m_parseOptions.apply();
  }

  // Revert parse preference data to Original values
  protected void revertParseOptions()
  {
    m_parseOptions.revert();
  }      
}
