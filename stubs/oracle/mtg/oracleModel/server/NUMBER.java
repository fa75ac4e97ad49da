// Stand-in for the host workbench's target data type NUMBER.
package oracle.mtg.oracleModel.server;

public class NUMBER extends OracleDataType {
  /** NUMBER(0,0) takes precision and scale from the source column. */
  public NUMBER(int precision, int scale) {
    super("NUMBER", precision, scale);
  }
}
