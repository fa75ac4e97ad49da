// Stand-in for the UI toolkit's check box, built on javax.swing.JCheckBox. As in AWT, setState
// fires no item event; in a group the boxes are mutually exclusive.
package oracle.ewt.lwAWT;

import java.awt.event.ItemListener;
import javax.swing.JCheckBox;

public class LWCheckbox extends JCheckBox implements LWComponent {
  private LWCheckboxGroup m_group;
  private boolean m_quiet;

  public LWCheckbox(String label) {
    super(label);
  }

  public LWCheckbox(String label, LWCheckboxGroup group, boolean state) {
    super(label);
    m_group = group;
    group.m_group.add(this);
    setState(state);
  }

  public boolean getState() {
    return isSelected();
  }

  public void setState(boolean state) {
    m_quiet = true;
    if (!state && m_group != null && isSelected()) {
      m_group.m_group.clearSelection();
    }
    else {
      setSelected(state);
    }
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
