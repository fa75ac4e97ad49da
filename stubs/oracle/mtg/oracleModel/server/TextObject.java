// Stand-in for the host workbench's source text of one object.
package oracle.mtg.oracleModel.server;

public class TextObject {
  public final int objectId;
  public final String text;

  public TextObject(int objectId, String text) {
    this.objectId = objectId;
    this.text = text;
  }
}
