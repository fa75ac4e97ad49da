// Stand-in for the host workbench's rows of a spread table.
package oracle.mtg.migration;

public class SpreadTableData {
  private String[][] m_rows;

  public SpreadTableData(String[][] rows) {
    m_rows = rows;
  }

  public String[][] getRows() {
    return m_rows;
  }
}
