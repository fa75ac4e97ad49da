// Stand-in for the host workbench's bundle of its server texts (keys in ResConsts).
package oracle.mtg.migrationServer;

import java.util.ListResourceBundle;

public class MigrationServerRes extends ListResourceBundle implements ResConsts {
  static final Object[][] contents = {
    {BEGIN_CAPTURE, "Capturing the source database..."},
    {TRUNCATING_SOURCE, "Emptying the source model..."},
  };

  public Object[][] getContents() {
    return contents;
  }
}
