package oracle.mtg.sqlserver7.ui;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds status of objects selected to migrate.
 */

public class ObjectStatusList
{
    /**
     * Keys are the object tree items and values their status strings; a Hashtable rejects a null
     * key or null status and keeps one status per key, the last one added.
     */
    private Hashtable objStatusList;

    /**
     * ObjectStatusList constructor
     */
    public ObjectStatusList()
    {
        objStatusList = new Hashtable();
    }

    /**
     * Add an object tree item
     *
     * @param key the object tree item
     * @param status the status of object tree item
     */
    public void add(Object key, String status)
    {
        objStatusList.put(key, status);
    }

    public Enumeration getKeys()
    {
        // Keys come back in no particular order, not the order they were added.
        return objStatusList.keys();
    }

    public Object getValue(Object key)
    {
        // Returns null when the key was never added.
        return objStatusList.get(key);
    }
}
