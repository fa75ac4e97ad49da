/*
 * Holds one column's name, id, type, length and user datatype in public mutable fields; each
 * constructor fills a subset, and any field it skips keeps its Java default.
 */
package oracle.mtg.sqlserver7.server;

/**
 * This class represents a column object.
 */

public final class Column
{
	public String name;
	public int id;
	public String type;
	public int length;
	public String user_datatype;

	public Column()
	{
	}
	public Column(String name, int id, String type, int length)
	{
		this.name = name;
		this.id = id;
		this.type = type;
		this.length = length;
	}
	/**
	 * Sets id and length to zero; user_datatype stays null.
	 */
	public Column(String name, String type)
	{
		this.name= name;
		this.id = 0;
		this.type = type;
		this.length = 0; 
	}
	public Column(String aName, String aType, String aUser_datatype)
	{
		this.name = aName;
		this.id = 0;
		this.type = aType;
		this.length = 0;
		this.user_datatype = aUser_datatype;
	}
}
