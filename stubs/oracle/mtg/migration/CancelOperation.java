// Stand-in for the host workbench's cancel flag of long-running jobs.
package oracle.mtg.migration;

public class CancelOperation {
  private static volatile boolean s_cancelled = false;

  /** Called by the host when the user cancels the running job. */
  public static void cancel() {
    s_cancelled = true;
  }

  /** Throws MigrationStopException once the user has cancelled. */
  public static void isSet() throws MigrationStopException {
    if (s_cancelled)
      throw new MigrationStopException();
  }

  public static void clear() {
    s_cancelled = false;
  }
}
