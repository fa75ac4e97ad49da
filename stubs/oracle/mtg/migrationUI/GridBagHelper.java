// Stand-in for the host workbench's GridBagConstraints helper.
package oracle.mtg.migrationUI;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBagHelper {
  /** Fills gbc in place; the weights are 0..100; the insets are reset to none. */
  public static void buildConstraints(GridBagConstraints gbc, int gridx, int gridy, int gridwidth,
    int gridheight, int weightx, int weighty, int fill, int anchor) {
    buildConstraints(gbc, gridx, gridy, gridwidth, gridheight, weightx, weighty, fill, anchor,
      new Insets(0, 0, 0, 0));
  }

  public static void buildConstraints(GridBagConstraints gbc, int gridx, int gridy, int gridwidth,
    int gridheight, int weightx, int weighty, int fill, int anchor, Insets insets) {
    gbc.gridx = gridx;
    gbc.gridy = gridy;
    gbc.gridwidth = gridwidth;
    gbc.gridheight = gridheight;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    gbc.fill = fill;
    gbc.anchor = anchor;
    gbc.insets = insets;
  }
}
