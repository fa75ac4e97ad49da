// Stand-in for the toolkit's source code editor, built on javax.swing.JTextArea. Text listeners
// hear of user edits only, not of setText; syntax colouring is not done.
package oracle.bali.kodiak;

import java.awt.Font;
import java.awt.event.TextListener;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class CodeEditor extends JTextArea {
  private boolean m_quiet;

  public CodeEditor() {
    setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
  }

  /** The offset of a zero-based line and column (clamped to the text). */
  public int getPosition(int line, int column) {
    try {
      int l = Math.min(line, getLineCount() - 1);
      return Math.min(getLineStartOffset(l) + column, getLineEndOffset(l));
    }
    catch (BadLocationException e) {
      return 0;
    }
  }

  /** The language drives syntax colouring only, which this editor does not do. */
  public void setLanguage(Object language) {
  }

  public void setText(String text) {
    m_quiet = true;
    super.setText(text);
    m_quiet = false;
    setCaretPosition(0);
  }

  public void addTextListener(TextListener l) {
    LWTextComponent.addTextListener(this, l, () -> m_quiet);
  }
}
