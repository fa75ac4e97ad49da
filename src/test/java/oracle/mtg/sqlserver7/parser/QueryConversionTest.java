/*
 * Converts single statements to PL/SQL and checks the queries: result sets, UPDATE and DELETE
 * forms, expressions, DATALENGTH, UNION, TOP, keyword names and views. convert() sets RESULT_SET
 * in the preferences and builds the parser with ProcedureConversionTest.map. It then picks the
 * view, trigger or procedure entry point by the text's first words. The other conversion tests
 * reuse convert(), so its collapsed-whitespace output is what their expected strings are written
 * against.
 */
package oracle.mtg.sqlserver7.parser;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;

import oracle.mtg.sqlserver7.server.SQLServer7ParserIntelligence;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;
import oracle.mtg.sqlserver7.server.TestWorkbench;
import org.junit.jupiter.api.Test;

class QueryConversionTest
{
    /** Converts a procedure (or a view, or a trigger) with the result-set option given; blanks collapsed. */
    static String convert(String text, int resultSet) throws Exception
    {
        // Every call builds a new TestWorkbench named "query", so each conversion starts from
        // fresh preferences.
        TestWorkbench sa = new TestWorkbench("query");
        Connection con = sa.db.getRepositoryConnection();
        // No WHERE clause: every preference row gets the result-set option.
        try (PreparedStatement stmt = con.prepareStatement("UPDATE SS7_SYSPARSE_OPTIONS_PREF SET RESULT_SET = ?"))
        {
            stmt.setInt(1, resultSet);
            stmt.execute();
        }
        sa.db.releaseRepositoryConnection(con);
        SQLServer7ParserIntelligence intelligence = new SQLServer7ParserIntelligence(sa);
        SQLServer7SourceModelMap map = ProcedureConversionTest.map(sa, intelligence);
        SQLServer7Parser parser = new SQLServer7Parser(sa);
        // The choice depends on the exact prefix. "create view" in lowercase would be parsed as a
        // procedure. Each kind has its own object id (51, 52, 50). parseViewText returns the text
        // directly, while the other two return a result whose getPvt() holds it.
        String plsql = text.startsWith("CREATE VIEW")
            ? parser.parseViewText(1, text + "\n\n", 51, "titleview", "dbo", 8, map)
            : text.startsWith("CREATE TRIGGER")
            ? parser.parseTriggerText(1, text + "\n\n", 52, "t", "dbo", 9, map).getPvt().getText()
            : parser.parseStoredProcedure(1, (text + "\n\n").getBytes(), 50, "p", "dbo", 7, map).getPvt().getText();
        // Every run of whitespace becomes one space, so expected strings are written on one line.
        return plsql.replaceAll("\\s+", " ");
    }

    @Test
    void selectReturningRowsGivesTheResultSetOfEachOption() throws Exception
    {
        String text = "CREATE PROCEDURE p @id char(4) AS\nSELECT title, price FROM titles WHERE pub_id = @id";
        // Option 0 adds a ref-cursor parameter RC1 and opens it on the query.
        String cursor = convert(text, 0);
        assertTrue(cursor.contains("RC1 IN OUT Omwb_emulation.globalPkg.RCT1) AS"), cursor);
        assertTrue(cursor.contains("OPEN RC1 FOR SELECT title, price FROM titles WHERE pub_id = p.id;"), cursor);
        // Option 1 writes the query through PBDBMS_OUTPUT.PUT_LINE.
        String pb = convert(text, 1);
        assertTrue(pb.contains("PBDBMS_OUTPUT.PUT_LINE('SELECT ' || 'title, price' || ' FROM titles'"), pb);
        // Option 2 turns each selected column into an OUT parameter typed from its column, and the
        // SELECT fills them with INTO.
        String arguments = convert(text, 2);
        assertTrue(arguments.contains("title OUT titles.title%TYPE, price OUT titles.price%TYPE) AS"), arguments);
        assertTrue(arguments.contains("SELECT title, price INTO title, price FROM titles WHERE pub_id = p.id;"), arguments);
    }

    @Test
    void updateFromJoinAndDeleteWithSubqueryConvert() throws Exception
    {
        String plsql = convert("CREATE PROCEDURE p AS\nUPDATE t SET price = s.qty * 2 FROM titles t "
            + "JOIN sales s ON t.title_id = s.title_id WHERE s.qty > 5\n"
            + "DELETE FROM titles WHERE title_id NOT IN (SELECT title_id FROM sales)", 0);
        // The joined UPDATE becomes a correlated subquery in SET plus an EXISTS filter that
        // repeats the join condition. Rows where no sale matches stay unchanged, and the row count
        // is saved right after.
        assertTrue(plsql.contains("UPDATE titles t SET price = (SELECT s.qty * 2 FROM sales s WHERE "
            + "t.title_id = s.title_id AND s.qty > 5) WHERE EXISTS (SELECT 1 FROM sales s WHERE "
            + "t.title_id = s.title_id AND s.qty > 5); StoO_rowcnt := SQL%ROWCOUNT;"), plsql);
        assertTrue(plsql.contains("DELETE FROM titles WHERE title_id NOT IN (SELECT title_id FROM sales);"), plsql);
    }

    @Test
    void expressionsGetTheirPlsqlForms() throws Exception
    {
        String plsql = convert("CREATE PROCEDURE p @d datetime, @s varchar(20), @n int AS\n"
            + "SELECT @s = CONVERT(varchar(10), @d, 101), @d = DATEADD(mm, 2, @d),\n"
            + "  @s = SUBSTRING(@s, 1, 2) + 'x', @n = ISNULL(@n, 0), @n = CAST(ISNULL(@n, 0) AS int),\n"
            + "  @n = CONVERT(decimal(10,2), ISNULL(@n, 0)), @n = DATEDIFF(qq, @d, GETDATE()), @s = CONVERT(varchar(8), @d, 108)", 0);
        // Style 101 becomes TO_CHAR with 'mm/dd/yyyy', padded by RPAD to the declared length of
        // 10.
        assertTrue(plsql.contains("p.s := RPAD(TO_CHAR(p.d,'mm/dd/yyyy'), 10, ' ');"), plsql);
        assertTrue(plsql.contains("p.d := ADD_MONTHS(p.d, 2);"), plsql);
        assertTrue(plsql.contains("p.s := SUBSTR(p.s, 1, 2) || 'x';"), plsql);
        assertTrue(plsql.contains("p.n := NVL(p.n, 0);"), plsql);
        assertTrue(plsql.contains("p.n := ROUND( TO_NUMBER( NVL(p.n, 0)));"), plsql);
        assertTrue(plsql.contains("p.n := ROUND( TO_NUMBER( NVL(p.n, 0)),2);"), plsql);
        // Quarters become months / 3. For example, 7 months between the dates gives 7 / 3, about
        // 2.33.
        assertTrue(plsql.contains("p.n := (MONTHS_BETWEEN(SYSDATE, p.d) / 3);"), plsql);
        assertTrue(plsql.contains("p.s := RPAD(TO_CHAR(p.d,'hh24:mi:ss'), 8, ' ');"), plsql);
    }

    @Test
    void datalengthOfALongRawColumnByItsAliasReadsTheLob() throws Exception
    {
        // Mapping the whole sample makes the column types known. DATALENGTH of t.cover, reached
        // through its alias, reads the LOB, while title uses LENGTHB.
        String plsql = ControlFlowConversionTest.text(ControlFlowConversionTest.map("datalength", "CREATE PROCEDURE "
            + "get_titles AS\nDECLARE @n int\nSELECT @n = DATALENGTH(t.cover) + DATALENGTH(t.title) FROM titles t\n", null),
            "SPR", "get_titles");

        assertTrue(plsql.contains("SELECT  DBMS_LOB.GETLENGTH(t.cover) + LENGTHB(t.title)"), plsql);
    }

    @Test
    void aUnionOfListsWithAComparisonOpensOneCursorForTheQueryBuilder() throws Exception
    {
        String plsql = convert("CREATE PROCEDURE p AS\nSELECT title, CASE WHEN price = 1 THEN 'a' END FROM titles\n"
            + "UNION SELECT title, CASE WHEN price = 2 THEN 'b' END FROM titles", 1);
        // With option 1, this UNION with CASE comparisons still gets an RC1 cursor.
        assertTrue(plsql.startsWith("CREATE OR REPLACE PROCEDURE p( RC1 IN OUT Omwb_emulation.globalPkg.RCT1) AS"), plsql);
        assertTrue(plsql.contains("OPEN RC1 FOR SELECT title, CASE WHEN price = 1 THEN 'a' END FROM titles UNION "
            + "SELECT title, CASE WHEN price = 2 THEN 'b' END FROM titles; END p;"), plsql);
    }

    @Test
    void topAndKeywordNamesConvert() throws Exception
    {
        String plsql = convert("CREATE PROCEDURE p AS\nSELECT TOP 5 name, status FROM log ORDER BY date DESC\n"
            + "SELECT TOP 10 PERCENT name FROM log WHERE level = 1", 0);
        // TOP with ORDER BY wraps the ordered query, so ROWNUM counts rows after the sort. The
        // date column becomes date_.
        assertTrue(plsql.contains("OPEN RC1 FOR SELECT name, status FROM (SELECT * FROM log ORDER BY date_ DESC) log "
            + "WHERE ROWNUM <= 5;"), plsql);
        // TOP PERCENT limits ROWNUM to the ceiling of the percentage of the filtered count. For
        // example, 25 matching rows give CEIL(250 / 100) = 3.
        assertTrue(plsql.contains("SELECT name FROM log WHERE level_ = 1 AND ROWNUM <= (SELECT CEIL(COUNT(*) * 10 / 100) "
            + "FROM log WHERE level_ = 1);"), plsql);
    }

    @Test
    void viewWithJoinConverts() throws Exception
    {
        String view = convert("CREATE VIEW titleview AS\nSELECT t.title, p.pub_name FROM titles t "
            + "LEFT JOIN publishers p ON t.pub_id = p.pub_id WHERE t.price > 10", 0);
        // The LEFT JOIN becomes an old-style join with (+) on publishers' column, and the view's
        // WHERE condition is joined to it with AND.
        assertTrue(view.equals("CREATE OR REPLACE VIEW titleview AS SELECT t.title, p.pub_name "
            + "FROM titles t, publishers p WHERE t.pub_id = p.pub_id(+) AND t.price > 10"), view);
    }
}
