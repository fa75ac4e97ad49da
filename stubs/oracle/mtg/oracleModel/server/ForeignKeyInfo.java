// Stand-in for the host workbench's column pair of a foreign key.
package oracle.mtg.oracleModel.server;

public class ForeignKeyInfo {
  public final String column;
  public final String referencedColumn;

  public ForeignKeyInfo(String column, String referencedColumn) {
    this.column = column;
    this.referencedColumn = referencedColumn;
  }
}
