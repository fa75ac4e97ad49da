// Stand-in for the UI toolkit's directory chooser, built on javax.swing.JFileChooser.
package oracle.ewt.dialog.directory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import javax.swing.JFileChooser;

public class DirectoryDialog {
  private final JFileChooser m_chooser = new JFileChooser();
  private Component m_over;

  public DirectoryDialog(Frame owner, String title) {
    m_over = owner;
    m_chooser.setDialogTitle(title);
    m_chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
  }

  public void setSize(int width, int height) {
    m_chooser.setPreferredSize(new Dimension(width, height));
  }

  public void setCenterOver(Component over) {
    m_over = over;
  }

  /** Whether the chooser may make new folders; the Swing chooser always offers it. */
  public void setCreateAllowed(boolean allowed) {
  }

  /** Modal; the chosen directory, or null when cancelled. */
  public File runDialog(File initialDir) {
    m_chooser.setCurrentDirectory(initialDir);
    if (m_chooser.showDialog(m_over, "OK") != JFileChooser.APPROVE_OPTION) {
      return null;
    }
    return m_chooser.getSelectedFile();
  }
}
