// Stand-in for the host workbench's resource keys of its server texts (bundle MigrationServerRes).
package oracle.mtg.migrationServer;

public interface ResConsts {
  String BEGIN_CAPTURE = "1001";
  String TRUNCATING_SOURCE = "1002";
}
