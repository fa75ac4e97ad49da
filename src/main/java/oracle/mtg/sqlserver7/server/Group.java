package oracle.mtg.sqlserver7.server;

/**
 * This class represents a group (role) of a database.
 */
public final class Group
{
	public String name;
	/**
	 * Passed as the group id when its users are listed; 0 lists every user.
	 */
	public int uid;

	public Group(String name, int uid)
	{
		this.name = name;
		this.uid = uid;
	}
}
