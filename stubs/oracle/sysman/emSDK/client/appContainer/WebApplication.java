// Stand-in for the application container's application object: loads images by relative path
// from the class path.
package oracle.sysman.emSDK.client.appContainer;

import java.awt.Image;
import java.net.URL;
import javax.swing.ImageIcon;

public class WebApplication {
  /** The image at the relative path on the class path, or null if there is none. */
  public Image getImage(String relativePath) {
    URL url = getClass().getClassLoader().getResource(relativePath);
    return url == null ? null : new ImageIcon(url).getImage();
  }
}
