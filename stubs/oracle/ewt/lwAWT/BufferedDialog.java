// Stand-in for the UI toolkit's dialog base class, built on javax.swing.JDialog.
package oracle.ewt.lwAWT;

import java.awt.Window;
import javax.swing.JDialog;

public class BufferedDialog extends JDialog {
  public BufferedDialog(Window owner) {
    super(owner, ModalityType.APPLICATION_MODAL);
  }
}
