// Stand-in for the host workbench's file name helpers.
package oracle.mtg.util.io;

import java.io.File;

public class FileUtils {
  /** The file name without directory and extension: "dir/ss7_sysusers.dat" gives "ss7_sysusers". */
  public static String getUnqualifiedName(String fileName) {
    String name = new File(fileName).getName();
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }
}
