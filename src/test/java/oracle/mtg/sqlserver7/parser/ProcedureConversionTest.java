package oracle.mtg.sqlserver7.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.mtg.sqlserver7.server.SQLServer7ParserIntelligence;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;
import oracle.mtg.sqlserver7.server.TestWorkbench;
import org.junit.jupiter.api.Test;

class ProcedureConversionTest
{
    @Test
    void convertsParametersDeclarationAssignmentAndReturn() throws Exception
    {
        TestWorkbench sa = new TestWorkbench("proc");
        SQLServer7ParserIntelligence intelligence = new SQLServer7ParserIntelligence(sa);
        SQLServer7SourceModelMap map = new SQLServer7SourceModelMap(sa) {
            public SQLServer7ParserIntelligence getParserIntelligence() { return intelligence; }
        };
        String text = "CREATE PROCEDURE get_total @qty int, @total varchar(20) OUTPUT\nAS\n"
            + "DECLARE @n int\nSELECT @n = @qty * 2\nRETURN @n\n\n";

        ParseReturnClass result = new SQLServer7Parser(sa).parseStoredProcedure(1, text.getBytes(),
            50, "get_total", "dbo", 7, map);

        String plsql = result.getPvt().getText();
        assertTrue(plsql.startsWith("CREATE OR REPLACE PROCEDURE get_total(\nqty \tIN INTEGER,\n"
            + "total \tIN OUT VARCHAR2)\nAS\nn \tINTEGER;"), plsql);
        assertTrue(plsql.contains("get_total.n := get_total.qty * 2;"), plsql);
        assertTrue(plsql.contains("\n\tRETURN;\nEND get_total;"), plsql);
        assertEquals(2, intelligence.getParameterInfo(50).size());
    }
}
