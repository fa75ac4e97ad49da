// Stand-in for the UI toolkit's wizard event.
package oracle.ewt.wizard;

import java.util.EventObject;

public class WizardEvent extends EventObject {
  private final ImageWizardPage m_page;
  boolean m_cancelled;

  public WizardEvent(Wizard source, ImageWizardPage page) {
    super(source);
    m_page = page;
  }

  public ImageWizardPage getPage() {
    return m_page;
  }

  /** From wizardValidatePage: the wizard stays on the page. */
  public void cancel() {
    m_cancelled = true;
  }
}
