// Stand-in for the UI toolkit's lightweight panel, built on javax.swing.JPanel.
package oracle.ewt;

import javax.swing.JPanel;
import javax.swing.border.Border;

public class EwtComponent extends JPanel {
  public EwtComponent() {
  }

  /** Draws the painter (a titled group box from UIManager) around the children. */
  public void setBorderPainter(Border painter) {
    setBorder(painter);
  }
}
