// Stand-in for the UI toolkit's status bar text item, built on javax.swing.JLabel.
package oracle.ewt.statusBar;

import javax.swing.JLabel;

public class StatusBarTextItem extends JLabel {
  public StatusBarTextItem(String text) {
    super(text);
  }
}
