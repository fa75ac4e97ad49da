// Stand-in for the host workbench's column entry of a loader script.
package oracle.mtg.oracleModel.server;

public class LoadFormatObject {
  public final String column;
  /** Loader expression for the column, or "". */
  public final String function;

  public LoadFormatObject(String column, String function) {
    this.column = column;
    this.function = function;
  }
}
