// Stand-in for the UI toolkit's text component, built on javax.swing.JTextField. Text listeners
// hear of user edits only, not of setText.
package oracle.ewt.lwAWT.lwText;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ewt.lwAWT.LWComponent;

public class LWTextComponent extends JTextField implements LWComponent {
  private boolean m_quiet;

  public void setText(String text) {
    m_quiet = true;
    super.setText(text);
    m_quiet = false;
  }

  public void addTextListener(TextListener l) {
    getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        changed();
      }

      public void removeUpdate(DocumentEvent e) {
        changed();
      }

      public void changedUpdate(DocumentEvent e) {
      }

      private void changed() {
        if (!m_quiet) {
          l.textValueChanged(new TextEvent(LWTextComponent.this, TextEvent.TEXT_VALUE_CHANGED));
        }
      }
    });
  }
}
