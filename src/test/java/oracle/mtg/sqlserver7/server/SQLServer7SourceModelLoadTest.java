/*
 * Runs the connected capture against the ODBC sample source twice in a row and compares row
 * counts, then checks that removing a table also removes its primary key. The capture goes through
 * the service from SQLServer7ServiceLocator. Credentials are set on the project, the data source
 * is chosen, pubs is picked from getDatabases, and truncateSourceModel then loadSourceModel run
 * over a one-element database array. Because the second run must still match the source counts,
 * truncation has to clear the first run's rows.
 */
package oracle.mtg.sqlserver7.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static oracle.mtg.sqlserver7.server.TestWorkbench.count;

import java.sql.Connection;

import oracle.mtg.migrationServer.Attribute;

import org.junit.jupiter.api.Test;

/** Connected capture of the stand-in source's pubs database, as the capture wizard's Finish runs it. */
class SQLServer7SourceModelLoadTest {

  @Test
  void captureFillsTheSourceModelOnce() throws Exception {
    TestWorkbench wb = new TestWorkbench("capture_connected");
    wb.project.setAttribute(1, "SOURCE_USERNAME", 0, "sa");
    wb.project.setAttribute(1, "SOURCE_PASSWORD", 0, "");
    SQLServer7ServiceImpl service = SQLServer7ServiceLocator.getServiceInstance(wb);
    service.setSourceODBCDataSource("SQLServer7Sample");
    // The Attribute for pubs carries the id under which the repository stores its rows as DB_ID.
    Attribute pubs = null;
    for (Attribute a : service.getDatabases("sa", "", "SQLServer7Sample"))
      if (a.value.equals("pubs"))
        pubs = a;
    Attribute[] dbs = { pubs };
    Connection src = service.getSourceConnection();
    Connection rep = wb.db.getRepositoryConnection();
    // Each run builds a new loader and truncates before loading, so after the second run the
    // counts must still equal the source counts rather than twice them.
    for (int run = 0; run < 2; run++) {
      SQLServer7SourceModelLoad load = new SQLServer7SourceModelLoad(wb);
      load.truncateSourceModel(dbs);
      load.loadSourceModel(dbs);
      for (String t : new String[] { "sysobjects", "syscolumns", "syscomments" }) {
        int rows = count(src, "SELECT COUNT(*) FROM pubs.." + t);
        assertTrue(rows > 0, t);
        // The filtered and unfiltered counts must both equal the source count, so no rows of these
        // tables exist under any other DB_ID.
        assertEquals(rows, count(rep, "SELECT COUNT(*) FROM SS7_" + t + " WHERE DB_ID = ?", pubs.id), t);
        assertEquals(rows, count(rep, "SELECT COUNT(*) FROM SS7_" + t), t);
      }
      // The server-wide tables sysdatabases and syslogins, read from master, are stored under
      // DB_ID 1.
      for (String t : new String[] { "sysdatabases", "syslogins" })
        assertEquals(count(src, "SELECT COUNT(*) FROM master.." + t),
                     count(rep, "SELECT COUNT(*) FROM SS7_" + t + " WHERE DB_ID = ?", 1), t);
    }
    service.releaseSourceConnection(src);
    wb.db.releaseRepositoryConnection(rep);
  }

  @Test
  void removingATableRemovesItsPrimaryKey() throws Exception {
    TestWorkbench wb = new TestWorkbench("remove_table").capture();
    // Object 1002 of type U in database 5 is the table whose primary key is PK_titles.
    SQLServer7ServiceLocator.getServiceInstance(wb).removeSchemaObject(1002, "U", 5, 0);

    Connection rep = wb.db.getRepositoryConnection();
    assertEquals(0, count(rep, "SELECT COUNT(*) FROM SS7_SYSOBJECTS WHERE DB_ID = 5 AND PARENT_OBJ = 1002"
        + " AND XTYPE = 'PK'"));
    assertEquals(0, count(rep, "SELECT COUNT(*) FROM SS7_SYSINDEXES WHERE DB_ID = 5 AND NAME = 'PK_titles'"));
    // One PK row remains afterwards, so only the removed table's primary key went.
    assertEquals(1, count(rep, "SELECT COUNT(*) FROM SS7_SYSOBJECTS WHERE DB_ID = 5 AND XTYPE = 'PK'"));
    wb.db.releaseRepositoryConnection(rep);
  }
}
