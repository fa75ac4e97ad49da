// Stand-in for the host workbench's target data type LONG.
package oracle.mtg.oracleModel.server;

public class LONG extends OracleDataType {
  public LONG() {
    super("LONG", 0, 0);
  }
}
