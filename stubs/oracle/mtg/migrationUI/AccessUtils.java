// Stand-in for the host workbench's accessibility helpers: '&' in a text marks its mnemonic letter.
package oracle.mtg.migrationUI;

import java.awt.Component;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

public class AccessUtils {
  public static void setAccessibleDescription(Component c, String description) {
    c.getAccessibleContext().setAccessibleDescription(description);
  }

  /**
   * Drops the '&' from the text of a label, button or check box, or from the title of the tab
   * page whose content is given (TabPanel.addPage returns it), and installs the mnemonic.
   */
  public static void processMnemonic(Object x) {
    if (x instanceof Component && ((Component)x).getParent() instanceof JTabbedPane) {
      JTabbedPane tabs = (JTabbedPane)((Component)x).getParent();
      int i = tabs.indexOfComponent((Component)x);
      String title = tabs.getTitleAt(i);
      tabs.setTitleAt(i, getUnannotatedLabel(title));
      if (title.indexOf('&') >= 0 && title.indexOf('&') < title.length() - 1) {
        tabs.setMnemonicAt(i, Character.toUpperCase(title.charAt(title.indexOf('&') + 1)));
      }
    }
    else if (x instanceof JLabel) {
      JLabel l = (JLabel)x;
      char m = mnemonic(l.getText());
      l.setText(getUnannotatedLabel(l.getText()));
      if (m != 0) {
        l.setDisplayedMnemonic(m);
      }
    }
    else if (x instanceof AbstractButton) {
      AbstractButton b = (AbstractButton)x;
      char m = mnemonic(b.getText());
      b.setText(getUnannotatedLabel(b.getText()));
      if (m != 0) {
        b.setMnemonic(m);
      }
    }
  }

  private static char mnemonic(String text) {
    int i = text == null ? -1 : text.indexOf('&');
    return i >= 0 && i < text.length() - 1 ? Character.toUpperCase(text.charAt(i + 1)) : 0;
  }

  /** The text without its '&' marker. */
  public static String getUnannotatedLabel(String text) {
    int i = text == null ? -1 : text.indexOf('&');
    return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
  }
}
