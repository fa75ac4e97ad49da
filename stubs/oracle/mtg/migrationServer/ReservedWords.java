// Stand-in for the host workbench's lists of the target database's reserved words and keywords.
package oracle.mtg.migrationServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ReservedWords {
  /** Reserved words of the target SQL. */
  private static final Set RESERVED = new HashSet(Arrays.asList((
      "ACCESS ADD ALL ALTER AND ANY AS ASC AUDIT BETWEEN BY CHAR CHECK CLUSTER COLUMN COMMENT "
      + "COMPRESS CONNECT CREATE CURRENT DATE DECIMAL DEFAULT DELETE DESC DISTINCT DROP ELSE "
      + "EXCLUSIVE EXISTS FILE FLOAT FOR FROM GRANT GROUP HAVING IDENTIFIED IMMEDIATE IN INCREMENT "
      + "INDEX INITIAL INSERT INTEGER INTERSECT INTO IS LEVEL LIKE LOCK LONG MAXEXTENTS MINUS "
      + "MLSLABEL MODE MODIFY NOAUDIT NOCOMPRESS NOT NOWAIT NULL NUMBER OF OFFLINE ON ONLINE OPTION "
      + "OR ORDER PCTFREE PRIOR PRIVILEGES PUBLIC RAW RENAME RESOURCE REVOKE ROW ROWID ROWNUM ROWS "
      + "SELECT SESSION SET SHARE SIZE SMALLINT START SUCCESSFUL SYNONYM SYSDATE TABLE THEN TO "
      + "TRIGGER UID UNION UNIQUE UPDATE USER VALIDATE VALUES VARCHAR VARCHAR2 VIEW WHENEVER WHERE "
      + "WITH").split(" ")));

  /** Reserved words of the target procedural language that the SQL list lacks. */
  private static final Set KEYWORDS = new HashSet(Arrays.asList((
      "AT BEGIN CASE CLUSTERS COLAUTH COLUMNS CRASH CURSOR DECLARE END EXCEPTION FETCH FUNCTION "
      + "GOTO IF INDEXES OVERLAPS PROCEDURE SQL SUBTYPE TABAUTH TYPE VIEWS WHEN").split(" ")));

  public boolean isReservedWord(String word) {
    return RESERVED.contains(word);
  }

  public boolean isKeyWord(String word) {
    return KEYWORDS.contains(word);
  }
}
