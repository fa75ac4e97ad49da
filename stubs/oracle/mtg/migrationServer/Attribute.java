// Stand-in for the host workbench's value of a project attribute.
package oracle.mtg.migrationServer;

public class Attribute {
  public int id;
  public String value;

  public Attribute(int id, String value) {
    this.id = id;
    this.value = value;
  }
}
