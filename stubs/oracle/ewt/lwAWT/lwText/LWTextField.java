// Stand-in for the UI toolkit's single-line text field.
package oracle.ewt.lwAWT.lwText;

public class LWTextField extends LWTextComponent {
  public LWTextField() {
  }
}
