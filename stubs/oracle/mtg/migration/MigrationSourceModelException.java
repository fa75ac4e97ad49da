// Stand-in for the host workbench's MigrationSourceModelException.
package oracle.mtg.migration;

public class MigrationSourceModelException extends MigrationException {
  public MigrationSourceModelException(String msg) {
    super(msg);
  }
}
