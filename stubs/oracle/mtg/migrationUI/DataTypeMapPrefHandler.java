// Stand-in for the host workbench's editor of the plug-in's data type mappings: one row per source
// type with its candidate target types; the chosen ones are saved for the target model.
package oracle.mtg.migrationUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.ewt.EwtComponent;
import oracle.mtg.migrationServer.DataTypeMap;

public class DataTypeMapPrefHandler {
  private MigrationApp m_app;
  private final List<String> m_types = new ArrayList<>();
  private final List<JComboBox<Object>> m_choices = new ArrayList<>();

  public DataTypeMapPrefHandler() {
  }

  public void setPreferenceService(MigrationApp app) {
    m_app = app;
  }

  /** The mappings in force, as the preference service gives them. */
  public EwtComponent getUI() {
    Hashtable mappings = m_app.getWorkbench().getPreferenceService()
      .getDataTypeMappings(((Workbench)m_app.getWorkbench()).getDbType(), true);
    m_types.clear();
    m_choices.clear();
    m_types.addAll(mappings.keySet());
    Collections.sort(m_types);
    JPanel rows = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    for (int i = 0; i < m_types.size(); i++) {
      JComboBox<Object> choice = new JComboBox<>((Vector)mappings.get(m_types.get(i)));
      m_choices.add(choice);
      GridBagHelper.buildConstraints(gbc, 0, i, 1, 1, 0, 0, GridBagConstraints.NONE,
        GridBagConstraints.WEST, new Insets(1, 4, 1, 12));
      rows.add(new JLabel(m_types.get(i).toLowerCase()), gbc);
      GridBagHelper.buildConstraints(gbc, 1, i, 1, 1, 100, 0, GridBagConstraints.HORIZONTAL,
        GridBagConstraints.WEST, new Insets(1, 0, 1, 4));
      rows.add(choice, gbc);
    }
    EwtComponent ui = new EwtComponent();
    ui.setLayout(new java.awt.BorderLayout());
    JScrollPane scroll = new JScrollPane(rows);
    scroll.setPreferredSize(new java.awt.Dimension(360, 260));
    ui.add(scroll);
    return ui;
  }

  /** Brings the chosen candidate of each source type into force. */
  public void saveDataTypeMappings() {
    for (int i = 0; i < m_types.size(); i++) {
      int chosen = m_choices.get(i).getSelectedIndex();
      if (chosen > 0) {
        DataTypeMap.choose(m_types.get(i), chosen);
      }
    }
  }
}
