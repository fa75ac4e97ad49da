// Stand-in for the host workbench's description of a source table column given to the target model.
package oracle.mtg.oracleModel.server;

public class ColumnInfo {
  public String nativeName, nativeType, defaultText;
  public int order, length, precision, scale, status;

  public void setNativeColumnName(String name) { nativeName = name; }
  public void setNativeColumnType(String type) { nativeType = type; }
  public void setColumnDefaultText(String text) { defaultText = text; }
  public void setColumnOrder(int i) { order = i; }
  public void setNativeColumnLength(int i) { length = i; }
  public void setNativeColumnPrecision(int i) { precision = i; }
  public void setNativeColumnScale(int i) { scale = i; }
  /** The source column status. */
  public void setStatus(int i) { status = i; }
}
