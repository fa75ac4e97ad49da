// Stand-in for the host workbench's current name of a target model object.
package oracle.mtg.migrationServer;

public class ColumnChange {
  public String currentValue;

  public ColumnChange(String currentValue) {
    this.currentValue = currentValue;
  }
}
