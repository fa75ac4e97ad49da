package oracle.mtg.sqlserver7.server;

/**
 * This class represents a database user; gid is the group the user was listed for (0 for all
 * users).
 */
public final class User
{
	public String name;
	public int uid;
	public String login;
	public int gid;

	public User(String name, int uid, String login, int gid)
	{
		this.name = name;
		this.uid = uid;
		this.login = login;
		this.gid = gid;
	}
}
