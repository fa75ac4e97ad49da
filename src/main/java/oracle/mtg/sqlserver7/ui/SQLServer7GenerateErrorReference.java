package oracle.mtg.sqlserver7.ui;

import java.awt.Container;
import java.awt.GraphicsEnvironment;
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
  public SQLServer7SingleTextTreeNode procedureFailed(ErrorReference ref)
  {
    return show(new SQLServer7Procedure("sm_procedure", ref.getName(), ref.getSourceId(),
                                        ref.getDbId(), integration()), ref);
  }

  public SQLServer7SingleTextTreeNode triggerFailed(ErrorReference ref)
  {
    return show(new SQLServer7Trigger(ref.getSourceId(), "sm_trigger", ref.getName(),
                                      ref.getDbId(), integration()), ref);
  }

  public SQLServer7SingleTextTreeNode viewFailed(ErrorReference ref)
  {
    return show(new SQLServer7View(ref.getSourceId(), "sm_view", ref.getName(),
                                   ref.getDbId(), integration()), ref);
  }

  private UIIntegration integration()
  {
    return MigrationApp.APP.getWorkbench();
  }

  /** The page opens in a window of its own; without a screen it is only built. */
  private SQLServer7SingleTextTreeNode show(SQLServer7SingleTextTreeNode node, ErrorReference ref)
  {
    Container page = node.userInterfaceBeingShown();
    if (!GraphicsEnvironment.isHeadless())
    {
      UIIntegration integration = node.getIntegrationAccess();
      JDialog dialog = new JDialog(integration.getFrame(), node.getName(), false);
      dialog.getContentPane().add(page);
      dialog.setSize(700, 500);
      WindowUtils.centerWindow(dialog, integration.getFrame());
      dialog.setVisible(true);
    }
    node.highlightText(ref.getBeginColumn(), ref.getSourceRow(), ref.getEndColumn(),
                       ref.getEndLine());
    return node;
  }
}
