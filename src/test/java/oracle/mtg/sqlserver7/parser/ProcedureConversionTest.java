package oracle.mtg.sqlserver7.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.DependencyManagerImpl;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.PreferenceServiceImpl;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.ui.WorkbenchIntegration;
import oracle.mtg.sqlserver7.SQLServer7;
import oracle.mtg.sqlserver7.server.SQLServer7ParserIntelligence;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;
import org.junit.jupiter.api.Test;

class ProcedureConversionTest
{
    static class Services implements WorkbenchIntegration
    {
        DatabaseAccess db = new DatabaseAccess("jdbc:h2:mem:proc;MODE=Oracle;DB_CLOSE_DELAY=-1");
        LoggingImpl log = new LoggingImpl();
        ProjectImpl project = new ProjectImpl(db, 1, 0);
        OracleModelImpl model = new OracleModelImpl(this);
        PreferenceServiceImpl prefs = new PreferenceServiceImpl();
        DependencyManagerImpl dependencies = new DependencyManagerImpl(this);

        public DatabaseAccess getDatabaseAccess() { return db; }
        public LoggingImpl getLoggingService() { return log; }
        public ProjectImpl getProjectService() { return project; }
        public OracleModelImpl getOracleModelService() { return model; }
        public PreferenceServiceImpl getPreferenceService() { return prefs; }
        public DependencyManagerImpl getDependencyService() { return dependencies; }
    }

    @Test
    void convertsParametersDeclarationAssignmentAndReturn() throws Exception
    {
        Services sa = new Services();
        // the parse options table with its default row, as the plug-in registers them
        String[] create = new SQLServer7().getCreateStatements();
        Connection con = sa.db.getRepositoryConnection();
        Statement stmt = con.createStatement();
        stmt.execute(create[create.length - 1]);
        stmt.execute(new SQLServer7().getInsertStatements()[0]);
        sa.db.releaseRepositoryConnection(con);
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
