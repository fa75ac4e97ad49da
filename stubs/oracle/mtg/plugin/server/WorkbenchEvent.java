// Stand-in for the host workbench's event sent to a plug-in's workbench listener.
package oracle.mtg.plugin.server;

public class WorkbenchEvent {
  private int m_eventId;

  public WorkbenchEvent(int eventId) {
    m_eventId = eventId;
  }

  public int getEventId() {
    return m_eventId;
  }
}
