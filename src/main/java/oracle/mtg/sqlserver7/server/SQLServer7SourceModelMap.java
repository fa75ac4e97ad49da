/*
 * Builds the migration model of a SQL Server 7 source. It reads catalog copies held in repository
 * tables prefixed ss7_ and hands each object's details to the Oracle model service. mapSourceModel
 * drives a fixed sequence of phases: one query collects (object id, database id) pairs into a
 * shared Vector, a mapper method consumes them, and the Vector is emptied for the next phase. Each
 * mapper runs per-object catalog queries on the repository connection, counts and logs failures
 * per object, and ends with a summary line; a MigrationStopException always ends it. Views,
 * triggers and procedures are parsed with SQLServer7Parser and a parser intelligence object whose
 * lifetime follows the m_fullMap flag. Procedures go through a pick list and a stack of ids in
 * progress, so a procedure reached during another's parse can be mapped first and a cycle
 * reported.
 */
package oracle.mtg.sqlserver7.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationSourceModelMapException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationServer.StringTextReplace;
import oracle.mtg.oracleModel.server.ColumnInfo;
import oracle.mtg.oracleModel.server.CoreNamedText;
import oracle.mtg.oracleModel.server.ForeignKeyInfo;
import oracle.mtg.oracleModel.server.IndexInfo;
import oracle.mtg.oracleModel.server.KeyColumn;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.oracleModel.server.ParserIntelligence;
import oracle.mtg.oracleModel.server.PrimaryKeyInfo;
import oracle.mtg.oracleModel.server.PrivInfo;
import oracle.mtg.oracleModel.server.TypeMappings;
import oracle.mtg.sqlserver7.parser.NamedText;
import oracle.mtg.sqlserver7.parser.ParseException;
import oracle.mtg.sqlserver7.parser.ParseReturnClass;
import oracle.mtg.sqlserver7.parser.SQLServer7Parser;

/**
 * Implements ResConsts, yet every message key is still written as ResConsts.X and looked up in
 * sResBundle. Instance fields carry state across calls: project id, parser intelligence, pick
 * list, procedure stack and counters. Two runs on one instance would therefore share and mix that
 * state.
 */
public class SQLServer7SourceModelMap implements ResConsts
{
  /** Properties File **/
  private static ResourceBundle sResBundle = ResourceBundle.getBundle(
                              "oracle.mtg.sqlserver7.server.SQLServer7ServerRes");

  private final static int SQL_SERVER_ROLE_DOMAIN = 0x4000;
  /**
   * Bit tested against an index's STATUS in _mapIndices; a status with this bit set yields a
   * UNIQUE index. For example, status 18 (16 + 2) has it and status 16 does not.
   */
  private final static int  UNIQUE_INDEX = 2;

   /** Reference to the SourceService **/
  private SQLServer7ServiceImpl _sqlserver7Service;

  /** Reference to the ServiceAccess instance **/
  private ServiceAccess _serviceAccess;

  /** The Service which this class depends on **/
  private LoggingImpl _logService = null;
  /**
   * Oracle model service. It receives every insert call, hands out fresh Oracle UIDs through
   * getOracleUID and writes the summary lines through logSummary.
   */
  private OracleModelImpl _oracleModel = null;

  /** The IntakeProject's Id **/
  private int _projectId = -1;

  /**
   * Passed unchanged to insertRole and insertUserPrivileges. Its three letters are the XTYPE codes
   * this class queries for views, user tables and procedures.
   */
  private TypeMappings _typeMappings = new TypeMappings("V", "U", "P");

  /**
   * Resolves the logging, Oracle model and SQL Server 7 services once from the given
   * ServiceAccess. Every mapper below uses these fields; _sqlserver7Service is only needed by
   * _mapTables for the ODBC data source name.
   */
  public SQLServer7SourceModelMap(ServiceAccess serviceAccess)
  {
      _serviceAccess = serviceAccess;
      _logService = _serviceAccess.getLoggingService();
      _oracleModel = _serviceAccess.getOracleModelService();
      _sqlserver7Service = SQLServer7ServiceLocator.getServiceInstance(_serviceAccess);
  }

  /** Returns the Project Id **/
  public int getProjectID()
  {
      return _projectId;
  }

  /**
   * mapSourceModel creates this just before the view phase and sets it back to null after the
   * procedure phase. The public view, trigger and procedure mappers create one when it is null and
   * drop it at their end when m_fullMap is false. setNextProc and checkCyclicDependency
   * dereference it, so they only work while one of those mappers is running.
   */
  private SQLServer7ParserIntelligence _parserIntelligence = null;

  /**
   * Returns the current parser intelligence, which is null outside the parse phases described on
   * the field.
   */
  public SQLServer7ParserIntelligence getParserIntelligence()
  {
      return _parserIntelligence;
  }

  /**
   * Runs every phase in a fixed order. Tablespaces and users come first, then tables with their
   * rules, check constraints, primary keys, foreign keys and indexes, then views, triggers and
   * procedures, then roles, privileges and dependencies. SQLException and MigrationSQLException
   * become MigrationSourceModelMapException carrying the original message, and
   * MigrationStopException passes through unchanged. On each of these paths the statement is
   * closed and the repository connection released.
   */
  public final void mapSourceModel(int projectId) throws
                      MigrationBadIdException,
                      MigrationStopException,
                      MigrationSourceModelMapException
  {
      // Stored before anything else because every mapper passes _projectId on to the Oracle model.
      _projectId = projectId;
      // Reused by every phase: one query fills it, one mapper reads it, and removeAllElements
      // empties it before the next query appends to it.
      Vector ids = new Vector();
      Connection c = null;
      Statement stmt = null;
      DatabaseAccess dbAccess = null;
      dbAccess = _serviceAccess.getDatabaseAccess();

      _writeInfoLog(
          sResBundle.getString(ResConsts.SOURCE_MODEL_MAPPED));

    // Set for the whole run and cleared in the finally block. While it is true, the view and
    // trigger mappers keep _parserIntelligence alive and mapStoredProcedures runs fixTempTables at
    // its end.
    m_fullMap = true;
    String sql = "";
    try{
       CancelOperation.isSet();
       _serviceAccess.getProjectService();
       c = dbAccess.getRepositoryConnection();
       stmt = c.createStatement();

       ResultSet rs = null;

       //Retrieve databases
       sql = "SELECT DISTINCT(db_id) from ss7_sysusers";
       // DISTINCT yields each database id once, so _mapTablespaces inserts one tablespace per
       // database that has users.
       rs = stmt.executeQuery(sql);

       while(rs.next())
       {
           // Database entries carry object id 0, because _mapTablespaces only reads the database
           // id.
           ids.addElement(new ObjectInfo(0, rs.getInt(1)));
       }
       rs.close();
       _mapTablespaces(c, ids);
       ids.removeAllElements();
       rs = null;

       //Retrieve users
       sql = "SELECT a.\"UID\", a.\"DB_ID\" "
             + "FROM ss7_sysusers a "
             + "WHERE a.\"UID\" > 0 "
             + "AND a.\"UID\" < 16384";
       // The range keeps user ids from 1 to 16383. Uid 0 and every id from 16384 upward are left
       // out of the user phase.
       rs = stmt.executeQuery(sql);

       while(rs.next())
       {
           ids.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2)));
       }
       rs.close();
       _mapUsers(c, ids);
       ids.removeAllElements();
       rs = null;

       //Retrieve Tables
       sql = " SELECT a.\"ID\", a.\"DB_ID\" "
                 + " from ss7_sysobjects a"
                 + " where a.\"XTYPE\" = 'U'";
       rs = stmt.executeQuery(sql);

       while(rs.next())
       {
           ids.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2)));
       }
       rs.close();
       // _mapTables turns each XTYPE 'U' object into a table with its columns.
       _mapTables(c, ids);
       // _mapRules reads the same table list as _mapTables, so it must run before ids is cleared.
       // It walks each table's columns looking for bound rules.
       _mapRules(c, ids);
       ids.removeAllElements();
       rs = null;

       //Retrieve check constraints
       sql = "SELECT "
             + " a.\"ID\", a.\"DB_ID\" "
             + " FROM "
             + "   ss7_sysobjects a"
             +" WHERE "
             +"  a.\"XTYPE\" = 'C' ";
       // Each XTYPE 'C' object is one check constraint; _mapCheckConstraints finds its text and
       // its parent table.
       rs = stmt.executeQuery(sql);

       while(rs.next())
       {
           ids.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2)));
       }
       rs.close();
       _mapCheckConstraints(c, ids);


       ids.removeAllElements();
       rs = null;

       // Retrieve primary keys //
       sql = " SELECT "
             + "  a.\"ID\", a.\"DB_ID\" "
             + " FROM "
             + " ss7_sysobjects a, ss7_sysindexes i, ss7_sysobjects b "
             + " WHERE a.\"TYPE\" = 'K' "
             + "   and i.name = a.name "
             + "   and i.DB_ID = a.DB_ID "
             + "   and i.id = b.id "
             + "   and i.DB_ID = b.DB_ID "
             + "   and b.xtype = 'U' ";
       // A TYPE 'K' object is kept only when an index of the same name exists in the same database
       // on a user table (XTYPE 'U'). The summary printed by _mapPrimaryKeys names both primary
       // keys and unique constraints.
       rs = stmt.executeQuery(sql);

       while(rs.next())
       {
           ids.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2)));

       }
       rs.close();
       _mapPrimaryKeys(c, ids);

       ids.removeAllElements();
       rs = null;

       // Retrieve foreign keys //
       sql = " SELECT "
             + " a.\"ID\", a.\"DB_ID\" "
             + " FROM  "
             + "   ss7_sysobjects a"
             + " WHERE  "
             + "  a.\"XTYPE\" = 'F' "
						 + "";
       // Each XTYPE 'F' object is one foreign key constraint; _mapForeignKeys reads its column
       // pairs from ss7_sysreferences.
       rs = stmt.executeQuery(sql);

       while(rs.next())
       {
           ids.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2)));
       }
       rs.close();
       _mapForeignKeys(c, ids);

       ids.removeAllElements();
       rs = null;

       // Retrieve indexes: unique index AND non-unique  //
       sql = " SELECT i.\"ID\", i.\"INDID\", i.\"NAME\", "
             + "        i.\"DB_ID\", i.\"STATUS\", o.\"NAME\", l.\"NAME\", s.\"NAME\" "
             + " FROM  ss7_sysindexes i, ss7_sysobjects o, ss7_sysusers u, ss7_syslogins l, ss7_sysdatabases s "
             + " WHERE o.\"XTYPE\" = 'U' "
             + "           AND   o.\"ID\" = i.\"ID\" "
             + "        AND   o.\"DB_ID\" = i.\"DB_ID\" "
             + "        AND   i.\"KEYCNT\" > 0 "
             + "           AND   o.\"UID\" = u.\"UID\" "
             + "      AND   u.\"SUID\" = l.\"SUID\" "
             + "        AND   u.\"DB_ID\" = o.\"DB_ID\" "
             + "        AND   i.\"INDID\" >0 and i.\"INDID\" < 255 "
             + "   AND   i.\"RESERVED\" > 0 "
             + "   AND   s.\"DBID\" = i.\"DB_ID\" ";
       // Selects indexes of user tables that have at least one key column, an INDID from 1 to 254
       // and RESERVED above zero. The table name, the owner's login name and the database name
       // come along, so IndexInfo can be built without further queries.
       rs = stmt.executeQuery(sql);
       ResultSet index_rs = null ;
       // skips indexes that belong to a primary key constraint
       PreparedStatement SQLServer7Statement = c.prepareStatement(
             " SELECT * FROM ss7_sysobjects "
             + " WHERE NAME = ? "
             + " AND TYPE = 'K' AND DB_ID = ?");

       // The inner try/finally closes the prepared statement even if a lookup fails; a
       // SQLException still propagates to the outer handlers.
       try {
       while(rs.next())
       {

          String index_name = rs.getString(3);
          int db_id = rs.getInt(4);
            SQLServer7Statement.setString(1, index_name);
            SQLServer7Statement.setInt(2, db_id);
            // The same prepared statement is re-executed for each index with the index name and
            // database id bound as parameters. A match among TYPE 'K' objects means
            // _mapPrimaryKeys already covers this index.
            index_rs =SQLServer7Statement.executeQuery();
            if(!index_rs.next()){
                // The arguments are, in order: table id, INDID, index name, database id, STATUS,
                // table name, owner login name and database name.
                ids.addElement(new IndexInfo(rs.getInt(1), rs.getInt(2),
                                             rs.getString(3), rs.getInt(4),
                                             rs.getInt(5), rs.getString(6),
                                             rs.getString(7), rs.getString(8)));
            }
            index_rs.close();

       }
       } finally {
       SQLServer7Statement.close();
       }
       rs.close();
       // Unlike the earlier phases, ids now holds IndexInfo objects, and _mapIndices casts its
       // entries to that type.
       _mapIndices(c, ids);

       ids.removeAllElements();
       rs = null;

       // Created here so that views, triggers and procedures share one instance. With m_fullMap
       // true none of those mappers discards it, and it is cleared again after the procedure
       // phase.
       _parserIntelligence = new SQLServer7ParserIntelligence(_serviceAccess);
       // get views
       sql = "SELECT a.\"ID\", a.\"DB_ID\" "
             + " FROM ss7_sysobjects a "
             + " WHERE a.\"XTYPE\" = 'V' "
             + " AND a.category = 0";

       rs = stmt.executeQuery(sql);

       while(rs.next())
       {
           ids.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2)));
       }
       rs.close();
       // Only category 0 objects are taken for views, triggers and procedures. Passing rethrow as
       // false makes each of these mappers log a failed object and go on with the next one.
       mapViews(c, ids, false);

       ids.removeAllElements();
       rs = null;

       //Retrieve triggers
       sql = " SELECT "
             + " a.\"ID\", a.\"DB_ID\" "
             + " FROM "
             + "   ss7_sysobjects a"
             + " WHERE "
             + "  a.\"XTYPE\" = 'TR'"
						 + " AND a.category = 0";

       rs = stmt.executeQuery(sql);
       while(rs.next())
       {
          ids.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2)));
       }
       rs.close();
       mapTriggers(c, ids, false);

       ids.removeAllElements();
       rs = null;


       //Retrieve procedures
       sql = " SELECT "
             + "  a.\"ID\", a.\"DB_ID\" "
             + " FROM "
             + "   ss7_sysobjects a"
             + " WHERE "
             + "  a.\"XTYPE\" = 'P' "
						 + " AND a.category = 0";
       rs = stmt.executeQuery(sql);

       while(rs.next())
       {
          ids.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2)));
       }
       rs.close();
       // Procedures are the last parsed kind. Because m_fullMap is still true here,
       // mapStoredProcedures runs fixTempTables at its end and keeps the parser intelligence.
       mapStoredProcedures(c, ids, false);

       ids.removeAllElements();

       // Released once the last parse phase is over, since the remaining phases do not parse.
       _parserIntelligence = null;
       rs = null;

       // Retrieve roles
       sql = "SELECT u.\"UID\", u.db_id "
             + " FROM ss7_sysusers u "
             + "  WHERE u.issqlrole = 1" ;
       // Roles are the ss7_sysusers rows flagged issqlrole = 1, collected across all databases.
       rs = stmt.executeQuery(sql);

       while(rs.next())
       {
          ids.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2)));
       }
       rs.close();
       _mapRoles(c, ids);

       ids.removeAllElements();
       rs = null;

       // Privileges are read per user through _getUserInfo, which repeats the user query, so this
       // call takes no id list.
       _mapUserPrivileges(c);

       // add dependencies
       _addDependencies();

       // Reached only when no exception escaped any phase; the handlers below repeat this cleanup
       // on the failure paths.
       stmt.close();
       dbAccess.releaseRepositoryConnection(c);

    } catch (SQLException  e)
    {
      try
      {
          if (stmt != null)
          {
              stmt.close();
          }
      }
      catch (SQLException  i)
      {
        //TODO: Determine connection pool behavior for closing a closed connection
      }
      dbAccess.releaseRepositoryConnection(c);
      // The error message is appended to the localized failure text. String.valueOf turns a null
      // message into the text null, so concat does not fail.
      throw new MigrationSourceModelMapException(
          sResBundle.getString(ResConsts.SOURCE_MODEL_NOT_MAPPED)
          .concat(String.valueOf(e.getMessage())));
    } catch (MigrationSQLException e)
    {
      try
      {
          if (stmt != null)
          {
              stmt.close();
          }
      }
      catch (SQLException  i)
      {
        //TODO: Determine connection pool behavior for closing a closed connection
      }
      dbAccess.releaseRepositoryConnection(c);
      throw new MigrationSourceModelMapException(
          sResBundle.getString(ResConsts.SOURCE_MODEL_NOT_MAPPED)
          .concat(String.valueOf(e.getMessage())));
    } catch (MigrationStopException e)
    {
      try
      {
          if (stmt != null)
          {
              stmt.close();
          }
      }
      catch (SQLException  i)
      {
        //TODO: Determine connection pool behavior for closing a closed connection
      }
      dbAccess.releaseRepositoryConnection(c);
      // A stop request is rethrown unchanged after cleanup, so the caller can tell it apart from a
      // mapping failure.
      throw e;
    } catch (ParseException  e) {
      try
      {
          if (stmt != null)
          {
              stmt.close();
          }
      }
      catch (SQLException  i)
      {
        //TODO: Determine connection pool behavior for closing a closed connection
      }
      // A ParseException is not rethrown. After cleanup, control leaves the try, the finally
      // clears m_fullMap, and the method still writes its closing info line.
      dbAccess.releaseRepositoryConnection(c);
    } finally{
       // Cleared on every exit path, so later standalone calls to the view, trigger and procedure
       // mappers release _parserIntelligence when they finish.
       m_fullMap = false;
    }

    // Written on the normal path and after a ParseException; every other handler throws before
    // reaching it.
    _writeInfoLog(
        sResBundle.getString(ResConsts.SOURCE_MODEL_MAPPED));
  }

    /**
     * These fields copy mapStoredProcedures' arguments. mapStoredProcedure has no connection, list
     * or flag parameter of its own, so it uses the same connection, pick list and rethrow choice
     * while a parse is in progress.
     */
    Connection repConnHolder = null;
    Vector pickList=null;
    boolean rethrowHolder;

  /**
   * Maps every procedure in v_storedProc by taking the head of the list until the list is empty,
   * rather than iterating over it. A parse can lead to mapStoredProcedure, which removes entries
   * or moves them to the head. The caller's Vector is consumed: it is empty when the loop ends
   * normally. Afterwards the parser intelligence is either used to fix temp tables (full map) or
   * dropped, and procedure and package summaries are logged.
   */
  public void  mapStoredProcedures(Connection connection,
                                          Vector v_storedProc,
                                          boolean rethrow)  throws
                                     MigrationSQLException,
                                     ParseException,
                                     SQLException,
                                     MigrationBadIdException,
                                     MigrationStopException
   {
        repConnHolder = connection;
        pickList = v_storedProc;
        rethrowHolder = rethrow;

        String sql = "";
        Statement stmt = null;
        int objectId = -1;


        // Created only when absent, so during a full map the instance created by mapSourceModel
        // and used by the view and trigger phases is reused.
        if(_parserIntelligence == null) {
                  _parserIntelligence = new SQLServer7ParserIntelligence(_serviceAccess);
        }

       // Refreshed from the project service because this public method can run outside
       // mapSourceModel, where _projectId may still hold its initial -1.
       _projectId = _serviceAccess.getProjectService().getProjectId();

        _writeInfoLog(
            sResBundle.getString(
                ResConsts.MAPPING_PROCEDURES));


        // The loop ends only when pickList is empty. Entries consumed by nested mapStoredProcedure
        // calls during a parse disappear from the list, and every parse is preceded by removing
        // its entry, so each procedure is parsed at most once.
        while (!pickList.isEmpty()) {
            // Pushes the id onto procsInMemory. The matching pop happens right after the parse
            // returns normally, or in the catch of a parse, SQL or migration exception.
            ObjectInfo objInfo = getNextProcInfo();
            objectId = objInfo.getSourceObjectId();
            int databaseId =  objInfo.getSourceDatabaseId();

            int oracleUID = 0;
            ParseReturnClass prclass=null;
            String procedure = "";
            String package_name="";
            String procedure_owner="";
            String db_name = "";
            String procedureText = "";

         try  {
            // Get the text for the object //
            ResultSet rs = null;
	    CancelOperation.isSet();
            // A new statement is created for each procedure. Every exit from the try closes it,
            // and the handlers set it to null so the close is not repeated.
            stmt = repConnHolder.createStatement();
          // The first query supplies the procedure name, its owner's login name and the database
          // name; colid in column 2 is not read. Only the first row is used.
          sql = "SELECT DISTINCT a.\"NAME\", b.\"COLID\", f.\"NAME\", e.\"NAME\" "
                + " FROM "
                +  "  ss7_sysobjects a, ss7_syscomments b, ss7_sysusers c, "
                + "   ss7_sysdatabases e, ss7_syslogins f "
                + " WHERE "
                + " a.\"XTYPE\"='P' "
                + " AND a.\"ID\" = b.\"ID\" "
                + " AND a.\"UID\" = c.\"UID\" "
                + "  AND f.\"SUID\" = c.\"SUID\" "
                + " AND c.\"DB_ID\" = ".concat(String.valueOf( databaseId))
                + " AND a.\"ID\" = ".concat(String.valueOf(objectId))
                + " AND a.\"DB_ID\" = ".concat(String.valueOf(databaseId)) ;
           sql += " AND b.\"ID\" = ".concat(String.valueOf(objectId)) +
           " AND b.\"DB_ID\" = ".concat(String.valueOf(databaseId)) +
            " AND e.\"DBID\" =  ".concat(String.valueOf(databaseId)) +
            " ORDER BY b.\"COLID\""  ;

           rs = stmt.executeQuery(sql) ;

           // If the query returns no row, the name, owner and database name stay empty strings and
           // the procedure is still parsed.
           if(rs.next()){
              procedure = rs.getString(1);
              procedure_owner = rs.getString(3);
              db_name = rs.getString(4);
          }
          // Executing on stmt again closes the first result set. The procedure text is spread over
          // ss7_syscomments rows and is rebuilt by concatenating them in colid order.
          sql= " SELECT text, colid  FROM   ss7_syscomments " +
   		" WHERE id = ".concat(String.valueOf(objectId)) +
   		" AND db_id = ".concat(String.valueOf(databaseId))+
   		" ORDER BY colid "  ;
	   rs = stmt.executeQuery(sql);
           while(rs.next())
           {
                        procedureText += rs.getString(1);

           }
           procedureText += "\n\n";
           // have text, get the UID to use for parsing
            oracleUID = _oracleModel.getOracleUID();

           // This must happen before the parse. A nested mapStoredProcedure for this same
           // procedure then finds it missing from pickList and returns -1, and
           // checkCyclicDependency finds its id on procsInMemory.
           finishedProcedure(); //remove from pickList for now
           // The text is passed as bytes in the platform default charset. oracleUID is obtained
           // before the parse, so a failed parse can delete the dependencies recorded under it.
           prclass = new SQLServer7Parser(_serviceAccess).parseStoredProcedure( databaseId, procedureText.getBytes(), oracleUID,
                    procedure,procedure_owner,objectId,this);
           // Pops this procedure's id off the in-memory stack; on a parse exception the catch pops it.
           procsInMemory.removeElementAt(procsInMemory.size()-1);

              String pkg=null, pvt=null,j_text=null;
              CoreNamedText src_text=null;
              // A null package part leaves pkg and j_text null for insertStoredProcedure.
              src_text = prclass.getPkg();

              if(src_text!=null) {
                pkg = src_text.getName();
               j_text = src_text.getText();
              }

              src_text=prclass.getPvt();
              pvt = src_text.getText();
              package_name = src_text.getName();
              Vector ddl = prclass.getDdl();

              _writeInfoLog(
                sResBundle.getString(
                    ResConsts.PARSE_PROCEDURE_SUCCESS)
                .concat(String.valueOf(db_name))
                .concat(String.valueOf(".")) .concat(String.valueOf(procedure_owner)) .concat(String.valueOf(".")) .concat(String.valueOf(procedure)));
              // Reached only after a successful parse; the procedure is stored with both the
              // private text and the package parts plus any DDL from the parser.
              _oracleModel.insertStoredProcedure(oracleUID, objectId,
                                 procedure, databaseId,
                                 db_name, procedure_owner,
                                 _projectId, pvt,
                                 pkg, j_text, ddl);
              // proceduresMapped is a field, so procedures mapped by nested mapStoredProcedure
              // calls add to the same count.
              proceduresMapped++;
            rs.close();
            stmt.close();
            stmt = null;


           } catch(SQLException e)
            {
                // The SQL, migration and parse handlers each count one failure and continue with
                // the next queued procedure unless rethrow is set. A failure before the entry left
                // the pick list or the in-memory stack removes it here, so the loop does not take
                // it again.
                proceduresNotMapped++;
                pickList.removeElement(objInfo);
                // removeElement compares by Integer equality and removes the first occurrence of
                // this id, whether or not it was pushed yet.
                procsInMemory.removeElement(new Integer(objectId));
                try
                {
                    if (stmt != null)
                    {
                          stmt.close();
                          stmt = null;
                    }
                }
                catch (SQLException i)
                {
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                _writeDebugLog(
                          "EXCEPTION : SQLServer7SourceModelMap.mapStoredProcedures(): "
                        .concat(String.valueOf(e.getMessage())));
                if (rethrow)
                {
                    throw e;
                }
             }
             catch(ParseException e)
             {
                // The parse started after finishedProcedure, so pickList no longer holds this
                // entry and only the stack top is dropped. That top is this procedure's id only if
                // every deeper call popped its own entry first.
                procsInMemory.removeElementAt(procsInMemory.size()-1);
                try
                {
                    if (stmt != null)
                    {
                          stmt.close();
                          stmt = null;
                    }
                }
                catch (SQLException i)
                {
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                // Logged through writeInfoLog with its own numeric arguments rather than through
                // _writeErrorLog. The message names the procedure as database.owner.name followed
                // by the parser's message.
                _logService.writeInfoLog(
                    sResBundle.getString(
                        ResConsts.PARSE_PROCEDURE_FAILURE)
                    .concat(String.valueOf(db_name))
                    .concat(String.valueOf(".")) .concat(String.valueOf(procedure_owner)) .concat(String.valueOf(".")) .concat(String.valueOf(procedure))
                    .concat(String.valueOf("; ")) .concat(String.valueOf(e.getMessage())),
                                               1, 1, 0,
                                               Logging.SCHEMA_OBJ_NONE, 0);
                 proceduresNotMapped++;
                 //dependency for failed procedure must be deleted
                 try{
                    // A failure to delete the dependencies is ignored, so the loop still moves on
                    // to the next procedure.
                    _serviceAccess.getDependencyService().
                    deleteDependenciesOf(oracleUID);
                 } catch (MigrationSQLException ex){ }
                 if (rethrow)
                 {
                       throw e;
                 }
             }
             catch(MigrationSQLException e)
             {
                 proceduresNotMapped++;
                 pickList.removeElement(objInfo);
                 procsInMemory.removeElement(new Integer(objectId));
                  try
                  {
                      if (stmt != null)
                      {
                          stmt.close();
                          stmt = null;
                      }
                  }
                  catch (SQLException i)
                  {
                    //TODO: Determine connection pool behavior for closing a closed connection
                  }
                  _writeErrorLog(
                        "EXCEPTION : SQLServer7SourceModelMap.mapStoredProcedures(): "
                        .concat(String.valueOf(db_name))
                        .concat(String.valueOf(".")) .concat(String.valueOf(procedure_owner)).concat(String.valueOf(".")) .concat(String.valueOf(procedure))
                        .concat(String.valueOf("; ")) .concat(String.valueOf(e.toString())));
                 if (rethrow)
                 {
                     throw e;
                 }
             }
             catch (MigrationStopException e)
             {
                try
                {
                    if (stmt != null)
                    {
                        stmt.close();
                        stmt = null;
                    }
                }
                catch (SQLException i)
                {
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                // A stop request always ends the loop and the method, whatever rethrow says.
                throw e;
             }
        }

        //fix temp tables that were loosely cached
        if(m_fullMap){
            // fixTempTables runs once per full map, after every procedure has been parsed against
            // the shared parser intelligence.
            _writeInfoLog("Resolving Loose Dependencies");
            ((ParserIntelligence)_parserIntelligence).fixTempTables();
            _writeInfoLog("Successfully Resolved Loose Dependencies");
        } else {
            // Outside a full map the instance is dropped, so the next standalone call starts with
            // a fresh one.
            _parserIntelligence = null;
        }
        //mapped procedures result:
        _writeInfoLog(sResBundle.getString(ResConsts.PROCEDURES_MAPPED));
        // The procedure counts are fields that nothing in this class resets, so they include every
        // earlier call on this instance.
        _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_PROCEDURES_MAPPED),
                                proceduresMapped,
                                sResBundle.getString(ResConsts.NO_PROCEDURES_NOT_MAPPED),
                                proceduresNotMapped,
                                sResBundle.getString(ResConsts.PROCEDURES));
        // Package counts come from the Oracle model, not from this class.
        _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_PACKAGES_MAPPED),
                        _oracleModel.getPackagesMapped(),
                        sResBundle.getString(ResConsts.NO_PACKAGES_NOT_MAPPED),
                        _oracleModel.getPackagesNotMapped(),
                        sResBundle.getString(ResConsts.PACKAGES));

   }
   /** This method migrates one stored procedure given its name, owner and database Id**/
      public int mapStoredProcedure(String mappedName,String owner, int databaseId) throws
                                      MigrationSQLException,
                                      ParseException,
                                      SQLException,
                                      MigrationBadIdException,
                                      MigrationStopException
       {

               // Runs inside a parse started by mapStoredProcedures and depends on the
               // repConnHolder, pickList and rethrowHolder fields that call set. Returns the
               // Oracle UID given to the named procedure, or -1 when setNextProc cannot find it in
               // pickList. After a handled failure it returns whatever oracleUID holds at that
               // point.
               int objectId;
               // setNextProc moves the target to the head of pickList so that getNextProcInfo
               // below picks it; false means nothing was moved.
               if(!setNextProc(mappedName, owner, databaseId)){
                     //busy parsing this proc give up
                     this.checkCyclicDependency(mappedName,owner,databaseId);
                     // -1 covers an unknown name as well as a procedure already mapped or still
                     // being parsed. checkCyclicDependency only reports when the id is on
                     // procsInMemory.
                     return -1;
               }
               String sql = "";
               Statement stmt = null;
               int oracleUID = 0;
               // Always true here, since setNextProc has just put the entry at index 0.
               if(!pickList.isEmpty()){
                 // Pushes this procedure on procsInMemory above the procedure whose parse led
                 // here. The stack then lists the chain of nested parses, for example [A, B] while
                 // B is parsed from within A.
                 ObjectInfo objInfo = getNextProcInfo();
                 objectId = objInfo.getSourceObjectId();
                 // Equal to databaseId, because setNextProc only moved an entry whose database id
                 // matched it.
                 int databaseId2 =  objInfo.getSourceDatabaseId();
                 ParseReturnClass prclass=null;
                 String procedure = "";
                 String package_name="";
                 String procedure_owner="";
                 String db_name = "";
                 String procedureText = "";

                try  {
                   // Get the text for the object //
                   ResultSet rs = null;
		   CancelOperation.isSet();
                   stmt = repConnHolder.createStatement();
                 sql = "SELECT DISTINCT a.\"NAME\", b.\"COLID\", f.\"NAME\", e.\"NAME\" "
                       + " FROM "
                       +  "  ss7_sysobjects a, ss7_syscomments b, ss7_sysusers c, "
                       + "   ss7_sysdatabases e, ss7_syslogins f "
                       + " WHERE "
                       + " a.\"XTYPE\"='P' "
                       + " AND a.\"ID\" = b.\"ID\" "
                       + " AND a.\"UID\" = c.\"UID\" "
                       + "  AND f.\"SUID\" = c.\"SUID\" "
                       + " AND c.\"DB_ID\" = ".concat(String.valueOf( databaseId2))
                       + " AND a.\"ID\" = ".concat(String.valueOf(objectId))
                       + " AND a.\"DB_ID\" = ".concat(String.valueOf(databaseId2)) ;
                  sql += " AND b.\"ID\" = ".concat(String.valueOf(objectId)) +
                  " AND b.\"DB_ID\" = ".concat(String.valueOf(databaseId2)) +
                   " AND e.\"DBID\" =  ".concat(String.valueOf(databaseId2)) +
                   " ORDER BY b.\"COLID\""  ;

                  rs = stmt.executeQuery(sql);

                  if(rs.next()){
                     procedure = rs.getString(1);
                     procedure_owner = rs.getString(3);
                     db_name = rs.getString(4);
                 }
                 sql= " SELECT text, colid  FROM   ss7_syscomments " +
                           " WHERE id = ".concat(String.valueOf(objectId)) +
                           " AND db_id = ".concat(String.valueOf(databaseId2))+
                           " ORDER BY colid "  ;
                          rs = stmt.executeQuery(sql);
                  while(rs.next())
                  {
                               procedureText += rs.getString(1);

                  }
                  procedureText += "\n\n";
                 // have text, get the UID to use for parsing
                  oracleUID = _oracleModel.getOracleUID();
                  // Same order as in mapStoredProcedures: the entry leaves pickList before
                  // parsing, so a reference back to it is caught as a cycle.
                  finishedProcedure();
                  // If this parse reaches mapStoredProcedure again, that call works one level
                  // deeper on procsInMemory and pops its own entry on its normal and parse-failure
                  // paths.
                  prclass = new SQLServer7Parser(_serviceAccess).parseStoredProcedure( databaseId2, procedureText.getBytes(), oracleUID,
                           procedure,procedure_owner,objectId,this);
                  // Pops the top entry, which is this procedure's id once deeper calls have
                  // removed theirs.
                  procsInMemory.removeElementAt(procsInMemory.size()-1);

                 String pkg=null, pvt=null,j_text=null;
                 CoreNamedText src_text=null;
                 src_text = prclass.getPkg();
                 if(src_text!=null) {
                    pkg = src_text.getName();
                    j_text = src_text.getText();
                 }
                 src_text=prclass.getPvt();
                 pvt = src_text.getText();
                 package_name = src_text.getName();
                 Vector ddl = prclass.getDdl();

                 _writeInfoLog(
                     sResBundle.getString(
                         ResConsts.PARSE_PROCEDURE_SUCCESS)
                     .concat(String.valueOf(db_name))
                     .concat(String.valueOf(".")) .concat(String.valueOf(procedure_owner)) .concat(String.valueOf(".")) .concat(String.valueOf(procedure)));
                 _oracleModel.insertStoredProcedure(oracleUID, objectId,
                                    procedure, databaseId2,
                                    db_name, procedure_owner,
                                    _projectId, pvt,
                                    pkg, j_text, ddl);
                 proceduresMapped++;
                rs.close();
                stmt.close();
                stmt = null;
                // Success returns the UID at once; the handlers below fall through to the final
                // return instead.
                return oracleUID;

                 } catch(SQLException e)
                  {
                      proceduresNotMapped++;
                      pickList.removeElement(objInfo);
                      procsInMemory.removeElement(new Integer(objectId));
                      try
                      {
                          if (stmt != null)
                          {
                                stmt.close();
                                stmt = null;
                          }
                      }
                      catch (SQLException i)
                      {
                        //TODO: Determine connection pool behavior for closing a closed connection
                      }
                      _writeDebugLog(
                                "EXCEPTION : SQLServer7SourceModelMap.mapStoredProcedures(): "
                              .concat(String.valueOf(e.getMessage())));
                      // Uses the rethrow choice of the outer mapStoredProcedures call, kept in
                      // rethrowHolder.
                      if (rethrowHolder)
                      {
                          throw e;
                      }
                   }
                   catch(ParseException e)
                   {
                      procsInMemory.removeElementAt(procsInMemory.size()-1);
                      try
                      {
                          if (stmt != null)
                          {
                                stmt.close();
                                stmt = null;
                          }
                      }
                      catch (SQLException i)
                      {
                        //TODO: Determine connection pool behavior for closing a closed connection
                      }
                      _logService.writeInfoLog(
                          sResBundle.getString(
                              ResConsts.PARSE_PROCEDURE_FAILURE)
                          .concat(String.valueOf(db_name))
                          .concat(String.valueOf(".")) .concat(String.valueOf(procedure_owner)) .concat(String.valueOf(".")) .concat(String.valueOf(procedure))
                          .concat(String.valueOf("; ")) .concat(String.valueOf(e.getMessage())),
                                                     1, 1, 0,
                                                     Logging.SCHEMA_OBJ_NONE, 0);
                       proceduresNotMapped++;
                       //dependency for failed procedure must be deleted
                       try{
                          _serviceAccess.getDependencyService().
                          deleteDependenciesOf(oracleUID);
                       } catch (MigrationSQLException ex){ }
                       if (rethrowHolder)
                       {
                             throw e;
                       }
                   }
                   catch(MigrationSQLException e)
                   {
                       proceduresNotMapped++;
                       pickList.removeElement(objInfo);
                       procsInMemory.removeElement(new Integer(objectId));
                        try
                        {
                            if (stmt != null)
                            {
                                stmt.close();
                                stmt = null;
                            }
                        }
                        catch (SQLException i)
                        {
                          //TODO: Determine connection pool behavior for closing a closed connection
                        }
                        _writeErrorLog(
                              "EXCEPTION : SQLServer7SourceModelMap.mapStoredProcedures(): "
                              .concat(String.valueOf(db_name))
                              .concat(String.valueOf(".")) .concat(String.valueOf(procedure_owner)).concat(String.valueOf(".")) .concat(String.valueOf(procedure))
                              .concat(String.valueOf("; ")) .concat(String.valueOf(e.toString())));
                       if (rethrowHolder)
                       {
                           throw e;
                       }
                   }
                   catch (MigrationStopException e)
                   {
                      try
                      {
                          if (stmt != null)
                          {
                              stmt.close();
                              stmt = null;
                          }
                      }
                      catch (SQLException i)
                      {
                        //TODO: Determine connection pool behavior for closing a closed connection
                      }
                      throw e;
                   }


              }
              // Reached after a handled failure. The value is 0 if the failure came before
              // getOracleUID, otherwise the UID assigned to the failed procedure.
              return oracleUID;
         }

   /**
    * Looks up the source id of the named procedure through the parser intelligence. If that id is
    * on procsInMemory, it logs a warning and prints every stacked id to standard output as a name.
    * For a stack [A, B] where B refers back to A, the printed line is A:B: with the procedure
    * names. It only reports; the caller still returns -1.
    */
   public void checkCyclicDependency(String objectName, String owner,
                                  int databaseId)
   {
      // The owner name is turned into an owner id first, because getSourceID needs that id
      // together with the type 'P' and the database id.
      int parent_owner=_parserIntelligence.getSourceOwnerID(databaseId, owner);
      int parent_id = _parserIntelligence.getSourceID("P", databaseId, parent_owner, objectName);
       //if id is already on the stack then a cyclic dependency exists
        if(procsInMemory.contains(new Integer(parent_id))){
             _writeWarningLog(
                 "Cyclic Dependency between procedures, see errorlog");
            System.out.println("WARNING : Cyclic dependency within the following procedures:");
            //print procs in memory
            for(int i=0; i<procsInMemory.size(); i++){
                // Stack entries are Integers holding source object ids, and getSourceName turns
                // each one back into a name, bottom of the stack first.
                String name = _parserIntelligence.getSourceName(
                    ((Integer)procsInMemory.elementAt(i)).intValue());
                System.out.print(String.valueOf(name).concat(String.valueOf(":")));
            }
            System.out.println("");
         }
   }



    /**
     * Returns the head of pickList without removing it and pushes its object id on procsInMemory.
     * Callers check that pickList is non-empty first, since Vector.firstElement throws
     * NoSuchElementException on an empty vector. finishedProcedure later removes the same head
     * entry.
     */
    public ObjectInfo getNextProcInfo() {
        //record the proc at the top of pickList in procsInMemory
        //and return its ObjectInfo
        ObjectInfo objInfo =(ObjectInfo) pickList.firstElement();
         // Ids are boxed as Integer so that contains and removeElement in the other methods match
         // them by value.
         procsInMemory.addElement(new Integer(objInfo.getSourceObjectId()));
        return objInfo;
    }

    /**
        Removes the proc at the top of the pickList vector.
    */
    public void finishedProcedure(){
        // Removes index 0, which is the entry getNextProcInfo returned as long as nothing
        // reordered pickList in between. Both callers run only queries between the two calls.
        pickList.removeElementAt(0);
    }

    // rearanges the pickList to bring given proc to top of stack
    public boolean setNextProc(String objectName, String owner, int databaseId){
         int parent_id;
         ObjectInfo objInfo;
         int j=0;
         // Resolves the name to a source id; a result of -1 ends the search at once with false.
         int parent_owner=_parserIntelligence.getSourceOwnerID(databaseId, owner);
         parent_id = _parserIntelligence.getSourceID("P", databaseId, parent_owner, objectName);
         if(parent_id==-1)
             return false; //cant find proc
         boolean found=false;

           // Scans the whole list and moves an entry with the same database id and object id to
           // index 0, returning true. With no match the list is left as it is and false is
           // returned, as for a procedure already parsed or in progress.
           for (Enumeration e = pickList.elements() ; e.hasMoreElements() ;) {
               objInfo = (ObjectInfo)e.nextElement();
               if(objInfo.getSourceDatabaseId()==databaseId && objInfo.getSourceObjectId()==parent_id){
                  pickList.removeElementAt(j);
                  pickList.insertElementAt(objInfo,0);
                  found=true;
               }
               j++;
           }
        return found;
    }

   /** This method migrates Triggers into the metadata repository.
     **/
   public void mapTriggers(Connection connection,
                                          Vector pickList,
                                          boolean rethrow) throws
                                     MigrationSQLException,
                                     ParseException,
                                     SQLException,
                                     MigrationBadIdException,
                                     MigrationStopException
   {

        // Parses and maps each trigger of pickList in list order. Unlike procedures, triggers are
        // not taken from a queue and the list is left unchanged. mapped and notMapped are locals,
        // so each call reports only its own triggers.
        Statement stmt = null;
        int objectId = -1;
        int mapped = 0;
        int notMapped = 0;
        String dbName = null;
        ObjectInfo objInfo;
        // Reuses the shared instance during a full map; a standalone call creates one here and
        // drops it at the end.
        if(_parserIntelligence == null) {
                  _parserIntelligence = new SQLServer7ParserIntelligence(_serviceAccess);
        }

       // Refreshed because this public method can run outside mapSourceModel, where _projectId may
       // still hold -1.
       _projectId = _serviceAccess.getProjectService().getProjectId();

        _writeInfoLog(
            sResBundle.getString(
                ResConsts.MAPPING_TRIGGERS));


        String sql = "";

        for (Iterator iter = pickList.iterator() ; iter.hasNext() ;)
        {
         objInfo = (ObjectInfo) iter.next();
         objectId = objInfo.getSourceObjectId();
         int databaseId =  objInfo.getSourceDatabaseId();

            // Now get the text for the object //
            int oracleUID = 0;
            ParseReturnClass prclass=null;
            String trigger_owner = null;
            String trigger_name = "";
            String triggerText = "";

         try  {

            ResultSet rs = null;
	    CancelOperation.isSet();
            stmt = connection.createStatement();
          // The first row supplies the trigger name, owner login name and database name; colid in
          // column 2 is not read.
          sql = "SELECT DISTINCT a.\"NAME\", b.\"COLID\", f.\"NAME\", e.\"NAME\" "
                + "  FROM "
                +  "  ss7_sysobjects a, ss7_syscomments b, ss7_sysusers c, "
                + " ss7_sysdatabases e, ss7_syslogins f"
                + " WHERE a.\"TYPE\"='TR' "
                + " AND a.\"ID\" = b.\"ID\" "
                + " AND a.\"UID\" = c.\"UID\" "
                + " AND f.\"SUID\" = c.\"SUID\" "
                + " AND c.\"DB_ID\" = ".concat(String.valueOf( databaseId))

                + " AND a.\"ID\" = ".concat(String.valueOf(objectId))
                + " AND a.\"DB_ID\" = ".concat(String.valueOf(databaseId)) ;
           sql += " AND b.\"ID\" = ".concat(String.valueOf(objectId)) +
           " AND b.\"DB_ID\" = ".concat(String.valueOf(databaseId)) +
            " AND e.\"DBID\" =  ".concat(String.valueOf(databaseId)) +
            " ORDER BY b.\"COLID\""  ;

           rs = stmt.executeQuery(sql);

          // dbName is declared outside the loop. When this query finds no row, dbName keeps the
          // previous trigger's database name while the name stays empty and the owner null.
          if(rs.next()){
              trigger_name = rs.getString(1);
              trigger_owner = rs.getString(3);
              dbName = rs.getString(4);
          }
          triggerText ="";

          sql= " SELECT TEXT, COLID  FROM ss7_syscomments " +
           " WHERE ID = ".concat(String.valueOf(objectId)) +
           " AND DB_ID = ".concat(String.valueOf(databaseId))+
           " ORDER BY COLID "  ;
          rs = stmt.executeQuery(sql);
          while(rs.next())
          {
               triggerText += rs.getString(1);
          }
         triggerText += "\n\n";
         // have text, get the UID to use for parsing
          oracleUID = _oracleModel.getOracleUID();

          // parseTriggerText takes the text as a String, unlike the procedure parser, and receives
          // oracleUID and this instance as procedures do.
          prclass = new SQLServer7Parser(_serviceAccess).parseTriggerText(databaseId, triggerText, oracleUID,
                   trigger_name, trigger_owner,objectId,this);
          Vector ddlV=null;
         // The private part's text becomes the PL/SQL source passed to insertTrigger.
         String plsqlSource=((CoreNamedText)prclass.getPvt()).getText();
         //when parsing is finished, add new objects to the model.
         Vector ddl_objs = prclass.getDdl();

         // DDL from the parser is turned into a Vector of plain strings; when the parser gives no
         // DDL, ddlV stays null and insertTrigger receives null.
         if(ddl_objs != null ) {
            ddlV = new Vector();
            for(Enumeration en = ddl_objs.elements(); en.hasMoreElements(); ) {
               NamedText nt = (NamedText) en.nextElement();
               String ddl = nt.getText();
               ddlV.addElement(ddl);
            }
         }
         _writeInfoLog(
             sResBundle.getString(
                 ResConsts.PARSE_TRIGGER_SUCCESS)
             .concat(String.valueOf(dbName))
             .concat(String.valueOf(".")) .concat(String.valueOf(trigger_owner)).concat(String.valueOf(".")).concat(String.valueOf(trigger_name)));
         _oracleModel.insertTrigger(oracleUID,objectId,
                            trigger_name, dbName,
                            trigger_owner, databaseId,
                            _projectId, plsqlSource, ddlV);
         mapped++;
        rs.close();
        stmt.close();
        stmt = null;


         } catch(ParseException e)
              {
                //Close the cursor.
                try{
                	if (stmt != null)
                	{
                          stmt.close();
                          stmt = null;
                      	}
                }catch(SQLException i){
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                _writeErrorLog(
                    sResBundle.getString(
                        ResConsts.PARSE_TRIGGER_FAILURE)
                    .concat(String.valueOf(dbName))
                    .concat(String.valueOf(".")) .concat(String.valueOf(trigger_owner)) .concat(String.valueOf(".")) .concat(String.valueOf(trigger_name))
                    .concat(String.valueOf("; ")) .concat(String.valueOf(e.getMessage())));


				notMapped++;
         //dependency for failed trigger must be deleted
         try{
            _serviceAccess.getDependencyService().
            deleteDependenciesOf(oracleUID);
         } catch (MigrationSQLException ex){ }
            if (rethrow)
            {
                // With rethrow true, the first parse failure ends the loop after its dependencies
                // were deleted; mapSourceModel passes false.
                throw e;
            }
            }
            catch(SQLException e)
             {
               notMapped++;

                try{
                	if (stmt != null)
                	{
                          stmt.close();
                          stmt = null;
                    }
                }catch(SQLException i){
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                _writeDebugLog(
                          "EXCEPTION : SQLServer7SourceModelMap.mapTriggers(): "
                        .concat(String.valueOf(e.getMessage())));
                if (rethrow)
                {
                    throw e;
                }
            }
           catch(MigrationSQLException e)
            {
				notMapped++;
                //Close the cursor.
                try{
                	if (stmt != null)
                	{
                          stmt.close();
                          stmt = null;
                    }
                }catch(SQLException i){
                  //TODO: Determine connection pool behavior for closing a closed connection
                }

                _writeErrorLog(
                      "EXCEPTION : SQLServer7SourceModelMap.mapTriggers(): "
                      .concat(String.valueOf(dbName))
                      .concat(String.valueOf(".")) .concat(String.valueOf(trigger_owner)).concat(String.valueOf(".")) .concat(String.valueOf(trigger_name))
                      .concat(String.valueOf("; ")) .concat(String.valueOf(e.getMessage())));
                if (rethrow)
                {
                    throw e;
                }
            }
            catch (MigrationStopException e)
            {
                try{
                	if (stmt != null)
                	{
                          stmt.close();
                          stmt = null;
                    }
                }catch(SQLException i){
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                throw e;
            }
        }
        // Outside a full map the parser intelligence is dropped here, so the next standalone call
        // creates a fresh one.
        if(!m_fullMap)
            _parserIntelligence = null;

      //mapped trigger result:
      _writeInfoLog(sResBundle.getString(ResConsts.TRIGGERS_MAPPED));
      _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_TRIGGERS_MAPPED),
                              mapped,
                              sResBundle.getString(ResConsts.NO_TRIGGERS_NOT_MAPPED),
                              notMapped,
                              sResBundle.getString(ResConsts.TRIGGERS));
   }

  /** This method migrates Views into the metadata repository.
    **/
  public void mapViews(Connection connection,
                                          Vector pickList,
                                          boolean rethrow) throws
                                     MigrationSQLException,
                                     ParseException,
                                     SQLException,
                                     MigrationBadIdException,
                                     MigrationStopException
   {

       // Parses each view's text into a PL/SQL string with parseViewText and hands it to
       // insertView. The per-view flow, error handling and local counts follow mapTriggers.
       Statement stmt = null;
       int objectId = -1;
       ObjectInfo objInfo;
       String dbName = null;
       int  mappedViews = 0,
            notMappedViews = 0;

       if(_parserIntelligence == null) {
                 _parserIntelligence = new SQLServer7ParserIntelligence(_serviceAccess);
       }

       _projectId = _serviceAccess.getProjectService().getProjectId();

       _writeInfoLog(
           sResBundle.getString(
               ResConsts.MAPPING_VIEWS));

       String sql = "";

       for (Enumeration en = pickList.elements() ; en.hasMoreElements() ;)
       {
        objInfo = (ObjectInfo) en.nextElement();
        objectId = objInfo.getSourceObjectId();
        int databaseId =  objInfo.getSourceDatabaseId();

           // Now get the text for the object //
           int oracleUID = 0;
           String viewText = "";
           String view_name = "";
           String view_owner = null;
        try  {
            ResultSet rs = null;
	    CancelOperation.isSet();
            stmt = connection.createStatement();
          sql = "SELECT DISTINCT a.\"NAME\", b.\"COLID\", f.\"NAME\", e.\"NAME\" "
                + " FROM "
                +  "  ss7_sysobjects a, ss7_syscomments b, ss7_sysusers c, "
                + "   ss7_sysdatabases e, ss7_syslogins f "
                + " WHERE "
                + " a.\"XTYPE\"='V' "
                + " AND a.\"ID\" = b.\"ID\" "
                + " AND a.\"UID\" = c.\"UID\" "
                + "  AND f.\"SUID\" = c.\"SUID\" "
                + " AND c.\"DB_ID\" = ".concat(String.valueOf( databaseId))
                + " AND a.\"ID\" = ".concat(String.valueOf(objectId))
                + " AND a.\"DB_ID\" = ".concat(String.valueOf(databaseId)) ;
           sql += " AND b.\"ID\" = ".concat(String.valueOf(objectId)) +
           " AND b.\"DB_ID\" = ".concat(String.valueOf(databaseId)) +
            " AND e.\"DBID\" =  ".concat(String.valueOf(databaseId)) +
            " ORDER by b.\"COLID\""  ;

           rs = stmt.executeQuery(sql);

          if(rs.next()){
              view_name = rs.getString(1);
              view_owner = rs.getString(3);
              dbName = rs.getString(4);
          }
          viewText = "";
          sql= " SELECT TEXT, COLID  FROM ss7_syscomments " +
           " WHERE ID = ".concat(String.valueOf(objectId)) +
           " AND DB_ID = ".concat(String.valueOf(databaseId))+
           " ORDER BY COLID "  ;
          rs = stmt.executeQuery(sql);
          while(rs.next())
          {
               viewText += rs.getString(1);
          }
         viewText += "\n\n";
         // have text, get the UID to use for parsing
          oracleUID = _oracleModel.getOracleUID();

         // parseViewText returns the converted text directly rather than a ParseReturnClass, so no
         // DDL is collected for views.
         String plsqlStr = new SQLServer7Parser(_serviceAccess).parseViewText(databaseId, viewText, oracleUID,
                  view_name, view_owner,objectId,this);

         // dbName is declared outside the loop. If the first query found no row, insertView
         // receives an empty name, a null owner and the previous view's database name.
         _oracleModel.insertView(oracleUID,objectId,
                              view_name, dbName,
                              view_owner, databaseId,
                              _projectId, plsqlStr);
          mappedViews++;
         rs.close();
         stmt.close();
         stmt = null;

        } catch(ParseException e)
             {
               //Close the cursor.
               try{
                   if (stmt != null)
                   {
                       stmt.close();
                       stmt = null;
                   }
               }catch(SQLException i){
                 //TODO: Determine connection pool behavior for closing a closed connection
               }
               _writeErrorLog(
                   sResBundle.getString(
                       ResConsts.PARSE_VIEW_FAILURE)
                   .concat(String.valueOf(dbName))
                   .concat(String.valueOf(".")) .concat(String.valueOf(view_owner)) .concat(String.valueOf(".")) .concat(String.valueOf(view_name))
                   .concat(String.valueOf("; ")) .concat(String.valueOf(e.getMessage())));

                 notMappedViews++;
        //dependency for failed view must be deleted
        try{
           _serviceAccess.getDependencyService().
           deleteDependenciesOf(oracleUID);
        } catch (MigrationSQLException ex){ }

               // With rethrow true, the first failure ends the loop; mapSourceModel passes false.
               if (rethrow)
               {
                   throw e;
               }
           }
           catch(SQLException e)
            {
              notMappedViews++;
              //Close the cursor.
              try{
                	if (stmt != null)
                	{
                        stmt.close();
                        stmt = null;
                    }
              }catch(SQLException i){
                //TODO: Determine connection pool behavior for closing a closed connection
              }
               _writeDebugLog(
                         "EXCEPTION : SQLServer7SourceModelMap.mapViews(): "
                       .concat(String.valueOf(e.getMessage())));
               if (rethrow)
               {
                   throw e;
               }
            }
           catch(MigrationSQLException e)
           {
               notMappedViews++;
               //Close the cursor.
               try{
                 	if (stmt != null)
                	{
                        stmt.close();
                        stmt = null;
                    }
               }catch(SQLException i){
                 //TODO: Determine connection pool behavior for closing a closed connection
               }

               _writeErrorLog(
                     "EXCEPTION : SQLServer7SourceModelMap.mapViews(): "
                     .concat(String.valueOf(dbName))
                     .concat(String.valueOf(".")) .concat(String.valueOf(view_owner)).concat(String.valueOf(".")) .concat(String.valueOf(view_name))
                     .concat(String.valueOf("; ")) .concat(String.valueOf(e.toString())));
               if (rethrow)
               {
                   throw e;
               }
            }
            catch (MigrationStopException e)
            {
                try{
                	if (stmt != null)
                	{
                        stmt.close();
                        stmt = null;
                    }
                }catch(SQLException i){
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                throw e;
            }

         }
        // Outside a full map the parser intelligence is dropped before the summary is written.
        if(!m_fullMap)
            _parserIntelligence = null;
     //mapped views result:
     _writeInfoLog(sResBundle.getString(ResConsts.VIEWS_MAPPED));
           _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_VIEWS_MAPPED),
                                   mappedViews,
                                   sResBundle.getString(ResConsts.NO_VIEWS_NOT_MAPPED),
                                   notMappedViews,
                                   sResBundle.getString(ResConsts.VIEWS));

   }

  /** This method migrates Tablespaces  from the catalog of the source database
   *  into the intake repository for the current project.
   */
  private void _mapTablespaces(Connection connection, Vector objInfos)
      throws MigrationStopException
  {
      // Inserts one tablespace per entry of objInfos, named after the source database and sized
      // from the sum of that database's ss7_sysfiles rows. The owner is always given as dbo.
      Statement stmt = null;
      int mapped = 0;
      int notMapped = 0;

      _writeInfoLog(
          sResBundle.getString(
              ResConsts.MAPPING_TABLESPACES));
      // get each object info from the Vector
      ObjectInfo objInfo = null;
      int size = objInfos.size();

      for (int j=0; j<size; j++)
      {
          objInfo = (ObjectInfo) objInfos.elementAt(j);
        int databaseId = objInfo.getSourceDatabaseId();
        String tablespace = null;

        // Get the tablespace information for the destination object
        try
        {

          CancelOperation.isSet();
          stmt = connection.createStatement();

          // Joins the files of one database with its ss7_sysdatabases row, so every row carries
          // the same database name in column 3.
          ResultSet rs = stmt.executeQuery(
                           " SELECT a.\"NAME\", a.\"SIZE\", b.\"NAME\" "
                         + " FROM ss7_sysfiles a, ss7_sysdatabases b "
                         + " WHERE a.db_id = ".concat(String.valueOf(databaseId))
                         + " AND b.dbid = ".concat(String.valueOf(databaseId)) );

		  int tableSpaceSize =0; //in 8K pages
	  while(rs.next())
          {

                tablespace = rs.getString(3);
                // SIZE values of all files of the database are added up, so a database with two
                // files of 640 pages each totals 1280 pages.
                tableSpaceSize = rs.getInt(2) + tableSpaceSize;
	   }
          // have size in data pages (8K), so translate to megabytes

                  int megs = (tableSpaceSize *8/1024);

          // The size is computed in integer arithmetic as pages * 8 / 1024: 1280 pages give 10240
          // / 1024 = 10 megabytes, and anything under 128 pages gives 0. With no file rows, the
          // name stays null and the size 0, and insertTablespace is still called.
          _oracleModel.insertTablespace(databaseId, tablespace,
                                        megs, "dbo", _projectId);
          mapped++;
	  rs.close();

          stmt.close();
          stmt = null;

        }
        catch (SQLException e)
        {
            notMapped++;
            try
            {
              if (stmt != null)
              {
                  stmt.close();
                  stmt = null;
              }
            }
            catch (SQLException i)
            {
              //TODO: Determine connection pool behavior for closing a closed connection
            }
            _writeDebugLog(
                "EXCEPTION : SQLServer7SourceModelMap.mapTablespaces(): "
                .concat(String.valueOf(tablespace)).concat(String.valueOf(", ")).concat(String.valueOf(e.getMessage())));
        }
        catch (MigrationSQLException e )
        {
            notMapped++;
            try
            {
              if (stmt != null)
              {
                  stmt.close();
                  stmt = null;
              }
            }
            catch (SQLException i)
            {
              //TODO: Determine connection pool behavior for closing a closed connection
            }
            // This handler prints to standard output instead of writing the error log used by the
            // other mappers.
            System.out.println("EXCEPTION : SQLServer7SourceMocelMap. mapTablespaces()"
                  .concat(String.valueOf(((MigrationException)e).getMessage())));
        }
        catch (MigrationStopException e)
        {
            try
            {
              if (stmt != null)
              {
                  stmt.close();
                  stmt = null;
              }
            }
            catch (SQLException i)
            {
              //TODO: Determine connection pool behavior for closing a closed connection
            }
            throw e;
        }
      }
      // mapped tablespaces result:
      _writeInfoLog(sResBundle.getString(ResConsts.TABLESPACES_MAPPED));
      _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_TABLESPACES_MAPPED),
                              mapped,
                              sResBundle.getString(ResConsts.NO_TABLESPACES_NOT_MAPPED),
                              notMapped,
                              sResBundle.getString(ResConsts.TABLESPACES));
   }

  /** This method migrates Users from the catalog of the source database
   *  into the metadata repository for the current project.
   */
   private void _mapUsers(Connection connection, Vector objInfos)
      throws MigrationStopException

   {
        // Maps each (uid, database id) entry to a user. Login names are used with any domain
        // prefix removed; a user without a login name is only mapped when its database user name
        // is guest. Afterwards one emulation user and package is created for the database of the
        // last entry.
        Statement stmt = null;
        int mapped = 0;
        int notMapped = 0;
        // Declared outside the loop so it still holds the last entry's database id for
        // createEmulationUserAndPackage; it stays 0 when objInfos is empty.
        int databaseId = 0;
        String user_name = "";

      _writeInfoLog(
          sResBundle.getString(
              ResConsts.MAPPING_USERS));

        // get each object info from the Vector


        ObjectInfo objInfo = null;
        String sql = null;
        int size = objInfos.size();

        for (int j=0; j<size; j++)
        {
          objInfo = (ObjectInfo) objInfos.elementAt(j);
          int objectId = objInfo.getSourceObjectId();
          databaseId= objInfo.getSourceDatabaseId();

          String db_user_name = "";

          // Need to get data for object to use for entire run of the method//
            try
            {
              CancelOperation.isSet();
              stmt = connection.createStatement();

              // Joining on SUID links the database user to its server login. A user without a
              // matching login row gives no result row and is neither mapped nor counted.
              sql = "SELECT l.\"NAME\", u.\"NAME\" "
                    + " FROM ss7_sysusers u, ss7_syslogins l "
                    + " WHERE u.\"UID\" = ".concat(String.valueOf(objectId))
                    + " AND u.\"DB_ID\" = ".concat(String.valueOf(databaseId))
                    + " AND l.\"SUID\"  = u.\"SUID\" ";

              ResultSet rs = stmt.executeQuery(sql);

              if (rs.next())
              {
                 CancelOperation.isSet();
                 user_name = rs.getString(1);
                 db_user_name = rs.getString(2);

                 if(user_name !=null){ //for winNT Security
                     //strip the domain from the login name
                     if(user_name.indexOf("\\") != -1)
                       user_name = user_name.substring(user_name.indexOf("\\")+1);
                     // Only the part after the first backslash is kept, so a login written as
                     // SALES\appuser becomes appuser; a name without a backslash is used
                     // unchanged.
                     _oracleModel.insertUser(user_name,objectId,databaseId,_projectId);
                     mapped++;
                  } else {
                     //check if guest
                        if(db_user_name.equalsIgnoreCase("guest")){
                         // The guest check ignores case, so Guest and GUEST also match; any other
                         // user without a login name is skipped without being counted.
                         _oracleModel.insertUser(db_user_name,objectId,databaseId,_projectId);
                         mapped++;
                         }
                  }

              }

            rs.close();
            stmt.close();
            stmt = null;

         }
      catch (SQLException e)
      {
         notMapped++;
         try
         {
           if (stmt != null)
           {
               stmt.close();
               stmt = null;
           }
         }
         catch (SQLException i)
         {
           //TODO: Determine connection pool behavior for closing a closed connection
         }
         _writeDebugLog(
             "EXCEPTION : SQLServer7SourceModelMap.mapUsers(): "
             .concat(String.valueOf(e.getMessage())));
      }

       catch (MigrationSQLException e )
       {
        notMapped++;
          try
          {
            if (stmt != null)
            {
                stmt.close();
                stmt = null;
            }
          }
          catch (SQLException i)
          {
            //TODO: Determine connection pool behavior for closing a closed connection
          }
         _writeErrorLog(
             "EXCEPTION : SQLServer7SourceModelMap.mapUsers(): "
             .concat(String.valueOf(user_name))
             .concat(String.valueOf("; ")) .concat(String.valueOf(((MigrationException)e).toString())));
       }
       catch (MigrationStopException e)
       {
         try
         {
           if (stmt != null)
           {
               stmt.close();
               stmt = null;
           }
         }
         catch (SQLException i)
         {
           //TODO: Determine connection pool behavior for closing a closed connection
         }
           throw e;
       }
      }
     //create oracle emulation user and package
      try{
         // Runs once after the loop even if every user failed, and its success or failure is
         // counted together with the users.
         _oracleModel.createEmulationUserAndPackage(_projectId,databaseId);
         mapped++;
      } catch (MigrationSQLException e)
      {
         notMapped++;
           try
           {
             if (stmt != null)
             {
                 stmt.close();
                 stmt = null;
             }
           }
           catch (SQLException i)
           {
             //TODO: Determine connection pool behavior for closing a closed connection
           }
          _writeErrorLog(
              "EXCEPTION : SQLServer7SourceModelMap.mapUsers(): "
              .concat(String.valueOf(_oracleModel.getSrcDatabaseName(databaseId))).concat(String.valueOf(".")).concat(String.valueOf("omwb_emulation")) .concat(String.valueOf("; ")) .concat(String.valueOf(((MigrationException)e).toString())));
        }
     //mapped users result:
     _writeInfoLog(sResBundle.getString(ResConsts.USERS_MAPPED));
     _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_USERS_MAPPED),
                             mapped,
                             sResBundle.getString(ResConsts.NO_USERS_NOT_MAPPED),
                             notMapped,
                             sResBundle.getString(ResConsts.USERS));
   }

   /** This method retrieves SQL Server Role information from the catalog of the
     *  source database into the metadata repository for the current project.
     */
    private void _mapRoles(Connection connection, Vector objInfos)
      throws MigrationStopException

    {
        // For each role entry, reads the role name, the privileges granted to the role and the
        // logins of its members. Both lists go to insertRole with dbo as owner.
        Statement stmt = null;
        // A second statement is needed because rs0 from stmt stays open while the privilege and
        // member queries run; executing on stmt again would close rs0.
        Statement SQLServer7Stmt = null;

        int mapped = 0;
        int notMapped = 0;

       _writeInfoLog(
           sResBundle.getString(
               ResConsts.MAPPING_ROLES));

       // get each object info from the Vector

        ObjectInfo objInfo;
        int size = objInfos.size();

        for (int j = 0; j < size ; j++)
        {
          objInfo = (ObjectInfo) objInfos.elementAt(j);
          int objectId = objInfo.getSourceObjectId();
          int databaseId =  objInfo.getSourceDatabaseId();
          String sql = "";
          String parentObjectName = null;

          //Get current role details
          try
          {
            CancelOperation.isSet();
            stmt = connection.createStatement();
            SQLServer7Stmt = connection.createStatement();

            sql = " SELECT g.\"NAME\" "
                  + " FROM ss7_sysusers g "
                  + " WHERE g.\"UID\" = ".concat(String.valueOf(objectId))
                  + " AND g.\"DB_ID\" = ".concat(String.valueOf(databaseId));
            // Each row found for the role's uid and database id produces one insertRole call and
            // one count.
            ResultSet rs0 = stmt.executeQuery(sql);

            while (rs0.next())
            {
                //get parent object name

                parentObjectName = rs0.getString(1);

                // decode turns the numeric protecttype and action codes into the keywords written
                // in the query. Action 26, which decodes to REFERENCES, is excluded from role
                // privileges.
                String sql2 = " SELECT DISTINCT decode(a.protecttype,204,'GRANT_W_GRANT',205,'GRANT',206,'REVOKE') , "
                         +  " decode(a.action,26,'REFERENCES',193,'SELECT',195,'INSERT',196,'DELETE',197,'UPDATE',198,'CREATE TABLE',203,'CREATE DATABASE',207,'CREATE VIEW',222,'CREATE PROCEDURE',224,'EXECUTE',228,'BACKUP DEFAULT',233,'CREATE DEFAULT',235,'BACKUP UP',236,'CREATE RULE'), "
                         + " a.ID, c.type, a.db_id, b.name "
                         + " from ss7_sysprotects a, ss7_sysusers b, ss7_sysobjects c "
                         + " where a.db_id = b.db_id "
                         + " and a.db_id = ".concat(String.valueOf(databaseId))
                         + " "
                         + " and c.db_id = ".concat(String.valueOf(databaseId))
                         + " "
                         + " and c.id = a.id "
                         + " and a.action != 26 "
                         + " and a.\"UID\" = ".concat(String.valueOf(objectId))
                         + " "
                         + " and a.\"UID\" = b.\"UID\" ";

              ResultSet rsPGA = SQLServer7Stmt.executeQuery(sql2);

                 Vector pgaNonExclVector = new Vector();
                 PrivInfo pga2 = null;

                 while (rsPGA.next())
                 {
                   pga2 = new PrivInfo(rsPGA.getString(1),
                                       rsPGA.getString(2),
                                       rsPGA.getInt(3),
                                       rsPGA.getString(4),
                                       rsPGA.getInt(5),
                                       rsPGA.getString(6));

                   pgaNonExclVector.addElement(pga2);
                }

              // Member rows come from ss7_sysmembers, where the role's uid is the groupuid; each
              // member is recorded by its login name.
              String sql3 = " SELECT c.name "
                          + " FROM ss7_sysmembers a, ss7_sysusers b, ss7_syslogins c"
                          + " WHERE a.memberuid = b.\"UID\" "
                          + " AND c.SUID = b.SUID "
                          + " AND a.db_id = b.db_id "
                          + " AND a.db_id = ".concat(String.valueOf(databaseId))

                          + " "
                          + " AND a.groupuid = ".concat(String.valueOf(objectId));

              // Running sql3 on SQLServer7Stmt closes rsPGA, which has already been read to the
              // end, so its later close has no further effect.
              ResultSet rsRM = SQLServer7Stmt.executeQuery(sql3);

              Vector pgaVector = new Vector();
                 while (rsRM.next())
                 {
                    // Members are PrivInfo objects built from the login name alone, while
                    // privileges use the six-value constructor.
                    PrivInfo rm = new PrivInfo(rsRM.getString(1));
                    pgaVector.addElement(rm);
                 }

                _oracleModel.insertRole(pgaNonExclVector,
                                                pgaVector,
                                                parentObjectName, "dbo",
                                                objectId, databaseId,
                                                _projectId, _typeMappings);

                 mapped++;
                rsPGA.close();
                rsRM.close();
            }

             rs0.close();
	     stmt.close();
             SQLServer7Stmt.close();
             stmt = null;
             SQLServer7Stmt = null;

            }
            catch (SQLException e)
            {
                notMapped++;
                try
                {
                  if (stmt != null)
                  {
                      stmt.close();
                      stmt = null;
                  }
                }
                catch (SQLException i)
                {
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                try
                {
                  if (SQLServer7Stmt != null)
                  {
                      SQLServer7Stmt.close();
                      SQLServer7Stmt = null;
                  }
                }
                catch (SQLException i)
                {
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                _writeDebugLog(
                    "EXCEPTION : SQLServer7SourceModelMap.mapRoles() "
                    .concat(String.valueOf(e.getMessage())));
            }
            catch (MigrationSQLException e ) {

                notMapped++;
                try
                {
                  if (stmt != null)
                  {
                      stmt.close();
                      stmt = null;
                  }
                }
                catch (SQLException i)
                {
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                try
                {
                  if (SQLServer7Stmt != null)
                  {
                      SQLServer7Stmt.close();
                      SQLServer7Stmt = null;
                  }
                }
                catch (SQLException i)
                {
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                _writeErrorLog(
                    "EXCEPTION : SQLServer7SourceModelMap.mapRoles(): "
                    .concat(String.valueOf(_oracleModel.getSrcDatabaseName(databaseId)))
                    .concat(String.valueOf(".")) .concat(String.valueOf(parentObjectName))
                    .concat(String.valueOf("; ")) .concat(String.valueOf(((MigrationException)e).toString())));
            }
            catch (MigrationStopException e)
            {
                try
                {
                  if (stmt != null)
                  {
                      stmt.close();
                      stmt = null;
                  }
                }
                catch (SQLException i)
                {
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                throw e;
            }
      }
      //mapped Roles result:
      _writeInfoLog(sResBundle.getString(ResConsts.ROLES_MAPPED));
      _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_ROLES_MAPPED),
                              mapped,
                              sResBundle.getString(ResConsts.NO_ROLES_NOT_MAPPED),
                              notMapped,
                              sResBundle.getString(ResConsts.ROLES));
    }

   /** This method migrates Tables into the metadata repository.
     **/
  private void _mapTables(Connection connection, Vector pickList)
      throws MigrationStopException

  {
    // For each user table, reads one row per column and builds ColumnInfo objects in column order.
    // The columns go to insertTable together with the table's names. Each column's base type and
    // default text are looked up with further queries on the same connection.
    Statement stmt = null;
    int mapped = 0;
    int notMapped = 0;

	String fullTableName = null;
    ObjectInfo objInfo;
	int databaseId = 0;
    _writeInfoLog(
        sResBundle.getString(
            ResConsts.MAPPING_TABLES));
    for (int j=0; j<pickList.size(); j++)
    {
      objInfo = (ObjectInfo) pickList.elementAt(j);
      int object_id = objInfo.getSourceObjectId();
      databaseId =  objInfo.getSourceDatabaseId();

     	Vector columnVector = new Vector();
      String table_name= null;
      String owner= null;
      String user_name= null;
      String db_name= null;

      ColumnInfo colInfo = null;

      try
      {
  	CancelOperation.isSet();
        stmt = connection.createStatement();
         // Result columns are: 1 table name; 2 database user name; 3 to 5 column name, colid and
         // type name; 6 to 9 length, precision, scale and status; 10 to 12 user type, base type
         // and default id; 13 database name; 14 owner login name.
         String scol = "select DISTINCT a.\"NAME\", "
                + " b.\"NAME\", "
                + " c.\"NAME\", c.\"COLID\", d.\"NAME\", ";
         scol += " c.\"LENGTH\", c.\"PREC\", c.\"SCALE\", c.\"STATUS\", ";
scol += " c.\"XUSERTYPE\", c.\"XTYPE\", c.\"CDEFAULT\", " +
          " e.\"NAME\", f.\"NAME\" " ;
         scol +=" from ss7_sysobjects a, ss7_sysusers b, ss7_syscolumns c, ";
          scol += " ss7_systypes d, ss7_sysdatabases e, ss7_syslogins f"+
                  " where a.\"XTYPE\"='U' "+
                  " and a.\"ID\" = ".concat(String.valueOf(object_id)) +
                  " and b.\"UID\" = a.\"UID\" "+
                  " and a.\"ID\" = c.\"ID\" ";
         scol += " and d.\"XUSERTYPE\" = c.\"XUSERTYPE\" ";

         scol +=" and a.\"DB_ID\" = ".concat(String.valueOf(databaseId)) +
                 " and a.\"DB_ID\" = b.\"DB_ID\" ";
         scol += " and b.\"DB_ID\" = c.\"DB_ID\" ";
         scol+= " and c.\"DB_ID\" = d.\"DB_ID\" "+
                  " and e.\"DBID\" =  ".concat(String.valueOf(databaseId)) +
                  " and f.\"SUID\" = b.\"SUID\" ";
         // Ordering by colid keeps columnVector in column order, since every row belongs to the
         // same table.
         scol+= " order by UPPER(a.\"NAME\"), c.\"COLID\" ";
         ResultSet rs = stmt.executeQuery(scol);

       while(rs.next())
       {
           colInfo = new ColumnInfo();
      	 table_name=rs.getString(1);
      	 // Table-level values are reassigned on every row, so the values of the last row read are
      	 // the ones used after the loop.
      	 owner = rs.getString(14);
	 String coltype ="";

     	 coltype = rs.getString(5);
	 colInfo.setNativeColumnName(rs.getString(3));
      	 colInfo.setColumnOrder(rs.getInt(4));
      	 colInfo.setNativeColumnType(coltype);
	 int col_len = rs.getInt(6);
      	 colInfo.setNativeColumnLength(col_len);
	 //varchar precision is taken from the column length
	 if(coltype.equalsIgnoreCase("varchar"))
	 {
	   	colInfo.setNativeColumnPrecision(col_len);
	 }else{
	   	colInfo.setNativeColumnPrecision(rs.getInt(7));
	 }

      	 colInfo.setNativeColumnScale(rs.getInt(8));
         // A STATUS of exactly 16 is stored as 0; every other value is stored as it is.
         if(rs.getInt(9) == 16){
	     colInfo.setStatus(0);
	 }else{
      	     colInfo.setStatus(rs.getInt(9));
	 }
 	int usertype = rs.getInt(10);
	int basetype = rs.getInt(11);
	int cdefault = rs.getInt(12);
	db_name = rs.getString(13);
	user_name = rs.getString(2);
	// Both helpers create their own statements while rs is still open. A failure in either one
	// ends this table with a MigrationSQLException, which counts it as not mapped.
	String base_type = _baseType(connection, basetype, databaseId);
	String col_default= _columnDefault(connection, cdefault, databaseId, base_type);
	colInfo.setColumnDefaultText(col_default);
	// For user types above 256 the base type name replaces the type name, so a column with
	// usertype 257 and base type varchar is stored as varchar.
	if(usertype > 256) //user type, set base_type
		colInfo.setNativeColumnType(base_type);
	columnVector.addElement(colInfo);
       }
       rs.close();
       stmt.close();
       stmt = null;

       // Only the table name is bracketed, for example db.user.[Order Lines]. With no column rows,
       // every part is the text null.
       fullTableName = db_name+"."+user_name+".[" + table_name+"]";

        // The tablespace is named after the database, the same ss7_sysdatabases name
        // _mapTablespaces used.
        String tablespaceName = db_name;
	    String dataSrcName = _sqlserver7Service.getSourceODBCDataSource();
       _oracleModel.insertTable(columnVector, object_id, databaseId,
                            table_name, fullTableName,
                            tablespaceName, owner, dataSrcName, _projectId);

	mapped++;

      }
      catch (SQLException e)
      {
          notMapped++;
          try
          {
            if (stmt != null)
            {
              stmt.close();
              stmt = null;
            }
          }
          catch (SQLException i)
          {
            //TODO: Determine connection pool behavior for closing a closed connection
          }
          _writeDebugLog(
              "EXCEPTION : SQLServer7SourceModelMap.mapTables(): "
              .concat(String.valueOf(e.getMessage())));
      }
      catch (MigrationSQLException e ) {

          notMapped++;
          try
          {
            if (stmt != null)
            {
              stmt.close();
              stmt = null;
            }
          }
          catch (SQLException i)
          {
            //TODO: Determine connection pool behavior for closing a closed connection
          }
	  // owner is null when no column row was read or the login name was null; an extra line then
	  // says so before the general error.
	  if(owner==null){
	  	_writeErrorLog(String.valueOf(table_name).concat(String.valueOf(sResBundle.getString(
                                            ResConsts.TABLE_OWNER_NULL))));
	  }
          _writeErrorLog(
              "EXCEPTION : SQLServer7SourceModelMap.mapTables(): "
              .concat(String.valueOf(fullTableName))
              .concat(String.valueOf("; ")) .concat(String.valueOf(((MigrationException)e).toString())));
      }
      catch (MigrationStopException e)
      {
          try
          {
            if (stmt != null)
            {
              stmt.close();
              stmt = null;
            }
          }
          catch (SQLException i)
          {
            //TODO: Determine connection pool behavior for closing a closed connection
          }
          throw e;
      }
    }
    //mapped Tables result:
    _writeInfoLog(sResBundle.getString(ResConsts.TABLES_MAPPED));
    _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_TABLES_MAPPED),
                            mapped,
                            sResBundle.getString(ResConsts.NO_TABLES_NOT_MAPPED),
                            notMapped,
                            sResBundle.getString(ResConsts.TABLES));
  }

    /**Map user defined data types/rules
     *
     */
    private void _mapRules(Connection connection, Vector pickList)
      throws MigrationStopException

    {
	  // For each user table, finds columns with a DOMAIN above zero, reads the bound rule's text
	  // and turns it into a check constraint on that column. Errors for one rule are counted and
	  // logged inside the column loop. An error in the column query ends that table without a
	  // count.
	  Statement stmt = null;
      // stmt2 runs the rule text query while rs from stmt is still being read.
      Statement stmt2 = null;

      int mapped = 0;
      int notMapped = 0;

      _writeInfoLog(
          sResBundle.getString(
              ResConsts.MAPPING_RULES));
      for (int j=0; j<pickList.size(); j++)
      {

      ObjectInfo objInfo = (ObjectInfo) pickList.elementAt(j);
      int object_id = objInfo.getSourceObjectId();
      int databaseId =  objInfo.getSourceDatabaseId();

      try{
      CancelOperation.isSet();
      stmt = connection.createStatement();

       // Retrieve information for mapping Rules
       String ruleAttr= " SELECT DISTINCT a.\"NAME\", d.\"NAME\", "
                        + " b.\"NAME\", b.\"COLID\", b.\"DOMAIN\" "
                        + " FROM ss7_sysobjects a, ss7_syscolumns b, ss7_sysusers c, ss7_syslogins d "
                        + " WHERE a.\"DB_ID\" = ".concat(String.valueOf(databaseId))
                        + " AND a.\"ID\" = ".concat(String.valueOf(object_id)) ;
        ruleAttr +=" AND a.\"XTYPE\" = 'U' ";
        ruleAttr += " AND b.\"ID\" = a.\"ID\" ";
        ruleAttr +=" AND b.\"DB_ID\" = a.\"DB_ID\" ";
        ruleAttr +=" AND c.\"UID\" = a.\"UID\" ";
        ruleAttr +=" AND b.\"DOMAIN\" > ".concat(String.valueOf(0));
        ruleAttr += " AND d.\"SUID\" = c.\"SUID\" ";
        ruleAttr += " ORDER BY b.\"COLID\" ";
        ResultSet rs = stmt.executeQuery(ruleAttr);

        while(rs.next()) {
            // Column 1 is the object name from ss7_sysobjects and column 2 the login name from
            // ss7_syslogins. The constraint name uses the first value, and the second goes into
            // the insertCheckConstraints slot that receives the owner login in
            // _mapCheckConstraints.
            String ownerName = rs.getString(1);
            String tableName = rs.getString(2);
            String colName = rs.getString(3);
            int colId = rs.getInt(4);
            int domain_id = rs.getInt(5);

            if(domain_id!=0) {
               //found domain id : retrieve text
                String constraintName = "rul_".concat(String.valueOf(ownerName))
                                        .concat(String.valueOf("_"))
                                        .concat(String.valueOf(colName));
                String constraintText = "";
               try{
                  stmt2 = connection.createStatement();
                  // A rule's text may span several comment rows, so all rows for the domain id are
                  // concatenated.
                  ResultSet rs2 = stmt2.executeQuery(
                      " SELECT \"TEXT\" FROM ss7_syscomments "
                      + " WHERE db_id = ".concat(String.valueOf(databaseId))
                      + " AND \"ID\" = ".concat(String.valueOf(domain_id)));
                  while(rs2.next())
                     constraintText += rs2.getString(1);
                  //scan for "@", replace it with column name and "." If not present scan for check
                  //text should be text after @ or if this fails then get text within the brackets of check
                  int tokenOffset = constraintText.indexOf("@");
                  boolean check =false;
                  // Without an @, the text after CHECK is used instead, and tokenOffset moves to
                  // the first character after the next opening parenthesis.
                  if(tokenOffset == -1){
                     tokenOffset = constraintText.indexOf("CHECK");
                     if(tokenOffset != -1){
                      check=true;
                      tokenOffset = constraintText.indexOf("(", tokenOffset);
                      tokenOffset++;
                     }
                  }
                  // A text with neither marker cannot be converted, so the rule is not mapped.
                  if(tokenOffset == -1)
                     throw new MigrationSQLException(sResBundle.getString(ResConsts.FAILED_TO_GET_RULES) + constraintText);
                  // The token ends at the first character that cannot be part of a name, such as a
                  // space or an operator.
                  int tokenEnd = tokenOffset + 1;
                  // The first character is always included, so an @ token keeps its @; for example
                  // @val > 0 gives the token @val.
                  while(tokenEnd < constraintText.length() && (Character.isLetterOrDigit(constraintText.charAt(tokenEnd)) || "_@#$".indexOf(constraintText.charAt(tokenEnd)) != -1))
                     tokenEnd++;
                  String token = constraintText.substring(tokenOffset, tokenEnd);

                  // For the CHECK form the text ends two characters before the first closing
                  // parenthesis. CHECK (a > 1 ) keeps a > 1. For the @ form it runs from the token
                  // to the end.
                  if(check)
                     constraintText = constraintText.substring(tokenOffset, constraintText.indexOf(")")-1);
                  else
                    constraintText = constraintText.substring(tokenOffset, constraintText.length());

                  // Only the first $ is dropped, so a$b$c becomes ab$c.
                  int checkInd = constraintText.indexOf("$");
                  if(checkInd!=-1){
                      //there are characters after the $ to removed
                      String s_cons = constraintText.substring(0, checkInd);
                      s_cons += constraintText.substring(checkInd+1, constraintText.length());
                      constraintText = s_cons;
                  }

                  StringTextReplace str_repl = new StringTextReplace();
                  // Every occurrence of the token is replaced by the column name and the result is
                  // wrapped in parentheses. For column qty, CREATE RULE r AS @val > 0 gives (qty >
                  // 0).
                  constraintText = "(".concat(String.valueOf(str_repl.replaceString(constraintText, token, colName)))
                                   .concat(String.valueOf(")"));

                  //check if like present and parse if so
                  ParseCheck p = new ParseCheck();
                  // ParseCheck is applied only when LIKE appears, in any letter case.
                  if(constraintText.toUpperCase().indexOf("LIKE") != -1)
                     constraintText = p.parseString(constraintText);

                  // The table id goes in the slot where _mapCheckConstraints passes the table id,
                  // and the domain id in the slot where it passes the constraint object id.
                  _oracleModel.insertCheckConstraints(_projectId, constraintName, constraintText, colId, tableName, object_id, domain_id, databaseId);
                  mapped++;

                  rs2.close();
                  stmt2.close();
                  stmt2 =null;


                }catch (SQLException e)
                {
                    notMapped++;
                    try
                    {
                      if (stmt2 != null)
                      {
                          stmt2.close();
                          stmt2 = null;
                      }
                    }
                    catch (SQLException i)
                    {
                      //TODO: Determine connection pool behavior for closing a closed connection
                    }
                    _writeDebugLog(
                        "EXCEPTION : SQLServer7SourceModelMap._mapRules(): "
                        .concat(String.valueOf(e.getMessage())));
                }
                catch (MigrationSQLException e ){
                    notMapped++;
                    try
                    {
                      if (stmt2 != null)
                      {
                          stmt2.close();
                          stmt2 = null;
                      }
                    }
                    catch (SQLException i)
                    {
                      //TODO: Determine connection pool behavior for closing a closed connection
                    }
                    _writeErrorLog(
                        "EXCEPTION : SQLServer7SourceModelMap._mapRules(): "
                        .concat(String.valueOf(_oracleModel.getSrcDatabaseName(databaseId)))
                        .concat(String.valueOf(".")) .concat(String.valueOf(tableName)) .concat(String.valueOf(".")) .concat(String.valueOf(constraintName))
                        .concat(String.valueOf("; ")) .concat(String.valueOf(((MigrationException)e).toString())));
                }
             }
          }
        // The table's result set and statement are closed only after every column's rule has been
        // handled.
        rs.close();
        stmt.close();
        stmt = null;
        }catch(SQLException e)
             {
                   try{
                     if (stmt != null) {
                        stmt.close();
                        stmt = null;
                     }
                   }catch(SQLException  i){
                    //TODO: Determine connection pool behavior for closing a closed connection
                   }
                   _writeDebugLog(
                         "EXCEPTION : SQLServer7SourceModelMap.mapRules(): "
                       .concat(String.valueOf(e.getMessage())));
          } catch (MigrationStopException e){
               try{
                 if (stmt != null)
                    {
                       stmt.close();
                       stmt = null;
                    }
               }catch(SQLException i){
               //TODO: Determine connection pool behavior for closing a closed connection
               }
               throw e;
          }
        }
        //mapped rules result:
        _writeInfoLog(sResBundle.getString(ResConsts.RULES_MAPPED));
        _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_RULES_MAPPED),
                             mapped,
                             sResBundle.getString(ResConsts.NO_RULES_NOT_MAPPED),
                             notMapped,
                             sResBundle.getString(ResConsts.RULES));
    }

    /**
    * retrieves default column text
    */
    private String _columnDefault(Connection connection, int default_id, int databaseId, String base_type)
                      throws MigrationSQLException
    {
        // Returns the default expression stored under ss7_syscomments id default_id, translated
        // toward Oracle syntax. It returns null when there is no text, the text contains LIKE or
        // NEWID, or a date literal cannot be converted. When several comment rows match, each is
        // translated and the last one wins.
        String sql = "";
        String defaultstr = null;
      Statement stmt = null;

     try{
        stmt = connection.createStatement();
        sql="SELECT a.\"TEXT\" "+
            " FROM ss7_syscomments a "+
            " WHERE a.\"ID\" = ".concat(String.valueOf(default_id))+
            " and a.\"DB_ID\" = ".concat(String.valueOf(databaseId));
        ResultSet rs = stmt.executeQuery(sql);

       while(rs.next())
        {
            String temp_str=rs.getString(1);
            // For CREATE DEFAULT text only the part after the AS keyword is kept; any other text,
            // such as (0), is used whole.
            int t1_length=temp_str.toUpperCase().indexOf("CREATE");
            int end_length=temp_str.toUpperCase().indexOf("DEFAULT");
            defaultstr=temp_str;

            if(t1_length != -1 && end_length != -1){
                // AS is searched after DEFAULT with a leading space or tab, and the value starts
                // three characters later. CREATE DEFAULT d AS 10 gives 10 with its leading space.
                int token_len = temp_str.toUpperCase().indexOf(" AS", end_length);
                if(token_len == -1)
                    token_len = temp_str.toUpperCase().indexOf("\tAS", end_length);
                if(token_len != -1) {
                    int sub_index = token_len + 3;
                    // If AS ends the text, nothing follows it and the whole text is kept.
                    if(sub_index<temp_str.length()){
                       defaultstr = temp_str.substring(sub_index);
                    }
                }
            }
            //first replace getdate() with sysdate
            String getDateStr ="getdate()";
            String sysDateStr = "SYSDATE";
            // The replacements are case-sensitive: getdate() becomes SYSDATE, but GETDATE() is
            // left as written.
            defaultstr=_replaceString(defaultstr, getDateStr, sysDateStr);
            defaultstr=_replaceString(defaultstr, "user_name()", "USER");
            defaultstr=_replaceString(defaultstr, "suser_sname()", "USER");
            // For binary and varbinary columns the literal 0x00 becomes the string '0'.
            if(base_type.equalsIgnoreCase("binary") ||
               base_type.equalsIgnoreCase("varbinary"))
               defaultstr=_replaceString(defaultstr, "0x00", "'0'");
            // For the date types, a quoted literal is converted by _migrateDateStringLiterals,
            // which may return null.
            if(base_type.equalsIgnoreCase("datetime") ||
               base_type.equalsIgnoreCase("datetimn") ||
               base_type.equalsIgnoreCase("smalldatetime"))
               defaultstr = _migrateDateStringLiterals(defaultstr);



        }
        rs.close();
        stmt.close();
        stmt=null;
        if(defaultstr!=null){
          //if like then return null
          String tempString = new String(defaultstr);
          // The checks use an upper-cased copy, so LIKE and NEWID match in any case while the
          // returned text keeps its original case.
          tempString = tempString.toUpperCase();
          if(tempString.indexOf("LIKE")==-1){
              if(tempString.indexOf("NEWID")!=-1){
                  return null; //newid not configured
              }
              else {
                  return defaultstr;
              }
          } else {
             //since like just return null
             return null;
          }
        }else{
            return null;
        }

      } catch(SQLException e) {
              try{
                 if(stmt != null){
                    stmt.close();
                    stmt = null;
                 }
              }catch(SQLException i){
                //TODO: Determine connection pool behavior for closing a closed connection
              }
              _writeDebugLog(
                        "EXCEPTION : SQLServer7SourceModelMap._columnDefault() "
                      .concat(String.valueOf(e.toString())));
              // Rethrown as MigrationSQLException so that the per-table handler in _mapTables
              // counts the table as not mapped.
              throw new MigrationSQLException(e.toString());
      }
    }
/* If a column is defined with a DATETIME data type of which the default value
 * is specified as SYSDATE, no further action is required. String literals which
 * represent a timestamp value are migrated to the Oracle date format.
*/
    private static String _migrateDateStringLiterals(String dateExpr)
    {
      // find string literals:
      String defaultstr = dateExpr;
      // strDE is the upper-cased text; an expression already containing SYSDATE is returned
      // unchanged.
      String strDE = dateExpr.toUpperCase();
      if((strDE.indexOf("SYSDATE") == -1)&&(strDE.indexOf("getdate()") == -1))
      {
        // The literal runs from the first to the last single quote. Text with one quote mark or
        // none is returned as it is.
        int cOpening  = dateExpr.indexOf('\'');
        int cClosing  = dateExpr.lastIndexOf('\'');
        if((cOpening != -1)&&(cClosing != -1)&&(cOpening != cClosing))
        {
          String ts = dateExpr.substring(cOpening + 1,cClosing);
          try {
            // The text between the quotes is read in month-day-year order, and the whole
            // expression is replaced by the result, dropping anything outside the quotes.
            ParseDateTime sDT = new ParseDateTime(ts,"mdy");
            defaultstr = sDT.migrateDateTime();
          } catch (IllegalArgumentException e) {
            // A literal the parser does not support gives no default, like other defaults that
            // cannot be converted.
            defaultstr = null;
          }
        }
      }
      return defaultstr;
    }

   /** Replaces every occurrence of s1 in s with s2.
    */
   private String _replaceString(String s,String s1,String s2) {
        String tempString = "";
      // start begins at -1, which indexOf treats as 0. After each replacement, start advances by
      // the length of s2, past the inserted text, so a replacement containing s1 is not matched
      // again. For example, a getdate() b with getdate() and SYSDATE gives a SYSDATE b in one
      // pass.
      int start = -1;

      while((start = s.indexOf(s1,start)) != -1) {
         tempString = s.substring(0,start);
         tempString = tempString.concat(String.valueOf(s2));
	 //add rest of String
	 if((start+s1.length()) < s.length())
            s = tempString.concat(String.valueOf(s.substring(start+s1.length(), s.length())));
	 else
	    s = tempString;
         start+=s2.length();

      }

      tempString = s.substring(0, s.length());

      return tempString;
   }
    /**
     * Returns the name of the ss7_systypes row whose XUSERTYPE equals the column's base type code
     * in the same database, taking the lowest USERTYPE when several match. With no matching row,
     * getString has no current row and throws SQLException, which becomes MigrationSQLException.
     */
    private String _baseType(Connection connection, int basetype, int databaseId)
                   throws MigrationSQLException
    {
        String sql = "";
        String base_type="";
	Statement stmt  = null;

	try{
    	   stmt = connection.createStatement();
    	   sql= " SELECT a.\"NAME\" "+
    	        " FROM ss7_systypes a "+
    	        " WHERE a.\"XUSERTYPE\" = ".concat(String.valueOf(basetype))+
    	        " AND a.\"DB_ID\" = ".concat(String.valueOf(databaseId)) +
    	        " ORDER BY a.\"USERTYPE\" " ;
    	   ResultSet  rs = stmt.executeQuery(sql);

         rs.next();
	 base_type=rs.getString(1);
         rs.close();
		 stmt.close();
		 stmt = null;
		 return base_type;
    	} catch(SQLException e) {
                try{
                   if (stmt!=null){
                      stmt.close();
                      stmt = null;
                   }
                }catch(SQLException i){
                  //TODO: Determine connection pool behavior for closing a closed connection
                }
                _writeDebugLog(
                    "EXCEPTION : SQLServer7SourceModelMap._baseType() "
                    .concat(String.valueOf(e.getMessage())));
                throw new MigrationSQLException(e.getMessage());
         }
     }

   /** This method migrates Check Constraints to the repository. These
    *  Check Constraints are converted to the check syntax of Oracle //
    */
    private void _mapCheckConstraints(Connection connection, Vector pickList)
      throws MigrationStopException

    {
      // For each check constraint object, reads its text, parent table id and owner login, and
      // converts LIKE expressions with ParseCheck. Square brackets around the table's column names
      // are then removed, and the result goes to insertCheckConstraints.
      int mapped = 0;
      int notMapped = 0;
	  Statement stmt = null;

      _writeInfoLog(
          sResBundle.getString(
              ResConsts.MAPPING_CHECK_CONSTRAINTS));

      for (int j=0; j<pickList.size(); j++)
      {
	 String check_name = "";
       	 String owner = "";
         ObjectInfo objInfo =  (ObjectInfo) pickList.elementAt(j);
         int object_id = objInfo.getSourceObjectId();
         int database_id =  objInfo.getSourceDatabaseId();

       try{
         CancelOperation.isSet();
         stmt = connection.createStatement();
         String scheck = " SELECT a.\"NAME\", b.\"COLID\", b.\"TEXT\",";
         scheck += " e.\"NAME\", d.\"ID\" ";
        scheck += " FROM ss7_sysobjects a, ss7_syscomments b, ss7_sysusers c, ss7_sysconstraints d, "
                + " ss7_syslogins e "
                + " WHERE a.\"XTYPE\"='C' "
                + " AND a.\"ID\" = b.\"ID\" "
                + " AND a.\"UID\" = c.\"UID\" "
                + " AND e.\"SUID\" = c.\"SUID\" "
                + " AND c.\"DB_ID\" = ".concat(String.valueOf(database_id))
                + " AND a.\"ID\" = ".concat(String.valueOf(object_id))
                + " AND a.\"DB_ID\" = ".concat(String.valueOf(database_id)) ;
        scheck += " AND b.\"ID\" = ".concat(String.valueOf(object_id)) +
                " AND b.\"DB_ID\" = ".concat(String.valueOf(database_id)) +
                " AND d.\"DB_ID\" =  ".concat(String.valueOf(database_id)) +
                " AND d.\"CONSTID\" = ".concat(String.valueOf(object_id)) ;
         ResultSet rs = stmt.executeQuery(scheck);
         // Only the first row is read; with no row the constraint is neither mapped nor counted as
         // failed.
         if(rs.next()) {
            CancelOperation.isSet();
            check_name = rs.getString(1);
            int column_id = rs.getInt(2);
            String check_clause =rs.getString(3);
            owner =rs.getString(4);
            // d.ID from ss7_sysconstraints is the table the constraint belongs to, and it selects
            // the column names below.
            int tableId = rs.getInt(5);
            String checkName="";
            ParseCheck p = new ParseCheck();
            if(check_clause.toUpperCase().indexOf("LIKE") != -1)
                checkName = p.parseString(check_clause);
            else
                checkName=check_clause;
            // Running this query on stmt closes rs, which is no longer read, so the later rs.close
            // has no further effect.
            ResultSet colNameSet = stmt.executeQuery(" SELECT name "+
                    " FROM ss7_syscolumns "+
                    " WHERE db_id = ".concat(String.valueOf(database_id)) +
                    " "+
                    " AND \"ID\" = ".concat(String.valueOf(tableId))
                    );
                String colName="";
             while(colNameSet.next()){
                //replace bracketed [col_names] with columnNames
                colName = colNameSet.getString(1);
                // Each column name is tried in bracketed form, so ([qty] > 0) becomes (qty > 0);
                // unbracketed names are left alone.
                checkName = _stringReplace(checkName, 
                    "[".concat(String.valueOf(colName)).concat(String.valueOf("]")), colName);
              }//end while
             colNameSet.close();
             _oracleModel.insertCheckConstraints(_projectId, check_name, checkName, column_id, owner, tableId, object_id, database_id);
             mapped++;
         }
         rs.close();
         stmt.close();
         stmt=null;
         } catch(SQLException e)
         {
              try{
         		if(stmt != null){
              		stmt.close();
            		  stmt = null;
                }
              }catch(SQLException i){
                //TODO: Determine connection pool behavior for closing a closed connection
              }
              _writeDebugLog(
                  "EXCEPTION : SQLServer7SourceModelMap.mapCheckConstraints(): "
                  .concat(String.valueOf(e.getMessage())));

              notMapped++;
         } catch(MigrationSQLException e)
         {
              try{
         	if(stmt != null){
                  stmt.close();
                  stmt = null;
                }
              }catch(SQLException i){
                //TODO: Determine connection pool behavior for closing a closed connection
              }
              _writeErrorLog(
                  "EXCEPTION : SQLServer7SourceModelMap.mapCheckConstraints(): "
                  .concat(String.valueOf(_oracleModel.getSrcDatabaseName(database_id)))
                  .concat(String.valueOf(".")) .concat(String.valueOf(owner)).concat(String.valueOf(".")).concat(String.valueOf(check_name))
                  .concat(String.valueOf("; ")) .concat(String.valueOf(((MigrationException)e).toString())));
              notMapped++;
         } catch (MigrationStopException e)
         {
              try{
         	 if(stmt != null){
                stmt.close();
                stmt = null;
             }
              }catch(SQLException i){
                //TODO: Determine connection pool behavior for closing a closed connection
              }
            throw e;
         }
      }
      //mapped check constraints result:
      _writeInfoLog(sResBundle.getString(ResConsts.CHECK_CONSTRAINTS_MAPPED));
      _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_CHECK_CONSTRAINTS_MAPPED),
                             mapped,
                             sResBundle. getString(ResConsts.NO_CHECK_CONSTRAINTS_NOT_MAPPED),
                             notMapped,
                             sResBundle.getString(ResConsts.CHECKS));

    }
    /** Replaces every occurrence of token in origText with replacement.
    */
    private String _stringReplace(String origText, String token, String replacement) {

        // Builds the result from the text between matches plus the replacement, resuming just
        // after each match, so text the replacement introduces is never rescanned. For example,
        // a[x]b[x] with [x] and x gives axbx.
        int startIndex=0;
        int indexToken=token.length();
        String tempReplace="";
        int nextIndex =origText.indexOf(token, startIndex);
        int len = origText.length();

        while(nextIndex != -1){
            tempReplace += origText.substring(startIndex, nextIndex);
            tempReplace += replacement;
            startIndex=nextIndex + indexToken;
            nextIndex =origText.indexOf(token, startIndex);
        }
        tempReplace += origText.substring(startIndex, len);

        return tempReplace;
    }

 /** This method migrates the information regarding Primary Keys.
   */
    private void _mapPrimaryKeys(Connection connection, Vector pickList)
      throws MigrationStopException

    {

      // For each key constraint, reads its key columns in key order through the index of the same
      // name. The columns go to insertPrimaryKey with the key's table id, index id, name and owner
      // login.
      int mapped = 0;
      int notMapped = 0;
	  Statement stmt = null;

      _writeInfoLog(
          sResBundle.getString(
              ResConsts.MAPPING_PRIMARY_KEYS));
      for (int j=0; j<pickList.size(); j++) {

       String key_name = null;
       String owner = null;
       ObjectInfo objInfo = (ObjectInfo) pickList.elementAt(j);
       int object_id = objInfo.getSourceObjectId();
       int databaseId =  objInfo.getSourceDatabaseId();
       int table_id =0;
       int index_id =0;

       try{
          CancelOperation.isSet();
          stmt = connection.createStatement();
         // The constraint is tied to its index by name within the database; columns come from
         // ss7_sysindexkeys and ss7_syscolumns for that index.
         String skeyattr = "SELECT a.NAME , f.name, c.keyno, d.name, c.id"+
          " ,b.indid "+
          " FROM SS7_sysobjects a, ss7_sysindexes b, ss7_sysindexkeys c,"+
          " ss7_syscolumns d, "+
          " ss7_sysusers e, ss7_syslogins f "+
          " WHERE a.type='K' "+
          " AND a.name=b.name "+
          " AND a.db_id = b.DB_ID "+
          " AND a.db_id = ".concat(String.valueOf(databaseId))+
          " "+
          " AND c.db_id = b.db_id "+
          " AND c.id = b.id "+
          " AND a.id = ".concat(String.valueOf(object_id))+
          " "+
          " AND c.INDID = b.indid "+
          " AND d.db_id = c.db_id "+
          " AND d.id = c.id "+
          " AND d.colid = c.colid "+
          " AND e.db_id = a.db_id "+
          " AND e.\"UID\" = a.\"UID\" "+
          " AND e.\"SUID\" = f.\"SUID\" "+
          " ORDER BY c.keyno";
          ResultSet rs = stmt.executeQuery(skeyattr);

          Vector columnVector = new Vector();

          while(rs.next())
          {
           PrimaryKeyInfo colInfo = new PrimaryKeyInfo();
           key_name=rs.getString(1);
           owner=rs.getString(2);
           colInfo.setColumnOrder(rs.getInt(3));
           colInfo.setColumnName(rs.getString(4));

           // Table id and index id are reassigned on every row, so the last row's values are the
           // ones passed on.
           table_id=rs.getInt(5);
           index_id=rs.getInt(6);

           columnVector.addElement(colInfo);
          }

          rs.close();
          stmt.close();
          stmt = null;

         // Now we must store the primary key info into the repository //
         _oracleModel.insertPrimaryKey(columnVector,
                              object_id,
                              databaseId, table_id,
                              index_id,
                              key_name, owner, _projectId);
         // Counted as mapped once insertPrimaryKey returns. This includes the case where no column
         // row was found and it received an empty vector, null names and zero ids.
         mapped++;

      }catch(SQLException e)
        {
            try{
               if(stmt != null){
               	stmt.close();
              		stmt = null;
				}
			}catch(SQLException i){
                //TODO: Determine connection pool behavior for closing a closed connection
			}
            _writeDebugLog(
                "EXCEPTION : SQLServer7SourceModelMap.mapPrimaryKeys(): "
                .concat(String.valueOf(e.getMessage())));

            notMapped++;
         }
      catch(MigrationSQLException e)
        {
            try{
        		if(stmt != null){
              		stmt.close();
              		stmt = null;
				}
			}catch(SQLException i){
                //TODO: Determine connection pool behavior for closing a closed connection
			}
            _writeErrorLog(
                "EXCEPTION : SQLServer7SourceModelMap.mapPrimaryKeys(): "
                .concat(String.valueOf(_oracleModel.getSrcDatabaseName(databaseId)))
                .concat(String.valueOf(".")) .concat(String.valueOf(owner)).concat(String.valueOf(".")).concat(String.valueOf(key_name))
                .concat(String.valueOf("; ")) .concat(String.valueOf(((MigrationException)e).toString())));
            notMapped++;
         }
        catch (MigrationStopException e)
        {
           try{
        	if(stmt != null){
             	stmt.close();
              	stmt = null;
			}
			}catch(SQLException i){
                //TODO: Determine connection pool behavior for closing a closed connection
			}
            throw e;
         }
      }

      //mapped primary keys result:
      _writeInfoLog(sResBundle.getString(ResConsts.PRIMARY_KEYS_MAPPED));
      _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_PRIMARY_KEYS_MAPPED),
                              mapped,
                              sResBundle.getString(ResConsts.NO_PRIMARY_KEYS_NOT_MAPPED),
                              notMapped,
                              sResBundle.getString(ResConsts.PRIMARY_KEYS_AND_UNIQUE_CONSTRAINTS));
  }

 /** This method migrates the information regarding Foreign Keys, pairing
   *  each foreign key column with the referenced column.
   **/
    private void _mapForeignKeys(Connection connection, Vector pickList)
      throws MigrationStopException

    {
    	// For each foreign key constraint, reads its ss7_sysreferences row and resolves each
    	// referencing and referenced column id pair to column names. The pairs go to
    	// insertForeignKey.
    	int mapped = 0;
        int notMapped = 0;
	    Statement stmt = null;

        _writeInfoLog(
            sResBundle.getString(
                ResConsts.MAPPING_FOREIGN_KEYS));
        for (int j=0; j<pickList.size(); j++)
        {
         String key_name = null;
         String owner = null;
         ObjectInfo objInfo = (ObjectInfo) pickList.elementAt(j);
         int object_id = objInfo.getSourceObjectId();
         int databaseId =  objInfo.getSourceDatabaseId();
         int parent_object_id=0, referenced_object_id=0, nkeys=0;
         try{
           CancelOperation.isSet();
           stmt = connection.createStatement();
           // Result columns are: 1 constraint name; 2 owner login name; 3 referencing table id; 4
           // referenced table id; 5 key count; 6 to 21 FKEY1 to FKEY16; 22 to 37 RKEY1 to RKEY16.
           String skeyattr = " select b.name, d.name,"+
           " a.fkeyid,"+
           " a.rkeyid,"+
           " a.KEYCNT,"+
           " a.FKEY1, a.FKEY2, a.FKEY3, a.FKEY4, a.FKEY5, a.FKEY6,"+
           " a.FKEY7, a.FKEY8, a.FKEY9, a.FKEY10, a.FKEY11, a.FKEY12,"+
           " a.FKEY13, a.FKEY14, a.FKEY15, a.FKEY16,"+
           " a.RKEY1, a.RKEY2, a.RKEY3, a.RKEY4, a.RKEY5, a.RKEY6,"+
           " a.RKEY7, a.RKEY8, a.RKEY9, a.RKEY10, a.RKEY11, a.RKEY12,"+
           " a.RKEY13, a.RKEY14, a.RKEY15, a.RKEY16 "+
           " from ss7_sysreferences a, ss7_sysobjects b, ss7_sysusers c, ss7_syslogins d" +
           " where a.CONSTID = ".concat(String.valueOf(object_id))+
           " and a.db_id = ".concat(String.valueOf(databaseId))+
           " and a.db_id = b.db_id"+
           " and b.id = a.constid"+
           " and a.db_id = c.db_id"+
           " and b.\"UID\" = c.\"UID\""+
           " and c.\"SUID\" = d.\"SUID\" " ;
           ResultSet rs = stmt.executeQuery(skeyattr);

           if(rs.next())  {
                   key_name=rs.getString(1);
                   owner = rs.getString(2);
                   parent_object_id = rs.getInt(3);
                   referenced_object_id = rs.getInt(4);
                   nkeys = rs.getInt(5);

                   // Now collect the column pairs of all foreign key columns. //

                   int startCol = 6;
                   // last is one past the final FKEY column used: with KEYCNT 2, i takes the
                   // values 6 and 7 and reads FKEY1 and FKEY2.
                   int last = startCol+nkeys;
                   Vector columnVector = new Vector();

                   for(int i=startCol; i<last;i++) {

                     int fkeycolid = rs.getInt(i);
                     // RKEYn sits 16 columns after FKEYn, so i = 6 pairs FKEY1 with RKEY1 in
                     // column 22.
                     int rkeycolid = rs.getInt(i+16);
                     // A separate statement keeps rs open while each pair is resolved.
                     Statement tempStatement = connection.createStatement();
                     try {


                     ResultSet pairSet = tempStatement.executeQuery(
                     "select f.name, r.name "+
                     " from  ss7_syscolumns f, ss7_syscolumns r "+
                     " where r.db_id = f.db_id "+
                     " and   f.db_id = ".concat(String.valueOf(databaseId))+
                     " and   f.colid = ".concat(String.valueOf(fkeycolid))+
                     " and   f.id    = ".concat(String.valueOf(parent_object_id))+
                     " and   r.colid = ".concat(String.valueOf(rkeycolid))+
                     " and   r.id    = ".concat(String.valueOf(referenced_object_id)));
                     ForeignKeyInfo fkInfo=null;

                     // A pair whose names are not found is skipped, so columnVector can hold fewer
                     // pairs than KEYCNT.
                     if(pairSet.next()) {

                        fkInfo = new ForeignKeyInfo(
                                 pairSet.getString(1),
                                 pairSet.getString(2));

                        columnVector.addElement(fkInfo);
                     }
                     pairSet.close();
                     tempStatement.close();
                     // Setting it to null after the normal close lets the finally block close it
                     // only when an exception left it open.
                     tempStatement =null;
                     } finally {
                       if (tempStatement != null)
                         tempStatement.close();
                     }
                   }

                   // Only called when the constraint row exists; with no row nothing is inserted
                   // or counted.
                   _oracleModel.insertForeignKey(columnVector,
                                  object_id, key_name,
                                  owner, parent_object_id,
                                  referenced_object_id, databaseId,
                                  _projectId);

		    mapped++;
                }

            rs.close();
            stmt.close();
            stmt = null;

           }
           catch(SQLException e)
           {
               try{
               	if(stmt != null){
                    stmt.close();
                    stmt = null;
                }
			   }catch(SQLException i){
                //TODO: Determine connection pool behavior for closing a closed connection
               }
                _writeDebugLog(
                    "EXCEPTION : SQLServer7SourceModelMap.mapforeignKeys(): "
                    .concat(String.valueOf(e.getMessage())));

                notMapped++;
            } catch(MigrationSQLException e)
            {
                try{
                	if(stmt != null){
                		stmt.close();
                		stmt = null;
            	    }
				}catch(SQLException i){
                //TODO: Determine connection pool behavior for closing a closed connection
			    }
                _writeErrorLog(
                    "EXCEPTION : SQLServer7SourceModelMap.mapForeignKeys(): "
                    .concat(String.valueOf(_oracleModel.getSrcDatabaseName(databaseId)))
                    .concat(String.valueOf(".")) .concat(String.valueOf(owner)).concat(String.valueOf(".")).concat(String.valueOf(key_name))
                    .concat(String.valueOf("; ")) .concat(String.valueOf(((MigrationException)e).toString())));

                notMapped++;
            } catch (MigrationStopException e)
            {
                try{
                 if(stmt != null)
                 {
                   stmt.close();
                   stmt = null;
                  }
			    }catch(SQLException i){
                //TODO: Determine connection pool behavior for closing a closed connection
			    }
                throw e;
            }
       }
       //mapped foeign keys result:
       _writeInfoLog(sResBundle.getString(ResConsts.FOREIGN_KEYS_MAPPED));
       _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_FOREIGN_KEYS_MAPPED),
                               mapped,
                               sResBundle.getString(ResConsts.NO_FOREIGN_KEYS_NOT_MAPPED),
                               notMapped,
                               sResBundle.getString(ResConsts.FORNKEYS));
    }

 /** This method migrates the information regarding unique and non-unique
   *  indices.
   */
    private void _mapIndices(Connection connection, Vector pickList)
      throws MigrationStopException

    {
      // For each IndexInfo built in mapSourceModel, reads the index's key columns and hands them
      // to insertIndex. The owner login name goes with them, along with UNIQUE or an empty string.
      // Only MigrationSQLException counts as a failure, and a stop request ends the loop.
      int mapped = 0;
      int notMapped = 0;
	  int status = 0;
      _writeInfoLog(
          sResBundle.getString(
              ResConsts.MAPPING_INDICES));
      for (int j=0; j<pickList.size(); j++)
      {
      // Starts as an empty string, which insertIndex receives for a non-unique index.
      String unique = new String();
      IndexInfo indexInfo = (IndexInfo) pickList.elementAt(j);
      int objectId = indexInfo.getSourceIndexId();
 	     status = indexInfo.getStatus();

      int databaseId =  indexInfo.getSourceDatabaseId();
      String sourceIndexName = indexInfo.getSourceIndexName();
      String  loginName = indexInfo.getLoginName();
      String owner = null;

      // Tests only the UNIQUE_INDEX bit: status 18 gives UNIQUE, and status 16 leaves the empty
      // string.
      if((status & UNIQUE_INDEX) == UNIQUE_INDEX){
      	 unique = "UNIQUE";
      }
      try
      {
		  Vector colCollection = null;

        CancelOperation.isSet();
	owner = loginName;

        colCollection = _getIndexColumnDetails(connection, indexInfo);
        String tablespaceName = indexInfo.getTablespaceName();
        _oracleModel.insertIndex(indexInfo, colCollection, owner, unique, tablespaceName, _projectId);
        mapped++;

       }
       catch(MigrationSQLException e)
       {
         notMapped++;
         _writeErrorLog(
             "EXCEPTION : SQLServer7SourceModelMap.mapIndices(): "
             .concat(String.valueOf(_oracleModel.getSrcDatabaseName(databaseId)))
             .concat(String.valueOf(".")) .concat(String.valueOf(owner)).concat(String.valueOf(".")).concat(String.valueOf(sourceIndexName))
             .concat(String.valueOf("; ")) .concat(String.valueOf(((MigrationException)e).toString())));
       }
       catch(MigrationStopException e)
       {

           throw e;
       }
      }
      //mapped indices result:
          _writeInfoLog(sResBundle.getString(ResConsts.INDICES_MAPPED));
          _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_INDICES_MAPPED),
                                  mapped,
                                  sResBundle.getString(ResConsts.NO_INDICES_NOT_MAPPED),
                                  notMapped,
                                  sResBundle.getString(ResConsts.INDICES));
    }

 /** This method retrieves the colum information for a given index.
   **/
    private Vector _getIndexColumnDetails(Connection connection, IndexInfo indexInfo)
                   throws MigrationSQLException
    {
        String szSql = "";
        Vector vector = new Vector();

      // getSourceIndexId is used as the INDID, and columns are matched through the table id, INDID
      // and colid. Each key column comes back as KeyColumn(keyno, column name), in the order the
      // database returns them, since the query has no ORDER BY; keyno carries the position.
      int table_id = indexInfo.getSourceTableId();
      int object_id = indexInfo.getSourceIndexId();
      int db_id = indexInfo.getSourceDatabaseId();
	  Statement stmt  = null;

      try{
         stmt = connection.createStatement();
         szSql = " SELECT a.keyno, b.name "+
                 " FROM ss7_sysindexkeys a ,"+
                 " ss7_syscolumns b"+
                 " WHERE a.DB_ID = ".concat(String.valueOf(db_id))+
                 " "+
                 " AND b.db_id = a.db_id "+
                 " AND a.id = ".concat(String.valueOf(table_id))+
                 " AND b.id = a.id "+
                 " AND b.colid = a.colid "+
                 " AND a.indid = ".concat(String.valueOf(object_id));

          ResultSet rs = stmt.executeQuery(szSql);
           while(rs.next())
           {
                vector.addElement(new KeyColumn(rs.getInt(1),rs.getString(2)));
           }
       rs.close();
       stmt.close();
       stmt = null;
       return vector;
	}
        catch(SQLException e)
        {
              try
              {
                 if (stmt != null)
                 {
                    stmt.close();
                    stmt = null;
                 }
              }catch (SQLException i)
              {
                //TODO: Determine connection pool behavior for closing a closed connection
              }
             _writeDebugLog(
                  "EXCEPTION : SQLServer7SourceModelMap._getIndexcolumnDetails(): "
                  .concat(String.valueOf(e.getMessage())));
             throw new MigrationSQLException(e.getMessage());
   	 }
    }

    /**
     * Returns (uid, database id) pairs for users with uid from 1 to 16383, the same rows
     * mapSourceModel selects for the user phase. SQL failures become MigrationSQLException.
     */
    private Vector _getUserInfo(Connection connection)
                         throws MigrationSQLException
    {

        Statement  stmt  = null;
        Vector userInfo = new Vector();

       try
       {
          stmt = connection.createStatement();

          String sql = " SELECT a.\"UID\", a.\"DB_ID\" "
                       + " FROM ss7_sysusers a "
                       + " WHERE a.\"UID\" > 0 "
                       + " AND a.\"UID\" < 16384";

          ResultSet rs = stmt.executeQuery(sql);
          while(rs.next())
          {
              userInfo.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2)));
          }
          rs.close();
          stmt.close();
          stmt = null;

        } catch(SQLException e)
        {
              try
              {
                if (stmt != null)
                {
                    stmt.close();
                    stmt = null;
                }

              }catch(SQLException i)
              {
                //TODO: Determine connection pool behavior for closing a closed connection
              }
              _writeDebugLog(
                  "SQLServer7SourceModelMap.getUsers(): "
                  .concat(String.valueOf(e.getMessage())));
              throw new MigrationSQLException(e.getMessage());
         }
        return userInfo;
    }

   /** This method retrieves the privilege information from the source catalog
     **/
    private void _mapUserPrivileges(Connection connection)
      throws MigrationStopException

    {
      // For each user from _getUserInfo, reads the user's grants from ss7_sysprotects with decoded
      // keywords and passes them to insertUserPrivileges in one call per user. If the user list
      // cannot be read, the error is logged and the method returns without a summary.
      Statement  stmt  = null;
        String owner = null;

        _writeInfoLog(
            sResBundle.getString(
                                          ResConsts.MAPPING_USER_PRIVILEGES));
     Vector userInfo;
     try
     {
         userInfo = _getUserInfo(connection);
     } catch (MigrationSQLException e)
     {
         _writeErrorLog(
             "EXCEPTION : SQLServer7SourceModelMap._mapUserPrivileges(): "
             .concat(String.valueOf(((MigrationException)e).toString())));
            return;
     }

     int size = userInfo.size();

   // begin for userInfo elements //
     for (int k = 0; k<size; k++)
     {
         ObjectInfo objInfo =  (ObjectInfo) userInfo.elementAt(k);
         int object_id = objInfo.getSourceObjectId();
         int databaseId2 =  objInfo.getSourceDatabaseId();

         // Get the privileges granted to this user //
	     try
	     {
		  CancelOperation.isSet();
                  stmt = connection.createStatement();
		   // Result columns are: 1 grant kind, 2 action, 3 object id, 4 object type, 5 database
		   // id, 6 login name, 7 database user name. Unlike the role query, action 26 (REFERENCES)
		   // is kept.
		   String sql = " select DISTINCT decode(a.protecttype,204,'GRANT_W_GRANT', "+
                  "      205,'GRANT',206,'REVOKE'), "+
                 " decode(a.action,26,'REFERENCES', "+
                     " 193,'SELECT', "+
                     " 195,'INSERT', "+
                     " 196,'DELETE', "+
                     " 197,'UPDATE', "+
                     " 198,'CREATE TABLE', "+
                     " 203,'CREATE DATABASE', "+
                     " 207,'CREATE VIEW', "+
                     " 222,'CREATE PROCEDURE', "+
                     " 224,'EXECUTE', "+
                     " 228,'BACKUP DEFAULT', "+
                     " 233,'CREATE DEFAULT', "+
                     " 235,'BACKUP UP', "+
                     " 236,'CREATE RULE'), "+
                 " a.ID, c.type, a.db_id, d.name, b.name "+
                 " from ss7_sysprotects a, ss7_sysusers b, ss7_sysobjects c, ss7_syslogins d "+
                 " where a.db_id = b.db_id " +
                 " and a.db_id = ".concat(String.valueOf(databaseId2))+
                 " "+
                 " and c.db_id = ".concat(String.valueOf(databaseId2))+
                 " "+
                 " and c.id = a.id "+
                 " and a.\"UID\" = ".concat(String.valueOf(object_id))+
                 " "+
                 " and a.\"UID\" = b.\"UID\" "+
                 " and d.\"SUID\" = b.\"SUID\" ";

		  ResultSet rsPGA = null;
          rsPGA = stmt.executeQuery(sql);

          Vector pgaVector = new Vector();
          PrivInfo pga = null;

          while(rsPGA.next())
          {
              // pgaObject holds the login name and owner the database user name. A guest user's
              // grants are recorded under guest, and everyone else's under their login name.
              String pgaObject = rsPGA.getString(6);
              owner = rsPGA.getString(7);
			  if(owner.equalsIgnoreCase("guest")){
			   	pga = new PrivInfo(rsPGA.getString(1),
                                       rsPGA.getString(2),
                                       rsPGA.getInt(3),
                                       rsPGA.getString(4),
                                       rsPGA.getInt(5),
                                       owner);
              } else {
                  pga = new PrivInfo(rsPGA.getString(1),
                                       rsPGA.getString(2),
                                       rsPGA.getInt(3),
                                       rsPGA.getString(4),
                                       rsPGA.getInt(5),
                                       pgaObject);
              }
              pgaVector.addElement(pga);
          }
          // owner is the database user name from the last row read, and every row belongs to the
          // same uid. A user with no grants gets no call.
          if (pgaVector.size() > 0)
          {
               _oracleModel.insertUserPrivileges(pgaVector,
                                                               owner,
                                                               _typeMappings, databaseId2);
               pgaVector.removeAllElements();
          }

          rsPGA.close();
	 stmt.close();
	 stmt =null;

          } catch (SQLException  e)
		 {
			  try
			  {
                  if (stmt != null)
                  {
                    stmt.close();
                    stmt = null;

                  }
            	}
                catch (SQLException i)
                {
                //TODO: Determine connection pool behavior for closing a closed connection
                }
            	_writeDebugLog(
                          "EXCEPTION : SQLServer7SourceModelMap.mapUserPrivileges(): "
                          .concat(String.valueOf(object_id)).concat(String.valueOf(", ")).concat(String.valueOf(e.getMessage())));
		}
 		catch (MigrationSQLException e)
		{
			try
			{
                  if (stmt  != null)
                  {
                    stmt.close();
                    stmt = null;
                  }
            	}
                catch (SQLException i)
                {
                //TODO: Determine connection pool behavior for closing a closed connection
                }
	        _writeErrorLog(
                    "EXCEPTION : SQLServer7SourceModelMap.mapUserPrivileges(): "
                    .concat(String.valueOf(owner)).concat(String.valueOf("; ")) .concat(String.valueOf(((MigrationException)e).toString())));

		}
     	catch (MigrationStopException e)
		{
			try
			{
                  if (stmt != null)
                  {
                    stmt.close();
                    stmt = null;
                 }
			}
            catch (SQLException i)
            {
             //TODO: Determine connection pool behavior for closing a closed connection
            }
        throw e;
		}

      	}

    _writeInfoLog(
        sResBundle.getString(
            ResConsts.USER_PRIVILEGES_MAPPED));

    // The counts come from the Oracle model's getters, not from this loop.
    _oracleModel.logSummary(sResBundle.getString(ResConsts.NO_USER_PRIVILEGES_MAPPED),
                         _oracleModel.getprivsGranted(),
                         sResBundle.getString(ResConsts.NO_USER_PRIVILEGES_NOT_MAPPED),
                         _oracleModel.getprivsNotGranted(),
                         sResBundle.getString(ResConsts.PRIVILEGES));

    }

    /**
     * Asks the Oracle model to add dependencies for the project. A MigrationSQLException is logged
     * as an error and not rethrown, so mapSourceModel still completes.
     */
    private void _addDependencies()
        throws MigrationStopException
    {
      _writeInfoLog(
          sResBundle.getString(
              ResConsts.MAPPING_DEPENDENCIES));
      try
      {
          // add the dependencies
          _oracleModel.addDependencies(_projectId);
          _writeInfoLog(
              sResBundle.getString(
                  ResConsts.DEPENDENCIES_MAPPED));
       }
       catch(MigrationSQLException e)
       {
          _writeErrorLog(
              sResBundle.getString(
                  ResConsts.DEPENDENCIES_NOT_MAPPED));
      }
    }

    /** writes message to info log  **/
    private void _writeInfoLog(String message)
    {
        _logService.writeInfoLog(message, 0, 1, 0, Logging.SCHEMA_OBJ_NONE, 0);
    }

    /** writes message to error log  **/
    private void _writeErrorLog(String message, String schemaObjectTypeStr,
                                      int schemaObjectId)
    {
        _logService.writeErrorLog(message, 1, 0, schemaObjectTypeStr, schemaObjectId);
    }

    /** writes message to error log  **/
    private void _writeErrorLog(String message)
    {
        _logService.writeErrorLog(message, 1, 0,
                                  Logging.SCHEMA_OBJ_NONE, 0);
    }

    /** writes message to debug file **/
    private void _writeDebugLog(String message)
    {
        _logService.writeDebugLog(message, 1, 0,
                                  Logging.SCHEMA_OBJ_NONE, 0);
    }

    /** writes message to warning log  **/
     private void _writeWarningLog(String message)
    {
        _logService.writeWarningLog(message, 1, 0, Logging.SCHEMA_OBJ_NONE, 0);
    }

   /**
    * These counters are fields rather than locals, so nested mapStoredProcedure calls add to the
    * same totals. They start at 0, and nothing in this class resets them.
    */
   int proceduresMapped=0,
       proceduresNotMapped=0;

  /** Stores the procedures being worked on.
      Order of dependencies.
      Allows to detect cyclic dependencies.
   */
   Vector procsInMemory = new Vector();

   /**
    * Public flag read by mapTriggers, mapViews and mapStoredProcedures; mapSourceModel sets it for
    * its whole run and clears it in its finally block.
    */
   public boolean m_fullMap = false;
}
