// Stand-in for the host workbench's progress window of capture and mapping runs (a javax.swing.JDialog).
package oracle.mtg.migrationUI;

import java.awt.BorderLayout;
import java.awt.Frame;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import oracle.mtg.migration.CancelOperation;
import oracle.mtg.plugin.ui.CommandProgress;

/**
 * A modeless dialog whose update calls are queued to the event thread. Its button calls
 * CancelOperation.cancel while it reads Stop, and hides the dialog once any finish or failure
 * relabels it Close.
 */
class ProgressDialog extends JDialog implements CommandProgress {
  private final JLabel m_message = new JLabel(" ");
  private final JButton m_button = new JButton("Stop");

  ProgressDialog(Frame owner) {
    super(owner, "Progress", false);
    m_message.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    add(m_message, BorderLayout.CENTER);
    add(m_button, BorderLayout.SOUTH);
    m_button.addActionListener(e -> {
      if (m_button.getText().equals("Stop")) {
        CancelOperation.cancel();
      }
      else {
        setVisible(false);
      }
    });
  }

  private void later(Runnable r) {
    SwingUtilities.invokeLater(r);
  }

  public void commandStarting(String title, String message, String imagePath) {
    later(() -> {
      setTitle(title);
      m_message.setText(message);
      m_button.setText("Stop");
      setSize(420, 140);
      setLocationRelativeTo(getOwner());
      setVisible(true);
    });
  }

  public void setProgressTitle(String title) {
    later(() -> setTitle(title));
  }

  public void setProgressMessage(String message) {
    later(() -> m_message.setText(message));
  }

  /** The stand-in shows no images. */
  public void setProgressImage(String imagePath) {
  }

  private void finished() {
    later(() -> {
      m_button.setText("Close");
      setVisible(true);
    });
  }

  public void finishedCreating() {
    finished();
  }

  public void finishedCapture() {
    finished();
  }

  public void finishedCaptureAndCreating() {
    finished();
  }

  public void commandFailed(String reason) {
    later(() -> m_message.setText("Failed: " + reason));
    finished();
  }
}
