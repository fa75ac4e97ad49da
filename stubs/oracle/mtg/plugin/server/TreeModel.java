// Stand-in for the host workbench's description of a plug-in's source model tree.
package oracle.mtg.plugin.server;

public class TreeModel {
  public final String rendererClassName;
  public final TreeNode[] nodes;

  public TreeModel(String rendererClassName, TreeNode[] nodes) {
    this.rendererClassName = rendererClassName;
    this.nodes = nodes;
  }
}
