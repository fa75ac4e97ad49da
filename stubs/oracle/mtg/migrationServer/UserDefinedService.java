// Stand-in for the host workbench's marker of a plug-in's own server service.
package oracle.mtg.migrationServer;

public interface UserDefinedService {
}
