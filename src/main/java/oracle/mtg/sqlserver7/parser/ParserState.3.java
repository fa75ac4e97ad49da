package oracle.mtg.sqlserver7.parser;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;
import oracle.mtg.oracleModel.server.CoreNamedText;
import oracle.mtg.oracleModel.server.ParserIntelligence;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;

// Query-specification action that emits the PL/SQL for a select, plus identity-column
// rewriting helpers.
class ParserState
  implements Sp72Constants, ResConsts
{

  String sourceTempTableNameCT = "";
  SQLServer7SourceModelMap sourceModelMap = null;
  String topTableList = "";
  static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.sqlserver7.parser.SQLServer7ParserRes");
  int declarecnt = 0;
  int noOfTabs = 0;
  int inTmp = 0;
  int multRowFn = 0;
  int resultSetFn = 1;
  int ifdeclare = 0;
  ExtensibleDeclareListArray declareList = new ExtensibleDeclareListArray();
  int databaseEightZero = 0;
  int unionFlag = 0;
  int yylineno = 0;
  StringBuffer fpLogOut = new StringBuffer();
  StringBuffer yyout = new StringBuffer();
  Vector globalDdl = new Vector();
  Vector tmpDdl = new Vector();
  int fldCnt = 0;
  int fldlstCnt = 0;
  Vector retfldList = new Vector();
  ExtensibleRetrowListArray retrowList = new ExtensibleRetrowListArray();
  ExtensibleFieldListArray fldList = new ExtensibleFieldListArray();
  ExtensibleTmpListArray tmpList = new ExtensibleTmpListArray();
  ExtensibleColumnListArray colList = new ExtensibleColumnListArray();
  TagHostInWhere HostInWhere = new TagHostInWhere();
  int inUnion = 0;
  int noFrom = 1;
  int curRef = 0;
  String qstr1 = "";
  String qstr2 = "";
  int newStatement = 1;
  int subqueryInSelect = 0;
  int firstUnion = 0;
  String tableList = "";
  String curGroupBy = "";
  String procName = "";
  String currentCursor = "";
  int inSelect = 0;
  int curCol = 0;
  int from = 0;
  int whichLiteral = 0;
  int selectStmt = 0;
  int declareNo = 0;
  int totTmp = 0;
  int starFlag = 0;
  int type = 0;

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

                String temp1;
                if(colList.get(j).value.indexOf("DECODE") == -1)
                    temp1 = new String(colList.get(j).variableName + " := " + colList.get(j).value + ";");
                else
                    temp1 = new String("SELECT " + colList.get(j).value + " INTO " + colList.get(j).variableName + " FROM DUAL;");
                printTabs();
                printStatement(1, noOfTabs, temp1, yyout);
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
                    yyout.append(new String("SELECT " + selectItems + "" + fldlstCnt + ""));
                    if(multRowFn != 1 && resultSetFn != 1 && firstUnion == 0)
                    {
                        printTabs();
                        if(starFlag == 0)
                            yyout.append("");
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
                        yyout.append(new String("" + fldlstCnt + ""));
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
                            part2NT = new NamedText(strIntoClause.toUpperCase(), "TABLE", "CREATE TABLE " + tmpstr + "" + "SELECT USERENV('SESSIONID') SESSID,\n" + sb.toString() + "\n" + "FROM " + tableList + "\n" + "WHERE 1 = 2 " + predicateStr);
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
                            part2NT = new NamedText(strIntoClause.toUpperCase(), "TABLE", "CREATE TABLE " + tmpstr + "" + "SELECT USERENV('SESSIONID') SESSID,\n" + stripQuote(strTemp.toString()) + "\n" + "FROM " + tableList + "\n" + "WHERE 1 = 2 " + predicateStr);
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
                        part2NT.setOracleID(((ParserIntelligence)sourceModelMap.getParserIntelligence()).getNewOracleID());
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
                    yyout.append(new String("" + fldlstCnt + ""));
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
                            yyout.append("");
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
            int col1 = 8;
            for(int j = 0; j < curCol; j++)
            {
                col1 += colList.get(j).value.length();
                if(col1 > 79)
                {
                    printTabs();
                    col1 = 8;
                }
                yyout.append(" ");
                int iter1 = colList.get(j).variableName.length();
                String varTmp = colList.get(j).variableName;
                for(int k = 0; k < iter1; k++)
                {
                    if(colList.get(j).variableName.charAt(k) != '.')
                        continue;
                    varTmp = colList.get(j).variableName.substring(k + 1);
                    k = iter1;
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
                            yyout.append(new String("" + fldlstCnt + ""));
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

}
