// Stand-in for the host workbench's log table data (only named by the plug-in).
package oracle.mtg.migrationUI;

public class LogTableData {
}
