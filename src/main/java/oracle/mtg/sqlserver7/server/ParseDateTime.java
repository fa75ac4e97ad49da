package oracle.mtg.sqlserver7.server;

/**
 * Rewrites a SQL Server datetime literal as an Oracle TO_DATE('literal','mask') call. The literal
 * is copied as it stands and only the mask is built by the recursive-descent parser. dateformat is
 * an order string such as "dmy" that resolves ambiguous numeric parts.
 */
public class ParseDateTime
{
	private String datetimeLiteral = null; 
	private String dateformat = null;
	private char   ch = ' ';
	private int   chPos = 0;    // holds the position of the ch we are parsing
	private Token tok  = null;	// current token or "atom" of the parser
	private boolean dateHasCharacterMonth = false;
	private boolean dateHasFourDigitYear = false;
	private boolean gotDDpart = false;
	/**
	 * Set by scanForFourDigitYear and read by num(1); see that method for how it is counted.
	 */
	int position = 0; // Position of 4 digit year. position includes the 
					  // separator when calulating position
	
	private StringBuffer outStr = new StringBuffer("");
	
	/**
	 * There is only one mark, so mark/reset pairs must never nest.
	 */
	private int marked_chPos = 0;	// marker used when scanning ahead; the 
									// current position is reset back to it 
									// afterwards
	
	// Oracle datetime stuff
	private static final String ORA_EPOCH_DATE = "Jan 1 1900";
	private static final String ORA_EPOCH_DATE_FORMAT = "MON DD YYYY";
	
	private static final String ORA_FOUR_DIGIT_YEAR_FORMAT = "YYYY"; 
	private static final String ORA_TWO_DIGIT_YEAR_FORMAT = "RR";
	private static final String ORA_DAY_FORMAT   = "DD";
	private static final String ORA_MONTH_FORMAT = "MM";
	private static final String ORA_CHARACTER_MONTH_SHORT_FORMAT = "MON";
	private static final String ORA_CHARACTER_MONTH_LONG_FORMAT = "Month";
	// -------------------
	
	// Parser uses these token types.
	int STOP  = 0;	
	int SEP   = 1;	// separator   e.g.  - or /
	int COMMA = 2;	// comma       e.g. , "Jan 31, 1999"
	int NUM2  = 3;	// 1 or 2 digits    
	/**
	 * NUM3 and the fields below it have no initializer and so are all 0, the same value as STOP.
	 */
	int NUM3;
	int NUM4  = 5;  // 4 digits e.g. 1999 yr
	int NUM6  = 6;  // 6 digits
	int NUM8  = 7;  // 8 digits
	int MONTH = 8;	// character month
	int COLON = 9;	// :
	int APM   = 10;
	int BEFOREFIRSTSEP;
	int AFTERFIRSTSEP;
	int AFTERSECONDSEP;
	int START;
	int MIDDLE;
	int LAST;
	int DAYPART;
	int MONTHPART;
	int YEARPART;
	
	/**
	 * The two scans run here, before any parsing, because num() and the NUM2 branch of date()
	 * depend on their results.
	 */
	public ParseDateTime(String datetimeLiteral, String dateformat)
	{
		this.datetimeLiteral = datetimeLiteral;
		this.dateformat = dateformat;
		outStr.append("TO_DATE('");
		dateHasCharacterMonth = scanForCharacterMonth();
		dateHasFourDigitYear = scanForFourDigitYear();
	}
	
	/**
	 * Parses only on the first call; later calls return the text already built. A literal the
	 * parser does not support throws IllegalArgumentException.
	 */
	public String migrateDateTime()
	{
		if(tok == null)
		{
			tok = getToken();
			datetime(); // migrates the sql server datetime literal to well 
						// formed
						// Oracle TO_DATE() function
		}
		return(outStr.toString());                             
	}
	
	/**
	 * A leading number followed by ':' or AM/PM is taken as time-first. time() consumes nothing,
	 * so either branch simply parses the date.
	 */
	private void datetime()
	{
		if(tok.getType() == NUM2 && 
		   (lookahead(1) == COLON || lookahead(1) == APM))
		{
			time();
			if(tok.getType() != STOP)
				outStr.append(" ");
    		date();
    		eat(STOP);
			outStr.append("')");
		}
		else // must be date
		{
			date();

			if(tok.getType() != STOP)
				outStr.append(" ");
			time();
			eat(STOP);
			outStr.append("')");
		}
	}
	
	void time(){} 
	
	void date()  // numYyyyFollows handles some of the case
	{
		// With an empty literal the output is the epoch date with its own mask, e.g. TO_DATE('Jan
		// 1 1900','MON DD YYYY').
		if(tok.getType() == STOP)
		{
			outStr.append(ORA_EPOCH_DATE + "','");
			outStr.append(ORA_EPOCH_DATE_FORMAT);
		}
		else if((tok.getType() == NUM4 && lookahead(1) == STOP)) // e.g. 1998
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM4);
			outStr.append(ORA_FOUR_DIGIT_YEAR_FORMAT);
		}
		else if(tok.getType() == NUM4    && lookahead(1) == SEP)  // 2003-01-01
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM4);
			outStr.append(ORA_FOUR_DIGIT_YEAR_FORMAT);
			dateWithSeparator();
		}
		// e.g. Handle "1998 Sep 01" or "1998 01 Sep"
		else if( tok.getType() == NUM4     && 
				(lookahead(1) == MONTH     ||
						lookahead(1) == NUM2))   
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM4);
			outStr.append(ORA_FOUR_DIGIT_YEAR_FORMAT + " ");
			yearCharacterMonthFollows();
		}
		// six digits e.g. 990901
		else if(tok.getType() == NUM6)  
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM6);
			outStr.append(ORA_TWO_DIGIT_YEAR_FORMAT
				                 +  ORA_MONTH_FORMAT
								 +  ORA_DAY_FORMAT);
		}
		// eight digits e.g. 19990901
		else if(tok.getType() == NUM8)  
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM8);
			outStr.append(ORA_FOUR_DIGIT_YEAR_FORMAT
				                 +  ORA_MONTH_FORMAT
								 +  ORA_DAY_FORMAT);
		}
		else if(tok.getType() == NUM2    && lookahead(1) == SEP)  // 12/04/76 
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM2);
			if(dateHasCharacterMonth)
			{
				outStr.append(ORA_DAY_FORMAT);
				gotDDpart = true;
			}
			else
				outStr.append(getFormatMask(NUM2));
			// the separator forces us to have a format mask string
			// that resembles the string "str to date" conversion 
			// E.g.  TO_DATE('12/04/76','DD/MM/RR')
			dateWithSeparator();
		}
		else if( tok.getType() == NUM2   && (lookahead(1) == MONTH)) // 12 Jan 99
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM2);
			outStr.append(ORA_DAY_FORMAT + " ");
			dayCharacterMonth();
		}
		// Handle 12 03 Jan
		else if( tok.getType() == NUM2   && (lookahead(1) == NUM2))
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM2);
			outStr.append(ORA_DAY_FORMAT + " ");  // 12 
			eat(NUM2);							  // 03
			outStr.append(ORA_TWO_DIGIT_YEAR_FORMAT + " ");
			// If the third token is not a month, eat() ends the parse with an error.
			eat(MONTH);                           // we assume this will be a character month value
			outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT);
		}
		// Handle 12 2003 Jan
		else if( tok.getType() == NUM2   && (lookahead(1) == NUM4))
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM2); // 12
			outStr.append(ORA_DAY_FORMAT + " ");
			eat(NUM4);                                               // 2003
			outStr.append(ORA_FOUR_DIGIT_YEAR_FORMAT + " ");
			eat(MONTH);                                              // we assume this will be a character month value
			outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT);
		}
		// Handle 12, Jan 2003
		else if( tok.getType() == NUM2  && 
				 lookahead(1) == COMMA  &&
				 lookahead(2) == MONTH)
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM2);							                      // DD
			outStr.append(ORA_DAY_FORMAT); // 12          
			eat(COMMA);
			outStr.append(", ");
			dayCharacterMonth(); 
		}
		// Handle 12, 03 Jan
		else if( tok.getType() == NUM2    && 
				 lookahead(1) == COMMA    &&
				 lookahead(2) == NUM2)
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM2);							               // DD
			outStr.append(ORA_DAY_FORMAT); // 12          
			eat(COMMA);
			outStr.append(", ");
			eat(NUM2);
			outStr.append(ORA_TWO_DIGIT_YEAR_FORMAT + " ");
			// Orientation 2 adds no space after the month mask.
			month(2);
		}
		// Handle 12, 2003 Jan
		else if( tok.getType() == NUM2   && 
			     lookahead(1) == COMMA   &&
			     lookahead(2) == NUM4)
		{
			outStr.append(datetimeLiteral + "','");
			eat(NUM2);							               // DD
			outStr.append(ORA_DAY_FORMAT); // 12          
			eat(COMMA);
			outStr.append(", ");
			eat(NUM4);
			outStr.append(ORA_FOUR_DIGIT_YEAR_FORMAT + " ");
			month(2);
		}
		// Handle Jan-12-2003
		else if(tok.getType() == MONTH && lookahead(1) == SEP)
		{
			outStr.append(datetimeLiteral + "','");
			// Three letters map to MON, anything longer to Month.
			if (tok.getValue().length() == 3)
				outStr.append(ORA_CHARACTER_MONTH_SHORT_FORMAT);
			else
				outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT); 
			eat(MONTH);
			dateWithSeparator();
		}
		// Handle Jan 12 2003
		else if(tok.getType() == MONTH && lookahead(1) == NUM2)
		{
			outStr.append(datetimeLiteral + "','");
			if (tok.getValue().length() == 3)
				outStr.append(ORA_CHARACTER_MONTH_SHORT_FORMAT + " ");
			else
				outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT + " "); 
			eat(MONTH);
			dayYear();
		}
		// Handle Jan, 12 2003
		else if(tok.getType() == MONTH  && 
				lookahead(1) == COMMA   &&
				lookahead(2) == NUM2)
		{
			outStr.append(datetimeLiteral + "','");
			if (tok.getValue().length() == 3)
				outStr.append(ORA_CHARACTER_MONTH_SHORT_FORMAT);
			else
				outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT); 
			eat(MONTH);
			outStr.append(", ");
			eat(COMMA);
			dayYear();
		}
		// Handle Jan 2003 12
		else if(tok.getType() == MONTH && lookahead(1) == NUM4)
		{
			outStr.append(datetimeLiteral + "','");
			if (tok.getValue().length() == 3)
				outStr.append(ORA_CHARACTER_MONTH_SHORT_FORMAT + " ");
			else
				outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT + " "); 
			eat(MONTH);
			ye4rDay();
		}
		// Handle Jan, 2003 12
		else if(tok.getType() == MONTH  && 
				lookahead(1) == COMMA   &&
				lookahead(2) == NUM4)
		{
			outStr.append(datetimeLiteral + "','");
			if (tok.getValue().length() == 3)
				outStr.append(ORA_CHARACTER_MONTH_SHORT_FORMAT);
			else
				outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT); 
			eat(MONTH);
			outStr.append(", ");
			eat(COMMA);
			ye4rDay();
		}
	}
	
	// Handles the remaining "sep part sep part" of a date whose first 
	// part has already been consumed
	void dateWithSeparator()
	{
		// Copies the literal's own separator so that the mask lines up with the input.
		outStr.append(tok.getValue()); // e.g. - or /
		eat(SEP);
		if(tok.getType() == MONTH)
		{
			if (tok.getValue().length() == 3)
				outStr.append(ORA_CHARACTER_MONTH_SHORT_FORMAT);
			else
				outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT);
			eat(MONTH);
		}
		else
		{
			// Orientation 1 is the middle part, and orientation 2 below is the last part.
			num(1);
		}
		
		outStr.append(tok.getValue()); // e.g. - or /
		eat(SEP);
		if(tok.getType() == MONTH)
		{
			if (tok.getValue().length() == 3)
				outStr.append(ORA_CHARACTER_MONTH_SHORT_FORMAT);
			else
				outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT);
			eat(MONTH);
		}
		else
			num(2);
	}
	
	// This method handles the case where we know the 
	// value preceding the space is a four digit year
	// e.g. 1973 Jan 10
	// we also handle cases where 
	// number of format 'yyyy dd mmm' occur 
	void yearCharacterMonthFollows() 
	{
		if(tok.getType() == NUM2)
		{
			outStr.append(ORA_DAY_FORMAT);
			eat(NUM2);
			
			if(tok.getType() == COMMA)
			{
				outStr.append(", ");
				eat(COMMA);
			}
			else 
				outStr.append(" ");

			// COMMA is 2, so no trailing space is added after the month.
			month(COMMA);
		}
		// e.g. 2001 March 14
		else if(tok.getType() == MONTH) 
		{
			if(tok.getValue().length() == 3)
				outStr.append(ORA_CHARACTER_MONTH_SHORT_FORMAT);
			else
				outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT);
			
			eat(MONTH);
			if(tok.getType() == STOP)
				return;
			
			if(tok.getType() == COMMA)
			{
				eat(COMMA);
				// A comma at the very end is copied without a following space.
				if(tok.getType() == STOP)
					outStr.append(",");
				else
					outStr.append(", ");
				if(tok.getType() == NUM2)
				{	outStr.append(ORA_DAY_FORMAT);
					eat(NUM2);
					if(tok.getType() == COMMA)
					{
						outStr.append(",");
						eat(COMMA);
					}
				}
			}
			else
			{
				outStr.append(" ");
				outStr.append(ORA_DAY_FORMAT);
				eat(NUM2);
				// e.g. "1999 Apr 8,"
				if(tok.getType() == COMMA)
				{
		 			outStr.append(",");
					eat(COMMA);
				}
			}
		}
		else
			error("YearCharacterMonthFollows(), Unexpected Token");
	}
	
	/*	
		Handles a character month that follows the day, then the year.
		E.g. the "Jan [,] yy" part of "12 Jan [,] yy"
	*/
	void dayCharacterMonth() 
	{
		if (tok.getValue().length() == 3)
			outStr.append(ORA_CHARACTER_MONTH_SHORT_FORMAT);
		else
			outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT);
		eat(MONTH);
		if(tok.getType() == COMMA)
		{	outStr.append(", ");
			eat(COMMA);
		}
		else 
			outStr.append(" ");

		if(tok.getType() == NUM2)
		{
			outStr.append(ORA_TWO_DIGIT_YEAR_FORMAT);
			eat(NUM2);
		}
		else if(tok.getType() == NUM4)
		{
			outStr.append(ORA_FOUR_DIGIT_YEAR_FORMAT);
			eat(NUM4);
		}
		else
			error("dayCharacterMonth(), Unexpected Token");
	}
	
	// Handles a day followed by a two or four digit year
	void dayYear()
	{
		outStr.append(ORA_DAY_FORMAT);
		eat(NUM2);
		if(tok.getType() == COMMA)
		{	outStr.append(", ");
			eat(COMMA);
		}
		else 
			outStr.append(" ");
		
		if(tok.getType() == NUM2)
		{
			outStr.append(ORA_TWO_DIGIT_YEAR_FORMAT);
			eat(NUM2);
		}
		else
		{	outStr.append(ORA_FOUR_DIGIT_YEAR_FORMAT);
			eat(NUM4);
		}
	}

	/*	
		four digit year optionally followed by a day e.g. the "2004 12" of oct 2004 12 
	*/
	void ye4rDay()
	{
		outStr.append(ORA_FOUR_DIGIT_YEAR_FORMAT);
		eat(NUM4);
		// The day is optional; anything other than end of input must be a one- or two-digit
		// number.
		if(tok.getType() != STOP)
		{
			outStr.append(" ");
			outStr.append(ORA_DAY_FORMAT);
			eat(NUM2);
		}
	}
		
	/*	
		Note we have to consume a comma where we see it to the right 
		of the month value. This is because at the moment we do
		not issue out a day or year value. Hence if we see a comma
		and we ignore it by not consuming it, we will have the parser
		thinking it has encountered an invalid expression and a fatal
		error will be raised.
	*/
    void month(int orientation)
	{
		if (tok.getValue().length() == 3)
			outStr.append(ORA_CHARACTER_MONTH_SHORT_FORMAT);
		else
			outStr.append(ORA_CHARACTER_MONTH_LONG_FORMAT);
		if (orientation == 0 || orientation == 1)
			outStr.append(" ");
		
		
		eat(MONTH);
		if(tok.getType() == COMMA)
		{ 
			outStr.append(",");
			eat(COMMA);
		}
	}
	
	
	/**
	 * Decides whether a one- or two-digit part is DD, MM or RR. A character month leaves only day
	 * and year. Otherwise a four-digit year leaves day versus month to dateFormatIsDayMonth, and
	 * if neither is present the letter of dateformat at index orientation decides.
	 */
	void num(int orientation)
	{
		if(tok.getType() == NUM4)
		{ 
			outStr.append(ORA_FOUR_DIGIT_YEAR_FORMAT);
			eat(NUM4); 
		}
		else
		{
			if(dateHasCharacterMonth)  // date has character month like March or mar
			{
				if(dateHasFourDigitYear)  
				{
					outStr.append(ORA_DAY_FORMAT);
					gotDDpart = true;
			    }
				else if((orientation == 0 || orientation == 1) &&
						!gotDDpart)
				{					
					outStr.append(ORA_DAY_FORMAT);
					gotDDpart = true;
				}
				else 
					outStr.append(ORA_TWO_DIGIT_YEAR_FORMAT); // RR
			}
			else if(dateHasFourDigitYear) 
			{
				if(orientation == 0)
				{
					if( dateFormatIsDayMonth() )
						outStr.append(ORA_DAY_FORMAT);
					else 
						outStr.append(ORA_MONTH_FORMAT);
				}
				else if(orientation == 2)
				{
					if(dateFormatIsDayMonth() )
						outStr.append(ORA_MONTH_FORMAT);
					else
						outStr.append(ORA_DAY_FORMAT);
				}
				else // decided by the position of the 4 digit year
						if(getFourDigitYearPosition() == 1)
						{
							if(dateFormatIsDayMonth()) // 4 digit year (2 digit day 2 digit month)
								outStr.append(ORA_DAY_FORMAT);
							else                         // 4 digit year (2 digit month 2 digit day)
								outStr.append(ORA_MONTH_FORMAT);
						}
					else // 4 digit year elsewhere
						if(dateFormatIsDayMonth())
							outStr.append(ORA_MONTH_FORMAT);
						else
							outStr.append(ORA_DAY_FORMAT);
			}
			/*				The only way we know it is day or month
			 is by checking the dateformat */
			else  // date has no character month
			{
				// Needs dateformat to be at least orientation+1 characters long.
				if(dateformat.toLowerCase().charAt(orientation) == 'd')
				{	
					outStr.append(ORA_DAY_FORMAT);
					gotDDpart = true;
				}
				else if(dateformat.toLowerCase().charAt(orientation) == 'm')
					outStr.append(ORA_MONTH_FORMAT);
				else
					outStr.append(ORA_TWO_DIGIT_YEAR_FORMAT);
			}
			eat(NUM2);
		}
	}
		
	/**
	 * On a mismatch the parse ends with an error.
	 */
	void eat(int expectedType)
	{
		if(tok.getType() == expectedType)
		{
			tok = getToken(); // Get the next token
		}
		else
			error("eat(), Unexpected Token");
	} 
	// use global current chPos value to get next token 
	Token getToken()
	{
		return getToken(chPos);
	}
	// use supplied chPos value to get next token
	Token getToken(int chPos)
	{
		Token tok = new Token();
		StringBuffer tokStr = new StringBuffer();

		this.chPos = chPos;
		consumeWhitespace();

		if(atEndOfDatetimeString())
			tok.setType(STOP);
		else if(currentCh() == '-' || currentCh() == '/' || currentCh() == '.' )
		{
			tok.setType(SEP);
			tok.appendToValue(currentCh());
			// The character must be stored before advancing, because advancing moves currentCh().
			advance_chPos(); // keep in this order
		}
		else if(currentCh() == ',')
		{
			tok.setType(COMMA);
			tok.appendToValue(currentCh());
			advance_chPos();
		}
		else if(Character.isDigit(currentCh())) // 0 to 9
		{   
			tok.appendToValue(currentCh());
			advance_chPos();
			// A digit run stops at eight characters, so a ninth digit starts the next token.
			if (!atEndOfDatetimeString() && Character.isDigit(currentCh()))
			{
				tok.appendToValue(currentCh());
				advance_chPos();
				if(!atEndOfDatetimeString() && Character.isDigit(currentCh()))
				{
					tok.appendToValue(currentCh());
					advance_chPos();
					if(!atEndOfDatetimeString() && Character.isDigit(currentCh()))
					{
						tok.appendToValue(currentCh());
						advance_chPos();
						if(!atEndOfDatetimeString() && Character.isDigit(currentCh()))
						{
							tok.appendToValue(currentCh());
							advance_chPos();
							if(!atEndOfDatetimeString() && Character.isDigit(currentCh()))
							{
								tok.appendToValue(currentCh());
								advance_chPos();
								if(!atEndOfDatetimeString() && Character.isDigit(currentCh()))
								{
									tok.appendToValue(currentCh());
									advance_chPos();
									if(!atEndOfDatetimeString() && Character.isDigit(currentCh()))
									{
										tok.appendToValue(currentCh()); 
										advance_chPos();
										tok.setType(NUM8);
									}
									// 7 digits: no type is set
								}
								else // consumed 6 digits
									tok.setType(NUM6);
							}
							// 5 digits: no type is set
						}
						else // consumed 4 digits
						{
							tok.setType(NUM4);
						}
					}
					// 3 digits: no type is set
				}	
				else // consumed 2 digits
					tok.setType(NUM2);
			}
			else // only consumed 1 digit 
				tok.setType(NUM2);
		}
		else if(Character.isLetter(currentCh()))
		{
			tok.setType(MONTH);
			tok.appendToValue(currentCh());
			advance_chPos();
			while(!atEndOfDatetimeString() && Character.isLetter(currentCh()))
			{
				tok.appendToValue(currentCh());
				advance_chPos();
			}
		}
		else
			error("getToken(int), Unexpected Character");
					
		return (tok);
	} 

	char currentCh()
	{
		return datetimeLiteral.charAt(chPos);
	}
	
	void advance_chPos()
	{	
		// chPos is clamped to the length, which keeps atEndOfDatetimeString's equality test valid.
		if(chPos < datetimeLiteral.length())
			chPos = chPos + 1;
	}
	
	void consumeWhitespace()
	{
		while(!atEndOfDatetimeString() && _isWhiteSpace(datetimeLiteral.charAt(chPos)))
			chPos = chPos + 1;
	}
	
	boolean atEndOfDatetimeString()
	{
		if(chPos == datetimeLiteral.length())
			return(true);
		else
			return(false);
	}
	
	// This method looks ahead in the datetimeLiteral and returns true 
	// if the date has a character month string
	boolean scanForCharacterMonth()
	{
		Token localTok = null;
		boolean result = false;
		
		mark_chPos();
		localTok = getToken(0); // start scanning at the beginning of the literal
		while(localTok.getType() != STOP)
		{
			if(localTok.getType() == MONTH)
			{
				result = true;
				break;
			}
			else
				localTok = getToken();
		}
		reset_chPos();
		return(result);
	}
	
	
	
	/* 
	returns true if the date has a 4 digit year and records 
	       its position. Position is calculated
     		 including separator
	*/
	private boolean scanForFourDigitYear()
	{
		Token localTok = null;
		boolean result = false;
		int position = 0;
		
		mark_chPos();
		localTok = getToken(0);  // start scanning at the beginning of the literal
		while(localTok.getType() != STOP)
		{
			if(localTok.getType() == 1)
			{
				position = position + 1;
			}
			else if(localTok.getType() == NUM4)
			{
				position = position + 1;
				result = true; // yes we have met a 4 digit year 
				// This extra getToken moves chPos, but reset_chPos below restores it.
				if(getToken().getType() != 1 && position == 1)
					position = position -1; 
				break;	
			}
			localTok = getToken();	
		}
		reset_chPos();
		setFourDigitYearPosition(position);
		return(result);
	}
	
	private int getFourDigitYearPosition()
	{
		return position;
	}
	
	private void setFourDigitYearPosition(int position)
	{
		this.position = position;
	}
	

	/*	
		Returns the type of the supplied lookahead 
	*/
	int lookahead(int numLookahead)
	{
		Token result = null;
		mark_chPos();
		int count = 1;
		while(count <= numLookahead)
		{
			result = getToken(chPos);
			count++;
		}
		reset_chPos();
		return(result.getType());
	}
	
	int current_chPos()
	{
		return(chPos);
	}
	
	void mark_chPos()
	{
		marked_chPos = chPos;	
	}
	
	void reset_chPos()
	{
		chPos = marked_chPos;
	}
	
	boolean _isWhiteSpace(char c)
	{
		if(c != ' ' && c != '\t' && c != '\n' && c != '\r')
			return(false);
		else
			return(true);	
	}
	
	void error()
	{
		error("Unknown Error");	
	}
	
	/**
	 * Ends the parse: a literal the parser does not support has no TO_DATE form.
	 */
	void error(String message )
	{
		throw new IllegalArgumentException("ERROR ParseDateTime.java:" + message);
	}

	/**
	 * Returns null for any token type other than NUM2.
	 */
	String getFormatMask(int tokenType)
	{	
		String result = null;
		
		if(tokenType == NUM2)
		{
			if(dateformat.toLowerCase().charAt(0) == 'd')
				result = "DD";
			else if(dateformat.toLowerCase().charAt(0) == 'm')
				result = "MM"; 
			else
				result = "RR";
		}
		return result;
	}


	/**
	 * Only "mdy", "ymd" or "myd", in any case, returns false; any other value counts as
	 * day-before-month.
	 */
	private boolean dateFormatIsDayMonth()
	{
		if(dateformat.equalsIgnoreCase("dmy"))
			return true;
		else if(dateformat.equalsIgnoreCase("mdy"))
			return false;
		else if(dateformat.equalsIgnoreCase("ymd"))
			return false;
		else if(dateformat.equalsIgnoreCase("ydm"))
			return true;
		else if(dateformat.equalsIgnoreCase("myd"))
			return false;
		else 
			return true; // default
	}
	
} // end class
