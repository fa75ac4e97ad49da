// Stand-in for the host workbench's accessibility interface of tree nodes.
package oracle.mtg.migrationUI;

public interface MTGAccessibility {
  String getAccessibleName();

  String getAccessibleDescription();

  /** True if the node has a label of its own, false if its label is its accessible name. */
  boolean getNodeLabel();
}
