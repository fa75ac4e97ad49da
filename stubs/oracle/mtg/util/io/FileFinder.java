// Stand-in for the host workbench's finder of files and directories.
package oracle.mtg.util.io;

import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

public class FileFinder {
  private static FileFinder s_instance = new FileFinder();
  private Vector m_files = new Vector();
  private Vector m_directories = new Vector();

  public static FileFinder getInstance() {
    return s_instance;
  }

  private static File[] list(String dir) {
    File[] entries = new File(dir).listFiles();
    if (entries == null)
      return new File[0];
    Arrays.sort(entries);
    return entries;
  }

  /** Finds the files of dir whose extension is one of extensions (ignoring case). */
  public synchronized void findFiles(String dir, String[] extensions, boolean recurse, boolean reset) {
    if (reset)
      m_files.removeAllElements();
    File[] entries = list(dir);
    for (int i = 0; i < entries.length; i++) {
      if (entries[i].isDirectory()) {
        if (recurse)
          findFiles(entries[i].getPath(), extensions, true, false);
        continue;
      }
      String name = entries[i].getName();
      for (int j = 0; j < extensions.length; j++)
        if (name.toLowerCase().endsWith("." + extensions[j].toLowerCase()))
          m_files.addElement(entries[i]);
    }
  }

  /** Finds the sub-directories of dir. */
  public synchronized void findDirectories(String dir, boolean recurse, boolean reset) {
    if (reset)
      m_directories.removeAllElements();
    File[] entries = list(dir);
    for (int i = 0; i < entries.length; i++) {
      if (entries[i].isDirectory()) {
        m_directories.addElement(entries[i]);
        if (recurse)
          findDirectories(entries[i].getPath(), true, false);
      }
    }
  }

  /** The files found, as java.io.File. */
  public synchronized Enumeration elements() {
    return new Vector(m_files).elements();
  }

  /** The directories found, as java.io.File. */
  public synchronized Enumeration directoryElements() {
    return new Vector(m_directories).elements();
  }
}
