// Stand-in for the host workbench's target data type CLOB.
package oracle.mtg.oracleModel.server;

public class CLOB extends OracleDataType {
  public CLOB() {
    super("CLOB", 0, 0);
  }
}
