package oracle.mtg.sqlserver7.ui;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.sql.Connection;

import oracle.bali.kodiak.CodeEditor;
import oracle.ewt.EwtComponent;
import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.WindowUtils;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.oracleModel.server.TextObject;

abstract public class SQLServer7SingleTextTreeNode extends SQLServer7SingleTreeNode
  implements ResConsts {
  // the text from either the repository or the connection to SQLServer
  private String m_text;
  private CodeEditor m_textArea;
  // the TextObject wrapper around the text string
  private TextObject m_textObject;
  // the connection to the repository for objects that require it.
  private Connection m_repConn;

  public SQLServer7SingleTextTreeNode(String helpKey, String name, String owner,
    int id, int dbId,
    String type) {
    super(helpKey, name, owner, id, dbId, type);
  }

  public SQLServer7SingleTextTreeNode(String name, String owner, int id,
    int dbId, String type,
    UIIntegration integAccess) {
    super("", name, owner, id, dbId, type);
    setIntegrationAccess(integAccess);
  }

  /**
   * Header panel at row 0, body at row 1. With no body panel the header takes all the vertical
   * weight and fills the space.
   */
  public EwtContainer generalUI() {
    EwtContainer mainContainer = new EwtContainer();
    GridBagLayout mainGridBagLayout = new GridBagLayout();
    GridBagConstraints mainGridBagConstraints = new GridBagConstraints();

    mainContainer.setLayout(mainGridBagLayout);

    // Stays 0 while a body panel shares the height. It becomes 100 only when bottomPanel() returns
    // null.
    int headerPanelWeight = 0;

    // add the bottom panel that contains the text area
    buildConstraints(mainGridBagConstraints, 0, 1, 1, 1,
      100, 100, GridBagConstraints.
      BOTH, GridBagConstraints.SOUTH);

    EwtComponent bottomPanel = bottomPanel();
    if (bottomPanel == null) {
      headerPanelWeight = 100;
    }
    else {
      bottomPanel.setBorderPainter(UIManager.createGroupBoxPainter(bottomPanelLabel()));
      mainGridBagLayout.setConstraints(bottomPanel, mainGridBagConstraints);
    }

    // add the top panel that contains the Name: and Owner:
    buildConstraints(mainGridBagConstraints, 0, 0, 1, 1,
      100, headerPanelWeight,
      GridBagConstraints.HORIZONTAL,
      GridBagConstraints.NORTH);

    // get the headerPanel from the WorkbenchSingleTreeNode Class
    EwtContainer headPanel = headerPanel();
    mainGridBagLayout.setConstraints(headPanel, mainGridBagConstraints);
    mainContainer.add(headPanel);
    if (bottomPanel != null) {
      mainContainer.add(bottomPanel);
    }

    return mainContainer;
  }

  final protected EwtComponent bottomPanel() {
    return editableTextArea();
  }

  protected String bottomPanelLabel() {
    return m_res.getString(oracle.mtg.plugin.ui.ResConsts.QUERY_TEXT);
  }

  /**
   * Positions arrive 1-based; a 0 is clamped to the first line or column instead of becoming -1.
   */
  public void highlightText(int startCol, int startLine, int endCol,
    int endLine) {
    // selects from position in start line/column to end position in end
    // line/column.  The lines and columns are 1-based but the text area
    // is 0-based so we need to subtract 1 from those values.
    m_textArea.select(m_textArea.getPosition(startLine == 0 ? 0 : startLine - 1,
      startCol == 0 ? 0 : startCol - 1),
      m_textArea.getPosition(endLine == 0 ? 0 : endLine - 1,
      endCol == 0 ? 0 : endCol - 1));
    // Gives focus to the editor so the selection is visible straight away.
    m_textArea.requestFocus();
  }

  public EwtComponent editableTextArea() {
    EwtContainer mainContainer = new EwtContainer();
    GridBagLayout mainGridBagLayout = new GridBagLayout();
    GridBagConstraints mainGridBagConstraints = new GridBagConstraints();

    mainContainer.setLayout(mainGridBagLayout);

    buildConstraints(mainGridBagConstraints, 0, 0, 1, 1,
      100, 100, // input grid weightX, weightY
      GridBagConstraints.BOTH,
      GridBagConstraints.NORTH);

    // textarea to show the definition, editable
    m_textArea = codeEditor();
    ScrollBox pl = new ScrollBox(m_textArea, 0, 0);

    mainGridBagLayout.setConstraints(pl, mainGridBagConstraints);

    m_textArea.setLanguage(SQLServer7TSQL.getLanguage());
    m_textArea.setEditable(true);
    mainContainer.add(pl);

    // The buttons are added before the text listener, which enables them on the first edit.
    addApplyAndRevertButtons();

    m_textArea.addTextListener(new TextListener() {
      public void textValueChanged(TextEvent e) {
        enableApplyButton(true);
        enableRevertButton(true);
      }
    });

    return mainContainer;
  }

  /**
   * Order matters: the buttons are disabled, the cached text is updated, the text is written
   * through the service, then parse options are applied. A failed update raises an alert but the
   * cached text keeps the new value.
   */
  public void apply() {
    enableApplyButton(false);
    enableRevertButton(false);
    String text = m_textArea.getText();
    setText(text);
    updateSQLServer(text);
    applyParseOptions();
  }

  /**
   * Restores the editor from the cached text, not from the service, so it undoes only edits that
   * were never applied.
   */
  public void revert() {
    enableApplyButton(false);
    enableRevertButton(false);
    m_textArea.setText(getText());
    revertParseOptions();
  }

  protected void setRepositoryConnection (Connection repConn) {
    m_repConn = repConn;
  }

  protected Connection getRepositoryConnection() {
    return m_repConn;
  }

  protected void updateSQLServer(String text) {
    try {
      m_service.updateSQLText(getDbId(), getId(), text);
    }
    catch (MigrationSQLException mse) {
      this.issueAlert(mse.getMessage());
    }
  }

  protected String getText() {
    return m_text;
  }

  public CodeEditor getTextArea() {
    return m_textArea;
  }

  protected void setText(String text) {
    m_text = text;
  }



  /**
   * Loaded lazily on first use. If the fetch fails, the alert is raised and null is returned; a
   * later call tries again.
   */
  protected TextObject getTextObject() {
    if (m_textObject == null) {
      try {
        m_textObject = new TextObject(getId(),
          m_service.getSQLText(getDbId(), getId()));
      }
      catch (MigrationSQLException mse) {
        this.issueAlert(mse.getMessage());
      }
    }

    return m_textObject;
  }

  protected void setTextObject(TextObject to) {
    m_textObject = to;
  }

  /**
   * Parse options are refreshed only when the UI already exists, so the first showing skips the
   * refresh.
   */
  public Container userInterfaceBeingShown() {
    if (m_ui != null) {
      refreshParseOptions();
    }
    return super.userInterfaceBeingShown();
  }

  /**
   * Returning false keeps the current node selected. The superclass gets the first veto before any
   * unsaved-changes prompt.
   */
  public boolean userInterfaceBeingHidden() {
    // if the Apply button is enabled, then check to see if the user wants
    // to apply the changes.

    if (!super.userInterfaceBeingHidden()) {
      return false;
    }

    if (isApplyEnabled()) {
      Alert alert = new Alert(getIntegrationAccess().getFrame(),
        m_res.getString(oracle.mtg.plugin.ui.ResConsts.APPLY_CHANGES),
        1, 7);

      alert.setTitle(m_res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
      WindowUtils.centerWindow(alert, getIntegrationAccess().getFrame());

      int result = alert.runAlert();
      alert.dispose();

      // Result 2 means discard: the editor goes back to the cached text and the buttons are
      // disabled.
      if (result == 2) {
        // discard the changes
        enableApplyButton(false);
        enableRevertButton(false);
        m_textArea.setText(getText());
        revertParseOptions();
        return true;
      }
      else if (result == 1) {
        // Apply
        String text = m_textArea.getText();
        setText(text);
        updateSQLServer(text);
        applyParseOptions();

        enableApplyButton(false);
        enableRevertButton(false);
        return true;
      }
      else {
        // cancel the switch from this node; stay on this node
        return false;
      }
    }

    return true;
  }

  /**
   * Dropping m_textObject makes the next getTextObject() fetch the text again. setText(getText())
   * leaves m_text unchanged.
   */
  public void refreshUserInterface() {
    m_textObject = null;
    setText(getText());
    super.refreshUserInterface();
  }

  protected void setRefreshTreeOnChange(boolean doRefresh) {
    m_bRefreshTree = doRefresh;
  }

  protected void refreshParseOptions() {
    // does nothing.  Subclasses should override to refresh parse options
  }

  protected void applyParseOptions() {
    // does nothing.  Subclasses should override to apply parse options
  }

  protected void revertParseOptions() {
    // does nothing.  Subclasses should override to revert parse options
  }

  /**
   * Set through setRefreshTreeOnChange; nothing shown here reads it.
   */
  private boolean m_bRefreshTree = false;
}
