package oracle.mtg.sqlserver7.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.lwAWT.BufferedDialog;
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
  public SQLServer7SingleTextTreeNode procedureFailed(ErrorReference ref)
  {
    // SQLServer7Procedure takes the name and owner before the id; trigger and view take the id
    // first.
    return show(new SQLServer7Procedure(ref.getName(), ref.getOwner(), ref.getSourceId(),
                                        ref.getDbId(), integration()), ref);
  }

  public SQLServer7SingleTextTreeNode triggerFailed(ErrorReference ref)
  {
    return show(new SQLServer7Trigger(ref.getSourceId(), ref.getName(), ref.getOwner(),
                                      ref.getDbId(), integration()), ref);
  }

  public SQLServer7SingleTextTreeNode viewFailed(ErrorReference ref)
  {
    return show(new SQLServer7View(ref.getSourceId(), ref.getName(), ref.getOwner(),
                                   ref.getDbId(), integration()), ref);
  }

  private UIIntegration integration()
  {
    // Nodes are built against the running application's workbench, not one passed in.
    return MigrationApp.APP.getWorkbench();
  }

  /** The page opens in a dialog of its own, over the workbench window, until it is closed. */
  private SQLServer7SingleTextTreeNode show(final SQLServer7SingleTextTreeNode node,
                                            final ErrorReference ref)
  {
    UIIntegration integration = node.getIntegrationAccess();
    BufferedDialog dialog = new BufferedDialog(integration.getFrame());
    dialog.setTitle(node.getName());
    // The page is built before the dialog opens, so highlightText has text to select.
    dialog.getContentPane().add(node.userInterfaceBeingShown());
    // Selected once the dialog is open, so that the text takes the focus and shows the selection.
    dialog.addWindowListener(new WindowAdapter()
    {
      public void windowOpened(WindowEvent e)
      {
        node.highlightText(ref.getBeginColumn(), ref.getSourceRow(), ref.getEndColumn(),
                           ref.getEndLine());
      }
    });
    // The size is set before centering so that the centered position uses it.
    dialog.setSize(700, 500);
    WindowUtils.centerWindow(dialog, integration.getFrame());
    dialog.setVisible(true);
    dialog.dispose();
    return node;
  }
}
