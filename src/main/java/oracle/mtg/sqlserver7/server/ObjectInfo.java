package oracle.mtg.sqlserver7.server;

/**
 * The source object id and source database id of one object to map.
 */
public final class ObjectInfo
{
	private int sourceObjectId;
	private int sourceDatabaseId;

	/**
	 * Both ids are fixed here; the class has getters and no setters.
	 */
	public ObjectInfo(int sourceObjectId, int sourceDatabaseId)
	{
		this.sourceObjectId = sourceObjectId;
		this.sourceDatabaseId = sourceDatabaseId;
	}

	public int getSourceObjectId()
	{
		return sourceObjectId;
	}

	public int getSourceDatabaseId()
	{
		return sourceDatabaseId;
	}
}
