// Stand-in for the UI toolkit's read-only spread table, built on javax.swing.JTable. The data is
// held column first ([column][row]), as SpreadTableData gives it.
package oracle.ewt.table;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import oracle.ewt.grid.Grid;
import oracle.mtg.migration.SpreadTableData;
import oracle.mtg.migration.SpreadTableHeaders;

public class SpreadTable extends JTable {
  private final Grid m_grid = new Grid(this);

  /** The third argument is not used (the plug-in passes null). */
  public SpreadTable(SpreadTableData data, SpreadTableHeaders headers, Object unused) {
    String[][] cells = data.getRows();
    String[] names = headers.getHeaders();
    setModel(new AbstractTableModel() {
      public int getColumnCount() {
        return names.length;
      }

      public int getRowCount() {
        return cells.length == 0 ? 0 : cells[0].length;
      }

      public String getColumnName(int column) {
        return names[column];
      }

      public Object getValueAt(int row, int column) {
        return cells[column][row];
      }

      public void setValueAt(Object value, int row, int column) {
        cells[column][row] = value == null ? null : value.toString();
        fireTableCellUpdated(row, column);
      }
    });
  }

  public void setDefaultColumnWidth(int width) {
    for (int i = 0; i < getColumnCount(); i++) {
      setColumnWidth(i, width);
    }
  }

  public void setColumnWidth(int column, int width) {
    getColumnModel().getColumn(column).setPreferredWidth(width);
  }

  /** Scrolling moves by whole rows; the Swing table scrolls by rows already. */
  public void setScrollByRow(boolean byRow) {
  }

  public Grid getGrid() {
    return m_grid;
  }
}
