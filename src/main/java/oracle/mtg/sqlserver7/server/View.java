package oracle.mtg.sqlserver7.server;

/**
 * This class represents a view object.
 */
public final class View
{
	public int id;
	public String name;
	public String owner;

	public View(int id, String name, String owner)
	{
		this.id = id;
		this.name = name;
		this.owner = owner;
	}
}
