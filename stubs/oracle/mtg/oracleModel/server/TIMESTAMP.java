// Stand-in for the host workbench's target data type TIMESTAMP.
package oracle.mtg.oracleModel.server;

public class TIMESTAMP extends OracleDataType {
  public TIMESTAMP() {
    super("TIMESTAMP", 0, 0);
  }
}
