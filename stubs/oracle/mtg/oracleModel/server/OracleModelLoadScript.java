// Stand-in for the host workbench's writer of the loader scripts of the tables whose data is moved.
package oracle.mtg.oracleModel.server;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import oracle.mtg.migrationServer.ServiceAccess;

public class OracleModelLoadScript {
  private PrintWriter m_out;

  /**
   * Writes dir/name.ctl, the loader control file of the table (data file name.dat as the bulk
   * extract writes it), and adds its loader command to dir/sql_load_script.bat; that file is
   * appended to when userExists, else it is started anew by the first table.
   */
  public void insertLoadScript(int tableId, ServiceAccess ui, ObjectInfo objInfo, boolean userExists,
                               Vector columns, String dir) {
    try {
      if (m_out == null)
        m_out = new PrintWriter(new FileWriter(new File(dir, "sql_load_script.bat"), userExists), true);
      PrintWriter ctl = new PrintWriter(new FileWriter(new File(dir, objInfo.name + ".ctl")));
      ctl.println("LOAD DATA");
      ctl.println("INFILE '" + objInfo.name + ".dat' \"str '<er>'\"");
      ctl.println("INTO TABLE " + objInfo.name);
      ctl.println("FIELDS TERMINATED BY '<ec>'");
      ctl.println("TRAILING NULLCOLS");
      ctl.println("(");
      for (int i = 0; i < columns.size(); i++) {
        LoadFormatObject c = (LoadFormatObject) columns.elementAt(i);
        ctl.println("  " + c.column + (c.function.length() > 0 ? " " + c.function.trim() : "")
                    + (i < columns.size() - 1 ? "," : ""));
      }
      ctl.println(")");
      ctl.close();
      m_out.println("sqlldr <USER>/<PASSWORD> control=" + objInfo.name + ".ctl log=" + objInfo.name + ".log");
    } catch (IOException e) {
      System.out.println("OracleModelLoadScript.insertLoadScript: " + e);
    }
  }

  public void closeScriptFile() {
    if (m_out != null)
      m_out.close();
    m_out = null;
  }
}
