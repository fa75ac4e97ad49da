// Stand-in for the host workbench's target data type FLOAT.
package oracle.mtg.oracleModel.server;

public class FLOAT extends OracleDataType {
  /** binaryPrecision: 53 double, 24 single precision. */
  public FLOAT(int binaryPrecision) {
    super("FLOAT", binaryPrecision, 0);
  }
}
