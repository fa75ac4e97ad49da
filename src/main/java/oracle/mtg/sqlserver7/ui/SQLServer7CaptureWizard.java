/*
 * Runs a modal wizard that captures SQL Server 7 schema metadata into the project's source model,
 * and can optionally map that model to the Oracle model afterwards. The metadata comes either from
 * a live ODBC data source, where the user picks databases, or from exported .dat files found under
 * a chosen directory. capture() reads the previous settings from project attributes and _runDialog
 * builds the pages; when the user finishes, doCapture stores the choices, truncates and reloads
 * the source model, then maps it if asked. wizardValidatePage gates each page and sets the two
 * mode flags that doCapture, the titles and the summary read. map() re-runs only the mapping step.
 */
package oracle.mtg.sqlserver7.ui;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

import oracle.ewt.EwtComponent;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.dialog.directory.DirectoryDialog;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.lwAWT.lwText.LWPasswordField;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;
import oracle.ewt.util.WindowUtils;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.Wizard;
import oracle.ewt.wizard.WizardDialog;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationException;
import oracle.mtg.migration.MigrationNoServiceException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationSourceModelException;
import oracle.mtg.migration.MigrationSourceModelMapException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migration.SpreadTableData;
import oracle.mtg.migration.SpreadTableHeaders;
import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.Project;
import oracle.mtg.migrationUI.AccessUtils;
import oracle.mtg.migrationUI.DataTypeMapPrefHandler;
import oracle.mtg.migrationUI.GridBagHelper;
import oracle.mtg.migrationUI.LogTableData;
import oracle.mtg.migrationUI.MigrationApp;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.migrationUI.RunAlertTask;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.migrationUI.Utils;
import oracle.mtg.migrationUI.WizardPageText;
import oracle.mtg.oracleModel.server.OracleModel;
import oracle.mtg.plugin.ui.CommandProgress;
import oracle.mtg.plugin.ui.Migrate;
import oracle.mtg.plugin.ui.WorkbenchIntegration;
import oracle.mtg.sqlserver7.server.SQLServer7Consts;
import oracle.mtg.sqlserver7.server.SQLServer7DisconnSourceModelLoad;
import oracle.mtg.sqlserver7.server.SQLServer7Service;
import oracle.mtg.sqlserver7.server.SQLServer7ServiceLocator;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelLoad;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;
import oracle.mtg.util.io.FileFinder;
import oracle.mtg.util.io.FileUtils;

/******************************************************************************
* Capture wizard for SQL Server 7 schema information, loaded either from a
* live connection or from exported metadata files.
*
******************************************************************************/
public class SQLServer7CaptureWizard implements Migrate, WizardListener, 
								WizardValidateListener, ComponentListener,
								ResConsts, ActionListener
{
	/**
	 * Connected-load radio option; its state at the moment the load-type page is validated decides
	 * which pages stay in the wizard.
	 */
	private LWCheckbox connectedCheck = null;
	/**
	 * Obtains the SQL Server 7 service for this integration from the locator and returns that
	 * service's source connection; any SQLException goes to the caller.
	 */
	public Connection getSourceConnection(WorkbenchIntegration i_integration, 
		String i_failureCache) throws SQLException {
		SQLServer7Service l_service = 
			SQLServer7ServiceLocator.getServiceInstance(i_integration);
		return l_service.getSourceConnection();
	}

	/**
	 * Hands the connection back to the same locator-supplied service that getSourceConnection
	 * used, so the two calls are meant to be paired.
	 */
	public void releaseSourceConnection(WorkbenchIntegration i_integration,
		Connection i_conn) {
		SQLServer7Service l_service = 
			SQLServer7ServiceLocator.getServiceInstance(i_integration);
		l_service.releaseSourceConnection(i_conn);
	}
	
	public void closeSourceConnections(WorkbenchIntegration i_integration) {
	}
	
	public void closeSourceConnection(WorkbenchIntegration i_integration, 
		Connection i_conn) {
	}

	/**
	 * Rebuilds the Oracle model from the already loaded source model without showing the wizard.
	 * Logs from the create and migration phases are deleted and the integration is told that
	 * mapping has started. Dependencies are then removed and the Oracle model is truncated, so the
	 * map starts from an empty model. The method returns true only when mapSourceModel completes.
	 * On a MigrationException or a stop, the source model is reported as unmapped and false is
	 * returned.
	 */
	public boolean map(WorkbenchIntegration i_integration, boolean useOracleDb) {
		boolean l_mapped = false;
		m_integration = i_integration;
		// true selects a full Oracle destination and false selects OLite, as
		// _setDestinationDatabaseType shows; this must be set before mapping begins.
		_setDestinationDatabaseType(useOracleDb);
		CommandProgress l_progress = 
			((UIIntegration)i_integration).getCommandProgress();
		
		try {
			m_loggingService = 
				((UIIntegration)i_integration).getLoggingClient();
			m_projectService = 
				((UIIntegration)i_integration).getProjectClient();
			m_projectId = m_projectService.getProjectId();
			// Logs from the two later phases are cleared here because the Oracle model they relate
			// to is about to be replaced.
			m_loggingService.deleteDatabaseCreatePhaseLogs(m_projectId);	
			m_loggingService.deleteDatabaseMigrationPhaseLogs(m_projectId);						
			((UIIntegration)i_integration).mappingSourceModel();
			// The progress dialog is opened before the dependency delete and Oracle model
			// truncate, so both steps run under the clearing message; the title, message and image
			// are then switched to mapping.
			l_progress.commandStarting(res.getString(oracle.mtg.plugin.ui.ResConsts.CLEARING_ORACLE_MODEL), 
				res.getString(oracle.mtg.plugin.ui.ResConsts.CLEARING), 
				"images/remove.gif");
			((UIIntegration)m_integration).getDependencyClient().deleteAllDependencies();
			
			((UIIntegration)m_integration).getOracleModelClient().truncateRDBMSOracleModel();
			l_progress.setProgressTitle(res.getString(oracle.mtg.plugin.ui.ResConsts.MAPPING_SOURCE_MODEL));
			l_progress.setProgressMessage(res.getString(oracle.mtg.plugin.ui.ResConsts.MAPPING));
			l_progress.setProgressImage("images/map.gif");
			SQLServer7SourceModelMap l_sourceMap = 
				new SQLServer7SourceModelMap(i_integration);
			// The project id is read again from the project client; it is the same value stored in
			// m_projectId a few lines above.
			l_sourceMap.mapSourceModel(
				((UIIntegration)i_integration).getProjectClient().getProjectId());
			
			((UIIntegration)i_integration).sourceModelMapped(true);
			l_progress.setProgressMessage(res.getString(oracle.mtg.plugin.ui.ResConsts.MAPPED_SOURCE_MODEL));
			l_progress.finishedCreating();
			l_mapped = true;
		} catch(MigrationException ex) {
			((UIIntegration)i_integration).sourceModelMapped(false);
			// The failure reason is shown in the progress dialog, and l_mapped stays false.
			l_progress.commandFailed(ex.reason);
		} catch(MigrationStopException ex) {
			((UIIntegration)i_integration).sourceModelMapped(false);
			// A user stop is acknowledged by clearing CancelOperation, and the dialog ends with an
			// aborted message instead of a failure.
			CancelOperation.clear();
			l_progress.setProgressMessage(res.getString(oracle.mtg.plugin.ui.ResConsts.MAPPING_ABORTED));
			l_progress.finishedCreating();
		}
		
		return l_mapped;
	}
	
	/**
	 * Bundle for every user-visible string in this class; keys come from this plugin's ResConsts
	 * and from oracle.mtg.plugin.ui.ResConsts.
	 */
	private static ResourceBundle res = 
        ResourceBundle.getBundle("oracle.mtg.sqlserver7.ui.SQLServer7UIRes");
	
	/**
	 * Starts a capture by creating a new Wizard and a modal WizardDialog, which replace the wizard
	 * created by the field initializer. It then loads the previous capture settings from project
	 * attributes so the pages can be pre-filled. Any exception while reading them shows an alert
	 * and returns false without opening the dialog. Otherwise the result of _runDialog is
	 * returned: true only when the user finished the wizard and doCapture ran without a caught
	 * exception.
	 */
	public boolean capture(WorkbenchIntegration i_integration) {
		m_wizard = new Wizard();
		m_wd = new WizardDialog(m_wizard, 
			((UIIntegration)i_integration).getFrame(), true);
		// The status bar stays hidden but holds exactly one text item at index 0;
		// _setTextForStatusBarItem writes each page's accessible description into it.
		m_statusBar = new StatusBar();
		m_statusBar.addItem(new StatusBarTextItem(""));
		m_statusBar.setVisible(false);
		m_wd.add(m_statusBar);
		m_integration = i_integration;
		try {				
			m_dbAccess = i_integration.getDatabaseAccess();
			m_loggingService = 
				((UIIntegration)i_integration).getLoggingClient();
			m_projectService = 
				((UIIntegration)i_integration).getProjectClient();
			m_projectId = m_projectService.getProjectId();
// 		Get old values.							
			m_oldSourcePassword = 
				m_projectService.getSingleAttribute(m_projectId,
					SQLServer7Consts.SOURCE_PASSWORD, 0);
			m_oldSourceOdbcDataSource = 
				m_projectService.getSingleAttribute(m_projectId,
					SQLServer7Consts.SOURCE_ODBC_DSN, 0);
				// The previous capture date is shown on the summary page only when it is
				// non-empty.
				m_oldCaptureDate = m_projectService.getDatabaseCaptureDate();
			m_oldLoadType = m_projectService.getSingleAttribute(m_projectId,
				SQLServer7Consts.SM_LOAD_TYPE, 0);
			m_oldDSMLSourceDirectory = m_projectService.getSingleAttribute(m_projectId,
				SQLServer7Consts.DSML_SOURCE_DIRECTORY, 0);
			// Previously chosen SOURCE_DATABASE names are appended to m_oldDbs, and
			// _populateDatabases moves those names into the Selected list when it builds the
			// shuttle.
			Attribute l_sourceDatabases[] = m_projectService.getMultiAttribute(
				m_projectId, SQLServer7Consts.SOURCE_DATABASE);
			for(int i = 0; i < l_sourceDatabases.length; i++) {
				m_oldDbs.addElement(l_sourceDatabases[i].value);
			}
		} catch(Exception ex) {
			new RunAlertTask(MigrationApp.APP_FRAME, 
				res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME), ex.getMessage());
			
			return false;
		}
		
		// Attributes must be read before this call, because the page builders seed their controls
		// from the m_old* fields.
		return _runDialog();
	}
	
	public boolean doPostMigrationProcessing(WorkbenchIntegration i_integration, boolean useOracleDb) {
		return false;
	}
	
	/**
	 * Builds every page and runs the dialog. Pages are appended in order, but the metadata-files
	 * page is inserted before the data-type page, so it must be built after that page. At first,
	 * the source, databases and metadata pages are all present; validating the load-type page
	 * removes the set that does not apply. When the dialog finishes, doCapture runs on this
	 * thread. MigrationException and stop are handled here, and any other failure path ends with
	 * false.
	 */
	private boolean _runDialog() {
		CommandProgress l_cp = ((UIIntegration)m_integration).getCommandProgress();
		try {
			m_service = SQLServer7ServiceLocator.getClientInstance(m_integration);
			m_wizard.addWizardListener(this);
			
			// Any stored value other than "0" shows the intro page; for example "1" shows it and
			// "0" skips it. This flag must be set before _buildIntroPage, which copies it into the
			// checkbox.
			m_bShowFirstPage = 
				!m_projectService.getSingleAttribute(m_projectId,
					SQLServer7Consts.SHOW_CAPTURE_INTRO_PAGE, 0).
				equals("0");
			
			_buildIntroPage();			
			_buildLoadTypePage();
			_buildSourcePage();
			_buildDBsPage();
			_buildDataTypeMapPage();
			_buildMapPage();
			_buildLoadMetadataFilesPage();
			_buildSummaryPage();
			m_wizard.setHelpBook(MigrationUI.ACTIVE_PLUGIN);
			m_wizard.setHelpTopic("cwwel");
			m_wd.setResizable(false);
			m_wd.setTitle(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTURE_WIZARD) + 
				": " + res.getString(oracle.mtg.plugin.ui.ResConsts.WELCOME));
			
			// With the intro page hidden, the wizard opens directly on the load-type page.
			if(!m_bShowFirstPage) {
				
				m_wizard.selectPage(m_loadTypePage);
			}
			
			// runDialog returns true only when the user finished the wizard; on cancel nothing is
			// saved and false is returned.
			boolean l_retVal = m_wd.runDialog();
			if(l_retVal) {			
				doCapture(l_cp);
				return true;
			} else {				
				return false;
			}	
		} catch (MigrationException ex) {
			l_cp.commandFailed(ex.reason);
		} catch (MigrationStopException ex) {
			((UIIntegration)m_integration).sourceModelLoaded(m_bLoadCompletedSuccessfully);
			((UIIntegration)m_integration).sourceModelMapped(false);
			l_cp.setProgressMessage(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTURE_ABORTED));
			l_cp.finishedCaptureAndCreating();
			CancelOperation.clear();
		}
		
		return false;
	}
	
	/**
	 * Performs the capture after the wizard closes. The order is: read the map choice, delete the
	 * logs of all three phases, persist the settings as project attributes, save the data type
	 * mappings, truncate and then load the source model for the chosen mode, and finally map if
	 * requested. The truncate runs before the load so a recapture replaces the earlier one.
	 * Exceptions pass to _runDialog, which reports them.
	 */
	private void doCapture(CommandProgress i_cp)
		throws MigrationStopException, MigrationBadIdException,
			MigrationNoServiceException, MigrationSourceModelMapException,
			MigrationSourceModelException, MigrationSQLException
	{
		
		// The Yes box on the map page is read once here and decides both the progress wording and
		// whether mapping runs at the end.
		m_bMapSourceModel = m_performMap.getState();
		
		m_loggingService.deleteDatabaseCapturePhaseLogs(m_projectId);
		m_loggingService.deleteDatabaseCreatePhaseLogs(m_projectId);
		m_loggingService.deleteDatabaseMigrationPhaseLogs(m_projectId);	
		if(m_bMapSourceModel) {
			i_cp.commandStarting(res.getString(oracle.mtg.plugin.ui.ResConsts.SAVING_CAPTURE_DETAILS), 
				res.getString(oracle.mtg.plugin.ui.ResConsts.SAVING), 
				"images/load.gif");
		} else	{
			i_cp.commandStarting(res.getString(oracle.mtg.plugin.ui.ResConsts.SAVING_LOADING_DETAILS), 
				res.getString(oracle.mtg.plugin.ui.ResConsts.SAVING), 
				"images/load.gif");
		}
		// The intro checkbox is stored as "1" or "0", which is the form _runDialog tests on the
		// next capture.
		m_projectService.setAttribute(
			m_projectId, SQLServer7Consts.SHOW_CAPTURE_INTRO_PAGE, 0, 
			m_showFirstPage.getState() ? "1" : "0");
		// The login stored is always the fixed sa user, because the source page's login field is
		// read-only.
		m_projectService.setAttribute(
		m_projectId, SQLServer7Consts.SOURCE_USERNAME, 0, SA_USER);
		m_projectService.setAttribute(
			m_projectId, SQLServer7Consts.SOURCE_PASSWORD, 0, 
			getSourcePassword());
		m_projectService.setAttribute(
			m_projectId, SQLServer7Consts.SOURCE_ODBC_DSN, 0, 
			getSourceOdbcDataSource());
		// The DSN is saved as an attribute and also given to the service, which opens source
		// connections through it.
		m_service.setSourceODBCDataSource(getSourceOdbcDataSource());
        
			// The load type is stored as a localized bundle string; _buildLoadTypePage compares
			// m_oldLoadType with the same string, ignoring case, to preselect the radio option
			// next time.
			m_projectService.setAttribute(
				m_projectId, 
				SQLServer7Consts.SM_LOAD_TYPE, 
				0, 
				m_isDisconnSourceModelLoad ? 
					res.getString(oracle.mtg.plugin.ui.ResConsts.DISCONNECTED_SOURCE_MODEL_LOAD_SET) : 
					res.getString(oracle.mtg.plugin.ui.ResConsts.CONNECTED_SOURCE_MODEL_LOAD_SET));
			// m_oldDSMLSourceDirectory holds the directory most recently chosen through the Load
			// button, so that choice is what gets saved.
			m_projectService.setAttribute(
					m_projectId, 
					SQLServer7Consts.DSML_SOURCE_DIRECTORY, 
					0, 
					m_oldDSMLSourceDirectory);
					
		// A wizard capture always targets a full Oracle destination, unlike map(), which takes the
		// destination as a parameter.
		_setDestinationDatabaseType(true);
		Attribute l_sourceDatabases[] = null;
		// All stored databases are deleted first, so names the user deselected do not survive the
		// rewrite below.
		m_projectService.deleteAttribute(m_projectId, SQLServer7Consts.SOURCE_DATABASE);
		// l_sourceDatabases is filled only in connected mode; in disconnected mode it stays null
		// and the DSML table is used instead.
		if(m_isConnSourceModelLoad) {
			// Each Selected name is matched case-insensitively against the fetched id/value pairs.
			// The match's id becomes the attribute index, and the pair fills the same slot of
			// l_sourceDatabases. A name with no match leaves its slot null.
			String dbItems[] = m_dbsToMigrate.getItems();
			l_sourceDatabases = new Attribute[dbItems.length];
			for(int i = 0; i < dbItems.length; i++) {
				for(int j = 0; j < m_databasesToMigrate.length; j++) {
					if(dbItems[i].equalsIgnoreCase(m_databasesToMigrate[j].value)) {
						m_projectService.setAttribute(
							m_projectId, SQLServer7Consts.SOURCE_DATABASE, 
							m_databasesToMigrate[j].id, 
							m_databasesToMigrate[j].value);
						l_sourceDatabases[i] = new Attribute(
							m_databasesToMigrate[j].id, 
							m_databasesToMigrate[j].value);
					}
				}
			}
		}

		// The data type mappings chosen on their page are persisted before the load starts.
		m_dataMapHandler.saveDataTypeMappings();		
		((UIIntegration)m_integration).sourceModelMapped(false);
		((UIIntegration)m_integration).loadingSourceModel();		
		i_cp.setProgressTitle(res.getString(oracle.mtg.plugin.ui.ResConsts.CLEARING_SOURCE_MODEL));
		i_cp.setProgressMessage(res.getString(oracle.mtg.plugin.ui.ResConsts.CLEARING));
		i_cp.setProgressImage("images/remove.gif");
		
		// Both loaders are constructed, but only the one matching the mode flag is used for the
		// truncate and the load.
		SQLServer7SourceModelLoad l_load = new SQLServer7SourceModelLoad(m_integration);
		SQLServer7DisconnSourceModelLoad l_dload = 
			new SQLServer7DisconnSourceModelLoad(m_integration);

		// Connected mode truncates by database list; disconnected mode truncates by the
		// directory-to-file-status table built by loadDSMLTable.
		if (m_isConnSourceModelLoad){
			l_load.truncateSourceModel(l_sourceDatabases);
		} else if (m_isDisconnSourceModelLoad) {
			l_dload.truncateSourceModel(m_DSMLTable);
		}
		i_cp.setProgressTitle(res.getString(oracle.mtg.plugin.ui.ResConsts.LOADING_SOURCE_MODEL));
		i_cp.setProgressMessage(res.getString(oracle.mtg.plugin.ui.ResConsts.LOADING) + "...");
		i_cp.setProgressImage("images/load.gif");
		if (m_isConnSourceModelLoad){
			l_load.loadSourceModel(l_sourceDatabases);
		} else if (m_isDisconnSourceModelLoad) {
			l_dload.loadSourceModel(m_DSMLTable);
		}
		((UIIntegration)m_integration).sourceModelLoaded(true);
		// The flag is set after the load and before mapping, so a stop during mapping is reported
		// as loaded but unmapped.
		m_bLoadCompletedSuccessfully = true;
		
	
		// Mapping follows the same sequence as map(): announce mapping, delete dependencies,
		// truncate the Oracle model, then map by project id.
		if(m_bMapSourceModel) {	
			((UIIntegration)m_integration).mappingSourceModel();
			((UIIntegration)m_integration).getDependencyClient().deleteAllDependencies();
			i_cp.setProgressTitle(res.getString(oracle.mtg.plugin.ui.ResConsts.CLEARING_ORACLE_MODEL));
			((UIIntegration)m_integration).getOracleModelClient().truncateRDBMSOracleModel();
			i_cp.setProgressTitle(res.getString(oracle.mtg.plugin.ui.ResConsts.MAPPING_SOURCE_MODEL));
			i_cp.setProgressMessage(res.getString(oracle.mtg.plugin.ui.ResConsts.MAPPING));
			i_cp.setProgressImage("images/map.gif");
			SQLServer7SourceModelMap l_sourceMap = 
				new SQLServer7SourceModelMap(m_integration);
			l_sourceMap.mapSourceModel(m_projectId);	
			((UIIntegration)m_integration).sourceModelMapped(true);
			i_cp.setProgressMessage(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTURE_COMPLETE));		
			i_cp.finishedCaptureAndCreating();
		} else {
			i_cp.setProgressMessage(res.getString(oracle.mtg.plugin.ui.ResConsts.LOADING_COMPLETE));
			i_cp.finishedCapture();
		}
	}
	
	/**
	 * Called when the user leaves a page that registered this object as a validate listener: load
	 * type, source, databases, data type, map and metadata files. i_e.cancel() keeps the wizard on
	 * the current page. The load-type branch is a separate if, so the else-if chain below it is
	 * still tested for that page, though none of its cases match.
	 */
	public void wizardValidatePage(WizardEvent i_e)
	{
		ImageWizardPage l_page = (ImageWizardPage)i_e.getPage();			
		// The page set is rearranged from the load type. Connected mode removes the metadata page,
		// inserts the databases page before the data-type page, then inserts the source page
		// before the databases page, giving source, databases, data type. The inserts must run in
		// that order, because the second is placed relative to the first. Disconnected mode
		// removes both and inserts the metadata page before the data-type page.
		if (l_page == m_loadTypePage){
			// The returned checkbox is discarded; the mode is taken from connectedCheck's state.
			loadGroup.getSelectedCheckbox();
			if (connectedCheck.getState()){
				m_wizard.removePage(m_metadataFilesPage);
				m_isDisconnSourceModelLoad = false;
				m_isConnSourceModelLoad = true;
				if(!isWizardPageAvailable(m_dbsPage))
					m_wizard.addPage(m_dbsPage, m_dtmapPage);
				if(!isWizardPageAvailable(m_sourcePage))
					m_wizard.addPage(m_sourcePage,m_dbsPage);
				// Clearing the flag forces the database list to be fetched again the next time the
				// source page is validated.
				m_bDbsPopulated = false;
			} else {
				m_wizard.removePage(m_dbsPage);
				m_wizard.removePage(m_sourcePage);
				m_isDisconnSourceModelLoad = true;
				m_isConnSourceModelLoad = false;
				if(!isWizardPageAvailable(m_metadataFilesPage))
					m_wizard.addPage(m_metadataFilesPage,m_dtmapPage);
				m_bDbsPopulated = false;
			}
		}
		
		// An empty DSN shows an alert, passes the DSN field to RunAlertTask, and cancels the move.
		// Otherwise the password is checked first: if it changed, the current Selected names are
		// added to m_oldDbs so they stay selected after the refetch. If the DSN changed, m_oldDbs
		// is emptied. For example, a password change with Selected {pubs} refetches the list with
		// pubs preselected, but changing the DSN as well drops that preselection.
		if(l_page == m_sourcePage) {
			if(getSourceOdbcDataSource().equals("")) {
				new RunAlertTask(MigrationApp.APP_FRAME, 
					res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME),
					res.getString(oracle.mtg.plugin.ui.ResConsts.ENTER_ODBC), 
					m_sourceOdbcDataSource);
				i_e.cancel();
				return;
			} else {
				try {
					if(m_oldSourcePassword.compareTo(getSourcePassword()) != 0) {
						m_oldSourcePassword = getSourcePassword();
						if(m_dbsToMigrate != null) {
							String dbItems[] = m_dbsToMigrate.getItems();
							for(int i = 0; i < dbItems.length; i++) {
								m_oldDbs.addElement(dbItems[i]);
							}
						}
						m_bDbsPopulated = false;
					}
					if(m_oldSourceOdbcDataSource.compareTo(getSourceOdbcDataSource()) != 0) {
						m_oldDbs.removeAllElements();
						m_oldSourceOdbcDataSource = getSourceOdbcDataSource();
						m_bDbsPopulated = false;
					}
					// The database list is fetched only when one of the changes above, or a
					// load-type change, cleared m_bDbsPopulated.
					if (!m_bDbsPopulated)
					{
						if (m_isConnSourceModelLoad) {	
							_populateDatabases();
						}
						m_bDbsPopulated = true;
					}
				} catch(MigrationSQLException ex) {
					new RunAlertTask(MigrationApp.APP_FRAME, 
						res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME),
						ex.reason,m_sourceOdbcDataSource);
					m_bDbsPopulated = false;
					i_e.cancel();
					Utils.setCursor(Cursor.DEFAULT_CURSOR, m_wd);
					return;
				}

			}
		} else if(l_page == m_dbsPage) {
			// Moving past the databases page requires at least one database in the Selected list.
			if(m_dbsToMigrate.getItemCount() == 0) {
				new RunAlertTask(MigrationApp.APP_FRAME, 
					res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME),
					res.getString(oracle.mtg.plugin.ui.ResConsts.NO_DATABASES_SELECTED));
				i_e.cancel();
				return;
			}
		} 
		else if(l_page == m_dtmapPage) {
			
		}
		else if(l_page == m_metadataFilesPage) {
			// m_bNoDSMLFilesSelected starts true, so leaving this page before any directory is
			// loaded is blocked. m_bContinueDSML stays false until loadDSMLTable finds every
			// required file.
			if(m_bNoDSMLFilesSelected) {
				new RunAlertTask(MigrationApp.APP_FRAME, 
					res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME),
					res.getString(oracle.mtg.plugin.ui.ResConsts.NO_DSML_FILES_SELECTED));
				i_e.cancel();
				return;			
			} else if (!m_bContinueDSML) {
				new RunAlertTask(MigrationApp.APP_FRAME, 
					res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME),
					res.getString(oracle.mtg.plugin.ui.ResConsts.REQUIRED_DSML_FILES_UNAVAILABLE));
				i_e.cancel();
				return;			
			}
		} else if(l_page == m_mapPage) {
			_generateSummary();
		}
	}
		
	/**
	 * Updates the dialog title, the help topic and the hidden status text for the newly selected
	 * page. Step numbers depend on the mode. Connected mode uses load type 1, source 2, databases
	 * 3, data type 4 and map 5. Disconnected mode uses load type 1, metadata 2, data type 3 and
	 * map 4. The metadata branch sets no status text, so the previous page's text remains.
	 */
	public void wizardSelectionChanged(WizardEvent i_e)
	{
		String l_title = "";
		ImageWizardPage l_page = (ImageWizardPage)i_e.getPage();
			
		if(l_page == m_introPage) {
			l_title = ": " + res.getString(oracle.mtg.plugin.ui.ResConsts.WELCOME);
			m_wizard.setHelpTopic("cwwel");
			_setTextForStatusBarItem(res.getString(oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_INTRO_PAGE));
		} else if (l_page == m_loadTypePage) {
			l_title = ", " + res.getString(oracle.mtg.plugin.ui.ResConsts.STEP) + " 1" + ": " + 
				res.getString(oracle.mtg.plugin.ui.ResConsts.LOAD_TYPE_DETAILS);
			m_wizard.setHelpTopic("cwstep1");
			_setTextForStatusBarItem(res.getString(oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_LOAD_TYPE_PAGE));
		} else if(l_page == m_sourcePage) {
			l_title = ", " + res.getString(oracle.mtg.plugin.ui.ResConsts.STEP) + " 2" + ": " + 
				res.getString(oracle.mtg.plugin.ui.ResConsts.SOURCEDB_DETAILS);
			m_wizard.setHelpTopic("cwstep2");
			// The accessible text is formatted with the plugin name label passed as both
			// arguments.
			_setTextForStatusBarItem(MessageFormat.format(res.getString(oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_SOURCE_LOGIN_PAGE), 
														  new Object[] {res.getString(PLUGIN_NAME_LABEL), 
																		res.getString(PLUGIN_NAME_LABEL)}));
		} else if(l_page == m_dbsPage) {
			l_title = ", " + res.getString(oracle.mtg.plugin.ui.ResConsts.STEP) + " 3" + ": " + 
				res.getString(oracle.mtg.plugin.ui.ResConsts.SELECT_DBS);
			m_wizard.setHelpTopic("cwstep3");
			_setTextForStatusBarItem(res.getString(oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_DB_SELECTION_PAGE));
		} else if(l_page == m_metadataFilesPage) {
			l_title = ", " + res.getString(oracle.mtg.plugin.ui.ResConsts.STEP) + " 2" + ": " + 
			res.getString(oracle.mtg.plugin.ui.ResConsts.SELECT_DSML_FILES);
			m_wizard.setHelpTopic("cwstep2dsml");
		} else if(l_page == m_dtmapPage) {
			int l_step = 0;
			if (m_isConnSourceModelLoad){
				l_step = 4;
				m_wizard.setHelpTopic("cwstep4");
			}
			else {
				l_step = 3;
				m_wizard.setHelpTopic("cwstep3dsml");
			}
			l_title = ", " + res.getString(oracle.mtg.plugin.ui.ResConsts.STEP) + " " + l_step + ": " + 
				res.getString(oracle.mtg.plugin.ui.ResConsts.SELECT_DATATYPEMAP);
			_setTextForStatusBarItem(res.getString(oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_DATA_TYPE_MAPPINGS_PAGE));
		}	else if(l_page == m_mapPage) {
			int l_step = 0;
			if(m_isConnSourceModelLoad){
				l_step = 5;
				m_wizard.setHelpTopic("cwstep5");
			}
				else {
				l_step = 4;
				m_wizard.setHelpTopic("cwstep4dsml");
			}
			l_title = ", " + res.getString(oracle.mtg.plugin.ui.ResConsts.STEP) + " " + l_step +
				": " + res.getString(oracle.mtg.plugin.ui.ResConsts.SELECT_MAPSOURCEMODEL);
			_setTextForStatusBarItem(res.getString(oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_CREATE_ORACLE_MODEL_PAGE));
		} else if(l_page == m_summaryPage) {
			if(m_isConnSourceModelLoad){
				m_wizard.setHelpTopic("cwsum");
			} else {
				m_wizard.setHelpTopic("cwsumdsml");
			}
			l_title = ": " + res.getString(oracle.mtg.plugin.ui.ResConsts.SUMMARY);
			_setTextForStatusBarItem(res.getString(oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_SUMMARY_PAGE));
		} 

		
		m_wd.setTitle(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTURE_WIZARD) + l_title);
	}
	
	public void wizardApplyState(WizardEvent i_e) {}
	
	public void wizardCanceled(WizardEvent i_e) {}
	
	public void wizardFinished(WizardEvent i_e) {}	
	
	/**
	 * Moves keyboard focus when a page's content becomes visible: the password field on the source
	 * page, the Available list on the databases page. The databases list exists only after
	 * _populateDatabases has run, which is also where that listener is added.
	 */
	public void componentShown(ComponentEvent i_e) {
		if(i_e.getComponent() == m_sourcePage.getContent()) {
			m_sourcePassword.requestFocus();
		} else if(i_e.getComponent() == m_dbsPage.getContent()) {
			m_dbsAvailableForMigrate.requestFocus();
		} else if(i_e.getComponent() == m_dtmapPage.getContent()) {
		} else if(i_e.getComponent() == m_mapPage.getContent()) {
		}	else if(i_e.getComponent() == m_summaryPage.getContent()) {
		} 
	}
	
	public void componentHidden(ComponentEvent i_e) {}
	
	public void componentMoved(ComponentEvent i_e) {}
	
	public void componentResized(ComponentEvent i_e) {}
	
	/**
	 * A null text is turned into "", so the compareTo in validation and the stored attribute
	 * always get a string.
	 */
	private String getSourcePassword() {
		String l_password = m_sourcePassword.getText();
		if (l_password == null)
			l_password = "";
		return l_password;
	}
	
	private String getSourceOdbcDataSource() {
		return m_sourceOdbcDataSource.getText();
	}
	
	/**
	 * Builds the welcome page: intro text, a group box listing every wizard step, and the
	 * show-this-page checkbox. In the outer grid the text is row 0, the box row 1, and the
	 * checkbox row 2, anchored south with weighty 100 so it sits at the bottom.
	 */
	private void _buildIntroPage() {
		m_introPage = new ImageWizardPage();
		Image l_image = MigrationApp.APP.getImage("images/CW_Intro.gif");			
		m_introPage.setImage(l_image);
	
		Container l_c = new EwtComponent();
		GridBagLayout l_gridBag = new GridBagLayout();
		l_c.setLayout(l_gridBag);
		GridBagConstraints l_constray =  new GridBagConstraints();			
	
		WizardPageText l_label1 = 
			new WizardPageText(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTUREWIZARD_INTRO));
		
		GridBagHelper.buildConstraints(l_constray, 0, 0, 1, 1, 
			100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_label1, l_constray);
		l_c.add(l_label1);
			
		EwtComponent l_panel = new EwtComponent();
		l_panel.setBorderPainter(
			UIManager.createGroupBoxPainter(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTURE_PAGES)));
		GridBagLayout l_gridBag3 = new GridBagLayout();
		l_panel.setLayout(l_gridBag3);
				
		LWLabel l_labelWelcome = 
			new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.WELCOME));
		GridBagHelper.buildConstraints(l_constray, 0, 0, 1, 1, 
			100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelWelcome, l_constray);
		l_panel.add(l_labelWelcome);
		
		LWLabel l_labelLoadType = 
			new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.LOAD_TYPE_DETAILS));
		GridBagHelper.buildConstraints(l_constray, 0, 1, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelLoadType, l_constray);
		l_panel.add(l_labelLoadType);
		
		LWLabel l_labelConnectedInfo = 
			new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTURE_WIZARD_INFO_CONNECTED_SOURCE_MODEL_LOAD));
		GridBagHelper.buildConstraints(l_constray, 0, 2, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelConnectedInfo, l_constray);
		l_panel.add(l_labelConnectedInfo);

		LWLabel l_labelSource = 
			new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTURE_WIZARD_INFO_SOURCEDB_DETAILS));
		GridBagHelper.buildConstraints(l_constray, 0, 3, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelSource, l_constray);
		l_panel.add(l_labelSource);

		LWLabel l_labelDBs = 
			new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTURE_WIZARD_INFO_SELECT_DBS));
		GridBagHelper.buildConstraints(l_constray, 0, 4, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelDBs, l_constray);
		l_panel.add(l_labelDBs);
		
		LWLabel l_labelDisconnectedInfo = 
				new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTURE_WIZARD_INFO_DISCONNECTED_SOURCE_MODEL_LOAD));
		GridBagHelper.buildConstraints(l_constray, 0, 5, 1, 1, 
				0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelDisconnectedInfo, l_constray);
		l_panel.add(l_labelDisconnectedInfo);
		
		LWLabel l_labelFiles = 
				new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTURE_WIZARD_INFO_SELECT_DSML_FILES));
		GridBagHelper.buildConstraints(l_constray, 0, 6, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelFiles, l_constray);
		l_panel.add(l_labelFiles);
				
		LWLabel l_labelDatatypemap = 
			new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.SELECT_DATATYPEMAP));
		GridBagHelper.buildConstraints(l_constray, 0, 7, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelDatatypemap, l_constray);
		l_panel.add(l_labelDatatypemap);
		
		LWLabel l_labelMap = 
			new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.SELECT_MAPSOURCEMODEL));
		GridBagHelper.buildConstraints(l_constray, 0, 8, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelMap, l_constray);
		l_panel.add(l_labelMap);

		LWLabel l_labelSummary = 
			new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.SUMMARY));
		// Only the last step label gets weighty 100, so spare height falls below the list and the
		// labels stay packed at the top.
		GridBagHelper.buildConstraints(l_constray, 0, 9, 1, 1, 
			0, 100, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelSummary, l_constray);
		l_panel.add(l_labelSummary);

		GridBagHelper.buildConstraints(l_constray, 0, 1, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_panel, l_constray);
		l_c.add(l_panel);
		
		// The checkbox starts from m_bShowFirstPage, and doCapture saves its final state as the
		// SHOW_CAPTURE_INTRO_PAGE attribute.
		m_showFirstPage =	
			new LWCheckbox(res.getString(oracle.mtg.plugin.ui.ResConsts.SHOW_PAGE));
		AccessUtils.setAccessibleDescription(m_showFirstPage, 
			res.getString(oracle.mtg.plugin.ui.ResConsts.SHOW_INTRO_PAGE_DESCRIPTION));
		AccessUtils.processMnemonic(m_showFirstPage);		
		m_showFirstPage.setState(m_bShowFirstPage);
		
		GridBagHelper.buildConstraints(l_constray, 0, 2, 1, 1, 
			0, 100, GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTH);
		l_gridBag.setConstraints(m_showFirstPage, l_constray);
		l_c.add(m_showFirstPage);
		
		m_introPage.setInteractiveArea(l_c);
		m_wizard.addPage(m_introPage);
	}
	
	/**
	 * Builds the login page. The login is the read-only sa user, and the password and DSN fields
	 * are pre-filled from the values capture() read. The page registers this object both to
	 * validate it and to set focus when it is shown.
	 */
	private void _buildSourcePage() {
		m_sourcePage = new ImageWizardPage();
		m_sourcePage.addWizardValidateListener(this);
		Image l_image = MigrationApp.APP.getImage("images/CW_Login.gif");			
		m_sourcePage.setImage(l_image);
	
		Container l_c = new EwtComponent();
	
		GridBagLayout l_gridBag = new GridBagLayout();
		l_c.setLayout(l_gridBag);
		GridBagConstraints l_constray =  new GridBagConstraints();
	
		WizardPageText l_label1 = 
			new WizardPageText(res.getString(SQLSERVER7_CAPTUREWIZARD_SOURCE));
		
		GridBagHelper.buildConstraints(l_constray, 0, 0, 2, 1, 
			0, 10, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_label1, l_constray);
		l_c.add(l_label1);
			
		EwtComponent l_panel = new EwtComponent();
		l_panel.setBorderPainter(UIManager.createGroupBoxPainter(res.getString(SQLSERVER7_CAPTUREWIZARD_GROUP_LABEL)));
		GridBagLayout l_gridBag3 = new GridBagLayout();
		l_panel.setLayout(l_gridBag3);
				
		LWLabel l_labelSouceLogin = new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.SOURCE_LOGIN_ID));
		AccessUtils.processMnemonic(l_labelSouceLogin);
		GridBagHelper.buildConstraints(l_constray, 0, 1, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelSouceLogin, l_constray);
		l_panel.add(l_labelSouceLogin);
		
		LWTextComponent l_sourceLogin = new LWTextField();	
		AccessUtils.setAccessibleDescription(l_sourceLogin, res.getString(USERNAME_DESCRIPTION));
		l_sourceLogin.setText(SA_USER);
		l_sourceLogin.setEditable(false);
		GridBagHelper.buildConstraints(l_constray, 1, 1, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_sourceLogin, l_constray);
		l_panel.add(l_sourceLogin);
		
		LWLabel l_labelSourcePassword = new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.SOURCE_PASSWORD));
		AccessUtils.processMnemonic(l_labelSourcePassword);
		GridBagHelper.buildConstraints(l_constray, 0, 2, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelSourcePassword, l_constray);
		l_panel.add(l_labelSourcePassword);
		
		m_sourcePassword = new LWPasswordField();
		AccessUtils.setAccessibleDescription(m_sourcePassword, res.getString(PASSWORD_DESCRIPTION));
		GridBagHelper.buildConstraints(l_constray, 1, 2, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(m_sourcePassword, l_constray);
		l_panel.add(m_sourcePassword);	
			
		LWLabel l_labelSourceDSN = new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.ODBC_DATA_SOURCE));
		AccessUtils.processMnemonic(l_labelSourceDSN);
		GridBagHelper.buildConstraints(l_constray, 0, 3, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_labelSourceDSN, l_constray);
		l_panel.add(l_labelSourceDSN);
						
		m_sourceOdbcDataSource = new LWTextField();
		AccessUtils.setAccessibleDescription(m_sourceOdbcDataSource, res.getString(DATASOURCE_DESCRIPTION));
		GridBagHelper.buildConstraints(l_constray, 1, 3, 1, 1, 
			100, 100, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(m_sourceOdbcDataSource, l_constray);
		l_panel.add(m_sourceOdbcDataSource);		
	
		GridBagHelper.buildConstraints(l_constray, 0, 1, 1, 1, 
			100, 90, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, new Insets(20, 0, 0, 0));
		l_gridBag.setConstraints(l_panel, l_constray);
		l_c.add(l_panel);
		
		l_labelSouceLogin.setLabelFor(l_sourceLogin);
		l_labelSourcePassword.setLabelFor(m_sourcePassword);
		l_labelSourceDSN.setLabelFor(m_sourceOdbcDataSource);
	
		m_sourcePage.setInteractiveArea(l_c);
		// The pre-fill depends on capture() having set m_oldSourcePassword and
		// m_oldSourceOdbcDataSource before _runDialog builds the pages.
		m_sourcePassword.setText(m_oldSourcePassword);
		m_sourceOdbcDataSource.setText(m_oldSourceOdbcDataSource);
		m_sourcePage.getContent().addComponentListener(this);	
		m_wizard.addPage(m_sourcePage);
	}
	
	/**
	 * Only the page shell and image are created here; its content is built by _populateDatabases
	 * once the source page has valid connection details.
	 */
	private void _buildDBsPage() throws MigrationSQLException {
		m_dbsPage = new ImageWizardPage();
		m_dbsPage.addWizardValidateListener(this);
		Image l_image = MigrationApp.APP.getImage("images/CW_Dbs.gif");			
		m_dbsPage.setImage(l_image);
	
		m_wizard.addPage(m_dbsPage);
	}
	
	/**
	 * Fetches the databases as sa with the entered password and DSN, and builds the
	 * Available/Selected shuttle. Both lists show min(count, 10) rows; for example, 4 databases
	 * give 4 rows and 25 give 10. A name found in m_oldDbs by exact, case-sensitive comparison
	 * starts in Selected, and all others start in Available. Each call replaces the page content
	 * with new lists.
	 */
	private void _populateDatabases() throws MigrationSQLException {
		Container l_c = new EwtComponent();
		GridBagLayout l_gridBag = new GridBagLayout();
		GridBagConstraints l_constray  = new GridBagConstraints();
		l_c.setLayout(l_gridBag);
				
		// The wait cursor is set before the network call; if getDatabases throws, the method exits
		// here and the caller's catch restores the cursor.
		Utils.setCursor(Cursor.WAIT_CURSOR, m_wd);
		m_databasesToMigrate = 
			m_service.getDatabases(SA_USER, getSourcePassword(), 
				getSourceOdbcDataSource());		
		WizardPageText l_info = 
			new WizardPageText(res.getString(oracle.mtg.plugin.ui.ResConsts.WHICH_DBS));
		GridBagHelper.buildConstraints(l_constray, 0, 0, 1, 1, 
			0, 20, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_info, l_constray);
		l_c.add(l_info);
		
		int l_numItems = 10;
		if (m_databasesToMigrate.length <= 10)
			l_numItems = m_databasesToMigrate.length;
		m_dbsAvailableForMigrate = new LWList(l_numItems, false);
		m_dbsToMigrate = new LWList(l_numItems, false);
		for (int i = 0; i < m_databasesToMigrate.length; i++) {
			boolean l_assigned = false;
			if(m_oldDbs != null) {
				for(int j = 0; j < m_oldDbs.size(); j++) {
					if(m_databasesToMigrate[i].value.
							compareTo((String)m_oldDbs.elementAt(j)) == 0) {
						l_assigned = true;
						break;
					}
				}
			}
			if (l_assigned)
				m_dbsToMigrate.add(m_databasesToMigrate[i].value);
			else
				m_dbsAvailableForMigrate.add(m_databasesToMigrate[i].value);
		}
		
		ListPicker l_from = new ListPicker(m_dbsAvailableForMigrate);
		ListPicker l_to = new ListPicker(m_dbsToMigrate);
		Shuttle l_shuttle = new Shuttle();
		l_shuttle.setFromPicker(l_from);
		l_shuttle.setToPicker(l_to);
		
		LWLabel l_nameFrom = new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.AVAILABLE));
		AccessUtils.setAccessibleDescription(l_nameFrom,res.getString(oracle.mtg.plugin.ui.ResConsts.AVAILABLE_DATABASE_LISTBOX_DESCRIPTION));
		AccessUtils.processMnemonic(l_nameFrom);		
		l_shuttle.setFromHeader(l_nameFrom);
		LWLabel l_nameTo = new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.SELECTED));
		AccessUtils.setAccessibleDescription(l_nameTo,res.getString(oracle.mtg.plugin.ui.ResConsts.SELECTED_DATABASE_LISTBOX_DESCRIPTION));
		AccessUtils.processMnemonic(l_nameTo);		
		l_shuttle.setToHeader(l_nameTo);
		l_nameFrom.setLabelFor(l_from.getComponent());
		l_nameTo.setLabelFor(l_to.getComponent());
		
		GridBagHelper.buildConstraints(l_constray, 0, 1, 1, 1, 
			100, 80, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_shuttle, l_constray);
		l_c.add(l_shuttle);
		
		m_dbsPage.setInteractiveArea(l_c);
		
		m_dbsPage.getContent().addComponentListener(this);
		Utils.setCursor(Cursor.DEFAULT_CURSOR, m_wd);
	}
	
	/**
	 * Builds the data-type page around the UI supplied by DataTypeMapPrefHandler, bound to the
	 * application's preference service; doCapture calls saveDataTypeMappings on the same handler.
	 */
	private void _buildDataTypeMapPage() {
		m_dtmapPage = new ImageWizardPage();
		m_dtmapPage.addWizardValidateListener(this);
				
		Container l_c = new EwtComponent();
		GridBagLayout l_gridBag = new GridBagLayout();
		l_c.setLayout(l_gridBag);
		GridBagConstraints l_constray =  new GridBagConstraints();			
	
		WizardPageText l_info = 
			new WizardPageText(res.getString(oracle.mtg.plugin.ui.ResConsts.DATA_TYPE_MAP));
		GridBagHelper.buildConstraints(l_constray, 0, 0, 1, 1, 
			100, 20, GridBagConstraints.BOTH, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_info, l_constray);
		l_c.add(l_info);

		m_dataMapHandler = new DataTypeMapPrefHandler();
		m_dataMapHandler.setPreferenceService(MigrationApp.APP);	
		EwtComponent l_panel = m_dataMapHandler.getUI();

		GridBagHelper.buildConstraints(l_constray, 0, 1, 1, 1, 
			0, 80, GridBagConstraints.BOTH, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_panel, l_constray);
		l_c.add(l_panel);
	
		m_dtmapPage.setInteractiveArea(l_c);
		Image l_image = MigrationApp.APP.getImage("images/CW_Mappings.gif");			
		m_dtmapPage.setImage(l_image);
		m_wizard.addPage(m_dtmapPage);
	}
	
	/**
	 * Builds the load-type page. The two checkboxes share one group, so exactly one is on. When
	 * the repository is OLite, the disconnected option is disabled and connected is forced.
	 * Otherwise the disconnected option is preselected only when the stored load type equals the
	 * disconnected bundle string, ignoring case; any other value, including the default "1",
	 * selects connected.
	 */
	private void _buildLoadTypePage() {
		m_loadTypePage = new ImageWizardPage();
		m_loadTypePage.addWizardValidateListener(this);
				
		Container l_c = new EwtComponent();
		GridBagLayout l_gridBag = new GridBagLayout();
		l_c.setLayout(l_gridBag);
		GridBagConstraints l_constray =  new GridBagConstraints();			
	
		WizardPageText l_info = 
			new WizardPageText(res.getString(oracle.mtg.plugin.ui.ResConsts.CHOOSE_LOAD_TYPE));

		GridBagHelper.buildConstraints(l_constray, 0, 0, 1, 1, 
			100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_info, l_constray);
		l_c.add(l_info);
		
		EwtComponent l_panel = new EwtComponent();
		l_panel.setBorderPainter(
			UIManager.createGroupBoxPainter(res.getString(oracle.mtg.plugin.ui.ResConsts.LOAD_TYPE_LABEL)));
		GridBagLayout l_gridBag3 = new GridBagLayout();
		l_panel.setLayout(l_gridBag3);

		loadGroup = new LWCheckboxGroup();
		connectedCheck = new LWCheckbox(res.getString(CONNECTED_SOURCE_MODEL_LOAD), loadGroup, true);
		AccessUtils.setAccessibleDescription(connectedCheck, res.getString(oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_CONNECTED_CHECK_DESCRIPTION));
		AccessUtils.processMnemonic(connectedCheck);
		GridBagHelper.buildConstraints(l_constray, 0, 1, 1, 1, 
			100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
		l_gridBag3.setConstraints(connectedCheck, l_constray);
		l_panel.add(connectedCheck);
		
		LWCheckbox disconnectedCheck = new LWCheckbox(res.getString(DISCONNECTED_SOURCE_MODEL_LOAD), loadGroup, false);
		AccessUtils.setAccessibleDescription(disconnectedCheck, res.getString(oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_DISCONNECTED_CHECK_DESCRIPTION));
		AccessUtils.processMnemonic(disconnectedCheck);

		GridBagHelper.buildConstraints(l_constray, 0, 2, 1, 1, 
			0, 100, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
		l_gridBag3.setConstraints(disconnectedCheck, l_constray);
		l_panel.add(disconnectedCheck);
		
		if(m_dbAccess.isRepositoryOLite()) {
			connectedCheck.setState(true);
			disconnectedCheck.setEnabled(false);
		} else {
			if (m_oldLoadType.equalsIgnoreCase(res.getString(oracle.mtg.plugin.ui.ResConsts.DISCONNECTED_SOURCE_MODEL_LOAD_SET))) {
				disconnectedCheck.setState(true);
				connectedCheck.setState(false);
			} else {
				connectedCheck.setState(true);
				disconnectedCheck.setState(false);
			}
		}
		
		GridBagHelper.buildConstraints(l_constray, 0, 1, 1, 1, 
			100, 90, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, new Insets(20,0,0,0));
		l_gridBag.setConstraints(l_panel, l_constray);
		l_c.add(l_panel);
		
		m_loadTypePage.setInteractiveArea(l_c);
		Image l_image = MigrationApp.APP.getImage("images/CW_Map.gif");			
		m_loadTypePage.setImage(l_image);
		m_wizard.addPage(m_loadTypePage);
	}
	
	/**
	 * Builds the map-the-model choice as a Yes/No pair in one group. Only Yes is kept in a field,
	 * and doCapture and _generateSummary read its state.
	 */
	private void _buildMapPage() {
		m_mapPage = new ImageWizardPage();
		m_mapPage.addWizardValidateListener(this);
				
		Container l_c = new EwtComponent();
		GridBagLayout l_gridBag = new GridBagLayout();
		l_c.setLayout(l_gridBag);
		GridBagConstraints l_constray =  new GridBagConstraints();			
	
		WizardPageText l_info = 
			new WizardPageText(res.getString(oracle.mtg.plugin.ui.ResConsts.PERFORM_MAP));
		
		GridBagHelper.buildConstraints(l_constray, 0, 0, 1, 1, 
			100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_info, l_constray);
		l_c.add(l_info);
		
		
		LWCheckboxGroup l_ckBoxGroup = new LWCheckboxGroup();		
		m_performMap = 
			new LWCheckbox(res.getString(oracle.mtg.plugin.ui.ResConsts.YES), l_ckBoxGroup, true);
		AccessUtils.setAccessibleDescription(m_performMap, res.getString(oracle.mtg.plugin.ui.ResConsts.CREATE_ORACLE_MODEL_YES_DESCRIPTION));
		AccessUtils.processMnemonic(m_performMap);

		GridBagHelper.buildConstraints(l_constray, 0, 1, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(m_performMap, l_constray);
		l_c.add(m_performMap);
		
		LWCheckbox l_no = 
			new LWCheckbox(res.getString(oracle.mtg.plugin.ui.ResConsts.NO), l_ckBoxGroup, false);
		AccessUtils.setAccessibleDescription(l_no, res.getString(oracle.mtg.plugin.ui.ResConsts.CREATE_ORACLE_MODEL_NO_DESCRIPTION));
		AccessUtils.processMnemonic(l_no);

		GridBagHelper.buildConstraints(l_constray, 0, 2, 1, 1, 
			0, 100, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_no, l_constray);
		l_c.add(l_no);
		
		m_mapPage.setInteractiveArea(l_c);
		Image l_image = MigrationApp.APP.getImage("images/CW_Map.gif");	

		m_mapPage.setImage(l_image);
		m_wizard.addPage(m_mapPage);
	}
	
	/**
	 * Creates the summary page with only its image; _generateSummary supplies the content each
	 * time the map page is validated.
	 */
	private void _buildSummaryPage() {
		m_summaryPage = new ImageWizardPage();
		Image l_image = MigrationApp.APP.getImage("images/CW_Summary.gif");			
		m_summaryPage.setImage(l_image);
		m_wizard.addPage(m_summaryPage);
	}

	/**
	 * Builds the metadata-files page: a Load button whose LOAD_METADATA command is handled by
	 * actionPerformed, and a two-column File/Status table with 8 visible rows. The page is
	 * inserted before the data-type page, so _buildDataTypeMapPage must already have run.
	 */
	private void _buildLoadMetadataFilesPage()
	{
			m_metadataFilesPage = new ImageWizardPage();
			m_metadataFilesPage.addWizardValidateListener(this);
			
			Container l_c = new EwtComponent();
			GridBagLayout l_gridBag = new GridBagLayout();
			l_c.setLayout(l_gridBag);
			GridBagConstraints l_constray = new GridBagConstraints();
		
			WizardPageText l_info = 
				new WizardPageText(res.getString(oracle.mtg.plugin.ui.ResConsts.DISCONNECTED_METAFILE_LOAD));
			GridBagHelper.buildConstraints(l_constray, 0, 0, 0, 1, 
				0, 40, GridBagConstraints.BOTH, GridBagConstraints.NORTH);
			l_gridBag.setConstraints(l_info, l_constray);
			l_c.add(l_info);
				m_loadMetadataFilesButton = new LWButton(res.getString(oracle.mtg.plugin.ui.ResConsts.LOAD_BUTTON_STRING));
				AccessUtils.setAccessibleDescription(m_loadMetadataFilesButton, 
				res.getString(oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_LOAD_BUTTON_DESCRIPTION));
				AccessUtils.processMnemonic(m_loadMetadataFilesButton);			
				m_loadMetadataFilesButton.setActionCommand("LOAD_METADATA");
				m_loadMetadataFilesButton.addActionListener(this);
				GridBagHelper.buildConstraints(l_constray, 0, 1, 1, 1, 
							0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
				l_gridBag.setConstraints(m_loadMetadataFilesButton, l_constray);
				l_c.add(m_loadMetadataFilesButton);	
			
						
			// The table starts from a blank 2 by MAX_DSML_FILES string array; _repopulateGrid
			// blanks and rewrites its cells after each directory load.
			String l_blankTable[][] = new String[2][SQLServer7Consts.MAX_DSML_FILES];
			SpreadTableData l_data = new SpreadTableData(l_blankTable);
			String[] l_header = new String[2];
			l_header[0] = "File";
			l_header[1] = "Status";
			SpreadTableHeaders l_headers = new SpreadTableHeaders(l_header);
			m_DSMLSourceFiletable = new SpreadTable(l_data, l_headers, null);
			m_DSMLSourceFiletable.setColumnWidth(0, 350);
	
			m_DSMLSourceFiletable.setColumnWidth(1, 120);
			
			
			m_DSMLSourceFiletable.setScrollByRow(true);
	
				m_DSMLSourceFiletable.getGrid().setPreferredRowsOnScreen(8);
			TableScrollBox l_scrollBox = new TableScrollBox(m_DSMLSourceFiletable, 1, 1);
		
	
			GridBagHelper.buildConstraints(l_constray, 0, 3, 3, 1, 
				90, 60, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, new Insets(0, 0, 0, 0));
			l_gridBag.setConstraints(l_scrollBox, l_constray);
			l_c.add(l_scrollBox);
			m_metadataFilesPage.setInteractiveArea(l_c);
			Image l_image = MigrationApp.APP.getImage("images/CW_Dbs.gif");			
			m_metadataFilesPage.setImage(l_image);
			m_wizard.addPage(m_metadataFilesPage, m_dtmapPage);
	}
	
	/**
	 * Builds the summary content as label/value rows numbered by l_insetRow, so rows shift up when
	 * a section is skipped. In connected mode the rows are load type 0, login 1, DSN 2, databases
	 * 3, map 4, and last capture 5. In disconnected mode they are load type 0, databases 1, map 2,
	 * and last capture 3. Connected mode lists the Selected names. Disconnected mode lists the
	 * DSML directory names except master, in Hashtable order.
	 */
	private void _generateSummary() {
		Container l_c = new EwtComponent();
		GridBagLayout l_gridBag = new GridBagLayout();
		l_c.setLayout(l_gridBag);
		GridBagConstraints l_constray = new GridBagConstraints();
		
		WizardPageText l_info = 
			new WizardPageText(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTUREWIZARD_SUMMARY));
		GridBagHelper.buildConstraints(l_constray, 0, 0, 1, 1, 
			100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_info, l_constray);
		l_c.add(l_info);

		EwtComponent l_panel = new EwtComponent();
		l_panel.setBorderPainter(
			UIManager.createGroupBoxPainter(res.getString(oracle.mtg.plugin.ui.ResConsts.CAPTURE_DETAILS)));
		GridBagLayout l_gridBag3 = new GridBagLayout();
		l_panel.setLayout(l_gridBag3);
		
		int l_insetRow = 0;
		LWLabel l_label = new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.SOURCE_MODEL_LOAD_TYPE));
		GridBagHelper.buildConstraints(l_constray, 0, l_insetRow, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_label, l_constray);
		l_panel.add(l_label);
		
		if (m_isConnSourceModelLoad){
			l_label = new LWLabel(AccessUtils.getUnannotatedLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.CONNECTED_SOURCE_MODEL)));
		}else if(m_isDisconnSourceModelLoad){
			l_label = new LWLabel(AccessUtils.getUnannotatedLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.DISCONNECTED_SOURCE_MODEL)));
		}
		GridBagHelper.buildConstraints(l_constray, 1, l_insetRow, 1, 1, 
			100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_label, l_constray);
		l_panel.add(l_label);
		l_insetRow++;
		
		if(m_isConnSourceModelLoad) {
			LWLabel l_login = 
				new LWLabel(AccessUtils.getUnannotatedLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.SOURCE_LOGIN_ID)));
			GridBagHelper.buildConstraints(l_constray, 0, l_insetRow, 1, 1, 
				0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
			l_gridBag3.setConstraints(l_login, l_constray);
			l_panel.add(l_login);		
			
			l_label = new LWLabel(SA_USER);
			GridBagHelper.buildConstraints(l_constray, 1, l_insetRow, 1, 1, 
				100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
			l_gridBag3.setConstraints(l_label, l_constray);
			l_panel.add(l_label);
			l_insetRow++;

			LWLabel l_dsn = 
				new LWLabel(AccessUtils.getUnannotatedLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.ODBC_DATA_SOURCE)));
			GridBagHelper.buildConstraints(l_constray, 0, l_insetRow, 1, 1, 
				0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
			l_gridBag3.setConstraints(l_dsn, l_constray);
			l_panel.add(l_dsn);		
		
			l_label = new LWLabel(getSourceOdbcDataSource());
			GridBagHelper.buildConstraints(l_constray, 1, l_insetRow, 1, 1, 
				0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
			l_gridBag3.setConstraints(l_label, l_constray);
			l_panel.add(l_label);
			l_insetRow++;
		}
			
		LWLabel l_dbs = 
			new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.DATABASES));
		GridBagHelper.buildConstraints(l_constray, 0, l_insetRow, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_dbs, l_constray);
		l_panel.add(l_dbs);
		
		String l_dbsString = "";
		if (m_isConnSourceModelLoad) {
			String l_items[] = m_dbsToMigrate.getItems();
			for(int i = 0; i < l_items.length; i++) {
				// Names are joined with ", " and no trailing separator; for example, Selected
				// {pubs, northwind} gives "pubs, northwind".
				l_dbsString += l_items[i];
				if(i != (l_items.length - 1)) {
					l_dbsString += ", ";
				}
			}
		} else if (m_isDisconnSourceModelLoad) {
			Enumeration l_dirs = m_DSMLTable.keys();
		
			while(l_dirs.hasMoreElements()) {
				File dirFile = (File)l_dirs.nextElement(); // the master directory is not a user database
				if(!dirFile.getName().equalsIgnoreCase(SQLServer7Consts.MASTER_DBNAME)){
					// In disconnected mode, a separator is added only when text is already
					// present, so a skipped master directory leaves no stray comma.
					if (l_dbsString.length() > 0)
						l_dbsString += ", ";
					l_dbsString += dirFile.getName();
				}
			}
		} 
		WizardPageText l_dbsField = new WizardPageText(l_dbsString, 250);
		GridBagHelper.buildConstraints(l_constray, 1, l_insetRow, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_dbsField, l_constray);
		l_panel.add(l_dbsField);
		l_insetRow++;
		
		LWLabel l_map = 
			new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.MAP_SOURCE_MODEL));
		GridBagHelper.buildConstraints(l_constray, 0, l_insetRow, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_map, l_constray);
		l_panel.add(l_map);
		
		String l_mapFlag = 
			m_performMap.getState() ? 
				AccessUtils.getUnannotatedLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.YES)) : 
				AccessUtils.getUnannotatedLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.NO));
	
		l_label = new LWLabel(l_mapFlag);
		GridBagHelper.buildConstraints(l_constray, 1, l_insetRow, 1, 1, 
			0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag3.setConstraints(l_label, l_constray);
		l_panel.add(l_label);
		l_insetRow++;
		
		// The last-capture row is added only for a non-null, non-empty stored date.
		if (m_oldCaptureDate != null && m_oldCaptureDate.length() != 0 ) {
			LWLabel l_last = 
				new LWLabel(res.getString(oracle.mtg.plugin.ui.ResConsts.LAST_CAPTURE));
			GridBagHelper.buildConstraints(l_constray, 0, l_insetRow, 1, 1, 
				0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
			l_gridBag3.setConstraints(l_last, l_constray);
			l_panel.add(l_last);
			
			l_label = new LWLabel(m_oldCaptureDate);
			GridBagHelper.buildConstraints(l_constray, 1, l_insetRow, 1, 1, 
				0, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
				l_gridBag3.setConstraints(l_label, l_constray);
			l_panel.add(l_label);
		}
	
		GridBagHelper.buildConstraints(l_constray, 0, 1, 1, 1, 
			0, 100, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH);
		l_gridBag.setConstraints(l_panel, l_constray);
		l_c.add(l_panel);
	
		m_summaryPage.setInteractiveArea(l_c);
		m_summaryPage.getContent().addComponentListener(this);
	}
	
	/**
	 * true selects a full Oracle destination, via setDestinationOLite(false, false); false selects
	 * OLite, via (true, true). When no Oracle model service is available, the setting is skipped
	 * without an error.
	 */
	private void _setDestinationDatabaseType(boolean i_useOracleDb) {
		try {
			OracleModel service = ((UIIntegration)m_integration).getOracleModelClient();
			if (i_useOracleDb) {
				service.setDestinationOLite(false, false);
			} else {
				service.setDestinationOLite(true, true);
			}
		} catch (MigrationNoServiceException e) {
			//do nothing
		}
	}
	/**
	 * Relies on capture() having created the status bar with a single text item at index 0.
	 */
	private void _setTextForStatusBarItem(String i_msg) {
		((StatusBarTextItem)m_statusBar.getItem(0)).setText(i_msg);
	}
	
	/**
	 * Handles the Load button. The directory dialog opens at the previously chosen directory. A
	 * NullPointerException while building the dialog's start file or reading its result leaves
	 * l_directory null, and the method returns with nothing changed. A chosen directory clears the
	 * old table and becomes the remembered directory. It then runs three stages in order, each
	 * reading what the previous one stored: find subdirectories, collect their .dat files, and
	 * check for the required files and refill the grid.
	 */
	public void actionPerformed(ActionEvent i_e) {
		if (i_e.getActionCommand().equals("LOAD_METADATA")) {
			DirectoryDialog l_dialog = 
				new DirectoryDialog(MigrationApp.APP_FRAME, res.getString(SELECT_ROOT_DIR));
			l_dialog.setSize(300, 500);
			l_dialog.setCenterOver(m_wd);
			l_dialog.setCreateAllowed(false);
			String l_directory = null;
			try {
				l_directory = l_dialog.runDialog(new File(m_oldDSMLSourceDirectory)).toString();
			} catch (NullPointerException ex) {
				// no directory was chosen
			}
			if (l_directory == null) {
				return;
			}
			m_DSMLTable.clear();
			File[] l_dirs = new File[1];
			l_dirs[0] = new File(l_directory);
			m_oldDSMLSourceDirectory = l_directory;
			_updateSourceDirectorySelections(l_dirs, null);
			_updateMetadataFileSelections();
			loadDSMLTable();
			return;
		}
	}
	
	/**
	 * Rebuilds m_dbAndMetadataList from the selected directories, mapping each directory to its
	 * vector of .dat files. A directory without files is skipped after _updateSourceFileSelections
	 * has shown a warning.
	 */
	private void _updateMetadataFileSelections() {
		m_dbAndMetadataList.clear();
		Enumeration l_dirs = m_selectedMetadataDirectories.elements();
		while (l_dirs.hasMoreElements()) {
			File l_dir = (File)l_dirs.nextElement();
			Vector l_files = _updateSourceFileSelections(l_dir, null);
			if (l_files == null) {
				// the empty directory has already been reported
				continue;
			}
			if (l_files.isEmpty()) {
				Alert l_alert = new Alert(m_wd, res.getString(NO_METADATA_FILES_FOUND), 2, 1);
				l_alert.setTitle(res.getString(WARNING));
				WindowUtils.centerWindow(l_alert, m_wd);
				l_alert.runAlert();
				l_alert.dispose();
				continue;
			}
			m_dbAndMetadataList.put(l_dir, l_files);
		}
	}
	
	/**
	 * Returns the directory's .dat files. When there are none, it warns once and returns null
	 * rather than an empty vector, so the caller skips that directory without a second alert.
	 */
	private Vector _updateSourceFileSelections(File i_dir, FileFilter i_filter) {
		Vector l_files = _normalizeFileList(i_dir, i_filter);
		if (l_files.isEmpty()) {
			Alert l_alert = new Alert(m_wd, res.getString(NO_METADATA_FILES_FOUND), 2, 1);
			l_alert.setTitle(res.getString(WARNING));
			WindowUtils.centerWindow(l_alert, m_wd);
			l_alert.runAlert();
			l_alert.dispose();
			return null;
		}
		return l_files;
	}
	
	/**
	 * Replaces m_selectedMetadataDirectories with the directories found beneath the given roots.
	 * When none are found, it warns and keeps the previous list.
	 */
	private void _updateSourceDirectorySelections(File[] i_dirs, FileFilter i_filter) {
		Vector l_dirs = _normalizeDirectoryList(i_dirs, i_filter);
		if (l_dirs.isEmpty()) {
			Alert l_alert = new Alert(m_wd, res.getString(NO_METADATA_FILES_FOUND), 2, 1);
			l_alert.setTitle(res.getString(WARNING));
			WindowUtils.centerWindow(l_alert, m_wd);
			l_alert.runAlert();
			l_alert.dispose();
			return;
		}
		m_selectedMetadataDirectories.removeAllElements();
		Enumeration l_enum = l_dirs.elements();
		while (l_enum.hasMoreElements()) {
			m_selectedMetadataDirectories.addElement((File)l_enum.nextElement());
		}
	}
	
	// Collects the .dat files of a directory, or the file itself
	private Vector _normalizeFileList(File i_file, FileFilter i_filter) {
		// For a directory, the path is recorded in m_rootDirectory and FileFinder is asked for
		// files with the "dat" extension. A plain file is returned as a one-element vector. An
		// exception is printed, and whatever was collected so far is returned.
		Vector l_files = new Vector();
		String[] l_extensions = {"dat"};
		try {
			if (i_file.isDirectory()) {
				m_rootDirectory = i_file.getPath();
				FileFinder l_finder = FileFinder.getInstance();
				// FileFinder is a shared instance, so its results are read from elements()
				// immediately after findFiles.
				l_finder.findFiles(i_file.getPath(), l_extensions, false, true);
				Enumeration l_found = l_finder.elements();
				while (l_found.hasMoreElements()) {
					l_files.addElement(l_found.nextElement());
				}
				return l_files;
			}
			l_files.addElement(i_file);
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}
		return l_files;
	}
	
	/**
	 * Gathers the directories FileFinder reports under each input directory; inputs that are not
	 * directories add nothing. m_rootDirectory ends as the path of the last directory input.
	 */
	private Vector _normalizeDirectoryList(File[] i_dirs, FileFilter i_filter) {
		Vector l_dirs = new Vector();
		try {
			for (int i = 0; i < i_dirs.length; i++) {
				File l_dir = i_dirs[i];
				if (l_dir.isDirectory()) {
					m_rootDirectory = l_dir.getPath();
					FileFinder l_finder = FileFinder.getInstance();
					l_finder.findDirectories(l_dir.getPath(), true, true);
					Enumeration l_found = l_finder.directoryElements();
					while (l_found.hasMoreElements()) {
						l_dirs.addElement(l_found.nextElement());
					}
				}
			}
			return l_dirs;
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}
		return l_dirs;
	}
	
	/**
	 * Blanks every grid row, then writes one row per checked file across all directories, with the
	 * path in column 0 and the status text in column 1. For example, a master directory (2
	 * required files) plus one database directory (14 files) fills 16 rows. The Load button is
	 * re-enabled and the selection cleared afterwards.
	 */
	private void _repopulateGrid() {
		Grid l_grid = m_DSMLSourceFiletable.getGrid();
		for (int i = 0; i < l_grid.getRowCount(); i++) {
			l_grid.getDataSource().setData(0, i, "");
			l_grid.getDataSource().setData(1, i, "");
		}
		int l_row = 0;
		Enumeration l_dirs = m_DSMLTable.keys();
		while (l_dirs.hasMoreElements()) {
			File l_dir = (File)l_dirs.nextElement();
			ObjectStatusList l_list = (ObjectStatusList)m_DSMLTable.get(l_dir);
			Enumeration l_files = l_list.getKeys();
			while (l_files.hasMoreElements()) {
				File l_file = (File)l_files.nextElement();
				String l_path = l_file.getPath();
				String l_status = (String)l_list.getValue(l_file);
				l_grid.getDataSource().setData(0, l_row, l_path);
				l_grid.getDataSource().setData(1, l_row, l_status);
				l_row++;
			}
		}
		m_loadMetadataFilesButton.setEnabled(true);
		l_grid.getGridSelection().deselectAll();
	}
	
	/**
	 * Checks each collected directory against its required file list. A directory named
	 * MASTER_DBNAME, compared ignoring case, uses the master list, and every other directory uses
	 * the database list. The result is stored per directory in m_DSMLTable and the grid is
	 * refilled. One missing file anywhere blocks the page: a database directory with 13 of its 14
	 * files gives l_missing 1, sets m_bContinueDSML false, and shows an error.
	 */
	public void loadDSMLTable() {
		int l_missing = 0;
		Enumeration l_dirs = m_dbAndMetadataList.keys();
		while (l_dirs.hasMoreElements()) {
			File l_dir = (File)l_dirs.nextElement();
			Vector l_files = (Vector)m_dbAndMetadataList.get(l_dir);
			ObjectStatusList l_list = new ObjectStatusList();
			if (l_dir.getName().equalsIgnoreCase(SQLServer7Consts.MASTER_DBNAME)) {
				l_missing += checkForDSMLFiles(l_dir, l_files, m_requiredMasterMetadataFiles, l_list);
			} else {
				l_missing += checkForDSMLFiles(l_dir, l_files, m_requiredDbMetadataFiles, l_list);
			}
			m_DSMLTable.put(l_dir, l_list);
		}
		_repopulateGrid();
		if (l_missing > 0) {
			m_bContinueDSML = false;
			Alert l_alert = new Alert(m_wd, res.getString(DSML_REQUIRED_FILES_NOT_FOUND), 2, 1);
			l_alert.setTitle(res.getString(ERROR));
			WindowUtils.centerWindow(l_alert, m_wd);
			l_alert.runAlert();
			l_alert.dispose();
		} else {
			m_bContinueDSML = true;
		}
	}
	
	// Records each required file as found or missing; returns the number missing
	private int checkForDSMLFiles(File i_dir, Vector i_files, String[] i_required,
		ObjectStatusList i_list) {
		// m_bNoDSMLFilesSelected is reset on each call, so after several directories it reflects
		// only the last one checked; when no directory reaches this method, it keeps its earlier
		// value.
		int l_found = 0;
		int l_missing = 0;
		m_bNoDSMLFilesSelected = false;
		for (int i = 0; i < i_required.length; i++) {
			String l_name = i_required[i];
			boolean l_present = false;
			Enumeration l_files = i_files.elements();
			while (l_files.hasMoreElements()) {
				File l_file = (File)l_files.nextElement();
				// Required names are compared, ignoring case, with each file name after
				// FileUtils.getUnqualifiedName; the first matching file is recorded as available.
				if (l_name.equalsIgnoreCase(FileUtils.getUnqualifiedName(l_file.getName()))) {
					i_list.add(l_file, res.getString(METADATA_AVAILABLE));
					l_found++;
					l_present = true;
					break;
				}
			}
			if (!l_present) {
				// A missing file is listed under the directory's path with the bare required name,
				// so it still appears in the grid with the not-found status.
				i_list.add(new File(i_dir.getPath() + File.separator + l_name), res.getString(METADATA_NOT_FOUND));
				l_missing++;
			}
		}
		if (l_found == 0) {
			m_bNoDSMLFilesSelected = true;
		}
		return l_missing;
	}
	
	/**
	 * Tests whether a page is currently in the wizard by a linear equals scan over its pages; used
	 * so the load-type branch never adds a page twice.
	 */
	private boolean isWizardPageAvailable(ImageWizardPage i_page) {
		int l_count = m_wizard.getPageCount();
		for (int i = 0; i < l_count; i++) {
			if (i_page.equals(m_wizard.getPageAt(i))) {
				return true;
			}
		}
		return false;
	}
	
	private WorkbenchIntegration m_integration;
	private WizardDialog m_wd;
	private DataTypeMapPrefHandler m_dataMapHandler;
	private SQLServer7Service m_service;
	private Project m_projectService;
	private DatabaseAccess m_dbAccess;
	private int m_projectId;
	/**
	 * Id/value pairs returned by getDatabases: values are database names shown in the shuttle, and
	 * ids become the SOURCE_DATABASE attribute index in doCapture.
	 */
	private Attribute[] m_databasesToMigrate;
	
	/**
	 * When false, validating the source page fetches the database list again; it is cleared on
	 * load-type changes, password or DSN changes, and fetch failures.
	 */
	private boolean m_bDbsPopulated = false;
	/**
	 * Set only after the source model load finishes, so a stop during mapping can still report the
	 * model as loaded.
	 */
	private boolean m_bLoadCompletedSuccessfully = false;
	private boolean m_bMapSourceModel = true;
	
	/**
	 * Replaced by capture() before any page is built.
	 */
	private Wizard m_wizard = new Wizard();
	
 //Fields for Intro Page
	private LWCheckbox m_showFirstPage;
	private boolean m_bShowFirstPage = true;
	
//Fields for Source Page
	private LWPasswordField m_sourcePassword;
	private LWTextField m_sourceOdbcDataSource;
	/**
	 * These hold the last accepted password and DSN; source-page validation compares the fields
	 * against them to detect changes and then updates them.
	 */
	private String m_oldSourcePassword = "";
	private String m_oldSourceOdbcDataSource = "";
	private String m_oldCaptureDate = "";
	
	/**
	 * Database names to preselect; filled from stored attributes and from the Selected list on a
	 * password change, and emptied on a DSN change.
	 */
	private Vector m_oldDbs = new Vector();
	private LWList m_dbsToMigrate;
	private LWList m_dbsAvailableForMigrate;

	private LWCheckbox m_performMap;
	
	private ImageWizardPage m_introPage;
	private ImageWizardPage m_sourcePage;
	private ImageWizardPage m_dbsPage;
	private ImageWizardPage m_dtmapPage;
	private ImageWizardPage m_mapPage;
	private ImageWizardPage m_summaryPage;
	private ImageWizardPage m_metadataFilesPage;
	private ImageWizardPage m_loadTypePage;
	
	
	/**
	 * Fixed login used for the source connection, the summary and the stored SOURCE_USERNAME
	 * attribute.
	 */
	private static final String SA_USER = "sa";
	private StatusBar m_statusBar = null;
	private int m_SourceModelLoadType = 0;
	private LWCheckboxGroup loadGroup;
	private Logging m_loggingService;
	private LogTableData m_logTableData;
	private LWButton m_loadMetadataFilesButton = null;
	/**
	 * Last directory chosen for exported metadata: it is the dialog's starting point and is saved
	 * as DSML_SOURCE_DIRECTORY by doCapture.
	 */
	private String m_oldDSMLSourceDirectory = null;
	private Vector m_selectedMetadataFiles = new Vector();
	/**
	 * Set by the two normalize methods to the path of the directory they last searched.
	 */
	public String m_rootDirectory = null;
	private SpreadTable m_DSMLSourceFiletable;
	private Vector m_selectedMetadataDirectories = new Vector();
	/**
	 * Maps each selected directory File to the Vector of .dat Files found in it.
	 */
	private Hashtable m_dbAndMetadataList = new Hashtable();
	/**
	 * Maps each directory File to its ObjectStatusList of required files and statuses; it feeds
	 * the grid, the summary and the disconnected truncate and load.
	 */
	private Hashtable m_DSMLTable = new Hashtable();
	/**
	 * Required file names, without directory, for each user database directory; all 14 must be
	 * present.
	 */
	private String[] m_requiredDbMetadataFiles =	new String[] { 
		"ss7_syscolumns",
		"ss7_syscomments",
		"ss7_sysconstraints",
		"ss7_sysfiles",
		"ss7_sysforeignkeys",
		"ss7_sysindexes",
		"ss7_sysindexkeys",
		"ss7_sysmembers",
		"ss7_sysobjects",
		"ss7_syspermissions",
		"ss7_sysprotects",
		"ss7_sysreferences",
		"ss7_systypes", 
		"ss7_sysusers" };
	/**
	 * Required file names for the directory named MASTER_DBNAME.
	 */
	private String[] m_requiredMasterMetadataFiles = new String[] {
		"ss7_sysdatabases", "ss7_syslogins" };
	/**
	 * true only when the most recent loadDSMLTable found every required file; the metadata page
	 * cannot be left otherwise.
	 */
	private boolean m_bContinueDSML = false;
	/**
	 * Both flags start true. Validating the load-type page sets exactly one of them, and code that
	 * tests them checks the connected flag first.
	 */
	private boolean m_isConnSourceModelLoad=true;
	private boolean m_isDisconnSourceModelLoad = true;
	private String m_oldLoadType = "1";
	private String m_loadType = "1";
	/**
	 * Starts true so the metadata page blocks until a directory has been checked;
	 * checkForDSMLFiles updates it.
	 */
	private boolean m_bNoDSMLFilesSelected = true;
}
