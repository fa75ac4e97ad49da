package oracle.mtg.sqlserver7.server;

/**
 * This class represents a trigger object.
 */
public final class Trigger
{
	public int id;
	public String name;
	public String owner;

	public Trigger(int id, String name, String owner)
	{
		this.id = id;
		this.name = name;
		this.owner = owner;
	}
}
