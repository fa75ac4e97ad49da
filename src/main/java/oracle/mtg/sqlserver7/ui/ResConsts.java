/*
 * Declares the string keys that the SQL Server 7 user interface classes pass to
 * ResourceBundle.getString to fetch their labels, messages and screen-reader texts; each value is
 * a lookup key, not the displayed text. Because the interface extends the generic plugin
 * ResConsts, any class that implements it can use both these keys and the inherited ones by their
 * simple names, as SQLServer7DatabaseComponents does with MIGRATING_FROM. The constants are
 * compile-time String constants, so the compiler copies their values into each class that uses
 * them, and changing a value means recompiling those classes too.
 */
package oracle.mtg.sqlserver7.ui;

/**
 * Resource Constants
 */
public interface ResConsts extends oracle.mtg.plugin.ui.ResConsts
{
    /**
     * Each value must exist as a key in the resource bundle the caller reads, or
     * ResourceBundle.getString throws MissingResourceException when the label is first built. Two
     * constants with the same value would show the same text, so each new constant needs a value
     * not yet used here or in the inherited interface.
     */
    public static final String PLUGIN_NAME_LABEL = "4002";
    public static final String SQL_SERVER_7_0_SOURCEDESC = "4003";
    public static final String FUNCTION = "4004";
    public static final String RETURN_VALUE = "4005";
    public static final String PROCEDURE = "4006";
    public static final String GENERATE_EXCEPTIONS = "4007";
    public static final String GENERATE_DEBUG_INFO = "4008";
    public static final String ADD_PROCEDURE_NAME = "4009";
    public static final String GENERATE_COMMENTS = "4010";
    public static final String USE_COLUMN_NAME_ALIASES = "4011";
    public static final String APPEND_PROCEDURE_NAME = "4012";
    public static final String GENERATE_O8I_TEMP_TABLES = "4013";
    public static final String TYPE_OF_RESULT_SET = "4014";
    public static final String SINGLE_RESULT_SET = "4015";
    public static final String POWER_BUILDER = "4016";
    public static final String MULTIPLE_OUTPUT_ARGUMENTS = "4017";
    public static final String PARAMETER_HANDLING = "4018";
    public static final String DEFAULT = "4019";
    public static final String MAKE_VARIABLE_INOUT = "4020";
    public static final String ADD_INOUT_VARIABLE = "4021";
    public static final String PARSE_OPTIONS = "4022";
    public static final String ERROR_HAS_OCCURED = "4024";

    /**
     * Some of these keys head the panel placed above a node's children: getAllLabel in
     * SQLServer7Checks returns the text for CHECKS, and the one in SQLServer7ForeignKeys returns
     * the text for FKS.
     */
    public static final String AUTO_SELECT = "4025";
    public static final String CHECKS = "4026";
    public static final String INDEXES = "4027";
    public static final String FKS = "4028";
    public static final String RULES = "4029";
    public static final String TYPE = "4030";
    public static final String TABLES = "4031";
    public static final String PRK = "4032";
    public static final String UNC = "4033";
    public static final String PARSE_SUCCESSFUL = "4034";
    public static final String VIEW_LOG = "4035";
    public static final String MORE_RESERVED_WORDS = "4036";
    public static final String REPLICATE_TRANCOUNT = "4037";

    /**
     * The keys come in pairs, a NAME and a DESCRIPTION, for each object kind that a screen reader
     * can announce. The plural pair belongs to the node that lists all objects of a kind, and the
     * singular pair to the node for one object. For example, the SQLServer7Checks constructor
     * reads ACCESSIBILITY_CHECKS_NAME, and the SQLServer7Check constructor reads
     * ACCESSIBILITY_CHECK_NAME.
     */
    public static final String ACCESSIBILITY_DATABASES_NAME = "4038";
    public static final String ACCESSIBILITY_DATABASES_DESCRIPTION = "4039";
    public static final String ACCESSIBILITY_DATABASE_NAME = "4040";
    public static final String ACCESSIBILITY_DATABASE_DESCRIPTION = "4041";
    public static final String ACCESSIBILITY_LOGINS_NAME = "4042";
    public static final String ACCESSIBILITY_LOGINS_DESCRIPTION = "4043";
    public static final String ACCESSIBILITY_LOGIN_NAME = "4044";
    public static final String ACCESSIBILITY_LOGIN_DESCRIPTION = "4045";
    public static final String ACCESSIBILITY_CHECKS_NAME = "4046";
    public static final String ACCESSIBILITY_CHECKS_DESCRIPTION = "4047";
    public static final String ACCESSIBILITY_CHECK_NAME = "4048";
    public static final String ACCESSIBILITY_CHECK_DESCRIPTION = "4049";
    public static final String ACCESSIBILITY_FOREIGN_KEYS_NAME = "4050";
    public static final String ACCESSIBILITY_FOREIGN_KEYS_DESCRIPTION = "4051";
    public static final String ACCESSIBILITY_FOREIGN_KEY_NAME = "4052";
    public static final String ACCESSIBILITY_FOREIGN_KEY_DESCRIPTION = "4053";
    public static final String ACCESSIBILITY_GROUPS_NAME = "4054";
    public static final String ACCESSIBILITY_GROUPS_DESCRIPTION = "4055";
    public static final String ACCESSIBILITY_GROUP_NAME = "4056";
    public static final String ACCESSIBILITY_GROUP_DESCRIPTION = "4057";
    public static final String ACCESSIBILITY_INDEXS_NAME = "4058";
    public static final String ACCESSIBILITY_INDEXS_DESCRIPTION = "4059";
    public static final String ACCESSIBILITY_INDEX_NAME = "4060";
    public static final String ACCESSIBILITY_INDEX_DESCRIPTION = "4061";
    public static final String ACCESSIBILITY_PROCEDURES_NAME = "4062";
    public static final String ACCESSIBILITY_PROCEDURES_DESCRIPTION = "4063";
    public static final String ACCESSIBILITY_PROCEDURE_NAME = "4064";
    public static final String ACCESSIBILITY_PROCEDURE_DESCRIPTION = "4065";
    public static final String ACCESSIBILITY_RULES_NAME = "4066";
    public static final String ACCESSIBILITY_RULES_DESCRIPTION = "4067";
    public static final String ACCESSIBILITY_RULE_NAME = "4068";
    public static final String ACCESSIBILITY_RULE_DESCRIPTION = "4069";
    /**
     * The plural table keys use 4111 and 4112, which are outside the ascending run, while the
     * singular table keys keep 4070 and 4071. Lookup depends only on the value, so the order of
     * declaration does not matter. It does mean that the highest value in use here is 4112, not
     * the 4110 at the end of the interface.
     */
    public static final String ACCESSIBILITY_TABLES_NAME = "4111";
    public static final String ACCESSIBILITY_TABLES_DESCRIPTION = "4112";
    public static final String ACCESSIBILITY_TABLE_NAME = "4070";
    public static final String ACCESSIBILITY_TABLE_DESCRIPTION = "4071";
    public static final String ACCESSIBILITY_TRIGGERS_NAME = "4072";
    public static final String ACCESSIBILITY_TRIGGERS_DESCRIPTION = "4073";
    public static final String ACCESSIBILITY_TRIGGER_NAME = "4074";
    public static final String ACCESSIBILITY_TRIGGER_DESCRIPTION = "4075";
    public static final String ACCESSIBILITY_USER_NAME = "4076";
    public static final String ACCESSIBILITY_USER_DESCRIPTION = "4077";
    public static final String ACCESSIBILITY_USER_DEF_TYPES_NAME = "4078";
    public static final String ACCESSIBILITY_USER_DEF_TYPES_DESCRIPTION = "4079";
    public static final String ACCESSIBILITY_USER_DEF_TYPE_NAME = "4080";
    public static final String ACCESSIBILITY_USER_DEF_TYPE_DESCRIPTION = "4081";
    public static final String ACCESSIBILITY_VIEWS_NAME = "4082";
    public static final String ACCESSIBILITY_VIEWS_DESCRIPTION = "4083";
    public static final String ACCESSIBILITY_VIEW_NAME = "4084";
    public static final String ACCESSIBILITY_VIEW_DESCRIPTION = "4085";
    public static final String ACCESSIBILITY_PRIMARY_KEYS_NAME = "4086";
    public static final String ACCESSIBILITY_PRIMARY_KEYS_DESCRIPTION = "4087";
    public static final String ACCESSIBILITY_PRIMARY_KEY_NAME = "4088";
    public static final String ACCESSIBILITY_PRIMARY_KEY_DESCRIPTION = "4089";
    public static final String ACCESSIBILITY_UNIQUE_CONSTRAINTS_NAME = "4090";
    public static final String ACCESSIBILITY_UNIQUE_CONSTRAINTS_DESCRIPTION = "4091";
    public static final String ACCESSIBILITY_UNIQUE_CONSTRAINT_NAME = "4092";
    public static final String ACCESSIBILITY_UNIQUE_CONSTRAINT_DESCRIPTION = "4093";
    public static final String ACCESSIBILITY_SS7_FN_RETURN_VALUE = "4094";
    public static final String ACCESSIBLE_SS7_CHECKBOX_TEXT = "4095";

    public static final String ACCESSIBLE_SS7_CHOICE_TEXT = "4096";

    // CaptureWizard resources
    public static final String USERNAME_DESCRIPTION = "4097";
    public static final String PASSWORD_DESCRIPTION = "4098";
    public static final String DATASOURCE_DESCRIPTION = "4099";
    public static final String SQLSERVER7_CAPTUREWIZARD_SOURCE = "4100";
    public static final String SQLSERVER7_CAPTUREWIZARD_GROUP_LABEL = "4101";


    public static final String SELECT_ROOT_DIR = "4102";
    public static final String NO_METADATA_FILES_FOUND = "4103";
    public static final String WARNING = "4104";
    public static final String ERROR = "4105";
    public static final String DSML_REQUIRED_FILES_NOT_FOUND = "4106";
    public static final String METADATA_AVAILABLE = "4107";
    public static final String METADATA_NOT_FOUND = "4108";

    /**
     * A key added after these should start at 4113, because the tables entries above already hold
     * 4111 and 4112 even though 4110 is the last value in this block.
     */
    public static final String CONNECTED_SOURCE_MODEL_LOAD = "4109";
    public static final String DISCONNECTED_SOURCE_MODEL_LOAD = "4110";
}
