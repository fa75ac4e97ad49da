// Stand-in for the host workbench's navigator tree node interface.
package oracle.mtg.plugin.ui;

import java.awt.Container;

import oracle.mtg.migrationUI.UIIntegration;

public interface TreeNode {
  String getLabel();

  int getId();

  int getParentId();

  void setParentId(int parentId);

  /** null means no children. */
  TreeNode[] getChildren();

  /** The panel shown beside the tree while the node is selected; null for none. */
  Container userInterfaceBeingShown();

  void refreshUserInterface();

  /** Asked before the node is left; false keeps it selected. */
  boolean userInterfaceBeingHidden();

  /** Called before the node is used. */
  void setIntegrationAccess(UIIntegration integration);
}
