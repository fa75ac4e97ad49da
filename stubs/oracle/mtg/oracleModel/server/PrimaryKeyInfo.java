// Stand-in for the host workbench's column of a primary key or unique constraint.
package oracle.mtg.oracleModel.server;

public class PrimaryKeyInfo {
  public int order;
  public String column;

  public void setColumnOrder(int order) { this.order = order; }
  public void setColumnName(String column) { this.column = column; }
}
