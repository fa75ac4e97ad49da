// Stand-in for the host workbench's interface of a plug-in's capture class.
package oracle.mtg.plugin.ui;

import java.sql.Connection;
import java.sql.SQLException;

public interface Migrate {
  Connection getSourceConnection(WorkbenchIntegration integration, String failureCache)
    throws SQLException;

  void releaseSourceConnection(WorkbenchIntegration integration, Connection conn);

  /** Creates the target model from the source model; true on success. */
  boolean map(WorkbenchIntegration integration, boolean useOracleDb);

  /** Runs the capture (the plug-in's wizard); true if a capture ran. */
  boolean capture(WorkbenchIntegration integration);
}
