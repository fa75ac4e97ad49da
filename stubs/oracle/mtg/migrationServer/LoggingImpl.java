// Stand-in for the host workbench's logging service: keeps the log entries of the migration phases.
package oracle.mtg.migrationServer;

import java.util.Vector;

import oracle.mtg.migration.LogViewer;
import oracle.mtg.plugin.server.ErrorReference;

public class LoggingImpl implements Logging {
  /** Context of a parser entry that has none. */
  public static final ErrorReference NO_CONTEXT_DATA = null;

  public static final int CAPTURE_PHASE = 0, CREATE_PHASE = 1, MIGRATION_PHASE = 2;
  public static final String[] PHASES = { "Capture", "Create", "Migration" };
  public static final int INFO = 0, WARNING = 1, ERROR = 2, DEBUG = 3, SUMMARY = 4;
  public static final String[] SEVERITIES = { "Information", "Warning", "Error", "Debug", "Summary" };

  /** One log entry. */
  public static class Entry {
    public int phase, severity, ingroup, type, key, subkey, timeStamp;
    public String message, objectType;
    public Object obj;

    public String toString() {
      return PHASES[phase] + " " + SEVERITIES[severity] + ": " + message;
    }
  }

  private Vector m_entries = new Vector();
  private Vector m_viewers = new Vector();
  private int m_phase = CAPTURE_PHASE;

  /** The host sets the phase of the job it runs; new entries belong to it. */
  public synchronized void setPhase(int phase) {
    m_phase = phase;
  }

  public synchronized Vector getEntries() {
    return new Vector(m_entries);
  }

  public void registerLogViewer(LogViewer viewer) {
    m_viewers.addElement(viewer);
  }

  /** Opens an entry: every registered viewer is shown it. */
  public void viewEntry(Entry e) {
    for (int i = 0; i < m_viewers.size(); i++)
      ((LogViewer) m_viewers.elementAt(i)).viewLogEntry(e.ingroup, e.severity, e.type,
          PHASES[e.phase], e.message, e.key, e.subkey, e.objectType, e.timeStamp, e.obj);
  }

  private synchronized void write(int severity, String message, int ingroup, int type,
                                  String objectType, int key, int subkey, Object obj) {
    Entry e = new Entry();
    e.phase = m_phase;
    e.severity = severity;
    e.message = message;
    e.ingroup = ingroup;
    e.type = type;
    e.objectType = objectType;
    e.key = key;
    e.subkey = subkey;
    e.obj = obj;
    e.timeStamp = (int) (System.currentTimeMillis() / 1000);
    m_entries.addElement(e);
  }

  public void writeInfoLog(String message, int ingroup, int type, int subkey, String objectType,
                           int key) {
    write(INFO, message, ingroup, type, objectType, key, subkey, null);
  }

  public void writeWarningLog(String message, int ingroup, int type, String objectType, int key) {
    write(WARNING, message, ingroup, type, objectType, key, 0, null);
  }

  public void writeErrorLog(String message, int ingroup, int type, String objectType, int key) {
    write(ERROR, message, ingroup, type, objectType, key, 0, null);
  }

  public void writeDebugLog(String message, int ingroup, int type, String objectType, int key) {
    write(DEBUG, message, ingroup, type, objectType, key, 0, null);
  }

  public void writeSummaryLog(String message, int ingroup, int type, String objectType, int key) {
    write(SUMMARY, message, ingroup, type, objectType, key, 0, null);
  }

  /** objectType: the parser's object type; key: source database id; subkey: object id. */
  public void writeParserErrorLog(String message, int ingroup, int type, int objectType, int dbId,
                                  int objectId, ErrorReference ref) {
    write(ERROR, message, ingroup, type, String.valueOf(objectType), dbId, objectId, ref);
  }

  public void writeParserWarningLog(String message, int ingroup, int type, int objectType, int dbId,
                                    int objectId, ErrorReference ref) {
    write(WARNING, message, ingroup, type, String.valueOf(objectType), dbId, objectId, ref);
  }

  private synchronized void deletePhase(int phase) {
    for (int i = m_entries.size() - 1; i >= 0; i--)
      if (((Entry) m_entries.elementAt(i)).phase == phase)
        m_entries.removeElementAt(i);
  }

  /** The workbench holds one project, so the project id selects all entries of the phase. */
  public void deleteCapturePhaseLogs(int projectId) {
    deletePhase(CAPTURE_PHASE);
  }

  public void deleteCreatePhaseLogs(int projectId) {
    deletePhase(CREATE_PHASE);
  }

  public void deleteMigrationPhaseLogs(int projectId) {
    deletePhase(MIGRATION_PHASE);
  }

  public void deleteDatabaseCapturePhaseLogs(int projectId) {
    deletePhase(CAPTURE_PHASE);
  }

  public void deleteDatabaseCreatePhaseLogs(int projectId) {
    deletePhase(CREATE_PHASE);
  }

  public void deleteDatabaseMigrationPhaseLogs(int projectId) {
    deletePhase(MIGRATION_PHASE);
  }
}
