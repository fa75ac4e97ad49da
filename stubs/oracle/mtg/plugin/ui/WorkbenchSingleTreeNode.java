// Stand-in for the host workbench's base class of tree nodes for one object: a header with the
// name and a second name, a body panel given by the subclass, a label/value panel helper.
package oracle.mtg.plugin.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.swing.JTextField;

import oracle.bali.kodiak.CodeEditor;
import oracle.ewt.EwtComponent;
import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWLabel;
import oracle.mtg.migrationUI.GridBagHelper;

public abstract class WorkbenchSingleTreeNode extends WorkbenchTreeNode {
  private final String m_name;
  private final String m_secondName;

  public WorkbenchSingleTreeNode(String name, String secondName, int id) {
    super(name, id);
    m_name = name;
    m_secondName = secondName;
  }

  public String getName() {
    return m_name;
  }

  /** The second name shown in the header (the owner, for most objects). */
  public String getOwner() {
    return m_secondName;
  }

  /** The label of the second name in the header. */
  protected String getSecondLabelName() {
    return "Owner:";
  }

  /** The body of the General page, below the header; null for none. */
  protected EwtComponent bottomPanel() {
    return null;
  }

  /** The title of the body's group box. */
  protected String bottomPanelLabel() {
    return "";
  }

  /** The header on top, the body (in a group box titled bottomPanelLabel()) below it. */
  public EwtContainer generalUI() {
    EwtContainer c = new EwtContainer(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    EwtComponent body = bottomPanel();
    GridBagHelper.buildConstraints(gbc, 0, 0, 1, 1, 100, body == null ? 100 : 0,
      GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
    c.add(headerPanel(), gbc);
    if (body != null) {
      body.setBorderPainter(UIManager.createGroupBoxPainter(bottomPanelLabel()));
      GridBagHelper.buildConstraints(gbc, 0, 1, 1, 1, 100, 100, GridBagConstraints.BOTH,
        GridBagConstraints.NORTH);
      c.add(body, gbc);
    }
    return c;
  }

  /** Name: and the second name, read-only. */
  public EwtContainer headerPanel() {
    return fields(new String[] {"Name:", getSecondLabelName()}, new String[] {m_name, m_secondName});
  }

  /** A read-only field for each label, holding its value. */
  public EwtComponent textFieldPanel(Hashtable labelToValue) {
    String[] labels = new String[labelToValue.size()];
    String[] values = new String[labels.length];
    Enumeration keys = labelToValue.keys();
    for (int i = 0; i < labels.length; i++) {
      labels[i] = String.valueOf(keys.nextElement());
      values[i] = String.valueOf(labelToValue.get(labels[i]));
    }
    return fields(labels, values);
  }

  private static EwtContainer fields(String[] labels, String[] values) {
    EwtContainer c = new EwtContainer(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    for (int i = 0; i < labels.length; i++) {
      JTextField f = new JTextField(values[i] == null ? "" : values[i]);
      f.setEditable(false);
      LWLabel l = new LWLabel(labels[i]);
      l.setLabelFor(f);
      GridBagHelper.buildConstraints(gbc, 0, i, 1, 1, 0, 0, GridBagConstraints.NONE,
        GridBagConstraints.WEST, new Insets(2, 4, 2, 4));
      c.add(l, gbc);
      GridBagHelper.buildConstraints(gbc, 1, i, 1, 1, 100, 0, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, new Insets(2, 4, 2, 4));
      c.add(f, gbc);
    }
    return c;
  }

  /** A new editor for the object's text. */
  protected CodeEditor codeEditor() {
    return new CodeEditor();
  }
}
