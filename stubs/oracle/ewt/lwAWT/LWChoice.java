// Stand-in for the UI toolkit's drop-down choice, built on javax.swing.JComboBox; select() fires no event.
package oracle.ewt.lwAWT;

import java.awt.event.ItemListener;
import javax.swing.JComboBox;

public class LWChoice extends JComboBox<String> implements LWComponent {
  private boolean m_quiet;

  public LWChoice() {
  }

  public void select(int index) {
    m_quiet = true;
    setSelectedIndex(index);
    m_quiet = false;
  }

  public void addItemListener(ItemListener l) {
    super.addItemListener(e -> {
      if (!m_quiet) {
        l.itemStateChanged(e);
      }
    });
  }
}
