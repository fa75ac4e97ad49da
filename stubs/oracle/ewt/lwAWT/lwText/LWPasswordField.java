// Stand-in for the UI toolkit's masked text field, built on javax.swing.JPasswordField.
package oracle.ewt.lwAWT.lwText;

import javax.swing.JPasswordField;

public class LWPasswordField extends JPasswordField {
  public LWPasswordField() {
  }

  public String getText() {
    return new String(getPassword());
  }
}
