// Stand-in for the UI toolkit's text component, built on javax.swing.JTextField. Text listeners
// hear of user edits only, not of setText.
package oracle.ewt.lwAWT.lwText;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.function.BooleanSupplier;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import oracle.ewt.lwAWT.LWComponent;

public class LWTextComponent extends JTextField implements LWComponent {
  private boolean m_quiet;

  public void setText(String text) {
    m_quiet = true;
    super.setText(text);
    m_quiet = false;
  }

  public void addTextListener(TextListener l) {
    addTextListener(this, l, () -> m_quiet);
  }

  /** Tells l of the user's edits of source's text, but not of those made while quiet holds. */
  public static void addTextListener(JTextComponent source, TextListener l, BooleanSupplier quiet) {
    source.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        changed();
      }

      public void removeUpdate(DocumentEvent e) {
        changed();
      }

      public void changedUpdate(DocumentEvent e) {
      }

      private void changed() {
        if (!quiet.getAsBoolean()) {
          l.textValueChanged(new TextEvent(source, TextEvent.TEXT_VALUE_CHANGED));
        }
      }
    });
  }
}
