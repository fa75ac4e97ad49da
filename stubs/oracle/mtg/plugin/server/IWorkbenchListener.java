// Stand-in for the host workbench's interface of a listener to workbench events.
package oracle.mtg.plugin.server;

public interface IWorkbenchListener {
  void eventDispatch(WorkbenchEvent event);
}
