// Stand-in for the host workbench's named piece of converted target text.
package oracle.mtg.oracleModel.server;

/**
 * Keeps the values it is given; only name and text can be read back.
 */
public class CoreNamedText {
  private String m_name, m_type, m_text, m_owner, m_sourceName;
  private int m_oracleId;

  public CoreNamedText(String name, String type, String text) {
    this(name, type, text, null);
  }

  public CoreNamedText(String name, String type, String text, String owner) {
    m_name = name;
    m_type = type;
    m_text = text;
    m_owner = owner;
  }

  public String getName() { return m_name; }
  public void setName(String name) { m_name = name; }
  public String getText() { return m_text; }
  public void setText(String text) { m_text = text; }
  public void setOracleID(int id) { m_oracleId = id; }
  public void setSourceName(String name) { m_sourceName = name; }
}
