// Stand-in for the host workbench's base migration exception.
package oracle.mtg.migration;

public class MigrationException extends Exception {
  /** The reason shown to the user; the same text as the message. */
  public String reason;

  public MigrationException(String msg) {
    super(msg);
    reason = msg;
  }
}
