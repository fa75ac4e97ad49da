// Stand-in for the host workbench's alert task: constructing it shows the message (later, on the
// event thread) and then gives focus to the component to fix, if one is given.
package oracle.mtg.migrationUI;

import java.awt.Component;
import java.awt.Frame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class RunAlertTask {
  public RunAlertTask(Frame owner, String title, String message) {
    this(owner, title, message, null);
  }

  public RunAlertTask(Frame owner, String title, String message, Component focus) {
    SwingUtilities.invokeLater(() -> {
      JOptionPane.showMessageDialog(owner, message, title, JOptionPane.WARNING_MESSAGE);
      if (focus != null) {
        focus.requestFocus();
      }
    });
  }
}
