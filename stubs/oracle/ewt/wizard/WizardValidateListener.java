// Stand-in for the UI toolkit's page validation listener.
package oracle.ewt.wizard;

import java.util.EventListener;

public interface WizardValidateListener extends EventListener {
  /** Called before the page is left by Next or Finish; WizardEvent.cancel() keeps it. */
  void wizardValidatePage(WizardEvent e);
}
