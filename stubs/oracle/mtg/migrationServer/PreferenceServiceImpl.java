// Stand-in for the host workbench's preference service (data type mappings in force).
package oracle.mtg.migrationServer;

import java.util.Hashtable;

public class PreferenceServiceImpl {
  /**
   * Upper-case source type name -> Vector of candidate OracleDataTypes, the one in force first.
   * The workbench runs one plug-in, whose mappings DataTypeMap holds, whatever the source type.
   */
  public Hashtable getDataTypeMappings(int sourceDbType, boolean inForceFirst) {
    return DataTypeMap.getMappings();
  }
}
