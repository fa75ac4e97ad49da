package oracle.mtg.sqlserver7.server;

/**
 * This class represents a foreign key constraint: its object id, name and owner, the table
 * holding the key and the table it references.
 */
public final class ForeignKey
{
	public int id;
	public String name;
	public String owner;
	/**
	 * Both tables are held by name, not by object id.
	 */
	public String fkTable;
	public String referencedTable;

	/**
	 * Argument order differs from Check and Rule: the id comes first here.
	 */
	public ForeignKey(int id, String name, String owner, String fkTable, String referencedTable)
	{
		this.id = id;
		this.name = name;
		this.owner = owner;
		this.fkTable = fkTable;
		this.referencedTable = referencedTable;
	}
}
