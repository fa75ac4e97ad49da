// Stand-in for the UI toolkit's list picker: one list of a Shuttle, shown in a javax.swing.JScrollPane.
package oracle.ewt.shuttle;

import java.awt.Component;
import javax.swing.JScrollPane;

import oracle.ewt.lwAWT.LWList;

public class ListPicker {
  final LWList m_list;
  final JScrollPane m_scroll;

  public ListPicker(LWList list) {
    m_list = list;
    m_scroll = new JScrollPane(list);
  }

  public Component getComponent() {
    return m_list;
  }
}
