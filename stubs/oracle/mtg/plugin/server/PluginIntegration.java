// Stand-in for the host workbench's interface that every plug-in implements.
package oracle.mtg.plugin.server;

public interface PluginIntegration {
  int getVersion();
  String getDisplayableVersion();
  String getLabel();
  String getCaptureClass();
  String getDataMoveScriptClass();
  String getWorkbenchEventListenerClass();
  TreeModel[] getTreeModels();
  String[] getCreateStatements();
  String[] getUpgradeStatements(int fromVersion) throws PluginNotBackwardCompatibleException;
  String[] getInsertStatements();
  TableMapping[] getDataDictionaryMappingDetails();
  DataTypeMapping[] getDataTypeMappings();
}
