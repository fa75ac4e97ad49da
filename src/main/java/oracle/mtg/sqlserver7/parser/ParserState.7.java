package oracle.mtg.sqlserver7.parser;

import java.util.ResourceBundle;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.plugin.server.ErrorReference;

/**
 * Working state shared by the conversion actions: output buffers, the table list with its fill
 * count, the current procedure name and the identity used in warning reports.
 */
class ParserState implements Sp72Constants, ResConsts {

static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.sqlserver7.parser.SQLServer7ParserRes");

/**
 * Number of valid entries in allTabList.
 */
int allTab=0;
/**
 * Set to 1 once convertDateFormat has emitted a CONVERTSQLSERVERDATEFORMAT call; nothing here
 * clears it.
 */
int iconvertSqlServerDate=0;
int dbid=0;
Token tokenForError = new Token();

LoggingImpl m_logService = null;

StringBuffer fpLogOut= new StringBuffer();

StringBuffer fp2Out= new StringBuffer();
StringBuffer yyout= new StringBuffer();

ExtensibleTableListArray allTabList = new ExtensibleTableListArray();
ExtensibleStringArray params = new ExtensibleStringArray();
String procName="";

int myEntityId = 0;
int type = 0;
String myName = "";
String owner = "";
int sourceId = 0;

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
    if (fixStr.charAt(i)=='(')
              lev++;
    if (fixStr.charAt(i)=='(' && lit !=1)
              lev ++;
    if (fixStr.charAt(i)==')')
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
   after ="'hh:mm:ss'";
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
   after ="'dd mon yyyy hh24:mm:ss'";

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
   after ="'hh24:mm:ss'";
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
   after ="'dd mon yyyy hh24:mm:ss'";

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
          // Steps past the three letters; the next character must be whitespace for FOR to count
          // as a keyword rather than part of a longer word.
          posfor=posfor+3;
          if (posfor > endpos){
            break;
          }
          cLast=sBuf.charAt(posfor);
          if (!(cLast==' ' || cLast=='\n' || cLast=='\r' || cLast == '\t')){
            break;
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
//------------------------------------------------------------------------------


}
