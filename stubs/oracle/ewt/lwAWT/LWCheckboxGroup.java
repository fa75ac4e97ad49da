// Stand-in for the UI toolkit's check box group (radio behaviour), built on javax.swing.ButtonGroup.
package oracle.ewt.lwAWT;

import java.util.Collections;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class LWCheckboxGroup {
  final ButtonGroup m_group = new ButtonGroup();

  public LWCheckboxGroup() {
  }

  public LWCheckbox getSelectedCheckbox() {
    for (AbstractButton b : Collections.list(m_group.getElements())) {
      if (b.isSelected()) {
        return (LWCheckbox)b;
      }
    }
    return null;
  }
}
