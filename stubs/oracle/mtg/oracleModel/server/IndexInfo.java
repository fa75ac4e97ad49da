// Stand-in for the host workbench's description of a source index given to the target model.
package oracle.mtg.oracleModel.server;

public class IndexInfo {
  private int m_tableId, m_indexId, m_dbId, m_status;
  private String m_indexName, m_loginName, m_tablespaceName;

  /** tableName is not kept: the table is known by its id. */
  public IndexInfo(int tableId, int indexId, String indexName, int dbId, int status,
                   String tableName, String loginName, String tablespaceName) {
    m_tableId = tableId;
    m_indexId = indexId;
    m_indexName = indexName;
    m_dbId = dbId;
    m_status = status;
    m_loginName = loginName;
    m_tablespaceName = tablespaceName;
  }

  public int getSourceTableId() { return m_tableId; }
  public int getSourceIndexId() { return m_indexId; }
  public String getSourceIndexName() { return m_indexName; }
  public int getSourceDatabaseId() { return m_dbId; }
  public int getStatus() { return m_status; }
  public String getLoginName() { return m_loginName; }
  public String getTablespaceName() { return m_tablespaceName; }
}
