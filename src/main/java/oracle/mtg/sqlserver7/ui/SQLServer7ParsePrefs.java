/*
 * Shows and saves per-object parse preferences in a page of checkboxes, two drop-down lists and a
 * numeric field. getUI builds the controls and then calls refresh, which reads one row of thirteen
 * option strings from the repository table SS7_SYSPARSE_OPTIONS_PREF into currentOptions, and
 * populateOptionsPage copies that array onto the controls. The item and text listeners switch on
 * the node's Apply and Revert buttons whenever a control changes. apply hands the control states,
 * with the ids in front, to the service in saveChanges, and revert re-reads the stored row.
 * userInterfaceBeingHidden asks the user to apply or revert any pending change before the page may
 * be hidden.
 */
package oracle.mtg.sqlserver7.ui;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

import oracle.ewt.EwtComponent;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.NumberTextField;
import oracle.ewt.util.WindowUtils;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationUI.AccessUtils;
import oracle.mtg.migrationUI.GridBagHelper;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.migrationUI.Utils;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;
import oracle.mtg.sqlserver7.server.SQLServer7Service;
import oracle.mtg.sqlserver7.server.SQLServer7ServiceImpl;
import oracle.mtg.sqlserver7.server.SQLServer7ServiceLocator;

/**
 * Listens to its own controls: each checkbox and choice reports item changes here, and the return
 * value field reports text changes, so every edit marks the node as having unsaved changes.
 */
public class SQLServer7ParsePrefs implements ItemListener , TextListener ,ResConsts, oracle.mtg.sqlserver7.server.ResConsts {
        
  /**
   * Shared by all instances; every label, list item and alert text on the page is looked up here
   * by resource key.
   */
  static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.sqlserver7.ui.SQLServer7UIRes");

  private WorkbenchTreeNode m_node;
  private UIIntegration m_integration;
  private int NO_OF_OPTIONS;
  private SQLServer7Service m_Service;
  /**
   * Holds only the function and procedure checkboxes, so those two act as radio buttons; the
   * auto-select checkbox stays outside the group and is tied to them by itemStateChanged.
   */
  LWCheckboxGroup m_radioGroup; 
  LWCheckbox m_autoChoose, m_Function, m_Procedure,  m_Exceptions,
              m_Debug, m_AddProcName, m_Comments, m_Aliases, m_AppendProcName,
              m_ReservedWords, m_TempTables,m_ReplicateTrancount; 
  NumberTextField m_FnReturnValue;
  LWChoice m_Parameters, m_ResultSet;
  LWLabel m_ReturnLbl, m_rsLabel, m_parameterLbl;
  /**
   * Source database id and object id become the first two save entries and filter the repository
   * queries; m_ObjectId is only set when the page is built.
   */
  int m_Sdbid;
  /**
   * m_ObjectType starts as the type passed in and is replaced by its code "0", "1" or "2" on the
   * first refresh; populateOptionsPage and saveChanges use that code.
   */
  String m_ObjectType, m_ObjectId;
  ResultSet rs =  null;
  /**
   * One stored option row in table order: index 0 is the function/procedure/auto code, 1 the
   * return value, 2 the result set choice index, 8 the parameter choice index, and the rest are
   * "1"/"0" flags.
   */
  String currentOptions[] =  new String[13]; 

  private SQLServer7ServiceImpl m_SQLService;
  private DatabaseAccess m_dbAccess;
  private boolean m_changed = false;

  /**
   * Only stores its arguments; nothing is built or read until getUI is called.
   */
  public SQLServer7ParsePrefs(WorkbenchTreeNode node, UIIntegration integration, int Sdbid, String objecttype) {
    m_node = node;
    m_integration = integration;
    m_Sdbid = Sdbid;
    m_ObjectType = objecttype;
  }
  
  /**
   * Must be called before refresh or revert, since those write into controls that only exist once
   * this page has been built.
   */
  public EwtComponent getUI() {
    return createParseOptionsPage();
  }
  

  /**
   * Loads the stored options for this object, trying the object's own row, then the type-wide row,
   * then the default row, and shows the first one found.
   */
  public void refresh() {
    
    // Maps the object type onto the code stored in the OBJECT_TYPE column; a type other than these
    // three keeps its value and is put into the query as it stands.
    if(m_ObjectType.equals(SQLServer7Consts.PROCEDURE))
      m_ObjectType = "0";
    else if(m_ObjectType.equals(SQLServer7Consts.TRIGGER))
      m_ObjectType = "1";
    else if(m_ObjectType.equals(SQLServer7Consts.VIEW))
      m_ObjectType = "2";
    
    Connection con = null;
    Statement stmt = null ;
    ResultSet rs = null;
    
    
    // The repository connection comes from the integration's database access, which also gets it
    // back in both the normal path and the catch blocks.
    m_dbAccess = m_integration.getDatabaseAccess();
  
    try {
       con =  m_dbAccess.getRepositoryConnection();
       stmt = con.createStatement();
       // Uses m_ObjectId, so createParseOptionsPage must have set it first; only the first
       // matching row is read.
       rs = stmt.executeQuery("select * from SS7_SYSPARSE_OPTIONS_PREF where SOURCE_DB_ID = "+ 
                               m_Sdbid +" and OBJECT_ID = " +m_ObjectId+" and OBJECT_TYPE = "+m_ObjectType+"");            
 
       // check if options for this object are present in parse options table
       if(rs.next()) {
         // Columns 4 to 16 of the row fill currentOptions[0] to [12]; JDBC columns count from 1,
         // so i+4 skips the three leading columns the queries filter on.
         for(int i= 0; i<13; i++){        
           currentOptions[i] = rs.getString(i+4);
         }
         rs.close();
         // Called only after the array is complete, because it reads every one of its thirteen
         // entries.
         populateOptionsPage();  
       }
       else {   
         // no options for this object, so fall back to the global options
         // stored for this object type and source database (OBJECT_ID = 0)
         rs =  stmt.executeQuery("select * from SS7_SYSPARSE_OPTIONS_PREF WHERE OBJECT_TYPE = " +m_ObjectType+ " and SOURCE_DB_ID = " + 
                             m_Sdbid +" and OBJECT_ID = 0");
         // The type-wide row is read the same way, so a stored object row overrides it and it in
         // turn overrides the default row.
         if(rs.next()) {
           for(int i= 0; i<13; i++){        
             currentOptions[i] = rs.getString(i+4);
            }
            rs.close();
            populateOptionsPage();  
         }
         else {  
            // The options are not present even for global, so take the default options

           rs =  stmt.executeQuery("select * from SS7_SYSPARSE_OPTIONS_PREF WHERE OBJECT_TYPE is NULL");            
           // The default row is matched by a null OBJECT_TYPE alone, regardless of database or
           // object id.
           if(rs.next()) {
             for(int i= 0; i<13; i++){        
               currentOptions[i] = rs.getString(i+4);
             }
             rs.close();
             populateOptionsPage();
           }
           else {
             // Default entry in SS7_SYSPARSE_OPTIONS_PREF is not present.
             // Throw alert to this effect, which will not happen normally.
             Alert alert = new Alert(m_integration.getFrame(), res.getString(ERROR_HAS_OCCURED), 1, 4);
               alert.setTitle(res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
               WindowUtils.centerWindow(alert, m_integration.getFrame());        
               alert.runAlert();
               alert.dispose();
               try { if ( stmt != null ) stmt.close(); } catch ( SQLException ignore ) {}
               try { if ( rs != null ) rs.close(); } catch ( SQLException ignore ) {} 
          
           } 
         }  
        } 
       // Reached on each path that raised no exception, including after the missing-default alert,
       // so the connection is handed back in every case.
       m_dbAccess.releaseRepositoryConnection( con );
       stmt.close();
    } 
    catch(SQLException e) {
       // Both catch blocks alert and release. The page keeps whatever option values it had
       // before.
       m_node.issueAlert(e.toString());
       m_dbAccess.releaseRepositoryConnection( con );
       
       try { if ( stmt != null ) stmt.close(); } catch ( SQLException ignore ) {}
       try { if ( rs != null ) rs.close(); } catch ( SQLException ignore ) {}
    }
    catch(MigrationSQLException e) {
       m_node.issueAlert(e.toString());
       m_dbAccess.releaseRepositoryConnection( con );
       
       try { if ( stmt != null ) stmt.close(); } catch ( SQLException ignore ) {}
       try { if ( rs != null ) rs.close(); } catch ( SQLException ignore ) {}
    }   
   
  }

  /**
   * Returns true when the page may be hidden. With pending changes, the user picks apply, revert
   * or cancel; apply or revert also disables both buttons and tells the node, and cancel returns
   * false to keep the page showing.
   */
  public boolean userInterfaceBeingHidden() {
    if (m_node.isApplyEnabled()) {
      Alert alert = new Alert(m_integration.getFrame(), res.getString(oracle.mtg.plugin.ui.ResConsts.APPLY_CHANGES), 1, 7);
      alert.setTitle(res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
      WindowUtils.centerWindow(alert, m_integration.getFrame());        
      // The value returned identifies the button pressed and decides which branch below runs.
      int alertButton = alert.runAlert();
      alert.dispose();
      
      if (alertButton == 2) { // Revert
        revert();
        m_node.enableApplyButton(false);
        m_node.enableRevertButton(false);
        m_node.revert();
        return true;
      }
      else if (alertButton == 1) { // Apply
        apply();
        m_node.enableApplyButton(false);
        m_node.enableRevertButton(false);
        m_node.apply();
        return true;
      }
      else { // Cancel, so return false
        return false;
      }
    }
    else // No changes so it is ok to hide this panel
      return true;
  }
  
  /**
   * Any item change first enables Apply and Revert, then keeps the return value field and the
   * three determine checkboxes consistent with each other.
   */
  public void itemStateChanged(ItemEvent e) {
    
    m_node.enableApplyButton(true);
    m_node.enableRevertButton(true);
  
    // Unchecking function disables its return value field and label; checking it enables them and
    // makes the field editable again.
    if(e.getSource() == m_Function ) {
      if(e.getStateChange() == ItemEvent.DESELECTED) {  
        m_FnReturnValue.setEnabled(false);
        m_ReturnLbl.setEnabled(false);
      } 
      else {
        m_FnReturnValue.setEnabled(true);
        m_FnReturnValue.setEditable(true);
        m_ReturnLbl.setEnabled(true);
      }  
    }  
    else if (e.getSource() == m_autoChoose ) {
      // Selecting auto-select clears and disables both function and procedure, so none of the
      // three can be chosen by hand while it is on.
      if(e.getStateChange() == ItemEvent.SELECTED) {
        m_FnReturnValue.setEnabled(false);
        m_FnReturnValue.setEditable(false);
        m_Procedure.setEnabled(false);
        m_Function.setEnabled(false);
        m_ReturnLbl.setEnabled(false);
        m_Function.setState(false);
        m_Procedure.setState(false);
      } 
      else {
        // Leaving auto-select restores manual choice with function selected and a return value of
        // "0", so exactly one of function or procedure is still chosen.
        m_FnReturnValue.setEnabled(true);
        m_FnReturnValue.setEditable(true);
        m_FnReturnValue.setText("0");
        m_Procedure.setEnabled(true);
        m_ReturnLbl.setEnabled(true);
        m_Function.setEnabled(true);
        m_Function.setState(true);  
      }  
    }  
  }
  

  /**
   * Any typing in the return value field counts as an unsaved change.
   */
  public void textValueChanged(TextEvent e) {
    m_node.enableApplyButton(true);
    m_node.enableRevertButton(true);
  }
  
  /**
   * Saves through the service only; the node's buttons are reset by the caller, as
   * userInterfaceBeingHidden does after calling this.
   */
  public void apply() {
    saveChanges();
  }
  

  /**
   * Discards edits by reloading the stored row into the controls.
   */
  public void revert() {
    refresh();
  }
  
  /**
   * Builds every control in a grid bag layout, registers this object as their listener, then loads
   * the stored options and adds the node's Apply and Revert buttons.
   */
  private EwtComponent createParseOptionsPage() {
     
    // Set before refresh runs below, because the refresh queries filter on this id.
    m_ObjectId = Integer.toString(m_node.getId());
    m_radioGroup =  new LWCheckboxGroup(); 
    
    EwtComponent parseOptionsPage = new EwtComponent(); 
    GridBagLayout    layout      = new GridBagLayout();
    GridBagConstraints gbc       = new GridBagConstraints(); 
    parseOptionsPage.setLayout(layout);
    
     // Determine group
     
     EwtComponent determineGroupBoxPane = new EwtComponent();
     // The box drawn with an empty title groups the auto-select, function, return value and
     // procedure controls into one pane with its own layout.
     determineGroupBoxPane.setBorderPainter(UIManager.createGroupBoxPainter(""));
   
     GridBagLayout    determineGBLayout      = new GridBagLayout();
     determineGroupBoxPane.setLayout(determineGBLayout);
   
     m_autoChoose =  new LWCheckbox(res.getString(AUTO_SELECT));
     AccessUtils.setAccessibleDescription(m_autoChoose,
             res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
     AccessUtils.processMnemonic(m_autoChoose);
     m_autoChoose.addItemListener(this);
      // The single gbc object is reused for every control; setConstraints stores its values for
      // that control, so each buildConstraints call may safely overwrite it for the next one.
      GridBagHelper.buildConstraints(gbc, 0, 0, 1, 1, 100, 0,
                                        GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 
                                        new Insets(2, 4, 2, 0));
      determineGBLayout.setConstraints(m_autoChoose, gbc);
      determineGroupBoxPane.add(m_autoChoose);
     
     // Created unchecked in the radio group; the stored row sets the real state during refresh.
     m_Function =  new LWCheckbox (res.getString(FUNCTION), m_radioGroup, false);
     AccessUtils.setAccessibleDescription(m_Function,
             res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
     AccessUtils.processMnemonic(m_Function);
     m_Function.addItemListener(this);
      GridBagHelper.buildConstraints(gbc, 0, 1, 1, 1, 0, 0,
                                        GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 
                                        new Insets(2, 4, 0, 0));
      determineGBLayout.setConstraints(m_Function, gbc);
      determineGroupBoxPane.add(m_Function);

     m_ReturnLbl =  new LWLabel(res.getString(RETURN_VALUE));
     AccessUtils.processMnemonic(m_ReturnLbl);
     // The label and the return value field share grid cell (1,1); the label has a left inset of
     // 40 and the field 100, so they sit side by side within that cell.
     GridBagHelper.buildConstraints(gbc, 1, 1, 1, 1, 5, 0,
                                   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 
                                   new Insets(5, 40, 4, 100));
     determineGBLayout.setConstraints(m_ReturnLbl, gbc);
     determineGroupBoxPane.add(m_ReturnLbl);

     m_FnReturnValue  = new NumberTextField();                                 
     AccessUtils.setAccessibleDescription(m_FnReturnValue, 
             res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));  
     m_ReturnLbl.setLabelFor(m_FnReturnValue);
     
     m_FnReturnValue.addTextListener(this);  
     GridBagHelper.buildConstraints(gbc, 1, 1, 1, 1, 5, 0,
                                   GridBagConstraints.NONE, GridBagConstraints.NORTH, 
                                   new Insets(3, 100, 4, 10));
     determineGBLayout.setConstraints(m_FnReturnValue, gbc);
     determineGroupBoxPane.add(m_FnReturnValue);   
     
     m_Procedure =  new LWCheckbox (res.getString(PROCEDURE), m_radioGroup, false);
     AccessUtils.setAccessibleDescription(m_Procedure,
             res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
     AccessUtils.processMnemonic(m_Procedure);
     m_Procedure.addItemListener(this);
     // Spans two columns in the row below function, so it lines up under both the function
     // checkbox and its return value.
     GridBagHelper.buildConstraints(gbc, 0, 2, 2, 1, 0, 0,
                                   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 
                                   new Insets(0, 4, 2, 0));
     determineGBLayout.setConstraints(m_Procedure, gbc);
     determineGroupBoxPane.add(m_Procedure);
     
    
     // Add Determine group to this panel:
     GridBagHelper.buildConstraints(gbc, 0, 0, 2, 2, 100, 0,
                                      GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
     // The group pane takes the top two rows and both columns of the page.
     layout.setConstraints(determineGroupBoxPane, gbc);
     parseOptionsPage.add(determineGroupBoxPane);
    
    
    //  Add other options on this panel.
    m_Exceptions = new LWCheckbox(res.getString(GENERATE_EXCEPTIONS));
    // The remaining checkboxes are added straight to the page, two per row in rows 2 and 3, then
    // one per row from 4 to 8.
    AccessUtils.setAccessibleDescription(m_Exceptions,
            res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
    AccessUtils.processMnemonic(m_Exceptions);
    m_Exceptions.addItemListener(this);
    GridBagHelper.buildConstraints(gbc, 0, 2, 1, 1, 0, 0,
                                      GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
    layout.setConstraints(m_Exceptions, gbc);
    parseOptionsPage.add(m_Exceptions);
      
    // Add intermediate comments choice:
    m_Comments = new LWCheckbox(res.getString(GENERATE_COMMENTS));
    AccessUtils.setAccessibleDescription(m_Comments,
            res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
    AccessUtils.processMnemonic(m_Comments);
    m_Comments.addItemListener(this);
    // Sits in column 1 next to the exceptions checkbox, with a left inset of 65 to move it clear
    // of column 0.
    GridBagHelper.buildConstraints(gbc, 1, 2, 1, 1, 0, 0,
                                   GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, new Insets(0, 65, 0, 0));
    layout.setConstraints(m_Comments, gbc);
    parseOptionsPage.add(m_Comments);

    m_ReplicateTrancount = new LWCheckbox(res.getString(REPLICATE_TRANCOUNT));
    AccessUtils.setAccessibleDescription(m_ReplicateTrancount,
            res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
    AccessUtils.processMnemonic(m_ReplicateTrancount);
    m_ReplicateTrancount.addItemListener(this);
    // Shares row 3 with the debug checkbox, which is added next in column 0.
    GridBagHelper.buildConstraints(gbc, 1, 3, 2, 1, 0, 0,
                                  GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, new Insets(0, 65, 0, 0));
    layout.setConstraints(m_ReplicateTrancount, gbc);
    parseOptionsPage.add(m_ReplicateTrancount);

    m_Debug = new LWCheckbox(res.getString(GENERATE_DEBUG_INFO));
    AccessUtils.setAccessibleDescription(m_Debug,
            res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
    AccessUtils.processMnemonic(m_Debug);
    m_Debug.addItemListener(this);
    GridBagHelper.buildConstraints(gbc, 0, 3, 2, 1, 0, 0,
                                   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
    layout.setConstraints(m_Debug, gbc);
    parseOptionsPage.add(m_Debug);

    m_AddProcName = new LWCheckbox(res.getString(ADD_PROCEDURE_NAME));
    AccessUtils.setAccessibleDescription(m_AddProcName,
            res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
    AccessUtils.processMnemonic(m_AddProcName);
    m_AddProcName.addItemListener(this);
    GridBagHelper.buildConstraints(gbc, 0, 4, 2, 1, 0, 0,
                                  GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
    layout.setConstraints(m_AddProcName, gbc);
    parseOptionsPage.add(m_AddProcName);

    m_Aliases = new LWCheckbox(res.getString(USE_COLUMN_NAME_ALIASES));
    AccessUtils.setAccessibleDescription(m_Aliases,
            res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
    AccessUtils.processMnemonic(m_Aliases);
    m_Aliases.addItemListener(this);
    GridBagHelper.buildConstraints(gbc, 0, 5, 2, 1, 0, 0,
                                   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
    layout.setConstraints(m_Aliases, gbc);
    parseOptionsPage.add(m_Aliases);

    m_AppendProcName = new LWCheckbox(res.getString(APPEND_PROCEDURE_NAME));
    AccessUtils.setAccessibleDescription(m_AppendProcName,
            res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
    AccessUtils.processMnemonic(m_AppendProcName);
    m_AppendProcName.addItemListener(this);
    GridBagHelper.buildConstraints(gbc, 0, 6, 2, 1, 0, 0,
                                   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
    layout.setConstraints(m_AppendProcName, gbc);
    parseOptionsPage.add(m_AppendProcName);

    m_TempTables = new LWCheckbox(res.getString(GENERATE_O8I_TEMP_TABLES));
    AccessUtils.setAccessibleDescription(m_TempTables,
            res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
    AccessUtils.processMnemonic(m_TempTables);
    m_TempTables.addItemListener(this);
    GridBagHelper.buildConstraints(gbc, 0, 7, 2, 1, 0, 0,
                                   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
    layout.setConstraints(m_TempTables, gbc);
    parseOptionsPage.add(m_TempTables);

    m_ReservedWords = new LWCheckbox(res.getString(MORE_RESERVED_WORDS));
    AccessUtils.setAccessibleDescription(m_ReservedWords,
            res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
    AccessUtils.processMnemonic(m_ReservedWords);
    m_ReservedWords.addItemListener(this);
    GridBagHelper.buildConstraints(gbc, 0, 8, 2, 1, 0, 0,
                                   GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
    layout.setConstraints(m_ReservedWords, gbc);
    parseOptionsPage.add(m_ReservedWords);
    
    
    // The result set label and list occupy row 9, columns 0 and 1.
    m_rsLabel =  new LWLabel(res.getString(TYPE_OF_RESULT_SET));
    AccessUtils.processMnemonic(m_rsLabel);
    GridBagHelper.buildConstraints(gbc, 0, 9, 1, 1, 0, 0,
                                  GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
                                  new Insets(5, 4, 4, 15));
    layout.setConstraints(m_rsLabel, gbc);
    parseOptionsPage.add(m_rsLabel);
    
    m_ResultSet = new LWChoice();
    // Item order matters: populateOptionsPage selects by the stored index and saveChanges stores
    // getSelectedIndex, so index 0 is the first item added here.
    m_ResultSet.addItem(res.getString(SINGLE_RESULT_SET) );
    m_ResultSet.addItem(res.getString(POWER_BUILDER) );
    m_ResultSet.addItem(res.getString(MULTIPLE_OUTPUT_ARGUMENTS) );
    m_ResultSet.addItemListener(this);   
    AccessUtils.setAccessibleDescription(m_ResultSet,
            res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
    m_rsLabel.setLabelFor(m_ResultSet);
    GridBagHelper.buildConstraints(gbc, 1, 9, 1, 1, 0, 0,
                                      GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
                                      new Insets(3, 0, 4, 80));
    layout.setConstraints(m_ResultSet, gbc);
    parseOptionsPage.add(m_ResultSet);

    m_parameterLbl =  new LWLabel(res.getString(PARAMETER_HANDLING));
   
    AccessUtils.processMnemonic(m_parameterLbl);
    GridBagHelper.buildConstraints(gbc, 0, 10, 1, 1, 0, 0,
                                      GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
                                      new Insets(5, 4, 4, 15));
    layout.setConstraints(m_parameterLbl, gbc);
    parseOptionsPage.add(m_parameterLbl);

    m_Parameters = new LWChoice() ;
    // As with the result set list, the order of these three items fixes the meaning of the stored
    // indices 0, 1 and 2.
    m_Parameters.addItem(res.getString(DEFAULT) );
    m_Parameters.addItem(res.getString(MAKE_VARIABLE_INOUT));
    m_Parameters.addItem(res.getString(ADD_INOUT_VARIABLE));
    m_Parameters.addItemListener(this);
    AccessUtils.setAccessibleDescription(m_Parameters,
             res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
    m_parameterLbl.setLabelFor(m_Parameters);
    // Only this last row has a vertical weight of 100, so it takes any extra height and the other
    // rows stay packed at the top.
    GridBagHelper.buildConstraints(gbc, 1, 10, 1, 1, 0, 100,
                                      GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
                                      new Insets(3, 0, 4, 80));
    layout.setConstraints(m_Parameters, gbc);
    parseOptionsPage.add(m_Parameters);
    
    // Runs after all controls exist, because populateOptionsPage sets the state of each of them.
    refresh();
  
    m_node.addApplyAndRevertButtons();
    return parseOptionsPage;
    
  }  
  
  /**
   * Copies currentOptions onto the controls, then disables the function/procedure part and both
   * lists for any object whose type code is not "0".
   */
  private void populateOptionsPage() {
    
    // set the UI depending on the contents of currentOptions array
    if(currentOptions[0].equals("0")) {
        // Code "0" means function: its return value comes from entry 1 and stays editable.
        m_Function.setState(true);
        m_Function.setEnabled(true);
        m_autoChoose.setState(false);
        m_FnReturnValue.setText(currentOptions[1]);   
        m_FnReturnValue.setEditable(true);   
        m_FnReturnValue.setEnabled(true);
        m_Procedure.setState(false);
        m_Procedure.setEnabled(true);
        m_ReturnLbl.setEnabled(true);
    } 
    else if(currentOptions[0].equals("1")) {
        // Code "1" means procedure: the return value is reset to "0" and disabled.
        m_autoChoose.setState(false);
        m_Function.setState(false);
        m_Function.setEnabled(true);
        m_FnReturnValue.setText("0");
        m_FnReturnValue.setEnabled(false);
        m_Procedure.setState(true);
        m_Procedure.setEnabled(true);
        m_ReturnLbl.setEnabled(false);
    } 
    else if(currentOptions[0].equals("2")) {
        // Code "2" means auto-select: function and procedure are disabled and keep whatever state
        // they had; the stored return value is still shown.
        m_autoChoose.setState(true);
        m_Function.setEnabled(false);
        m_FnReturnValue.setText(currentOptions[1]);
        m_FnReturnValue.setEnabled(false);
        m_ReturnLbl.setEnabled(false);
        m_Procedure.setEnabled(false);
    }
    
    // Each flag entry is "1" to check its box; any other string unchecks it.
    if(currentOptions[3].equals("1")) 
      m_Exceptions.setState(true);
    else 
      m_Exceptions.setState(false);

    if(currentOptions[4].equals("1")) 
      m_Debug.setState(true);
    else 
      m_Debug.setState(false);
 
    if(currentOptions[5].equals("1")) 
      m_AddProcName.setState(true);
    else 
      m_AddProcName.setState(false);
 
    if(currentOptions[6].equals("1")) 
      m_Comments.setState(true);
    else 
      m_Comments.setState(false);

    if(currentOptions[7].equals("1")) 
      m_Aliases.setState(true);
    else 
      m_Aliases.setState(false);

    // Entry 8 is skipped here because it is the parameter list index, used further down.
    if(currentOptions[9].equals("1")) 
      m_AppendProcName.setState(true);
    else 
      m_AppendProcName.setState(false);

    if(currentOptions[10].equals("1")) 
      m_TempTables.setState(true);
    else 
      m_TempTables.setState(false);

    if(currentOptions[11].equals("1")) 
      m_ReservedWords.setState(true);
    else 
      m_ReservedWords.setState(false);

    if(currentOptions[12].equals("1")) 
      m_ReplicateTrancount.setState(true);
    else
      m_ReplicateTrancount.setState(false);
    
    // The stored strings are list indices; for example "1" in entry 2 selects the second result
    // set item.
    m_ResultSet.select(Integer.parseInt(currentOptions[2]));
    m_Parameters.select(Integer.parseInt(currentOptions[8]));
    
    // Only the type code "0", set by refresh for procedures, keeps these controls usable; triggers
    // and views see the stored values but cannot change them.
    if(!m_ObjectType.equals("0")) {
      m_autoChoose.setEnabled(false);
      m_FnReturnValue.setEnabled(false);
      m_Function.setEnabled(false);
      m_Procedure.setEnabled(false);
      m_FnReturnValue.setEnabled(false);
      m_ResultSet.setEnabled(false);
      m_Parameters.setEnabled(false);
      m_parameterLbl.setEnabled(false);
      m_rsLabel.setEnabled(false);
      m_ReturnLbl.setEnabled(false);
    }



  }


  /**
   * Gathers all control states into sixteen strings and passes them to the service, showing a wait
   * cursor during the call.
   */
  private void saveChanges() {
    // This local array hides the field of the same name and is three entries longer: entries 0 to
    // 2 hold the ids and entries 3 to 15 hold the options in the same order refresh reads them.
    String[] currentOptions = new String[16] ;
    
    
    // show the wait cursor while saving
    Utils.setCursor( Cursor.WAIT_CURSOR, m_integration.getFrame() );
    
    // With a database id of 5, object id 12 and a procedure, the array starts "5", "12", "0".
    currentOptions[0] =  Integer.toString(m_Sdbid);
    currentOptions[1] =  m_ObjectId;
    currentOptions[2] =  m_ObjectType;
    // The service is looked up again on every save rather than kept from construction.
    m_Service = SQLServer7ServiceLocator.getClientInstance(m_integration);
   
    // Determine:
    if(m_autoChoose.getState()) {
      // Auto-select is checked first, so it wins even if a function or procedure state was left
      // set; it stores code "2" with return value "0".
      currentOptions[3] =  "2";
      currentOptions[4] =  "0";
    }
    else if(m_Function.getState()) {
      currentOptions[3] = "0";
      // An empty return value field is saved as "0" so the entry is always a number string.
      if(!m_FnReturnValue.getText().equals(""))  
        currentOptions[4] = m_FnReturnValue.getText();
      else 
        currentOptions[4] = "0";
    }  
    else if(m_Procedure.getState()) {
      currentOptions[3] = "1";
      currentOptions[4] = "0";
    }
   
    // Stored in entry 5, which refresh later reads back as currentOptions[2].
    currentOptions[5] =  ""+ m_ResultSet.getSelectedIndex();
    
    if(m_Exceptions.getState())  
      currentOptions[6] = "1";
    else  
      currentOptions[6] = "0";
         
    if(m_Debug.getState())  
      currentOptions[7] = "1";
    else  
      currentOptions[7] = "0";
    
    if(m_AddProcName.getState())  
      currentOptions[8] = "1";
    else  
      currentOptions[8] = "0";
  
    if(m_Comments.getState())  
      currentOptions[9] = "1";
    else  
      currentOptions[9] = "0";

    if(m_Aliases.getState())  
      currentOptions[10] = "1";
    else  
      currentOptions[10] = "0";

    // The parameter list index goes to entry 11, which comes back as currentOptions[8] on refresh.
    currentOptions[11] =  ""+ m_Parameters.getSelectedIndex();
    
    if(m_AppendProcName.getState())
      currentOptions[12] = "1";
    else 
      currentOptions[12] = "0";
    
    if(m_TempTables.getState())  
      currentOptions[13] = "1";
    else  
      currentOptions[13] = "0";
   
    if(m_ReservedWords.getState())  
      currentOptions[14] = "1";
    else 
      currentOptions[14] = "0";

    if(m_ReplicateTrancount.getState())
        currentOptions[15] = "1";
    else
        currentOptions[15] = "0";

    // The wait cursor is reset only after this call returns normally.
    m_Service.saveParseOptions(currentOptions);    
    Utils.setCursor( Cursor.DEFAULT_CURSOR, m_integration.getFrame());
      
  }
}
