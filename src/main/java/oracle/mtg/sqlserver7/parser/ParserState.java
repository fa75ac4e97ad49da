package oracle.mtg.sqlserver7.parser;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.Vector;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.Dependency;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.ReservedWords;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.oracleModel.server.ParserIntelligence;
import oracle.mtg.sqlserver7.server.SQLServer7ServiceImpl;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;

class ParserState implements Sp72Constants, ResConsts {
    boolean inCreateState = false;
    Vector inVariables = new Vector<>();
    Vector datalengthList = new Vector<>();
    int dummyVarCounter = 0;
    int cursorno = 1;
    String sourceTempTableName = "";
    String sourceTempTableNameCT = "";
    String returnsDataType = "";
    boolean inCreateTable = false;
    boolean ifExtraParameters = false;
    Vector extraParameters = new Vector<>();
    int paramPosition = 0;
    boolean clustered_index = false;
    SQLServer7SourceModelMap sourceModelMap = null;
    SQLServer7ServiceImpl serviceImpl = null;
    int currentSubProc = -1;
    Vector oracleParameters = new Vector<>();
    static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.sqlserver7.parser.SQLServer7ParserRes");
    private int queryPbVarNo = 1;
    private int queryPbCursorNo = 1;
    int declarecnt = 0;
    int declareCursor = 0;
    StringBuffer pendingComments = new StringBuffer();
    int totTab = 0;
    int oTotTab = 0;
    int repTrancount = 0;
    String userDefType = "";
    int allTab = 0;
    String TriggerEvent = "";
    String TriggerTable = "";
    int noOfTabs = 0;
    int defaultOpt = 1;
    String RetCode = "";
    int inExecute = 0;
    int stackPtr = 0;
    int firstTrig = 1;
    int ibasechar = 0;
    int ibitnand = 0;
    int ireverse = 0;
    int iexecSql = 0;
    int iconvertSqlServerDate = 0;
    int icharbase = 0;
    int ipatindex = 0;
    int isDate = 0;
    int istuff = 0;
    int isNumeric = 0;
    int likeFunction = 0;
    int iUserId = 0;
    int iUserName = 0;
    ReservedWords reservedWords = new ReservedWords();
    int versionFlag = 0;
    int aftTrig = 1;
    int skipRs = 0;
    int insertFlag = 0;
    int isFunction = 0;
    int inSubquery = 0;
    String subqueryNew = "";
    String subqueryOld = "";
    int inTmp = 0;
    int procedure = 1;
    int argOption = 0;
    int powerbuilder = 0;
    int function = 0;
    int multRowFn = 0;
    int resultSetFn = 1;
    int convertFlag = 0;
    int tableFlag = 0;
    int inIF = 0;
    int nextChar = -1;
    int ifdeclare = 0;
    int iftrigger = 0;
    int ifeachrow = 0;
    int ifdeleted = 0;
    int noexception = 1;
    int prefixName = 1;
    ExtensibleDeclareListArray declareList = new ExtensibleDeclareListArray();
    int nocomments = 0;
    int noTmpTableProcName = 0;
    int databaseEightZero = 0;
    int moreReservedWords = 0;
    int useAlias = 0;
    int unionFlag = 0;
    int lineno = 0;
    int yylineno = 0;
    int yydebug = 0;
    int dbid = 0;
    int suppressOrderBy = 0;
    String previousOrderBy = "";
    String[] caseDecodes = new String[256];
    int caseDecodeIndex = 0;
    int commentDepth = 0;
    int _sProc_role = 0;
    int _sShow_role = 0;
    int _sValid_user = 0;
    Token tokenForError = new Token();
    Token currentJoinToken = new Token();
    String prevTable = "";
    String prevAlias = "";
    int joinHeight = 0;
    ExtensibleStringArray joinTable = new ExtensibleStringArray();
    ExtensibleStringArray joinAlias = new ExtensibleStringArray();
    String innerWhereClause = "";
    DependencyCache localDependency = new DependencyCache();
    ServiceAccess m_serviceAccess = null;
    LoggingImpl m_logService = null;
    StringBuffer tmpFileIn = new StringBuffer();
    StringBuffer fp1In = new StringBuffer();
    StringBuffer fp2In = new StringBuffer();
    StringBuffer fp3In = new StringBuffer();
    StringBuffer fp72In = new StringBuffer();
    StringBuffer yyin = new StringBuffer();
    StringBuffer fpLogOut = new StringBuffer();
    StringBuffer tmpFileOut = new StringBuffer();
    StringBuffer fp1Out = new StringBuffer();
    StringBuffer fp2Out = new StringBuffer();
    StringBuffer fp3Out = new StringBuffer();
    StringBuffer fp72Out = new StringBuffer();
    StringBuffer tmpPkgOut = new StringBuffer();
    StringBuffer yyout = new StringBuffer();
    StringBuffer ddlfdOut = new StringBuffer();
    StringBuffer viewOut = new StringBuffer("");
    String trigTab = new String();
    NamedText globalPvt = null;
    NamedText globalPkg = null;
    Vector globalDdl = new Vector<>();
    Vector tmpDdl = new Vector<>();
    Vector aliasVector = new Vector<>();
    Vector columnTable = new Vector<>();
    String curTable = "";
    String curColumn = "";
    int inViewMode = 0;
    int ddlfdOutisnull = 0;
    int fldCnt = 0;
    int fldlstCnt = 0;
    int cursorlstCnt = 0;
    Vector retfldList = new Vector<>();
    ExtensibleRetrowListArray retrowList = new ExtensibleRetrowListArray();
    ExtensibleRetrowListArray cursorList = new ExtensibleRetrowListArray();
    Hashtable cursorHash = new Hashtable<>();
    Hashtable columnHash = new Hashtable<>();
    boolean insideSelect = false;
    boolean insideOrder = false;
    ExtensibleFieldListArray fldList = new ExtensibleFieldListArray();
    ExtensibleTmpListArray tmpList = new ExtensibleTmpListArray();
    ExtensibleTableListArray tabList = new ExtensibleTableListArray();
    ExtensibleTableListArray tabList1 = new ExtensibleTableListArray();
    ExtensibleTableListArray allTabList = new ExtensibleTableListArray();
    ExtensibleColumnListArray colList = new ExtensibleColumnListArray();
    ExtensibleItemListArray itemList = new ExtensibleItemListArray();
    TagHostInWhere HostInWhere = new TagHostInWhere();
    int inHaving = 0;
    int inWhere = 0;
    int inWhile = 0;
    int inUnion = 0;
    int tempVarCnt = 0;
    int fromDual = 0;
    int tabCnt = 0;
    int noFrom = 1;
    int curRef = 0;
    int newFlag = 1;
    String trigWhere = "";
    String starTab = "";
    int varNo = 1;
    int queryInFn = 0;
    String qstr1 = "";
    String qstr2 = "";
    String selectParam = "";
    int newStatement = 1;
    String declareParam = "";
    String defaultValue = "";
    String paramStr = "";
    int refCursorNo = 1;
    int popVar;
    int subqueryInSelect = 0;
    int updateFrom = 0;
    String curParamType = "";
    String whereStr = "";
    int firstUnion = 0;
    String ddlFname = "";
    int declareCur = 0;
    String tableList = "";
    String topTableList = "";
    String curGroupBy = "";
    ExtensibleStringArray params = new ExtensibleStringArray();
    int totItem = 0;
    String procName = "";
    String currentCursor = "";
    String curCaseParam = "";
    String caseParam = "";
    String caseVar = "";
    int paramFlag = 1;
    int inSelect = 0;
    int inSelection = 0;
    int selectionDepth = 0;
    int curCol = 0;
    int from = 0;
    int firstTime = 1;
    int ifCnt = 0;
    int whileCnt = 0;
    Stack beginStack = new Stack<>();
    int whichLiteral = 0;
    int elseIf = 0;
    int labelCtr = 0;
    int ifExists = 0;
    int selectStmt = 0;
    int beginPrinted = 0;
    int parameterPassed = 0;
    int outParam = 0;
    int declareFlag = 1;
    int emptyFlag = 0;
    int optReadOnly = 0;
    int declareNo = 0;
    int caseFlag = 0;
    int totTmp = 0;
    int starFlag = 0;
    int inInsert = 0;
    int myEntityId = 0;
    int type = 0;
    String myName = "";
    String owner = "";
    int sourceId = 0;
    int printComments = 0;
    int noOfBegin = 0;
    int noOfInitialBegins = 0;
    int noOfBeginElse = 0;
    private static String[] funcList = new String[66];
    private static ParserState m_state;

    // names of the SQL Server built-in functions
    static {
        funcList[0] = "SUM";
        funcList[1] = "AVG";
        funcList[2] = "COUNT";
        funcList[3] = "GETDATE";
        funcList[4] = "SUBSTRING";
        funcList[5] = "DATEPART";
        funcList[6] = "SUSER_NAME";
        funcList[7] = "RTRIM";
        funcList[8] = "LTRIM";
        funcList[9] = "CONVERT";
        funcList[10] = "DATEADD";
        funcList[11] = "CHARINDEX";
        funcList[12] = "DATALENGTH";
        funcList[13] = "MIN";
        funcList[14] = "MAX";
        funcList[15] = "UPPER";
        funcList[16] = "ISNULL";
        funcList[17] = "ASCII";
        funcList[18] = "DFFERENCE";
        funcList[19] = "LOWER";
        funcList[20] = "REPLICATE";
        funcList[21] = "RIGHT";
        funcList[22] = "SOUNDEX";
        funcList[23] = "SPACE";
        funcList[24] = "STR";
        funcList[25] = "DATEDIFF";
        funcList[26] = "DATENAME";
        funcList[27] = "ABS";
        funcList[28] = "CEILING";
        funcList[29] = "COS";
        funcList[30] = "FLOOR";
        funcList[31] = "POWER";
        funcList[32] = "ROUND";
        funcList[33] = "SIGN";
        funcList[34] = "SQRT";
        funcList[35] = "TAN";
        funcList[36] = "CHAR";
        funcList[37] = "STUFF";
        funcList[38] = "SIN";
        funcList[39] = "LOG";
        funcList[40] = "LOG10";
        funcList[41] = "EXP";
        funcList[42] = "COT";
        funcList[43] = "COL_LENGTH";
        funcList[44] = "PATINDEX";
        funcList[45] = "USER_ID";
        funcList[46] = "USER_NAME";
        funcList[47] = "HOST_ID";
        funcList[48] = "SUSER_ID";
        funcList[49] = "SP_RECOMPILE";
        funcList[50] = "CHAR_LENGTH";
        funcList[51] = "BASECHAR";
        funcList[52] = "BITNAND";
        funcList[53] = "CHARBASE";
        funcList[54] = "BITAND";
        funcList[55] = "REVERSE";
        funcList[56] = "HOST_NAME";
        funcList[57] = "ISDATE";
        funcList[58] = "NULLIF";
        funcList[59] = "COALESCE";
        funcList[60] = "ISNUMERIC";
        funcList[61] = "LEFT";
        funcList[62] = "PROC_ROLE";
        funcList[63] = "SHOW_ROLE";
        funcList[64] = "VALID_USER";
        funcList[65] = "LEN";
        m_state = null;
    }

    public void saveParameters() {
        ParserIntelligence parserIntelligence =
            (ParserIntelligence) sourceModelMap
            .getParserIntelligence();
        parserIntelligence.saveParameterInfo(myEntityId, oracleParameters);

    }

    public Vector getParameters(int entityId) {

        ParserIntelligence parserIntelligence =
            (ParserIntelligence) sourceModelMap
            .getParserIntelligence();
        return parserIntelligence.getParameterInfo(entityId);

    }

    public void saveDependencyInfo(int sourceID, int referencedID) {
        try {
            m_serviceAccess.getDependencyService()
                    .addDependency(new Dependency(sourceModelMap.getProjectID(), myEntityId, sourceID,
                                                  referencedID));
        } catch (MigrationSQLException e) {
        }
    }

    public int saveLooseName(String name, String type) {
        ParserIntelligence pi =
            (ParserIntelligence) sourceModelMap.getParserIntelligence();

        return pi.saveLooseName(name, type, myEntityId);

    }


    ParserState() {
        init();
    }

    final String[] emptyStringArray() {
        String[] str = new String[150];
        for (int i = 0; i < 150; i++)
            str[i] = new String("");
        return str;
    }

    final ExtensibleStringArray emptyExtensibleStringArray() {
        ExtensibleStringArray str = new ExtensibleStringArray();
        return str;
    }

    final void init() {
        paramFlag = 0;

        pendingComments = new StringBuffer("");
        dbid = 0;

        m_serviceAccess = null;

        if (retfldList.size() == 0)
            retfldList.addElement(emptyExtensibleStringArray());

        firstTrig = 1;

        ibasechar = 0;
        ibitnand = 0;
        icharbase = 0;
        ipatindex = 0;
        istuff = 0;
        isDate = 0;
        isNumeric = 0;
        likeFunction = 0;
        iUserName = 0;
        iUserId = 0;
        trigWhere = "";

        newFlag = 1;
        tempVarCnt = 0;
        tabCnt = 0;

        caseParam = "";

        fromDual = 0;
        skipRs = 0;

        insertFlag = 0;
        caseFlag = 0;
        inInsert = 0;

        starFlag = 0;
        declareCur = 0;

        cursorlstCnt = 0;
        fldlstCnt = 0;

        curRef = 0;

        varNo = 1;
        isFunction = 0;

        totTmp = 0;
        fldCnt = 0;
        inTmp = 0;

        iftrigger = 0;
        ifdeleted = 0;


        declareNo = 0;
        subqueryInSelect = 0;

        refCursorNo = 1;
        totTab = 0;
        totItem = 0;
        ifeachrow = 0;

        unionFlag = 0;
        firstUnion = 0;
        updateFrom = 0;

        inUnion = 0;
        queryInFn = 0;
        firstTime = 1;

        paramFlag = 1;
        inSelect = 0;
        curCol = 0;

        from = 0;
        ifCnt = 0;
        whileCnt = 0;
        stackPtr = 0;

        whichLiteral = 0;
        elseIf = 0;
        labelCtr = 0;

        ifExists = 0;
        inSubquery = 0;
        selectStmt = 0;
        noOfTabs = 0;
        beginPrinted = 0;
        parameterPassed = 0;
    }


// returns the comparison operator that applies once its two operands are swapped
    final String reverseComparisonDirection(String comparisonDirection) {
        String outString;

        if (comparisonDirection.equals("<"))
            outString = ">";
        else if (comparisonDirection.equals(">"))
            outString = "<";
        else if (comparisonDirection.equals(">="))
            outString = "<=";
        else if (comparisonDirection.equals("<="))
            outString = ">=";
        else if (comparisonDirection.equals("!>"))
            outString = "!<";
        else if (comparisonDirection.equals("!<"))
            outString = "!>";
        else if (comparisonDirection.equals("="))
            outString = "=";
        else if (comparisonDirection.equals("!="))
            outString = "!=";
        else if (comparisonDirection.equals("<>"))
            outString = "<>";
        else {
            outString = comparisonDirection;
            LogWrapper.errOut("ERROR ON COMPARISON REVERSE");
        }


        return outString;
    }

    final String validName(String name) {
        return validProcname(name);
    }


    final String validProcname(String name) {
        int length = 30; // maximum name length


        String v_name;
        // Oracle reserved words and keywords can't be used as names

        if (reservedWords.isReservedWord(name.toUpperCase()) ||
            reservedWords.isKeyWord(name.toUpperCase())) {

            name = name.concat("_");
        }

        if (name.length() > length)
            v_name = name.substring(0, length);
        else
            v_name = name;

        return v_name;

    }


    void printStatement(int newTabFlag, int tabs, String line,
                        StringBuffer out) {
        int length = 60;

        if (line == null || line.equals(""))
            return;

        if (newTabFlag == 1 && line.charAt(0) == '\n')
            if (line.equals("\n"))
                line = "";
            else
                line = line.substring(1);

        // convert to a char array for easier processing
        char[] charLine = (char[]) line.toCharArray();

        boolean inQuotes1 = false; // no close quote seen yet
        boolean inQuotes2 = false; // no close quote seen yet
        int posnWS = 0;

        if (line.equals(""))
            return;

        if (newTabFlag == 1) {
            out.append('\n');
            for (int i = 0; i < tabs; i++)
                out.append('\t');
            posnWS = tabs;
        }

        for (int cnt = 0; cnt < charLine.length; cnt++) {

            // track whether we are inside a quoted string

            if (charLine[cnt] == '\'' && inQuotes2 == false)

                if (inQuotes1 == false)

                    inQuotes1 = true;

                else
                    inQuotes1 = false;

            if (charLine[cnt] == '"' && inQuotes1 == false)

                if (inQuotes2 == false)

                    inQuotes2 = true;

                else
                    inQuotes2 = false;


            if (charLine[cnt] != '\t') {
                // convert embedded newlines to spaces
                if (charLine[cnt] == '\n')
                    out.append(' ');
                else
                    out.append(charLine[cnt]);

                // wrap at a space outside quotes once the line is past the target length

                if (charLine[cnt] == '\n' ||
                    (charLine[cnt] == ' ' && posnWS > length &&
                     inQuotes2 == false && inQuotes1 == false)) {

                    out.append('\n');
                    for (int i = 0; i < tabs; i++)
                        out.append('\t');
                    posnWS = tabs;
                } else

                    ++posnWS;
            } else {
                out.append('\t');
                ++posnWS;
            }
        }
    }

    final void push(int value) {
        Integer temp = new Integer(value);
        beginStack.push(temp);
        ++stackPtr;
    }

    final int pop() {

        int value = 0;

        if (stackPtr > 0) {

            --stackPtr;

            value = ((Integer) (beginStack.pop())).intValue();

        }

        return value;
    }

    final void checkForEnd(String keyword, int nexttoken) {

        boolean lastBegin;
        int ifCount = 0;


        if (whileCnt == 1) {
            popVar = pop();
            noOfTabs -= 1;
            printTabs();
            yyout.append("END LOOP;");
            whileCnt = 0;
        }

        if (ifCnt > 0) {
            if (nexttoken != 165) {
                while (ifCnt > 0) {
                    popVar = pop();
                    if (popVar == 201 || popVar == 165 || popVar == 366 ||
                        popVar == 317) {

                        if (popVar == 201) {
                            noOfTabs -= 1;
                            printTabs();
                            yyout.append("END IF;");

                            if (popVar == 201)
                                --ifCnt;
                        }

                        if (popVar == 317) {
                            printTabs();
                            yyout.append("END;");
                            --ifCnt;
                        }
                    } else {
                        push(popVar);
                        break;
                    }
                }

            } else {
                boolean begin = true;
                lastBegin = false;
                popVar = pop();
                while (begin == true) {

                    begin = false;
                    try {
                        if (popVar == 165) {

                            while (ifCnt > 0) {
                                popVar = pop();
                                if (popVar == 201 || popVar == 366) {


                                    if (popVar == 201) {
                                        noOfTabs -= 1;
                                        printTabs();
                                        yyout.append("END IF;");

                                        if (popVar == 201)
                                            --ifCnt;


                                        noOfTabs -= 1;
                                        while (ifCnt > 0) {
                                            popVar = pop();
                                            if (popVar == 317 ||
                                                popVar == 165) {
                                                if (popVar != 317) {
                                                    noOfTabs += 1;
                                                    throw new GotoException();
                                                }

                                                printTabs();
                                                yyout.append("END;");

                                                noOfTabs -= 1;

                                                --ifCnt;
                                            } else {
                                                push(popVar);
                                                lastBegin = true;
                                                break;
                                            }
                                        }
                                        lastBegin = true;
                                    }
                                }
                                else {
                                    push(popVar);
                                    break;
                                }
                                if (lastBegin == true)
                                    break;
                            }
                        }
                        else {
                            push(popVar);
                            noOfTabs -= 1;
                        }

                    } catch (GotoException e) {
                        begin = true;
                        continue;
                    }
                }
            }
        }

        if (keyword.length() == 0) {
            return;
        } else {

            printTabs();
            yyout.append("BEGIN");
            push(115);
        }

        noOfTabs += 1;
        if (ifCount > 0)
            push(201);

        // get multiple BEGINS if nested

        for (int i = 2; i <= noOfBegin; i++) {
            printTabs();

            yyout.append("BEGIN");

            noOfTabs += 1;
            push(115);
        }
    }

    final void printTabs() {
        int loc = 0;

        if (firstTime != 1 && beginPrinted != 1) {
            yyout.append("\nBEGIN\u0005");
            push(115);
            noOfTabs += 1;
            beginPrinted = 1;
            for (int i = 1; i <= noOfInitialBegins; i++) {
                printTabs();

                yyout.append("BEGIN");

                noOfTabs += 1;
                push(115);

            }
        }

        yyout.append("\n");
        for (loc = 0; loc < noOfTabs; loc++)
            yyout.append("\t");
    }

}
