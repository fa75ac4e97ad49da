// Stand-in for the host workbench's target model client.
package oracle.mtg.oracleModel.server;

import oracle.mtg.migration.MigrationNoServiceException;

public interface OracleModel {
  /** lite: the destination is the lightweight target database; the plug-in passes it twice. */
  void setDestinationOLite(boolean lite, boolean liteRepository) throws MigrationNoServiceException;
  void truncateRDBMSOracleModel();
}
