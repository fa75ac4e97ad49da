/*
 * Holds one server login as public fields filled by the constructor: name, default database,
 * account date and suid.
 */
package oracle.mtg.sqlserver7.server;

/**
 * This class represents a server login.
 */
public final class Login
{
	public String name;
	public String defaultDB;
	public String accountDate;
	public int suid;

	public Login(String name, String defaultDB, String accountDate, int suid)
	{
		this.name = name;
		this.defaultDB = defaultDB;
		this.accountDate = accountDate;
		this.suid = suid;
	}
}
