// Stand-in for the host workbench's base class of navigator tree nodes: id, parent id, label,
// children, integration access, the node's panel (tab panel with a General page), Apply/Revert
// and Help buttons, alerts.
package oracle.mtg.plugin.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.ewt.EwtContainer;
import oracle.ewt.tabPanel.TabPanel;
import oracle.mtg.migrationUI.GridBagHelper;
import oracle.mtg.migrationUI.UIIntegration;

public abstract class WorkbenchTreeNode implements TreeNode {
  protected int m_id;
  protected int m_parentId;
  protected String m_label;
  /** Filled by the subclasses; null means no children. */
  protected TreeNode[] m_children;
  /** The panel built by userInterfaceBeingShown(), null until then. */
  protected Container m_ui;
  private UIIntegration m_integration;
  private TabPanel m_tabPanel;
  private JButton m_apply;
  private JButton m_revert;
  private boolean m_applyEnabled;
  private boolean m_revertEnabled;
  private String m_helpTopic;

  public WorkbenchTreeNode() {
  }

  public WorkbenchTreeNode(String label, int id) {
    m_label = label;
    m_id = id;
  }

  public String getLabel() {
    return m_label;
  }

  public int getId() {
    return m_id;
  }

  public int getParentId() {
    return m_parentId;
  }

  public void setParentId(int parentId) {
    m_parentId = parentId;
  }

  public TreeNode[] getChildren() {
    return m_children;
  }

  public void setIntegrationAccess(UIIntegration integration) {
    m_integration = integration;
  }

  public UIIntegration getIntegrationAccess() {
    return m_integration;
  }

  /**
   * Built once and kept until refreshUserInterface(): the tab panel filled by addPages(), and
   * below it the Help button and the Apply and Revert buttons if they were asked for.
   */
  public Container userInterfaceBeingShown() {
    if (m_ui == null) {
      m_tabPanel = new TabPanel();
      addPages(m_tabPanel);
      EwtContainer ui = new EwtContainer(new BorderLayout());
      ui.add(m_tabPanel, BorderLayout.CENTER);
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      if (m_apply != null) {
        buttons.add(m_apply);
        buttons.add(m_revert);
      }
      if (m_helpTopic != null) {
        JButton help = new JButton("Help");
        help.addActionListener(e -> issueAlert("Help topic: " + m_helpTopic));
        buttons.add(help);
      }
      ui.add(buttons, BorderLayout.SOUTH);
      m_ui = ui;
    }
    return m_ui;
  }

  /** The panel is built again the next time the node is shown. */
  public void refreshUserInterface() {
    m_ui = null;
    m_apply = null;
    m_revert = null;
    m_applyEnabled = false;
    m_revertEnabled = false;
  }

  public boolean userInterfaceBeingHidden() {
    return true;
  }

  /** Adds the General page; subclasses add more pages after calling this. */
  public void addPages(TabPanel tabPanel) {
    tabPanel.addPage("General", generalUI());
  }

  /** The General page; by default the node's label. */
  public EwtContainer generalUI() {
    EwtContainer c = new EwtContainer(new FlowLayout(FlowLayout.LEFT));
    c.add(new JLabel(getLabel()));
    return c;
  }

  public TabPanel getTabPanel() {
    return m_tabPanel;
  }

  public Container getUI() {
    return m_ui;
  }

  /** Apply and Revert call apply() and revert(), then both are disabled; both start disabled. Asked once per panel. */
  public void addApplyAndRevertButtons() {
    if (m_apply == null) {
      m_apply = new JButton("Apply");
      m_revert = new JButton("Revert");
      m_apply.addActionListener(e -> { apply(); enableApplyButton(false); enableRevertButton(false); });
      m_revert.addActionListener(e -> { revert(); enableApplyButton(false); enableRevertButton(false); });
      m_apply.setEnabled(m_applyEnabled);
      m_revert.setEnabled(m_revertEnabled);
    }
  }

  public void enableApplyButton(boolean enable) {
    m_applyEnabled = enable;
    if (m_apply != null) {
      m_apply.setEnabled(enable);
    }
  }

  public void enableRevertButton(boolean enable) {
    m_revertEnabled = enable;
    if (m_revert != null) {
      m_revert.setEnabled(enable);
    }
  }

  /** True while there are edits not yet applied. */
  public boolean isApplyEnabled() {
    return m_applyEnabled;
  }

  public void apply() {
  }

  public void revert() {
  }

  public void issueAlert(String message) {
    JOptionPane.showMessageDialog(m_integration == null ? null : m_integration.getFrame(),
      message, java.util.ResourceBundle.getBundle("oracle.mtg.plugin.ui.PlugInUIRes")
        .getString(ResConsts.PRODUCT_NAME), JOptionPane.INFORMATION_MESSAGE);
  }

  /** The Help button of the node's panel shows the topic of the given help book. */
  public void addHelpButton(String helpBook, String topic) {
    m_helpTopic = topic;
  }

  protected void buildConstraints(GridBagConstraints gbc, int gridx, int gridy, int gridwidth,
    int gridheight, int weightx, int weighty, int fill, int anchor) {
    GridBagHelper.buildConstraints(gbc, gridx, gridy, gridwidth, gridheight, weightx, weighty,
      fill, anchor);
  }
}
