// Stand-in for the host workbench's target data type CHAR.
package oracle.mtg.oracleModel.server;

public class CHAR extends OracleDataType {
  public CHAR() {
    super("CHAR", 0, 0);
  }
}
