package oracle.mtg.sqlserver7.server;

/**
 * Rewrites the LIKE predicates of a check constraint or rule text. A pattern that is a quoted
 * literal without '[' means the same in both dialects and is kept. A literal with a bracketed
 * character class, which the target's LIKE lacks, becomes REGEXP_LIKE with the equivalent
 * anchored expression: "zip like '[0-9]%'" gives "REGEXP_LIKE(zip, '^[0-9].*$')".
 * Other patterns (variables, columns, an ESCAPE clause) are left as they are.
 */
public class ParseCheck
{
  public String parseString(String text) {
    StringBuffer out = new StringBuffer();
    // Index up to which text is already copied to out; everything before it is final.
    int done = 0;
    int i = 0;
    int len = text.length();
    while (i < len) {
      char c = text.charAt(i);
      // Quoted literals are skipped whole, so a LIKE inside a string is never rewritten.
      if (c == '\'') {
        i = endOfLiteral(text, i);
      } else if (c == '[') {
        // A bracketed name such as [like] is skipped. Without a closing bracket, the rest of the
        // text is skipped.
        int close = text.indexOf(']', i);
        i = (close == -1) ? len : close + 1;
      } else if (isWord(text, i, "LIKE")) {
        int start = skipSpaces(text, i + 4);
        if (start < len && text.charAt(start) == '\'') {
          int end = endOfLiteral(text, start);
          String pattern = text.substring(start + 1, end - 1);
          // Only a literal with a bracket and no ESCAPE is rewritten. Other literals are passed
          // over unchanged.
          if (pattern.indexOf('[') != -1 && !isWord(text, skipSpaces(text, end), "ESCAPE")) {
            int opEnd = i;
            boolean not = false;
            int k = backSpaces(text, i);
            // NOT counts only if it starts at or after done, so an earlier rewrite is never cut
            // into.
            if (k >= 3 + done && isWord(text, k - 3, "NOT")) {
              not = true;
              opEnd = k - 3;
            }
            opEnd = backSpaces(text, opEnd);
            int opStart = operandStart(text, opEnd);
            out.append(text.substring(done, opStart));
            out.append(not ? "NOT REGEXP_LIKE(" : "REGEXP_LIKE(");
            out.append(text.substring(opStart, opEnd));
            out.append(", '^").append(toRegex(pattern)).append("$')");
            done = end;
          }
          i = end;
        } else {
          // A LIKE not followed by a literal, such as one against a column or variable, is kept.
          i += 4;
        }
      } else {
        i++;
      }
    }
    out.append(text.substring(done));
    return out.toString();
  }

  /** The index just past the literal that opens at start; a doubled quote stays inside it. */
  private static int endOfLiteral(String text, int start) {
    int i = start + 1;
    while (i < text.length()) {
      if (text.charAt(i) == '\'') {
        if (i + 1 < text.length() && text.charAt(i + 1) == '\'')
          i += 2;
        else
          return i + 1;
      } else
        i++;
    }
    // An unclosed literal runs to the end of the text.
    return text.length();
  }

  private static boolean isIdent(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '@' || c == '#' || c == '$';
  }

  private static boolean isWord(String text, int at, String word) {
    int end = at + word.length();
    return end <= text.length() && text.regionMatches(true, at, word, 0, word.length())
      && (at == 0 || !isIdent(text.charAt(at - 1)))
      && (end == text.length() || !isIdent(text.charAt(end)));
  }

  private static int skipSpaces(String text, int i) {
    while (i < text.length() && Character.isWhitespace(text.charAt(i)))
      i++;
    return i;
  }

  private static int backSpaces(String text, int i) {
    while (i > 0 && Character.isWhitespace(text.charAt(i - 1)))
      i--;
    return i;
  }

  /** Start of the operand ending at end: a name, [name], a qualified name or a call. */
  private static int operandStart(String text, int end) {
    // Walks back over identifier characters and dots, jumping over balanced () and [] groups. For
    // "upper(t.name)" it stops before the u. Without an opener it stops at 0.
    int k = end;
    while (k > 0) {
      char c = text.charAt(k - 1);
      if (c == ')' || c == ']') {
        char open = (c == ')') ? '(' : '[';
        int depth = 0;
        do {
          k--;
          if (text.charAt(k) == c) depth++;
          else if (text.charAt(k) == open) depth--;
        } while (k > 0 && depth > 0);
      } else if (isIdent(c) || c == '.') {
        k--;
      } else {
        break;
      }
    }
    return k;
  }

  /** LIKE pattern to regular expression: % and _ become .* and ., classes are kept. */
  private static String toRegex(String pattern) {
    StringBuffer re = new StringBuffer();
    int i = 0;
    while (i < pattern.length()) {
      char c = pattern.charAt(i);
      // Searching from i + 2 keeps a ']' right after '[' inside the class, as in "[]a]". A '['
      // with no close is escaped as a plain character.
      int close = (c == '[') ? pattern.indexOf(']', i + 2) : -1;
      if (close != -1) {
        re.append(pattern.substring(i, close + 1));
        i = close + 1;
        continue;
      }
      // For example, "a_%" gives "a..*".
      if (c == '%')
        re.append(".*");
      else if (c == '_')
        re.append('.');
      else {
        if ("\\.^$*+?()[]{}|".indexOf(c) != -1)
          re.append('\\');
        re.append(c);
      }
      i++;
    }
    return re.toString();
  }
}
