// Stand-in for the UI toolkit's shuttle: two lists side by side with buttons that move items
// between them (inside the two LWList objects themselves). Built on javax.swing.
package oracle.ewt.shuttle;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JPanel;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;

public class Shuttle extends JPanel {
  private final JPanel m_from = new JPanel(new BorderLayout());
  private final JPanel m_to = new JPanel(new BorderLayout());
  private ListPicker m_fromPicker;
  private ListPicker m_toPicker;

  public Shuttle() {
    super(new BorderLayout(6, 0));
    JPanel buttons = new JPanel(new GridLayout(4, 1, 0, 4));
    buttons.add(button(">", true, false));
    buttons.add(button(">>", true, true));
    buttons.add(button("<", false, false));
    buttons.add(button("<<", false, true));
    JPanel middle = new JPanel();
    middle.add(buttons);
    add(m_from, BorderLayout.WEST);
    add(middle, BorderLayout.CENTER);
    add(m_to, BorderLayout.EAST);
  }

  private JButton button(String text, boolean forward, boolean all) {
    JButton b = new JButton(text);
    b.addActionListener(e -> {
      if (m_fromPicker != null && m_toPicker != null) {
        if (forward) {
          move(m_fromPicker.m_list, m_toPicker.m_list, all);
        }
        else {
          move(m_toPicker.m_list, m_fromPicker.m_list, all);
        }
      }
    });
    return b;
  }

  private static void move(LWList from, LWList to, boolean all) {
    List<String> items = all ? java.util.Arrays.asList(from.getItems()) : from.getSelectedValuesList();
    for (String item : items) {
      from.getModel().removeElement(item);
      to.add(item);
    }
  }

  public void setFromPicker(ListPicker picker) {
    m_fromPicker = picker;
    m_from.add(picker.m_scroll, BorderLayout.CENTER);
  }

  public void setToPicker(ListPicker picker) {
    m_toPicker = picker;
    m_to.add(picker.m_scroll, BorderLayout.CENTER);
  }

  public void setFromHeader(LWLabel header) {
    m_from.add(header, BorderLayout.NORTH);
  }

  public void setToHeader(LWLabel header) {
    m_to.add(header, BorderLayout.NORTH);
  }
}
