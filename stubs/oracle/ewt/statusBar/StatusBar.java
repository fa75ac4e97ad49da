// Stand-in for the UI toolkit's status bar: a javax.swing.JPanel row of text items.
package oracle.ewt.statusBar;

import java.awt.FlowLayout;
import javax.swing.JPanel;

import oracle.ewt.lwAWT.LWComponent;

public class StatusBar extends JPanel implements LWComponent {
  public StatusBar() {
    super(new FlowLayout(FlowLayout.LEFT));
  }

  public void addItem(StatusBarTextItem item) {
    add(item);
  }

  public StatusBarTextItem getItem(int index) {
    return (StatusBarTextItem)getComponent(index);
  }
}
