// Stand-in for the UI toolkit's modal message box, built on javax.swing.JOptionPane in a JDialog.
package oracle.ewt.alert;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import javax.swing.JOptionPane;

import oracle.ewt.lwAWT.BufferedDialog;

public class Alert extends BufferedDialog {
  private final String[] m_buttons;
  private int m_result;

  /**
   * icon 2 shows a warning sign, any other an information sign; buttons 7 gives Apply, Revert,
   * Cancel (codes 1, 2, 3), any other a single OK (code 1).
   */
  public Alert(Window owner, String message, int icon, int buttons) {
    super(owner);
    m_buttons = buttons == 7 ? new String[] {"Apply", "Revert", "Cancel"} : new String[] {"OK"};
    JOptionPane pane = new JOptionPane(message, icon == 2 ? JOptionPane.WARNING_MESSAGE
      : JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, m_buttons);
    pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, (PropertyChangeEvent e) -> {
      for (int i = 0; i < m_buttons.length; i++) {
        if (m_buttons[i].equals(e.getNewValue())) {
          m_result = i + 1;
        }
      }
      setVisible(false);
    });
    setContentPane(pane);
    pack();
  }

  /** Blocks until a button is pressed; returns its code, 0 if the box was closed. */
  public int runAlert() {
    m_result = 0;
    setVisible(true);
    return m_result;
  }
}
