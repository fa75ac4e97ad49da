// Stand-in for the UI toolkit's lightweight component type; the widgets extend Swing ones and implement this.
package oracle.ewt.lwAWT;

public interface LWComponent {
  void setEnabled(boolean enabled);

  void setVisible(boolean visible);
}
