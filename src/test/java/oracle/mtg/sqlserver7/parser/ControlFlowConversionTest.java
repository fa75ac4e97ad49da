/*
 * Converts procedures of the captured pubs sample to PL/SQL and checks the text for control flow,
 * EXEC calls and error recovery. map() captures a TestWorkbench, overwrites the two procedure
 * texts in SS7_SYSCOMMENTS, applies the parse-option pairs and then maps the source model. text()
 * then reads one converted object from the model. The order matters: the texts and options must be
 * in the repository before mapSourceModel runs, because that is when conversion happens.
 * CursorTriggerOptionConversionTest and QueryConversionTest reuse map() and text().
 */
package oracle.mtg.sqlserver7.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;

import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;
import oracle.mtg.sqlserver7.server.TestWorkbench;
import org.junit.jupiter.api.Test;

/** Control flow, EXEC and error recovery, converted while pubs is mapped. */
class ControlFlowConversionTest
{
    /**
     * Captures the stand-in source's pubs, gives its two procedures (get_titles, then
     * raise_prices) the texts given (null keeps the sample's), sets parse options (column, value,
     * ...) and maps the model.
     */
    static TestWorkbench map(String repository, String getTitles, String raisePrices,
                                                Object... options) throws Exception
    {
        TestWorkbench sa = new TestWorkbench(repository).capture();
        Connection con = sa.db.getRepositoryConnection();
        PreparedStatement ps = con.prepareStatement("UPDATE SS7_SYSCOMMENTS SET TEXT = ? WHERE ID = ?");
        // Id 1012 takes getTitles and id 1013 takes raisePrices. A null argument skips the UPDATE,
        // so the captured text stays.
        for (int id = 1012; id <= 1013; id++)
            if ((id == 1012 ? getTitles : raisePrices) != null)
            {
                ps.setString(1, id == 1012 ? getTitles : raisePrices);
                ps.setInt(2, id);
                ps.executeUpdate();
            }
        for (int i = 0; i < options.length; i += 2)
        {
            // The column name is concatenated into the SQL, so options must alternate column and
            // value. An odd count fails on options[i + 1]. The UPDATE has no WHERE clause and sets
            // that column in every preference row.
            ps = con.prepareStatement("UPDATE SS7_SYSPARSE_OPTIONS_PREF SET " + options[i] + " = ?");
            ps.setObject(1, options[i + 1]);
            ps.executeUpdate();
        }
        sa.db.releaseRepositoryConnection(con);
        // Conversion runs here, so any texts or options changed after this call have no effect on
        // the model.
        new SQLServer7SourceModelMap(sa).mapSourceModel(1);
        return sa;
    }

    /** The converted text of a target object. */
    static String text(TestWorkbench sa, String kind, String name)
    {
        // Looks up the first converted object of the given kind ("SPR", "TRI") and name; the
        // result's text is the PL/SQL.
        return sa.model.find(kind, 5, null, name).text;
    }

    /**
     * A second procedure with a defaulted parameter, passed whenever a test only replaces
     * get_titles.
     */
    static final String RAISE_PRICES = "CREATE PROCEDURE raise_prices @pub_id char(4), @percent int = 10\nAS\n"
        + "UPDATE titles SET price = price * (100 + @percent) / 100 WHERE pub_id = @pub_id\n";

    @Test
    void nestedIfElseIfElseAndWhileCloseEveryBlock() throws Exception
    {
        String text = "CREATE PROCEDURE get_titles @n int\nAS\nDECLARE @i int\nSELECT @i = 0\n"
            + "IF @n = 1\n  SELECT @i = 1\nELSE IF @n = 2\nBEGIN\n  IF @i = 0 SELECT @i = 2\nEND\n"
            + "ELSE\nBEGIN\n  WHILE @i < @n\n  BEGIN\n    IF @i > 5 BREAK\n    SELECT @i = @i + 1\n  END\n"
            + "  WHILE @i > 0 SELECT @i = @i - 1\nEND\nRETURN\n";

        String plsql = text(map("ctl_nesting", text, RAISE_PRICES), "SPR", "get_titles");

        // Starts at the first line that begins with BEGIN, so the header and declarations are left
        // out of the checks below.
        String body = plsql.substring(plsql.indexOf("\nBEGIN"));
        // Collapsing every run of whitespace to one space compares the block structure without
        // depending on indentation or line breaks.
        assertTrue(body.replaceAll("\\s+", " ").contains("IF get_titles.n = 1 THEN get_titles.i := 1; "
            + "ELSIF get_titles.n = 2 THEN BEGIN IF get_titles.i = 0 THEN get_titles.i := 2; END IF; END; "
            + "ELSE BEGIN <<i_loop1>> WHILE get_titles.i < get_titles.n LOOP BEGIN IF get_titles.i > 5 THEN "
            + "EXIT; END IF; get_titles.i := get_titles.i + 1; END; END LOOP; <<i_loop2>> "
            + "WHILE get_titles.i > 0 LOOP BEGIN get_titles.i := get_titles.i - 1; END; END LOOP; END; END IF; "
            + "RETURN; END get_titles;"), plsql);
        // "\bIF\b" matches each opening IF and the IF of each "END IF;", but not the IF inside
        // ELSIF. Every closed IF block therefore counts twice. In the expected text, 3 IFs plus 3
        // END IFs give 6 = 2 * 3.
        assertEquals(body.split("\\bIF\\b").length - 1, 2 * (body.split("END IF;").length - 1), plsql);
        // Works the same way for loops: 2 WHILE ... LOOP plus 2 END LOOP give 4 = 2 * 2. The
        // lowercase "loop" in the labels does not match.
        assertEquals(body.split("\\bLOOP\\b").length - 1, 2 * (body.split("END LOOP;").length - 1), plsql);
    }

    @Test
    void aWhileExistsLoopWithTwoBeginsClosesEachOnce() throws Exception
    {
        // Uses QueryConversionTest.convert, so the output has whitespace already collapsed and
        // result-set option 0.
        String plsql = QueryConversionTest.convert("CREATE PROCEDURE p AS\nDECLARE @n int\nSELECT @n = 0\n"
            + "WHILE EXISTS (SELECT * FROM titles WHERE price > @n)\nBEGIN\nBEGIN\n  SELECT @n = @n + 1\nEND\nEND\nRETURN", 0);

        String body = plsql.substring(plsql.indexOf("<<i_loop1>>"));
        // WHILE EXISTS becomes an endless loop that counts the rows of the query and leaves
        // through EXIT when the count is not 1.
        assertTrue(body.startsWith("<<i_loop1>> WHILE 1 = 1 LOOP BEGIN BEGIN StoO_selcnt := 0;"), plsql);
        assertTrue(body.contains("IF StoO_selcnt != 1 THEN EXIT; END IF; BEGIN p.n := p.n + 1; END; END; END LOOP; RETURN;"),
            plsql);
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts. Each
        // BEGIN from the loop label onward must then have exactly one "END;".
        assertEquals(body.split("\\bBEGIN\\b", -1).length, body.split("\\bEND;", -1).length, plsql);
    }

    @Test
    void execCallsTheProcedureWithItsArguments() throws Exception
    {
        TestWorkbench sa = map("ctl_exec", "CREATE PROCEDURE get_titles @pub_id char(4)\nAS\n"
            + "EXEC raise_prices @pub_id, 5\n", RAISE_PRICES);

        String caller = text(sa, "SPR", "get_titles");
        assertTrue(caller.contains("raise_prices(get_titles.pub_id, 5);"), caller);
        assertTrue(text(sa, "SPR", "raise_prices").startsWith("CREATE OR REPLACE PROCEDURE raise_prices("));
    }

    @Test
    void anUnreadableStatementIsReportedWholeAndTheRestConvertsWithItsComments() throws Exception
    {
        // The fourth line of the body has no expression after "=" and no table after FROM. The
        // statements before and after it are valid.
        TestWorkbench sa = map("ctl_recovery", "CREATE PROCEDURE get_titles @n int\nAS\n/* before DECLARE */\n"
            + "DECLARE @i int\nSELECT @n = 1\nSELECT @n = FROM WHERE\nSELECT @n = 3\n", RAISE_PRICES);

        String plsql = text(sa, "SPR", "get_titles");
        // The comment that comes before DECLARE has to survive in the output, on its own
        // tab-indented line.
        assertTrue(plsql.contains("\n\t/* before DECLARE */\n"), plsql);
        assertTrue(plsql.contains("/*[SPCONV-ERR(6)]:Parser failed on a statement, restarting to continue with next "
            + "statement: SELECT @n = FROM WHERE*/"), plsql);
        // The statement after the bad one still converts, which shows that the parser restarted.
        assertTrue(plsql.contains("get_titles.n := 3;"), plsql);
        // Besides the comment left in the text, the failure is logged as a Warning with the
        // procedure's name.
        assertTrue(sa.log.getEntries().toString().contains(
            "Warning: [SPCONV-ERR(6)]:[Parsing(get_titles)] Parser failed"));
    }
}
