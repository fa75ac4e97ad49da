package oracle.mtg.sqlserver7.parser;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.oracleModel.server.OracleDataType;
import oracle.mtg.oracleModel.server.ParserIntelligence;
import oracle.mtg.sqlserver7.server.SQLServer7ServiceImpl;
import oracle.mtg.sqlserver7.server.SQLServer7ServiceLocator;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;

/**
 * Mutable state the parser consults and updates while converting source text into the target
 * dialect.
 */
class ParserState implements Sp72Constants, ResConsts {

    int noexception = 1;

    static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.sqlserver7.parser.SQLServer7ParserRes");

    ExtensibleDeclareListArray declareList = new ExtensibleDeclareListArray();
    
    /**
     * Entry i is the column reference behind the placeholder <DATALENGTH_TAG_i>, so entries must
     * stay in the order their tags were emitted.
     */
    Vector datalengthList = new Vector();

    SQLServer7SourceModelMap sourceModelMap = null;

    int dbid = 0;
    ServiceAccess m_serviceAccess = null;

    ExtensibleTableListArray allTabList = new ExtensibleTableListArray();
    
    /**
     * Number of entries in allTabList that resolveTags searches.
     */
    int allTab = 0;

    ExtensibleColumnListArray colList = new ExtensibleColumnListArray();

    String procName = "";

    String curCaseParam = "";

    int whichLiteral = 0;
    
    int type = 0;

    String owner = "";

    final String replaceWithPipe(String expr) {
        String result = "";
        String source = expr;
        // Every '+' is replaced, whatever its context; for example "a+b" becomes "a||b".
        if (source.indexOf("+") != -1) {
            for (int i = 0; i < source.length(); i++)
                if (source.charAt(i) == '+')
                    result = result + "||";
                else
                    result = result + source.charAt(i);

            return (expr = result);
        } else {
            return expr;
        }
    }

    // Returns 1 if the expression uses a declared character variable, 0 for any other
    // declared variable, and -1 if no declared variable occurs in it.
    final int declareDataType(String expr) {
        String declaredType = "";
        // First pass is case-sensitive; the first declared variable found as a whole word decides
        // the result, so declaration order matters when several occur.
        for (int i = 0; i < declareList._myVector.size(); i++) {
            if (expr.indexOf(((DeclareList) declareList._myVector.elementAt(i)).name) != -1 && notSubString(expr, ((DeclareList) declareList._myVector.elementAt(i)).name)) {
                declaredType = ((DeclareList) declareList._myVector.elementAt(i)).type;
                if (declaredType.indexOf("CHAR") != -1)
                    return 1;
                else
                    return 0;
            }
        }

        // Second pass repeats the search ignoring case.
        for (int j = 0; j < declareList._myVector.size(); j++) {
            String upperExpr = expr.toUpperCase();
            String upperName = ((DeclareList) declareList._myVector.elementAt(j)).name.toUpperCase();
            if (upperExpr.indexOf(upperName) != -1 && notSubString(upperExpr, upperName)) {
                declaredType = ((DeclareList) declareList._myVector.elementAt(j)).type;
                if (declaredType.indexOf("CHAR") != -1)
                    return 1;
                else
                    return 0;
            }
        }

        return -1;
    }

    final String[] whichOperator(String left, String right) {
        String leftPart = "";
        String operator = "";
        String result[] = new String[3];
        if (declareDataType(left) == -1 && declareDataType(right) == -1) {
            if (stringFunctionUsed(left, right)) {
                left = replaceWithPipe(left);
                right = replaceWithPipe(right);
                leftPart = left + " " + "||" + " ";
                operator = "||";
            } else if (whichLiteral == 93) {
                left = replaceWithPipe(left);
                right = replaceWithPipe(right);
                leftPart = left + " " + "||" + " ";
                operator = "||";
            } else {
                leftPart = left + " " + "+" + " ";
                operator = "+";
            }
        } else if (declareDataType(left) == 1 || declareDataType(left) == -1 && declareDataType(right) == 1) {
            left = replaceWithPipe(left);
            right = replaceWithPipe(right);
            leftPart = left + " " + "||" + " ";
            operator = "||";
        } else {
            leftPart = left + " " + "+" + " ";
            operator = "+";
        }
        result[0] = leftPart;
        result[1] = right;
        result[2] = operator;
        return result;
    }

    final boolean notSubString(String text, String word) {
        // Reports whether word occurs at least once as a whole token. For "abc ab" and "ab", the
        // hit at 0 is followed by 'c' and rejected; the hit at 4 is accepted.
        for (int i = 0; text.indexOf(word, i) != -1;) {
            i = text.indexOf(word, i);
            if (isSeperate(text, i - 1) && isSeperate(text, i + word.length()))
                return true;
            // Advances past the current hit so the loop always ends.
            i++;
        }

        return false;
    }

    final boolean isSeperate(String text, int pos) {
        // Padding lets pos be -1 or text.length(): both land on a space and count as separators.
        text = " " + text + " ";
        if (text.charAt(pos + 1) == ' ' || text.charAt(pos + 1) == '.' || text.charAt(pos + 1) == '@' || text.charAt(pos + 1) == '(' || text.charAt(pos + 1) == ')' || text.charAt(pos + 1) == ',' || text.charAt(pos + 1) == ';' || text.charAt(pos + 1) == '+' || text.charAt(pos + 1) == '-' || text.charAt(pos + 1) == '*' || text.charAt(pos + 1) == '=' || text.charAt(pos + 1) == '[' || text.charAt(pos + 1) == ']' || text.charAt(pos + 1) == '&' || text.charAt(pos + 1) == '^' || text.charAt(pos + 1) == '%' || text.charAt(pos + 1) == '$' || text.charAt(pos + 1) == '"' || text.charAt(pos + 1) == '!')
            return true;
        else
            return false;
    }

    final boolean stringFunctionUsed(String left, String right) {
        boolean used = false;
        
        // Plain case-sensitive substring checks, so a name merely containing one of these words
        // also matches.
        if (left.indexOf("CHR") != -1 || right.indexOf("CHR") != -1)
        	used = true;
        else if (left.indexOf("LOWER") != -1 || right.indexOf("LOWER") != -1)
            used = true;
        else if (left.indexOf("UPPER") != -1 || right.indexOf("UPPER") != -1)
            used = true;
        else if (left.indexOf("SUBSTR") != -1 || right.indexOf("SUBSTR") != -1)
            used = true;
        else if (left.indexOf("RTRIM") != -1 || right.indexOf("RTRIM") != -1)
            used = true;
        else if (left.indexOf("LTRIM") != -1 || right.indexOf("LTRIM") != -1)
            used = true;
        else if (left.indexOf("TO_CHAR") != -1 || right.indexOf("TO_CHAR") != -1)
            used = true;
        else if (left.indexOf("RPAD") != -1 || right.indexOf("RPAD") != -1)
            used = true;
        else if (left.indexOf("LPAD") != -1 || right.indexOf("LPAD") != -1)
            used = true;
        return used;
    }

    final String cursorWarning(Token token, String text) {
        writeWarning("[SPCONV-ERR(" + token.beginLine + ")]:[" + res.getString(PARSING) + "(" + procName + ")](" + "'" + text + "'" + ") " + res.getString(IS_NOT_SUPPORTED), token);
        // The unsupported text goes into a comment and " CURSOR" is appended so the output still
        // carries the keyword.
        text = "/*[SPCONV-ERR(" + token.beginLine + ")]: " + text + " " + res.getString(IS_NOT_SUPPORTED) + " */\n" + " CURSOR";
        return text;
    }

    final void addExceptions(StringBuffer buffer, int indent, boolean tooManyRows, boolean noDataFound, boolean others, boolean resetCounts) {
        // Nothing is appended unless noexception is 1.
        if (noexception == 1) {
            StringBuffer tabs = new StringBuffer();
            // With indent 2, EXCEPTION gets two tabs, each WHEN three and its statements four.
            for (int j = 0; j < indent; j++)
                tabs.append("\t");

            buffer.append("\n");
            buffer.append(tabs);
            buffer.append("EXCEPTION");
            if (tooManyRows) {
                buffer.append("\n");
                buffer.append(tabs);
                buffer.append("\t");
                buffer.append("WHEN TOO_MANY_ROWS THEN");
                buffer.append("\n");
                buffer.append(tabs);
                buffer.append("\t\t");
                // Records more than one row in the row count.
                buffer.append("StoO_rowcnt := 2;");
            }
            if (noDataFound) {
                buffer.append("\n");
                buffer.append(tabs);
                buffer.append("\t");
                buffer.append("WHEN NO_DATA_FOUND THEN");
                buffer.append("\n");
                buffer.append(tabs);
                buffer.append("\t\t");
                if (resetCounts) {
                    buffer.append("StoO_rowcnt := 0;");
                    buffer.append("\n");
                    buffer.append(tabs);
                    buffer.append("\t\t");
                    buffer.append("StoO_selcnt := 0;");
                } else {
                    buffer.append("NULL;");
                }
            }
            if (others) {
                buffer.append("\n");
                buffer.append(tabs);
                buffer.append("\t");
                buffer.append("WHEN OTHERS THEN");
                if (resetCounts) {
                    buffer.append("\n");
                    buffer.append(tabs);
                    buffer.append("\t\t");
                    buffer.append("StoO_rowcnt := 0;");
                    buffer.append("\n");
                    buffer.append(tabs);
                    buffer.append("\t\t");
                    buffer.append("StoO_selcnt := 0;");
                }
                buffer.append("\n");
                buffer.append(tabs);
                buffer.append("\t\t");
                buffer.append("StoO_error := SQLCODE;");
                buffer.append("\n");
                buffer.append(tabs);
                buffer.append("\t\t");
                buffer.append("StoO_errmsg := SQLERRM;");
            }
        }
    }

    // A warning is needed unless the pattern is a single quoted literal without '['.
    final boolean likeWarningRequired(String pattern) {
        int firstQuote = 0;
        int secondQuote = 0;
        boolean required = true;
        int length = pattern.length();
        // A pattern of length 2 or less always needs a warning. "'ab%'" needs none; "'[a]%'" and
        // "@p" do.
        if (length > 2) {
            firstQuote = pattern.indexOf('\'');
            secondQuote = pattern.indexOf('\'', firstQuote + 1);
            if (firstQuote == 0 && secondQuote == length - 1 && pattern.indexOf('[') == -1)
                required = false;
        }
        return required;
    }

    final String checkNameToken(String name) {
        StringBuffer buffer = new StringBuffer(name);
        int length = buffer.length();
        for (int i = 0; i < length; i++) {
            char ch = buffer.charAt(i);
            // Yields a valid identifier of at most 30 characters: for example "1my-col" becomes
            // "amy_col". An empty name is returned unchanged.
            if (i == 0) {
                if (!Character.isLetter(ch))
                    buffer.setCharAt(i, 'a');
            } else if (!Character.isLetter(ch) && !Character.isDigit(ch) && ch != '$' && ch != '#' && ch != '_')
                buffer.setCharAt(i, '_');
        }

        if (!buffer.toString().equals(name))
            name = buffer.toString();
        if (name.length() > 30)
            name = name.substring(0, 30);
        return name;
    }

    final String lookupDbo(String database) {
        Object dbo = "";
        try {
            SQLServer7ServiceImpl service = SQLServer7ServiceLocator.getServiceInstance(m_serviceAccess);
            // An empty database name means the owner is looked up by dbid.
            if (!database.equals(""))
                dbo = service.getDatabaseOwner(database);
            else
                dbo = service.getDatabaseOwner(dbid);
        } catch (Exception exception) {
            // Any failure of the lookup falls back to this fixed owner text instead of
            // propagating.
            dbo = "/*default*/sa";
        }
        return ((String) (dbo));
    }

    String convertSavepointName(String name) {
        String result = name;
        // Null and empty names pass through. Otherwise a leading underscore becomes "U": "_sp1"
        // becomes "Usp1" and "_" becomes "U".
        if (name != null && !name.equals("") && name.startsWith("_"))
            if (name.length() == 1)
                result = "U";
            else
                result = "U" + name.substring(1);
        return result;
    }

    public String resolveTags(String text) {
        int i = 0;
        String column = null;
        if (datalengthList != null) {
            for (Enumeration enumeration = datalengthList.elements(); enumeration.hasMoreElements();) {
                String entry = (String) enumeration.nextElement();
                String table = null;
                String schema = null;
                String tableName = null;
                String lengthFunc = null;
                int dot = -1;
                // Qualifiers are split from the right, so the last dotted part is taken as the
                // column.
                dot = entry.lastIndexOf('.');
                if (dot == -1)
                    column = entry;
                else {
                    column = entry.substring(dot);
                    String qualifier = entry.substring(0, dot);
                    dot = qualifier.lastIndexOf('.');
                    if (dot == -1) {
                        table = qualifier;
                    } else {
                        table = qualifier.substring(dot);
                        String prefix = qualifier.substring(0, dot);
                        dot = prefix.lastIndexOf('.');
                        if (dot == -1) {
                            schema = prefix;
                        }
                    }
                }
                if (table != null) {
                    // Matches the full table name first and falls back to the short name; if
                    // several entries match, the last one wins.
                    for (int j = 0; j < allTab; j++)
                        if (allTabList.get(j).tableFName.equals(table))
                            tableName = (String) allTabList.get(j).tableFName;

                    if (tableName == null) {
                        for (int j = 0; j < allTab; j++)
                            if (allTabList.get(j).tableSName.equals(table))
                                tableName = (String) allTabList.get(j).tableFName;

                    }
                } else {
                    table = null;
                    schema = null;
                    tableName = null;
                    lengthFunc = null;
                    boolean searching = true;
                    // Find the first table that has a column with this name.
                    for (int j = 0; j < allTab; j++) {
                        String candidate = (String) allTabList.get(j).tableFName;
                        int tableId = ((ParserIntelligence) sourceModelMap.getParserIntelligence()).getOracleID("TBL", dbid, owner, candidate);
                        // Column names are compared ignoring case.
                        for (Enumeration columns = ((ParserIntelligence) sourceModelMap.getParserIntelligence()).getColumns(tableId).elements(); columns.hasMoreElements() && searching;) {
                            String columnName = (String) columns.nextElement();
                            if (columnName.equalsIgnoreCase(column)) {
                                tableName = candidate;
                                searching = false;
                            }
                        }
                        // Stops the outer loop at the first table that has the column.
                        if (!searching)
                            j = allTab;
                    }
                }
                // References that resolve to no table get LENGTHB.
                if (tableName == null) {
                    lengthFunc = "LENGTHB";
                }
                if (lengthFunc == null) {
                    int tableId = ((ParserIntelligence) sourceModelMap.getParserIntelligence()).getOracleID("TBL", dbid, owner, tableName);
                    String dataType = ((ParserIntelligence) sourceModelMap.getParserIntelligence()).getColumnDataType(tableId, column);
                    dataType = convertDataLength(dataType);
                    lengthFunc = dataType;
                }
                // The same placeholder is also replaced in the collected column values and in
                // curCaseParam, so all three stay consistent.
                text = ((ParserIntelligence) sourceModelMap.getParserIntelligence()).replace(text, "<DATALENGTH_TAG_" + i + ">", lengthFunc);
                for (int j = 0; j < colList.getSize(); j++) {
                    String value = colList.get(j).value;
                    if (value.indexOf("<DATALENGTH_TAG_" + i + ">") != -1) {
                        value = ((ParserIntelligence) sourceModelMap.getParserIntelligence()).replace(value, "<DATALENGTH_TAG_" + i + ">", lengthFunc);
                        colList.get(j).value = value;
                    }
                }

                if (curCaseParam.indexOf("<DATALENGTH_TAG_" + i + ">") != -1) {
                    curCaseParam = ((ParserIntelligence) sourceModelMap.getParserIntelligence()).replace(curCaseParam, "<DATALENGTH_TAG_" + i + ">", lengthFunc);
                }
                i++;
            }

            return text;
        } else {
            return text;
        }
    }

    public String convertDataLength(String dataType) {
        String result = null;
        if (dataType == null)
            result = "LENGTHB";
        else if (dataType.equalsIgnoreCase("CLOB") || dataType.equalsIgnoreCase("BLOB") || dataType.equalsIgnoreCase("LOB") || dataType.equalsIgnoreCase("RAW"))
            result = "DBMS_LOB.GETLENGTH";
        else
            result = "LENGTHB";
        return result;
    }

    public boolean alreadyDone(String name, Vector done) {
        String entry = null;
        Enumeration enumeration = done.elements();
        int arrow = -1;
        do {
            if (!enumeration.hasMoreElements())
                break;
            entry = (String) enumeration.nextElement();
            // Entries may have the form "name => value"; only the trimmed part before "=>" is
            // compared, ignoring case, so "p1 => 5" matches "P1".
            if ((arrow = entry.indexOf("=>")) != -1)
                entry = entry.substring(0, arrow).trim();
            if (entry.equalsIgnoreCase(name))
                return true;
        } while (true);
        return false;
    }

    public OracleDataType getOracleDataTypeMap(String typeName, int sourceType) {
        // The type name is upper-cased before lookup. A type with no mapping gives null; otherwise
        // the first mapping is returned.
        Vector mappings = (Vector) m_serviceAccess.getPreferenceService().getDataTypeMappings(sourceType, true).get(typeName.toUpperCase());
        if (mappings == null)
            return null;
        OracleDataType oracleDataType = (OracleDataType) mappings.elementAt(0);
        return oracleDataType;
    }

    public String getOwnerName(String objectType, String objectName) {
        // Only when type is 1 is an owner looked up; otherwise the result is null.
        if (type == 1) {
            int oracleId = ((ParserIntelligence) sourceModelMap.getParserIntelligence()).getOracleID(objectType, dbid, null, objectName);
            return ((ParserIntelligence) sourceModelMap.getParserIntelligence()).getOwnerName(oracleId);
        }
        return null;
    }

    public String removeQuotes(String text) {
        String result = "";
        result = text;
        if (text != null && !text.equals(""))
            if (text.startsWith("'") && text.endsWith("'"))
                result = text.substring(1, text.length() - 1);
        return result;
    }
}
