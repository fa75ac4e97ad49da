// Stand-in for the host workbench's description of one node kind of a plug-in's source model tree.
package oracle.mtg.plugin.server;

public class TreeNode {
  public final String parentId;
  public final String id;
  public final String className;

  public TreeNode(String parentId, String id, String className) {
    this.parentId = parentId;
    this.id = id;
    this.className = className;
  }
}
