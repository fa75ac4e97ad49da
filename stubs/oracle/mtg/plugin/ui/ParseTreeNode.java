// Stand-in for the host workbench's interface of tree nodes whose object can be parsed again.
package oracle.mtg.plugin.ui;

public interface ParseTreeNode {
  /** Parses and converts the node's object (the workbench's Parse command). */
  void parse();
}
