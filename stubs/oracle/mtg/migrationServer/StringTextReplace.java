// Stand-in for the host workbench's text replacement helper.
package oracle.mtg.migrationServer;

public class StringTextReplace {
  /** Replaces every occurrence of token in text. */
  public String replaceString(String text, String token, String replacement) {
    if (text == null || token == null || token.length() == 0)
      return text;
    return text.replace(token, replacement == null ? "" : replacement);
  }
}
