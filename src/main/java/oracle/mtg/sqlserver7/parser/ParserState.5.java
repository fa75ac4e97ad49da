package oracle.mtg.sqlserver7.parser;

/**
 * Parser State
 */
class ParserState implements Sp72Constants, ResConsts {

	int totTab=0;
	int noOfTabs=0;
	int inIF=0;
	int iftrigger=0;

	ExtensibleDeclareListArray declareList = new ExtensibleDeclareListArray();

	// This variable is 1 when u want to use alias.
	int useAlias=0;

	StringBuffer fp2Out=new StringBuffer();
	StringBuffer yyout=new StringBuffer();

	ExtensibleTableListArray tabList = new ExtensibleTableListArray();

	//  Counter of the generated tempVar declarations.
	int tempVarCnt=0;

	int tabCnt=0;

	//  These are used for the storing place for the select queries. This
	//  qstr1 variable stores everything before FROM keyword and qstr2 stores everything
	//  after FROM keyword including the FROM keyword.
	String qstr1="";
	String qstr2="";
	//  Last value popped from the block stack.
	int popVar;
	int firstTime=1;
	//  This variable counts the number of IFs which are opened during the project.
	int ifCnt=0;
	int elseIf=0;
	int ifExists=0;
	int beginPrinted=0;
	int declareNo=0;
	int noOfBegin=0;
	int noOfBeginElse=0;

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
			int flag1=1;
			while(j<qstr.length() && qstr.charAt(j)!='"') {
				// The quoted alias is kept only if it starts with a letter or underscore and holds
				// letters, underscores or digits. "Total1" is kept, "1a" and "a b" are not.
				if( ( Character.isJavaIdentifierStart(qstr.charAt(j)) && qstr.charAt(j)!='$') ||
						( Character.isDigit(qstr.charAt(j)) && quotedLen!=0 ) ) {
					token=String.valueOf(token).concat(String.valueOf(qstr.charAt(j)));
					quotedLen=quotedLen+1;
					j = j + 1;
					cnt=cnt+1;
				}
				else {
					flag1=0;
					break;
				}
			}
			if(flag1==1) {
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
			token=String.valueOf(token).concat(String.valueOf(qstrTest.charAt(i)));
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
					dataType=String.valueOf(String.valueOf(String.valueOf(tabList.get(0).tableFName).concat(String.valueOf("."))).concat(String.valueOf(token))).concat(String.valueOf("%TYPE"));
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
							dataType=String.valueOf(
															String.valueOf(String.valueOf(tabList.get(k).tableFName)
																.concat(String.valueOf(".")))).concat(String.valueOf(token)).concat(String.valueOf("%TYPE"));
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

		if ( bracketFlag==1 ) qstr1 = String.valueOf(qstr1).concat(String.valueOf(')'));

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
		yyout.append(String.valueOf("SELECT ").concat(String.valueOf(qstr1)));
		// Every call declares a new variable in fp2Out, e.g. the third call declares tempVar3
		// VARCHAR2(255).
		++ tempVarCnt;
		fp2Out.append(String.valueOf(String.valueOf("\ntempVar").concat(String.valueOf(tempVarCnt))).concat(String.valueOf(" \tVARCHAR2(255);")));
		printTabs();
		yyout.append(String.valueOf("INTO tempVar").concat(String.valueOf(tempVarCnt)));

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
				yyout.append(String.valueOf(qstr2).concat(String.valueOf(";")));
			}
			else {
				printTabs();
				yyout.append("FROM DUAL;");
			}
		}
		else {
			printTabs();
			if( !qstr2.equals("") ) {
				yyout.append(String.valueOf(qstr2).concat(String.valueOf(";")));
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
			qstr=String.valueOf(qstr).concat(String.valueOf('\t'));
		}

	} //checkSelection

} // ParserState class
