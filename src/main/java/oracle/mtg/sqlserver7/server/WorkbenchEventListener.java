package oracle.mtg.sqlserver7.server;

import oracle.mtg.plugin.server.IWorkbenchListener;
import oracle.mtg.plugin.server.WorkbenchEvent;

/**
 * A Workbench event listener.
 */
public class WorkbenchEventListener implements IWorkbenchListener
{

   /**
    * Handles events received from the Workbench; no event is acted on.
    *
    * @param event The event
    */
   public void eventDispatch(WorkbenchEvent event)
   {
      // There are no cases, so every event id falls through to default and is ignored.
      switch (event.getEventId())
      {
      default:
         return;
      }
   }
}
