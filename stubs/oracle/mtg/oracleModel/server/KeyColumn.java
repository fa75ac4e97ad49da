// Stand-in for the host workbench's column of an index.
package oracle.mtg.oracleModel.server;

public class KeyColumn {
  public final int keyNo;
  public final String column;

  public KeyColumn(int keyNo, String column) {
    this.keyNo = keyNo;
    this.column = column;
  }
}
