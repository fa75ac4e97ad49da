// Stand-in for the host workbench's refusal of a repository made by another plug-in version.
package oracle.mtg.plugin.server;

public class PluginNotBackwardCompatibleException extends Exception {
  public PluginNotBackwardCompatibleException(String msg) {
    super(msg);
  }
}
