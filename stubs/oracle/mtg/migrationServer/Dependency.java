// Stand-in for the host workbench's dependency of one target model object on another.
package oracle.mtg.migrationServer;

public class Dependency {
  public final int projectId;
  /** The object that depends. */
  public final int entityId;
  /** The object it depends on. */
  public final int referencedId;
  public final int kind;

  public Dependency(int projectId, int entityId, int referencedId, int kind) {
    this.projectId = projectId;
    this.entityId = entityId;
    this.referencedId = referencedId;
    this.kind = kind;
  }
}
