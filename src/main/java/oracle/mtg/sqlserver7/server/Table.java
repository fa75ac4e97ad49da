package oracle.mtg.sqlserver7.server;

/**
 * This class represents a table object.
 */
public final class Table
{
	public String name;
	public String owner;
	public int id;

	public Table(String name, String owner, int id)
	{
		this.name = name;
		this.owner = owner;
		this.id = id;
	}
}
