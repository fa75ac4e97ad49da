// Stand-in for the UI toolkit's wizard page: an image beside an interactive area, in one stable
// javax.swing.JPanel that is the page's card in the wizard.
package oracle.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImageWizardPage {
  private final JPanel m_content = new JPanel(new BorderLayout(8, 0));
  private final JLabel m_image = new JLabel();
  private Container m_area;
  final List<WizardValidateListener> m_validators = new ArrayList<>();

  public ImageWizardPage() {
    m_content.add(m_image, BorderLayout.WEST);
  }

  public void setImage(Image image) {
    m_image.setIcon(image == null ? null : new ImageIcon(image));
  }

  /** May be called again while the wizard is open; the new area is shown. */
  public void setInteractiveArea(Container area) {
    if (m_area != null) {
      m_content.remove(m_area);
    }
    m_area = area;
    m_content.add(area, BorderLayout.CENTER);
    m_content.revalidate();
    m_content.repaint();
  }

  public void addWizardValidateListener(WizardValidateListener l) {
    m_validators.add(l);
  }

  public Component getContent() {
    return m_content;
  }
}
