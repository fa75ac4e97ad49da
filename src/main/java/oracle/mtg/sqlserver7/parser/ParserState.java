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
import java.util.Enumeration;
import oracle.mtg.oracleModel.server.CoreNamedText;
import oracle.mtg.oracleModel.server.DATE;
import oracle.mtg.oracleModel.server.OracleDataType;
import oracle.mtg.oracleModel.server.TIMESTAMP;
import oracle.mtg.plugin.server.ErrorReference;
import oracle.mtg.sqlserver7.server.SQLServer7ServiceLocator;

/**
 * Holds the state of one translation: the output buffer yyout, the indent level noOfTabs,
 * counters, and the field and table lists. The block codes passed to push are read back by pop in
 * actionForEnd.
 */
class ParserState implements Sp72Constants, ResConsts {
    boolean inCreateState = false;
    Vector inVariables = new Vector<>();
    /**
     * Entry i is the column reference behind the placeholder <DATALENGTH_TAG_i>, so entries must
     * stay in the order their tags were emitted.
     */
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
    /**
     * Both counters start at 1, so the first generated names are i_oval1 and RC1. They only ever
     * increase, which keeps names unique within one procedure.
     */
    private int queryPbVarNo = 1;
    private int queryPbCursorNo = 1;
    int declarecnt = 0;
    int declareCursor = 0;
    StringBuffer pendingComments = new StringBuffer();
    int totTab = 0;
    int oTotTab = 0;
    int repTrancount = 0;
    String userDefType = "";
    /**
     * Number of valid entries in allTabList.
     */
    int allTab = 0;
    String TriggerEvent = "";
    String TriggerTable = "";
    int noOfTabs = 0;
    int defaultOpt = 1;
    String RetCode = "";
    int inExecute = 0;
    int stackPtr = 0;
    int firstTrig = 1;
    /* set when the generated base-char helper function is needed */
    int ibasechar = 0;
    /* set when the generated bit-nand helper function is needed */
    int ibitnand = 0;
    /* set when the generated reverse helper function is needed */
    int ireverse = 0;
    int iexecSql = 0;
    /**
     * Set to 1 once convertDateFormat has emitted a CONVERTSQLSERVERDATEFORMAT call; nothing here
     * clears it.
     */
    int iconvertSqlServerDate = 0;
    /* set when the generated charbase helper function is needed */
    int icharbase = 0;
    /* set when the generated patindex helper function is needed */
    int ipatindex = 0;
    /* set when the generated isdate helper function is needed */
    int isDate = 0;
    /* set when the generated STUFF helper function is needed */
    int istuff = 0;
    /* set when the generated isnumeric helper function is needed */
    int isNumeric = 0;
    int likeFunction = 0;
    /* set when USER_ID() or USER_NAME() is called with an argument */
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
    // This variable is 1 when u want to use alias.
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
    /* set when the PROC_ROLE function is generated */
    int _sProc_role = 0;
    /* set when the SHOW_ROLE function is generated */
    int _sShow_role = 0;
    /* set when the VALID_USER function is generated */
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
    StringBuffer fpLogOut = new StringBuffer(); /* Log output */
    StringBuffer tmpFileOut = new StringBuffer();
    StringBuffer fp1Out = new StringBuffer();
    StringBuffer fp2Out = new StringBuffer();
    StringBuffer fp3Out = new StringBuffer();
    StringBuffer fp72Out = new StringBuffer();
    StringBuffer tmpPkgOut = new StringBuffer();
    StringBuffer yyout = new StringBuffer(); /* SQL output */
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
    //  Counter of the generated tempVar declarations.
    int tempVarCnt = 0;
    int fromDual = 0;
    int tabCnt = 0;
    int noFrom = 1;
    int curRef = 0;
    int newFlag = 1;
    String trigWhere = "";
    String starTab = "";
    int varNo = 1;
    int queryInFn = 0; /* set when query appears within function */
    //  These are used for the storing place for the select queries. This
    //  qstr1 variable stores everything before FROM keyword and qstr2 stores everything
    //  after FROM keyword including the FROM keyword.
    String qstr1 = ""; /* query text used in place of the arguments (subquery) */
    String qstr2 = "";
    String selectParam = "";
    int newStatement = 1;
    String declareParam = "";
    String defaultValue = "";
    String paramStr = "";
    int refCursorNo = 1;
    //  Last value popped from the block stack.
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
    //  This variable counts the number of IFs which are opened during the project.
    int ifCnt = 0;
    int whileCnt = 0;
    Stack beginStack = new Stack<>();
    int whichLiteral = 0; /* used to mark string or numeric literal */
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
    int type = 0; /* determines current parsing context */
    String myName = "";
    String owner = "";
    int sourceId = 0;
    int printComments = 0;
    int noOfBegin = 0;
    int noOfInitialBegins = 0;
    int noOfBeginElse = 0;
    /* Names of the known functions; the index of a name selects its conversion */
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
            sourceModelMap
            .getParserIntelligence();
        parserIntelligence.saveParameterInfo(myEntityId, oracleParameters);

    }

    public Vector getParameters(int entityId) {

        ParserIntelligence parserIntelligence =
            sourceModelMap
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
            sourceModelMap.getParserIntelligence();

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
        return new ExtensibleStringArray();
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
        beginStack.push(new Integer(value));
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
            if (nexttoken != ELSE) {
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


    /**
     * Emits a labelled loop header and pushes the codes actionForEnd closes: 210 with a block
     * start, 95 without, plus one 115 for each BEGIN beyond the first.
     */
    final void actionForWhile(String statement, String condition, String blockStart)
    {
        String existsCondition = "";
        int whereTabs = 0;
        firstTime = 0;
        labelCtr++;
        String whileLine = "<<i_loop";
        // labelCtr makes each label unique; the third loop gets "<<i_loop3>>".
        String label = (new StringBuilder()).append("<<i_loop").append(labelCtr).append(">>").toString();
        printTabs();
        if(ifExists != 1)
        {
            yyout.append(label);
            printTabs();
            whileLine = (new StringBuilder()).append("WHILE ").append(condition).append(" LOOP").toString();
            yyout.append(whileLine);
        } else
        {
            // An EXISTS condition is checked by a SELECT inside an endless loop that exits when no row is found
            existsCondition = (new StringBuilder()).append("(").append(condition).toString();
            printTabs();
            yyout.append(label);
            printTabs();
            yyout.append("WHILE 1 = 1 LOOP");
            if(!blockStart.equals(""))
            {
                printTabs();
                yyout.append(blockStart);
            }
            // This level, for the inner BEGIN ... END, is taken back before the body indent is
            // added at the end.
            noOfTabs++;
            printTabs();
            yyout.append("BEGIN");
            printTabs();
            // StoO_selcnt is reset on every pass, so the exit test sees only this pass's SELECT; a
            // pass where it assigns nothing exits the loop.
            yyout.append("StoO_selcnt := 0;");
            printTabs();
            yyout.append("StoO_error  := 0;");
            printTabs();
            yyout.append("SELECT 1 INTO StoO_selcnt FROM DUAL");
            printTabs();
            yyout.append("WHERE ");
            // The condition is indented one level deeper than WHERE.
            whereTabs = noOfTabs + 1;
            printStatement(0, whereTabs, existsCondition, yyout);
            // The ")" closes the parenthesis put before the condition, and ";" ends the SELECT.
            yyout.append(");");
            addExceptions(yyout, noOfTabs, false, false, true, true);
            printTabs();
            yyout.append("END;");
            printTabs();
            yyout.append("IF StoO_selcnt != 1 THEN");
            noOfTabs++;
            printTabs();
            yyout.append("EXIT;");
            noOfTabs--;
            printTabs();
            yyout.append("END IF;");
            noOfTabs--;
        }
        if(!blockStart.equals(""))
        {
            // In the EXISTS form, blockStart was already printed inside the loop header, so only
            // the plain form prints it here.
            if(ifExists != 1)
            {
                printTabs();
                yyout.append(blockStart);
            }
            push(210);
            // With noOfBegin 3 this opens two more BEGIN blocks, each pushed as 115 so that
            // actionForEnd closes it with END;.
            for(int beginNo = 2; beginNo <= noOfBegin; beginNo++)
            {
                noOfTabs++;
                printTabs();
                yyout.append("BEGIN");
                push(115);
            }

        } else
        {
            push(95);
            // whileCnt is set only for a loop without a block start.
            whileCnt = 1;
        }
        noOfTabs++;
        // inWhile and ifExists are cleared so the next WHILE is not built as an EXISTS loop.
        inWhile = 0;
        ifExists = 0;
    }

    // Closes the block on top of the nesting stack and any IF blocks it ends with it
    final void actionForEnd(int blockType)
    {
        int endIfCount = 0;
        // The indent drops before printing so the closing lines line up with the block's opening.
        noOfTabs--;
        printTabs();
        // The label lets case 280 leave the whole switch from inside its do-while loop.
        endSwitch:
        switch(pop())
        {
        case 95:
            yyout.append("END;");
            printTabs();
            yyout.append("END LOOP;");
            break;

        case 115:
            yyout.append("END;");
            break;

        case 210:
            yyout.append("END;");
            printTabs();
            yyout.append("END LOOP;");
            break;

        case 280:
            yyout.append("END;");
            if(blockType != ELSE)
            {
                // While ifCnt is positive, this pops 201, 366, 317 and 165 entries: 201 prints END
                // IF; and 317 prints END;, both lowering ifCnt, while 366 and 165 are dropped. The
                // first other code is pushed back and ends the unwinding.
                while(true)
                {
                    if(ifCnt <= 0)
                        break;
                    popVar = pop();
                    if(popVar != 201 && popVar != 366 && popVar != 317 && popVar != 165)
                    {
                        push(popVar);
                        break;
                    }
                    if(popVar == 201)
                    {
                        printTabs();
                        yyout.append("END IF;");
                        // Only END IF lines after the first lower the indent, so closing three IFs
                        // lowers noOfTabs by two.
                        if(endIfCount > 0)
                            noOfTabs--;
                        ifCnt--;
                        endIfCount++;
                    }
                    if(popVar == 317)
                    {
                        printTabs();
                        yyout.append("END;");
                        ifCnt--;
                    }
                }
                break;
            }
            // For blockType 165, 366 entries are discarded down to the nearest 201, and only that
            // IF is closed. If another code or an ifCnt of 0 comes first, the code is pushed back
            // and nothing more is printed.
            do
            {
                if(ifCnt <= 0)
                    break endSwitch;
                popVar = pop();
                if(popVar != 201 && popVar != 366)
                {
                    push(popVar);
                    break endSwitch;
                }
            } while(popVar != 201);
            printTabs();
            yyout.append("END IF;");
            ifCnt--;
            noOfTabs--;
            // A 317 directly beneath the closed IF is closed too; any other code is put back.
            popVar = pop();
            if(popVar == 317)
            {
                printTabs();
                yyout.append("END;");
                ifCnt--;
                break;
            }
            push(popVar);
            break;

        case 316:
            yyout.append("END;");
            if(blockType != ELSE)
            {
                printTabs();
                yyout.append("END IF;");
                while(true)
                {
                    if(ifCnt <= 0)
                        break;
                    popVar = pop();
                    if(popVar != 201 && popVar != 366 && popVar != 317 && popVar != 165)
                    {
                        push(popVar);
                        break;
                    }
                    if(popVar == 201)
                    {
                        printTabs();
                        yyout.append("END IF;");
                        if(endIfCount > 0)
                            noOfTabs--;
                        endIfCount++;
                        ifCnt--;
                    }
                    if(popVar == 317)
                    {
                        printTabs();
                        yyout.append("END;");
                        ifCnt--;
                    }
                }
                break;
            }
            // With blockType 165 the 201 goes back on, so the IF stays open for what follows.
            push(201);
            break;

        case 481:
            yyout.append("END;");
            if(blockType != ELSE)
            {
                int closedIfs = 0;
                while(true)
                {
                    if(ifCnt <= 0)
                        break;
                    popVar = pop();
                    if(popVar != 201 && popVar != 366 && popVar != 317 && popVar != 165)
                    {
                        push(popVar);
                        break;
                    }
                    if(popVar == 201)
                    {
                        printTabs();
                        yyout.append("END IF;");
                        if(closedIfs > 0)
                            noOfTabs--;
                        closedIfs++;
                        ifCnt--;
                    }
                    if(popVar == 317)
                    {
                        printTabs();
                        yyout.append("END;");
                        ifCnt--;
                    }
                }
                break;
            }
            // The same holds here, with 366 put back.
            push(366);
            break;

        // 596 prints nothing. It becomes 481 and the indent is restored, so the block stays open.
        case 596:
            push(481);
            noOfTabs++;
            break;

        case 711:
            // 711 becomes 481 with a 115 above it, so the next end closes the 115 first.
            push(481);
            push(115);
            noOfTabs++;
            break;

        default:
            yyout.append("END;");
            break;
        }
    }

    /**
     * Prints ELSE. With an else block it pushes 280, which actionForEnd closes with END; and any
     * pending END IF lines; without one it pushes 165 and only indents.
     */
    final void actionForElse(String elseBlock, int blockType)
    {
        noOfBeginElse = 0;
        printTabs();
        yyout.append("ELSE");
        if(elseBlock.length() != 0)
        {
            printTabs();
            noOfTabs++;
            yyout.append(elseBlock);
            push(280);
            // Each BEGIN beyond the first is pushed as 115, so noOfBegin 3 gives two.
            for(int beginNo = 2; beginNo <= noOfBegin; beginNo++)
            {
                printTabs();
                yyout.append("BEGIN");
                noOfTabs++;
                push(115);
            }

        } else
        {
            noOfTabs++;
            push(165);
        }
    }

    // Splits a select list on top-level commas and records each field in retfldList and fldList
    final void processSelection(String s)
    {
        new CheckNameReturnClass(0, "", "", "");
        char[] chars = s.toCharArray();
        int depth = 0;
        boolean inQuote = false;
        boolean hasFields = false;
        if(!s.equals(""))
            hasFields = true;
        String fieldName = new String("");
        String fieldText = new String("");
        int fieldLen = 0;
        int fieldIdx = 0;
        String tableName = new String("");
        for(int pos = 0; pos < chars.length; pos++)
        {
            if(chars[pos] == '(' && inQuote != true)
                depth++;
            if(chars[pos] == ')' && inQuote != true)
                depth--;
            // Each single quote flips the quote state, so a doubled quote inside a literal flips
            // it twice and leaves it unchanged; parentheses inside quotes never change the depth.
            if(chars[pos] == '\'')
                if(inQuote == true)
                    inQuote = false;
                else
                    inQuote = true;
            // A comma ends a field only at parenthesis depth 0 and outside quotes, so "a, f(b,c),
            // 'x,y'" gives the fields "a", " f(b,c)" and " 'x,y'"; the space after each comma
            // stays in the field text.
            if(chars[pos] != ',' || chars[pos] == ',' && depth > 0 || chars[pos] == ',' && inQuote == true)
            {
                // After a comma, fieldText still holds the previous field until the next field's
                // first character clears it.
                if(fieldLen == 0)
                    fieldText = "";
                fieldText = (new StringBuilder()).append(fieldText).append(chars[pos]).toString();
                fieldLen++;
            }
            if(chars[pos] == ',' && depth == 0 && inQuote != true)
            {
                fieldLen = 0;
                CheckNameReturnClass checkResult = checkName(fieldText, fieldName, tableName);
                int retValue = checkResult.retValue;
                fieldName = checkResult.output;
                tableName = checkResult.tnameOutput;
                // A name that is a reserved word or keyword gets a trailing underscore, so N
                // becomes N_.
                if(reservedWords.isReservedWord(fieldName.toUpperCase()) || reservedWords.isKeyWord(fieldName.toUpperCase()))
                    fieldName = (new StringBuilder()).append(fieldName).append("_").toString();
                String paramType = checkResult.curParamType;
                // While fldCnt is 0, this is the first list seen, and its fields set the columns
                // by position.
                if(fldCnt == 0)
                {
                    ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(fieldText, fieldIdx);
                    // A field that checkName gives no name gets a generated one: with varNo 4 it
                    // is "o_oval4", and varNo becomes 5.
                    if(retValue == 0)
                    {
                        fieldName = (new StringBuilder()).append("o_oval").append(varNo).toString();
                        varNo++;
                    }
                    fldList.get(fieldIdx).name = fieldName;
                    if(tableName.length() != 0)
                        fldList.get(fieldIdx).tname = tableName;
                    if(paramType.length() != 0)
                        fldList.get(fieldIdx).curParamType = paramType;
                } else
                {
                    boolean found = false;
                    if(retValue > 0)
                    {
                        // Matching by position needs an existing column whose slot for this list
                        // is still empty and which is generated or has this name; anything else is
                        // matched by name.
                        if(fldCnt <= fieldIdx || !((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).get(fieldIdx).equals("") || fldList.get(fieldIdx).name.indexOf("o_oval") == -1 && !fldList.get(fieldIdx).name.equals(fieldName))
                        {
                            for(int idx = 0; idx < fldCnt; idx++)
                                if(fldList.get(idx).name.equals(fieldName))
                                {
                                    if(((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).get(idx).length() == 0)
                                    {
                                        found = true;
                                        ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(fieldText, idx);
                                        if(tableName.length() != 0)
                                            fldList.get(idx).tname = tableName;
                                        if(paramType.length() != 0)
                                            fldList.get(idx).curParamType = paramType;
                                    }
                                    // Setting idx to fldCnt stops at the first column with this
                                    // name, even when its slot is already filled and nothing was
                                    // stored.
                                    idx = fldCnt;
                                }

                        } else
                        {
                            ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(fieldText, fieldIdx);
                            fldList.get(fieldIdx).name = fieldName;
                            fldList.get(fieldIdx).tname = tableName;
                            if(paramType.length() != 0)
                                fldList.get(fieldIdx).curParamType = paramType;
                            found = true;
                        }
                        if(!found)
                            if(!fieldName.equals("*") && fldList.get(fieldIdx).name.equals("*") && fldCnt > fieldIdx)
                            {
                                ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(fieldText, fieldIdx);
                                fldList.get(fieldIdx).name = fieldName;
                            } else
                            {
                                // An unmatched "*" is stored at its own position without renaming;
                                // any other unmatched field becomes a new column at fldCnt.
                                if(fieldName.equals("*") && fldCnt > fieldIdx)
                                {
                                    ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(fieldText, fieldIdx);
                                } else
                                {
                                    ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(fieldText, fldCnt);
                                    fldList.get(fldCnt).name = fieldName;
                                    if(tableName.length() != 0)
                                        fldList.get(fldCnt).tname = tableName;
                                    if(paramType.length() != 0)
                                        fldList.get(fldCnt).curParamType = paramType;
                                    retfldList.addElement(emptyExtensibleStringArray());
                                    fldCnt++;
                                    int listSize = retfldList.size();
                                    // This keeps retfldList at least fldCnt + 1 entries long, e.g.
                                    // 4 entries once fldCnt reaches 3.
                                    if(listSize < fldCnt + 1)
                                        retfldList.addElement(emptyExtensibleStringArray());
                                }
                            }
                    } else
                    if(fldCnt > fieldIdx)
                    {
                        ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(fieldText, fieldIdx);
                    } else
                    {
                        ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(fieldText, fldCnt);
                        fieldName = (new StringBuilder()).append("o_oval").append(varNo).toString();
                        fldList.get(fldCnt).name = fieldName;
                        if(tableName.length() != 0)
                            fldList.get(fldCnt).tname = tableName;
                        if(paramType.length() != 0)
                            fldList.get(fldCnt).curParamType = paramType;
                        varNo++;
                        fldCnt++;
                        int listSize = retfldList.size();
                        if(listSize < fldCnt + 1)
                            retfldList.addElement(emptyExtensibleStringArray());
                    }
                }
                fieldIdx++;
            }
        }
        // An empty select list records nothing and leaves fldCnt unchanged.
        if(hasFields)
        {
            String lastText;
            // A list ending in a comma leaves fieldLen at 0 while fieldText still holds the field
            // before it, so the length decides whether a last field exists.
            if(fieldLen <= 0)
                lastText = "";
            else
                lastText = fieldText.substring(0, fieldLen);
            CheckNameReturnClass checkResult = checkName(lastText, fieldName, tableName);
            int retValue = checkResult.retValue;
            String output = checkResult.output;
            String tnameOutput = checkResult.tnameOutput;
            if(reservedWords.isReservedWord(output.toUpperCase()) || reservedWords.isKeyWord(output.toUpperCase()))
                output = (new StringBuilder()).append(output).append("_").toString();
            String paramType = checkResult.curParamType;
            // A lone first field with retValue 2, one table and no subquery sets starFlag and
            // records that table's full name in starTab.
            if(retValue == 2 && fieldIdx == 0 && totTab == 1 && inSubquery == 0)
            {
                starFlag = 1;
                starTab = tabList.get(0).tableFName;
            }
            if(fldCnt == 0)
            {
                ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(lastText, fieldIdx);
                if(retValue == 0)
                {
                    output = (new StringBuilder()).append("o_oval").append(varNo).toString();
                    varNo++;
                }
                fldList.get(fieldIdx).name = output;
                if(tnameOutput.length() != 0)
                    fldList.get(fieldIdx).tname = tnameOutput;
                if(paramType.length() != 0)
                    fldList.get(fieldIdx).curParamType = paramType;
                fieldIdx++;
            } else
            {
                boolean found = false;
                if(retValue > 0)
                {
                    // Unlike the loop above, a column at this position that already has this name
                    // is always taken by position, whatever its slot holds.
                    if((fldCnt <= fieldIdx || ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).get(fieldIdx).length() != 0 || fldList.get(fieldIdx).name.indexOf("o_oval") == -1) && !fldList.get(fieldIdx).name.equals(output))
                    {
                        for(int idx = 0; idx < fldCnt; idx++)
                            if(fldList.get(idx).name.equals(output))
                            {
                                if(((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).get(idx).length() == 0)
                                {
                                    found = true;
                                    ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(lastText, idx);
                                    if(tnameOutput.length() != 0)
                                        fldList.get(idx).tname = tnameOutput;
                                    if(paramType.length() != 0)
                                        fldList.get(idx).curParamType = paramType;
                                }
                                idx = fldCnt;
                            }

                    } else
                    {
                        ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(lastText, fieldIdx);
                        fldList.get(fieldIdx).name = output;
                        fldList.get(fieldIdx).tname = tnameOutput;
                        if(paramType.length() != 0)
                            fldList.get(fieldIdx).curParamType = paramType;
                        found = true;
                    }
                    if(!found)
                        if(!output.equals("*") && fldList.get(fieldIdx).name.equals("*") && fldCnt > fieldIdx)
                        {
                            ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(lastText, fieldIdx);
                            fldList.get(fieldIdx).name = output;
                        } else
                        {
                            if(output.equals("*") && fldCnt > fieldIdx)
                            {
                                ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(lastText, fieldIdx);
                            } else
                            {
                                ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(lastText, fldCnt);
                                fldList.get(fldCnt).name = output;
                                if(tnameOutput.length() != 0)
                                    fldList.get(fldCnt).tname = tnameOutput;
                                if(paramType.length() != 0)
                                    fldList.get(fldCnt).curParamType = paramType;
                                fldCnt++;
                                int listSize = retfldList.size();
                                if(listSize < fldCnt + 1)
                                    retfldList.addElement(emptyExtensibleStringArray());
                            }
                        }
                } else
                if(fldCnt > fieldIdx)
                {
                    ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(lastText, fieldIdx);
                } else
                {
                    ((ExtensibleStringArray)retfldList.elementAt(fldlstCnt)).set(lastText, fldCnt);
                    String generatedName = (new StringBuilder()).append("o_oval").append(varNo).toString();
                    fldList.get(fldCnt).name = generatedName;
                    if(tnameOutput.length() != 0)
                        fldList.get(fldCnt).tname = tnameOutput;
                    if(paramType.length() != 0)
                        fldList.get(fldCnt).curParamType = paramType;
                    varNo++;
                    fldCnt++;
                    int listSize = retfldList.size();
                    if(listSize < fldCnt + 1)
                        retfldList.addElement(emptyExtensibleStringArray());
                }
            }
            // After the first list, fldCnt becomes its field count, e.g. 3 for "a, b, c"; that is
            // why fieldIdx is advanced past the last field above.
            if(fldCnt == 0)
                fldCnt = fieldIdx;
        }
    }

  final void actionForQuerySpec(String selectItems, String selectClList, String strIntoClause, String strTableClause, String strConvNotes, String strConversionNote)
  {
    // number of the next ref cursor opened by this statement
    int rcNo = 1;
    String rtValue = "";
    String qstr = new String("");
    String fullStatement = new String("");
    boolean isColVar = false;

    String otherClause;
    if(!strConversionNote.equals(""))
      otherClause = strTableClause + " " + strConversionNote;
    else
      otherClause = strTableClause;
    inSelect = 0;

        if((declarecnt > 0 && ifdeclare == 0) || declarecnt > 1)
            return;

    if(from == 0)
        {
    /*========================================================
     If from == 0, then we have something like 
     Select a=ss, b=tt, c=gg ... where...
     without a from in it.  There may be a subquery in the select
     or it may be a union query or it may be just a simple query.
     No from clause means there is no need for a host output.
     ==========================================================*/
            for(int j = 0; j < curCol; j++)
            {
                if(colList.get(j).value.toUpperCase().equals("FETCH_STATUS"))
                {
                    printTabs();
                    yyout.append(new String("EXIT WHEN " + currentCursor + "%NOTFOUND;"));
                }
                int iter = colList.get(j).variableName.length();
                String tempStr = colList.get(j).variableName;
                for(int k = 0; k < iter; k++)
                {
                    if(colList.get(j).variableName.charAt(k) != '.')
                        continue;
                    tempStr = colList.get(j).variableName.substring(k + 1);
                    k = iter;
                }

                for(int k = 0; k < declareNo; k++)
                {
                    if(declareList.get(k).name.equals(tempStr))
                    {
                        if(declareList.get(k).flag == 0)
                            declareList.get(k).flag = 3;
                        break;
                    }
                }

                String assignment;
                if(colList.get(j).value.indexOf("DECODE") == -1)
                    assignment = colList.get(j).variableName + " := " + colList.get(j).value + ";";
                else
                    assignment = "SELECT " + colList.get(j).value + " INTO " + colList.get(j).variableName + " FROM DUAL;";
                printTabs();
                printStatement(1, noOfTabs, assignment, yyout);
                colList.get(j).hostOrCol = 0;
                isColVar = true;
            }

            if(curCol == 0)
            {
                char selCharArr[] = selectClList.toCharArray();
                for(int i = 0; i < selCharArr.length;)
                    if(selCharArr[i] == '@')
                    {
                        selectClList = selectClList.substring(0, i) + selectClList.substring(i + 1);
                        selCharArr = selectClList.toCharArray();
                    } else
                    {
                        i++;
                    }

                selectClList.toCharArray();
                if(firstUnion == 0)
                {
                    printTabs();
                    yyout.append("StoO_rowcnt := 0;");
                    printTabs();
                    yyout.append("StoO_selcnt := 0;");
                    printTabs();
                    yyout.append("");
                }

                if(!strConvNotes.equals(""))
                {
                    printTabs();
                    yyout.append(new String("/*[SPCONV-ERR(" + yylineno + ")]:" + res.getString(ResConsts.MANUAL_CONVERSION) + "*/\n"));
                    fpLogOut.append(new String("[SPCONV-ERR(" + yylineno + "" + procName + "(" + procName + ")]" + res.getString(ResConsts.MANUAL_CONVERSION) + "\n"));
                    printTabs();
                    yyout.append(strConvNotes);
                }

                if(subqueryInSelect == 1)
                {
                    int flag = 0;
                    int tempCurCol1 = 0;
                    String temp1 = selectClList;
                    String fieldRef = new String("");
                    for(int i1 = selectClList.length(); i1 < temp1.length(); i1++)
                    {
                        if(temp1.charAt(i1) == ',')
                        {
                            if(flag == 1)
                            {
                                selectClList = fieldRef + temp1.substring(i1 + 1);
                                break;
                            }
                            flag = 0;
                        }
                        fieldRef += temp1.charAt(i1);
                        tempCurCol1++;
                    }

                    subqueryInSelect = 0;
                }
                if(subqueryInSelect == 0)
                {
                    processSelection(selectClList);
                    if(curRef == 0 && (multRowFn == 1 || resultSetFn == 1) && fldCnt > 0)
                        curRef = rcNo;
                    if(multRowFn == 1 || resultSetFn == 1)
                    {
                        printTabs();
                        if(firstUnion == 1)
                            yyout.append("  UNION");
                        else
                        if(firstUnion == 2)
                            yyout.append("  UNION ALL");
                        else
                        {
                            yyout.append(new String("OPEN RC" + curRef + " FOR"));
                            if(from == 1 && noFrom == 1)
                            {
                                noFrom = 0;
                            }
                        }
                    }
                    if(firstUnion == 1 && multRowFn != 1 && resultSetFn != 1)
                    {
                        printTabs();
                        yyout.append("  UNION");
                    } else
                    if(firstUnion == 2 && multRowFn != 1 && resultSetFn != 1)
                    {
                        printTabs();
                        yyout.append("  UNION ALL");
                    }
                    fldList.get(fldlstCnt).tab = noOfTabs;
                    printTabs();
                    yyout.append(new String("SELECT " + selectItems + "\u0005" + fldlstCnt + "\u0005"));
                    if(multRowFn != 1 && resultSetFn != 1 && firstUnion == 0)
                    {
                        printTabs();
                        if(starFlag == 0)
                            yyout.append("INTO\u0005" + fldlstCnt + "\u0005");
                        else
                            yyout.append("INTO o_record");
                    }
                    printTabs();
                    yyout.append("FROM DUAL");
                } else
                {
                    subqueryInSelect = 0;
                    printTabs();
                    yyout.append("SELECT ");
                    printStatement(0, noOfTabs, qstr1, yyout);
                    printTabs();
                    yyout.append("INTO ");
                    printStatement(0, noOfTabs, selectClList, yyout);
                    printStatement(1, noOfTabs, qstr2, yyout);
                    printTabs();
                    yyout.append("StoO_rowcnt := SQL%ROWCOUNT;");

                    addExceptions(yyout, noOfTabs, true, true, true, true);
                }
                fldlstCnt++;
                if(retfldList.size() < fldlstCnt + 1)
                    retfldList.addElement(emptyExtensibleStringArray());
            }
            curCol = 0;
            if(unionFlag == 0 && noFrom == 0 && !isColVar)
                yyout.append(";");
            if(multRowFn != 1 && resultSetFn != 1)
            {
                if(noFrom == 0 && unionFlag == 0)
                {
                    addExceptions(yyout, noOfTabs, true, true, true, true);
                    printTabs();
                    yyout.append("END;");
                } else
                if(!isColVar)
                    yyout.append(";");
            } else
            {
                if(newStatement == 1)
                {
                    newStatement = 0;
                    fullStatement = "";
                    qstr = "";
                }
                if(unionFlag == 0)
                {
                    if(noFrom == 0)
                    {
                        if(fullStatement.length() != 0)
                            qstr += "@";
                        fullStatement = "SELECT " + selectClList + "\n" + "FROM DUAL";
                        retrowList.get(fldlstCnt).flag = 0;
                        retrowList.get(fldlstCnt).value = fullStatement;
                        retrowList.get(fldlstCnt).tab = noOfTabs;
                        qstr += fldlstCnt;
                        yyout.append(new String("\u0005" + fldlstCnt + "\u0005"));
                        fldList.get(fldlstCnt).list = qstr;
                    } else
                    if(!isColVar)
                        yyout.append(";");
                } else
                {
                    if(fullStatement.length() != 0)
                        qstr += "@";
                    fullStatement = "SELECT " + selectClList + "\n" + "FROM DUAL";
                    qstr += fldlstCnt;
                    retrowList.get(fldlstCnt).value = fullStatement;
                }
            }
        }
        if(strIntoClause.length() != 0)
        {
            printTabs();
            yyout.append(new String("/*" + res.getString(ResConsts.CONVERTING) + " SELECT  " + strIntoClause + "*/"));
            printTabs();
            yyout.append(new String("/*" + res.getString(ResConsts.TO_STR) + " INSERT " + strIntoClause + "*/"));
            printTabs();
            yyout.append(new String("/*[SPCONV-ERR()]:CREATE TABLE " + strIntoClause.substring(5) + res.getString(ResConsts.STATEMENT_PASSED_TO) + "*/"));
            inTmp = 1;
        }
        if(from == 1)
        {
            int col = 8;
            int hostVariableFlag = 0;
            noFrom = 0;
            for(int j = 0; j < curCol; j++)
                if(colList.get(j).hostOrCol == 1)
                    hostVariableFlag = 1;

            if(multRowFn != 1 && resultSetFn != 1 || curCol != 0 || inTmp != 0)
            {
                  if(firstUnion == 0)
                  {
                    printTabs();
                    yyout.append("BEGIN");
                    noOfTabs++;
                    printTabs();
                    yyout.append("StoO_rowcnt := 0;");
                    printTabs();
                    yyout.append("StoO_selcnt := 0;");
                    printTabs();
                    yyout.append("");
                  } else
                        if(firstUnion != 0)
                        {
                            printTabs();
                            printTabs();
                            if(firstUnion == 1)
                            {
                                yyout.append("  UNION");
                                inUnion++;
                            } else
                            {
                                yyout.append("  UNION ALL");
                            }
                        }
            if(inTmp == 0)
            {
                printTabs();
                yyout.append("SELECT " + selectItems);
            } else
            if(strIntoClause.length() != 0)
            {
                String tmpstr;
                if(totTmp > 0)
                {
                    tmpstr = strIntoClause.substring(strIntoClause.toUpperCase().indexOf("INTO") + 5);
                    printTabs();
                    yyout.append("DELETE FROM " + tmpstr + ";");
                }
                printTabs();
                yyout.append("INSERT " + strIntoClause);
                int noSessCol = 0;
                if(databaseEightZero == 1)
                {
                    for(int j = 0; j < totTmp; j++)
                        if(Sp72.strMatch(strIntoClause, tmpList.get(j).fname) == 1)
                        {
                            j = totTmp;
                            noSessCol = 1;
                        }

                }
                if(noSessCol == 1)
                {
                    printTabs();
                    yyout.append("SELECT " + selectItems + " USERENV('SESSIONID'), ");
                } else
                {
                    printTabs();
                    yyout.append("SELECT " + selectItems + " ");
                }
                if(totTmp > 0)
                {
                    fpLogOut.append(new String("[SPCONV-ERR()]:[" + procName + "(" + procName + ")]CREATE TABLE " + strIntoClause.substring(5) + res.getString(ResConsts.STATEMENT_PASSED_TO) + "*/\n"));
                    StringBuffer strTemp = new StringBuffer(selectClList);
                    if(strTemp.toString().indexOf("@") != -1)
                    {
                        printTabs();
                        yyout.append(new String("/*[SPCONV-ERR(" + yylineno + ")]:" + res.getString(ResConsts.ONE_OR_MORE) + strIntoClause.substring(5) + "*/"));
                        fpLogOut.append(new String("[SPCONV-ERR(" + yylineno + "" + procName + res.getString(ResConsts.ONE_OR_MORE) + strIntoClause.substring(5) + "\n"));
                    }
                    int len = strTemp.length();
                    for(int j = 0; j < len; j++)
                        if(strTemp.charAt(j) == '@')
                            strTemp.setCharAt(j, ' ');

                    tmpstr = strIntoClause.substring(5);
                    NamedText part1NT;
                    CoreNamedText part2NT;
                    if(curCol != 0)
                    {
                        StringBuffer sb = new StringBuffer();
                        String predicateStr = "";
                        if(strTableClause.indexOf(curGroupBy) != -1)
                            predicateStr = curGroupBy;
                        for(int j = 0; j < curCol; j++)
                            if(j == 0)
                                sb = sb.append(colList.get(j).value);
                            else
                                sb = sb.append(" ," + colList.get(j).value);

                        if(databaseEightZero == 1)
                        {
                            part1NT = new NamedText(tmpstr.toUpperCase(), "TABLE", "DROP TABLE " + tmpstr);
                            part2NT = new NamedText(strIntoClause.toUpperCase(), "TABLE", "CREATE TABLE " + tmpstr + " AS\n" + "SELECT USERENV('SESSIONID') SESSID,\n" + sb.toString() + "\n" + "FROM " + tableList + "\n" + "WHERE 1 = 2 " + predicateStr);
                        } else
                        {
                            part1NT = new NamedText(tmpstr.toUpperCase(), "TABLE", "DROP TABLE " + tmpstr);
                            part2NT = new NamedText(strIntoClause.toUpperCase(), "", "CREATE GLOBAL TEMPORARY TABLE " + tmpstr + "\n" + "ON COMMIT PRESERVE ROWS AS\n" + "SELECT \n" + sb.toString() + "\n" + "FROM " + topTableList + "\n" + "WHERE 1 = 2 " + predicateStr);
                        }
                    } else
                    {
                        String predicateStr = "";
                        if(strTableClause.indexOf(curGroupBy) != -1)
                            predicateStr = curGroupBy;
                        if(databaseEightZero == 1)
                        {
                            part1NT = new NamedText(tmpstr.toUpperCase(), "TABLE", "DROP TABLE " + tmpstr);
                            part2NT = new NamedText(strIntoClause.toUpperCase(), "TABLE", "CREATE TABLE " + tmpstr + " AS\n" + "SELECT USERENV('SESSIONID') SESSID,\n" + stripQuote(strTemp.toString()) + "\n" + "FROM " + tableList + "\n" + "WHERE 1 = 2 " + predicateStr);
                        } else
                        {
                            String masterTbList = "";
                            String stmTemp = stripQuote(strTemp.toString());
                            masterTbList = topTableList;
                            String resolvedStm = resolveIdentity(stmTemp);
                            if(!stmTemp.equals(resolvedStm))
                                masterTbList += ",omwb_emulation.stub_table";
                            part1NT = new NamedText(tmpstr.toUpperCase(), "TABLE", "DROP TABLE " + tmpstr);
                            part2NT = new NamedText(strIntoClause.toUpperCase(), "", "CREATE GLOBAL TEMPORARY TABLE " + tmpstr + "\n" + "ON COMMIT PRESERVE ROWS AS\n" + "SELECT \n" + resolvedStm + "\n" + "FROM " + masterTbList + "\n" + "WHERE 1 = 2 " + predicateStr);
                        }
                    }
                    if(type == 1)
                    {
                        String objName = part2NT.getName();
                        if(objName.indexOf("INTO TT_") != -1)
                        {
                            part2NT.setName(objName.substring(5));
                        }
                        part2NT.setOracleID(sourceModelMap.getParserIntelligence().getNewOracleID());
                        part2NT.setSourceName(sourceTempTableNameCT);
                    }
                    globalDdl.addElement(part1NT);
                    globalDdl.addElement(part2NT);
                    int tmpDdlSize = tmpDdl.size();
                    for(int k1 = 0; k1 < tmpDdlSize; k1++)
                        globalDdl.addElement((NamedText)tmpDdl.elementAt(k1));

                    tmpDdl = null;
                    tmpDdl = new Vector();
                }
            } else
            {
                printTabs();
                yyout.append("SELECT " + selectItems + " ");
            }
            } else
            {
                    if(firstUnion == 0)
                    {
                        printTabs();
                        if(curRef == 0)
                        {
                            yyout.append(new String("OPEN RC" + rcNo + " FOR"));
                            noFrom = 0;
                        } else
                        {
                            yyout.append(new String("OPEN RC" + curRef + " FOR"));
                            noFrom = 0;
                        }
                    } else
                    if(firstUnion != 0)
                    {
                        inUnion++;
                        printTabs();
                        if(firstUnion == 1)
                            yyout.append("  UNION");
                        else
                            yyout.append("  UNION ALL");
                    }
                printTabs();
                yyout.append("SELECT " + selectItems);
            }
            for(int j = 0; j < curCol; j++)
            {
                col += colList.get(j).value.length();
                if(col > 79)
                {
                    printTabs();
                    col = 8;
                }
                yyout.append(" ");
                printStatement(0, noOfTabs, colList.get(j).value, yyout);
                if(curCol > 1 && j != curCol - 1)
                    yyout.append(",");
                colList.get(j).hostOrCol = 0;
            }

            if(curCol == 0)
            {
                String tempStr = new String(selectClList);
                int j = 0;
                while(j < tempStr.length()) 
                    if(tempStr.charAt(j) == '@')
                        tempStr = tempStr.substring(0, j) + tempStr.substring(j + 1);
                    else
                        j++;
                selectClList = new String(tempStr);
                fldList.get(fldlstCnt).tab = noOfTabs;
                if((multRowFn == 1 || resultSetFn == 1) && inTmp == 0)
                {
                    yyout.append(new String("\u0005" + fldlstCnt + "\u0005"));
                } else
                {
                    printStatement(0, noOfTabs, selectClList, yyout);
                }
                if(inTmp == 0)
                    processSelection(selectClList);
                if(inUnion > 0)
                    inUnion--;
                else
                {
                    if(curRef == 0 && fldCnt > 0)
                        curRef = rcNo;
                    fldList.get(fldlstCnt).tab = noOfTabs;
                    if(multRowFn != 1 && resultSetFn != 1)
                    {
                        printTabs();
                        if(starFlag == 0)
                            yyout.append("INTO\u0005" + fldlstCnt + "\u0005");
                        else
                            yyout.append("INTO o_record");
                    }
                    if((multRowFn == 1 || resultSetFn == 1) && firstUnion == 0)
                        inUnion++;
                }
                fldlstCnt++;
                if(retfldList.size() < fldlstCnt + 1)
                    retfldList.addElement(emptyExtensibleStringArray());
            } else
            if(hostVariableFlag == 1)
            {
                printTabs();
                yyout.append("INTO");
            } else
            {
                curCol = 0;
            }
            int lineLength = 8;
            for(int j = 0; j < curCol; j++)
            {
                lineLength += colList.get(j).value.length();
                if(lineLength > 79)
                {
                    printTabs();
                    lineLength = 8;
                }
                yyout.append(" ");
                int nameLength = colList.get(j).variableName.length();
                String varTmp = colList.get(j).variableName;
                for(int k = 0; k < nameLength; k++)
                {
                    if(colList.get(j).variableName.charAt(k) != '.')
                        continue;
                    varTmp = colList.get(j).variableName.substring(k + 1);
                    k = nameLength;
                }

                for(int k = 0; k < declareNo; k++)
                {
                    if(!declareList.get(k).name.equals(varTmp))
                        continue;
                    if(declareList.get(k).flag == 0)
                        declareList.get(k).flag = 3;
                    k = declareNo;
                }
                printStatement(0, noOfTabs, colList.get(j).variableName, yyout);
                if(curCol > 1 && j != curCol - 1)
                    yyout.append(",");
            }

            if(multRowFn != 1 && resultSetFn != 1 || curCol != 0 || inTmp != 0)
            {
                printStatement(1, noOfTabs, otherClause, yyout);
                if(!strConvNotes.equals(""))
                {
                    printTabs();
                    yyout.append(new String("/*[SPCONV-ERR(" + yylineno + ")]:" + res.getString(ResConsts.MANUAL_CONVERSION) + "*/\n"));
                    fpLogOut.append(new String("[SPCONV-ERR(" + yylineno + "" + procName + "(" + procName + ")]" + res.getString(ResConsts.MANUAL_CONVERSION) + "\n"));
                    printTabs();
                    yyout.append(strConvNotes);
                }
                if(unionFlag == 0)
                {
                    yyout.append(";");
                    printTabs();
                    yyout.append("StoO_rowcnt := SQL%ROWCOUNT;\n");
                    addExceptions(yyout, noOfTabs, true, true, true, true);
                    noOfTabs--;
                    printTabs();
                    yyout.append("END;");
                }
            } else
            {
                    printStatement(1, noOfTabs, otherClause, yyout);
                    if(unionFlag == 0)
                    {
                        yyout.append(';');
                        rcNo++;
                    }
                    if(newStatement == 1)
                    {
                        newStatement = 0;
                        fullStatement = "";
                        qstr = "";
                    }
                    if(unionFlag == 0)
                    {
                        if(noFrom == 0)
                        {
                            if(fullStatement.length() != 0)
                                qstr += "@";
                            fullStatement = "SELECT " + selectClList + "\n" + "\t" + strTableClause;
                            retrowList.get(fldlstCnt).value = fullStatement;
                            yyout.append(new String("\u0005" + fldlstCnt + "\u0005"));
                            retrowList.get(fldlstCnt).tab = noOfTabs;
                            retrowList.get(fldlstCnt).flag = 0;
                            String listStr = qstr + fldlstCnt;
                            fldList.get(fldlstCnt).list = listStr;
                        } else
                        {
                            yyout.append(";");
                        }
                    } else
                    {
                        if(fullStatement.length() != 0)
                            qstr += "@";
                        fullStatement = "SELECT " + selectClList + "\n" + strTableClause;
                        retrowList.get(fldlstCnt).value = fullStatement;
                    }
                if(!strConvNotes.equals(""))
                {
                    printTabs();
                    yyout.append(new String("/*[SPCONV-ERR(" + yylineno + ")]:" + res.getString(ResConsts.MANUAL_CONVERSION) + "*/\n"));
                    fpLogOut.append(new String("[SPCONV-ERR(" + yylineno + "" + procName + "(" + procName + ")]" + res.getString(ResConsts.MANUAL_CONVERSION) + "\n"));
                    printTabs();
                    yyout.append(strConvNotes);
                }
            }
            curCol = 0;
        }
        whichLiteral = 0;
        selectStmt = 0;
        HostInWhere.num = 0;
        if(unionFlag != 0)
        {
            firstUnion = unionFlag;
            unionFlag = 0;
        }
    }
    final String resolveIdentity(String ori)
    {
        String rtString = "";
        if(ori == null)
            return ori;
        if(ori.indexOf("/*identity column for") != -1)
        {
            int i = ori.indexOf("/*identity column for");
            int k = ori.substring(i + "/*identity column for".length()).indexOf("*/0") + i + "/*identity column for".length();
            String tid = ori.substring(i + "/*identity column for".length(), k);
            ori = ori.substring(0, i) + "stub_table.integer_column " + tid + ori.substring(k + "*/0".length());
        }
        return ori;
    }

    final String resolveIdentityColumn(String ori)
    {
        String rtString = "";
        if(ori == null)
            return ori;
        if(ori.indexOf("/*identity column*/") != -1)
        {
            int i = ori.indexOf("/*identity column*/");
            int k = ori.substring(i + "/*identity column*/".length()).indexOf("/*identity column*/") + i + "/*identity column*/".length();
            String tid = ori.substring(i + "/*identity column*/".length(), k);
            String pat = "/*identity column for " + tid + "*/";
            ori = ori.substring(0, i) + pat + "0" + ori.substring(k + "/*identity column*/".length());
        }
        return ori;
    }

    final void insertTableNameInDDL(String fromListStr)
    {
        String pattern = "/*mising_table_name*/";
        Vector tempddl = new Vector();
        CoreNamedText tempntext;
        String tempText;
        for(Enumeration enu = tmpDdl.elements(); enu.hasMoreElements(); tempddl.addElement(tempntext))
        {
            tempntext = (NamedText)enu.nextElement();
            tempText = tempntext.getText();
            if(tempText != null && tempText.indexOf(pattern) != -1)
            {
                sourceModelMap.getParserIntelligence();
                tempText = ParserIntelligence.replace(tempText, pattern, fromListStr);
            }
            tempntext.setText(tempText);
        }
        tmpDdl = null;
        tmpDdl = tempddl;
    }

/**
 * Emits the converted form of one SELECT into yyout. Empty strings mean the clause is absent. All
 * paths end in the shared reset after the try block.
 */
final void actionForQueryPb(String column_list,String fix_intro ,String into_part, String from_part, String fix_exit, String trailer)
{
	int y = 0,temp = 0,table_flag = 0;
	String from_part1;
	if(!trailer.equals(""))
		from_part1 = from_part + " " + trailer;
	else
		from_part1 = from_part;
	try {
			if(!into_part.equals(""))
				table_flag = 0;
			else
				table_flag = 1;
			// An '=' in the select list marks an assignment list, which must not take the
			// display-only path below.
			if((temp=fix_intro.indexOf("="))!=-1)
				table_flag=0;
			// With no INTO table and no assignment, the query is rendered as one string built by
			// concatenation and passed to PBDBMS_OUTPUT.PUT_LINE.
			if(table_flag == 1)
			{
//Just a select statement without into or assign list
				if( firstUnion == 0)     {		//first select stmt
					printTabs();
					yyout.append("BEGIN");
					noOfTabs++;
					printTabs();
					yyout.append("StoO_rowcnt := 0;" );
					printTabs();
					yyout.append("StoO_selcnt := 0;" );
					printTabs();
					yyout.append("StoO_error  := 0;\n" );
					printTabs();
					yyout.append("PBDBMS_OUTPUT.PUT_LINE(\'SELECT ");
					yyout.append(column_list);
					yyout.append(" \'");
				}
				else if(firstUnion != 0)	{	//unions
					printTabs();
					if(firstUnion == 1)
						yyout.append("                     || \' UNION \'");
					else
						yyout.append("                     || \' UNION ALL \'");
					printTabs();
					yyout.append("                     || \'SELECT ");
					yyout.append(column_list);
					yyout.append(" \'");
				}
				// '@' starts a variable, emitted unquoted up to the next comma or the end. Other
				// text is quoted up to the next '@'. For example, "a,@x" gives || 'a,' and then ||
				// x.
				while(y != fix_intro.length())	{
					if(fix_intro.charAt(y)=='@')		{		//a variable
						y++;
						printTabs();
						yyout.append("                     || ");
						while(y!= fix_intro.length())	{
							yyout.append(fix_intro.charAt(y));
							y++;
							if(y == fix_intro.length() || fix_intro.charAt(y)==',')
								break;
						}
					}
					else		{
						printTabs();
						yyout.append("                     || ");
						yyout.append('\'');
						while(y< fix_intro.length() ) 	{
							if(fix_intro.charAt(y) == '@')	{
								yyout.append('\'');
								break;
							}
							else		{
								yyout.append(fix_intro.charAt(y));
								y++;
								if(y == fix_intro.length())
									yyout.append('\'');
							}
						}
					}
				}	//while
				y = 0;
				if(y != from_part1.length())	{
					printTabs();
					yyout.append("                     || \' ");
				}
				// Tokens starting with "i_" are local variables. The quote is closed, the name is
				// emitted bare, and the whitespace after it is kept except newlines. The quote is
				// reopened only if text remains.
				while(y < from_part1.length())	{
					if(from_part1.charAt(y)=='i' && y+1 < from_part1.length() && from_part1.charAt(y+1)=='_')		{		//a local variable
						yyout.append('\'');
						printTabs();
						yyout.append("                     || ");
						while(y!= from_part1.length())	{
							yyout.append(from_part1.charAt(y));
							y++;
							if(y == from_part1.length() || from_part1.charAt(y)	== ' ' || from_part1.charAt(y) == '\n'  || from_part1.charAt(y) == '\t'  )	{
								while(y < from_part1.length() && (from_part1.charAt(y) == ' ' || from_part1.charAt(y) == '\n'  || from_part1.charAt(y) == '\t'))	{
									if(from_part1.charAt(y)!= '\n')
										yyout.append(from_part1.charAt(y));
									y++;
								}						
								break;
							}
						}
						if(y < from_part1.length())	{
							printTabs();
							yyout.append("                     || \' ");
						}
						continue;
					}
					else if(from_part1.charAt(y) == '\n')   	{
						yyout.append('\'');
						printTabs();
						yyout.append("                     || ");
						yyout.append('\'');
						while(y + 1 < from_part1.length() && (from_part1.charAt(y) == ' ' || from_part1.charAt(y) == '\n' || from_part1.charAt(y) == '\t')) 
							y++;
						yyout.append(" ");
						yyout.append(from_part1.charAt(y));
					}
					else		{
						yyout.append(from_part1.charAt(y));
					}
					y++;
					if(y==from_part1.length())
						yyout.append("'");
				}
				if(!fix_exit.equals(""))		{
					printTabs();
					// Text needing manual conversion is flagged both in the output and in the log,
					// with the source line number.
					yyout.append("/*[SPCONV-ERR(");
					yyout.append(yylineno);
					yyout.append(")]:");
					yyout.append(res.getString(MANUAL_CONVERSION));
					yyout.append("*/\n");
					fpLogOut.append("[SPCONV-ERR(");
					fpLogOut.append(yylineno);
					fpLogOut.append(")]:[");
					fpLogOut.append(procName);
					fpLogOut.append("(");
					fpLogOut.append(procName);
					fpLogOut.append(")]");
					fpLogOut.append(res.getString(MANUAL_CONVERSION));
					fpLogOut.append("\n");
					printTabs();
					yyout.append(fix_exit);
				}
				// A zero unionFlag means no further union branch follows, so the PUT_LINE call and
				// the BEGIN block are closed here. Otherwise the next branch continues the same
				// expression.
				if(unionFlag == 0)	{
					yyout.append(");");
					noOfTabs--;	
					printTabs();
					yyout.append("END;");
				}
				inSelect = 0;
				// Skips the INTO and FROM handling and goes straight to the common reset below.
				throw new GotoException();
			}
			inSelect = 0;
			if(from == 0)	{					//no FROM clause
				for(y = 0;y < curCol;y++)	{
					// A FETCH_STATUS column means the loop must exit when the current cursor finds
					// no more rows, before the assignment is made.
					if(colList.get(y).value.equals("FETCH_STATUS"))	{
						printTabs();
						yyout.append("EXIT WHEN ");
						yyout.append(currentCursor);
						yyout.append("%NOTFOUND;");
					}
					printTabs();
//DECODE has to be selected from DUAL
					if(colList.get(y).value.indexOf("DECODE") == -1)	{
						yyout.append(colList.get(y).variableName);
						yyout.append(" := ");
						yyout.append(colList.get(y).value);
						yyout.append(";");
					}
					else	{
						yyout.append("SELECT ");
						yyout.append(colList.get(y).value);
						yyout.append(" INTO ");
						yyout.append(colList.get(y).variableName);
						yyout.append(" FROM DUAL;");
					}
					// Clearing hostOrCol keeps this column from setting host_flag on a later
					// statement.
					colList.get(y).hostOrCol = 0;
				}                                                                   
				// No collected columns: the select list is selected FROM DUAL and each result goes
				// to a generated OUT parameter.
				if(curCol == 0)      {
					//strip the '@' marks from host variables
					String stripped = fix_intro;
					int x = 0;
					while(x < stripped.length())	{
						if(stripped.charAt(x) == '@')	{
							stripped = (stripped.substring(0,x)) + (stripped.substring(x+1));
						}
						else
							x++;
					}
					x = 0;
					printTabs();
					yyout.append("StoO_rowcnt := 0;" );
					printTabs();
					yyout.append("StoO_selcnt := 0;" );
					printTabs();
					yyout.append("StoO_error  := 0;" );
					// When multRowFn or resultSetFn is 1, results are returned through ref cursor
					// RC<n> instead of INTO variables. resultSetFn starts at 1, so the cursor form
					// is the default.
					if(multRowFn == 1 || resultSetFn == 1)  		{
						printTabs();
						yyout.append("OPEN RC");
						yyout.append(queryPbCursorNo);
						yyout.append(" FOR");
					}
					printTabs();
					yyout.append("SELECT ");
					yyout.append(column_list);
					yyout.append(" ");
					yyout.append(fix_intro);
					int num=0;
					if(!fix_exit.equals(""))		{
						printTabs();
						yyout.append("/*[SPCONV-ERR(");
						yyout.append(yylineno);
						yyout.append(")]:");
						yyout.append(res.getString(MANUAL_CONVERSION));
						yyout.append("*/\n");
						fpLogOut.append("[SPCONV-ERR(");
						fpLogOut.append(yylineno);
						fpLogOut.append(")]:[");
						fpLogOut.append(procName);
						fpLogOut.append("(");
						fpLogOut.append(procName);
						fpLogOut.append(")]");
						fpLogOut.append(res.getString(MANUAL_CONVERSION));
						fpLogOut.append("\n");
						printTabs();
						yyout.append(fix_exit);
					}
					String var_name = ("i_oval");
					var_name+=queryPbVarNo;
					if(multRowFn != 1 && resultSetFn != 1)	   {
						printTabs();
						yyout.append("INTO ");
						yyout.append(var_name);
						// parameterPassed records whether fp1Out has already opened the parameter
						// list with "(". Later parameters are joined with a leading comma.
						if(parameterPassed == 1)	{
							fp1Out.append(",\n").append(var_name).append(" OUT VARCHAR2");
						}
						else				{
							fp1Out.append("(\n").append(var_name).append(" OUT VARCHAR2");
							parameterPassed=1;
						}
					}
					else  		{
						if(parameterPassed == 1)	{
							fp1Out.append(",\nRC"+queryPbCursorNo+" \tIN OUT "+"Omwb_emulation.globalPkg.RCT1");
						}
						else				{
							fp1Out.append("(\nRC"+queryPbCursorNo+" \tIN OUT "+"Omwb_emulation.globalPkg.RCT1");
							parameterPassed=1;
						}
					}
					queryPbVarNo++;
					num=0;
					// num tracks parenthesis depth. Commas outside parentheses add one more i_oval
					// variable each.
					for(y=0;y<fix_intro.length();y++)		{
						if(fix_intro.charAt(y)=='(')
							num++;
						if(fix_intro.charAt(y)==')')
							num--;
						if(fix_intro.charAt(y)==',')    	{
							if(num!=0)
								continue;
							else  	{
								var_name = ("i_oval");
								var_name+=queryPbVarNo;
								if(multRowFn != 1 && resultSetFn != 1)	{
									yyout.append(", ").append(var_name);
									fp1Out.append(",\n").append(var_name).append(" OUT VARCHAR2");
								}
								queryPbVarNo++;
							}
						}
					}
					printTabs();
					yyout.append("FROM DUAL;");
					// The cursor number advances only when a cursor was opened, so RC numbers stay
					// consecutive.
					if(multRowFn == 1 || resultSetFn == 1)
					queryPbCursorNo++;
				}
				curCol = 0;
			}
			// An INTO target is a temporary table. It is logged as unsupported and rewritten as
			// INSERT ... SELECT, with comments showing the original and the replacement.
			if(into_part.length() != 0)	{
				printTabs();
				yyout.append("/*[SPCONV-ERR(");
				yyout.append(yylineno);
				yyout.append(")]:");
				yyout.append(res.getString(TEMP_TABLES_SUPPORT));
				yyout.append("*/");
				fpLogOut.append("[SPCONV-ERR(");
				fpLogOut.append(yylineno);
				fpLogOut.append(")]:[");
				fpLogOut.append(procName);
				fpLogOut.append("(");
				fpLogOut.append(procName);
				fpLogOut.append(")]");
				fpLogOut.append(res.getString(TEMP_TABLES_SUPPORT));
				fpLogOut.append("\n");

				printTabs();
				yyout.append("/*");
				yyout.append(res.getString(CONVERTING));
				yyout.append(" SELECT ");
				yyout.append(into_part);
				yyout.append(" */");

				printTabs();
				yyout.append("/*");
				yyout.append(res.getString(TO_STR));
				yyout.append(" INSERT ");
				yyout.append(into_part);
				yyout.append(" */");
			}
			if(from == 1)  {		//from present
				boolean host_flag = false;
				// Approximate output column used for wrapping. It starts at 8, and a new line is
				// begun once the added value lengths pass 79. Example: values of 40 and 35 reach
				// 48 and then 83, so the second value goes on a new line.
				int nextwritepos=8;
				int y1;
				for(y1=0;y1<curCol;y1++)
					if(colList.get(y1).hostOrCol==1)
						host_flag = true;
				// A BEGIN block is used unless the result goes out through a cursor with no
				// columns and no INTO target.
				if((multRowFn != 1 && resultSetFn != 1) || curCol != 0 || into_part.length() != 0)       {
					if(firstUnion == 0)	{		//no first union
						printTabs();
						yyout.append("BEGIN");
						noOfTabs++;
						printTabs();
						yyout.append("StoO_rowcnt := 0;" );
						printTabs();
						yyout.append("StoO_selcnt := 0;" );
						printTabs();
						yyout.append("StoO_error  := 0;\n" );
					}
					else if(firstUnion != 0)	{		//unions
						printTabs();
						printTabs();
						if(firstUnion == 1)
							yyout.append("  UNION");
						else
							yyout.append("  UNION ALL");
					}
					if(into_part.length() == 0)	{
						printTabs();
						yyout.append("SELECT ");
						yyout.append(column_list);
					}
					else		{
						printTabs();
						yyout.append("INSERT ");
						yyout.append(into_part);
						printTabs();
						yyout.append("SELECT ");
						yyout.append(column_list);
					}
				}
				else	{
					// Only the first union branch opens the cursor. Later branches just append
					// UNION or UNION ALL.
					if(firstUnion == 0)	    {		//no unions
						printTabs();
   						yyout.append("OPEN RC");
						yyout.append(queryPbCursorNo);
						yyout.append(" FOR");
					}
					else if(firstUnion != 0)	{		//unions
						printTabs();
						if(firstUnion == 1)
							yyout.append("  UNION");
						else
							yyout.append("  UNION ALL");
					}
					printTabs();
					yyout.append("SELECT ");
					yyout.append(column_list);
				}
				nextwritepos = 8;
				int x=0;
				for(x=0;x<curCol;x++)
				{
					nextwritepos += colList.get(x).value.length();
					if(nextwritepos > 79 )	
					{
						printTabs();
						nextwritepos = 8;
					}
					yyout.append(" ");
					yyout.append(colList.get(x).value);
					// Commas go between columns but never after the last one.
					if(curCol > 1 && x!= (curCol - 1))
						yyout.append(",");				 
					colList.get(x).hostOrCol = 0;
				}  
				if(curCol == 0)       {
					//strip the '@' marks from host variables
					String field1 = fix_intro;
					x=0;
					while(x < field1.length())
					{
						if(field1.charAt(x) == '@')
						{
							field1 = (field1.substring(0,x)) + (field1.substring(x+1));
						}
						else
						{
							x++;
						}
					}
					if((multRowFn == 1 || resultSetFn == 1) &&  into_part.equals(""))   {
						yyout.append(fix_intro);
					}
					else	{
						yyout.append(fix_intro);
					}
					if(into_part.equals(""))	{
						int num=0;
						String var_name = ("i_oval");
						var_name+=queryPbVarNo;
						if(multRowFn != 1 && resultSetFn != 1)	   {
							printTabs();
							yyout.append("INTO ");
							yyout.append(var_name);
							if(parameterPassed == 1)	{
								fp1Out.append(",\n").append(var_name).append(" OUT VARCHAR2");
							}
							else				{
								fp1Out.append("(\n").append(var_name).append(" OUT VARCHAR2");
								parameterPassed=1;
							}
						}
						else if(firstUnion == 0)	{
							if(parameterPassed == 1)	{
								fp1Out.append(",\nRC"+queryPbCursorNo+" \tIN OUT "+"Omwb_emulation.globalPkg.RCT1");
							}
							else				{
								fp1Out.append("(\nRC"+queryPbCursorNo+" \tIN OUT "+"Omwb_emulation.globalPkg.RCT1");
								parameterPassed=1;
							}
						}
						queryPbVarNo++;
						num=0;
						for(y=0;y<field1.length();y++)		{
							if(field1.charAt(y)=='(')
								num++;
							if(field1.charAt(y)==')')
								num--;
							if(field1.charAt(y)==',')    	{
								if(num==1)
									continue;
								else  	{
									var_name = ("i_oval");
									var_name+=queryPbVarNo;
									if(multRowFn != 1 && resultSetFn != 1)	{
										yyout.append(", ").append(var_name);
										fp1Out.append(",\n").append(var_name).append(" OUT VARCHAR2");
									}
									queryPbVarNo++;
								}
							}
						}
					}
				}
				else if( host_flag == true)	{
					// INTO is emitted only when some column is a host variable. Otherwise curCol
					// is cleared so the variable loop below writes nothing.
					printTabs();
					yyout.append("INTO");
				}
				else	curCol=0;
				nextwritepos = 8;
				for(x=0;x<curCol;x++)
				{
					nextwritepos += colList.get(x).value.length();
					if(nextwritepos > 79 )	
					{
						printTabs();
						nextwritepos=8;
					}
					yyout.append(" ");
					yyout.append(colList.get(x).variableName);
					if(curCol > 1 && x!= (curCol - 1))
						yyout.append(",");
				}
				if((multRowFn == 1 || resultSetFn == 1) &&  curCol == 0 && into_part.length() == 0)	{
					printTabs();
					yyout.append(from_part1);
					if(unionFlag == 0)
						queryPbCursorNo++;
					if(!fix_exit.equals(""))		{
						printTabs();
						yyout.append("/*[SPCONV-ERR(");
						yyout.append(yylineno);
						yyout.append(")]:");
						yyout.append(res.getString(MANUAL_CONVERSION));
						yyout.append("*/\n");
						fpLogOut.append("[SPCONV-ERR(");
						fpLogOut.append(yylineno);
						fpLogOut.append(")]:[");
						fpLogOut.append(procName);
						fpLogOut.append("(");
						fpLogOut.append(procName);
						fpLogOut.append(")]");
						fpLogOut.append(res.getString(MANUAL_CONVERSION));
						fpLogOut.append("\n");
						printTabs();
						yyout.append(fix_exit);
					}
					if(unionFlag == 0)
						yyout.append(";");
				}
				else	{
					printTabs();
					yyout.append(from_part1);
					if(!fix_exit.equals(""))		{
						printTabs();
						yyout.append("/*[SPCONV-ERR(");
						yyout.append(yylineno);
						yyout.append(")]:");
						yyout.append(res.getString(MANUAL_CONVERSION));
						yyout.append("*/\n");
						fpLogOut.append("[SPCONV-ERR(");
						fpLogOut.append(yylineno);
						fpLogOut.append(")]:[");
						fpLogOut.append(procName);
						fpLogOut.append("(");
						fpLogOut.append(procName);
						fpLogOut.append(")]");
						fpLogOut.append(res.getString(MANUAL_CONVERSION));
						fpLogOut.append("\n");
						printTabs();
						yyout.append(fix_exit);
					}
					// The final branch captures the row count, adds exception handlers and closes
					// the BEGIN block.
					if(unionFlag == 0)	{
						yyout.append(";");
						printTabs();
						yyout.append("StoO_rowcnt := SQL%ROWCOUNT;\n");
						addExceptions(yyout,noOfTabs,false,true,true,true);
						noOfTabs--;
						printTabs();
						yyout.append("END;");
					}
				}
				// Marks the collected columns as consumed for the next statement.
				curCol = 0;
			}
		}
		catch(GotoException e1)   {
		}   //goto statement
		// Reached by every path, including the jump out of the display-only branch.
		whichLiteral = 0;
		selectStmt = 0;
		HostInWhere.num = 0;
		// A pending union moves into firstUnion, so the next branch emits UNION (value 1) or UNION
		// ALL (any other non-zero value) instead of opening a new block.
		if(unionFlag != 0)	{
			firstUnion = unionFlag;
			unionFlag = 0;
		}
	}

	/**
	 * Called for both IF and ELSE IF, with elseIf set to 1 for ELSE IF. The flags inIF, elseIf and
	 * ifExists are cleared at the end so the next call starts fresh.
	 */
	final void actionForIf(String restStr, String ifCond, String declCond) {

		firstTime=0;
		//  Since, IF and ELSE IF both call this function, we have to distinguish them.
		//  elseif is one when we find ELSE IF and 0 if only ELSE is found.

		if(elseIf!=1) printTabs();
		if(ifExists!=1) {
			//  when IF is not immediately followed by a Query though it may be followed by OGR_variables.
			//  ifExists equal to zero means dummy variable is to be entered
			yyout.append("IF ".concat(String.valueOf(ifCond)));
		}
		else {
			//  If at least a query immediately followed IF
			if(elseIf==1){
				yyout.append("E");
				printTabs();
				//  When ELSE IF is there, the ELSE part of the earlier output generated part
				// will be inspected.
				popVar=pop();
				// Pushes block codes ELSE (165), 317 and IF (201), and raises ifCnt by two.
				push(165); push(317); push(201); ++ifCnt; ++ifCnt;
			}
			else {
				//  This is executed when first IF is encountered and it immediately followed a Query.
				//  So, here we print the req. queries.
				if(ifCnt>0) push(317);
				//  Here, we decrement by one as the IF statement in SQL can be of two types
				-- noOfTabs;
				++ ifCnt;
			}
			// When an IF is already open, an extra BEGIN is printed one tab deeper and the tab
			// count is restored.
			if(ifCnt>1)
			{
				++ noOfTabs;printTabs();
				yyout.append("BEGIN");-- noOfTabs;
			}
			++ noOfTabs;printTabs();
			yyout.append("BEGIN");
			// The counters are reset before the SELECT so the IF never tests a value left by an
			// earlier statement.
			printTabs();
			yyout.append("StoO_selcnt := 0;");
			printTabs();
			yyout.append("StoO_error  := 0;");
			printTabs();
			yyout.append("StoO_rowcnt := 0;");
			printTabs();
			yyout.append("SELECT 1 INTO StoO_selcnt");
			printTabs();
			yyout.append("FROM DUAL");
			printTabs();
			yyout.append("WHERE ");
			// The condition is indented one tab deeper than the surrounding block.
			printStatement(0, noOfTabs+1, ifCond, yyout);
			yyout.append(";");
			printTabs();
			yyout.append("StoO_rowcnt := SQL%ROWCOUNT;");
			addExceptions(yyout, noOfTabs, false, true, true, true);
			printTabs();
			yyout.append("END;");
			printTabs();
			yyout.append("IF StoO_selcnt != 0");
		}
		yyout.append(" THEN");
		if(declCond.length()!=0){

			if(elseIf==1)
			{
				// Runs noOfBeginElse-1 times, so zero or one adds no extra BEGIN. Adding 115 turns
				// a block code into its BEGIN form, e.g. ELSE 165 becomes ELSE BEGIN 280.
				for(int f=2;f<=noOfBeginElse;++f)
				{
					printTabs();
					++ noOfTabs;
					yyout.append("BEGIN");
					push(pop()+115);
				}
			}

			printTabs();

			yyout.append(declCond);

			if(elseIf!=1) {
				push(316);
				++ ifCnt;
				for(int f=2;f<=noOfBegin;++f)
				{   ++ noOfTabs; printTabs();
					yyout.append("BEGIN");
					push(115); //begin
				}
			}
			else {
				// Same rule, e.g. ELSE IF 366 becomes ELSE IF BEGIN 481.
				popVar=pop();
				push(popVar+115);
				for(int f=2;f<=noOfBegin;++f)
				{   ++ noOfTabs;printTabs();
					yyout.append("BEGIN");
					push(115);
				}

			}
		}
		else {
			if(elseIf!=1) {
				push(201);
				++ ifCnt;
			}
		}
		++ noOfTabs;
		inIF=0;
		elseIf=0;
		ifExists=0;

	}

	//  Following is the function to check whether the word in the quers is a column name or not.
	//  In general the SQL query the statements consists of column names which are also used in the
	//  Oracle queries. This case is used for printing these columns as they are since the column names must
	//  be same in SQL and Oracle. For example, when we give a query like select A, B, C from D, then the name
	//  A, B, C will be the same in Oracle queries. So, this function checks and returns when the word
	//  specified is a column_name so that no change is to be made to it. This function also, removes unneccessary
	//  blanks from the column name.

	final CheckNameReturnClass checkName(String qstr1, String qstr2, String qstr0)  {
		//  Finding Type of Table Variable defined in MS SQL:
		String qstrTest=qstr1;
		String qstr=qstr1;
		int i=0;
		int j=0;
		String token="";
		String tableName="";
		String aliasCpy = "";
		String parameter="";
		int cnt=0;
		int inQuotes=0;
		int intCnt=0;
		int alias=0;
		int bracketFlag=0;
		int negCnt=0;
		int firstBrk=1;
		int quotedLen=0;
		int length=qstrTest.length();

		//  Next check whether a bracket comes at the beginning, in that case the string within that bracket
		//  is to be identified as column name.
		if(qstrTest.charAt(i)=='(' && qstrTest.charAt(length-1)==')')
		{
			//  eliminate unwanted brackets.
			qstrTest=qstrTest.substring(0, length-1);
			qstr1=qstrTest;
			qstr=qstrTest;
			i++;
			bracketFlag=1;
		}
		int found=0;
		//					0: not found
		//					1: found
		//					2: all columns
		String dataType="";
		String blankName="";

		//  Skip all initial blanks.
		while(i<qstrTest.length() && qstrTest.charAt(i)==' ')
		{
			i++;
		}

		if(qstrTest.substring(i).equals("NULL")
			 || qstrTest.substring(i).startsWith("NULL ")
			 || qstrTest.substring(i).startsWith("NULL\t") ) return new CheckNameReturnClass(found, blankName, dataType, "");

		if (qstrTest.charAt(i)=='*') return new CheckNameReturnClass(2, "*", dataType, "");
		// Any ".*" after the blanks, as in "T.*", counts as all columns.
		if (qstrTest.indexOf(".*",i)!=-1) return new CheckNameReturnClass(2, "*", dataType, "");

		int last=qstrTest.length()-1;
		//  Check whether the string contains string constant in single quotes.
		if(qstrTest.charAt(i)=='\'' && qstrTest.charAt(last)=='\'')
		{
			//  A string constant is not a column name.
			return new CheckNameReturnClass(found, blankName, dataType, "");
		}

		while(j < qstr.length() ) {
			if( qstr.charAt(j) == '"') {
				inQuotes=1;
				++ j;
				break;
			}
			++ j;
		}

		if(inQuotes==1) {
			//  If alias of a column basically called as column_name AS alias_name is found.
			//  The alias within double quotes is kept only if it is a valid identifier.
			int validAlias=1;
			while(j<qstr.length() && qstr.charAt(j)!='"') {
				// The quoted alias is kept only if it starts with a letter or underscore and holds
				// letters, underscores or digits. "Total1" is kept, "1a" and "a b" are not.
				if( ( Character.isJavaIdentifierStart(qstr.charAt(j)) && qstr.charAt(j)!='$') ||
						( Character.isDigit(qstr.charAt(j)) && quotedLen!=0 ) ) {
					token=String.valueOf(token) + qstr.charAt(j);
					quotedLen=quotedLen+1;
					j = j + 1;
					cnt=cnt+1;
				}
				else {
					validAlias=0;
					break;
				}
			}
			if(validAlias==1) {
				aliasCpy=token;
			}
			else {
				inQuotes=0;
				aliasCpy="";
			}
			token="";
			cnt=0;
		}

		while(i<qstrTest.length())
		{
			if(cnt==0) {
				token="";
			}
			token=String.valueOf(token) + qstrTest.charAt(i);
			++ cnt;
			//  It removes blanks whenever found and make the string equal to the column name.
			//  This will help in comparing with table_name given in the SQL part of a particular
			//  MS SQL statement, where user can pass blank to column name which is removed by this
			//  function.
			if(qstrTest.charAt(i) == '.') {
				// the part before the dot is the table name
				if(cnt > 1) {
					token=token.substring(0, cnt-1);
					tableName=token;
				}
				cnt=0;
			}
			// made changes so that alias name can be of oracle/java identifier
			if ( qstrTest.charAt(i)==' ') {
				if (alias > 0 && inQuotes==1) {
					--cnt;
				}
				else if (useAlias==1 && inQuotes==1) {
					token=aliasCpy;
					cnt=aliasCpy.length();
					found=1;
				}
				else{
					cnt=0;
					alias=0;
				}
				break;
			}
			else {
				if( ( Character.isJavaIdentifierStart(qstrTest.charAt(i)) && qstrTest.charAt(i)!='$' ) ||
						( Character.isDigit(qstrTest.charAt(i)) && alias!=0 ) ) {
					alias=alias+1;
				}
				else if ( Character.isDigit(qstrTest.charAt(i)) && alias==0 ) {
					//count of integers is maintained
					++ intCnt;
				}
				else if( firstBrk==1 && qstrTest.charAt(i)=='-') {
					// if it is a negative integer
					negCnt=1;
				}
				else if( qstrTest.charAt(i) != '.' ) {
					if(useAlias==1 && inQuotes==1) {
						token=aliasCpy;
						cnt=aliasCpy.length();
						found=1;
						break;
					}
					else	{
						cnt=0;
						alias=0;
						break;
					} // else
				} //else
			} //else
			++ i;
			firstBrk=0;
		} // while(i)

		//  This is used to check whether a column name is for finding value of table variable in MS SQL/
		//  Once it finds a column name, it checks in the declared table variabes in MS SQL and stores that value.
		if( alias > 0 && negCnt==0) {
			if(useAlias==1 && inQuotes==1) {
				token=aliasCpy;
				cnt=aliasCpy.length();
				dataType="";
			}
			else {
				if(totTab==1) {
					if(cnt==0) {
						token="";
					}
					else {
						token=token.substring(0, cnt);
					}
					// With a single table the type defaults to TABLE.COL%TYPE, but a declared
					// variable of the same name overrides it. Setting k to the bound stops at the
					// first match.
					dataType=tabList.get(0).tableFName + "." + token + "%TYPE";
					//  Searching some sequence of charecters in the variable table when its declared as %TYPE.
					for(int k=0;k<declareNo;++k)
					{
						if(declareList.get(k).name.equals(token))
						{
							dataType=declareList.get(k).type;
							parameter=declareList.get(k).curParamType;
							k=declareNo;
						}
					}
				}
				else if(!tableName.equals("")) {
					int TypeFlag=0;
					for(int k=0;k<totTab;++k)
					{
						// The qualifier may match either the full or the short table name.
						if( tabList.get(k).tableFName.equals(tableName) || tabList.get(k).tableSName.equals(tableName) )
						{
							if(cnt==0) {
								token="";
							}
							else token=token.substring(0, cnt);
							dataType=tabList.get(k).tableFName + "." + token + "%TYPE";
							k=totTab;//complete match
							TypeFlag=1;
							//  0: not found
							//	1: found
						}
					}
					if(TypeFlag!=1) {
						dataType="";
						if(cnt==0) {
							token="";
						}
						else token=token.substring(0, cnt);
						for(int k=0;k<declareNo;++k)
						{
							if(declareList.get(k).name.equals(token))
							{
								dataType=declareList.get(k).type;
								parameter=declareList.get(k).curParamType;
								k=declareNo;
							}
						}
					} //if
				}
				else {
					dataType="";
					if( cnt == 0 ) {
						token="";
					}
					else token=token.substring(0, cnt);
					for(int k=0;k<declareNo;++k)
					{
						if(declareList.get(k).name.equals(token))
						{
							dataType=declareList.get(k).type;
							parameter=declareList.get(k).curParamType ;
							k=declareNo;
						}
					}
				}
			}
			found=1;
		}//if(alias)

		// All digits gives INTEGER, but found stays 0, so the returned name is empty.
		if(alias==0 && intCnt>0) dataType="INTEGER";

		if(found==0)
		{
			//  This is to inhibit printing of columns which are not commas by initializing cnt to zero.
			cnt=0;
		}

		String trimmed;
		if(cnt==0) trimmed="";
		else trimmed=token.substring(0, cnt);
		String retName=trimmed;

		//  Fall back to the alias found within double quotes.
		if(found==0 && inQuotes==1) {
			retName=aliasCpy;
			found=1;
		}

		if ( bracketFlag==1 ) qstr1 = String.valueOf(qstr1) + ')';

		// Tested on the whole text in this order, so a later match wins: "TO_NUMBER(COUNT(x))"
		// gives NUMBER.
		if( qstr1.indexOf("SYSDATE")!=-1 ) dataType="DATE";
		if( qstr1.indexOf("COUNT(")!=-1 ) dataType="INTEGER";
		if( qstr1.indexOf("SUM(")!=-1 ) dataType="INTEGER";
		if( qstr1.indexOf("ROUND(")!=-1 ) dataType="INTEGER";
		if( qstr1.indexOf("TO_NUMBER(")!=-1 ) dataType="NUMBER";
		if( qstr1.indexOf("StoO_version")!=-1 ) dataType="DATE";
		return new CheckNameReturnClass(found, retName, dataType, parameter);
	} // checkName


	final void initlex() {
		// Nothing to initialize.
	}

	/**
	 * Combined codes are sums: IF 201 + BEGIN 115 = IF BEGIN 316, ELSE 165 + IF 201 = ELSE IF 366,
	 * WHILE 95 + 115 = WHILE BEGIN 210.
	 */
	final String btype(int blocktype) {
		switch (blocktype) {
			case 280: return "ELSE BEGIN";
			case 316: return "IF BEGIN";
			case 366: return "ELSE IF";
			case 481: return "ELSE IF BEGIN";
			case 210: return "WHILE BEGIN";
			case 95: return "WHILE";
			case 165: return "ELSE";
			case 115: return "BEGIN";
			case 201: return "IF";
			default: return "UNKNOWN";
		}
	}

	final void checkSelection(String qstr) {
		int i=0;
		int actTabCnt=0;
		// A local copy, so stripping the tabs leaves the field unchanged.
		String qstr2 = this.qstr2;

		if(firstTime==1 && beginPrinted!=1) {
			firstTime=0;
		}

		printTabs();
		yyout.append("BEGIN");
		printTabs();

		yyout.append("StoO_error   := 0;");
		printTabs();
		yyout.append("StoO_rowcnt  := 0;");

		actTabCnt=tabCnt;
		// :OLD and :NEW are not real tables. In a trigger that only uses them, the select reads
		// FROM DUAL instead.
		for(i=0; i<tabCnt; ++ i) {
			//  The :OLD and :NEW pseudo tables of a trigger do not count as real tables.
			if( tabList.get(i).tableFName.equals(":OLD") || tabList.get(i).tableFName.equals(":NEW") ) {
				-- actTabCnt;
			}
		}

		printTabs();
		yyout.append("SELECT " + qstr1);
		// Every call declares a new variable in fp2Out, e.g. the third call declares tempVar3
		// VARCHAR2(255).
		++ tempVarCnt;
		fp2Out.append("\ntempVar" + tempVarCnt + " \tVARCHAR2(255);");
		printTabs();
		yyout.append("INTO tempVar" + tempVarCnt);

		if(iftrigger==1) {
			if(actTabCnt>0)
			{
				i=0;
				// Leading tabs are stripped only in the trigger branch.
				while(i<qstr2.length() && qstr2.charAt(i)=='\t' ) {
					++ i;
				}
				qstr2=qstr2.substring(i); // skip leading tabs
				printTabs();
				yyout.append(qstr2 + ";");
			}
			else {
				printTabs();
				yyout.append("FROM DUAL;");
			}
		}
		else {
			printTabs();
			if( !qstr2.equals("") ) {
				yyout.append(qstr2 + ";");
			}	else {
				yyout.append("FROM DUAL;");
			}
		}

		printTabs();
		yyout.append("StoO_rowcnt := SQL%ROWCOUNT;");
		addExceptions(yyout, noOfTabs, true, true, true, true);
		printTabs();
		yyout.append("END;");

		for(int j = 0; j < noOfTabs; ++ j)
		{
			qstr=String.valueOf(qstr) + '\t';
		}

	} //checkSelection

  /* Converts a function call; returns { converted parameter list, converted function name } */
  final String[] processFunction(String funcName, String arg)
  {
    int         i;

    int         size = 66;

    int         fnCode = -99;

    String      fnBuf[] = new String[2];

    String      upperName = funcName.toUpperCase();

    String      mappedArg = arg;

    String      outFuncName = funcName;

    String      outParamStr;

    for (i = 0; i < size; i++)
    {
      if (funcList[i].equals(upperName))
      {
        fnCode = i;
        outFuncName = upperName;
        i = size;
      }
    }

    mapping:
    switch (fnCode)
    {
      case -99:
      {
        /* unknown function: left for manual conversion */
        printTabs();

        yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:" +
                res.getString(ResConsts.MANUAL_CONVERSION) + " " + outFuncName + "()*/\n");

        fpLogOut.append("[SPCONV-ERR(" + tokenForError.beginLine + ")]:[" + procName + "(" +
                outFuncName + ")]" + res.getString(ResConsts.MANUAL_CONVERSION) + "\n");

        outParamStr = "(" + arg + ")";
        break;
      }

      case 3:
        outFuncName = "SYSDATE";

        outParamStr = "";
        break;

      case 4:
      {
        outFuncName = "SUBSTR";

        if (queryInFn == 1)
          outParamStr = "(" + qstr1 + ")";
        else
          outParamStr = "(" + arg + ")";
        break;
      }

      case 5:
      case 1115:
      {
        String param = processFnParam(arg);

        outFuncName = "TO_NUMBER";

        int pos = 0;

        for (; pos < param.length() && param.charAt(pos) != '\u0005'; pos++) {}

        String datePart = processDateType(param.substring(0, pos), "");

        if (datePart.equalsIgnoreCase("yy"))
          datePart = "'YYYY'";
        if (datePart.equalsIgnoreCase("qq"))
          datePart = "'Q'";
        if (datePart.equalsIgnoreCase("mm"))
          datePart = "'MM'";
        if (datePart.equalsIgnoreCase("dd"))
          datePart = "'DD'";
        if (datePart.equalsIgnoreCase("dy"))
          datePart = "'DDD'";
        if (datePart.equalsIgnoreCase("wk"))
          datePart = "'WW'";
        if (datePart.equalsIgnoreCase("cwk"))
          datePart = "'IW'";
        if (datePart.equalsIgnoreCase("dw"))
          datePart = "'D'";
        if (datePart.equalsIgnoreCase("hh"))
          datePart = "'HH'";
        if (datePart.equalsIgnoreCase("ss"))
          datePart = "'SS'";
        if (datePart.equalsIgnoreCase("mi"))
          datePart = "'MI'";

        if (datePart.equalsIgnoreCase("ms"))
        {
          printTabs();

          yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:" +
                  res.getString(ResConsts.MANUAL_CONVERSION) + "*/");

          fpLogOut.append("[SPCONV-ERR(" + tokenForError.beginLine + ")]:[xx(" + procName + ")]" +
                  res.getString(ResConsts.MILLISECOND_SUPPORT) + " " +
                  res.getString(ResConsts.MANUAL_CONVERSION) + "\n");

          printTabs();

          yyout.append("/*" + res.getString(ResConsts.MILLISECOND_SUPPORT) + "*/\n");

          datePart = "'SS'";
        }

        pos++;

        String expr = stripAt(param.substring(pos));

        if (queryInFn == 1)
        {
          outParamStr = "(TO_CHAR(" + qstr1 + ", " + datePart + "))";
          whichLiteral = STRING;
        }
        else
        {
          outParamStr = "(TO_CHAR(" + expr + ", " + datePart + "))";
          whichLiteral = STRING;
        }
        break;
      }

      case 6:
      case 45:
      case 46:
      case 48:
      {
        if (fnCode == 48)
        {
          fnCode = 45;
          outFuncName = "USER_ID";
        }

        if (fnCode == 6)
        {
          fnCode = 46;
          outFuncName = "USER_NAME";
        }

        if (arg.equals(""))
        {
          outParamStr = "";

          if (fnCode == 45)
            outFuncName = "UID";

          if (fnCode == 46)
            outFuncName = "user";
        }
        else
        {
          if (fnCode == 45)
            iUserId = 1;

          if (fnCode == 46)
            iUserName = 1;

          if (queryInFn == 1)
            outParamStr = "(" + qstr1 + ")";
          else
            outParamStr = "(" + arg + ")";
        }
        break;
      }

      case 7:
      {
        outFuncName = "RTRIM";

        String trimArg;

        if (queryInFn == 1)
          trimArg = "(" + qstr1 + ")";
        else
          trimArg = "(" + arg + ")";

        outParamStr = stripAt(trimArg);
        break;
      }

      case 8:
      {
        outFuncName = "LTRIM";

        String trimArg;

        if (queryInFn == 1)
          trimArg = "(" + qstr1 + ")";
        else
          trimArg = "(" + arg + ")";

        outParamStr = stripAt(trimArg);
        break;
      }

      case 9:
      {
        /* CONVERT: the target type's first letter selects the conversion */
        String param = processFnParam(arg);

        switch (Character.toUpperCase(param.charAt(0)))
        {
          case 'C':
          case 'V':
          {
            String lengthSpec = "";

            int quoted = 0;

            int spaceFound = 0;

            int inParens = 0;

            whichLiteral = STRING;

            splitParameters(param, '\u0005', 5);

            if (!params.get(2).equals(""))
            {
              /* Special processing of the style parameter */
              param = String.valueOf(param.substring(0, param.indexOf('\u0005') + 1)) +
                      convertDateFormat(params.get(1), params.get(2));
            }

            int pos;

            /* collect the length given in parentheses after the type name */
            for (pos = 0; pos < param.length() && param.charAt(pos) != '\u0005'; pos++)
            {
              if (param.charAt(pos) == ')')
                inParens = 0;

              if (inParens == 1)
              {
                lengthSpec = String.valueOf(lengthSpec) + param.charAt(pos);
                i++;
              }

              if (param.charAt(pos) == '(')
                inParens = 1;
            }

            pos++;

            String expr = param.substring(pos);

            for (; pos < param.length() && spaceFound == 0; pos++)
            {
              if (param.charAt(pos) == ' ')
              {
                spaceFound = 1;
                pos++;
                if (param.charAt(pos) == '\'')
                  quoted = 1;
              }
            }

            if (quoted == 1)
              outFuncName = "RPAD(TO_CHAR";
            else
              outFuncName = "RPAD";

            if (expr.equals("''"))
              expr = "' '";

            if (quoted == 1)
            {
              outParamStr = "(" + expr + "), " + lengthSpec + ", ' ')";
            }
            else
            {
              outParamStr = "(" + expr + ", " + lengthSpec + ", ' ')";
            }

            if (lengthSpec.equals(""))
            {
              outFuncName = "TO_CHAR";
              outParamStr = "(" + expr + ")";
            }
            break mapping;
          }

          case 'D':
          {
            if (type == 1)
            {
              OracleDataType oracleDataType = getOracleDataTypeMap("DATETIME",
                      sourceModelMap.getParserIntelligence().getDBType("SQLServer7"));

              if (oracleDataType == null)
                outFuncName = "TO_DATE";
              else if (oracleDataType instanceof DATE)
                outFuncName = "TO_DATE";
              else if (oracleDataType instanceof TIMESTAMP)
                outFuncName = "TO_TIMESTAMP";
              else
                outFuncName = "TO_DATE";
            }
            else
              outFuncName = "TO_DATE";

            int pos = 0;

            for (; pos < param.length() && param.charAt(pos) != '\u0005'; pos++) {}

            String rest;

            if (pos + 1 < param.length())
            {
              pos++;
              rest = param.substring(pos);
            }
            else
              rest = "";

            outParamStr = "(" + rest + ")";
            break mapping;
          }

          case 'N':
          {
            String scale = "";

            int decimal;

            if (param.substring(0, 7).equals("NUMBER("))
            {
              decimal = 1;

              int close = param.indexOf(')', 8);

              int comma = param.lastIndexOf(',', close);

              if (comma == -1 || close == -1)
                decimal = 0;
              else
                scale = param.substring(comma + 1, close);
            }
            else
              decimal = 0;

            if (decimal != 0)
            {
              outFuncName = "ROUND( TO_NUMBER";

              int pos = 0;

              for (; pos < param.length() && param.charAt(pos) != '\u0005'; pos++) {}

              String rest;

              if (pos + 1 < param.length())
              {
                pos++;
                rest = param.substring(pos);
              }
              else
                rest = "";

              outParamStr = "(" + rest + ")" + "," + scale + ")";
              break mapping;
            }
          }
          /* NUMBER without scale falls through to the numeric handling */

          case 'F':
          case 'M':
            if (param.length() > 4 && param.substring(0, 5).equals("MONEY"))
            {
              outFuncName = "TO_NUMBER";

              int pos = 0;

              for (; pos < param.length() && param.charAt(pos) != '\u0005'; pos++) {}

              String rest;

              if (pos + 2 < param.length())
              {
                pos++;
                pos++;
                rest = param.substring(pos);
              }
              else
                rest = "";

              outParamStr = "(" + rest + ")";
              break mapping;
            }
            break;

          case 'I':
            break;

          default:
          {
            whichLiteral = STRING;

            outFuncName = "TO_CHAR";

            if (queryInFn == 1)
              outParamStr = "(" + qstr1 + ")";
            else
              outParamStr = "(" + param + ")";
            break mapping;
          }
        }

        outFuncName = "ROUND( TO_NUMBER";

        int pos = 0;

        for (; pos < param.length() && param.charAt(pos) != '\u0005'; pos++) {}

        String rest;

        if (pos + 1 < param.length())
        {
          pos++;
          rest = param.substring(pos);
        }
        else
          rest = "";

        outParamStr = "(" + rest + ")" + ")";
        break;
      }

      case 10:
      {
        /* DATEADD */
        String param = processFnParam(arg);

        String datePart = processDateType(param, "");

        outFuncName = "";

        splitParameters(param, '\u0005', 5);

        if (datePart.equalsIgnoreCase("yy"))
        {
          outFuncName = "ADD_MONTHS";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = "(" + qstr1 + ",((" + params.get(1) + ")*12))";
            }
            else
            {
              mappedArg = "(" + params.get(2) + ",((" + qstr1 + ")*12))";
            }
          }
          else
          {
            mappedArg = "(" + params.get(2) + ",((" + params.get(1) + ")*12))";
          }
        }

        if (datePart.equalsIgnoreCase("mm"))
        {
          outFuncName = "ADD_MONTHS";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = "(" + qstr1 + ", " + params.get(1) + ")";
            }
            else
            {
              mappedArg = "(" + params.get(2) + ", " + qstr1 + ")";
            }
          }
          else
          {
            mappedArg = "(" + params.get(2) + ", " + params.get(1) + ")";
          }
        }

        if (datePart.equalsIgnoreCase("qq"))
        {
          outFuncName = "ADD_MONTHS";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = "(" + qstr1 + ",((" + params.get(1) + ")*3))";
            }
            else
            {
              mappedArg = "(" + params.get(2) + ",((" + qstr1 + ")*3))";
            }
          }
          else
          {
            mappedArg = "(" + params.get(2) + ",((" + params.get(1) + ")*3))";
          }
        }

        if (datePart.equalsIgnoreCase("wk"))
        {
          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = qstr1 + " + 7 * (" + params.get(1) + ")";
            }
            else
            {
              mappedArg = params.get(2) + " + 7 * (" + qstr1 + ")";
            }
          }
          else
          {
            mappedArg = params.get(2) + " + 7 * (" + params.get(1) + ")";
          }
        }

        if (datePart.equalsIgnoreCase("dd") || datePart.equalsIgnoreCase("dw") || datePart.equalsIgnoreCase("dy"))
        {
          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = qstr1 + " + " + params.get(1);
            }
            else
            {
              mappedArg = params.get(2) + " + " + qstr1;
            }
          }
          else
          {
            mappedArg = params.get(2) + " + " + params.get(1);
          }
        }

        if (datePart.equalsIgnoreCase("hh"))
        {
          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = qstr1 + " + ((" + params.get(1) + ") /24)";
            }
            else
            {
              mappedArg = params.get(2) + " + ((" + qstr1 + ") /24)";
            }
          }
          else
          {
            mappedArg = params.get(2) + " + ((" + params.get(1) + ") /24)";
          }
        }

        if (datePart.equalsIgnoreCase("mi"))
        {
          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = qstr1 + " + (" + params.get(1) + ") / (24 * 60)";
            }
            else
            {
              mappedArg = params.get(2) + " + (" + qstr1 + ") / (24 * 60)";
            }
          }
          else
          {
            mappedArg = params.get(2) + " + (" + params.get(1) + ") / (24 * 60)";
          }
        }

        if (datePart.equalsIgnoreCase("ss"))
        {
          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = qstr1 + " + (" + params.get(1) + ") / (24 * 60 * 60)";
            }
            else
            {
              mappedArg = params.get(2) + " + (" + qstr1 + ") / (24 * 60 * 60)";
            }
          }
          else
          {
            mappedArg = params.get(2) + " + (" + params.get(1) + ") / (24 * 60 * 60)";
          }
        }

        if (datePart.equalsIgnoreCase("ms"))
        {
          printTabs();

          yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:" +
                  res.getString(ResConsts.MANUAL_CONVERSION) + "*/");

          fpLogOut.append("[SPCONV-ERR(" + tokenForError.beginLine + ")]:[(" + procName + ")]" +
                  res.getString(ResConsts.MANUAL_CONVERSION) + "\n");

          printTabs();

          yyout.append("/*" + res.getString(ResConsts.MILLISECOND_SUPPORT) + "*/\n");

          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = qstr1 + " + (" + params.get(1) + ") / (24 * 60 * 60 * 1000)";
            }
            else
            {
              mappedArg = params.get(2) + " + (" + qstr1 + ") / (24 * 60 * 60 * 1000)";
            }
          }
          else
          {
            mappedArg = params.get(2) + " + (" + params.get(1) + ") / (24 * 60 * 60 * 1000)";
          }
        }

        outParamStr = mappedArg;
        break;
      }

      case 11:
      {
        outFuncName = "INSTR";

        splitParameters(stripAt(processFnParam(arg)), '\u0005', 5);

        if (queryInFn == 1)
        {
          outParamStr = "(" + qstr1 + ")";
          break;
        }

        String expr = "(" + params.get(1) + "," + params.get(0);

        if (params.get(2) != "")
        {
          expr = expr + "," + params.get(2);
        }

        outParamStr = expr + ")";
        break;
      }

      case 12:
      {
        /* DATALENGTH of a plain column in a view is replaced later through a tag */
        if (arg.charAt(0) != '@' && arg.indexOf('\'') == -1 && arg.indexOf('"') == -1
                && arg.indexOf('(') == -1)
        {
          if (type == 1)
          {
            outFuncName = "<DATALENGTH_TAG_" + datalengthList.size() + ">";

            datalengthList.addElement(arg);
          }
          else
            outFuncName = "LENGTHB";
        }
        else
          outFuncName = "LENGTHB";

        String lengthArg;

        if (queryInFn == 1)
          lengthArg = "(" + qstr1 + ")";
        else
          lengthArg = "(" + arg + ")";

        outParamStr = stripAt(lengthArg);
        break;
      }

      case 16:
      {
        outFuncName = "NVL";

        String nvlArg;

        if (queryInFn == 1)
          nvlArg = "(" + qstr1 + ")";
        else
          nvlArg = "(" + arg + ")";

        outParamStr = stripAt(nvlArg);
        break;
      }

      case 20:
      {
        outFuncName = "RPAD";

        String param = stripAt(processFnParam(arg));

        int pos;

        for (pos = 0; pos < param.length() && param.charAt(pos) != '\u0005'; pos++) {}

        pos++;

        String times = param.substring(pos);

        String text = param.substring(0, pos - 1);

        if (queryInFn == 1)
        {
          outParamStr = "(" + qstr1 + ", LENGTH(" + qstr1 + ") * " + times + ", " + qstr1 + ")";
          break;
        }

        outParamStr = "(" + text + ", LENGTH(" + text + ") * " + times + ", " + text + ")";
        break;
      }

      case 21:
      {
        outFuncName = "SUBSTR";

        String param = stripAt(processFnParam(arg));

        int pos;

        for (pos = 0; param.charAt(pos) != '\u0005' && pos < param.length(); pos++) {}

        pos++;

        String length = param.substring(pos);

        String expr = param.substring(0, pos - 1);

        if (queryInFn == 1)
        {
          outParamStr = "(" + qstr1 + ", LENGTH(" + qstr1 + ") - " + length + " + 1, " + length +
                  ")";
          break;
        }

        outParamStr = "(" + expr + ", LENGTH(" + expr + ") - " + length + " + 1, " + length + ")";
        break;
      }

      case 23:
      {
        outFuncName = "RPAD";

        if (queryInFn == 1)
          outParamStr = "( ' ', " + qstr1 + " )";
        else
          outParamStr = "( ' ', " + arg + " )";
        break;
      }

      case 24:
      {
        whichLiteral = STRING;

        outFuncName = "TO_CHAR";

        String param = stripAt(processFnParam(arg));

        /* only the first argument is kept; the others are reported */
        for (int pos = 0; pos < param.length(); pos++)
        {
          if (param.charAt(pos) != '\u0005')
            continue;

          param = param.substring(0, pos);

          printTabs();

          yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:" +
                  res.getString(ResConsts.STRINFO) + " STR(" + arg + ")*/\n");

          writeWarning("[SPCONV-ERR(" + tokenForError.beginLine + ")]:[" +
                  res.getString(ResConsts.PARSING) + "(" + procName + ")] " +
                  res.getString(ResConsts.STRINFO) + " STR(" + arg + ")", tokenForError);
          break;
        }

        if (queryInFn == 1)
        {
          outParamStr = "(" + qstr1 + ")";
          break;
        }

        outParamStr = "(" + param + ")";
        break;
      }

      case 25:
      {
        /* DATEDIFF */
        outParamStr = processFnParam(arg);

        String datePart = processDateType(outParamStr, "");

        outFuncName = "";

        splitParameters(outParamStr, '\u0005', 5);

        if (!datePart.equalsIgnoreCase("dd") && !datePart.equalsIgnoreCase("dy") && !datePart.equalsIgnoreCase("dw"))
        {
          if (datePart.equalsIgnoreCase("wk"))
          {
            outFuncName = "";

            if (queryInFn == 1)
            {
              if (params.get(1).indexOf("SELECT") == -1)
              {
                outParamStr = "TRUNC((" + qstr1 + " - (" + params.get(1) + ")) / 7)";
              }
              else
              {
                outParamStr = "TRUNC((" + params.get(2) + " - (" + qstr1 + ")) / 7)";
              }
            }
            else
            {
              outParamStr = "TRUNC((" + params.get(2) + " - (" + params.get(1) + ")) / 7)";
            }
            break;
          }

          if (datePart.equalsIgnoreCase("hh"))
          {
            outFuncName = "";

            if (queryInFn == 1)
            {
              if (params.get(1).indexOf("SELECT") == -1)
              {
                outParamStr = "TRUNC((" + qstr1 + " - (" + params.get(1) + ")) * 24)";
              }
              else
              {
                outParamStr = "TRUNC((" + params.get(2) + " - (" + qstr1 + ")) * 24)";
              }
            }
            else
            {
              outParamStr = "TRUNC((" + params.get(2) + " - (" + params.get(1) + ")) * 24)";
            }
            break;
          }

          if (datePart.equalsIgnoreCase("mi"))
          {
            outFuncName = "";

            if (queryInFn == 1)
            {
              if (params.get(1).indexOf("SELECT") == -1)
              {
                outParamStr = "TRUNC((" + qstr1 + " - (" + params.get(1) + ")) * 24 * 60)";
              }
              else
              {
                outParamStr = "TRUNC((" + params.get(2) + " - (" + qstr1 + ")) * 24 * 60)";
              }
            }
            else
            {
              outParamStr = "TRUNC((" + params.get(2) + " - (" + params.get(1) + ")) * 24 * 60)";
            }
            break;
          }

          if (datePart.equalsIgnoreCase("ss"))
          {
            outFuncName = "";

            if (queryInFn == 1)
            {
              if (params.get(1).indexOf("SELECT") == -1)
              {
                outParamStr = "TRUNC((" + qstr1 + " - (" + params.get(1) + ")) * 24 * 60 * 60)";
              }
              else
              {
                outParamStr = "TRUNC((" + params.get(2) + " - (" + qstr1 + ")) * 24 * 60 * 60)";
              }
            }
            else
            {
              outParamStr = "TRUNC((" + params.get(2) + " - (" + params.get(1) +
                      ")) * 24 * 60 * 60)";
            }
            break;
          }

          if (datePart.equalsIgnoreCase("ms"))
          {
            outFuncName = "";

            yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:" +
                    res.getString(ResConsts.MANUAL_CONVERSION) + "*/");

            if (queryInFn == 1)
            {
              if (params.get(1).indexOf("SELECT") == -1)
              {
                outParamStr = "TRUNC((" + qstr1 + " - (" + params.get(1) +
                        ")) * 24 * 60 * 60 * 1000)";
              }
              else
              {
                outParamStr = "TRUNC((" + params.get(2) + " - (" + qstr1 +
                        ")) * 24 * 60 * 60 * 1000)";
              }
            }
            else
            {
              outParamStr = "TRUNC((" + params.get(2) + " - (" + params.get(1) +
                      ")) * 24 * 60 * 60 * 1000)";
            }
            break;
          }

          if (datePart.equalsIgnoreCase("mm"))
          {
            outFuncName = "MONTHS_BETWEEN";

            if (queryInFn == 1)
            {
              if (params.get(1).indexOf("SELECT") == -1)
              {
                outParamStr = "(" + qstr1 + ", " + params.get(1) + ")";
              }
              else
              {
                outParamStr = "(" + params.get(2) + ", " + qstr1 + ")";
              }
            }
            else
            {
              outParamStr = "(" + params.get(2) + ", " + params.get(1) + ")";
            }
            break;
          }

          if (datePart.equalsIgnoreCase("qq"))
          {
            outFuncName = "";

            if (queryInFn == 1)
            {
              if (params.get(1).indexOf("SELECT") == -1)
              {
                outParamStr = "(MONTHS_BETWEEN(" + qstr1 + ", " + params.get(1) + ") / 3)";
              }
              else
              {
                outParamStr = "(MONTHS_BETWEEN(" + params.get(2) + ", " + qstr1 + ") / 3)";
              }
            }
            else
            {
              outParamStr = "(MONTHS_BETWEEN(" + params.get(2) + ", " + params.get(1) + ") / 3)";
            }
            break;
          }

          if (datePart.equalsIgnoreCase("yy"))
          {
            outFuncName = "";

            if (queryInFn == 1)
            {
              if (params.get(1).indexOf("SELECT") == -1)
              {
                outParamStr = "TRUNC((" + qstr1 + " - (" + params.get(1) + ")) / 365.254)";
              }
              else
              {
                outParamStr = "TRUNC((" + params.get(2) + " - (" + qstr1 + ")) / 365.254)";
              }
            }
            else
            {
              outParamStr = "TRUNC((" + params.get(2) + " - (" + params.get(1) + ")) / 365.254)";
            }
          }
          break;
        }

        outFuncName = "";

        if (queryInFn == 1)
        {
          if (params.get(1).indexOf("SELECT") == -1)
          {
            outParamStr = "TRUNC(" + qstr1 + " - (" + params.get(1) + "))";
          }
          else
          {
            outParamStr = "TRUNC(" + params.get(2) + " - (" + qstr1 + "))";
          }
        }
        else
        {
          outParamStr = "TRUNC(" + params.get(2) + " - (" + params.get(1) + "))";
        }
        break;
      }

      case 26:
      {
        String param = processFnParam(arg);

        outFuncName = "TO_CHAR";

        int pos = 0;

        for (; pos < param.length() && param.charAt(pos) != '\u0005'; pos++) {}

        String datePart = processDateType(param.substring(0, pos), "");

        if (datePart.equalsIgnoreCase("yy"))
          datePart = "'YYYY'";
        if (datePart.equalsIgnoreCase("qq"))
          datePart = "'Q'";
        if (datePart.equalsIgnoreCase("mm"))
          datePart = "'MON'";
        if (datePart.equalsIgnoreCase("dd"))
          datePart = "'DD'";
        if (datePart.equalsIgnoreCase("wk"))
          datePart = "'WW'";
        if (datePart.equalsIgnoreCase("cwk"))
          datePart = "'IW'";
        if (datePart.equalsIgnoreCase("dw"))
          datePart = "'D'";
        if (datePart.equalsIgnoreCase("hh"))
          datePart = "'HH'";
        if (datePart.equalsIgnoreCase("ss"))
          datePart = "'SS'";
        if (datePart.equalsIgnoreCase("mi"))
          datePart = "'MI'";

        if (datePart.equalsIgnoreCase("ms"))
        {
          printTabs();

          yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:" +
                  res.getString(ResConsts.MANUAL_CONVERSION) + "*/");

          fpLogOut.append("[SPCONV-ERR(" + tokenForError.beginLine + ")]:[xx(" + procName + ")]" +
                  res.getString(ResConsts.MANUAL_CONVERSION) + "\n");

          printTabs();

          yyout.append("/*" + res.getString(ResConsts.MILLISECOND_SUPPORT) + "*/\n");
        }

        pos++;

        String expr = stripAt(param.substring(pos));

        if (queryInFn == 1)
        {
          outParamStr = "(" + qstr1 + ", " + datePart + ")";
          whichLiteral = STRING;
        }
        else
        {
          outParamStr = "(" + expr + ", " + datePart + ")";
          whichLiteral = STRING;
        }
        break;
      }

      case 28:
      {
        outFuncName = "CEIL";

        if (queryInFn == 1)
          outParamStr = "(" + qstr1 + ")";
        else
          outParamStr = "(" + arg + ")";
        break;
      }

      case 36:
      {
        outFuncName = "CHR";

        if (queryInFn == 1)
          outParamStr = "(" + qstr1 + ")";
        else
          outParamStr = "(" + arg + ")";
        break;
      }

      case 37:
      {
        outFuncName = "STUFF";

        yyout.append("/*[" + res.getString(ResConsts.CONVERTING_LINE) + " (" +
                tokenForError.beginLine + ")]: " + res.getString(ResConsts.NEW_FUNCTION) + " " +
                outFuncName + "() " + res.getString(ResConsts.MIMIC_TSQL) + "*/");

        String param = stripAt(processFnParam(arg));

        int pos;

        for (pos = 0; param.charAt(pos) != '\u0005' && pos < param.length(); pos++) {}

        pos++;

        String firstParam = param.substring(0, pos - 1);

        pos++;

        int end;

        for (end = pos; param.charAt(end) != '\u0005' && end < param.length(); end++) {}

        String secondParam = param.substring(pos, end);

        end++;

        int start = end;

        for (; param.charAt(end) != '\u0005' && end < param.length(); end++) {}

        String thirdParam = param.substring(start, end);

        end++;

        String fourthParam = param.substring(end);

        outParamStr = "(" + firstParam + "," + secondParam + "," + thirdParam + "," + fourthParam +
                ")";

        istuff = 1;
        break;
      }

      case 39:
        outFuncName = "LN";

        outParamStr = "(" + arg + ")";
        break;

      case 40:
        outFuncName = "LOG";

        outParamStr = "(10, " + arg + ")";
        break;

      case 42:
        /* cotangent as COS(x)/SIN(x) */
        outFuncName = "COS";

        outParamStr = "(" + arg + ")/SIN(" + arg + ")";
        break;

      case 44:
      {
        printTabs();

        yyout.append("/*[" + res.getString(ResConsts.CONVERTING_LINE) + " (" +
                tokenForError.beginLine + ")]: " + res.getString(ResConsts.NEW_FUNCTION) + " " +
                outFuncName + "() " + res.getString(ResConsts.MIMIC_TSQL) + "*/");

        outParamStr = "(" + arg + ")";

        ipatindex = 1;
        break;
      }

      case 47:
        outFuncName = "USERENV";

        outParamStr = "('SESSIONID')";
        break;

      case 49:
        /* recompile the procedure */
        outFuncName = "DBMS_DDL.ALTER_COMPILE";

        outParamStr = "'PROCEDURE', NULL, UPPER('" + mappedArg + "')";
        break;

      case 50:
      case 65:
      {
        outFuncName = "LENGTH";

        String lengthArg;

        if (queryInFn == 1)
          lengthArg = "(" + qstr1 + ")";
        else
          lengthArg = "(" + arg + ")";

        outParamStr = stripAt(lengthArg);
        break;
      }

      case 51:
      {
        printTabs();

        yyout.append("/*[" + res.getString(ResConsts.CONVERTING_LINE) + " (" +
                tokenForError.beginLine + ")]: " + res.getString(ResConsts.NEW_FUNCTION) + " " +
                outFuncName + "() " + res.getString(ResConsts.MIMIC_TSQL) + "*/");

        outParamStr = "(" + arg + ")";

        ibasechar = 1;
        break;
      }

      case 52:
      {
        printTabs();

        yyout.append("/*[" + res.getString(ResConsts.CONVERTING_LINE) + " (" +
                tokenForError.beginLine + ")]: " + res.getString(ResConsts.NEW_FUNCTION) + " " +
                outFuncName + "() " + res.getString(ResConsts.MIMIC_TSQL) + "*/");

        outParamStr = "(" + arg + ")";

        ibitnand = 1;
        break;
      }

      case 53:
      {
        printTabs();

        yyout.append("/*[" + res.getString(ResConsts.CONVERTING_LINE) + " (" +
                tokenForError.beginLine + ")]: " + res.getString(ResConsts.NEW_FUNCTION) + " " +
                outFuncName + "() " + res.getString(ResConsts.MIMIC_TSQL) + "*/");

        outParamStr = "(" + arg + ")";

        icharbase = 1;
        break;
      }

      case 54:
        outFuncName = "BITAND";

        outParamStr = "(" + arg + ")";
        break;

      case 55:
      {
        printTabs();

        yyout.append("/*[" + res.getString(ResConsts.CONVERTING_LINE) + " (" +
                tokenForError.beginLine + ")]: " + res.getString(ResConsts.NEW_FUNCTION) + " " +
                outFuncName + "() " + res.getString(ResConsts.MIMIC_TSQL) + "*/");

        outParamStr = "(" + arg + ")";

        ireverse = 1;
        break;
      }

      case 56:
        outFuncName = "USERENV";

        outParamStr = "('TERMINAL')";
        break;

      case 57:
      {
        printTabs();

        yyout.append("/*[" + res.getString(ResConsts.CONVERTING_LINE) + " (" +
                tokenForError.beginLine + ")]: " + res.getString(ResConsts.NEW_FUNCTION) + " " +
                outFuncName + "() " + res.getString(ResConsts.MIMIC_TSQL) + "*/");

        outParamStr = "(" + arg + ")";

        isDate = 1;
        break;
      }

      case 58:
        splitParameters(processFnParam(arg), '\u0005', 5);

        outFuncName = "DECODE";

        outParamStr = "(" + params.get(0) + "," + params.get(1) + ",NULL," + params.get(0) + ")";
        break;

      case 59:
      {
        /* nested DECODE over all arguments */
        int index = 0;

        String head = "";

        String tail = "";

        splitParameters(processFnParam(arg), '\u0005', 256);

        outFuncName = "DECODE";

        for (; params.get(index + 1) != ""; index++)
        {
          if (index == 0)
          {
            head = "(NULL," + params.get(index) + ",";
          }
          else
          {
            head = head + "DECODE(NULL," + params.get(index) + ",";
          }

          tail = "," + params.get(index) + ")" + tail;
        }

        outParamStr = String.valueOf(head) + params.get(index) + tail;
        break;
      }

      case 60:
      {
        printTabs();

        yyout.append("/*[" + res.getString(ResConsts.CONVERTING_LINE) + " (" +
                tokenForError.beginLine + ")]: " + res.getString(ResConsts.NEW_FUNCTION) + " " +
                outFuncName + "() " + res.getString(ResConsts.MIMIC_TSQL) + "*/");

        outParamStr = "(" + arg + ")";

        isNumeric = 1;
        break;
      }

      case 61:
        outFuncName = "SUBSTR";

        splitParameters(processFnParam(arg), '\u0005', 256);

        outParamStr = "(" + params.get(0) + ", 0," + params.get(1) + ")";
        break;

      case 62:
        outFuncName = "PROC_ROLE";

        outParamStr = "(" + arg + ")";

        _sProc_role = 1;
        break;

      case 63:
        outFuncName = "SHOW_ROLE";

        outParamStr = "()";

        _sShow_role = 1;
        break;

      case 64:
        outFuncName = "VALID_USER";

        outParamStr = "(" + arg + ")";

        _sValid_user = 1;
        break;

      default:
        outParamStr = "(" + arg + ")";
        break;
    }

    String cleaned = removeChr5(outParamStr);

    fnBuf[0] = new String(cleaned);

    fnBuf[1] = new String(outFuncName);

    return fnBuf;
  }

//----------------------------------------------------------------------------
 final String processDateType(String stringIn,String dateType){

  String stringOut="";
  int pos = 0;
  int pos1 = 0;
  String newStr="";
  String newStr1="";
  String typeStr=stringIn;

  while (pos < typeStr.length() && typeStr.charAt(pos)!= ' ' && typeStr.charAt(pos) != ((char)5)) {
    if (typeStr.charAt(pos) != '\'') {
      newStr += String.valueOf(Character.toLowerCase(typeStr.charAt(pos)));
      newStr1 += String.valueOf(Character.toLowerCase(typeStr.charAt(pos)));
      pos1++;
    };
    pos ++;
  };

  if (pos1 > 0 ) {
    newStr = newStr.substring(0, pos1);
    newStr1= newStr1.substring(0,pos1);
    if (newStr.equalsIgnoreCase("year"))
      newStr="yy";
    if (newStr.equalsIgnoreCase("quarter"))
      newStr="qq";
    if (newStr.equalsIgnoreCase("month"))
      newStr="mm";

    if (newStr.equalsIgnoreCase("weekday"))
      newStr="dw";

    if (newStr.equalsIgnoreCase("dayofyear"))
      newStr="dy";

    if (newStr.equalsIgnoreCase("week"))
      newStr="wk";

    if (newStr.equalsIgnoreCase("day"))
      newStr="dd";

    if (newStr.equalsIgnoreCase("hour"))
      newStr="hh";

    if (newStr.equalsIgnoreCase("minute"))
      newStr="mi";

    if (newStr.equalsIgnoreCase("second"))
      newStr="ss";

    if (newStr.equalsIgnoreCase("millisecond"))
      newStr="ff";

    typeStr=newStr;
  } else
    typeStr="";
  return typeStr;
}//----------------------------


//----------------------------------------------------------------------------
final String processFnParam(String strIn){
  int lev=0;
  int lit=0;
  StringBuffer fixStr=new StringBuffer(strIn);
  for (int i=0; i< fixStr.length(); i ++) {
    if (fixStr.charAt(i)=='(' && lit !=1)
              lev++;
    if (fixStr.charAt(i)=='(' && lit !=1)
              lev ++;
    if (fixStr.charAt(i)==')' && lit !=1)
              lev--;
if (fixStr.charAt(i)==')' && lit !=1)
              lev --;
    if (fixStr.charAt(i)=='\'' ){
              if (lit==1)
                  lit=0;
              else
		  lit=1;  }
    if ((fixStr.charAt(i)==',')&& lit!=1 && lev!=1 )
              fixStr.setCharAt(i, ((char)5)  );
    // A comma marked just above at depth two or more is turned straight back here, as is any char
    // 5 already inside parentheses outside quotes.
    if ((fixStr.charAt(i)==((char)5))&& lit!=1 && lev >0)
              fixStr.setCharAt(i,','  );
  }
  return fixStr.toString();
}
//--------------------------------------------------------------------------

final void splitParameters(String strIn, char delim, int noFieldNeeded) {
    // Splits strIn into params by delim. With ' ', every whitespace character ends a field, so two
    // spaces in a row give an empty field. With any other delim, leading blanks are skipped and
    // blanks before the delimiter are trimmed: "a , b" with ',' gives "a" and "b". Only the first
    // noFieldNeeded slots are reset to "", and a later field is appended to whatever its slot
    // already holds.
    int fieldCounter = 0;
    int pos1 = 0;
    int pos2 = 0;
    for (int i = 0; i < noFieldNeeded; i ++) {
      params.set("",i);
    }

    while (pos2 < strIn.length()) {
      if (delim == ' ' && Character.isWhitespace(strIn.charAt(pos2)) ){
          String newinstr = params.get(fieldCounter).substring(0,pos1);
          params.set(newinstr, fieldCounter);
	  fieldCounter++;
          pos1 = 0;
       }
       else if (strIn.charAt(pos2) == delim ) {
          // pos1 is the length of the field built so far; step back over trailing blanks before
          // cutting.
          pos1--;
	  while (pos1 >= 0 && Character.isWhitespace(params.get(fieldCounter).charAt(pos1))){
         	pos1--;
   	  }
          String newinstr = params.get(fieldCounter).substring(0,pos1+1);
          params.set(newinstr, fieldCounter);
          fieldCounter++;
	  pos1=0;
     }
     else {//skip the white space at begining
        if (Character.isWhitespace(strIn.charAt(pos2))&& (pos1 == 0)) {
          pos2++;
          continue;
        }
        params.set(params.get(fieldCounter) + String.valueOf(strIn.charAt(pos2)), fieldCounter);
        pos1 ++;
      }
    pos2++;
    }
    String newinstr = params.get(fieldCounter).substring(0,pos1);
    params.set(newinstr, fieldCounter);
    return;
  }

//---------------------------------------------------------------------
 final String removeChr5(String strIn){
  // Turns the char 5 marks left by processFnParam back into commas.
  StringBuffer fixStr=new StringBuffer(strIn);
  for (int i=0; i< fixStr.length(); i ++) {
  if ((fixStr.charAt(i)==((char)5))  )
      fixStr.setCharAt(i,',');
   }
   return fixStr.toString();
  }
//----------------------------------------------------------------------------
final String swapParam(String strIn)
{

  int key=0;
  String newStr="";
  for (int i=0; i<strIn.length(); i ++){
    if (strIn.charAt(i)== ((char)5)  ){
      newStr=strIn.substring(i+1)+ ", " + strIn.substring(0,i);
    break; }
  }
  return newStr;
}
//--------------------------------------------------------------------------
  final void writeWarning(String msg, Token warningToken) {

    // The reported span ends where the next token starts, or at this token's own end when there is
    // no next token. m_logService must be assigned first, as it starts null.
    ErrorReference errRef = new ErrorReference(type, myName, owner, sourceId, myEntityId, dbid, warningToken.beginLine,
    warningToken.beginColumn, (warningToken.next == null)? warningToken.endLine: warningToken.next.beginLine, (warningToken.next == null)? warningToken.endColumn: warningToken.next.beginColumn, 0,0, 0, 0);
    m_logService.writeParserWarningLog(msg, 1, 0, type, dbid, myEntityId, errRef);
  }

//----------------------------------------------------------------------------
final String stripAt(String strIn) {
    // Removes '@' from a name, e.g. "@total" gives "total".
    String newStr = strIn;
    int pos = 0;
    int length = newStr.length();
    while (pos < length ) {
      if (newStr.charAt(pos) == '@') {
        if (pos == 0) {
          newStr = newStr.substring(1);
        } else if ((pos + 1) < length) {
          newStr = newStr.substring(0, pos) + newStr.substring(pos + 1);
        } else {
          newStr = newStr.substring(0, pos);
        }
        length = newStr.length();
        continue;
      }
      pos++;
    }
    return newStr;
  }
//------------------------------------------------------------------------------
final String stripQuote(String strIn) {
    // Removes double quotes from a name, e.g. "\"col\"" gives "col".
    String newStr = strIn;
    int pos = 0;
    int length = newStr.length();
    while (pos < length ) {
      if (newStr.charAt(pos) == '"') {
        if (pos == 0) {
          newStr = newStr.substring(1);
        } else if ((pos + 1) < length) {
          newStr = newStr.substring(0, pos) + newStr.substring(pos + 1);
        } else {
          newStr = newStr.substring(0, pos);
        }
        length = newStr.length();
      }
      pos++;
    }
    return newStr;
  }
//---------------------------------------------------------------------------------------
 final String getTempAlias(String tnameNoAlias){

 // Only the first allTab entries are searched. The first entry with a matching full name and a
 // non-empty short name wins; otherwise the name comes back as given.
 for (int i=0; i< allTab; i++){
   if  (  allTabList.get(i).tableFName.equals(tnameNoAlias) ) {
     if (! allTabList.get(i).tableSName.equals("")) {
       tnameNoAlias= allTabList.get(i).tableSName;
       return tnameNoAlias;
     }
   }
 }
 return tnameNoAlias;
}
//-------------------------------------------------------------------------------------
final String convertDateFormat(String before, String dateType)
{
 // Wraps before in TO_CHAR with the format mask for a numeric style code: ("d","101") gives
 // "TO_CHAR(d,'mm/dd/yyyy')". Styles 9, 13, 14, 109, 113 and 114 also write a manual-conversion
 // marker to yyout and fpLogOut, tagged with the line of tokenForError.
 String after;
 after=dateType;
//see style 0
 if (dateType.equals("0") )
   after ="'Mon dd yyyy hh:miAM'";
//see style 1
  else if (dateType.equals("1") )
   after ="'mm/dd/yy'";
//see style 2
  else if (dateType.equals("2") )
   after="'yy.mm.dd'";

//see style 3
  else if (dateType.equals("3") )
   after ="'dd/mm/yy'";
//see style 4
  else if (dateType.equals("4") )
   after="'dd.mm.yy'";

//see style 5
  else if (dateType.equals("5") )
   after ="'dd-mm-yy'";
//see style 6
   else if (dateType.equals("6") )
   after ="'dd Mon yy'";
//see style 7
   else if (dateType.equals("7") )
   after ="'Mon dd, yy'";
//see style 8
   else if (dateType.equals("8") )
   after ="'hh24:mi:ss'";
//see style 9
   else if (dateType.equals("9") ){
   after ="'mon dd yyyy hh:mi:ssAM'";
  printTabs();
  yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+ res.getString(ResConsts.MANUAL_CONVERSION)+"*/");
  fpLogOut.append("[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+"[xx(" + procName + ")]"+ res.getString(ResConsts.MILLISECOND_SUPPORT) + " " + res.getString(ResConsts.MANUAL_CONVERSION)+"\n");
}
//see style 10
   else if (dateType.equals("10") )
   after ="'mm-dd-yy'";
//see style 11
   else if (dateType.equals("11") )
   after ="'yy/mm/dd'";
//see style 12
   else if (dateType.equals("12") )
   after ="'yymmdd'";
//see style 13
   else if (dateType.equals("13") ) {
   after ="'dd mon yyyy hh24:mi:ss'";

 printTabs();
 yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+ res.getString(ResConsts.MANUAL_CONVERSION)+"*/");
 fpLogOut.append("[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+"[xx(" + procName + ")]"+ res.getString(ResConsts.MILLISECOND_SUPPORT) + " " + res.getString(ResConsts.MANUAL_CONVERSION)+"\n");
 printTabs();
 yyout.append("/*"+res.getString(ResConsts.MILLISECOND_SUPPORT) +"*/\n");
}
//see style 14
   else if (dateType.equals("14") ){
   after ="'hh24:mi:ss'";
 printTabs();
 yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+ res.getString(ResConsts.MANUAL_CONVERSION)+"*/");
 fpLogOut.append("[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+"[xx(" + procName + ")]"+ res.getString(ResConsts.MILLISECOND_SUPPORT) + " " + res.getString(ResConsts.MANUAL_CONVERSION)+"\n");
 printTabs();
 yyout.append("/*"+res.getString(ResConsts.MILLISECOND_SUPPORT) +"*/\n");

}
//see style 100
else if (dateType.equals("100") )
   after ="'Mon dd yyyy hh:miAM'";
//see style 101
  else if (dateType.equals("101") )
   after ="'mm/dd/yyyy'";
//see style 102
  else if (dateType.equals("102") )
   after ="'yyyy.mm.dd'";

//see style 103
  else if (dateType.equals("103") )
   after ="'dd/mm/yyyy'";
//see style 104
  else if (dateType.equals("104") )
   after="'dd.mm.yyyy'";

//see style 105
  else if (dateType.equals("105") )
   after ="'dd-mm-yyyy'";
//see style 106
   else if (dateType.equals("106") )
   after ="'dd Mon yyyy'";
//see style 107
   else if (dateType.equals("107") )
   after ="'Mon dd, yyyy'";
//see style 108
   else if (dateType.equals("108") )
   after ="'hh24:mi:ss'";
//see style 109
   else if (dateType.equals("109") ){
   after ="'mon dd yyyy hh:mi:ssAM'";
  printTabs();
  yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+ res.getString(ResConsts.MANUAL_CONVERSION)+"*/");
  fpLogOut.append("[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+"[xx(" + procName + ")]"+ res.getString(ResConsts.MILLISECOND_SUPPORT) + " " + res.getString(ResConsts.MANUAL_CONVERSION)+"\n");
  printTabs();
}
//see style 110
   else if (dateType.equals("110") )
   after ="'mm-dd-yyyy'";
//see style 111
   else if (dateType.equals("111") )
   after ="'yyyy/mm/dd'";
//see style 112
   else if (dateType.equals("112") )
   after ="'yyyymmdd'";
//see style 113
   else if (dateType.equals("113") )
   {
   after ="'dd mon yyyy hh24:mi:ss'";

 printTabs();
 yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+ res.getString(ResConsts.MANUAL_CONVERSION)+"*/");
 fpLogOut.append("[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+"[xx(" + procName + ")]"+ res.getString(ResConsts.MILLISECOND_SUPPORT) + " " + res.getString(ResConsts.MANUAL_CONVERSION)+"\n");
 printTabs();
 yyout.append("/*"+res.getString(ResConsts.MILLISECOND_SUPPORT) +"*/\n");
}
//see style 114
   else if (dateType.equals("114") )
   {
   after ="'hh24:mi:ss'";
 printTabs();
 yyout.append("/*[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+ res.getString(ResConsts.MANUAL_CONVERSION)+"*/");
 fpLogOut.append("[SPCONV-ERR(" + tokenForError.beginLine + ")]:"+"[xx(" + procName + ")]"+ res.getString(ResConsts.MILLISECOND_SUPPORT) + " " + res.getString(ResConsts.MANUAL_CONVERSION)+"\n");
 printTabs();
 yyout.append("/*"+res.getString(ResConsts.MILLISECOND_SUPPORT) +"*/\n");
}

//non-listed
 else if (!(dateType.startsWith("CONVERTSQLSERVERDATEFORMAT")) && (!dateType.startsWith("'")) ){
 after ="CONVERTSQLSERVERDATEFORMAT(" + dateType +")";
 iconvertSqlServerDate =1;
 }

   return "TO_CHAR(" + before + "," + after + ")";
 }
//------------------------------------------------------------------------------
final void addForUpdateOn(String cursorName, Token errToken){
  // Makes the declaration of cursorName in fp2Out carry FOR UPDATE, adding the clause and a
  // warning when it is absent. When the declaration is not found, only a warning is written.
  String sBuf = fp2Out.toString();
  int pos=0;

  int posnew=0;
  int tt=0;
  boolean found = false;
  // Only the first exact match counts: upper case, single spaces, and the name exactly as passed.
  pos=sBuf.indexOf("CURSOR "+ cursorName +" IS");

  if (pos !=-1){
    int endpos=sBuf.indexOf(";",pos+1 );
    if (endpos !=-1){
      char cLast; 
      int posfor=pos;
      try{
        while((posfor != -1) && (posfor <= endpos) && !found)
        {
          boolean blank = true;
          posfor=sBuf.indexOf("FOR", posfor);
          if (posfor == -1){
            break;
          }
          // Steps past the three letters; the next character must be whitespace for FOR to count
          // as a keyword rather than part of a longer word.
          posfor=posfor+3;
          if (posfor > endpos){
            break;
          }
          cLast=sBuf.charAt(posfor);
          if (!(cLast==' ' || cLast=='\n' || cLast=='\r' || cLast == '\t')){
            continue;
          }

          // has FOR
          // skip blanks till find non blank
          while (blank == true) 
          {
            posfor++;
            cLast = sBuf.charAt(posfor);
            if (!(cLast==' ' || cLast=='\n' || cLast=='\r' || cLast == '\t'))
            {
              blank = false;
            }
          } 
          // UPDATE only counts when followed by whitespace or ';'. A charAt past the end of the
          // buffer throws, and the catch below ends the scan with found as it stood.
          found = sBuf.substring(posfor).startsWith("UPDATE");
          cLast = sBuf.charAt(posfor+6);
          if (!(cLast==' ' || cLast=='\n' || cLast=='\r' || cLast == '\t' || cLast==';'))
          {
            found = false;
          }
        } //while
      }    
      catch (Exception ex) {//do nothing
      }
      if(!(found)){
        // endpos is the ';' ending the cursor declaration, so the clause goes just before it, and
        // text after endpos shifts by eleven characters.
        fp2Out.insert(endpos," FOR UPDATE");
        yyout.append("\n/*[SPCONV-ERR(" + errToken.beginLine + ")]: " + res.getString(ResConsts.EXPLICIT_COLUMNS)+ " "+cursorName + "*/");
        writeWarning("[SPCONV-ERR(" + errToken.beginLine + ")]:["+ res.getString(ResConsts.PARSING)+ "(" +  procName + ")] " + res.getString(ResConsts.EXPLICIT_COLUMNS)+" "+cursorName,errToken);
      }
    }
  }
  else {
    yyout.append("\n/*[SPCONV-ERR(" + errToken.beginLine + ")]: " + res.getString(ResConsts.CURSOR_NOT_FOUND)+ " "+ cursorName +"*/");
    writeWarning("[SPCONV-ERR(" + errToken.beginLine + ")]:["+ res.getString(ResConsts.PARSING)+ "(" + procName +")] "+res.getString(ResConsts.CURSOR_NOT_FOUND)+" "+cursorName,errToken);
  }
}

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
            if (expr.indexOf(declareList._myVector.elementAt(i).name) != -1 && notSubString(expr, declareList._myVector.elementAt(i).name)) {
                declaredType = declareList._myVector.elementAt(i).type;
                if (declaredType.indexOf("CHAR") != -1)
                    return 1;
                else
                    return 0;
            }
        }

        // Second pass repeats the search ignoring case.
        for (int j = 0; j < declareList._myVector.size(); j++) {
            String upperExpr = expr.toUpperCase();
            String upperName = declareList._myVector.elementAt(j).name.toUpperCase();
            if (upperExpr.indexOf(upperName) != -1 && notSubString(upperExpr, upperName)) {
                declaredType = declareList._myVector.elementAt(j).type;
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
            } else if (whichLiteral == STRING) {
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
        String dbo = "";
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
        return dbo;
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
                    column = entry.substring(dot + 1);
                    String qualifier = entry.substring(0, dot);
                    dot = qualifier.lastIndexOf('.');
                    if (dot == -1) {
                        table = qualifier;
                    } else {
                        table = qualifier.substring(dot + 1);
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
                            tableName = allTabList.get(j).tableFName;

                    if (tableName == null) {
                        for (int j = 0; j < allTab; j++)
                            if (allTabList.get(j).tableSName.equals(table))
                                tableName = allTabList.get(j).tableFName;

                    }
                } else {
                    table = null;
                    schema = null;
                    tableName = null;
                    lengthFunc = null;
                    boolean searching = true;
                    // Find the first table that has a column with this name.
                    for (int j = 0; j < allTab; j++) {
                        String candidate = allTabList.get(j).tableFName;
                        int tableId = sourceModelMap.getParserIntelligence().getOracleID("TBL", dbid, owner, candidate);
                        // Column names are compared ignoring case.
                        for (Enumeration columns = sourceModelMap.getParserIntelligence().getColumns(tableId).elements(); columns.hasMoreElements() && searching;) {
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
                    int tableId = sourceModelMap.getParserIntelligence().getOracleID("TBL", dbid, owner, tableName);
                    String dataType = sourceModelMap.getParserIntelligence().getColumnDataType(tableId, column);
                    dataType = convertDataLength(dataType);
                    lengthFunc = dataType;
                }
                // The same placeholder is also replaced in the collected column values and in
                // curCaseParam, so all three stay consistent.
                text = sourceModelMap.getParserIntelligence().replace(text, "<DATALENGTH_TAG_" + i + ">", lengthFunc);
                for (int j = 0; j < colList.getSize(); j++) {
                    String value = colList.get(j).value;
                    if (value.indexOf("<DATALENGTH_TAG_" + i + ">") != -1) {
                        value = sourceModelMap.getParserIntelligence().replace(value, "<DATALENGTH_TAG_" + i + ">", lengthFunc);
                        colList.get(j).value = value;
                    }
                }

                if (curCaseParam.indexOf("<DATALENGTH_TAG_" + i + ">") != -1) {
                    curCaseParam = sourceModelMap.getParserIntelligence().replace(curCaseParam, "<DATALENGTH_TAG_" + i + ">", lengthFunc);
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
        return (OracleDataType) mappings.elementAt(0);
    }

    public String getOwnerName(String objectType, String objectName) {
        // Only when type is 1 is an owner looked up; otherwise the result is null.
        if (type == 1) {
            int oracleId = sourceModelMap.getParserIntelligence().getOracleID(objectType, dbid, null, objectName);
            return sourceModelMap.getParserIntelligence().getOwnerName(oracleId);
        }
        return null;
    }

    public String removeQuotes(String text) {
        String result = text;
        if (text != null && !text.equals(""))
            if (text.startsWith("'") && text.endsWith("'"))
                result = text.substring(1, text.length() - 1);
        return result;
    }
}
