// Stand-in for the host workbench's column headers of a spread table.
package oracle.mtg.migration;

public class SpreadTableHeaders {
  private String[] m_headers;

  public SpreadTableHeaders(String[] headers) {
    m_headers = headers;
  }

  public String[] getHeaders() {
    return m_headers;
  }
}
