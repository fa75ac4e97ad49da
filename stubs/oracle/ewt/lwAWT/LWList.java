// Stand-in for the UI toolkit's list of strings, built on javax.swing.JList.
package oracle.ewt.lwAWT;

import java.util.Collections;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

public class LWList extends JList<String> implements LWComponent, LWDataSourceList {
  public LWList(int rows, boolean multipleMode) {
    super(new DefaultListModel<String>());
    setVisibleRowCount(Math.max(rows, 1));
    setSelectionMode(multipleMode ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
      : ListSelectionModel.SINGLE_SELECTION);
  }

  public DefaultListModel<String> getModel() {
    return (DefaultListModel<String>)super.getModel();
  }

  public void add(String item) {
    getModel().addElement(item);
  }

  public String[] getItems() {
    return Collections.list(getModel().elements()).toArray(new String[0]);
  }

  public int getItemCount() {
    return getModel().size();
  }
}
