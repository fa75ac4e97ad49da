// Stand-in for the host workbench's interface of a plug-in's data move script generator.
package oracle.mtg.plugin.server;

import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.oracleModel.server.ObjectInfo;

public interface DataMoverScriptInterface {
  boolean createScriptFile(UIIntegration ui);
  boolean insertDataMoveScript(int tableId, UIIntegration ui, ObjectInfo objInfo,
                               boolean userExists, String date);
  void closeScriptFile();
}
