// Stand-in for the host workbench's exception for a job the user cancelled.
package oracle.mtg.migration;

public class MigrationStopException extends Exception {
  public MigrationStopException() {
    super("Cancelled");
  }
}
