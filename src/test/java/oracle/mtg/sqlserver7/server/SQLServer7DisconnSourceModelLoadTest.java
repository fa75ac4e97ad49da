/*
 * Runs a disconnected capture of the sample files (MASTER and pubs) and checks what it loads into
 * the repository. The sample tree is first copied to a temporary directory, where the pubs
 * ss7_sysobjects.dat file is changed: one status gets a value past the int range, and one bad row
 * is appended. Then the source model is truncated and loaded. The test expects every good row to
 * be loaded, the bad row to be skipped, and exactly one ERROR log entry for it.
 */
package oracle.mtg.sqlserver7.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static oracle.mtg.sqlserver7.server.TestWorkbench.count;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.stream.Stream;

import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.sqlserver7.ui.ObjectStatusList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Disconnected capture of the sample files (MASTER and pubs), as the capture wizard's Finish runs it. */
class SQLServer7DisconnSourceModelLoadTest {

  @Test
  void loadFillsTheSourceModelAndSkipsABadRow(@TempDir Path root) throws Exception {
    // The files are copied, so the edits below never touch the test resources.
    Path sample = Path.of("src/test/resources/disconnected");
    try (Stream<Path> files = Files.walk(sample)) {
      // Files.walk yields a directory before its contents, so each subdirectory exists before its
      // files are copied into it.
      for (Path p : (Iterable<Path>) files::iterator)
        if (!p.equals(sample))
          Files.copy(p, root.resolve(sample.relativize(p).toString()));
    }
    Path objects = root.resolve("pubs/ss7_sysobjects.dat");
    // A status past the range of an int, as its NUMBER(10) column holds it.
    String good = Files.readString(objects, StandardCharsets.UTF_8)
      .replace("publishers\u00ba1001\u00baU \u00ba1\u00ba0\u00ba0\u00ba", "publishers\u00ba1001\u00baU \u00ba1\u00ba0\u00ba3000000000\u00ba");
    Files.writeString(objects, good, StandardCharsets.UTF_8);
    int rows = good.split("\u00d1", -1).length - 1;
    // A row that fails inside SQL: its type is too long for the column.
    String bad = good.substring(0, good.indexOf('\u00d1') + 1)
      .replace("publishers\u00ba1001\u00baU ", "bad\u00ba1999\u00baUUU");
    // The bad row is appended after the good ones, so the load meets it last.
    Files.writeString(objects, bad + "\n", StandardCharsets.UTF_8, StandardOpenOption.APPEND);

    TestWorkbench wb = new TestWorkbench("capture_disconnected");
    // Each database directory is a key, mapped to the status list the load uses for it.
    Hashtable dirs = new Hashtable();
    dirs.put(root.resolve("MASTER").toFile(), new ObjectStatusList());
    dirs.put(root.resolve("pubs").toFile(), new ObjectStatusList());
    SQLServer7DisconnSourceModelLoad load = new SQLServer7DisconnSourceModelLoad(wb);
    // The truncate runs first, so the counts below see only this load.
    load.truncateSourceModel(dirs);
    load.loadSourceModel(dirs);

    Connection rep = wb.db.getRepositoryConnection();
    assertEquals(3, count(rep, "SELECT COUNT(*) FROM SS7_SYSDATABASES WHERE DB_ID = 1"));
    // a Windows login's name runs past thirty characters
    assertEquals(4, count(rep, "SELECT COUNT(*) FROM SS7_SYSLOGINS WHERE DB_ID = 1"));
    int pubs = count(rep, "SELECT DBID FROM SS7_SYSDATABASES WHERE NAME = ?", "pubs");
    // The bad row is not in the table, and every good row is stored under pubs' id.
    assertEquals(rows, count(rep, "SELECT COUNT(*) FROM SS7_SYSOBJECTS WHERE DB_ID = ?", pubs));
    // The total matches the pubs count, so no objects were loaded for MASTER.
    assertEquals(rows, count(rep, "SELECT COUNT(*) FROM SS7_SYSOBJECTS"));
    // The status past the int range is stored without being cut off.
    assertEquals(1, count(rep, "SELECT COUNT(*) FROM SS7_SYSOBJECTS WHERE STATUS = 3000000000"));
    for (String t : new String[] { "SYSCOLUMNS", "SYSCOMMENTS", "SYSUSERS", "SYSINDEXES" })
      assertTrue(count(rep, "SELECT COUNT(*) FROM SS7_" + t + " WHERE DB_ID = ?", pubs) > 0, t);
    wb.db.releaseRepositoryConnection(rep);
    int errors = 0;
    // Only ERROR entries count. The single one must name the file and list the bad row's values.
    for (Object o : wb.log.getEntries()) {
      LoggingImpl.Entry e = (LoggingImpl.Entry) o;
      if (e.severity == LoggingImpl.ERROR) {
        assertTrue(e.message.contains("ss7_sysobjects") && e.message.contains("bad, 1999, UUU"), e.message);
        errors++;
      }
    }
    assertEquals(1, errors);
  }
}
