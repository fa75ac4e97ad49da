// Stand-in for the host workbench's target data type VARCHAR2.
package oracle.mtg.oracleModel.server;

public class VARCHAR2 extends OracleDataType {
  /** Unsized: the length comes from the source column. */
  public VARCHAR2() {
    super("VARCHAR2", 0, 0);
  }

  public VARCHAR2(int length) {
    super("VARCHAR2", length, 0);
  }
}
