// Stand-in for the UI toolkit's label, built on javax.swing.JLabel (text shown as given).
package oracle.ewt.lwAWT;

import javax.swing.JLabel;

public class LWLabel extends JLabel implements LWComponent {
  public LWLabel(String text) {
    super(text);
  }
}
