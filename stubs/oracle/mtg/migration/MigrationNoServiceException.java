// Stand-in for the host workbench's MigrationNoServiceException.
package oracle.mtg.migration;

public class MigrationNoServiceException extends MigrationException {
  public MigrationNoServiceException(String msg) {
    super(msg);
  }
}
