package oracle.mtg.sqlserver7.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import oracle.mtg.oracleModel.server.OracleDatatypeIdentifiers;

/**
*  Objective : Prepare a query for Inserting values to the repository table
*  Input     : Repository table name and table datatypes given as an Oracle equivalent
*  Output    : NA 
*  Procedure : 1) Prepare the query(1st) for Insert with parameters
			   2) Get connection repository table
			   3) Prepare the statement Using 1)
			   4) Set the Parameter values of 
			   				     the prepared statement by excuting the for loop
*/	
    public class GeneratePreparedStatement implements OracleDatatypeIdentifiers
    {
		private Connection  m_repositoryConnection	 = null;
		private String  []  m_dataTypes		 = null;
		private String      m_tableName		 = null;
		private Vector      m_data			 = null;		
        private PreparedStatement m_pStmt  		 = null;
   		private int 	    m_dbId;

	    /**
	     * Builds the INSERT text and binds every value at construction time, so
	     * getPreparedStatement() returns a statement that is ready to run. An exception from
	     * either step closes the statement and reaches the caller.
	     */
	    public GeneratePreparedStatement(Connection repositoryConnection, int dbId
										,String []dataTypes 
										,String tName, Vector data) throws Exception
	    {   m_repositoryConnection	   = repositoryConnection;
		    m_dataTypes      = dataTypes;
		    m_tableName      = tName;
		    m_data           = data;			
		    m_dbId           = dbId;
			try
			{
				m_pStmt =	m_repositoryConnection.prepareStatement(buildPreparedStatement());
				setPreparedStatementValues();
			} catch (Exception sqe)
			{
				if (m_pStmt != null)
					m_pStmt.close();
				throw sqe;
			}
			
	   }
	   
	   /**
	    * Emits one placeholder per entry in m_dataTypes, wrapping RAW, LONG RAW and CLOB in
	    * HEXTORAW and DATE in TO_DATE. For types {NUMBER, DATE} on table T this yields " INSERT
	    * INTO T VALUES ( ?, TO_DATE(SUBSTR(?,1,10),'YYYY/MM/DD') ) ". An empty m_dataTypes makes
	    * the substring below drop the "(" itself.
	    */
	   private String buildPreparedStatement()
	   {
    	   String query = " INSERT INTO " + m_tableName + " VALUES (";
		   for(int i = 0; i< m_dataTypes.length; i++)
		   {
			   if(m_dataTypes[i].equalsIgnoreCase(ORACLE_RAW))
			   {
					query = query + " HEXTORAW(?),"; 
			   }
			   else if(m_dataTypes[i].equalsIgnoreCase(ORACLE_LONG_RAW))
			   {
					query = query + " HEXTORAW(?),"; 
			   }
			   else if (m_dataTypes[i].equalsIgnoreCase(ORACLE_CLOB))
			   {
					query = query + " HEXTORAW(?),"; 
			   }
			   else if (m_dataTypes[i].equalsIgnoreCase(ORACLE_DATE))
			   {
					// Only the first ten characters are converted, so a value such as 2003/01/01
					// 12:00 loses its time part.
					query = query + " TO_DATE(SUBSTR(?,1,10),'YYYY/MM/DD'),";
			   }
			   else
			   {
					query = query + " ?,"; 
			   }
		   }	
		 // Removes the comma after the last placeholder.
		 query = query.substring(0,query.length() - 1);
		 query = query + " ) ";
		 return query;
	   }
		   
	   /**
	    * Binds m_data element i to parameter i+1 using m_dataTypes[i], so m_dataTypes needs at
	    * least as many entries as m_data has elements. Every element is cast to String, and a type
	    * that matches no branch leaves its parameter unbound.
	    */
	   public void setPreparedStatementValues() throws Exception
	   {	
		   int size = m_data.size();
           for(int i=0;i<m_data.size();i++)
		   {
			   String dataType = m_dataTypes[i];
			   if     	   (dataType.equalsIgnoreCase(ORACLE_VARCHAR2))
			   {   try{
				 	   String data = (String)m_data.elementAt(i);
				 	   // An empty VARCHAR2 value is sent as a single space, not as an empty
				 	   // string.
				 	   if(data.length() == 0)
					   {
						   m_pStmt.setString(i+1," ");
					   }
					   else
					   {	   
						   m_pStmt.setString(i+1,(String)m_data.elementAt(i));
					   }
                   }catch(SQLException sqe)
				   {
					   //TODO: Handle SQLException
				   }
			   }
			   else if(dataType.equalsIgnoreCase(ORACLE_NVARCHAR2))
			   {   
				   try{
			   			m_pStmt.setString(i+1,(String)m_data.elementAt(i));
			       }catch(SQLException sqe)
			       {
				       //TODO: Handle SQLException
			       }
			   }	        
			   else if (dataType.equalsIgnoreCase(ORACLE_NUMBER))
			   {
				   try
				   {    
						String data = (String)m_data.elementAt(i);
						// An empty NUMBER value becomes SQL NULL. Any other text must parse as a
						// number, otherwise NumberFormatException escapes, because only
						// SQLException is caught.
						if(data.length() == 0)
						{
							m_pStmt.setNull(i+1,java.sql.Types.INTEGER);
						}
						else
						{
							java.math.BigDecimal numValue = new java.math.BigDecimal(data);
							
							m_pStmt.setBigDecimal(i+1, numValue);
						}
				   }catch(SQLException sqe)
				   {
					   //TODO: Handle SQLException
				   }
			   }
			   else if (dataType.equalsIgnoreCase(ORACLE_LONG))
			   {
				   try{	
						String data = (String)m_data.elementAt(i);
						m_pStmt.setString(i+1,(String)m_data.elementAt(i));	
				   }catch(SQLException sqe)
				   {
					   //TODO: Handle SQLException
				   }
			   }		
			   else if (dataType.equalsIgnoreCase(ORACLE_DATE))
			   {
				   try
				   {   
					   	String data = (String)m_data.elementAt(i);  
					   	m_pStmt.setString(i+1,data);
				   }catch(SQLException sqe)
				   {
					   //TODO: Handle SQLException
				   }
			   }			
			   else if (dataType.equalsIgnoreCase(ORACLE_RAW))
			   {
				   try
				   {	   
					   	m_pStmt.setString(i+1,(String)m_data.elementAt(i));
				   }catch(SQLException sqe)
				   {
					   //TODO: Handle SQLException
				   }   
			   }
			   else if (dataType.equalsIgnoreCase(ORACLE_LONG_RAW))
			   { 
				  try
				  {   m_pStmt.setString(i+1,(String)m_data.elementAt(i));
				  }
				  catch(SQLException sqe)
				  {
					  //TODO: Handle SQLException
				  }
			  }
			   else if (dataType.equalsIgnoreCase(ORACLE_CHAR))
			   {
					try{
						m_pStmt.setString(i+1,(String)m_data.elementAt(i));
			   		   }catch(SQLException sqe)
			   		   {
				           //TODO: Handle SQLException
			   			}
			   }
			   else if (dataType.equalsIgnoreCase(ORACLE_NCHAR))
			   {
					try{
						m_pStmt.setString(i+1,(String)m_data.elementAt(i));
			   		   }catch(SQLException sqe)
			   		   {
				           //TODO: Handle SQLException
			   			}
			   }
			   else if (dataType.equalsIgnoreCase(ORACLE_CLOB))
			   {
			   		try
				  	{   // CLOB columns get a fixed placeholder value
					   	String data = (String)m_data.elementAt(i);  
					   	// The element is read but not bound; the fixed string goes through
					   	// HEXTORAW in the query.
					   	m_pStmt.setString(i+1,"01");
			   		}
			   		catch(SQLException sqe)
			   		{
				   		//TODO: Handle SQLException
			   		} 
			   }
			   else if (dataType.equalsIgnoreCase(ORACLE_BLOB))
			   {
					try
					{   
						String data = (String)m_data.elementAt(i);                                                                                               
						// Uses the platform default charset to turn the string into bytes.
						m_pStmt.setBytes(i+1,data.getBytes());
					}
					catch(SQLException sqe)
					{
						//TODO: Handle SQLException
					} 
			   }
		   }
	   }
		   

	public PreparedStatement getPreparedStatement()
	{	
		return m_pStmt;
	}

	/**
	 * Joins all values with ", ". An empty m_data makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public String getInsertValues()
	{	
		String vals = "";
        for(int i=0;i<m_data.size();i++)
		{	vals = vals + (String)m_data.elementAt(i) + ", ";
		}    
		vals = vals.substring(0, vals.length()-2);
		return vals;
	}

}
