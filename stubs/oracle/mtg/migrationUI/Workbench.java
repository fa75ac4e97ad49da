// Stand-in for the host workbench's main window and its one integration object (UIIntegration,
// hence WorkbenchIntegration and ServiceAccess): the plug-in's source model tree with the selected
// node's panel beside it, and the commands that call the plug-in as the host does.
package oracle.mtg.migrationUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.DependencyManagerImpl;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.PreferenceServiceImpl;
import oracle.mtg.migrationServer.Project;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.oracleModel.server.ObjectInfo;
import oracle.mtg.oracleModel.server.OracleModel;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.server.DataMoverScriptInterface;
import oracle.mtg.plugin.server.IWorkbenchListener;
import oracle.mtg.plugin.server.PluginIntegration;
import oracle.mtg.plugin.server.TreeModel;
import oracle.mtg.plugin.server.WorkbenchEvent;
import oracle.mtg.plugin.ui.CommandProgress;
import oracle.mtg.plugin.ui.Migrate;
import oracle.mtg.plugin.ui.ParseTreeNode;
import oracle.mtg.plugin.ui.TreeNode;

/**
 * Builds a window whose tree holds one root per plug-in tree model; each entry loads its children
 * only when first expanded, taking the plug-in node's own children or else creating the model's
 * node classes by reflection. Selecting an entry first asks the current node to let go through
 * userInterfaceBeingHidden, and puts the old selection back if it refuses, with m_reselecting
 * keeping the listener out during that reset; otherwise the new node's panel is shown. Capture and
 * mapping run on a new thread through a Migrate object created on first use. The plug-in's loading
 * and mapping notices set the log phase, refresh the target model list or rebuild the tree, and
 * forward an event to the plug-in's listener when that listener could be created. The constructor
 * must be followed by open on the event thread, which creates the listener, the menus and the
 * tree.
 */
public class Workbench extends JFrame implements UIIntegration {
  /** Ids of the events sent to the plug-in's workbench listener. */
  public static final int SOURCE_MODEL_LOADING = 1, SOURCE_MODEL_LOADED = 2,
    SOURCE_MODEL_MAPPING = 3, SOURCE_MODEL_MAPPED = 4, ORACLE_MODEL_CHANGED = 5;

  private static final int PROJECT_ID = 1;

  private final PluginIntegration m_plugin;
  private final int m_dbType;
  private final DatabaseAccess m_dbAccess;
  private final LoggingImpl m_log = new LoggingImpl();
  private final ProjectImpl m_project;
  private final OracleModelImpl m_model = new OracleModelImpl(this);
  private final PreferenceServiceImpl m_prefs = new PreferenceServiceImpl();
  private final DependencyManagerImpl m_deps = new DependencyManagerImpl(this);
  private final ProgressDialog m_progress = new ProgressDialog(this);
  private IWorkbenchListener m_listener;
  private Migrate m_migrate;
  private final JTree m_tree = new JTree(new DefaultMutableTreeNode());
  private final JPanel m_panel = new JPanel(new BorderLayout());
  private Node m_current;
  private boolean m_reselecting;
  private JList<Object> m_modelList;

  /** A tree entry: a plug-in node, or (node null) the root of one of its tree models. */
  private class Node extends DefaultMutableTreeNode {
    final TreeNode m_node;
    /** The model id whose model children hang under this entry. */
    final String m_key;
    final TreeModel m_treeModel;
    String m_label;
    boolean m_loaded;

    Node(TreeNode node, String key, TreeModel treeModel, String label) {
      m_node = node;
      m_key = key;
      m_treeModel = treeModel;
      m_label = label;
    }

    public boolean isLeaf() {
      return m_loaded && getChildCount() == 0;
    }

    public String toString() {
      if (m_label == null) {
        try {
          m_label = m_node.getLabel();
        }
        catch (RuntimeException e) {
          m_label = m_node.getClass().getSimpleName();
        }
      }
      return m_label;
    }

    /**
     * The node's own children; when it has none (null), the model nodes under its key, each told
     * this node's id as parent id. When it has children and model nodes hang under its key too,
     * they hang under each child (the categories under each database).
     */
    void load() {
      if (m_loaded) {
        return;
      }
      m_loaded = true;
      List<oracle.mtg.plugin.server.TreeNode> sub = new ArrayList<>();
      for (oracle.mtg.plugin.server.TreeNode n : m_treeModel.nodes) {
        if (n.parentId.equals(m_key)) {
          sub.add(n);
        }
      }
      sub.sort(Comparator.comparing(n -> n.id));
      TreeNode[] children = null;
      try {
        children = m_node == null ? null : m_node.getChildren();
      }
      catch (RuntimeException e) {
        e.printStackTrace();
      }
      if (children != null) {
        for (TreeNode c : children) {
          if (c != null) {
            add(new Node(c, sub.isEmpty() ? null : m_key, m_treeModel, null));
          }
        }
        return;
      }
      for (oracle.mtg.plugin.server.TreeNode n : sub) {
        try {
          TreeNode t = (TreeNode)Class.forName(n.className).getDeclaredConstructor().newInstance();
          t.setIntegrationAccess(Workbench.this);
          t.setParentId(m_node == null ? 0 : m_node.getId());
          add(new Node(t, n.id, m_treeModel, null));
        }
        catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
          System.err.println("Tree node " + n.id + ": " + n.className + " not available: " + e);
        }
      }
    }
  }

  Workbench(PluginIntegration plugin, DatabaseAccess dbAccess, int dbType) {
    super(plugin.getLabel() + " " + plugin.getDisplayableVersion());
    m_plugin = plugin;
    m_dbAccess = dbAccess;
    m_dbType = dbType;
    m_project = new ProjectImpl(dbAccess, PROJECT_ID, dbType);
  }

  void open() {
    try {
      m_listener = (IWorkbenchListener)Class.forName(m_plugin.getWorkbenchEventListenerClass())
        .getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
      System.err.println("Workbench listener not available: " + e);
    }
    JMenuBar bar = new JMenuBar();
    JMenu action = new JMenu("Action");
    action.add(item("Capture...", () -> background(() -> migrate().capture(this))));
    action.add(item("Create Target Model", () -> background(() -> migrate().map(this, true))));
    action.add(item("Generate Data Move Scripts", this::generateScripts));
    action.add(item("Parse", () -> {
      if (m_current != null && m_current.m_node instanceof ParseTreeNode) {
        ((ParseTreeNode)m_current.m_node).parse();
      }
    }));
    action.add(item("Exit", () -> System.exit(0)));
    JMenu view = new JMenu("View");
    view.add(item("Log", this::showLog));
    view.add(item("Target Model", this::showTargetModel));
    view.add(item("Refresh", this::buildTree));
    bar.add(action);
    bar.add(view);
    setJMenuBar(bar);

    m_tree.setRootVisible(false);
    m_tree.setShowsRootHandles(true);
    m_tree.addTreeWillExpandListener(new TreeWillExpandListener() {
      public void treeWillExpand(TreeExpansionEvent e) {
        Node n = (Node)e.getPath().getLastPathComponent();
        if (!n.m_loaded) {
          n.load();
          ((DefaultTreeModel)m_tree.getModel()).nodeStructureChanged(n);
        }
      }

      public void treeWillCollapse(TreeExpansionEvent e) {
      }
    });
    m_tree.addTreeSelectionListener(e -> select());
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(m_tree), m_panel);
    split.setDividerLocation(280);
    add(split);
    buildTree();
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setSize(1000, 700);
    setLocationRelativeTo(null);
    setVisible(true);
  }

  private static JMenuItem item(String text, Runnable r) {
    JMenuItem i = new JMenuItem(text);
    i.addActionListener(e -> r.run());
    return i;
  }

  /** Runs a long command away from the event thread. */
  private void background(Runnable r) {
    new Thread(() -> {
      try {
        r.run();
      }
      catch (RuntimeException e) {
        e.printStackTrace();
        SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(this, e.toString()));
      }
    }).start();
  }

  private Migrate migrate() {
    if (m_migrate == null) {
      try {
        m_migrate = (Migrate)Class.forName(m_plugin.getCaptureClass()).getDeclaredConstructor()
          .newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    return m_migrate;
  }

  /** The tree of each of the plug-in's tree models, its root labelled by its renderer. */
  void buildTree() {
    DefaultMutableTreeNode top = new DefaultMutableTreeNode();
    TreeModel[] models = m_plugin.getTreeModels();
    for (int i = 0; models != null && i < models.length; i++) {
      String label;
      try {
        label = ((NLSDisplayable)Class.forName(models[i].rendererClassName).getDeclaredConstructor()
          .newInstance()).getLabel();
      }
      catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
        label = models[i].rendererClassName;
      }
      top.add(new Node(null, "ROOT", models[i], label));
    }
    m_current = null;
    m_panel.removeAll();
    m_panel.revalidate();
    m_panel.repaint();
    m_tree.setModel(new DefaultTreeModel(top));
  }

  /** Leaving a node asks it first; false keeps it selected. */
  private void select() {
    if (m_reselecting) {
      return;
    }
    Node n = (Node)m_tree.getLastSelectedPathComponent();
    if (m_current != null && m_current != n && m_current.m_node != null
      && !m_current.m_node.userInterfaceBeingHidden()) {
      m_reselecting = true;
      m_tree.setSelectionPath(new TreePath(m_current.getPath()));
      m_reselecting = false;
      return;
    }
    m_current = n;
    m_panel.removeAll();
    if (n != null && n.m_node != null) {
      try {
        Container ui = n.m_node.userInterfaceBeingShown();
        if (ui != null) {
          m_panel.add(ui);
        }
      }
      catch (RuntimeException e) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(this, e.toString());
      }
    }
    m_panel.revalidate();
    m_panel.repaint();
  }

  /**
   * One data move script entry per table made from a source table, in the directory the user
   * picks; each generation starts its scripts anew.
   */
  private void generateScripts() {
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    if (chooser.showDialog(this, "Generate") != JFileChooser.APPROVE_OPTION) {
      return;
    }
    File dir = chooser.getSelectedFile();
    try {
      DataMoverScriptInterface scripts = (DataMoverScriptInterface)Class.forName(
        m_plugin.getDataMoveScriptClass()).getDeclaredConstructor().newInstance();
      dir.mkdirs();
      int n = 0;
      for (Object o : m_model.getObjects()) {
        OracleModelImpl.SchemaObject t = (OracleModelImpl.SchemaObject)o;
        if (t.kind.equals("TBL") && t.sourceId != 0) {
          scripts.insertDataMoveScript(t.id, this, new ObjectInfo(t.name, t.source), n++ > 0,
            dir.getPath());
        }
      }
      if (n > 0) {
        scripts.closeScriptFile();
      }
      JOptionPane.showMessageDialog(this, n + " tables of the target model, scripts in " + dir);
    }
    catch (ReflectiveOperationException | RuntimeException e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(this, e.toString());
    }
  }

  /** The log entries; opening one (double click) shows it to the registered log viewers. */
  private void showLog() {
    JList<Object> list = new JList<>(m_log.getEntries());
    list.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
          m_log.viewEntry((LoggingImpl.Entry)list.getSelectedValue());
        }
      }
    });
    JDialog d = new JDialog(this, "Log", false);
    d.add(new JScrollPane(list));
    d.setSize(800, 400);
    d.setLocationRelativeTo(this);
    d.setVisible(true);
  }

  /** The objects the target model recorded, with the text of the selected one. */
  private void showTargetModel() {
    m_modelList = new JList<>(m_model.getObjects());
    JTextArea text = new JTextArea();
    text.setEditable(false);
    m_modelList.addListSelectionListener(e -> {
      Object o = m_modelList.getSelectedValue();
      text.setText(o == null ? "" : ((OracleModelImpl.SchemaObject)o).text);
      text.setCaretPosition(0);
    });
    JDialog d = new JDialog(this, "Target Model", false);
    d.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(m_modelList),
      new JScrollPane(text)));
    d.setSize(900, 500);
    d.setLocationRelativeTo(this);
    d.setVisible(true);
  }

  private void event(int id) {
    if (m_listener != null) {
      m_listener.eventDispatch(new WorkbenchEvent(id));
    }
  }

  int getDbType() {
    return m_dbType;
  }

  // ServiceAccess

  public DatabaseAccess getDatabaseAccess() {
    return m_dbAccess;
  }

  public LoggingImpl getLoggingService() {
    return m_log;
  }

  public ProjectImpl getProjectService() {
    return m_project;
  }

  public OracleModelImpl getOracleModelService() {
    return m_model;
  }

  public PreferenceServiceImpl getPreferenceService() {
    return m_prefs;
  }

  public DependencyManagerImpl getDependencyService() {
    return m_deps;
  }

  // UIIntegration

  public Frame getFrame() {
    return this;
  }

  public void setCursor(int cursorType, Frame frame) {
    frame.setCursor(Cursor.getPredefinedCursor(cursorType));
  }

  public void refreshOracleModel() {
    SwingUtilities.invokeLater(() -> {
      if (m_modelList != null) {
        m_modelList.setListData(m_model.getObjects());
      }
    });
    event(ORACLE_MODEL_CHANGED);
  }

  public CommandProgress getCommandProgress() {
    return m_progress;
  }

  public Logging getLoggingClient() {
    return m_log;
  }

  public Project getProjectClient() {
    return m_project;
  }

  public DependencyManagerImpl getDependencyClient() {
    return m_deps;
  }

  public OracleModel getOracleModelClient() {
    return m_model;
  }

  public void mappingSourceModel() {
    m_log.setPhase(LoggingImpl.CREATE_PHASE);
    event(SOURCE_MODEL_MAPPING);
  }

  public void loadingSourceModel() {
    m_log.setPhase(LoggingImpl.CAPTURE_PHASE);
    event(SOURCE_MODEL_LOADING);
  }

  public void sourceModelMapped(boolean mapped) {
    if (mapped) {
      refreshOracleModel();
    }
    event(SOURCE_MODEL_MAPPED);
  }

  /** A loaded source model is recorded with its date and shown in a new tree. */
  public void sourceModelLoaded(boolean loaded) {
    if (loaded) {
      try {
        m_project.setAttribute(PROJECT_ID, "DATABASE_CAPTURE_DATE", 0, new Date().toString());
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      SwingUtilities.invokeLater(this::buildTree);
    }
    event(SOURCE_MODEL_LOADED);
  }
}
