// Stand-in for the host workbench's interface of a viewer of log entries.
package oracle.mtg.migration;

public interface LogViewer {
  void viewLogEntry(int ingroup, int severity, int type, String process, String message,
                    int key, int subkey, String objectType, int timeStamp, Object obj);
}
