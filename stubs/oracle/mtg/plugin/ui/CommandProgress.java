// Stand-in for the host workbench's progress window of capture and mapping runs.
package oracle.mtg.plugin.ui;

public interface CommandProgress {
  void commandStarting(String title, String message, String imagePath);

  void setProgressTitle(String title);

  void setProgressMessage(String message);

  void setProgressImage(String imagePath);

  void finishedCreating();

  void finishedCapture();

  void finishedCaptureAndCreating();

  void commandFailed(String reason);
}
