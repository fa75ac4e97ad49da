// Stand-in for the host workbench's description of a target table whose data is moved.
package oracle.mtg.oracleModel.server;

public class ObjectInfo {
  /** Target table name. */
  public String name;
  /** Source table as db.owner.[table]. */
  public String srcObjName;

  public ObjectInfo(String name, String srcObjName) {
    this.name = name;
    this.srcObjName = srcObjName;
  }
}
