/*
 * Checks how the plug-in registers itself in the workbench's repository. One test starts a new
 * TestWorkbench and counts what registration leaves behind: the SS7_ tables, the default
 * parse-option row and the MTG_SOURCE_LOAD rows. The other test rewrites the recorded plug-in
 * version and expects a second registration to be refused with
 * PluginNotBackwardCompatibleException.
 */
package oracle.mtg.sqlserver7;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static oracle.mtg.sqlserver7.server.TestWorkbench.count;

import java.sql.Connection;
import java.sql.PreparedStatement;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.PluginRegistration;
import oracle.mtg.plugin.server.PluginNotBackwardCompatibleException;
import oracle.mtg.sqlserver7.server.TestWorkbench;

import org.junit.jupiter.api.Test;

/** Registering the plug-in in the workbench's repository (H2 in Oracle mode). */
class SQLServer7RegistrationTest {

  @Test
  void newRepositoryGetsThePluginTables() throws Exception {
    DatabaseAccess db = new TestWorkbench("register_new").db;
    Connection con = db.getRepositoryConnection();
    // In LIKE, '_' matches any single character, so it is escaped with '!'. Without the escape the
    // pattern would also count names such as "SS7X...".
    assertEquals(17, count(con, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES"
                                + " WHERE TABLE_NAME LIKE 'SS7!_%' ESCAPE '!'"));
    // Exactly one preference row with SOURCE_DB_ID 0 and no OBJECT_TYPE must exist; it is the row
    // the conversion tests later update without a WHERE clause.
    assertEquals(1, count(con, "SELECT COUNT(*) FROM SS7_SYSPARSE_OPTIONS_PREF"
                               + " WHERE SOURCE_DB_ID = 0 AND OBJECT_TYPE IS NULL"));
    assertEquals(16, count(con, "SELECT COUNT(*) FROM MTG_SOURCE_LOAD"));
    assertEquals(2, count(con, "SELECT COUNT(*) FROM MTG_SOURCE_LOAD WHERE MULTIPLE = 'N'"));
    db.releaseRepositoryConnection(con);
  }

  @Test
  void repositoryOfAnotherVersionIsRefused() throws Exception {
    DatabaseAccess db = new TestWorkbench("register_old").db;
    Connection con = db.getRepositoryConnection();
    // The UPDATE has no WHERE clause, so every MTG_PLUGIN row gets VERSION 20200.
    try (PreparedStatement stmt = con.prepareStatement("UPDATE MTG_PLUGIN SET VERSION = ?")) {
      stmt.setInt(1, 20200);
      stmt.executeUpdate();
    }
    db.releaseRepositoryConnection(con);
    // The connection is released before registering again, so register() reads the changed version
    // through its own connection.
    assertThrows(PluginNotBackwardCompatibleException.class,
                 () -> PluginRegistration.register(db, new SQLServer7()));
  }
}
