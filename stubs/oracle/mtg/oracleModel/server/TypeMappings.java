// Stand-in for the host workbench's source object type codes of views, tables and procedures.
package oracle.mtg.oracleModel.server;

public class TypeMappings {
  private String m_view, m_table, m_procedure;

  public TypeMappings(String view, String table, String procedure) {
    m_view = view;
    m_table = table;
    m_procedure = procedure;
  }

  /** The target model kind (VIW, TBL, SPR) of a source type code, or null. */
  public String kindOf(String sourceType) {
    String t = sourceType == null ? "" : sourceType.trim();
    if (t.equalsIgnoreCase(m_view))
      return "VIW";
    if (t.equalsIgnoreCase(m_table))
      return "TBL";
    if (t.equalsIgnoreCase(m_procedure))
      return "SPR";
    return null;
  }
}
