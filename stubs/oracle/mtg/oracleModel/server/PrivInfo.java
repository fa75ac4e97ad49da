// Stand-in for the host workbench's privilege (or role member) given to the target model.
package oracle.mtg.oracleModel.server;

public class PrivInfo {
  /** GRANT_W_GRANT, GRANT or REVOKE. */
  public String protectType;
  public String action;
  public int objectId;
  public String objectType;
  public int dbId;
  public String grantee;

  public PrivInfo(String protectType, String action, int objectId, String objectType, int dbId,
                  String grantee) {
    this.protectType = protectType;
    this.action = action;
    this.objectId = objectId;
    this.objectType = objectType;
    this.dbId = dbId;
    this.grantee = grantee;
  }

  /** A member of a role. */
  public PrivInfo(String grantee) {
    this.grantee = grantee;
  }
}
