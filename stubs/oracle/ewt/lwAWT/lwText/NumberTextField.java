// Stand-in for the UI toolkit's number field: a text field that takes digits only.
package oracle.ewt.lwAWT.lwText;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class NumberTextField extends LWTextField {
  public NumberTextField() {
    setColumns(6);
    ((AbstractDocument)getDocument()).setDocumentFilter(new DocumentFilter() {
      public void insertString(FilterBypass fb, int offset, String text, AttributeSet a)
        throws BadLocationException {
        super.insertString(fb, offset, text.replaceAll("[^0-9]", ""), a);
      }

      public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet a)
        throws BadLocationException {
        super.replace(fb, offset, length, text == null ? null : text.replaceAll("[^0-9]", ""), a);
      }
    });
  }
}
