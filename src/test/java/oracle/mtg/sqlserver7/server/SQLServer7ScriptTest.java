/*
 * Checks the data move scripts written for tables of the captured pubs database after the target
 * model is mapped. One script object gets a call per table and then closeScriptFile, and the files
 * it leaves in a temporary folder are read back. Those files are a batch file of bcp extracts
 * framed by isql runs of Create_View.sql and Drop_View.sql, the two view scripts, and a loader
 * control file for titles. titles is extracted through the view titles_mwb, which reformats its
 * pubdate, while publishers is extracted from its table directly. A second case shows the call
 * returns false when the target folder does not exist.
 */
package oracle.mtg.sqlserver7.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.mtg.oracleModel.server.ObjectInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Data move scripts for the mapped tables of the stand-in source's pubs. */
class SQLServer7ScriptTest {

  /**
   * Joins the lines with \n and adds a final one, so the expected texts below can be written as
   * plain Java strings.
   */
  private static String read(Path file) throws Exception {
    return String.join("\n", Files.readAllLines(file)) + "\n";
  }

  @Test
  void writesExtractViewAndLoaderScripts(@TempDir Path dir) throws Exception {
    TestWorkbench wb = new TestWorkbench("script").capture();
    new SQLServer7SourceModelMap(wb).mapSourceModel(1);

    SQLServer7Script script = new SQLServer7Script();
    String[] tables = { "publishers", "titles" };
    // The boolean argument is i > 0, false for the first table and true after it, and both tables
    // end up in the one batch file.
    for (int i = 0; i < tables.length; i++)
      script.insertDataMoveScript(wb.model.find("TBL", 5, null, tables[i]).id, wb,
          new ObjectInfo(tables[i], "pubs.dbo.[" + tables[i] + "]"), i > 0, dir.toString());
    // The files are read only after closeScriptFile ends the run of calls.
    script.closeScriptFile();

    List<String> bcp = Files.readAllLines(dir.resolve("bcp_extract.bat"));
    // The view is created first, then publishers is extracted from its table and titles from
    // titles_mwb, and the view is dropped last; the server name and separators appear as the
    // literal placeholders shown.
    assertEquals(List.of("isql -Usa -P -S<SERVER NAME> -iCreate_View.sql",
        "bcp pubs.dbo.publishers out publishers.dat -c -t \"<ec>\" -r \"<er>\" -Usa -P -S<SERVER NAME>",
        "bcp pubs.dbo.titles_mwb out titles.dat -c -t \"<ec>\" -r \"<er>\" -Usa -P -S<SERVER NAME>",
        "isql -Usa -P -S<SERVER NAME> -iDrop_View.sql"), bcp);
    // In the view, pubdate is rebuilt as characters 1 to 20 plus 25 to 26 of its convert to
    // char(26) with style 109, and it keeps its column name through the quoted alias.
    assertEquals("USE pubs\nGO\nCREATE VIEW titles_mwb\nAS\nSELECT\ntitle_id,\ntitle,\npub_id,\nprice,\n"
        + "ytd_sales,\nsubstring(convert(char(26),pubdate,109),1,20) + "
        + "substring(convert(char(26),pubdate,109),25,26)\"pubdate\",\ncover\nFROM pubs.dbo.titles\nGO\n \n",
        read(dir.resolve("Create_View.sql")));
    assertEquals("USE pubs\nGO\nDROP VIEW titles_mwb\nGO\n \n", read(dir.resolve("Drop_View.sql")));
    String ctl = read(dir.resolve("titles.ctl"));
    // price passes through TRANSLATE, which drops its commas, and cover is read as a CHAR(2000000)
    // field turned back into bytes by HEXTORAW.
    assertTrue(ctl.contains("price \"TRANSLATE (:price,'1,','1')\","), ctl);
    assertTrue(ctl.contains("cover CHAR(2000000) \"HEXTORAW (:cover)\"\n"), ctl);
  }

  @Test
  void aFolderThatCannotBeWrittenFailsTheScript(@TempDir Path dir) throws Exception {
    TestWorkbench wb = new TestWorkbench("script_missing").capture();
    new SQLServer7SourceModelMap(wb).mapSourceModel(1);

    // Naming a subfolder that does not exist makes insertDataMoveScript return false instead of
    // throwing.
    assertFalse(new SQLServer7Script().insertDataMoveScript(wb.model.find("TBL", 5, null, "publishers").id, wb,
        new ObjectInfo("publishers", "pubs.dbo.[publishers]"), false, dir.resolve("missing").toString()));
  }
}
