/*
 * Acts as the folder node listing every user-defined type in one source database. The constructor
 * registers the help topic and loads the shared accessibility texts. getAllChildren asks the
 * server service for the parent database's user types and wraps each one in a SQLServer7UserType
 * child. getAllLabel and secondHeaderName supply the list captions, with the second column showing
 * each type's base type.
 */
package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;
import oracle.mtg.sqlserver7.server.UserType;

public class SQLServer7UserTypes extends SQLServer7AllTreeNode
        implements MTGAccessibility {

    /**
     * Static and shared by every instance; each construction reloads them from the resource
     * bundle.
     */
    static String m_accessibleName;
    static String m_accessibleDescription;


    /**
     *
     * Default constructor of class SQLServer7UserTypes
     * 
     * @parameter  no
    */
    public SQLServer7UserTypes() {
        super();

        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_usertypes");

        m_accessibleName = (SQLServer7AllTreeNode.m_res).getString(ACCESSIBILITY_USER_DEF_TYPES_NAME);
        m_accessibleDescription = (SQLServer7AllTreeNode.m_res).getString(ACCESSIBILITY_USER_DEF_TYPES_DESCRIPTION);

    }

    public String getAccessibleName() {return m_accessibleName;}

    public String getAccessibleDescription() {return m_accessibleDescription;}

    public boolean getNodeLabel() { return false;}


    protected String getAllLabel() {
        return  (SQLServer7AllTreeNode.m_res).getString(oracle.mtg.plugin.ui.ResConsts.USER_TYPES);
    }

    protected String secondHeaderName(){
        return (SQLServer7AllTreeNode.m_res).getString(oracle.mtg.plugin.ui.ResConsts.BASETYPE);
    }

    /**
     *
     * Loads the user types of the parent database as child nodes.
     * 
     * @parameter  no
    */

    protected void getAllChildren() {
       try{
         UserType[] userTypes = super.m_service.getUserTypes(getParentId());
         // The array is sized to the server result, so an empty result gives an empty child list
         // rather than no list.
         m_children = new SQLServer7UserType[userTypes.length];
         for (int i = 0; i < userTypes.length; i++) {
           WorkbenchTreeNode sqlserver7UserType = new SQLServer7UserType("sm_usertype",
                                                    userTypes[i].type,
                                                    userTypes[i].baseType,
                                                    userTypes[i].id,
                                                    userTypes[i].size,
                                                    userTypes[i].prec,
                                                    userTypes[i].scale,
                                                    userTypes[i].nullsAllowed);
           // Each child shares this folder's integration access object.
           sqlserver7UserType.setIntegrationAccess(getIntegrationAccess());
           m_children[i] = sqlserver7UserType;
          }
         }catch(MigrationSQLException e){
            // If getUserTypes itself fails, m_children is not reassigned. The alert shows the
            // localized message and the exception text on separate lines.
            issueAlert((SQLServer7AllTreeNode.m_res).getString(oracle.mtg.plugin.ui.ResConsts.FAILED_TO_GET_USERTYPES)+"\n"+e.toString());
         }
    }
}
