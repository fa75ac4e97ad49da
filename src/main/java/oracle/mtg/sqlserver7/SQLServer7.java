/*
 * Describes a database migration plugin to its host application. It supplies display text from a
 * resource bundle and class names that are handed over as strings, and it builds a navigator tree.
 * It also defines a set of repository tables that copy the source server's system catalogs, and it
 * maps each source column type to candidate target types. The table methods work as parallel
 * arrays: getSourceModelTableList names the tables, getCreateStatements builds them,
 * getDropStatements removes them, getInsertStatements seeds the preferences table, and
 * getDataDictionaryMappingDetails links every other table to its catalog. Each call builds fresh
 * arrays, and the static bundle is the only shared state.
 */
package oracle.mtg.sqlserver7;

import java.util.ResourceBundle;

import oracle.mtg.oracleModel.server.BLOB;
import oracle.mtg.oracleModel.server.CHAR;
import oracle.mtg.oracleModel.server.CLOB;
import oracle.mtg.oracleModel.server.DATE;
import oracle.mtg.oracleModel.server.FLOAT;
import oracle.mtg.oracleModel.server.LONG;
import oracle.mtg.oracleModel.server.LONG_RAW;
import oracle.mtg.oracleModel.server.NUMBER;
import oracle.mtg.oracleModel.server.OracleDataType;
import oracle.mtg.oracleModel.server.RAW;
import oracle.mtg.oracleModel.server.TIMESTAMP;
import oracle.mtg.oracleModel.server.VARCHAR2;
import oracle.mtg.plugin.server.DataTypeMapping;
import oracle.mtg.plugin.server.MenuItemInfo;
import oracle.mtg.plugin.server.PluginIntegration;
import oracle.mtg.plugin.server.PluginNotBackwardCompatibleException;
import oracle.mtg.plugin.server.TableMapping;
import oracle.mtg.plugin.server.TreeModel;
import oracle.mtg.plugin.server.TreeNode;
import oracle.mtg.sqlserver7.server.ResConsts;

/*
 * SQLServer7 is an implementation of PluginIntegration for the SQL Server 7.0 plugin.
 * It provides the source model tables, tree models and data type mappings of the plugin.
 *
 * @see oracle.mtg.plugin.server.PluginIntegration
 */
public class SQLServer7 implements PluginIntegration, ResConsts {
    /**
     * This is the version of this Plugin.  Upgrades are only supported from this version.
     *
     * This constant must correspond to the result of the getVersion() call.
     */
    private static final int VERSION = 92010;
    private static final int VERSION_20200 = 20200;
    private static final int VERSION_20100 = 20100;
    private static final int VERSION_14100 = 14100;
    private static final int VERSION_14000 = 14000;
    private static final int VERSION_13100 = 13100;
    private static final int VERSION_13000 = 13000;
    private static final int VERSION_12500 = 12500;
    private static final int VERSION_12100 = 12100;
    private static final int VERSION_12000 = 12000;

    /**
     * The constructor only chains to Object and sets no fields, so every instance behaves the same
     * and the host may call the getters in any order and any number of times.
     */
    @SuppressWarnings("nls")
    public SQLServer7() {
        super();
    }

    /**
     * getUpgradeStatements accepts only a stored version equal to this value, so changing VERSION
     * turns every repository recorded under the old value into one that can no longer be upgraded.
     */
    public int getVersion() {
        return VERSION;
    }

    public String getDisplayableVersion() {
        // The key comes from the constants inherited through ResConsts; ResourceBundle.getString
        // throws MissingResourceException when the bundle lacks the key, so a new key must exist
        // both as a constant and in the bundle.
        return sResBundle.getString(PLUGIN_VERSION);
    }

    public String getLabel() {
        // Looked up on every call rather than cached, so it returns whatever the bundle holds for
        // the current default locale at class load time.
        return sResBundle.getString(PLUGIN_LABEL);
    }

    public String getDescription() {
        // Same lookup path as the label and version text; a missing key fails here with
        // MissingResourceException rather than returning null.
        return sResBundle.getString(PLUGIN_DESCRIPTION);
    }

    public String[] getPrefHandlerClasses() {
        // Returns null rather than an empty array, so any caller that iterates the result must
        // test for null first.
        return null;
    }

    public String getCaptureClass() {
        // The class is named as a string, so the compiler never checks it; moving or renaming the
        // wizard class without editing this literal fails only when the name is resolved at run
        // time.
        return "oracle.mtg.sqlserver7.ui.SQLServer7CaptureWizard";
    }

    public String getDataMoveScriptClass() {
        // Like the capture class, this is plain text, and a wrong package or class name surfaces
        // only when something tries to load it.
        return "oracle.mtg.sqlserver7.server.SQLServer7Script";
    }

    public String getWorkbenchEventListenerClass() {
        // Returned as a fully qualified name in the server package; keep it in step with the real
        // listener class, because nothing here references that class directly.
        return "oracle.mtg.sqlserver7.server.WorkbenchEventListener";
    }

    public TreeModel[] getTreeModels() {

        // Each node's first argument names the second argument of another node, or ROOT, and that
        // link builds the tree. ROOT holds DBCOMPONENTS, which holds LOGINS and DBS, and DBS holds
        // the thirteen object folders. A key renamed in its own node must also be renamed as the
        // first argument of every child, or those children lose their parent. The third argument
        // is the class, given as text, that renders that node.
        TreeNode nodes[] = new TreeNode[] { new TreeNode("ROOT",
                      "DBCOMPONENTS",
                      "oracle.mtg.sqlserver7.ui.SQLServer7DatabaseComponents"),

        new TreeNode("DBCOMPONENTS",
              "LOGINS",
              "oracle.mtg.sqlserver7.ui.SQLServer7Logins"),
        new TreeNode("DBCOMPONENTS",
              "DBS",
              "oracle.mtg.sqlserver7.ui.SQLServer7Databases"),
        new TreeNode("DBS",
              "B_GROUP",
              "oracle.mtg.sqlserver7.ui.SQLServer7Groups"),
        new TreeNode("DBS",
              "C_TABLE",
              "oracle.mtg.sqlserver7.ui.SQLServer7Tables"),
        new TreeNode("DBS",
              "H_CONSTRAINT",
              "oracle.mtg.sqlserver7.ui.SQLServer7Checks"),
        new TreeNode("DBS",
              "I_RULE",
              "oracle.mtg.sqlserver7.ui.SQLServer7Rules"),
        new TreeNode("DBS",
              "J_VIEW",
              "oracle.mtg.sqlserver7.ui.SQLServer7Views"),
        new TreeNode("DBS",
              "M_USERTYPE",
              "oracle.mtg.sqlserver7.ui.SQLServer7UserTypes"),
        new TreeNode("DBS",
              "K_PROCEDURE",
              "oracle.mtg.sqlserver7.ui.SQLServer7Procedures"),
        new TreeNode("DBS",
              "F_INDEX",
              "oracle.mtg.sqlserver7.ui.SQLServer7Indexes"),
        new TreeNode("DBS",
              "D_PRIMARYKEY",
              "oracle.mtg.sqlserver7.ui.SQLServer7PrimaryKeys"),
        new TreeNode("DBS",
              "E_UNIQUECONSTRAINT",
              "oracle.mtg.sqlserver7.ui.SQLServer7UniqueConstraints"),
        new TreeNode("DBS",
              "G_FOREIGNKEY",
              "oracle.mtg.sqlserver7.ui.SQLServer7ForeignKeys"),
        new TreeNode("DBS",
              "L_TRIGGER",
              "oracle.mtg.sqlserver7.ui.SQLServer7Triggers"),

    };

        // All nodes go into a single TreeModel, so the host always receives a one-element array.
        // The tree class is named as a string, in the same way as the node classes.
        return new TreeModel[] { new TreeModel("oracle.mtg.sqlserver7.ui.SQLServer7SourceModelTree",
                           nodes), };
    }

    /**
     * This should return the list of Tables created for executing capture/parsing.
     */
    @SuppressWarnings("nls")
    public String[] getSourceModelTableList() {
        // The names sit in the same order as the statements of getCreateStatements and
        // getDropStatements, so index i names the same table in all three arrays. Adding a table
        // means adding it at the same index in each array. Unless it is seeded by
        // getInsertStatements, as the last entry is, it also needs a TableMapping.
        String tables[] = { "SS7_SYSLOGINS", "SS7_SYSDATABASES", "SS7_SYSUSERS",
                    "SS7_SYSPERMISSIONS", "SS7_SYSPROTECTS", "SS7_SYSOBJECTS",
                    "SS7_SYSCOLUMNS", "SS7_SYSTYPES", "SS7_SYSINDEXES",
                    "SS7_SYSINDEXKEYS", "SS7_SYSREFERENCES",
                    "SS7_SYSCONSTRAINTS", "SS7_SYSCOMMENTS", "SS7_SYSFILES",
                    "SS7_SYSMEMBERS", "SS7_SYSFOREIGNKEYS",
                    "SS7_SYSPARSE_OPTIONS_PREF" };
        // A fresh array is created on each call, so a caller that edits the returned array does
        // not change what later calls return.
        return tables;
    }

    /**
     * This will return the set of SQL statements for generating the tables listed
     * in <code>getSourceModelTableList()</code>.
     */
    @SuppressWarnings("nls")
    public String[] getCreateStatements() {
        // Each statement builds one repository table whose columns follow a source catalog table,
        // with a leading DB_ID column added ahead of them. Identifiers are double-quoted, which
        // keeps the names uppercase as written and lets names that are also type names, such as
        // "NUMBER", serve as columns. SS7_SYSLOGINS and SS7_SYSPARSE_OPTIONS_PREF are unquoted but
        // already uppercase. They therefore resolve to the same names that the drop statements
        // quote.
        String statements[] =
                new String[] { " CREATE TABLE SS7_SYSLOGINS (" +
                       "\"DB_ID\" number(5)," +
                       "   " + "\"SUID\" NUMBER(5, 0) ,  " +
                   " \"SID\" RAW(255),  " + " \"STATUS\" NUMBER(5, 0) ,  " +
                   " \"CREATEDATE\" DATE," + "   " +
                   "\"UPDATEDATE\" DATE," + "  " + " \"ACCDATE\" DATE ,  " +
                   " \"TOTCPU\" NUMBER(10, 0) ,  " +
                   " \"TOTIO\" NUMBER(10, 0) ,  " +
                   " \"SPACELIMIT\" NUMBER(10, 0) ,  " +
                   " \"TIMELIMIT\" NUMBER(10, 0) ,  " +
                   " \"RESULTLIMIT\" NUMBER(10, 0) ,  " +
                   " \"NAME\" VARCHAR2(256) ,  " +
                   " \"DBNAME\" VARCHAR2(256) ," +
                   "   \"PASSWORD\" VARCHAR2(256)," +
                   "   \"LANGUAGE\" VARCHAR2(256)," +
                   "   \"DENYLOGIN\" NUMBER(10, 0)," +
                   "   \"HASACCESS\" NUMBER(10, 0)," +
                   "   \"ISNTNAME\" NUMBER(10, 0)," +
                   "   \"ISNTGROUP\" NUMBER(10, 0)," +
                   "   \"ISNTUSER\" NUMBER(10, 0)," +
                   "   \"SYSADMIN\" NUMBER(10, 0)," +
                   "   \"SECURITYADMIN\" NUMBER(10, 0)," +
                   "   \"SERVERADMIN\" NUMBER(10, 0)," +
                   "   \"SETUPADMIN\" NUMBER(10, 0)," +
                   "   \"PROCESSADMIN\" NUMBER(10, 0)," +
                   "   \"DISKADMIN\" NUMBER(10, 0)," +
                   "   \"DBCREATOR\" NUMBER(10, 0)," +
                   "   \"LOGINNAME\" VARCHAR2(256)) ",
                                 /*START DATABASES*/
                                 " CREATE TABLE \"SS7_SYSDATABASES\"(" + "   " +
                    "\"DB_ID\" NUMBER(5)," + "   " +
                    "\"NAME\" VARCHAR2(256) NOT NULL," + "   " +
                    "\"DBID\" NUMBER(10,0) NOT NULL," +
                    "   \"SID\" RAW(255) ," +
                    "   \"MODE\" NUMBER(10,0) NOT NULL," +
                    "   \"STATUS\" NUMBER(10,0) NOT NULL," +
                    "   \"STATUS2\" NUMBER(10,0) NOT NULL," +
                    "   \"CRDATE\" DATE NOT NULL," + "   " +
                    "\"RESERVED\" DATE NOT NULL," +
                    "   \"CATEGORY\" NUMBER(10) NOT NULL," +
                    "   \"CMPTLEVEL\" NUMBER(3,0) NOT NULL," +
                    "   \"FILENAME\" VARCHAR2(1000) NOT NULL," +
                    "   \"SUID\" NUMBER(3,0)," + "   " +
                    "\"VERSION\" NUMBER(10,0)) ",
                                 /*END DATABASES*/
                                 " CREATE TABLE \"SS7_SYSUSERS\" (" + "   " +
                    "\"DB_ID\" number(5)," + "   " +
                    "\"UID\" NUMBER(5, 0) NOT NULL " +
                    " ," + "   \"STATUS\" NUMBER(10,0) NOT NULL," +
                    "   \"NAME\" VARCHAR2(256) NOT NULL," +
                    "   \"SID\" RAW(255) ," +
                    "   \"ROLES\" LONG RAW NOT NULL," + "   " +
                    "\"CREATEDATE\" DATE NOT NULL," + "   " +
                    "\"UPDATEDATE\" DATE NOT NULL," + "   " +
                    "\"ALTUID\" NUMBER(5, 0) NOT NULL " +
                    " ," + "   \"PASSWORD\" RAW(260) ," +
                    "   \"SUID\" NUMBER(5, 0) " +
                    " ," + "   \"GID\" NUMBER(5, 0) " +
                    " ," + "   \"ENVIRON\"  VARCHAR2(256)," + "   " +
                    "\"HASDBACCESS\" NUMBER(10,0) " +
                    " ," + "   \"ISLOGIN\" NUMBER(10,0) " +
                    " ," + "   \"ISNTNAME\" NUMBER(10,0) ," + "   " +
                    "\"ISNTGROUP\" NUMBER(10,0) ," + "   " +
                    "\"ISNTUSER\" NUMBER(10,0) ," + "   " +
                    "\"ISSQLUSER\" NUMBER(10,0) ," + "   " +
                    "\"ISALIASED\" NUMBER(10,0) ," + "   " +
                    "\"ISSQLROLE\" NUMBER(10,0) ," + "   " +
                    "\"ISAPPROLE\" NUMBER(10,0) ) ",
                                 " CREATE TABLE \"SS7_SYSPERMISSIONS\" (" +
                    "   " + "\"DB_ID\" number(5)," +
                    "   \"ID\" NUMBER(10,0) NOT NULL ," +
                    "   \"GRANTEE\" NUMBER(5,0) NOT NULL ," +
                    "   \"GRANTOR\" NUMBER(5,0) NOT NULL ," +
                    "   \"ACTADD\" NUMBER(5,0) NOT NULL ," +
                    "   \"ACTMOD\" NUMBER(5,0) NOT NULL ," +
                    "   \"SELADD\" RAW (2000) ," +
                    "   \"SELMOD\" RAW (2000) ," +
                    "   \"UPDADD\" RAW (2000) ," +
                    "   \"UPDMOD\" RAW (2000) ," +
                    "   \"REFADD\" RAW (2000) ," +
                    "   \"REFMOD\" RAW (2000))",
                                 " CREATE TABLE \"SS7_SYSPROTECTS\" (" + "   " +
                    "\"DB_ID\" number(5)," + "   " +
                    "\"ID\" NUMBER(10,0) NOT NULL," + "   " +
                    "\"UID\" NUMBER(5,0) NOT NULL," + "   " +
                    "\"ACTION\" NUMBER(3,0) NOT NULL," + "   " +
                    "\"PROTECTTYPE\" NUMBER(3,0) NOT NULL," + "   " +
                    "\"COLUMNS\" RAW(2000) ," + "   " +
                    "\"GRANTOR\" NUMBER(5,0) NOT NULL)",
                                 " CREATE TABLE \"SS7_SYSOBJECTS\" (" + " " +
                    "\"DB_ID\" number(5)," + "   " +
                    "\"NAME\" VARCHAR2(256) NOT NULL " +
                    " ," + "   \"ID\" NUMBER(10, 0) NOT NULL ," +
                    "   \"XTYPE\" CHAR(2) NOT NULL ," + "   " +
                    "\"UID\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"INFO\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"STATUS\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"BASE_SCHEMA_VER\" NUMBER(10, 0) NOT NULL ," +
                    "   " + "\"REPLINFO\" NUMBER(10, 0) NOT NULL ," +
                    "   " + "\"PARENT_OBJ\" NUMBER(10, 0) NOT NULL ," +
                    "   " + "\"CRDATE\" DATE NOT NULL ," +
                    "    " + "\"FTCATID\" NUMBER(5,0) NOT NULL ," +
                    "   " + "\"SCHEMA_VER\" NUMBER(10, 0) NOT NULL ," +
                    "   " +
                    "\"STATS_SCHEMA_VER\" NUMBER(10, 0) NOT NULL ," +
                    "   " + "\"TYPE\" CHAR(2) ," + "   " +
                    "\"USERSTAT\" NUMBER(5, 0) ," + "   " +
                    "\"SYSSTAT\" NUMBER(5, 0) " +
                    " ," + "   \"INDEXDEL\"  NUMBER(5, 0) ," +
                    "   \"REFDATE\" DATE  ," + "   " +
                    "\"VERSION\" NUMBER(10, 0) ," + "   " +
                    "\"DELTRIG\" NUMBER(10, 0) ," + "   " +
                    "\"INSTRIG\" NUMBER(10, 0) ," + "   " +
                    "\"UPDTRIG\" NUMBER(10, 0) ," + "   " +
                    "\"SELTRIG\" NUMBER(10, 0) ," + "   " +
                    "\"CATEGORY\" NUMBER(10, 0) ," + "  " +
                    "\"CACHE\" NUMBER(5, 0) ) ",
                                 /*    START COLUMNS*/
                                 " CREATE TABLE \"SS7_SYSCOLUMNS\" " +
                    " (\"DB_ID\" number(5) " + ",   " +
                    "\"NAME\" VARCHAR2(256) NOT NULL " +
                    " ," + "   \"ID\" NUMBER(10, 0) NOT NULL ," +
                    "   \"XTYPE\" NUMBER(3,0) NOT NULL ," + "   " +
                    "\"TYPESTAT\" NUMBER(3,0) NOT NULL ," + "   " +
                    "\"XUSERTYPE\" NUMBER(5,0) NOT NULL ," + "   " +
                    "\"LENGTH\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"XPREC\" NUMBER(3, 0) NOT NULL ," + "   " +
                    "\"XSCALE\" NUMBER(3, 0) NOT NULL ," + "   " +
                    "\"COLID\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"XOFFSET\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"BITPOS\" NUMBER(3, 0) NOT NULL ," + "   " +
                    "\"RESERVED\" NUMBER(3, 0) NOT NULL ," + "   " +
                    "\"COLSTAT\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"CDEFAULT\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"DOMAIN\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"NUMBER\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"COLORDER\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"AUTOVAL\" RAW(2000) ," + "   " +
                    "\"OFFSET\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"STATUS\" NUMBER(3, 0) ," + "   " +
                    "\"TYPE\" NUMBER(3, 0) ," + "   " +
                    "\"USERTYPE\" NUMBER(5, 0) ," + "   " +
                    "\"PRINTFMT\" VARCHAR2(256) ," + "   " +
                    "\"PREC\" NUMBER(5, 0) ," + "   " +
                    "\"SCALE\" NUMBER(10, 0) ," + "   " +
                    "\"ISCOMPUTED\" NUMBER(10, 0) ," + "   " +
                    "\"ISOUTPARAM\" NUMBER(10, 0) ," + "   " +
                    "\"ISNULLABLE\" NUMBER(10, 0) )",
                                 /*END COLUMNS*/
                                 " CREATE TABLE \"SS7_SYSTYPES\" " +
                    "(" + "  \"DB_ID\" number(5) , " + "  " +
                    "\"NAME\" VARCHAR2(256) NOT NULL ," + "   " +
                    "\"XTYPE\" NUMBER(3,0) NOT NULL ," + "   " +
                    "\"STATUS\" NUMBER(3,0) NOT NULL ," + "   " +
                    "\"XUSERTYPE\" NUMBER(5,0) NOT NULL ," + "   " +
                    "\"LENGTH\" NUMBER(5,0) NOT NULL ," + "   " +
                    "\"XPREC\" NUMBER(3,0) NOT NULL ," + "   " +
                    "\"XSCALE\" NUMBER(3,0) NOT NULL ," + "   " +
                    "\"TDEFAULT\" NUMBER(10,0) NOT NULL ," + "   " +
                    "\"DOMAIN\" NUMBER(10,0) NOT NULL ," + "   " +
                    "\"UID\" NUMBER(5, 0) NOT NULL " +
                    " ," + "   \"RESERVED\" NUMBER(5, 0) NOT NULL " +
                    " ," + "   \"USERTYPE\" NUMBER(5, 0) ," +
                    "   \"VARIABLE\" NUMBER(1) ," + "   " +
                    "\"ALLOWNULLS\" NUMBER(1) ," + "   " +
                    "\"TYPE\"  NUMBER(3, 0) ," + "   " +
                    "\"PRINTFMT\" VARCHAR2(256) ," + "   " +
                    "\"PREC\" NUMBER(5, 0) ," + "   " +
                    "\"SCALE\" NUMBER(3, 0)) ",
                                 " CREATE TABLE \"SS7_SYSINDEXES\" (" +
                    "   " + "\"DB_ID\" number(5) ," + "   " +
                    "\"ID\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"STATUS\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"FIRST\" RAW(255) NOT NULL ," + "   " +
                    "\"INDID\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"ROOT\" RAW(255) NOT NULL ," + "   " +
                    "\"MINLEN\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"KEYCNT\" NUMBER(5, 0) NOT NULL ," +
                    "    " + "\"GROUPID\" NUMBER(5, 0) NOT NULL ," +
                    "    " + "\"DPAGES\" NUMBER(10, 0) NOT NULL ," +
                    "   " + "\"RESERVED\" NUMBER(10, 0) NOT NULL ," +
                    "   " + "\"USED\" NUMBER(10, 0) NOT NULL ," +
                    "   " + "\"ROWCNT\" RAW(255) NOT NULL ," +
                    "   " + "\"ROWMODCTR\" NUMBER(10, 0) NOT NULL ," +
                    "   " + "\"SOID\" NUMBER(3, 0) NOT NULL ," +
                    "    " + "\"CSID\" NUMBER(3, 0) NOT NULL ," +
                    "    " + "\"XMAXLEN\" NUMBER(5, 0) NOT NULL ," +
                    "   " + "\"MAXIROW\" NUMBER(5, 0) NOT NULL ," +
                    "   " + "\"ORIGFILLFACTOR\" NUMBER(3, 0) NOT NULL ," +
                    "    " + "\"STATVERSION\" NUMBER(3, 0) NOT NULL ," +
                    "    " + "\"RESERVED2\" NUMBER(10, 0) NOT NULL ," +
                    "    " + "\"FIRSTIAM\" RAW(255) NOT NULL ," +
                    "   " + "\"IMPID\" NUMBER(5, 0) NOT NULL ," +
                    "   " + "\"LOCKFLAGS\" NUMBER(5, 0) NOT NULL ," +
                    "   " + "\"PGMODCTR\" NUMBER(10, 0) NOT NULL ," +
                    "    " + "\"KEYS\" RAW(2000) ," + "   " +
                    "\"NAME\" VARCHAR2(256) NOT NULL ," + "   " +
                    "\"STATBLOB\" BLOB ," + "   " +
                    "\"MAXLEN\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"ROWS\" NUMBER(10, 0))",
                                 " CREATE TABLE \"SS7_SYSINDEXKEYS\" (" +
                    "   " + "\"DB_ID\" number(5)," + "   " +
                    "\"ID\" NUMBER(10, 0) NOT NULL ," + "    " +
                    "\"INDID\" NUMBER(5, 0) NOT NULL ," + "    " +
                    "\"COLID\" NUMBER(5, 0) NOT NULL ," + "    " +
                    "\"KEYNO\" NUMBER(5, 0) NOT NULL )",
                                 " CREATE TABLE \"SS7_SYSREFERENCES\" ( " +
                    " \"DB_ID\" number(5)," + "   " +
                    "\"CONSTID\" NUMBER(10, 0) NOT  NULL ," + "   " +
                    "\"FKEYID\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"RKEYID\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"RKEYINDID\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"KEYCNT\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"FORKEYS\" RAW(255) NOT NULL ," + "   " +
                    "\"REFKEYS\" RAW(255) NOT NULL ," + "   " +
                    "\"FKEYDBID\" NUMBER(5,0) ," + "   " +
                    "\"RKEYDBID\" NUMBER(5,0) ," + "   " +
                    "\"FKEY1\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY2\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY3\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY4\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY5\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY6\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY7\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY8\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY9\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY10\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY11\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY12\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY13\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY14\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY15\" NUMBER(5, 0) ," + "   " +
                    "\"FKEY16\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY1\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY2\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY3\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY4\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY5\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY6\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY7\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY8\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY9\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY10\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY11\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY12\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY13\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY14\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY15\" NUMBER(5, 0) ," + "   " +
                    "\"RKEY16\" NUMBER(5, 0))",
                                 " CREATE TABLE \"SS7_SYSCONSTRAINTS\" " +
                    "(" + "   " + "\"DB_ID\" number(5)," +
                    "   \"CONSTID\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"ID\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"COLID\" NUMBER(3, 0) NOT NULL ," + "   " +
                    "\"SPARE1\" NUMBER(3, 0) NOT NULL ," + "   " +
                    "\"STATUS\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"ACTIONS\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"ERROR\" NUMBER(10, 0) NOT NULL ) ",
                                 " CREATE TABLE \"SS7_SYSCOMMENTS\" (" +
                    "   " + "\"DB_ID\" number(5)," + "   " +
                    "\"ID\" NUMBER(10, 0) NOT NULL ," + "   " +
                    "\"NUMBER\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"COLID\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"STATUS\" NUMBER(5, 0) NOT NULL ," + "   " +
                    "\"CTEXT\" RAW(10) ," + "   " +
                    "\"TEXTTYPE\" NUMBER(5, 0) ," + "   " +
                    "\"LANGUAGE\" NUMBER(5, 0) ," + "   " +
                    "\"ENCRYPTED\" NUMBER(1) ," + "   " +
                    "\"COMPRESSED\" NUMBER(1) ," + "   " +
                    "\"TEXT\" LONG  ) ",
                                 " CREATE TABLE \"SS7_SYSFILES\" (" + "   " +
                    "\"DB_ID\" number(5)," + "   " +
                    "\"FILEID\" NUMBER(5,0) NOT NULL ," + "   " +
                    "\"GROUPID\" NUMBER(5,0) NOT NULL ," + "   " +
                    "\"SIZE\" NUMBER(10,0) NOT NULL ," + "   " +
                    "\"MAXSIZE\" NUMBER(10,0) NOT NULL ," + "   " +
                    "\"GROWTH\" NUMBER(10,0) NOT NULL ," + "   " +
                    "\"STATUS\" NUMBER(10,0) NOT NULL ," + "   " +
                    "\"PERF\" NUMBER(10,0) NOT NULL ," + "   " +
                    "\"NAME\" VARCHAR2(500) NOT NULL ," + "   " +
                    "\"FILENAME\" VARCHAR2(1000) NOT NULL )",
                                 " CREATE TABLE \"SS7_SYSMEMBERS\" (" +
                    "   " + "\"DB_ID\" number(5)," + "   " +
                    "\"MEMBERUID\" NUMBER(5,0) NOT NULL ," + "   " +
                    "\"GROUPUID\" NUMBER(5,0) NOT NULL) ",
                                 " CREATE TABLE \"SS7_SYSFOREIGNKEYS\" (" +
                    "   " + "\"DB_ID\" number(5)," + "   " +
                    "\"CONSTID\" NUMBER(10,0) NOT NULL ," + "   " +
                    "\"FKEYID\" NUMBER(10,0) NOT NULL ," + "   " +
                    "\"RKEYID\" NUMBER(10,0) NOT NULL ," + "   " +
                    "\"FKEY\" NUMBER(5,0) NOT NULL ," + "   " +
                    "\"RKEY\" NUMBER(5,0) NOT NULL ," + "   " +
                    "\"KEYNO\" NUMBER(5,0) NOT NULL )",
                                 "CREATE TABLE SS7_SYSPARSE_OPTIONS_PREF (SOURCE_DB_ID NUMBER(10) NOT NULL," +
                    "OBJECT_ID  NUMBER(20) NOT NULL," +
                    "OBJECT_TYPE NUMBER(1)," +
                    "FUNCTION_PROCEDURE NUMBER(1) NOT NULL," +
                    "FUNCTION_RETURN  NUMBER(7) NOT NULL," +
                    "RESULT_SET NUMBER(1)  NOT NULL," +
                    "EXCEPTIONS  NUMBER(1)  NOT NULL," +
                    "DEBUG NUMBER(1)  NOT NULL," +
                    "VARIABLE_PREFIX NUMBER(1)  NOT NULL," +
                    "COMMENTS NUMBER(1)  NOT NULL," +
                    "ALIAS NUMBER(1)  NOT NULL," +
                    "IN_OUT NUMBER(1)  NOT NULL," +
                    "APPEND_PROC_NAME  NUMBER(1)  NOT NULL," +
                    "O8I_TEMP_TABLE NUMBER(1)  NOT NULL," +
                    "MORE_RESERVED_WORDS NUMBER(1)  NOT NULL," +
                    "REPLICATE_TRANCOUNT NUMBER(1) NOT NULL)"

                };
        // Returns seventeen statements, one for each name in getSourceModelTableList and in the
        // same order. None of them declares a foreign key, so they can run in any order without
        // one table waiting for another.
        return statements;
    }

    /**
     * This will return the set of SQL statements for dropping the tables listed
     * in <code>getSourceModelTableList()</code>.
     */
    @SuppressWarnings("nls")
    public String[] getDropStatements() {
        // Drops the same seventeen tables in creation order. No table references another, so the
        // order does not matter to the database. Quoted uppercase names here match both the quoted
        // and the unquoted names used in the create statements.
        String statements[] =
                new String[] { " DROP TABLE \"SS7_SYSLOGINS\" ",
                               " DROP TABLE \"SS7_SYSDATABASES\" ",
                               " DROP TABLE \"SS7_SYSUSERS\" ",
                               " DROP TABLE \"SS7_SYSPERMISSIONS\" ",
                               " DROP TABLE \"SS7_SYSPROTECTS\" ",
                               " DROP TABLE \"SS7_SYSOBJECTS\" ",
                               " DROP TABLE \"SS7_SYSCOLUMNS\" ",
                               " DROP TABLE \"SS7_SYSTYPES\" ",
                               " DROP TABLE \"SS7_SYSINDEXES\" ",
                               " DROP TABLE \"SS7_SYSINDEXKEYS\" ",
                               " DROP TABLE \"SS7_SYSREFERENCES\" ",
                               " DROP TABLE \"SS7_SYSCONSTRAINTS\" ",
                               " DROP TABLE \"SS7_SYSCOMMENTS\" ",
                               " DROP TABLE \"SS7_SYSFILES\" ",
                               " DROP TABLE \"SS7_SYSMEMBERS\" ",
                               " DROP TABLE \"SS7_SYSFOREIGNKEYS\" ",
                               " DROP TABLE \"SS7_SYSPARSE_OPTIONS_PREF\" " };
        // Like the create array, this is rebuilt on every call and has exactly one entry for each
        // table name.
        return statements;
    }

    /**
     * Returns the statements needed to upgrade the schema from the given version.
     * Only the current version is supported; any other version is rejected.
     */
    @SuppressWarnings("nls")
    public String[] getUpgradeStatements(int fromVersion) throws PluginNotBackwardCompatibleException{
        // based on the version passed in, we can apply specifics
        if (fromVersion == VERSION) {
            // same version
        } else {
            // Any other stored version, older or newer, ends here. For example, a repository
            // recorded as 20200 raises the exception instead of receiving statements, so no
            // earlier layout is ever converted.
            throw new PluginNotBackwardCompatibleException("Not Backward Compatible");
        }

        // Reached only when fromVersion equals VERSION. Null, not an empty array, means there is
        // nothing to run, so callers must test for null before iterating.
        return null;
    }

    /* Inserts the default values into the table SS7_SYSPARSE_OPTIONS_PREF */

    @SuppressWarnings("nls")
    public String[] getInsertStatements() {
        // Builds one INSERT with sixteen positional values, one for each column of
        // SS7_SYSPARSE_OPTIONS_PREF in create order. Each leading + is a unary plus on an int that
        // concatenation turns into text, giving "VALUES ( 0, 0, NULL, 2, 0, ...". OBJECT_TYPE is
        // the only column without NOT NULL, which is why it alone can take NULL. Adding, removing
        // or reordering a column in the create statement needs the same change here, or the insert
        // fails.
        String statements[] = new String[] { "INSERT INTO \"SS7_SYSPARSE_OPTIONS_PREF\"" +

                " VALUES ( " + 0 + ", " +            /*  Source Data DB_ID */
                 +0 + ", " +                         /*  Object Id */
                 "NULL" + ", " +                     /*  Object Type */
                 +2 + ", " +                         /*  Function_Procedure - 2 by default */
                 +0 + ", " +                         /*  Function_Return_Value */
                 +0 + ", " +                         /*  Result Set */
                 +1 + ", " +                         /*  Exceptions */
                 +0 + ", " +                         /*  Debug */
                 +1 + ", " +                         /*  Variable Prefix        */
                 +1 + ", " +                         /*  Comments  */
                 +0 + ", " +                         /*  Alias  */
                 +0 + ", " +                         /*  In_Out Keyword  */
                 +0 + ", " +                         /*  Append Proc_Name */
                 +1 + ", " +                         /*  O8i_Temp_Table */
                 +0 + ", " +                         /*  More_Reserved_Words */
                 +1 + " )"                            /*  Replicate_Trancount */

        };

        // A one-element array holding a single row with 0 in both id columns. This is the only
        // table seeded here, and it is also the only listed table without a TableMapping.
        return statements;
    }

    /**
     * This will contain details on how to map tables to their data from Dictionary Access
     * Client.
     */
    @SuppressWarnings("nls")
    public TableMapping[] getDataDictionaryMappingDetails() {
        // Each mapping pairs a source catalog name with the repository table that receives its
        // rows, followed by the same "sqlserv7" argument and a Y or N flag. The two entries
        // qualified with master.. carry "N". Every unqualified catalog carries "Y". A new entry
        // should follow whichever of these two patterns its catalog matches.
        TableMapping mappings[] =
            new TableMapping[] { new TableMapping("master..syslogins",
                                                  "SS7_SYSLOGINS",
                                                  "sqlserv7",
                                                  "N"),
                                 new TableMapping("master..sysdatabases",
                                                  "SS7_SYSDATABASES",
                                                  "sqlserv7",
                                                  "N"),
                                 new TableMapping("sysusers",
                                                  "SS7_SYSUSERS",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("syspermissions",
                                                  "SS7_SYSPERMISSIONS",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("sysprotects",
                                                  "SS7_SYSPROTECTS",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("sysobjects",
                                                  "SS7_SYSOBJECTS",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("syscolumns",
                                                  "SS7_SYSCOLUMNS",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("systypes",
                                                  "SS7_SYSTYPES",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("sysindexes",
                                                  "SS7_SYSINDEXES",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("sysindexkeys",
                                                  "SS7_SYSINDEXKEYS",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("sysreferences",
                                                  "SS7_SYSREFERENCES",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("sysconstraints",
                                                  "SS7_SYSCONSTRAINTS",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("syscomments",
                                                  "SS7_SYSCOMMENTS",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("sysfiles",
                                                  "SS7_SYSFILES",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("sysmembers",
                                                  "SS7_SYSMEMBERS",
                                                  "sqlserv7",
                                                  "Y"),
                                 new TableMapping("sysforeignkeys",
                                                  "SS7_SYSFOREIGNKEYS",
                                                  "sqlserv7",
                                                  "Y"),
                };
        // Returns sixteen mappings in the same order as the first sixteen names of
        // getSourceModelTableList. Index i here matches index i there for every table except the
        // last, which is seeded by getInsertStatements instead of being copied.
        return mappings;
    }

    /**
     * Each DataTypeMapping pairs a source type name with an array of candidate target types.
     * Several names receive the same array object, not a copy, so a consumer that changes an
     * element through one mapping changes it for every name sharing that array.
     */
    @SuppressWarnings("nls")
    public DataTypeMapping[] getDataTypeMappings() {

        // Source types with the same Oracle types share one array
        OracleDataType binaryTypes[] = new OracleDataType[] { new RAW(255),
                                                              new BLOB() };
        // Shared by six names (intn, numeric, numericn, decimal, decimaln and timestamp), so
        // editing this element changes the target offered to all of them at once.
        OracleDataType numberTypes[] = new OracleDataType[] { new NUMBER(0,
                                                                         0) };
        // NUMBER(1,0) holds a single digit, which covers the 0 and 1 that a bit column stores.
        OracleDataType bitTypes[] = new OracleDataType[] { new NUMBER(1,
                                                                      0) };
        // Ten digits fit the 32-bit int range, whose extremes -2147483648 and 2147483647 each have
        // ten digits.
        OracleDataType intTypes[] = new OracleDataType[] { new NUMBER(10,
                                                                      0) };
        // Nineteen digits with four after the point leave fifteen before it. The money maximum
        // 922337203685477.5807 therefore fits exactly, and money and moneyn share this array.
        OracleDataType moneyTypes[] = new OracleDataType[] { new NUMBER(19,
                                                                        4) };
        // Ten digits with four decimals leave six integer digits, enough for the smallmoney
        // maximum 214748.3647.
        OracleDataType smallMoneyTypes[] = new OracleDataType[] { new NUMBER(10,
                                                                             4) };
        // Five digits cover the smallint range -32768 to 32767.
        OracleDataType smallIntTypes[] = new OracleDataType[] { new NUMBER(5,
                                                                           0) };
        // Three digits cover the tinyint range 0 to 255, although the target would also accept
        // values up to 999.
        OracleDataType tinyIntTypes[] = new OracleDataType[] { new NUMBER(3,
                                                                          0) };
        // Used by datetime, datetimn and smalldatetime. DATE keeps whole seconds only, while
        // TIMESTAMP also keeps fractional seconds, so the choice decides whether the milliseconds
        // of a datetime value survive.
        OracleDataType dateTypes[] = new OracleDataType[] { new DATE(),
                                                            new TIMESTAMP() };
        // FLOAT precision counts binary digits here, and 53 bits matches the 8-byte double used by
        // float and floatn.
        OracleDataType floatTypes[] = new OracleDataType[] { new FLOAT(53) };
        // Twenty-four binary digits match the 4-byte single-precision real type.
        OracleDataType realTypes[] = new OracleDataType[] { new FLOAT(24) };
        // Shared by varchar and nvarchar, so Unicode and non-Unicode source columns are offered
        // the same target.
        OracleDataType varcharTypes[] = new OracleDataType[] { new VARCHAR2() };
        // sysname holds at most 128 characters, so a fixed length of 128 always holds it.
        OracleDataType sysnameTypes[] = new OracleDataType[] { new VARCHAR2(128) };
        // Offers BLOB first and LONG_RAW second for image columns; binaryTypes is a different
        // array, so editing one does not affect the other.
        OracleDataType imageTypes[] = new OracleDataType[] { new BLOB(),
                                                             new LONG_RAW() };
        // char and nchar share this array, which offers a fixed-length CHAR and a variable-length
        // VARCHAR2 alternative.
        OracleDataType charTypes[] = new OracleDataType[] { new CHAR(),
                                                            new VARCHAR2() };
        // text and ntext share three candidates. Only the last has a stated length, so a value
        // longer than 4000 would fit CLOB or LONG but not VARCHAR2(4000).
        OracleDataType textTypes[] = new OracleDataType[] { new CLOB(),
                                                            new LONG(),
                                                            new VARCHAR2(4000) };
        // A uniqueidentifier leaves the source as its 36-character text form (bcp -c), so it
        // gets a fixed VARCHAR2(36). Any change here affects both capture and conversion of such
        // columns.
        OracleDataType uniqueIdentifierTypes[] = new OracleDataType[] { new VARCHAR2(36) };

        // Pairs thirty source type names with their candidate arrays. Spellings such as intn,
        // datetimn and floatn are separate entries from int, datetime and float, so each spelling
        // needs its own line. A name missing here gets no mapping from this method.
        DataTypeMapping mappings[] =
            new DataTypeMapping[] { new DataTypeMapping("binary",
                                                        binaryTypes),
                                    new DataTypeMapping("varbinary",
                                                        binaryTypes),
                                    new DataTypeMapping("intn",
                                                        numberTypes),
                                    new DataTypeMapping("numeric",
                                                        numberTypes),
                                    new DataTypeMapping("numericn",
                                                        numberTypes),
                                    new DataTypeMapping("decimal",
                                                        numberTypes),
                                    new DataTypeMapping("decimaln",
                                                        numberTypes),
                                    new DataTypeMapping("timestamp",
                                                        numberTypes),
                                    new DataTypeMapping("bit",
                                                        bitTypes),
                                    new DataTypeMapping("int",
                                                        intTypes),
                                    new DataTypeMapping("money",
                                                        moneyTypes),
                                    new DataTypeMapping("moneyn",
                                                        moneyTypes),
                                    new DataTypeMapping("smallmoney",
                                                        smallMoneyTypes),
                                    new DataTypeMapping("smallint",
                                                        smallIntTypes),
                                    new DataTypeMapping("tinyint",
                                                        tinyIntTypes),
                                    new DataTypeMapping("datetime",
                                                        dateTypes),
                                    new DataTypeMapping("datetimn",
                                                        dateTypes),
                                    new DataTypeMapping("smalldatetime",
                                                        dateTypes),
                                    new DataTypeMapping("float",
                                                        floatTypes),
                                    new DataTypeMapping("floatn",
                                                        floatTypes),
                                    new DataTypeMapping("real",
                                                        realTypes),
                                    new DataTypeMapping("varchar",
                                                        varcharTypes),
                                    new DataTypeMapping("nvarchar",
                                                        varcharTypes),
                                    new DataTypeMapping("sysname",
                                                        sysnameTypes),
                                    new DataTypeMapping("image",
                                                        imageTypes),
                                    new DataTypeMapping("char",
                                                        charTypes),
                                    new DataTypeMapping("nchar",
                                                        charTypes),
                                    new DataTypeMapping("text",
                                                        textTypes),
                                    new DataTypeMapping("ntext",
                                                        textTypes),
                                    new DataTypeMapping("uniqueidentifier",
                                                        uniqueIdentifierTypes),
                };

        // Builds a new result on every call. Sharing of candidate arrays therefore holds only
        // between entries of the same returned array, never across calls.
        return mappings;
    }

    public MenuItemInfo[] getMenuInformation() {
        // Null means the plugin adds no menu items; callers must check for null before iterating.
        return null; 
    }

    /**
     * As a static field, the bundle is loaded once when the class initialises, before any instance
     * method can run, even though it is declared last. If the bundle cannot be found, getBundle
     * throws MissingResourceException and the class fails to initialise.
     */
    private static ResourceBundle sResBundle = 
        ResourceBundle.getBundle("oracle.mtg.sqlserver7.server.SQLServer7ServerRes");//$NON-NLS-1$

}
