// Stand-in for the host workbench's target data type descriptor (base of NUMBER, VARCHAR2, ...).
package oracle.mtg.oracleModel.server;

public abstract class OracleDataType {
  private String m_name;
  private int m_size;
  private int m_scale;

  /** size: precision or length, 0 when the source column gives it. */
  protected OracleDataType(String name, int size, int scale) {
    m_name = name;
    m_size = size;
    m_scale = scale;
  }

  public String getName() {
    return m_name;
  }

  public int getPrecisionOrLength() {
    return m_size;
  }

  public int getScale() {
    return m_scale;
  }

  /** The type as written in DDL, for example NUMBER(10,4) or VARCHAR2(128). */
  public String toString() {
    if (m_size <= 0)
      return m_name;
    return m_name + "(" + m_size + (m_scale > 0 ? "," + m_scale : "") + ")";
  }
}
