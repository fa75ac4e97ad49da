// Stand-in for the host workbench's target data type RAW.
package oracle.mtg.oracleModel.server;

public class RAW extends OracleDataType {
  public RAW(int length) {
    super("RAW", length, 0);
  }
}
