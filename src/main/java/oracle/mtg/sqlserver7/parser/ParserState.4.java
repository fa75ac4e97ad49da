package oracle.mtg.sqlserver7.parser;
import java.util.ResourceBundle;

/**
 * Mutable state for converting one procedure. Converted text is collected in yyout, error log
 * lines in fpLogOut, and the generated parameter list in fp1Out.
 */
class ParserState implements Sp72Constants , ResConsts
{
static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.sqlserver7.parser.SQLServer7ParserRes");
/**
 * Both counters start at 1, so the first generated names are i_oval1 and RC1. They only ever
 * increase, which keeps names unique within one procedure.
 */
private int queryPbVarNo = 1;
private int queryPbCursorNo = 1;
int noOfTabs = 0;
int multRowFn = 0;
int resultSetFn = 1;
int unionFlag = 0;
int yylineno = 0;
StringBuffer fpLogOut = new StringBuffer();
StringBuffer fp1Out = new StringBuffer();
StringBuffer yyout = new StringBuffer();
ExtensibleColumnListArray colList = new ExtensibleColumnListArray();
TagHostInWhere HostInWhere = new TagHostInWhere();
int firstUnion = 0;
String procName = "";
String currentCursor = "";
int inSelect = 0;
int curCol = 0;
int from = 0;
int whichLiteral = 0;
int selectStmt = 0;
int parameterPassed = 0;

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
						while(from_part1.charAt(y) == ' ' || from_part1.charAt(y) == '\n' || from_part1.charAt(y) == '\t') 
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
					// num tracks parenthesis depth. Commas at some depths add one more i_oval
					// variable each.
					for(y=0;y<fix_intro.length();y++)		{
						if(fix_intro.charAt(y)=='(')
							num++;
						if(fix_intro.charAt(y)==')')
							num--;
						if(fix_intro.charAt(y)==',')    	{
							if(num==0)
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
					if(unionFlag == 0)	    {		//no unions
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
}
