// Stand-in for the host workbench's description of a menu item a plug-in adds.
package oracle.mtg.plugin.server;

public class MenuItemInfo {
}
