package oracle.mtg.sqlserver7.server;

/**
 * This class represents a rule object.
 */
public final class Rule
{
	public String name;
	public String owner;
	public int id;

	public Rule(String name, String owner, int id)
	{
		this.name = name;
		this.owner = owner;
		this.id = id;
	}
}
