// Stand-in for the host workbench's UI helpers.
package oracle.mtg.migrationUI;

import java.awt.Component;
import java.awt.Cursor;

public class Utils {
  public static void setCursor(int cursorType, Component target) {
    if (target != null)
      target.setCursor(Cursor.getPredefinedCursor(cursorType));
  }
}
