// Stand-in for the host workbench's converter of disconnected capture files into formatted metadata files.
package oracle.mtg.disconnectedModel;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.util.io.FileFinder;
import oracle.mtg.util.io.FileUtils;

public class GenerateDSMLFormattedFiles {
  private Hashtable m_result = new Hashtable();

  /**
   * dsmlTable: key = a database directory (java.io.File) holding that database's .dat files, one
   * per catalog table; fields end with colDelimiter, rows end with rowDelimiter. Each .dat file
   * becomes a formatted file of the same name with extension xml in a new temporary directory.
   */
  public GenerateDSMLFormattedFiles(Hashtable dsmlTable, LoggingImpl log, String rowDelimiter,
                                    String colDelimiter) {
    for (Enumeration e = dsmlTable.keys(); e.hasMoreElements();) {
      File dir = (File) e.nextElement();
      Vector files = new Vector();
      try {
        File out = Files.createTempDirectory("dsml_" + dir.getName()).toFile();
        FileFinder finder = FileFinder.getInstance();
        finder.findFiles(dir.getPath(), new String[] { "dat" }, false, true);
        for (Enumeration f = finder.elements(); f.hasMoreElements();) {
          File dat = (File) f.nextElement();
          File xml = new File(out, FileUtils.getUnqualifiedName(dat.getName()) + ".xml");
          int rows = convert(dat, xml, rowDelimiter, colDelimiter);
          files.addElement(xml);
          log.writeInfoLog(dat.getPath() + ": " + rows + " rows", 0, 0, 0, Logging.SCHEMA_OBJ_NONE, 0);
        }
      } catch (IOException ex) {
        log.writeErrorLog(dir.getPath() + ": " + ex.getMessage(), 0, 0, Logging.SCHEMA_OBJ_NONE, 0);
      }
      m_result.put(dir, files);
    }
  }

  /** Key = database directory, value = Vector of its formatted files (java.io.File). */
  public Hashtable getDSMLFormattedFilesTable() {
    return m_result;
  }

  /** The file's text: UTF-8 if it is valid UTF-8, else ISO-8859-1 (a single-byte export). */
  private static String read(File f) throws IOException {
    byte[] bytes = Files.readAllBytes(f.toPath());
    try {
      return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
    } catch (CharacterCodingException e) {
      return new String(bytes, StandardCharsets.ISO_8859_1);
    }
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
  }

  private static int convert(File dat, File xml, String rowDelimiter, String colDelimiter)
      throws IOException {
    String text = read(dat);
    PrintWriter out = new PrintWriter(xml, "UTF-8");
    out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    out.println("<TABLE NAME=\"" + escape(FileUtils.getUnqualifiedName(dat.getName())) + "\">");
    int rows = 0;
    int start = 0;
    while (start < text.length()) {
      int end = text.indexOf(rowDelimiter, start);
      if (end < 0)
        end = text.length();
      String row = text.substring(start, end);
      start = end + rowDelimiter.length();
      // A line break after the row delimiter belongs to no row.
      while (row.startsWith("\r") || row.startsWith("\n"))
        row = row.substring(1);
      if (row.length() == 0)
        continue;
      out.print("<ROW>");
      String[] cols = row.split(java.util.regex.Pattern.quote(colDelimiter), -1);
      for (int i = 0; i < cols.length; i++)
        out.print("<COL>" + escape(cols[i]) + "</COL>");
      out.println("</ROW>");
      rows++;
    }
    out.println("</TABLE>");
    out.close();
    return rows;
  }
}
