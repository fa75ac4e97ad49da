/*
 * Maps a captured pubs database into the target model with mapSourceModel(1) and inspects the
 * SchemaObjects recorded for database 5. Each case names its own TestWorkbench, so each gets a
 * separate in-memory repository. Some cases edit SS7_SYSCOMMENTS text before mapping, to make a
 * procedure fail to parse or to feed a rule and a default of another form. Results are read back
 * through wb.model.find, by kind code and name, and through the log's entries. The last case calls
 * mapStoredProcedures directly with a closed connection and requires it to return within a time
 * limit.
 */
package oracle.mtg.sqlserver7.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.oracleModel.server.OracleModelImpl.SchemaObject;

import org.junit.jupiter.api.Test;

/** Creating the target model from a connected capture of the stand-in source's database pubs. */
class SQLServer7SourceModelMapTest {
  /**
   * Set by each test before the helpers run; object() reads it.
   */
  private TestWorkbench wb;

  /**
   * Finds by kind code, database 5 and name, with a null third argument, and fails with the kind
   * and name when nothing is recorded.
   */
  private SchemaObject object(String kind, String name) {
    SchemaObject o = wb.model.find(kind, 5, null, name);
    assertNotNull(o, kind + " " + name);
    return o;
  }

  /** Converted text: recorded, the target's CREATE OR REPLACE of the object. */
  private void converted(String kind, String name) {
    // Passes only if the recorded text starts with CREATE OR REPLACE and contains the name after a
    // space.
    String text = object(kind, name).text;
    assertTrue(text != null && text.startsWith("CREATE OR REPLACE ") && text.contains(" " + name),
               kind + " " + name + ": " + text);
  }

  /**
   * Each column is a String array of name then type; each one becomes "name TYPE;" in model order,
   * for example "pub_id CHAR;".
   */
  private static String columns(SchemaObject table) {
    StringBuilder b = new StringBuilder();
    for (Object c : table.columns)
      b.append(((String[]) c)[0]).append(' ').append(((String[]) c)[1]).append(';');
    return b.toString();
  }

  @Test
  void mapsTheCapturedSample() throws Exception {
    wb = new TestWorkbench("map_sample").capture();
    new SQLServer7SourceModelMap(wb).mapSourceModel(1);

    assertEquals("pub_id CHAR;pub_name VARCHAR2;city VARCHAR2;country VARCHAR2;",
                 columns(object("TBL", "publishers")));
    SchemaObject titles = object("TBL", "titles");
    assertEquals("sa", titles.owner);
    assertEquals("title_id VARCHAR2;title VARCHAR2;pub_id CHAR;price NUMBER;ytd_sales NUMBER;"
                 + "pubdate DATE;cover BLOB;", columns(titles));
    // The column's source default becomes DEFAULT SYSDATE in the target table text.
    assertTrue(titles.text.contains("pubdate DATE DEFAULT SYSDATE"), titles.text);
    assertTrue(object("PRK", "PK_titles").text.contains("PRIMARY KEY (title_id)"));
    assertTrue(object("PRK", "UQ_titles_title").text.contains("UNIQUE (title)"));
    // The foreign key references the owner-qualified target table publishers.
    assertTrue(object("FRK", "FK_titles_pub_id").text.endsWith("REFERENCES sa.publishers (pub_id)"));
    assertTrue(object("IDX", "titles_pubind").text.contains("ON sa.titles (pub_id)"));
    assertTrue(object("CHK", "CK_titles_price").text.endsWith("CHECK (price >= 0)"));
    assertTrue(object("CHK", "rul_titles_ytd_sales").text.endsWith("CHECK (ytd_sales >= 0)"));
    converted("VIW", "titleview");
    converted("TRI", "titles_price_upd");
    converted("SPR", "get_titles");
    converted("SPR", "raise_prices");
    object("USR", "sa");
    object("USR", "ann");
    object("USR", "bob");

    // The text before the first colon of each SUMMARY entry names a kind of object, so 14
    // summaries with 14 distinct prefixes means each kind listed below was summarised once.
    Set<String> kinds = new HashSet<>();
    int summaries = 0;
    for (Object o : wb.log.getEntries()) {
      LoggingImpl.Entry e = (LoggingImpl.Entry) o;
      if (e.severity == LoggingImpl.SUMMARY) {
        summaries++;
        kinds.add(e.message.substring(0, e.message.indexOf(':')));
      }
    }
    // tablespaces, users, tables, rules, checks, keys, foreign keys, indexes, views, triggers,
    // procedures, packages, roles, privileges
    assertEquals(14, summaries);
    assertEquals(14, kinds.size());
  }

  @Test
  void aProcedureThatFailsIsLoggedAndMappingGoesOn() throws Exception {
    wb = new TestWorkbench("map_failure").capture();
    Connection con = wb.db.getRepositoryConnection();
    // Gives comment row 1012, the text of get_titles, a header the parser rejects on its second
    // line.
    try (PreparedStatement stmt = con.prepareStatement("UPDATE SS7_SYSCOMMENTS SET TEXT = ? WHERE ID = ?")) {
      stmt.setString(1, "CREATE PROCEDURE get_titles\nWITH FROM AS\nSELECT 1\n");
      stmt.setInt(2, 1012);
      stmt.executeUpdate();
    }
    wb.db.releaseRepositoryConnection(con);
    new SQLServer7SourceModelMap(wb).mapSourceModel(1);

    String failure = null;
    for (Object o : wb.log.getEntries()) {
      LoggingImpl.Entry e = (LoggingImpl.Entry) o;
      if (e.message.startsWith("Failed to convert procedure "))
        failure = e.message;
    }
    assertTrue(failure != null && failure.contains("get_titles; ") && failure.contains("line 2"), failure);
    // The failed procedure records no target object, yet the later procedure raise_prices and the
    // role editors are still mapped.
    assertTrue(wb.model.find("SPR", 5, null, "get_titles") == null);
    converted("SPR", "raise_prices");
    object("ROL", "editors");
  }

  @Test
  void aRuleWithoutSpacesAndADefaultWithATime() throws Exception {
    wb = new TestWorkbench("map_texts").capture();
    Connection con = wb.db.getRepositoryConnection();
    // Comment row 1010 becomes a rule with no spaces around >=, and row 1009 becomes a default
    // that carries a time of day.
    try (PreparedStatement stmt = con.prepareStatement("UPDATE SS7_SYSCOMMENTS SET TEXT = ? WHERE ID = ?")) {
      stmt.setString(1, "CREATE RULE ytd_rule AS @sales>=0");
      stmt.setInt(2, 1010);
      stmt.executeUpdate();
      stmt.setString(1, "CREATE DEFAULT today AS 'Jan 1 2000 12:00AM'");
      stmt.setInt(2, 1009);
      stmt.executeUpdate();
    }
    wb.db.releaseRepositoryConnection(con);
    new SQLServer7SourceModelMap(wb).mapSourceModel(1);

    // The rule's condition is kept as written, with @sales replaced by the column name.
    assertTrue(object("CHK", "rul_titles_ytd_sales").text.endsWith("CHECK (ytd_sales>=0)"));
    // The date conversion does not read a time of day, so the column keeps no default.
    String titles = object("TBL", "titles").text;
    assertTrue(titles.contains("pubdate DATE NOT NULL,"), titles);
  }

  @Test
  void proceduresEndOnALostConnection() throws Exception {
    // No capture here: the repository connection is closed before use, so every statement
    // mapStoredProcedures runs on it fails.
    wb = new TestWorkbench("map_lost");
    Connection con = wb.db.getRepositoryConnection();
    con.close();
    Vector procs = new Vector();
    // The only entry is procedure 1012 in database 5.
    procs.addElement(new ObjectInfo(1012, 5));
    SQLServer7SourceModelMap map = new SQLServer7SourceModelMap(wb);
    // assertTimeoutPreemptively runs the call on another thread, so a call that never returns
    // fails after 10 seconds instead of hanging the run.
    assertTimeoutPreemptively(Duration.ofSeconds(10), () -> map.mapStoredProcedures(con, procs, false));
    // The work list is emptied even though its only item could not be read.
    assertTrue(procs.isEmpty());
  }
}
