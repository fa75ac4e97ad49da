package oracle.mtg.sqlserver7.server;

import java.util.Hashtable;

import oracle.mtg.migrationServer.ServiceAccess;

/**
 * Hands out the one SQLServer7ServiceImpl of a workbench. It is made on the first request with
 * setServiceAccess and init, and then shared, so its caches and source connections live across
 * calls.
 */
public class SQLServer7ServiceLocator
{
  /**
   * Keyed by ServiceAccess. Entries are never removed, so a service lives as long as the class.
   */
  private static Hashtable m_services = new Hashtable();

  /**
   * Synchronized so that two first requests for one workbench cannot both create and init a
   * service.
   */
  public static synchronized SQLServer7ServiceImpl getServiceInstance(ServiceAccess sa) {
    SQLServer7ServiceImpl service = (SQLServer7ServiceImpl)m_services.get(sa);
    if (service == null) {
      service = new SQLServer7ServiceImpl();
      service.setServiceAccess(sa);
      service.init();
      m_services.put(sa, service);
    }
    return service;
  }

  /**
   * The workbench's integration object is also its ServiceAccess.
   */
  public static SQLServer7Service getClientInstance(ServiceAccess sa) {
    return getServiceInstance(sa);
  }
}
