// Stand-in for the host workbench's MigrationBadIdException.
package oracle.mtg.migration;

public class MigrationBadIdException extends MigrationException {
  public MigrationBadIdException(String msg) {
    super(msg);
  }
}
