// Stand-in for the host workbench's accessibility interface of tree nodes.
package oracle.mtg.migrationUI;

public interface MTGAccessibility {
}
