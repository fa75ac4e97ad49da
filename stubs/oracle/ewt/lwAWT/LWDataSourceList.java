// Stand-in for the UI toolkit's list data access.
package oracle.ewt.lwAWT;

public interface LWDataSourceList {
  /** The items, in order. */
  String[] getItems();

  int getItemCount();
}
