package oracle.mtg.sqlserver7.ui;

import javax.swing.JDialog;

import oracle.ewt.util.WindowUtils;
import oracle.mtg.migrationUI.MigrationApp;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.server.ErrorReference;

/**
 * Opens the page of the procedure, trigger or view a conversion message is about, with the span
 * of the message selected in its text.
 */
public class SQLServer7GenerateErrorReference
{
  public void procedureFailed(ErrorReference ref)
  {
    show(new SQLServer7Procedure(ref.getName(), ref.getOwner(), ref.getSourceId(),
                                 ref.getDbId(), integration()), ref);
  }

  public void triggerFailed(ErrorReference ref)
  {
    show(new SQLServer7Trigger(ref.getSourceId(), ref.getName(), ref.getOwner(),
                               ref.getDbId(), integration()), ref);
  }

  public void viewFailed(ErrorReference ref)
  {
    show(new SQLServer7View(ref.getSourceId(), ref.getName(), ref.getOwner(),
                            ref.getDbId(), integration()), ref);
  }

  private UIIntegration integration()
  {
    return MigrationApp.APP.getWorkbench();
  }

  private void show(SQLServer7SingleTextTreeNode node, ErrorReference ref)
  {
    UIIntegration integration = node.getIntegrationAccess();
    JDialog dialog = new JDialog(integration.getFrame(), node.getName(), false);
    dialog.getContentPane().add(node.userInterfaceBeingShown());
    dialog.setSize(700, 500);
    WindowUtils.centerWindow(dialog, integration.getFrame());
    dialog.setVisible(true);
    node.highlightText(ref.getBeginColumn(), ref.getSourceRow(), ref.getEndColumn(),
                       ref.getEndLine());
  }
}
