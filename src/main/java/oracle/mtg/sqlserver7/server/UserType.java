package oracle.mtg.sqlserver7.server;

/**
 * This class represents a user-defined data type; type holds its name.
 */
public final class UserType
{
	public String type;
	public String baseType;
	public int id;
	public int size;
	public int prec;
	public int scale;
	public byte nullsAllowed;

	public UserType(String type, String baseType, int id, int size, int prec, int scale,
	                byte nullsAllowed)
	{
		this.type = type;
		this.baseType = baseType;
		this.id = id;
		this.size = size;
		this.prec = prec;
		this.scale = scale;
		this.nullsAllowed = nullsAllowed;
	}
}
