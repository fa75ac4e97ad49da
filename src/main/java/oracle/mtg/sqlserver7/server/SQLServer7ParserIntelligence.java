/*
 * Looks up SQL Server 7 source metadata (database IDs and names, owner IDs and names, object IDs
 * and names) in the repository tables ss7_sysdatabases, ss7_sysusers and ss7_sysobjects. Each
 * public method takes a repository connection from the inherited m_databaseAccess, runs one query,
 * keeps the first row, prints a warning if a second row exists, and releases the connection in a
 * finally block. No results are kept between calls. The IDs that getDatabaseID and
 * getSourceOwnerID(int, String) return are the numeric inputs that getSourceOwnerID(String, int,
 * int) and getSourceID expect. SQL errors are printed rather than thrown, so callers only see the
 * not-found value.
 */
package oracle.mtg.sqlserver7.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.oracleModel.server.ParserIntelligence;

/**
 * This class gives the parser information about source SQLServer7 objects.
 * It is an extension of abstract class ParserIntelligence.
 * SQLServer7ParserIntelligence reads the ss7_* tables of the migration repository.
 */
public class SQLServer7ParserIntelligence extends ParserIntelligence
{
  private ServiceAccess m_serviceAccess;
  private DatabaseAccess m_dbAccess;
  private Hashtable hashProcedures = null;
  private Hashtable hashTablesOrViews = null;
  private Hashtable hashFormatMask = null;

  /**
   * class constructor.
   */
  public SQLServer7ParserIntelligence(ServiceAccess serviceAccess)
  {
    // Only passes the service access to the superclass; no field of this class is set here.
    super(serviceAccess);
  } // SQLServer7ParserIntelligence constructor

  public String toString()
  {
    return "Class: SQLServer7ParserIntelligence";
  } // toString

  /**
   * Return the owner ID from the source Database ID and the owner name
   *
   * @param sourceDatabaseID DBID of the source database
   * @param ownerName Owner name to be checked
   * @return int  -1 if not found, owner ID
   */
  public int getSourceOwnerID(int sourceDatabaseID, String ownerName)
  {
    // Stays -1 when no row matches and when any SQL or repository error is caught, so callers
    // cannot tell the two cases apart.
    int ownerID = -1;
    Statement stmt = null;
    Connection conn = null;
    ResultSet rs = null;


    try
    {

      // Getting the connection can throw MigrationSQLException, which the second catch handles;
      // conn is then still null when finally runs.
      conn = super.m_databaseAccess.getRepositoryConnection();

      //-----------------------------------
      // First step Find the owner ID
      //-----------------------------------
      String requete = " SELECT \"UID\" ";
      requete = requete.concat(" FROM ss7_sysusers ");
      // The numeric database ID is concatenated into the SQL text, so 5 gives "WHERE db_id = 5",
      // while the owner name is bound as a parameter.
      requete = requete.concat(" WHERE db_id = ").concat(String.valueOf(sourceDatabaseID));
      requete = requete.concat(" AND   UPPER(name)  = ?");

      PreparedStatement pstmt = conn.prepareStatement(requete);
      // Keeping the prepared statement in stmt lets the finally block close it.
      stmt = pstmt;
      // Both sides are upper-cased, so "dbo" matches a stored "DBO"; a null ownerName throws
      // NullPointerException here, which neither catch handles.
      pstmt.setString(1, ownerName.toUpperCase());

      rs = pstmt.executeQuery();

      // Only the first row's value is used.
      if (rs.next())
      {
        ownerID = rs.getInt(1);
      }

      // A second row is only reported; ownerID keeps the first row's value.
      if (rs.next())
      {
        System.out.println("Warning:SQLServer7ParserIntelligence:getSourceOwnerID: non unique object found");
      }

    }

    catch (SQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceOwnerID" + E.getMessage());
    }

    catch (MigrationSQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceOwnerID" + E.getMessage());
    }

    finally
    {
      // Runs on success and on every caught error, including when conn is still null because
      // getting it failed.
      super.m_databaseAccess.releaseRepositoryConnection(conn);
      try
      {
        if (stmt != null)
          stmt.close();
        if (rs != null)
          rs.close();
      }
      catch (SQLException E)
      {
        // A failure while closing is only printed and does not change the value returned.
        System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceOwnerID" + E.getMessage());
      }
      stmt = null;
      rs = null;
      conn = null;
    }
    return ownerID;
  } // getSourceOwnerID

  /**
   * @return The owner name of the source object, or null if not found
   *
   * @param ownerID ID number of a schema in SQLServer source database.
   */
  public String getSourceOwnerName(int ownerID)
  {

    // Stays null when no user has this UID or an error is caught.
    String ownerName = null;
    Statement stmt = null;
    ResultSet rs = null;
    Connection conn = null;

    try
    {

      conn = super.m_databaseAccess.getRepositoryConnection();

      // A plain Statement is used because the only filter value is a number concatenated into the
      // text.
      stmt = conn.createStatement();

      //-----------------------------------
      // First step Find the owner name
      //-----------------------------------
      String requete = " SELECT name";
      requete = requete.concat(" FROM ss7_sysusers ");
      // The filter is on UID alone, without a database ID, so when the same UID exists in several
      // databases the first row's name is returned and the warning below is printed.
      requete = requete.concat(" WHERE \"UID\" = ").concat(String.valueOf(ownerID));

      rs = stmt.executeQuery(requete);

      if (rs.next())
      {
        ownerName = rs.getString(1);
      }

      if (rs.next())
      {
        System.out.println("Warning:SQLServer7ParserIntelligence:getSourceOwnerName: non unique object found");
      }
    } // try

    catch (SQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceOwnerName" + E.getMessage());
    }

    catch (MigrationSQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceOwnerName" + E.getMessage());
    }

    finally
    {
      super.m_databaseAccess.releaseRepositoryConnection(conn);
      try
      {
        if (stmt != null)
          stmt.close();
        if (rs != null)
          rs.close();
      }
      catch (SQLException E)
      {
        System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceOwnerName" + E.getMessage());
      }
      stmt = null;
      rs = null;
      conn = null;
    }
    return ownerName;

  } // getSourceOwnerName

  /**
   * @return the owner ID of the object in the database source, -1 if not found
   *
   * @param sourceObjectType type of object
   * @param sourceDatabaseID DBID of source
   * @param sourceObjectID source identifier
   */
  public int getSourceOwnerID(String sourceObjectType, int sourceDatabaseID, int sourceObjectID)
  {
    // -1 is the not-found result here too, for missing rows and for caught errors.
    int ownerID = -1;
    Statement stmt = null;
    Connection conn = null;
    ResultSet rs = null;

    try
    {

      conn = super.m_databaseAccess.getRepositoryConnection();

      //-----------------------------------
      // Find the owner ID
      //-----------------------------------
      String requete = " SELECT \"UID\" ";
      requete = requete.concat(" FROM ss7_sysobjects ");
      requete = requete.concat(" WHERE db_id = ").concat(String.valueOf(sourceDatabaseID));
      // Database ID and object ID are written into the SQL as numbers, e.g. database 5 and object
      // 42 give "db_id = 5 AND id = 42".
      requete = requete.concat(" AND   id  = ").concat(String.valueOf(sourceObjectID));
      // The type must also match, case-insensitively, so an object with the right ID but a
      // different type yields -1.
      requete = requete.concat(" AND UPPER(type) = ?");

      PreparedStatement pstmt = conn.prepareStatement(requete);
      stmt = pstmt;
      // A null sourceObjectType throws NullPointerException before the query runs.
      pstmt.setString(1, sourceObjectType.toUpperCase());

      rs = pstmt.executeQuery();

      if (rs.next())
      {
        ownerID = rs.getInt(1);
      }

      if (rs.next())
      {
        System.out.println("Warning:SQLServer7ParserIntelligence:getSourceOwnerID: non unique object found");
      }
    }
    catch (SQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceOwnerID" + E.getMessage());
    }

    catch (MigrationSQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceOwnerID" + E.getMessage());
    }

    finally
    {
      super.m_databaseAccess.releaseRepositoryConnection(conn);
      try
      {
        if (stmt != null)
          stmt.close();
        if (rs != null)
          rs.close();
      }
      catch (SQLException E)
      {
        System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceOwnerID" + E.getMessage());
      }
      stmt = null;
      rs = null;
      conn = null;
    }
    return ownerID;
  } // getSourceOwnerID

  /**
   * @return the ID of the source object, -1 if not found
   *
   * @param sourceObjectType type of object
   * @param sourceDatabaseID DBID of source
   * @param ownerID owner ID of the object
   * @param sourceObjectName name of the object
   */
  public int getSourceID(String sourceObjectType, int sourceDatabaseID, int ownerID, String sourceObjectName)
  {

    // Returned as -1 when no object matches all four filters or an error is caught.
    int objectID = -1;
    Statement stmt = null;
    Connection conn = null;
    ResultSet rs = null;

    try
    {

      conn = super.m_databaseAccess.getRepositoryConnection();

      //-----------------------------------
      // Find the object ID
      //-----------------------------------
      String requete = " SELECT id ";
      requete = requete.concat(" FROM ss7_sysobjects ");
      requete = requete.concat(" WHERE db_id = ").concat(String.valueOf(sourceDatabaseID));
      // The owner ID is usually the value from getSourceOwnerID(int, String) for the same
      // database.
      requete = requete.concat(" AND   \"UID\" = ").concat(String.valueOf(ownerID));
      requete = requete.concat(" AND UPPER(type)  = ?");
      // Type and name are both compared in upper case, so a name given as "Orders" finds a stored
      // "ORDERS".
      requete = requete.concat(" AND UPPER(name)  = ?");

      PreparedStatement pstmt = conn.prepareStatement(requete);
      stmt = pstmt;
      pstmt.setString(1, sourceObjectType.toUpperCase());
      // Parameter 1 is the type and parameter 2 the name, matching the order of the two
      // placeholders above; a null type or name throws NullPointerException here.
      pstmt.setString(2, sourceObjectName.toUpperCase());

      rs = pstmt.executeQuery();

      if (rs.next())
      {
        objectID = rs.getInt(1);
      }

      if (rs.next())
      {
        // The first matching object's ID is still returned when more than one row matches.
        System.out.println("Warning:SQLServer7ParserIntelligence:getSourceID: non unique object found");
      }
    } // try

    catch (SQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceID" + E.getMessage());
    }

    catch (MigrationSQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceID" + E.getMessage());
    }

    finally
    {
      super.m_databaseAccess.releaseRepositoryConnection(conn);
      try
      {
        if (stmt != null)
          stmt.close();
        if (rs != null)
          rs.close();
      }
      catch (SQLException E)
      {
        System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceID" + E.getMessage());
      }
      stmt = null;
      rs = null;
      conn = null;

    }
    return objectID;

  } // getSourceID

  /**
   * @return The DBID of the source database, -1 if not found
   *
   * @param databaseName name of the source database.
   */
  public int getDatabaseID(String databaseName)
  {

    // -1 signals that no database has this name or that the lookup failed.
    int sourceDatabaseID = -1;
    Statement stmt = null;
    Connection conn = null;
    ResultSet rs = null;

    try
    {

      conn = super.m_databaseAccess.getRepositoryConnection();

      //-----------------------------------
      // First step Find the database ID
      //-----------------------------------
      String requete = " SELECT dbid ";
      requete = requete.concat(" FROM ss7_sysdatabases ");
      // The name is compared case-insensitively through UPPER on the column and toUpperCase on the
      // argument.
      requete = requete.concat(" WHERE UPPER(name)  = ?");

      PreparedStatement pstmt = conn.prepareStatement(requete);
      stmt = pstmt;
      // A null databaseName throws NullPointerException, which is not caught.
      pstmt.setString(1, databaseName.toUpperCase());

      rs = pstmt.executeQuery();

      if (rs.next())
      {
        sourceDatabaseID = rs.getInt(1);
      }

      if (rs.next())
      {
        // When two databases share a name in upper case, the first row's dbid is kept.
        System.out.println("Warning:SQLServer7ParserIntelligence:getDatabaseID: non unique object found");
      }
    }

    catch (SQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getDatabaseID" + E.getMessage());
    }

    catch (MigrationSQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getDatabaseID" + E.getMessage());
    }

    finally
    {
      super.m_databaseAccess.releaseRepositoryConnection(conn);
      try
      {
        if (stmt != null)
          stmt.close();
        if (rs != null)
          rs.close();
      }
      catch (SQLException E)
      {
        System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getDatabaseID" + E.getMessage());
      }
      stmt = null;
      rs = null;
      conn = null;
    }
    return sourceDatabaseID;
  } // getDatabaseID

  /**
   * @return The database name, or null if not found.
   *
   * @param sourceDatabaseID DBID of the source database
   */
  public String getDatabaseName(int sourceDatabaseID)
  {

    // Null is returned when no database has this dbid or an error is caught.
    String databaseName = null;
    Statement stmt = null;
    ResultSet rs = null;
    Connection conn = null;

    try
    {

      conn = super.m_databaseAccess.getRepositoryConnection();

      stmt = conn.createStatement();

      //-----------------------------------
      // First step Find the Database name
      //-----------------------------------
      String requete = " SELECT name ";
      requete = requete.concat(" FROM ss7_sysdatabases ");
      // The ID is appended without a space after "=", e.g. 7 gives "WHERE dbid  =7", which is
      // still valid SQL.
      requete = requete.concat(" WHERE dbid  =").concat(String.valueOf(sourceDatabaseID));

      rs = stmt.executeQuery(requete);

      if (rs.next())
      {
        databaseName = rs.getString(1);
      }

      if (rs.next())
      {
        // Only reported; the first row's name stays the result.
        System.out.println("Warning:SQLServer7ParserIntelligence:getDatabaseName: non unique object found");
      }
    } // try

    catch (SQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getDatabaseName" + E.getMessage());
    }

    catch (MigrationSQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getDatabaseName" + E.getMessage());
    }

    finally
    {
      super.m_databaseAccess.releaseRepositoryConnection(conn);
      try
      {
        if (stmt != null)
          stmt.close();
        if (rs != null)
          rs.close();
      }
      catch (SQLException E)
      {
        System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getDatabaseName" + E.getMessage());
      }
      stmt = null;
      rs = null;
      conn = null;
    }
    return databaseName;
  }// getDatabaseName

  /**
   * @return The source object name of SQLServer source database, empty if not found.
   *
   * @param sourceObjectID SQLServer object ID
   */
  public String getSourceName(int sourceObjectID)
  {

    // Starts as an empty string rather than null, so a missing object gives "" here while the
    // other name lookups give null.
    String sourceObjectName = "";
    Statement stmt = null;
    ResultSet rs = null;
    Connection conn = null;

    try
    {

      conn = super.m_databaseAccess.getRepositoryConnection();

      stmt = conn.createStatement();

      //------------------------------------
      // First step Find the Object name
      //------------------------------------
      String requete = " SELECT name ";
      requete = requete.concat(" FROM ss7_sysobjects ");
      // Only the object ID is filtered, with no database ID or type, so the same ID in several
      // databases returns the first row's name and prints the warning below.
      requete = requete.concat(" WHERE id  =").concat(String.valueOf(sourceObjectID));

      rs = stmt.executeQuery(requete);

      if (rs.next())
      {
        // If the name column is SQL NULL, getString returns null, so the result can be null
        // despite the empty-string default.
        sourceObjectName = rs.getString(1);
      }

      if (rs.next())
      {
        System.out.println("Warning:SQLServer7ParserIntelligence:getSourceName: non unique object found");
      }
    }

    catch (SQLException E)
    {
      // On a caught error the empty-string default is returned.
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceName" + E.getMessage());
    }

    catch (MigrationSQLException E)
    {
      System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceName" + E.getMessage());
    }

    finally
    {
      // The connection is released before the statement and result set are closed.
      super.m_databaseAccess.releaseRepositoryConnection(conn);
      try
      {
        if (stmt != null)
          stmt.close();
        if (rs != null)
          rs.close();
      }
      catch (SQLException E)
      {
        System.out.println("EXCEPTION : SQLServer7ParserIntelligence:getSourceName" + E.getMessage());
      }
      stmt = null;
      rs = null;
      conn = null;
    }
    // Returns "" when nothing was found or an error occurred, otherwise the first matching row's
    // name.
    return sourceObjectName;
  } // getSourceName
} // SQLServer7ParserIntelligence class
