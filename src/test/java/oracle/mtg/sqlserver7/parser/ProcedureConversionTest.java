/*
 * Calls SQLServer7Parser.parseStoredProcedure directly, without mapping the whole model, and
 * checks the PL/SQL header, declarations and body. map() overrides getParserIntelligence, so the
 * parser records what it learns in an intelligence object the test can read afterwards. The second
 * test chooses a type mapping first, and the declared types follow it.
 */
package oracle.mtg.sqlserver7.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.mtg.migrationServer.DataTypeMap;
import oracle.mtg.sqlserver7.server.SQLServer7ParserIntelligence;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;
import oracle.mtg.sqlserver7.server.TestWorkbench;
import org.junit.jupiter.api.Test;

class ProcedureConversionTest
{
    /** The map as mapping a procedure leaves it: with its parser intelligence. */
    static SQLServer7SourceModelMap map(TestWorkbench sa, SQLServer7ParserIntelligence intelligence)
    {
        // An anonymous subclass that returns the given intelligence, so the parser and the test
        // share one object.
        return new SQLServer7SourceModelMap(sa) {
            public SQLServer7ParserIntelligence getParserIntelligence() { return intelligence; }
        };
    }

    @Test
    void convertsParametersDeclarationAssignmentAndReturn() throws Exception
    {
        TestWorkbench sa = new TestWorkbench("proc");
        SQLServer7ParserIntelligence intelligence = new SQLServer7ParserIntelligence(sa);
        String text = "CREATE PROCEDURE get_total @qty int, @total varchar(20) OUTPUT\nAS\n"
            + "DECLARE @n int\nSELECT @n = @qty * 2\nRETURN @n\n\n";

        // The same 50 is the key the parameter info is read back under below.
        ParseReturnClass result = new SQLServer7Parser(sa).parseStoredProcedure(1, text.getBytes(),
            50, "get_total", "dbo", 7, map(sa, intelligence));

        String plsql = result.getPvt().getText();
        // The OUTPUT parameter becomes IN OUT, and int becomes NUMBER(10).
        assertTrue(plsql.startsWith("CREATE OR REPLACE PROCEDURE get_total(\nqty \tIN NUMBER,\n"
            + "total \tIN OUT VARCHAR2)\nAS\nn \tNUMBER(10);"), plsql);
        assertTrue(plsql.contains("get_total.n := get_total.qty * 2;"), plsql);
        // RETURN @n loses its value, because the result is a procedure and not a function.
        assertTrue(plsql.contains("\n\tRETURN;\nEND get_total;"), plsql);
        // Both parameters, @qty and @total, are recorded for object 50.
        assertEquals(2, intelligence.getParameterInfo(50).size());
    }

    @Test
    void declaredTypesFollowTheChosenTypeMapping() throws Exception
    {
        TestWorkbench sa = new TestWorkbench("types");
        // the choice the type-mapping page stores: datetime to its second target type, TIMESTAMP
        DataTypeMap.choose("datetime", 1);
        String text = "CREATE PROCEDURE p @d datetime AS\nDECLARE @e datetime\nDECLARE @g uniqueidentifier\n"
            + "SELECT @e = @d\n\n";

        String plsql = new SQLServer7Parser(sa).parseStoredProcedure(1, text.getBytes(), 50, "p", "dbo", 7,
            map(sa, new SQLServer7ParserIntelligence(sa))).getPvt().getText();

        // datetime follows the choice and becomes TIMESTAMP. uniqueidentifier, which was not
        // chosen, becomes VARCHAR2(36).
        assertTrue(plsql.startsWith("CREATE OR REPLACE PROCEDURE p(\nd \tIN TIMESTAMP)\nAS\ne \tTIMESTAMP;\ng \tVARCHAR2(36);"), plsql);
    }
}
