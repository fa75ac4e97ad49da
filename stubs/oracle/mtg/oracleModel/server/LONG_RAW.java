// Stand-in for the host workbench's target data type LONG RAW.
package oracle.mtg.oracleModel.server;

public class LONG_RAW extends OracleDataType {
  public LONG_RAW() {
    super("LONG RAW", 0, 0);
  }
}
