// Stand-in for the host workbench's interface of things shown with a translated label.
package oracle.mtg.migrationUI;

public interface NLSDisplayable {
  String getLabel();
}
