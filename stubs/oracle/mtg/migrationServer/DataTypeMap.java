// Stand-in for the host workbench's source-to-target data type map: the plug-in's mappings and the user's choices.
package oracle.mtg.migrationServer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.mtg.oracleModel.server.OracleDataType;
import oracle.mtg.plugin.server.DataTypeMapping;

public class DataTypeMap {
  /** Lower-case source type name -> Vector of candidate OracleDataTypes, the one in force first. */
  private static Hashtable s_map = new Hashtable();

  /** Loads the plug-in's mappings (getDataTypeMappings()); the first candidate is in force. */
  public static synchronized void load(DataTypeMapping[] mappings) {
    s_map.clear();
    for (int i = 0; mappings != null && i < mappings.length; i++) {
      Vector v = new Vector();
      for (int j = 0; j < mappings[i].targetTypes.length; j++)
        v.addElement(mappings[i].targetTypes[j]);
      s_map.put(mappings[i].sourceType.toLowerCase(), v);
    }
  }

  /** The user's choice: candidate number index of the source type comes into force. */
  public static synchronized void choose(String sourceType, int index) {
    Vector v = (Vector) s_map.get(sourceType.toLowerCase());
    Object chosen = v.remove(index);
    v.insertElementAt(chosen, 0);
  }

  /** The target type in force for a source type, or null. */
  public static synchronized OracleDataType lookUp(String sourceType) {
    Vector v = sourceType == null ? null : (Vector) s_map.get(sourceType.toLowerCase());
    return v == null || v.size() == 0 ? null : (OracleDataType) v.elementAt(0);
  }

  /** Upper-case source type name -> copy of its Vector of candidates. */
  public static synchronized Hashtable getMappings() {
    Hashtable result = new Hashtable();
    for (Enumeration e = s_map.keys(); e.hasMoreElements();) {
      String key = (String) e.nextElement();
      result.put(key.toUpperCase(), new Vector((Vector) s_map.get(key)));
    }
    return result;
  }

  public static String dataTypeLookUp(String sourceType) {
    OracleDataType t = lookUp(sourceType);
    return t == null ? null : t.getName();
  }

  public static int dataTypePrecisionOrLength(String sourceType) {
    OracleDataType t = lookUp(sourceType);
    return t == null ? 0 : t.getPrecisionOrLength();
  }

  public static int dataTypeScale(String sourceType) {
    OracleDataType t = lookUp(sourceType);
    return t == null ? 0 : t.getScale();
  }
}
