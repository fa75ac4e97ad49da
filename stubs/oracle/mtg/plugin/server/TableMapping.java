// Stand-in for the host workbench's pairing of a source catalog table with a repository table.
package oracle.mtg.plugin.server;

public class TableMapping {
  public final String sourceTable;
  public final String repositoryTable;
  public final String source;
  /** "N": read once for the server, "Y": read for each database. */
  public final String multiple;

  public TableMapping(String sourceTable, String repositoryTable, String source, String multiple) {
    this.sourceTable = sourceTable;
    this.repositoryTable = repositoryTable;
    this.source = source;
    this.multiple = multiple;
  }
}
