/*
 * Represents one user-defined data type as a single tree node. The constructor takes the type's
 * raw catalog values, keeps size, precision and scale as decimal strings and the nullability flag
 * as an int, and loads the shared accessibility texts. bottomPanel turns scale, precision and
 * nullability into caption/value pairs for textFieldPanel, while bottomPanelLabel and
 * getSecondLabelName supply the surrounding captions.
 */
package oracle.mtg.sqlserver7.ui;

import java.util.Hashtable;

import oracle.ewt.EwtComponent;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;

public class SQLServer7UserType extends SQLServer7SingleTreeNode
        implements MTGAccessibility {

    /**
     * Static, so shared by every user-type node; each constructor call reloads both from the
     * resource bundle, giving all instances the same text.
     */
    static String m_accessibleName;
    static String m_accessibleDescription;
    private String m_size;
    private String m_precision;
    private String m_scale;
    private int m_bNullsAllowed;


    /**
     *
     * Constructor of class SQLServer7UserType
     * 
     * @parameter  String tag
     * @parameter  String name
     * @parameter  String baseType
     * @parameter  int    id
     * @parameter  int    size
     * @parameter  int    prec
     * @parameter  int    scale
     * @parameter  int    bNullsAllowed
    */
    public SQLServer7UserType(String tag, String name, String baseType,
                int id, int size, int prec, int scale, int bNullsAllowed) {
        super(tag, name, baseType, id, SQLServer7Consts.USER_TYPE);

        // Numbers are kept as decimal text for display, so a precision of 18 becomes "18".
        m_size = new Integer(size).toString();
        m_precision = new Integer(prec).toString();
        m_scale = new Integer(scale).toString();

        m_bNullsAllowed = bNullsAllowed;

        m_accessibleName = (SQLServer7SingleTreeNode.m_res).getString(ACCESSIBILITY_USER_DEF_TYPE_NAME);
        m_accessibleDescription = (SQLServer7SingleTreeNode.m_res).getString(ACCESSIBILITY_USER_DEF_TYPE_DESCRIPTION);
    }


    public String getIconFile() {return ("images/usertype.gif");}

    public String getImageFile() {return ("images/usertype_B.gif");}

    public String getAccessibleName() {return m_accessibleName;}

    public String getAccessibleDescription() {return m_accessibleDescription;}

    public boolean getNodeLabel() { return true;}


    protected EwtComponent bottomPanel() {
        Hashtable items = new Hashtable();
        // Keys are the localized captions; a colon is appended to the scale and precision captions
        // but not to the nulls caption.
        items.put((SQLServer7SingleTreeNode.m_res).getString(oracle.mtg.plugin.ui.ResConsts.SCALE_LENGTH)+":",getScale());
        items.put((SQLServer7SingleTreeNode.m_res).getString(oracle.mtg.plugin.ui.ResConsts.PRECISION)+":",getPrecision());
        items.put((SQLServer7SingleTreeNode.m_res).getString(oracle.mtg.plugin.ui.ResConsts.NULLS_ALLOWED),isNullAllowed());
        return textFieldPanel(items);

    }

    protected String bottomPanelLabel() {
      return (SQLServer7SingleTreeNode.m_res).getString(oracle.mtg.plugin.ui.ResConsts.TYPE_DATA);
    }

    protected String getSecondLabelName() {
      return (SQLServer7SingleTreeNode.m_res).getString(oracle.mtg.plugin.ui.ResConsts.BASETYPE)+":";
    }

    private String getPrecision() {
        return m_precision;
    }

    private String getScale() {
        return m_scale;
    }

    //Possible values are: true, false
    private String isNullAllowed() {
        // Any nonzero flag counts as allowed: 1 gives "true" and 0 gives "false".
        return String.valueOf(m_bNullsAllowed != 0);
    }
}
