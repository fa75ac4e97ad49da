// Stand-in for the UI toolkit's wizard: pages in order in a java.awt.CardLayout, with Back, Next,
// Finish and Cancel buttons. Built on javax.swing.
package oracle.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JPanel;

public class Wizard extends JPanel {
  private final List<ImageWizardPage> m_pages = new ArrayList<>();
  private final List<WizardListener> m_listeners = new ArrayList<>();
  private final CardLayout m_cards = new CardLayout();
  private final JPanel m_deck = new JPanel(m_cards);
  private final JButton m_back = new JButton("< Back");
  private final JButton m_next = new JButton("Next >");
  private final JButton m_finish = new JButton("Finish");
  private ImageWizardPage m_current;
  WizardDialog m_dialog;

  public Wizard() {
    super(new BorderLayout());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton cancel = new JButton("Cancel");
    buttons.add(m_back);
    buttons.add(m_next);
    buttons.add(m_finish);
    buttons.add(cancel);
    add(m_deck, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
    m_back.addActionListener(e -> selectPage(m_pages.get(m_pages.indexOf(m_current) - 1)));
    m_next.addActionListener(e -> {
      if (validateCurrent()) {
        selectPage(m_pages.get(m_pages.indexOf(m_current) + 1));
      }
    });
    m_finish.addActionListener(e -> {
      if (validateCurrent()) {
        fire(3);
        m_dialog.close(true);
      }
    });
    cancel.addActionListener(e -> cancel());
  }

  void cancel() {
    fire(2);
    m_dialog.close(false);
  }

  private boolean validateCurrent() {
    WizardEvent e = new WizardEvent(this, m_current);
    for (WizardValidateListener l : new ArrayList<>(m_current.m_validators)) {
      l.wizardValidatePage(e);
    }
    return !e.m_cancelled;
  }

  /** 0 selection changed, 2 canceled, 3 finished. */
  private void fire(int kind) {
    WizardEvent e = new WizardEvent(this, m_current);
    for (WizardListener l : m_listeners) {
      if (kind == 0) {
        l.wizardSelectionChanged(e);
      }
      else if (kind == 2) {
        l.wizardCanceled(e);
      }
      else {
        l.wizardFinished(e);
      }
    }
  }

  public void addWizardListener(WizardListener l) {
    m_listeners.add(l);
  }

  public void addPage(ImageWizardPage page) {
    addPage(page, null);
  }

  /** Inserts page before the page "before" (at the end if that is null or not in the wizard). */
  public void addPage(ImageWizardPage page, ImageWizardPage before) {
    int index = m_pages.indexOf(before);
    m_pages.add(index < 0 ? m_pages.size() : index, page);
    m_deck.add(page.getContent(), Integer.toHexString(System.identityHashCode(page)));
    updateButtons();
  }

  /** A page not in the wizard is ignored. */
  public void removePage(ImageWizardPage page) {
    if (m_pages.remove(page)) {
      m_deck.remove(page.getContent());
      updateButtons();
    }
  }

  public void selectPage(ImageWizardPage page) {
    m_current = page;
    m_cards.show(m_deck, Integer.toHexString(System.identityHashCode(page)));
    updateButtons();
    fire(0);
  }

  /** Shows the first page unless one was selected before. */
  void start() {
    if (m_current == null && !m_pages.isEmpty()) {
      selectPage(m_pages.get(0));
    }
  }

  private void updateButtons() {
    int index = m_pages.indexOf(m_current);
    m_back.setEnabled(index > 0);
    m_next.setEnabled(index >= 0 && index < m_pages.size() - 1);
    m_finish.setEnabled(index >= 0 && index == m_pages.size() - 1);
  }

  public int getPageCount() {
    return m_pages.size();
  }

  public ImageWizardPage getPageAt(int index) {
    return m_pages.get(index);
  }

  /** Help is not shown by this stand-in. */
  public void setHelpBook(String book) {
  }

  public void setHelpTopic(String topic) {
  }
}
