// Stand-in for the UI toolkit's panel container, built on javax.swing.JPanel.
package oracle.ewt;

import java.awt.LayoutManager;

public class EwtContainer extends EwtComponent {
  public EwtContainer() {
  }

  public EwtContainer(LayoutManager layout) {
    setLayout(layout);
  }
}
