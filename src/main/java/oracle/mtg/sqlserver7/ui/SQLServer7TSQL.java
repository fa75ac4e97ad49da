package oracle.mtg.sqlserver7.ui;

/**
 * The Transact-SQL language definition the code editor colours the object text by: reserved
 * words, comments, string quotes, bracketed identifiers and @ variables.
 */
public class SQLServer7TSQL
{
  public final String[] keywords = {
    "ADD", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "AUTHORIZATION", "BACKUP", "BEGIN",
    "BETWEEN", "BREAK", "BROWSE", "BULK", "BY", "CASCADE", "CASE", "CHECK", "CHECKPOINT",
    "CLOSE", "CLUSTERED", "COALESCE", "COLUMN", "COMMIT", "COMPUTE", "CONSTRAINT", "CONTINUE",
    "CONVERT", "CREATE", "CROSS", "CURRENT", "CURSOR", "DATABASE", "DBCC", "DEALLOCATE",
    "DECLARE", "DEFAULT", "DELETE", "DENY", "DESC", "DISTINCT", "DROP", "DUMP", "ELSE", "END",
    "ERRLVL", "ESCAPE", "EXCEPT", "EXEC", "EXECUTE", "EXISTS", "EXIT", "FETCH", "FILE",
    "FILLFACTOR", "FOR", "FOREIGN", "FROM", "FULL", "FUNCTION", "GOTO", "GRANT", "GROUP",
    "HAVING", "HOLDLOCK", "IDENTITY", "IF", "IN", "INDEX", "INNER", "INSERT", "INTERSECT",
    "INTO", "IS", "JOIN", "KEY", "KILL", "LEFT", "LIKE", "LOAD", "NOCHECK", "NONCLUSTERED",
    "NOT", "NULL", "NULLIF", "OF", "OFF", "ON", "OPEN", "OPTION", "OR", "ORDER", "OUTER",
    "OUTPUT", "PERCENT", "PLAN", "PRIMARY", "PRINT", "PROC", "PROCEDURE", "PUBLIC", "RAISERROR",
    "READTEXT", "RECONFIGURE", "REFERENCES", "RESTORE", "RETURN", "REVOKE", "RIGHT", "ROLLBACK",
    "ROWCOUNT", "RULE", "SAVE", "SELECT", "SET", "SHUTDOWN", "SOME", "STATISTICS", "TABLE",
    "TEXTSIZE", "THEN", "TO", "TOP", "TRAN", "TRANSACTION", "TRIGGER", "TRUNCATE", "UNION",
    "UNIQUE", "UPDATE", "UPDATETEXT", "USE", "USER", "VALUES", "VIEW", "WAITFOR", "WHEN",
    "WHERE", "WHILE", "WITH", "WRITETEXT"};
  public final String lineComment = "--";
  public final String blockCommentStart = "/*";
  public final String blockCommentEnd = "*/";
  public final char stringQuote = '\'';
  public final char identifierStart = '[';
  public final char identifierEnd = ']';
  public final char variablePrefix = '@';
  public final boolean ignoreCase = true;

  private static SQLServer7TSQL m_language = new SQLServer7TSQL();

  public static SQLServer7TSQL getLanguage()
  {
    return m_language;
  }
}
