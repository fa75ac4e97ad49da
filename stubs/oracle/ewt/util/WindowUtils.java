// Stand-in for the UI toolkit's window helpers, built on java.awt.Window.
package oracle.ewt.util;

import java.awt.Component;
import java.awt.Window;

public class WindowUtils {
  public static void centerWindow(Window w, Component over) {
    w.setLocationRelativeTo(over);
  }
}
