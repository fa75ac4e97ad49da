// Stand-in for the host workbench's candidate target types of one source data type.
package oracle.mtg.plugin.server;

import oracle.mtg.oracleModel.server.OracleDataType;

public class DataTypeMapping {
  public final String sourceType;
  /** The first candidate is the default. */
  public final OracleDataType[] targetTypes;

  public DataTypeMapping(String sourceType, OracleDataType[] targetTypes) {
    this.sourceType = sourceType;
    this.targetTypes = targetTypes;
  }
}
