package oracle.mtg.sqlserver7.parser;

import java.util.Vector;
import oracle.mtg.migrationServer.ReservedWords;

/**
 * Holds the state of one translation: the output buffer yyout, the indent level noOfTabs,
 * counters, and the field and table lists. The block codes passed to push are read back by pop in
 * actionForEnd.
 */
class ParserState implements Sp72Constants, ResConsts
{

    int totTab = 0;
    int noOfTabs = 0;
    ReservedWords reservedWords = new ReservedWords();
    int inSubquery = 0;
    StringBuffer yyout = new StringBuffer();
    int fldCnt = 0;
    int fldlstCnt = 0;
    Vector retfldList = new Vector();
    ExtensibleFieldListArray fldList = new ExtensibleFieldListArray();
    ExtensibleTableListArray tabList = new ExtensibleTableListArray();
    int inWhile = 0;
    String starTab = "";
    int varNo = 1;
    int popVar;
    String curParamType = "";
    int firstTime = 1;
    int ifCnt = 0;
    int whileCnt = 0;
    int labelCtr = 0;
    int ifExists = 0;
    int starFlag = 0;
    int noOfBegin = 0;
    int noOfBeginElse = 0;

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
                for(int beginNo = 2; beginNo <= noOfBegin; beginNo++)
                {
                    noOfTabs++;
                    printTabs();
                    yyout.append("BEGIN");
                    push(115);
                }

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
            if(blockType != 165)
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
            if(blockType != 165)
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
            if(blockType != 165)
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
                        if(output.equals("*") && fldList.get(fieldIdx).name.equals("*") && fldCnt > fieldIdx)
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
}
