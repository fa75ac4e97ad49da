// Stand-in for the host workbench's target data type DATE.
package oracle.mtg.oracleModel.server;

public class DATE extends OracleDataType {
  public DATE() {
    super("DATE", 0, 0);
  }
}
