// Stand-in for the host workbench's integration handle given to a plug-in's capture class.
package oracle.mtg.plugin.ui;

import oracle.mtg.migrationServer.ServiceAccess;

public interface WorkbenchIntegration extends ServiceAccess {
}
