/*
 * Checks the converted PL/SQL for triggers, cursors, temporary tables and the parse options
 * (FUNCTION_PROCEDURE, FUNCTION_RETURN, IN_OUT, O8I_TEMP_TABLE). It uses map() and text() from
 * ControlFlowConversionTest when the whole pubs sample must be mapped, and
 * QueryConversionTest.convert for a single object, whose output has its whitespace collapsed. Each
 * map() call names its own repository, which gives each test its own workbench state.
 */
package oracle.mtg.sqlserver7.parser;

import static oracle.mtg.sqlserver7.parser.ControlFlowConversionTest.map;
import static oracle.mtg.sqlserver7.parser.ControlFlowConversionTest.text;
import static oracle.mtg.sqlserver7.parser.QueryConversionTest.convert;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import oracle.mtg.sqlserver7.server.TestWorkbench;
import org.junit.jupiter.api.Test;

/** Triggers, cursors and parse options, converted while pubs is mapped. */
class CursorTriggerOptionConversionTest
{
    /**
     * A fetch loop that counts the titles of one publisher and returns the count. It returns a
     * value and no rows, which is the case the function options decide on.
     */
    static final String CURSOR_LOOP = "CREATE PROCEDURE get_titles @pub_id char(4)\nAS\n"
        + "DECLARE @title varchar(80), @n int\nSELECT @n = 0\n"
        + "DECLARE c CURSOR FOR SELECT title FROM titles WHERE pub_id = @pub_id\n"
        + "OPEN c\nFETCH NEXT FROM c INTO @title\nWHILE @@FETCH_STATUS = 0\nBEGIN\n"
        + "  SELECT @n = @n + 1\n  FETCH NEXT FROM c INTO @title\nEND\nCLOSE c\nDEALLOCATE c\nRETURN @n\n";

    @Test
    void theSampleTriggerOnInsertedAndUpdateOfAColumnIsRowLevel() throws Exception
    {
        // Both arguments are null, so the sample's own procedure texts and its trigger are
        // converted.
        TestWorkbench sa = map("trg_sample", null, null);

        String trigger = text(sa, "TRI", "titles_price_upd");
        // The trigger header must be FOR EACH ROW, because the body reads :NEW values.
        assertTrue(trigger.startsWith("CREATE OR REPLACE TRIGGER titles_price_upd\nAFTER UPDATE ON titles\n"
            + "FOR EACH ROW\nDECLARE\n"), trigger);
        assertTrue(trigger.replaceAll("\\s+", " ").contains("IF UPDATING('price') THEN BEGIN "
            + "IF (:NEW.price > 100) THEN BEGIN RAISE_APPLICATION_ERROR(-20000, 'A price may not exceed 100.');"),
            trigger);
        // the callee's result set is the caller's
        assertTrue(text(sa, "SPR", "raise_prices").contains("get_titles(pub_id => raise_prices.pub_id, RC1 => RC1);"));
    }

    @Test
    void triggerQueriesOnInsertedAndDeletedReadTheRow() throws Exception
    {
        String head = "CREATE TRIGGER t ON titles FOR UPDATE AS\n";
        // Both join forms below must give the same row-level condition: the inserted and deleted
        // aliases become :NEW and :OLD.
        String test = "IF (:NEW.title_id = :OLD.title_id AND :NEW.price > :OLD.price * 2) THEN";
        assertTrue(convert(head + "IF EXISTS (SELECT * FROM inserted i JOIN deleted d ON i.title_id = d.title_id "
            + "WHERE i.price > d.price * 2)\n RAISERROR ('x', 16, 1)", 0).contains(test));
        assertTrue(convert(head + "IF EXISTS (SELECT * FROM inserted i, deleted d WHERE i.title_id = d.title_id "
            + "AND i.price > d.price * 2)\n RAISERROR ('x', 16, 1)", 0).contains(test));
        // A query that reads only inserted is moved onto DUAL, and its column references become
        // :NEW.
        String count = convert(head + "DECLARE @cnt int\nSELECT @cnt = COUNT(*) FROM inserted WHERE price IS NULL", 0);
        assertTrue(count.contains("SELECT COUNT(*) INTO cnt FROM DUAL WHERE :NEW.price IS NULL;"), count);
        // When inserted is joined with an ordinary table, only inserted is dropped from the FROM
        // list, and its join column becomes :NEW.pub_id.
        String listed = convert(head + "IF EXISTS (SELECT * FROM publishers p, inserted i WHERE p.pub_id = i.pub_id "
            + "AND p.country = 'USA')\n RAISERROR ('x', 16, 1)", 0);
        assertTrue(listed.contains("(SELECT * FROM publishers p WHERE p.pub_id = :NEW.pub_id AND p.country = 'USA')"),
            listed);
    }

    @Test
    void anUnclosedParenthesisInATriggerQueryIsReportedLikeAnySyntaxError()
    {
        // Runs the conversion on another thread and fails the test if it has not finished within
        // 30 seconds. The statement's parenthesis is never closed.
        String plsql = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> convert("CREATE TRIGGER t ON titles "
            + "FOR UPDATE AS\nDECLARE @p int\nSELECT @p = 1 FROM inserted i JOIN deleted d ON (i.title_id = d.title_id", 0));
        // The error echo shows the statement as tokens separated by spaces, not as the source
        // text.
        assertTrue(plsql.contains("/*[SPCONV-ERR(3)]:Parser failed on a statement, restarting to continue with next "
            + "statement: SELECT @p = 1 FROM inserted i JOIN deleted d ON ( i . title_id = d . title_id*/"), plsql);
    }

    @Test
    void withoutTheTempTableOptionAnInsertFillsTheSessionColumn() throws Exception
    {
        // O8I_TEMP_TABLE 0 is the setting without the option. The four inserts cover a query, a
        // column list, a UNION subquery and SELECT * with an alias.
        String plsql = text(map("tmp_session", "CREATE PROCEDURE get_titles @pub_id char(4) AS\n"
            + "CREATE TABLE #work (title_id varchar(6), price money NULL)\n"
            + "INSERT INTO #work SELECT title_id, price FROM titles WHERE pub_id = @pub_id\n"
            + "INSERT INTO #work (title_id) VALUES ('x')\n"
            + "INSERT INTO #work SELECT title_id, price FROM titles WHERE title_id IN (SELECT title_id FROM titles "
            + "UNION SELECT title_id FROM sales)\nINSERT INTO #work SELECT * FROM titles t\n", null, "O8I_TEMP_TABLE", 0),
            "SPR", "get_titles");

        // Each insert into the converted #work table adds USERENV('SESSIONID') as its first value.
        assertTrue(plsql.replaceAll("\\s+", " ").contains("INSERT INTO TT_work SELECT USERENV('SESSIONID'), title_id, price "
            + "FROM titles"), plsql);
        // With a column list, SESSID is added to the list and the session id to VALUES.
        assertTrue(plsql.replaceAll("\\s+", " ").contains("INSERT INTO TT_work (SESSID, title_id) "
            + "VALUES (USERENV('SESSIONID'), 'x');"), plsql);
        // The UNION inside the IN subquery is left as it is.
        assertTrue(plsql.replaceAll("\\s+", " ").contains("WHERE title_id IN (SELECT title_id FROM titles UNION "
            + "SELECT title_id FROM sales);"), plsql);
        // SELECT * becomes t.* behind the session id, so the star keeps its table alias.
        assertTrue(plsql.replaceAll("\\s+", " ").contains("SELECT USERENV('SESSIONID'), t.* FROM titles t;"), plsql);
    }

    @Test
    void withoutTheTempTableOptionSelectIntoCreatesATableWithTheSessionColumn() throws Exception
    {
        String plsql = text(map("tmp_select_into", "CREATE PROCEDURE get_titles AS\n"
            + "SELECT title_id, price INTO #copy FROM titles\n", null, "O8I_TEMP_TABLE", 0), "SPR", "get_titles");

        // WHERE 1 = 2 creates the table with SESSID and the selected columns but copies no rows.
        assertTrue(plsql.contains("CREATE TABLE TT_copy AS\nSELECT USERENV('SESSIONID') SESSID,\ntitle_id, price\n"
            + "FROM titles\nWHERE 1 = 2"), plsql);
    }

    @Test
    void anUpdateOfTheCurrentRowKeepsTheCursorsOneForUpdate() throws Exception
    {
        // The column named type is renamed to type_ in the converted text.
        String plsql = convert("CREATE PROCEDURE p AS\nDECLARE @t varchar(80)\nDECLARE c CURSOR FOR SELECT title "
            + "FROM titles WHERE type = 'FORMAL' FOR UPDATE\nOPEN c\nFETCH NEXT FROM c INTO @t\n"
            + "UPDATE titles SET price = 1 WHERE CURRENT OF c\nCLOSE c", 0);

        // The cursor keeps FOR UPDATE, which the WHERE CURRENT OF update needs.
        assertTrue(plsql.contains("CURSOR c IS SELECT title FROM titles WHERE type_ = 'FORMAL' FOR UPDATE; StoO_selcnt"),
            plsql);
        assertTrue(!plsql.contains("SPCONV-ERR"), plsql);
    }

    @Test
    void aCursorLoopBecomesAnExplicitCursorLoop() throws Exception
    {
        String plsql = text(map("cur_loop", CURSOR_LOOP, null), "SPR", "get_titles");

        // The DECLARE CURSOR becomes a PL/SQL cursor whose parameter reference is qualified by the
        // procedure name.
        assertTrue(plsql.contains("\nCURSOR c IS SELECT title\nFROM titles\nWHERE pub_id = get_titles.pub_id;"), plsql);
        // Checking @@FETCH_STATUS = 0 becomes c%FOUND, and the fetch inside the loop keeps its
        // place at the end of the body.
        assertTrue(plsql.replaceAll("\\s+", " ").contains("OPEN c; FETCH c INTO get_titles.title; <<i_loop1>> "
            + "WHILE c%FOUND LOOP BEGIN get_titles.n := get_titles.n + 1; FETCH c INTO get_titles.title; END; "
            + "END LOOP; CLOSE c;"), plsql);
    }

    @Test
    void theFunctionAndTheAutomaticOptionMakeAFunctionThatReturnsTheValue() throws Exception
    {
        // FUNCTION_PROCEDURE 1 keeps a procedure, and RETURN @n loses its value. Value 0 together
        // with FUNCTION_RETURN 1 makes a function.
        String procedure = text(map("opt_procedure", CURSOR_LOOP, null, "FUNCTION_PROCEDURE", 1), "SPR", "get_titles");
        String function = text(map("opt_function", CURSOR_LOOP, null, "FUNCTION_PROCEDURE", 0, "FUNCTION_RETURN", 1),
            "SPR", "get_titles");
        // the automatic choice, the default: a procedure that returns a value and no rows is a function
        TestWorkbench auto = map("opt_auto", CURSOR_LOOP,
            "CREATE PROCEDURE raise_prices AS\nEXEC get_titles 'x'\n");

        // In the procedure form, RETURN takes no value.
        assertTrue(procedure.startsWith("CREATE OR REPLACE PROCEDURE get_titles(") && procedure.contains("\tRETURN;\n"),
            procedure);
        // In the function form, the INTEGER result is returned from the variable n.
        assertTrue(function.startsWith("CREATE OR REPLACE FUNCTION get_titles(") && function.contains(
            "\nRETURN INTEGER\nAS\n") && function.contains("\tRETURN get_titles.n;\n"), function);
        assertTrue(text(auto, "SPR", "get_titles").contains("\nRETURN INTEGER\nAS\n"));
        // A caller of the function keeps its result in a generated variable and passes the
        // argument by name.
        assertTrue(text(auto, "SPR", "raise_prices").contains("dummyVar1 := get_titles(pub_id => 'x');"));
    }

    @Test
    void aUniqueIndexOnATemporaryTableStaysUnique() throws Exception
    {
        // The temporary table #t becomes TT_t, and the index is created on it as UNIQUE.
        String plsql = text(map("tmp_index", "CREATE PROCEDURE get_titles AS\nCREATE TABLE #t (a int)\n"
            + "CREATE UNIQUE INDEX ix ON #t (a)\n", null), "SPR", "get_titles");

        assertTrue(plsql.contains("CREATE UNIQUE INDEX ix ON TT_t (a)"), plsql);
    }

    @Test
    void theSecondInOutOptionWorksOnAnExtraInOutParameter() throws Exception
    {
        // IN_OUT 2 leaves n as an IN parameter and adds in_n IN OUT. The body first copies n into
        // in_n and then works only on in_n.
        String plsql = text(map("opt_in_out", "CREATE PROCEDURE get_titles @n int AS\nSELECT @n = @n + 1\n", null,
            "IN_OUT", 2), "SPR", "get_titles");

        assertTrue(plsql.startsWith("CREATE OR REPLACE PROCEDURE get_titles(\nn \tIN NUMBER,\nin_n \tIN OUT NUMBER)"), plsql);
        assertTrue(plsql.replaceAll("\\s+", " ").contains("BEGIN get_titles.in_n := get_titles.n; "
            + "get_titles.in_n := get_titles.in_n + 1; END"), plsql);
    }
}
