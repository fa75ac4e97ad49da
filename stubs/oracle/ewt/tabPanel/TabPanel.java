// Stand-in for the UI toolkit's tab panel, built on javax.swing.JTabbedPane.
package oracle.ewt.tabPanel;

import java.awt.Component;
import javax.swing.JTabbedPane;

public class TabPanel extends JTabbedPane {
  /** Adds a page; the page's content is returned as its handle (AccessUtils.processMnemonic takes it). */
  public Component addPage(String label, Component content) {
    addTab(label, content);
    return content;
  }
}
