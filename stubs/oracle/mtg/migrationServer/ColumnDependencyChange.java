// Stand-in for the host workbench's name information of a target model object.
package oracle.mtg.migrationServer;

public class ColumnDependencyChange {
  public ColumnChange change;

  public ColumnDependencyChange(ColumnChange change) {
    this.change = change;
  }
}
