/*
 * Tree node that lists the rules under one parent database. The constructor adds a help button and
 * loads the accessible name and description strings. getAllChildren asks the service for the rules
 * of m_parentId and wraps each one in a child rule node.
 */
package oracle.mtg.sqlserver7.ui;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.sqlserver7.server.Rule;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

public class SQLServer7Rules extends SQLServer7AllTreeNode
  implements MTGAccessibility {
  /**
   * These are static, so each new instance overwrites the values that every instance shares.
   */
  static String m_accessibleName;
  static String m_accessibleDescription;
  public SQLServer7Rules() {
    super(SQLServer7Consts.RULE);
    addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_rules");
    m_accessibleName = m_res.getString(ACCESSIBILITY_RULES_NAME);
    m_accessibleDescription = m_res.getString(ACCESSIBILITY_RULES_DESCRIPTION);
  }

  public String getAccessibleName() {
    return m_accessibleName;
  }

  public String getAccessibleDescription() {
    return m_accessibleDescription;
  }

  public boolean getNodeLabel() {
    return false;
  }

  protected String getAllLabel() {
    return  m_res.getString(RULES);
  }

  protected void getAllChildren() {


    try {
      Rule[] theRules = m_service.getRules(m_parentId);
      // The array is sized to the fetched result. If getRules throws, this line is never reached
      // and m_children keeps its earlier value.
      m_children = new SQLServer7Rule[theRules.length];
      for (int i = 0; i < theRules.length; i++) {
        SQLServer7Rule theRule =
          new SQLServer7Rule("sm_rule", theRules[i].name, theRules[i].owner,
          theRules[i].id, m_parentId);

        theRule.setIntegrationAccess(getIntegrationAccess());
        theRule.setParentId(m_parentId);
        m_children[i] = theRule;
      }
    }
    catch (MigrationSQLException mse) {
      // The alert shows the localized failure text and then the exception text on its own line.
      this.
        issueAlert(m_res.getString(oracle.mtg.plugin.ui.ResConsts.FAILED_TO_GET_RULES) +
        "\n" + mse.toString());
    }
  }

}
