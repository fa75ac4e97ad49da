// Stand-in for the host workbench's application class and the start of the program: loads the
// plug-in, opens the repository and registers the plug-in in it, then opens the workbench window.
//   java oracle.mtg.migrationUI.MigrationApp [plug-in class]
// -Dmtg.repository=<file> sets the repository's H2 file (default target/repository).
package oracle.mtg.migrationUI;

import java.awt.Frame;
import java.io.File;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.PluginRegistration;
import oracle.mtg.plugin.server.PluginIntegration;
import oracle.mtg.plugin.server.PluginNotBackwardCompatibleException;
import oracle.sysman.emSDK.client.appContainer.WebApplication;

public class MigrationApp extends WebApplication {
  /** The running application. */
  public static MigrationApp APP;
  /** The workbench window, owner of dialogs. */
  public static Frame APP_FRAME;

  private Workbench m_workbench;

  /** Starts a plug-in's worker thread if it is not running yet. */
  public static void setWorker(Thread worker) {
    if (worker.getState() == Thread.State.NEW) {
      worker.start();
    }
  }

  public UIIntegration getWorkbench() {
    return m_workbench;
  }

  public static void main(String[] args) throws Exception {
    String pluginClass = args.length > 0 ? args[0] : "oracle.mtg.sqlserver7.SQLServer7";
    PluginIntegration plugin =
      (PluginIntegration)Class.forName(pluginClass).getDeclaredConstructor().newInstance();
    MigrationUI.ACTIVE_PLUGIN = pluginClass;
    String file = new File(System.getProperty("mtg.repository", "target/repository")).getAbsolutePath();
    DatabaseAccess dbAccess = new DatabaseAccess("jdbc:h2:" + file + ";MODE=Oracle");
    int dbType;
    try {
      dbType = PluginRegistration.register(dbAccess, plugin);
    }
    catch (PluginNotBackwardCompatibleException e) {
      String refusal = "The repository " + file + " was made by another version of "
        + plugin.getLabel() + " and cannot be used: " + e.getMessage();
      System.err.println(refusal);
      JOptionPane.showMessageDialog(null, refusal, plugin.getLabel(), JOptionPane.ERROR_MESSAGE);
      System.exit(1);
      return;
    }
    APP = new MigrationApp();
    SwingUtilities.invokeLater(() -> {
      APP.m_workbench = new Workbench(plugin, dbAccess, dbType);
      APP_FRAME = APP.m_workbench;
      APP.m_workbench.open();
    });
  }
}
