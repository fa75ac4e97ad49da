package oracle.mtg.sqlserver7.server;

/**
 * This class represents an index or key: id is the table's object id, indId the index id within
 * it, and owner the table's name.
 */
public final class Index
{
	public int id;
	/**
	 * indId together with id picks one index. indId alone can repeat across tables.
	 */
	public int indId;
	public String name;
	public String owner;
	public boolean unique;

	public Index(int id, int indId, String name, String owner, boolean unique)
	{
		this.id = id;
		this.indId = indId;
		this.name = name;
		this.owner = owner;
		this.unique = unique;
	}
}
