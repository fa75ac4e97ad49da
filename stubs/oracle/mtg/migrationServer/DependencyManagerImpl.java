// Stand-in for the host workbench's service that keeps the dependencies between target model objects.
package oracle.mtg.migrationServer;

import java.util.Vector;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.oracleModel.server.OracleModelImpl;

public class DependencyManagerImpl {
  private ServiceAccess m_serviceAccess;
  private Vector m_dependencies = new Vector();

  public DependencyManagerImpl(ServiceAccess serviceAccess) {
    m_serviceAccess = serviceAccess;
  }

  public synchronized void addDependency(Dependency dep) throws MigrationSQLException {
    m_dependencies.addElement(dep);
  }

  public synchronized void deleteDependenciesOf(int entityId) throws MigrationSQLException {
    for (int i = m_dependencies.size() - 1; i >= 0; i--)
      if (((Dependency) m_dependencies.elementAt(i)).entityId == entityId)
        m_dependencies.removeElementAt(i);
  }

  public synchronized void deleteAllDependencies() {
    m_dependencies.removeAllElements();
  }

  public synchronized Vector getDependencies() {
    return new Vector(m_dependencies);
  }

  /** The current target name of the object, or none when the model has no such object. */
  public ColumnDependencyChange[] getColumnInfo(int entityId) throws MigrationSQLException {
    OracleModelImpl.SchemaObject o = m_serviceAccess.getOracleModelService().getObject(entityId);
    if (o == null)
      return new ColumnDependencyChange[0];
    return new ColumnDependencyChange[] { new ColumnDependencyChange(new ColumnChange(o.name)) };
  }

  public String getMappedColumnName(String colName) {
    return OracleModelImpl.targetName(colName);
  }
}
