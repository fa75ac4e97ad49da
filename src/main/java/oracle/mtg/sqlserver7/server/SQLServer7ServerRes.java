/*
 * Supplies the SQL Server 7 plugin's server-side messages, keyed by numeric strings, and chains to
 * the shared plug-in server bundle so keys not listed here are looked up there.
 */
package oracle.mtg.sqlserver7.server;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * <p>Title: SQL Server 7 Server ResourceBundle</p>
 * <p>Description: This class constains contents for SQLServer7Plugin server resource bundle</p>
 */

public class SQLServer7ServerRes extends ListResourceBundle implements ResConsts {
  public SQLServer7ServerRes(){
    super();
    ResourceBundle tmpRes = ResourceBundle.getBundle(
      "oracle.mtg.plugin.server.PlugInServerRes");
    setParent(tmpRes);
  }

  /**
   * ListResourceBundle looks keys up in this table; each pair is a key and its message text.
   */
  static final Object[][] contents = {
    {"3501", "Microsoft SQLServer 7.0"},
    {"3502", "Microsoft SQLServer 7.0 Release 9.2.0.1.0 Production"},
    {"3503", "Microsoft SQLServer 7.0 to Oracle 8i Plugin developed by MTG Group 1999"},
    {"3504", " : Table. Owner name is NULL. Use the SQL Server 7 sp_changedbowner/sp_changeobjectowner procedure to assign a valid login as owner of the table"},
    {"3505", "Only Microsoft SQL Server 7.0 databases can be captured."},
    {"3506", "Generating Disconnected Source Model Load Files"},
    {"3507", "Generating DSML Formatted File For "},
    {"3508", "File Size: "},
    {"3509", "Generated DSML File "},
    {"3510", " rows inserted into table "},
    {"3511","Failed to insert row into table: "},
    {"3512", "Loading"}
  };

  public Object[][] getContents() {
    return contents;
  }
  /**
   * Accepts only the first non-null parent; later calls leave the parent set in the constructor
   * unchanged.
   */
  protected void setParent(ResourceBundle bundle) {
    if (bundle != null && m_parent == null) {
      m_parent = bundle;
      super.setParent(bundle);
    }
  }

  private ResourceBundle m_parent = null;
}
