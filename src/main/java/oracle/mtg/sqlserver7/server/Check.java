package oracle.mtg.sqlserver7.server;

/**
 * This class represents a check constraint object.
 */
public final class Check
{
	public String name;
	public String owner;
	public int id;

	/**
	 * The fields stay public and mutable; the constructor only copies the three values.
	 */
	public Check(String name, String owner, int id)
	{
		this.name = name;
		this.owner = owner;
		this.id = id;
	}
}
