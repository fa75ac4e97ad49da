// Stand-in for the host workbench's integration handle given to a plug-in's UI classes: the main
// window, the clients of the host services, and the notices the host uses to update its views.
package oracle.mtg.migrationUI;

import java.awt.Frame;

import oracle.mtg.migrationServer.DependencyManagerImpl;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.Project;
import oracle.mtg.oracleModel.server.OracleModel;
import oracle.mtg.plugin.ui.CommandProgress;
import oracle.mtg.plugin.ui.WorkbenchIntegration;

public interface UIIntegration extends WorkbenchIntegration {
  Frame getFrame();

  void setCursor(int cursorType, Frame frame);

  /** The target model changed: its view is shown again. */
  void refreshOracleModel();

  CommandProgress getCommandProgress();

  Logging getLoggingClient();

  Project getProjectClient();

  DependencyManagerImpl getDependencyClient();

  OracleModel getOracleModelClient();

  void mappingSourceModel();

  void loadingSourceModel();

  void sourceModelMapped(boolean mapped);

  void sourceModelLoaded(boolean loaded);
}
