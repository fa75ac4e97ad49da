// Stand-in for the host workbench's context of a conversion warning, kept with its log entry.
package oracle.mtg.plugin.server;

public class ErrorReference {
  private int m_type, m_sourceId, m_dbId;
  private String m_name, m_owner;
  private int m_beginLine, m_beginColumn, m_endLine, m_endColumn;

  /** The last four ints are reserved (the plug-in passes 0). */
  public ErrorReference(int type, String name, String owner, int sourceId, int entityId, int dbId,
                        int beginLine, int beginColumn, int endLine, int endColumn,
                        int r1, int r2, int r3, int r4) {
    m_type = type;
    m_name = name;
    m_owner = owner;
    m_sourceId = sourceId;
    m_dbId = dbId;
    m_beginLine = beginLine;
    m_beginColumn = beginColumn;
    m_endLine = endLine;
    m_endColumn = endColumn;
  }

  /** 1 procedure, 2 trigger, 3 view. */
  public int getType() { return m_type; }
  public String getName() { return m_name; }
  public String getOwner() { return m_owner; }
  public int getSourceId() { return m_sourceId; }
  public int getDbId() { return m_dbId; }
  public int getSourceRow() { return m_beginLine; }
  public int getBeginColumn() { return m_beginColumn; }
  public int getEndLine() { return m_endLine; }
  public int getEndColumn() { return m_endColumn; }
}
