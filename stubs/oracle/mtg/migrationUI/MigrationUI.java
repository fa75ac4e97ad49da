// Stand-in for the host workbench's UI state: the help book of the active plug-in.
package oracle.mtg.migrationUI;

public class MigrationUI {
  /** The class name of the plug-in the workbench runs (set by MigrationApp). */
  public static String ACTIVE_PLUGIN;
}
