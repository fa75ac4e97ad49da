package oracle.mtg.sqlserver7.server;

/**
 * This class represents a stored procedure object.
 */
public final class Procedure
{
	public String name;
	public String owner;
	public int id;

	public Procedure(String name, String owner, int id)
	{
		this.name = name;
		this.owner = owner;
		this.id = id;
	}
}
