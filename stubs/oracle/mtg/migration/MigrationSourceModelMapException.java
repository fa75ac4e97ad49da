// Stand-in for the host workbench's MigrationSourceModelMapException.
package oracle.mtg.migration;

public class MigrationSourceModelMapException extends MigrationException {
  public MigrationSourceModelMapException(String msg) {
    super(msg);
  }
}
