/*
 * Writes the per-table data-move scripts for a SQL Server 7 source into the directory passed as
 * date: bcp_extract.bat with bcp export commands, plus Create_View.sql and Drop_View.sql.
 * insertDataMoveScript is called once per table and opens or creates the three files. It then
 * reads the table's columns from the repository table om_tbl_col_info. When a date column is
 * present, it writes a view that reformats the dates, so bcp exports from the view instead of the
 * table. The same column list goes to OracleModelLoadScript for the matching SQL*Loader
 * statements, and closeScriptFile ends the run, with writers and file paths kept as instance state
 * between calls.
 */
package oracle.mtg.sqlserver7.server;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.oracleModel.server.LoadFormatObject;
import oracle.mtg.oracleModel.server.OracleModelLoadScript;
import oracle.mtg.plugin.server.DataMoverScriptInterface;

/**
  * <p>Title: SQL Server 7 Server Side </p>
  * <p>Description: This class describes SQLServer7 server script</p>
*/


public class SQLServer7Script implements DataMoverScriptInterface {
  private UIIntegration _ui = null;
  private String _scriptFileDir = null;
  /**
   * Writer for bcp_extract.bat; its first line runs Create_View.sql and closeScriptFile appends
   * the line that runs Drop_View.sql.
   */
  private PrintWriter _out = null;
  /**
   * Writers for Create_View.sql and Drop_View.sql; only tables with a date column add text to
   * them.
   */
  private PrintWriter _outCreateView = null;
  private PrintWriter _outDropView = null;
  private PrintWriter _outBcpDateExtract = null;
  private String _bcpFileDir = null;
  private File _pluginDir = null;
  private File _timeStampDir = null;
  private String _bcpScriptFile = null;
  private String _bcpCreateViewFile = null;
  private String _bcpDropViewFile = null;
  private String _bcpString = null;
  private String _tableName = null;
  private String _viewName = null;
  private OracleModelLoadScript _omLoadScript = null;
  /**
   * LoadFormatObject entries, one per column in ora_order, passed to the load script and refilled
   * for each table.
   */
  private Vector _tableColumns = null;
  /**
   * Source Column entries of the current table, used only to build the date view and cleared
   * afterwards.
   */
  private Vector _srcTableColumns = null;
  private String _date = null;
  /**
   * Set when the current table has a DATETIME, SMALLDATETIME or DATETIMN column; decides whether
   * bcp reads the view or the table.
   */
  private boolean _dateTable = false;


  /**
   * The constructor for the SQLServer7Script class instantiates the
   * objects neccessary for populating the BCP script file
   */
  public SQLServer7Script() {
    _omLoadScript = new OracleModelLoadScript();
    _tableColumns = new Vector();
    _srcTableColumns = new Vector();
  }

  /**
   * Inserts the BCP extract statement for a SQLServer7 source model table
   * into the BCP script file and its Sql*Loader load script statements
   * @param tableId table id used to look up the columns in om_tbl_col_info
   * @param ui ui object used to access persistent ui attributes such as
   * load file location
   * @param objInfo the user object (Table or View)
   * @param userExists boolean flag indicating if the script files should be appended to
   * @param date directory in which the script files are written
   * @return boolean true if insert is successfull
   */
  public boolean insertDataMoveScript(int tableId, UIIntegration ui, 
                                      oracle.mtg.oracleModel.server.ObjectInfo objInfo,
                                      boolean userExists, String date) {
    this._date = date;
    if (_ui == null) {
      this._ui = ui;
    }
    // Also sets the three file paths from date, so it must run before createScriptFile or the
    // reopen below.
    boolean fileExists = _fileExists();
    // With userExists the files are appended to when all three already exist; if any is missing,
    // or userExists is false, all three are created fresh.
    if (userExists) {
      if (!fileExists) {
        if (!createScriptFile(ui))
          return false;
      } else {
        try {
          // The writers of an earlier table are closed before the files are opened again.
          if (_out != null) _out.close();
          if (_outCreateView != null) _outCreateView.close();
          if (_outDropView != null) _outDropView.close();
          // The true arguments open the file in append mode and turn on autoflush for println.
          _out = new PrintWriter (new BufferedWriter (new FileWriter (_bcpScriptFile,true)),true);
          _outCreateView = new PrintWriter (new BufferedWriter (new FileWriter (_bcpCreateViewFile,true)),true);
          _outDropView = new PrintWriter (new BufferedWriter (new FileWriter (_bcpDropViewFile,true)),true);
        }
        catch(IOException e){
          System.out.println("EXCEPTION SQLServer7Script.insertDataMoveScript " +
                             e.toString()
                             );
          return false;
        }
      }
    } else if (!createScriptFile(ui)) {
      return false;
    }
    // The bracketed last part loses its brackets, so db.dbo.[orders] gives table db.dbo.orders and
    // view orders_mwb; with no '[' indexOf returns -1 and substring throws
    // StringIndexOutOfBoundsException.
    _tableName = objInfo.srcObjName.toString().substring(0,objInfo.srcObjName.toString().indexOf("[")) +
                 objInfo.srcObjName.toString().substring(objInfo.srcObjName.toString().indexOf("[")+1,
                                                         objInfo.srcObjName.toString().length()-1);
    _viewName = objInfo.srcObjName.toString().substring(objInfo.srcObjName.toString().indexOf("[")+1,
                                                        objInfo.srcObjName.toString().length()-1) + "_mwb";
    // Fills both column lists and, for a date table, writes the view scripts; a repository failure
    // stops here before any bcp line is written.
    if (!_tableColumnDetails(tableId, objInfo))
      return false;
    // A date table is exported from the view, named as the table plus _mwb, e.g.
    // db.dbo.orders_mwb; the output file is objInfo.name with .dat.
    if (_dateTable) { 
      _bcpString = "bcp "+_tableName+"_mwb out " + objInfo.name +
                   ".dat -c -t \"<ec>\" -r \"<er>\" -Usa -P -S<SERVER NAME>";
    } else {
      _bcpString = "bcp "+_tableName+" out " + objInfo.name +
                   ".dat -c -t \"<ec>\" -r \"<er>\" -Usa -P -S<SERVER NAME>";
    }
    this._out.println(_bcpString);
    // The loader statements reuse _tableColumns, so their column order and conversions match what
    // _tableColumnDetails built.
    _omLoadScript.insertLoadScript(tableId, ui, objInfo,
                                    userExists,_tableColumns, date);
    return true;
  }
  
  /**
   * Creates the BCP script file and the create/drop view script files and
   * inserts the first statement into the BCP script file
   * @param ui ui object used to access persistent ui attributes such as
   * load file location
   */
  public boolean createScriptFile(UIIntegration ui) {
    // Truncates any files at the paths set by _fileExists and writes the Create_View.sql call as
    // the first batch line, so the views exist before any bcp export runs.
    if (_ui == null) {
      this._ui = ui;
    }
    try {
      this._outCreateView = 
          new PrintWriter (new BufferedWriter (new FileWriter (_bcpCreateViewFile)),true);
      this._outDropView = 
          new PrintWriter (new BufferedWriter (new FileWriter (_bcpDropViewFile)),true);
      this._out =
          new PrintWriter (new BufferedWriter (new FileWriter (this._bcpScriptFile)),true);
      this._bcpString = "isql -Usa -P -S<SERVER NAME> -iCreate_View.sql";
      this._out.println(_bcpString);
      return true;
    } catch (IOException e) {
      System.out.println("Exception SQLServer7Script._initialiseScriptFile :"+
                         e.toString());
      return false;
    }
  }

  /**
   * Closes the BCP and view script files and the sql*loader load file
   */
  public void closeScriptFile() {
    // Drop_View.sql runs last, after every bcp export has used the views.
    this._bcpString = "isql -Usa -P -S<SERVER NAME> -iDrop_View.sql";
    this._out.println(_bcpString);
    this._out.close();
    this._outCreateView.close();
    this._outDropView.close();
    this._omLoadScript.closeScriptFile();
  }

  /**
   * Returns true only when all three files exist in the date directory.
   */
  private boolean _fileExists(){
    boolean lb_fileOpen = true;
    this._bcpScriptFile = this._date + File.separator+"bcp_extract.bat";
    this._bcpCreateViewFile = this._date + File.separator+"Create_View.sql";
    this._bcpDropViewFile = this._date + File.separator+"Drop_View.sql";
    if (!(new File(this._bcpScriptFile).exists())){
      lb_fileOpen = false;
    }
    if (!(new File(this._bcpCreateViewFile).exists())){
      lb_fileOpen = false;
    }
    if (!(new File(this._bcpDropViewFile).exists())){
      lb_fileOpen = false;
    }
    return lb_fileOpen;
  }

  private boolean _tableColumnDetails(int tableId, oracle.mtg.oracleModel.server.ObjectInfo objInfo) {
    Statement stmt = null;
    ResultSet rs = null;
    Connection conn = null;
    // The UIIntegration object must also implement ServiceAccess, otherwise this cast throws
    // ClassCastException.
    DatabaseAccess dbAccess = ((ServiceAccess)_ui).getDatabaseAccess();
    // Reset per table so the date flag of a previous table does not carry over.
    _dateTable = false;
    try {
      conn = dbAccess.getRepositoryConnection();
      stmt = conn.createStatement();
      // Both lists are fields reused across tables, so the previous table's columns are cleared
      // first.
      this._tableColumns.removeAllElements();
      this._srcTableColumns.removeAllElements();
      // ORDER BY ora_order keeps the loader columns and the view columns in the target column
      // order.
      rs = stmt.executeQuery("SELECT changed_col_name, src_datatype, col_name," +
                             "user_datatype" +
                             " FROM om_tbl_col_info WHERE table_id = " +
                             tableId + " " + "ORDER BY ora_order");
      String m14Statement = null;
      while (rs.next()) {
        String ls_function = "";
        String ls_changedColName = rs.getString(1);
        String ls_oraDataType = rs.getString(2);
        String ls_name = rs.getString(3);
        String ls_userType = rs.getString(4);
        Column column = new Column(ls_name,ls_oraDataType,ls_userType);
        this._srcTableColumns.addElement(column);
        if ((ls_oraDataType.equalsIgnoreCase("DATETIME")) ||
            (ls_oraDataType.equalsIgnoreCase("SMALLDATETIME")) ||
            (ls_oraDataType.equalsIgnoreCase("DATETIMN"))) {
          _dateTable = true;
        }
        if ((ls_oraDataType.equalsIgnoreCase("MONEY")) ||
            (ls_oraDataType.equalsIgnoreCase("MONEYN"))) {
          // SQL*Loader applies TRANSLATE, which keeps '1' and deletes ',', so an exported 1,234.50
          // loads as 1234.50.
          ls_function = "\"TRANSLATE (:" + ls_changedColName + ",'1,','1')\"";
        }
        if (ls_oraDataType.equalsIgnoreCase("IMAGE")){
          // IMAGE data is read as hex text into a CHAR(2000000) field and converted with HEXTORAW.
          ls_function = " CHAR(2000000) \"HEXTORAW (:"+ls_changedColName+")\"";
        };
        LoadFormatObject loadFormatObj = new LoadFormatObject(ls_changedColName,
                                                              ls_function);
        this._tableColumns.addElement(loadFormatObj);
      }
      // Closing the statement also closes rs.
      stmt.close();
      // The view is written only for date tables, and the source list is then cleared since it is
      // needed nowhere else.
      if (_dateTable) {
        _generateCreateViewStatement(objInfo.srcObjName,objInfo.name);
        this._srcTableColumns.removeAllElements();
      }
      dbAccess.releaseRepositoryConnection(conn);
      return true;
    } catch (SQLException e) {
      // On failure the connection is still returned and false tells the caller that the columns
      // are incomplete.
      if (conn != null){
        dbAccess.releaseRepositoryConnection(conn);
      }
      if (stmt != null)
        try {
        stmt.close();
      } catch (SQLException ignore) {
      }
      System.out.println("Exception sqlserver7Script._tableColumnDetails " +
                         e.toString());
      return false;
    } catch (MigrationSQLException e) {
      if (conn != null){
        dbAccess.releaseRepositoryConnection(conn);
      }
      if (stmt != null)
        try {
        stmt.close();
      } catch (SQLException ignore) {
      }
      System.out.println("Exception sqlserver7Script._tableColumnDetails " +
                         e.toString());
      return false;
    }
  }

  private void _generateCreateViewStatement(String fullName,String objName) {
    // The catalog is the text before the first dot, e.g. db from db.dbo.[orders]; USE switches to
    // it so the view is created in that database.
    String ls_catalog = fullName.substring(0,fullName.indexOf("."));
    this._outCreateView.println("USE "+ls_catalog);
    this._outCreateView.println("GO");
    this._outCreateView.println("CREATE VIEW "+this._viewName);
    this._outCreateView.println("AS");
    this._outCreateView.println("SELECT");
    int counter = 1;
    int maxCol = this._srcTableColumns.size();
    Enumeration eColumns = this._srcTableColumns.elements();
    while (eColumns.hasMoreElements()){
      String ls_datatype = null;
      String ls_statement = null;
      Column column = (Column)eColumns.nextElement();
      ls_datatype = column.type;
      ls_statement = column.name;
      if ((ls_datatype.equalsIgnoreCase("DATETIME")) ||
            (ls_datatype.equalsIgnoreCase("SMALLDATETIME")) ||
            (ls_datatype.equalsIgnoreCase("DATETIMN"))) {
        // Style 109 gives text such as Jan  1 2000 12:00:00:000AM; columns with user type
        // TIMESTAMP keep all 26 characters.
        if (column.user_datatype.equalsIgnoreCase("TIMESTAMP")){
          ls_statement = "convert(char(26),"+column.name+",109) "+
                         "\""+column.name+"\"";
        } else {
          // Other date columns keep characters 1-20 and from 25 on, dropping the :000 milliseconds
          // to give Jan  1 2000 12:00:00AM; each expression is aliased back to the quoted column
          // name.
          ls_statement = "substring(convert(char(26),"+column.name+",109),1,20) " +
                         "+ "+
                         "substring(convert(char(26),"+column.name+",109),25,26)"+
                         "\""+column.name+"\"";
        }
      }
      // A comma follows every column but the last; with one column maxCol is 1 and counter equals
      // it, so no comma is written.
      if ((counter != maxCol) && (maxCol > 1) ) {
        this._outCreateView.println(ls_statement+",");
      } else {
        this._outCreateView.println(ls_statement);
      }
      counter++;
    }
    this._outCreateView.println("FROM "+this._tableName);
    this._outCreateView.println("GO");
    this._outCreateView.println(" ");
    // Drop_View.sql gets the matching USE and DROP VIEW for each view created.
    this._outDropView.println("USE "+ls_catalog);
    this._outDropView.println("GO");
    this._outDropView.println("DROP VIEW "+this._viewName);
    this._outDropView.println("GO");
    this._outDropView.println(" ");

  }
}
