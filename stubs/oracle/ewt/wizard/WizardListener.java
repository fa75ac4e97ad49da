// Stand-in for the UI toolkit's wizard listener.
package oracle.ewt.wizard;

import java.util.EventListener;

public interface WizardListener extends EventListener {
  void wizardSelectionChanged(WizardEvent e);

  void wizardCanceled(WizardEvent e);

  void wizardFinished(WizardEvent e);
}
