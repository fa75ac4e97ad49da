// Stand-in for the UI toolkit's scrolling viewport, built on javax.swing.JScrollPane.
package oracle.ewt.scrolling.scrollBox;

import java.awt.Component;
import javax.swing.JScrollPane;

public class ScrollBox extends JScrollPane {
  /** The two ints are the scroll bar policies; 0 means as needed. */
  public ScrollBox(Component view, int vertical, int horizontal) {
    super(view);
  }
}
