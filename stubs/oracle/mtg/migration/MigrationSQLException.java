// Stand-in for the host workbench's MigrationSQLException.
package oracle.mtg.migration;

public class MigrationSQLException extends MigrationException {
  public MigrationSQLException(String msg) {
    super(msg);
  }
}
