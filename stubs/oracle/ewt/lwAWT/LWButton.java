// Stand-in for the UI toolkit's push button, built on javax.swing.JButton.
package oracle.ewt.lwAWT;

import javax.swing.JButton;

public class LWButton extends JButton implements LWComponent {
  public LWButton(String text) {
    super(text);
  }
}
