// Stand-in for the UI toolkit's modal wizard dialog, built on javax.swing.JDialog.
package oracle.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JDialog;

public class WizardDialog extends JDialog {
  private final Wizard m_wizard;
  private boolean m_finished;

  public WizardDialog(Wizard wizard, Frame owner, boolean modal) {
    super(owner, modal);
    m_wizard = wizard;
    wizard.m_dialog = this;
    getContentPane().add(wizard, BorderLayout.CENTER);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        m_wizard.cancel();
      }
    });
  }

  /** Further components go below the wizard. */
  public Component add(Component c) {
    getContentPane().add(c, BorderLayout.SOUTH);
    return c;
  }

  /** Shows the wizard and blocks; true only when it ended with Finish. */
  public boolean runDialog() {
    m_finished = false;
    m_wizard.start();
    pack();
    Dimension d = getSize();
    setSize(Math.max(d.width, 720), Math.max(d.height, 480));
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return m_finished;
  }

  void close(boolean finished) {
    m_finished = finished;
    setVisible(false);
    dispose();
  }
}
