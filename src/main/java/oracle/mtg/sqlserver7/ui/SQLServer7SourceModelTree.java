/*
 * Supplies the localized label and description for the source model tree, read from the plugin's
 * resource bundle.
 */
package oracle.mtg.sqlserver7.ui;

import java.util.ResourceBundle;

import oracle.mtg.migrationUI.NLSDisplayable;

public class SQLServer7SourceModelTree implements NLSDisplayable, ResConsts {

  public SQLServer7SourceModelTree() {
  }

  public String getLabel() {
    return res.getString(PLUGIN_NAME_LABEL) + " " +
      res.getString(oracle.mtg.plugin.ui.ResConsts.SOURCE_MODEL_LABEL);
  }

  public String getDescription() {
    return res.getString(SQL_SERVER_7_0_SOURCEDESC);
  }

  /**
   * The bundle is loaded once when the class is initialized. If it is missing, class
   * initialization fails.
   */
  static ResourceBundle res =
    ResourceBundle.getBundle("oracle.mtg.sqlserver7.ui.SQLServer7UIRes");
}
