package oracle.mtg.sqlserver7;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.PluginRegistration;
import oracle.mtg.plugin.server.PluginNotBackwardCompatibleException;

import org.junit.jupiter.api.Test;

/** Registering the plug-in in the workbench's repository (H2 in Oracle mode). */
class SQLServer7RegistrationTest {

  private static int count(Connection con, String sql) throws Exception {
    try (Statement stmt = con.createStatement(); ResultSet rs = stmt.executeQuery(sql)) {
      rs.next();
      return rs.getInt(1);
    }
  }

  @Test
  void newRepositoryGetsThePluginTables() throws Exception {
    DatabaseAccess db = new DatabaseAccess("jdbc:h2:mem:register_new;MODE=Oracle;DB_CLOSE_DELAY=-1");
    PluginRegistration.register(db, new SQLServer7());
    Connection con = db.getRepositoryConnection();
    assertEquals(17, count(con, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES"
                                + " WHERE TABLE_NAME LIKE 'SS7!_%' ESCAPE '!'"));
    assertEquals(1, count(con, "SELECT COUNT(*) FROM SS7_SYSPARSE_OPTIONS_PREF"
                               + " WHERE SOURCE_DB_ID = 0 AND OBJECT_TYPE IS NULL"));
    assertEquals(16, count(con, "SELECT COUNT(*) FROM MTG_SOURCE_LOAD"));
    assertEquals(2, count(con, "SELECT COUNT(*) FROM MTG_SOURCE_LOAD WHERE MULTIPLE = 'N'"));
    db.releaseRepositoryConnection(con);
  }

  @Test
  void repositoryOfAnotherVersionIsRefused() throws Exception {
    DatabaseAccess db = new DatabaseAccess("jdbc:h2:mem:register_old;MODE=Oracle;DB_CLOSE_DELAY=-1");
    PluginRegistration.register(db, new SQLServer7());
    Connection con = db.getRepositoryConnection();
    try (Statement stmt = con.createStatement()) {
      stmt.executeUpdate("UPDATE MTG_PLUGIN SET VERSION = 20200");
    }
    db.releaseRepositoryConnection(con);
    assertThrows(PluginNotBackwardCompatibleException.class,
                 () -> PluginRegistration.register(db, new SQLServer7()));
  }
}
