package oracle.mtg.sqlserver7.ui;

/**
 * The Transact-SQL language the code editor is set to for the object text.
 */
public class SQLServer7TSQL
{
  /**
   * There is one shared instance, and getLanguage() always returns it.
   */
  private static SQLServer7TSQL m_language = new SQLServer7TSQL();

  public static SQLServer7TSQL getLanguage()
  {
    return m_language;
  }
}
