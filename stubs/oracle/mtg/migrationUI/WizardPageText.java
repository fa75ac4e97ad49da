// Stand-in for the host workbench's read-only, word-wrapped text that heads a wizard page
// (a javax.swing.JTextArea).
package oracle.mtg.migrationUI;

import javax.swing.JTextArea;

public class WizardPageText extends JTextArea {
  public WizardPageText(String text) {
    this(text, 400);
  }

  /** Wrapped at the given width in pixels. */
  public WizardPageText(String text, int width) {
    super(text);
    setEditable(false);
    setLineWrap(true);
    setWrapStyleWord(true);
    setOpaque(false);
    setFocusable(false);
    setSize(width, Short.MAX_VALUE);
  }
}
