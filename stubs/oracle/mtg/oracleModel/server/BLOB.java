// Stand-in for the host workbench's target data type BLOB.
package oracle.mtg.oracleModel.server;

public class BLOB extends OracleDataType {
  public BLOB() {
    super("BLOB", 0, 0);
  }
}
