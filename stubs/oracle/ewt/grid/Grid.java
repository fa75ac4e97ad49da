// Stand-in for the UI toolkit's cell grid of a spread table, on top of the javax.swing.JTable.
// It is its own data source (setData) and selection (deselectAll).
package oracle.ewt.grid;

import java.awt.Dimension;
import javax.swing.JTable;

public class Grid {
  private final JTable m_table;

  public Grid(JTable table) {
    m_table = table;
  }

  public void setPreferredRowsOnScreen(int rows) {
    m_table.setPreferredScrollableViewportSize(new Dimension(
      m_table.getPreferredScrollableViewportSize().width, rows * m_table.getRowHeight()));
  }

  public int getRowCount() {
    return m_table.getRowCount();
  }

  public Grid getDataSource() {
    return this;
  }

  /** Column first, then row. */
  public void setData(int column, int row, Object value) {
    m_table.setValueAt(value, row, column);
  }

  public Grid getGridSelection() {
    return this;
  }

  public void deselectAll() {
    m_table.clearSelection();
  }
}
