// Stand-in for the UI toolkit's painter factory, built on javax.swing.BorderFactory.
package oracle.ewt;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class UIManager {
  /** A titled group-box frame. */
  public static Border createGroupBoxPainter(String title) {
    return BorderFactory.createTitledBorder(title);
  }
}
