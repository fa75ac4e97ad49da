/*
 * Supplies the localized text for the SQL Server 7.0 plug-in UI as key/value pairs, where each key
 * is a numeric string. On construction it chains itself to the general plug-in bundle, so a key
 * missing from this table is looked up there next. Lookups resolve through ListResourceBundle,
 * which reads the pairs returned by getContents. The overridden setParent accepts only the first
 * non-null parent, which keeps that chain fixed.
 */
package oracle.mtg.sqlserver7.ui;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * A list resource bundle for the SQLServer7 plugin UI.
 */
public class SQLServer7UIRes extends ListResourceBundle
 implements ResConsts, oracle.mtg.plugin.ui.ResConsts
{
  /**
   * Loaded through ResourceBundle.getBundle by the UI classes, so it must keep a public
   * no-argument constructor.
   */
  public SQLServer7UIRes()
  {
    // When super() returns, the field initializer for m_parent runs, so m_parent is still null
    // when the next line calls setParent.
    super();
    // Setting the plug-in bundle as parent gives fallback text for keys this table lacks, such as
    // the generic labels the nodes read through oracle.mtg.plugin.ui.ResConsts.
    setParent(ResourceBundle.getBundle("oracle.mtg.plugin.ui.PlugInUIRes"));
  }

  /**
   * Entries need not be in numeric order, since lookup goes by key: "4028" comes before "4027" and
   * "4111" after "4085". Each key appears once here. Keep the leading and trailing spaces, and the
   * leading newline in "4035", as they are, because callers join these values with other strings.
   * For example, a parse failure alert is a message followed by the "View Log Window" text, and a
   * name follows a value ending in "is ". An ampersand in a label stays in the stored text for the
   * caller's mnemonic handling.
   */
  static final Object[][] contents =
  {
    {"4002", "SQL Server 7.0"}
    ,{"4003", "Microsoft SQL Server 7.0 Source Model Representation"}

    ,{"4004", "&Function"}
    ,{"4005", "Return &Value:"}
    ,{"4006", "Pr&ocedure"}

    ,{"4007", "Generate &Exceptions"}
    ,{"4008", "Generate &Debug Info"}
    ,{"4009", "Add procedure &name to local variables"}
    ,{"4010", "Generate &Comments"}
    ,{"4011", "&Use column name aliases in reference cursor"}
    ,{"4012", "A&ppend procedure name to temp table"}
    ,{"4013", "Generate Oracle&8i temp tables"}
    ,{"4036", "Allow 'Reserved &Words' in table names"}

    ,{"4014", "Type of Result Set:"}
    ,{"4015", "Single Result Set"}
    ,{"4016", "Power Builder"}
    ,{"4017", "Multiple Output Arguments"}

    ,{"4018", "Parameter Handling:"}
    ,{"4019", "Default"}
    ,{"4020", "Make variable In-Out"}
    ,{"4021", "Add In-Out Variable"}

    ,{"4022", "&Parse Options"}
    ,{"4024", "An error has occured, no preferences were found in repository"}
    ,{"4025", "&Auto Select"}

    ,{"4026", "Check Constraints"}
    ,{"4028", "Foreign Keys"}
    ,{"4027", "Indexes"}
    ,{"4029", "Rules"}
    ,{"4030", "Type "}
    ,{"4031", "Tables"}
    ,{"4032", "Primary Keys"}
    ,{"4033", "Unique Constraints"}
    ,{"4035", "\nView Log Window for details."}
    ,{"4034", " was successfully parsed - you can view the result in the Oracle Model."}

    ,{"4037", "E&mulate @@TRANCOUNT"}

    // AccessibleNames & AccessibleDescriptions 
    // for all the SQLServer7 plugin UI panels
    // SQLServer7Databases
    ,{"4038", "SQLServer7 Databases"}

    ,{"4039", "you currently have the databases folder tree item selected"}

    // SQLServer7Database
    ,{"4040", "SQLServer7 Database"}
    ,{"4041", "You are currently in the databases folder. Selected database is "}

    // SQLServer7Logins  
    ,{"4042", "SQLServer7 Logins"}
    ,{"4043", "you currently have the logins folder tree item selected"}

    // SQLServer7Login 
    ,{"4044", "SQLServer7 Login"}
    ,{"4045", "You are currently in the logins folder. Selected login is "}

    // SQLServer7CheckConstraints  
    ,{"4046", "SQLServer7 Check Constraints"}
    ,{"4047", "you currently have the check constraints folder tree item selected"}

    // SQLServer7CheckConstraint  
    ,{"4048", "SQLServer7 Check Constraint"}
    ,{"4049", "You are currently in the check constraints folder. Selected check constraint is "}

    // SQLServer7ForeignKeys  
    ,{"4050", "SQLServer7 Foreign Keys"}
    ,{"4051", "you currently have the foreign keys folder tree item selected"}

    // SQLServer7ForeignKey   
    ,{"4052", "SQLServer7 Foreign Key"}
    ,{"4053", "You are currently in the foreign keys folder. Selected foreign key is "}

    // SQLServer7Groups   
    ,{"4054", "SQLServer7 Groups"}
    ,{"4055", "you currently have the groups folder tree item selected"}

    // SQLServer7Group    
    ,{"4056", "SQLServer7 Group"}
    ,{"4057", "You are currently in the groups folder. Selected group is "}

    // SQLServer7Indexes    
    ,{"4058", "SQLServer7 Indexes"}
    ,{"4059", "you currently have the indexes folder tree item selected"}

    // SQLServer7Index    
    ,{"4060", "SQLServer7 Index"}
    ,{"4061", "You are currently in the indexes keys folder. Selected index is "}

    // SQLServer7Procedures     
    ,{"4062", "SQLServer7 Stored Procedures"}
    ,{"4063", "you currently have the stored procedures folder tree item selected"}

    // SQLServer7Procedure    
    ,{"4064", "SQLServer7 Stored Procedure"}
    ,{"4065", "You are currently in the stored procedures folder. Selected stored procedure is "}

    // SQLServer7Rules     
    ,{"4066", "SQLServer7 Rules"}
    ,{"4067", "you currently have the rules folder tree item selected"}

    // SQLServer7Rule     
    ,{"4068", "SQLServer7 Rule"}
    ,{"4069", "You are currently in the rules folder. Selected rule is "}

    // SQLServer7Tables     
    ,{"4111", "SQLServer7 Tables"}
    ,{"4112", "you currently have the tables folder tree item selected"}

    // SQLServer7Table     
    ,{"4070", "SQLServer7 Table"}
    ,{"4071", "You are currently in the tables folder. Selected table is "}

    // SQLServer7Triggers     
    ,{"4072", "SQLServer7 Triggers"}
    ,{"4073", "you currently have the triggers folder tree item selected"}

    // SQLServer7Trigger     
    ,{"4074", "SQLServer7 Trigger"}
    ,{"4075", "You are currently in the triggers folder. Selected trigger is "}

    // SQLServer7User
    ,{"4076", "SQLServer7 User"}
    ,{"4077", "You are currently in the users folder. Selected user is "}

    // SQLServer7Types     
    ,{"4078", "SQLServer7 User Defined Types"}
    ,{"4079", "you currently have the user defined types folder tree item selected"}

    // SQLServer7Type     
    ,{"4080", "SQLServer7 User Defined Type"}
    ,{"4081", "You are currently in the user defined types folder. Selected user defined type is "}

    // Views    
    ,{"4082", "SQLServer7 Views"}
    ,{"4083", "you currently have the views folder tree item selected"}

    // View   
    ,{"4084", "SQLServer7 View"}
    ,{"4085", "You are currently in the views folder. Selected view is "}

    // PrimaryKeys    
    ,{"4086", "SQLServer7 Primary Keys"}
    ,{"4087", "you currently have the primary keys folder tree item selected"}

    // PrimaryKey   
    ,{"4088", "SQLServer7 Primary Key"}
    ,{"4089", "You are currently in the primary keys folder. Selected primary key is "}

    // Unique Constraints    
    ,{"4090", "SQLServer7 Unique Constraints"}
    ,{"4091", "you currently have the unique constraints folder tree item selected"}

    // Unique Constraint   
    ,{"4092", "SQLServer7 Unique Constraint"}
    ,{"4093", "You are currently in the unique constraints folder. Selected unique constraint key is "}

    // generic label for enterprise manager dialog
    ,{"4094", "You may enter a return value here "}

    // generic label for a check box
    ,{"4095", "You are on a CheckBox labeled by "}

    // generic label for a popup menu 
    ,{"4096", "You are on a pop-up menu containing the following choices,     "}

    // enterprise manager dialog sa login id
    ,{"4097", "this control is used to display the SQLServer7 system administrator login ID. All SQLServer7 servers must have a system administrator login ID called sa."}

    // enterprise manager dialog password
    ,{"4098", "this control enables you to enter the password for the SQLServer7 system administrator login ID"}

    // enterprise manager dialog odbc dsn
    ,{"4099", "this control enables you to specify the SQLServer7 ODBC Data Source Name"}

    ,{"4100", "This page enables the user to provide the relevant login information for Microsoft SQL Server 7.0. Where applicable, specify the password for the sa login id and the ODBC Data Source Name (ODBC DSN) that defines where your Microsoft SQL Server 7.0 resides. You can configure the DSN through the ODBC Data Source Administrator within the Control Panel of Microsoft Windows."}
    ,{"4101", "Microsoft SQL Server 7.0 Login Information"}

    ,{"4102", "Select Root Directory"}
    ,{"4103", "No source metadata files were found"}
    ,{"4104", "Warning"}
    ,{"4105", "Error"}
    ,{"4106", "Required source metadata files are not available.\nPlease review the table below for details. A Disconnected Source Model Load cannot continue without the required files."}
    ,{"4107", "Available"}
    ,{"4108", "Not Found"}

    // menu items for connected and disconnected source model load
    ,{"4109", "&Connected Source Model Load"}
    ,{"4110", "&Disconnected Source Model Load"}

  };

  /**
   * Returns the set of all resources bundles in an object array.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy, so any change a caller makes to its rows
    // affects every later lookup.
    return contents;
  }

  /**
   * Overrides ResourceBundle.setParent so that the parent can be set only once.
   */
  protected void setParent(ResourceBundle parent){
    // A null parent is ignored, and once m_parent is set any later call is ignored too. This keeps
    // the plug-in bundle chosen in the constructor as the parent, even if the bundle loader later
    // tries to set another one.
    if (parent != null && m_parent == null) {
      m_parent = parent;
      // Both the local record and the inherited parent link are updated, so the guard above and
      // the fallback lookup stay in step.
      super.setParent(parent);
    }
  }

  /**
   * Stays null until the first non-null parent is accepted; the setParent guard uses it as the
   * "already set" flag.
   */
  private ResourceBundle m_parent = null;
}
