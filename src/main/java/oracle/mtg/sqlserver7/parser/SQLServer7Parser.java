/*
 * Entry point that turns raw procedure, trigger or view source into a byte stream and hands it to
 * a new Sp72 parser with the caller's identifiers and source model map. Procedures and triggers
 * return the full ParseReturnClass, while views return only the converted text taken from it. The
 * service access given to the constructor is passed to every parse call. A fresh Sp72 is created
 * per call and no instance is kept afterwards. ParseException from Sp72 propagates unchanged.
 */
package oracle.mtg.sqlserver7.parser;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;

public class SQLServer7Parser
{
    /**
     * Instance variables
     */
    private ServiceAccess m_serviceAccess;
    /**
     * Logging and database services are taken from the service access once, at construction.
     */
    private LoggingImpl m_logService;
    private DatabaseAccess m_dbAccess;

    /**
     * Constructor to store service access and database access services
     */
    public SQLServer7Parser(ServiceAccess sa)
    {
        // Assigned first because the next two lines read from it.
        m_serviceAccess = sa;    
        m_logService = m_serviceAccess.getLoggingService(); 
        m_dbAccess = m_serviceAccess.getDatabaseAccess(); 
    }

    /**
     * Main Parser Function to parse Stored Procedure.
     * Can throw ParseException
     */             
    public ParseReturnClass parseStoredProcedure(int sourceDbId,
                                                 byte[] procs,
                                                 int objectId,
                                                 String objectName,
                                                 String ownerName,
                                                 int sourceObjectId,
                                                 SQLServer7SourceModelMap map)
        throws ParseException
    {
        // Wrap the procedure text in a stream for the parser.
        ByteArrayInputStream is = new ByteArrayInputStream(procs);

        // Procedure source arrives already as bytes and is parsed with object kind 1.
        ParseReturnClass prc =
            ( new Sp72()).parse(
                sourceDbId,
                m_serviceAccess,
                new DataInputStream(is),
                objectId,
                1,
                objectName,
                ownerName,
                sourceObjectId,
                map);

        return prc;
    }

    /**
     * 
     * Main Parser Function to parse view statement.
     * Can throw ParseException
     */             
    public String parseViewText(int sourceDbId,
                                String viewSql, 
                                int objectId, 
                                String objectName, 
                                String ownerName, 
                                int sourceObjectId,
                                SQLServer7SourceModelMap map)
        throws ParseException
    {
        // Wrap the view text in a stream for the parser.
        ByteArrayInputStream is = new ByteArrayInputStream(viewSql.getBytes());

        // String.getBytes() uses the platform default charset, so the bytes the parser reads
        // depend on it. The view path calls parseView with object kind 3 and unwraps the result to
        // its text.
        return ( new Sp72()).parseView(
                sourceDbId,
                m_serviceAccess,
                new DataInputStream(is),
                objectId,
                3,
                objectName,
                ownerName,
                sourceObjectId,
                map).getPvt().getText();
    }

    /**
     * 
     * Main Parser Function to parse Trigger statement.
     * Can throw ParseException
     */             
    public ParseReturnClass parseTriggerText(int sourceDbId,
                                             String triggerSql, 
                                             int objectId, 
                                             String objectName, 
                                             String ownerName, 
                                             int sourceObjectId,
                                             SQLServer7SourceModelMap map)
        throws ParseException
    {
        // Wrap the trigger text in a stream for the parser.
        ByteArrayInputStream is = new ByteArrayInputStream(triggerSql.getBytes());

        // Same flow as the procedure path, except that the text is converted with getBytes() and
        // the object kind passed is 2.
        ParseReturnClass prc = 
            ( new Sp72()).parse( 
                sourceDbId,
                m_serviceAccess,
                new DataInputStream(is), 
                objectId,
                2, 
                objectName, 
                ownerName, 
                sourceObjectId,
                map);

        return prc;
    }
}
