// Stand-in for the host workbench's reader of a formatted metadata file (see GenerateDSMLFormattedFiles).
package oracle.mtg.disconnectedModel;

import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MetadataFileParser {
  private Vector m_rows = new Vector();

  /** Reads the rows of the file; each row starts with dbId, then the file's column values. */
  public MetadataFileParser(int dbId, URL file, String tableName) throws Exception {
    Document doc;
    try (InputStream in = file.openStream()) {
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }
    NodeList rows = doc.getElementsByTagName("ROW");
    for (int i = 0; i < rows.getLength(); i++) {
      NodeList cols = ((Element) rows.item(i)).getElementsByTagName("COL");
      Vector row = new Vector();
      row.addElement(String.valueOf(dbId));
      for (int j = 0; j < cols.getLength(); j++)
        row.addElement(cols.item(j).getTextContent());
      m_rows.addElement(row);
    }
  }

  /** Vector of rows, each a Vector of String values in the table's column order. */
  public Vector getInsertStatements() {
    return m_rows;
  }
}
