// Stand-in for the host workbench's information of a migration project.
package oracle.mtg.migrationServer;

public class ProjectInfo {
  /** The source database type: DB_TYPE of the plug-in's MTG_SOURCE_LOAD rows. */
  public int dbtype;

  public ProjectInfo(int dbtype) {
    this.dbtype = dbtype;
  }
}
