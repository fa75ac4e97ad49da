/*
 * Copies key-column metadata for one database into two repository tables: MTG_SYSPRIMKEY for
 * key-constraint indexes and MTG_SYSIDXCOL for other indexes. insertAllIndexKeys lists the user
 * tables through the repository connection's catalog. For each table it runs the primary-key pass
 * and then the index pass, using source connections borrowed from the service. Both passes end in
 * insertKeysForIndex, which asks index_col for each key column by position and hands each name to
 * insertKeys, where an alternateId test picks the target table. The truncate methods and
 * insertAllIndexKeys rethrow failures, while the per-table helpers print, release their
 * connections and return.
 */
package oracle.mtg.sqlserver7.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/*
 * DESCRIPTION: Used to persist data dictionary metadata necessary to convert 
 *              indexNames to keyColumns
 */

public class SQLServer7IndexKeyStore
{  
    /**
     * Repository tables written by insertKeys and cleared by truncate; rows whose index identifier
     * has a positive alternateId go to the primary-key table, all others to the index table.
     */
    public static final String  INDEX_KEY_STORE_TABLE = "MTG_SYSIDXCOL";
    public static final String  PRIMARY_KEY_STORE_TABLE = "MTG_SYSPRIMKEY" ;

    /**
     * Source of the connections each helper borrows with getSourceConnection and hands back with
     * releaseSourceConnection, on success and on failure alike.
     */
    private SQLServer7ServiceImpl   m_service ;
   
    /**
     * Used for the table listing in insertAllIndexKeys and for every insert; this class never
     * opens or closes it.
     */
    private Connection m_repositoryConnection;
    

    /**
     * Constructor 
     */
    public SQLServer7IndexKeyStore(SQLServer7ServiceImpl service, Connection conn)
    {
        m_service = service;  
        m_repositoryConnection = conn ;
    }

    /**
     * Identifies a database object by id, name, database and owner.
     */
    private class Identifier
    {
       private String name;
       private String database;
       private int id;
       /**
        * Decides the row's target in insertKeys: above zero marks a key constraint and carries the
        * constraint object's id, while tables and plain indexes are built with 0.
        */
       private int alternateId = -1;
       /**
        * Middle part of the database.owner.name string passed to index_col; only the table
        * identifier's owner is read.
        */
       private String owner; 
       
       Identifier(int id, String name, String database, int alternateId, String owner)
       {
          this.id = id;
          this.name = name;
          this.database = database;
          this.alternateId = alternateId;
          this.owner = owner; 
       }  
       
    }
    
    /**
     * Deletes all rows of the primary key and index key tables.
     *
     */
    public static void truncate(Connection conn) throws SQLException
    {
        // Both deletes run in one try, so if the first fails the second is not attempted; the
        // error reaches the caller.
        PreparedStatement pStmt = null;
        String stmt;

        try
        {
            stmt = "delete " + PRIMARY_KEY_STORE_TABLE;
            pStmt = conn.prepareStatement( stmt );
            pStmt.execute();
            pStmt.close();

            stmt = "delete " + INDEX_KEY_STORE_TABLE;
            pStmt = conn.prepareStatement( stmt );
            pStmt.execute();
            pStmt.close();
        }
        catch (SQLException sqleExc)
        {
            System.out.println("EXCEPTION: " + "SQLServer7IndexKeyStore.truncateAll() :" + sqleExc.getMessage());
            try { if (pStmt != null) pStmt.close(); } catch (SQLException e) {  } 
            
            // Rethrown after the statement is closed, so the caller sees the failure.
            throw sqleExc;  
        } 
    }

    /**
     * Deletes the primary key and index key rows of one database.
     *
     */
    public static void truncate(Connection conn, int dbId) throws SQLException
    {
        PreparedStatement pStmt = null;
        String stmt;

        try
        {
            // dbId is concatenated as an integer; insertKeys writes this same dbId value first in
            // every row it inserts.
            stmt = "delete " + PRIMARY_KEY_STORE_TABLE + " where DB_ID = " + Integer.toString(dbId);
            pStmt = conn.prepareStatement( stmt );
            pStmt.execute();
            pStmt.close();

            stmt = "delete " + INDEX_KEY_STORE_TABLE + " where DB_ID = " + Integer.toString(dbId);
            pStmt = conn.prepareStatement( stmt );
            pStmt.execute();
            pStmt.close();
        }
        catch (SQLException sqleExc)
        {
            System.out.println("EXCEPTION: " + "SQLServer7IndexKeyStore.truncate() :" + sqleExc.getMessage());
            try { if (pStmt != null) pStmt.close(); } catch (SQLException e) {  } 
            
            throw sqleExc;  
        } 
    }

    /*
     * Stores the primary key and index key columns of every user table in the given database.
     */
    public void insertAllIndexKeys(int dbId) throws SQLException
    {
        PreparedStatement pStmt = null;
        String stmt;
        try {
            
            // Lists the user tables of the given database with the database name and owner,
            // joining sysusers on db_id and UID; this runs on the repository connection, not a
            // source connection.
            stmt =
                    "select d.name, o.name, o.id, u.name " +
                    " from sysobjects o, sysdatabases d, sysusers u " +
                    " where o.type = 'U' " +
                    " and " +
                    " o.db_id = d.dbid " +
                    " and " +
                    " o.db_id = u.db_id " +
                    " and " +
                    " o.db_id = " +
                    dbId + " and o.\"UID\" = u.\"UID\"" ;
                     
            pStmt = m_repositoryConnection.prepareStatement(stmt);
    
            Identifier tmp;
    
            ResultSet rsetMaster = pStmt.executeQuery(); 
    
            while (rsetMaster.next())
            {
    
                String database;
                String name;
                String userName;
    
                database = rsetMaster.getString(1);
                 
                name = rsetMaster.getString(2);
    
                userName = rsetMaster.getString(4); 
   
                // Tables get alternateId 0; downstream code reads only their id, name, database
                // and owner.
                tmp = this.new Identifier(rsetMaster.getInt(3), name, database, 0, userName);

                // Key constraints are stored before the remaining indexes; both calls catch their
                // own SQLException, so one failing table does not stop the loop.
                insertPrimaryKeysForTable(tmp, dbId);
                insertIndexKeysForTable(tmp, dbId);
            }
    
            rsetMaster.close();
            pStmt.close() ;
        } 
        catch (SQLException sqleExc)
        {
            {
                System.out.println("EXCEPTION: " + "SQLServer7IndexKeyStore.insertAllIndexKeys() :" + sqleExc.getMessage());
                try { if (pStmt != null) pStmt.close(); } catch (SQLException e) { }
                
                // Only this public entry point rethrows; failures inside the helpers never reach
                // here.
                throw sqleExc; 
            }

        } 
    }

    private void  insertPrimaryKeysForTable(Identifier id, int dbId) 
    {
        Connection sourceConnection = null;
        PreparedStatement pStmt = null;
        String stmt;
        try {
            sourceConnection = m_service.getSourceConnection();
            // Finds each key constraint ('K' in sysobjects) on this table together with the
            // sysindexes row of the same name; the id.database prefixes make the query read that
            // database's catalog whatever the source connection's current database is.
            stmt =  "select i.indid, o.name, o.id " +
                    "  from " + id.database +
                    "..sysobjects o, " + id.database +
                    "..sysconstraints c, " + id.database +
                    "..sysindexes i " +
                    " where c.constid = o.id  " +
                    " and   o.type = 'K' " +
                    " and  c.id = " + id.id +
                    " and  c.id = i.id " +
                    " and  o.name = i.name " ;
                
         

            pStmt = sourceConnection.prepareStatement(stmt) ;
            ResultSet rsetSource = pStmt.executeQuery();
            // Each match becomes an index Identifier with indid as id, the constraint name, and
            // the constraint object id as alternateId, which routes its columns to the primary-key
            // table.
            while (rsetSource.next())
                insertKeysForIndex(this.new Identifier(rsetSource.getInt(1), rsetSource.getString(2), id.database, rsetSource.getInt(3), ""), id, dbId); 
                // owner name not used 
            rsetSource.close();
            pStmt.close();

            // Released only after the result set is fully read; insertKeysForIndex borrows its own
            // connection for each key meanwhile.
            m_service.releaseSourceConnection(sourceConnection);    
        } 
        catch (SQLException sqleExc)
        {

                System.out.println("EXCEPTION: " + "SQLServer7IndexKeyStore.insertPrimaryKeysForTable() :" +  sqleExc.getMessage());
                try { if (pStmt != null) pStmt.close(); } catch (SQLException e) {  } 
    
                // Not rethrown, so insertAllIndexKeys still runs the index pass and moves on to
                // later tables.
                m_service.releaseSourceConnection(sourceConnection);                
                return ; 
            
        } 
    }

    private void  insertIndexKeysForTable(Identifier id, int dbId) 
    {
        Connection sourceConnection = null;
        Connection sourceConnection1 = null;
        PreparedStatement pStmt = null;
        PreparedStatement pStmt3 = null;

        ResultSet rsetSource;
        String stmt;
        try {
            // Selects indexes with indid from 1 through 254 that have at least one key column.
            stmt = "select indid, name from " + id.database + "..sysindexes " +
                            " where id = " + id.id +
                            "  " +
                            " and indid > 0 and indid < 255" +
                            " and keycnt > 0 " ; // 255 is not really index, but used to store large text

            sourceConnection = m_service.getSourceConnection();
            
            // The name lookup below runs on this second connection while the index result set on
            // the first is still being read.
            sourceConnection1 = m_service.getSourceConnection();

            pStmt = sourceConnection.prepareStatement(stmt) ;
            rsetSource = pStmt.executeQuery();
            
            
            while (rsetSource.next())
            {
                int indexId = rsetSource.getInt(1) ; 
                String indexName = rsetSource.getString(2) ;

                // indexes backing a key constraint are stored as primary keys
                stmt = "SELECT * FROM " + id.database +  "..sysobjects  "  +
                    " WHERE  name = ?" + 
                    " AND type = 'K' " ; 
                
                // Matches by name only: an index whose name is a 'K' object in that database is
                // skipped here, since the primary-key pass already stored its columns.
                pStmt3 = sourceConnection1.prepareStatement(stmt); 
                pStmt3.setString(1, indexName);
                ResultSet rset3 = pStmt3.executeQuery(); 
                // Plain indexes get alternateId 0 with empty name and database; insertKeys uses
                // only their id, and the table identifier supplies the qualified name.
                if (!rset3.next() )
                    insertKeysForIndex(this.new Identifier(indexId, "", "", 0, ""), id, dbId);
                // none of these are needed when inserting 
                rset3.close(); 
                pStmt3.close(); 
            } 

            rsetSource.close();
            pStmt.close();

            m_service.releaseSourceConnection(sourceConnection);
            m_service.releaseSourceConnection(sourceConnection1) ; 
            
        } 
        catch (SQLException sqleExc)
        {

            System.out.println("EXCEPTION: " + "SQLServer7IndexKeyStore.insertIndexKeysForTable() :" +  sqleExc.getMessage());
            try { if (pStmt != null) pStmt.close(); } catch (SQLException e) {  } 
            try { if (pStmt3 != null) pStmt3.close(); } catch (SQLException e) { }
            
            // Both source connections are handed back even when the failure came before either was
            // used.
            m_service.releaseSourceConnection(sourceConnection);
            m_service.releaseSourceConnection(sourceConnection1) ;
            return ; 
        } 
    }


    private void insertKeysForIndex(Identifier index, Identifier table, int dbId)
    {
        Connection sourceConnection = null;
        PreparedStatement pStmt = null;
        String stmt;

        try
        {
            sourceConnection = m_service.getSourceConnection();
            
            // Starts non-null so the first loop test passes; the loop ends after position 16 or at
            // the first null from index_col. Example: for table sales.dbo.orders and index 2, i=1
            // returns cust_id, which is stored with position 1, then i=2 returns null and the loop
            // stops.
            String column = new String();

            // index_col takes column number, loop through
            // until we run out of columns for a key
            for (int i = 1; i <= 16 && column != null; i++)
            {
                stmt = "select index_col(?, " +
                            index.id +
                            ", " +
                            i +
                            ")";

                pStmt = sourceConnection.prepareStatement(stmt);
                // index_col resolves the table from this database.owner.name string; the index id
                // and the position are concatenated into the SQL text.
                pStmt.setString(1, table.database + "." + table.owner + "." + table.name);
                    ResultSet rsetSource = pStmt.executeQuery();
                    // If no row comes back, column keeps its previous value and the loop goes on
                    // to the next position.
                    if (rsetSource.next())
                    {
                        column = rsetSource.getString(1);

                        if (column != null)
                        {
                            insertKeys(dbId, table, index, i, column);
                        }
                    }
                    rsetSource.close();
                    pStmt.close();
            }

            m_service.releaseSourceConnection(sourceConnection);
        }
        catch (SQLException sqleExc)
        {

            System.out.println("EXCEPTION: " + "SQLServer7IndexKeyStore.insertKeysForIndex() :" +  sqleExc.getMessage());
            try { if (pStmt != null) pStmt.close(); } catch (SQLException e) { }
            // A failure drops any remaining columns of this index; the callers continue with the
            // next index.
            m_service.releaseSourceConnection(sourceConnection);
            return ;
        }
    }

    /**
     * column is the key column name and loopCtr its 1-based position within the key.
     */
    private void insertKeys(int dbId, Identifier table, Identifier index, int loopCtr, String column)
    {

        PreparedStatement pStmt = null;
        String insStmt = new String();

        try
        {
            // Example: dbId 5, table id 1977, alternateId 2009 and position 1 build insert into
            // MTG_SYSPRIMKEY values( 5, 1977, ?, 2009, ?, 1, ? ), bound to the table, constraint
            // and column names. An alternateId of 0 instead builds a six-value MTG_SYSIDXCOL row
            // using index.id.
            if ( index.alternateId > 0 ) {
                // primary key; distinct table 
                insStmt =  "insert into " +  PRIMARY_KEY_STORE_TABLE + " values( " +
                                dbId +
                                ", " +
                                table.id +
                                ", ?, " +
                                index.alternateId +
                                ", ?, " +
                                loopCtr +
                                ", ? )";
                pStmt = m_repositoryConnection.prepareStatement(insStmt);
                pStmt.setString(1, table.name);
                pStmt.setString(2, index.name);
                pStmt.setString(3, column);
            } else {
                // index rows
                insStmt =  "insert into " +  INDEX_KEY_STORE_TABLE + " values( " +
                                dbId +
                                ", " +
                                table.id +
                                ", ?, " +
                                index.id +
                                ", " +
                                loopCtr +
                                ", ? )";
                pStmt = m_repositoryConnection.prepareStatement(insStmt);
                pStmt.setString(1, table.name);
                pStmt.setString(2, column);
            } 

            // A failed insert is printed and dropped; the remaining columns and indexes are still
            // attempted.
            pStmt.executeUpdate();
            pStmt.close();
        }
        catch( SQLException sqleExc  )

        {

            System.out.println("EXCEPTION: " + "SQLServer7IndexKeyStore.insertKeys() :" + sqleExc.getMessage() );
            try { if (pStmt != null) pStmt.close(); } catch (SQLException e) { }
            return ;
        }
    }

}
