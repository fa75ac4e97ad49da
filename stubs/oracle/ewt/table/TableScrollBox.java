// Stand-in for the UI toolkit's scroll box of a spread table, built on javax.swing.JScrollPane.
package oracle.ewt.table;

import javax.swing.JScrollPane;

public class TableScrollBox extends JScrollPane {
  /** The two ints are the scroll bar policies; the header row stays in view. */
  public TableScrollBox(SpreadTable table, int vertical, int horizontal) {
    super(table);
  }
}
