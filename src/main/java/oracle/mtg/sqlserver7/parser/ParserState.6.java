package oracle.mtg.sqlserver7.parser;

import java.util.ResourceBundle;
import java.util.Vector;
import oracle.mtg.oracleModel.server.DATE;
import oracle.mtg.oracleModel.server.OracleDataType;
import oracle.mtg.oracleModel.server.ParserIntelligence;
import oracle.mtg.oracleModel.server.TIMESTAMP;
import oracle.mtg.sqlserver7.server.SQLServer7SourceModelMap;

class ParserState
  implements Sp72Constants, ResConsts
{
  Vector datalengthList    = new Vector();

  SQLServer7SourceModelMap sourceModelMap           = null;

  static ResourceBundle res             = ResourceBundle.getBundle("oracle.mtg.sqlserver7.parser.SQLServer7ParserRes");

  /* set when the generated base-char helper function is needed */
  int ibasechar = 0 ;

  /* set when the generated bit-nand helper function is needed */
  int ibitnand = 0 ;

  /* set when the generated reverse helper function is needed */
  int ireverse = 0 ;

  /* set when the generated charbase helper function is needed */
  int icharbase = 0 ;

  /* set when the generated patindex helper function is needed */
  int ipatindex = 0 ;

  /* set when the generated isdate helper function is needed */
  int isDate = 0 ;

  /* set when the generated STUFF helper function is needed */
  int istuff = 0 ;

  /* set when the generated isnumeric helper function is needed */
  int isNumeric = 0 ;

  /* set when USER_ID() or USER_NAME() is called with an argument */
  int iUserId = 0 ;
  int iUserName = 0 ;

  /* set when the PROC_ROLE function is generated */
  int _sProc_role = 0;

  /* set when the SHOW_ROLE function is generated */
  int _sShow_role = 0;

  /* set when the VALID_USER function is generated */
  int _sValid_user = 0;

  Token tokenForError  = new Token();

  StringBuffer fpLogOut = new StringBuffer();     /* Log output */

  StringBuffer yyout = new StringBuffer();        /* SQL output */

  int queryInFn = 0;        /* set when query appears within function */

  String qstr1 = ""; /* query text used in place of the arguments (subquery) */

  ExtensibleStringArray params = new ExtensibleStringArray();

  String procName = "";

  int whichLiteral = 0; /* used to mark string or numeric literal */

  int type = 0; /* determines current parsing context */

  /* Names of the known functions; the index of a name selects its conversion */
  private static String  funcList[] = new String[66];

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

        yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[SPCONV-ERR(")
                .concat(String.valueOf(tokenForError.beginLine))).concat(String.valueOf(")]:")))
                .concat(String.valueOf(res.getString(ResConsts.MANUAL_CONVERSION))))
                .concat(String.valueOf(" "))).concat(String.valueOf(outFuncName)))
                .concat(String.valueOf("()*/\n")));

        fpLogOut.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("[SPCONV-ERR(")
                .concat(String.valueOf(tokenForError.beginLine))).concat(String.valueOf(")]:[")))
                .concat(String.valueOf(procName))).concat(String.valueOf("(")))
                .concat(String.valueOf(outFuncName))).concat(String.valueOf(")]")))
                .concat(String.valueOf(res.getString(ResConsts.MANUAL_CONVERSION))))
                .concat(String.valueOf("\n")));

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg)))
                .concat(String.valueOf(")"));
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
          outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
        else
          outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));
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

          yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[SPCONV-ERR(")
                  .concat(String.valueOf(tokenForError.beginLine))).concat(String.valueOf(")]:")))
                  .concat(String.valueOf(res.getString(ResConsts.MANUAL_CONVERSION))))
                  .concat(String.valueOf("*/")));

          fpLogOut.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("[SPCONV-ERR(")
                  .concat(String.valueOf(tokenForError.beginLine)))
                  .concat(String.valueOf(")]:[xx("))).concat(String.valueOf(procName)))
                  .concat(String.valueOf(")]")))
                  .concat(String.valueOf(res.getString(ResConsts.MILLISECOND_SUPPORT))))
                  .concat(String.valueOf(" ")))
                  .concat(String.valueOf(res.getString(ResConsts.MANUAL_CONVERSION))))
                  .concat(String.valueOf("\n")));

          printTabs();

          yyout.append(String.valueOf(String.valueOf("/*")
                  .concat(String.valueOf(res.getString(ResConsts.MILLISECOND_SUPPORT))))
                  .concat(String.valueOf("*/\n")));

          datePart = "'SS'";
        }

        pos++;

        String expr = stripAt(param.substring(pos));

        if (queryInFn == 1)
        {
          outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(TO_CHAR(")
                  .concat(String.valueOf(qstr1))).concat(String.valueOf(", ")))
                  .concat(String.valueOf(datePart))).concat(String.valueOf("))"));
          whichLiteral = 93;
        }
        else
        {
          outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(TO_CHAR(")
                  .concat(String.valueOf(expr))).concat(String.valueOf(", ")))
                  .concat(String.valueOf(datePart))).concat(String.valueOf("))"));
          whichLiteral = 93;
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
            outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
          else
            outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));
        }
        break;
      }

      case 7:
      {
        outFuncName = "RTRIM";

        String trimArg;

        if (queryInFn == 1)
          trimArg = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
        else
          trimArg = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

        outParamStr = stripAt(trimArg);
        break;
      }

      case 8:
      {
        outFuncName = "LTRIM";

        String trimArg;

        if (queryInFn == 1)
          trimArg = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
        else
          trimArg = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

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

            whichLiteral = 93;

            splitParameters(param, '\u0005', 5);

            if (!params.get(2).equals(""))
            {
              /* Special processing of the style parameter */
              param = String.valueOf(param.substring(0, param.indexOf('\u0005') + 1))
                      .concat(String.valueOf(convertDateFormat(params.get(1), params.get(2))));
            }

            int pos;

            /* collect the length given in parentheses after the type name */
            for (pos = 0; pos < param.length() && param.charAt(pos) != '\u0005'; pos++)
            {
              if (param.charAt(pos) == ')')
                inParens = 0;

              if (inParens == 1)
              {
                lengthSpec = String.valueOf(lengthSpec).concat(String.valueOf(param.charAt(pos)));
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
              outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                      .concat(String.valueOf(expr))).concat(String.valueOf("), ")))
                      .concat(String.valueOf(lengthSpec))).concat(String.valueOf(", ' ')"));
            }
            else
            {
              outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                      .concat(String.valueOf(expr))).concat(String.valueOf(", ")))
                      .concat(String.valueOf(lengthSpec))).concat(String.valueOf(", ' ')"));
            }

            if (lengthSpec.equals(""))
            {
              outFuncName = "TO_CHAR";
              outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(expr)))
                      .concat(String.valueOf(")"));
            }
            break mapping;
          }

          case 'D':
          {
            if (type == 1)
            {
              OracleDataType oracleDataType = getOracleDataTypeMap("DATETIME",
                      ((ParserIntelligence) sourceModelMap.getParserIntelligence()).getDBType("SQLServer7"));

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

            outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(rest)))
                    .concat(String.valueOf(")"));
            break mapping;
          }

          case 'N':
          {
            String scale = "";

            int decimal;

            if (param.substring(0, 7).equals("NUMBER("))
            {
              decimal = 1;

              int comma = param.indexOf(',');

              int close = param.indexOf(')', 8);

              scale = param.substring(comma + 1, close);

              if (comma == -1 || close == -1)
                decimal = 0;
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

              outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                      .concat(String.valueOf(rest))).concat(String.valueOf(")")))
                      .concat(String.valueOf(","))).concat(String.valueOf(scale)))
                      .concat(String.valueOf(")"));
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

              outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(rest)))
                      .concat(String.valueOf(")"));
              break mapping;
            }
            break;

          case 'I':
            break;

          default:
          {
            whichLiteral = 93;

            outFuncName = "TO_CHAR";

            if (queryInFn == 1)
              outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
            else
              outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(param))).concat(String.valueOf(")"));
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

        outParamStr = String.valueOf(String.valueOf(String.valueOf("(").concat(String.valueOf(rest)))
                .concat(String.valueOf(")"))).concat(String.valueOf(")"));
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
              mappedArg = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                      .concat(String.valueOf(qstr1))).concat(String.valueOf(",((")))
                      .concat(String.valueOf(params.get(1)))).concat(String.valueOf(")*12))"));
            }
            else
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                      .concat(String.valueOf(params.get(2)))).concat(String.valueOf(",((")))
                      .concat(String.valueOf(qstr1))).concat(String.valueOf(")*12))"));
            }
          }
          else
          {
            mappedArg = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                    .concat(String.valueOf(params.get(2)))).concat(String.valueOf(",((")))
                    .concat(String.valueOf(params.get(1)))).concat(String.valueOf(")*12))"));
          }
        }

        if (datePart.equalsIgnoreCase("mm"))
        {
          outFuncName = "ADD_MONTHS";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                      .concat(String.valueOf(qstr1))).concat(String.valueOf(", ")))
                      .concat(String.valueOf(params.get(1)))).concat(String.valueOf(")"));
            }
            else
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                      .concat(String.valueOf(params.get(2)))).concat(String.valueOf(", ")))
                      .concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
            }
          }
          else
          {
            mappedArg = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                    .concat(String.valueOf(params.get(2)))).concat(String.valueOf(", ")))
                    .concat(String.valueOf(params.get(1)))).concat(String.valueOf(")"));
          }
        }

        if (datePart.equalsIgnoreCase("qq"))
        {
          outFuncName = "ADD_MONTHS";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                      .concat(String.valueOf(qstr1))).concat(String.valueOf(",((")))
                      .concat(String.valueOf(params.get(1)))).concat(String.valueOf(")*3))"));
            }
            else
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                      .concat(String.valueOf(params.get(2)))).concat(String.valueOf(",((")))
                      .concat(String.valueOf(qstr1))).concat(String.valueOf(")*3))"));
            }
          }
          else
          {
            mappedArg = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                    .concat(String.valueOf(params.get(2)))).concat(String.valueOf(",((")))
                    .concat(String.valueOf(params.get(1)))).concat(String.valueOf(")*3))"));
          }
        }

        if (datePart.equalsIgnoreCase("wk"))
        {
          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(qstr1)
                      .concat(String.valueOf(" + 7 * (")))
                      .concat(String.valueOf(params.get(1)))).concat(String.valueOf(")"));
            }
            else
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(params.get(2))
                      .concat(String.valueOf(" + 7 * ("))).concat(String.valueOf(qstr1)))
                      .concat(String.valueOf(")"));
            }
          }
          else
          {
            mappedArg = String.valueOf(String.valueOf(String.valueOf(params.get(2))
                    .concat(String.valueOf(" + 7 * ("))).concat(String.valueOf(params.get(1))))
                    .concat(String.valueOf(")"));
          }
        }

        if (datePart.equalsIgnoreCase("dd") || datePart.equalsIgnoreCase("dw") || datePart.equalsIgnoreCase("dy"))
        {
          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = String.valueOf(String.valueOf(qstr1).concat(String.valueOf(" + ")))
                      .concat(String.valueOf(params.get(1)));
            }
            else
            {
              mappedArg = String.valueOf(String.valueOf(params.get(2)).concat(String.valueOf(" + ")))
                      .concat(String.valueOf(qstr1));
            }
          }
          else
          {
            mappedArg = String.valueOf(String.valueOf(params.get(2)).concat(String.valueOf(" + ")))
                    .concat(String.valueOf(params.get(1)));
          }
        }

        if (datePart.equalsIgnoreCase("hh"))
        {
          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(qstr1)
                      .concat(String.valueOf(" + (("))).concat(String.valueOf(params.get(1))))
                      .concat(String.valueOf(") /24)"));
            }
            else
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(params.get(2))
                      .concat(String.valueOf(" + (("))).concat(String.valueOf(qstr1)))
                      .concat(String.valueOf(") /24)"));
            }
          }
          else
          {
            mappedArg = String.valueOf(String.valueOf(String.valueOf(params.get(2))
                    .concat(String.valueOf(" + (("))).concat(String.valueOf(params.get(1))))
                    .concat(String.valueOf(") /24)"));
          }
        }

        if (datePart.equalsIgnoreCase("mi"))
        {
          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(qstr1)
                      .concat(String.valueOf(" + ("))).concat(String.valueOf(params.get(1))))
                      .concat(String.valueOf(") / (24 * 60)"));
            }
            else
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(params.get(2))
                      .concat(String.valueOf(" + ("))).concat(String.valueOf(qstr1)))
                      .concat(String.valueOf(") / (24 * 60)"));
            }
          }
          else
          {
            mappedArg = String.valueOf(String.valueOf(String.valueOf(params.get(2))
                    .concat(String.valueOf(" + ("))).concat(String.valueOf(params.get(1))))
                    .concat(String.valueOf(") / (24 * 60)"));
          }
        }

        if (datePart.equalsIgnoreCase("ss"))
        {
          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(qstr1)
                      .concat(String.valueOf(" + ("))).concat(String.valueOf(params.get(1))))
                      .concat(String.valueOf(") / (24 * 60 * 60)"));
            }
            else
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(params.get(2))
                      .concat(String.valueOf(" + ("))).concat(String.valueOf(qstr1)))
                      .concat(String.valueOf(") / (24 * 60 * 60)"));
            }
          }
          else
          {
            mappedArg = String.valueOf(String.valueOf(String.valueOf(params.get(2))
                    .concat(String.valueOf(" + ("))).concat(String.valueOf(params.get(1))))
                    .concat(String.valueOf(") / (24 * 60 * 60)"));
          }
        }

        if (datePart.equalsIgnoreCase("ms"))
        {
          printTabs();

          yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[SPCONV-ERR(")
                  .concat(String.valueOf(tokenForError.beginLine))).concat(String.valueOf(")]:")))
                  .concat(String.valueOf(res.getString(ResConsts.MANUAL_CONVERSION))))
                  .concat(String.valueOf("*/")));

          fpLogOut.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("[SPCONV-ERR(")
                  .concat(String.valueOf(tokenForError.beginLine)))
                  .concat(String.valueOf(")]:[("))).concat(String.valueOf(procName)))
                  .concat(String.valueOf(")]")))
                  .concat(String.valueOf(res.getString(ResConsts.MANUAL_CONVERSION))))
                  .concat(String.valueOf("\n")));

          printTabs();

          yyout.append(String.valueOf(String.valueOf("/*")
                  .concat(String.valueOf(res.getString(ResConsts.MILLISECOND_SUPPORT))))
                  .concat(String.valueOf("*/\n")));

          outFuncName = "";

          if (queryInFn == 1)
          {
            if (params.get(1).indexOf("SELECT") == -1)
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(qstr1)
                      .concat(String.valueOf(" + ("))).concat(String.valueOf(params.get(1))))
                      .concat(String.valueOf(") / (24 * 60 * 60 * 1000)"));
            }
            else
            {
              mappedArg = String.valueOf(String.valueOf(String.valueOf(params.get(2))
                      .concat(String.valueOf(" + ("))).concat(String.valueOf(qstr1)))
                      .concat(String.valueOf(") / (24 * 60 * 60 * 1000)"));
            }
          }
          else
          {
            mappedArg = String.valueOf(String.valueOf(String.valueOf(params.get(2))
                    .concat(String.valueOf(" + ("))).concat(String.valueOf(params.get(1))))
                    .concat(String.valueOf(") / (24 * 60 * 60 * 1000)"));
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
          outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1)))
                  .concat(String.valueOf(")"));
          break;
        }

        String expr = String.valueOf(String.valueOf(String.valueOf("(")
                .concat(String.valueOf(params.get(1)))).concat(String.valueOf(",")))
                .concat(String.valueOf(params.get(0)));

        if (params.get(2) != "")
        {
          expr = String.valueOf(expr)
                  .concat(String.valueOf(String.valueOf(",").concat(String.valueOf(params.get(2)))));
        }

        outParamStr = String.valueOf(expr).concat(String.valueOf(")"));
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
            outFuncName = String.valueOf(String.valueOf("<DATALENGTH_TAG_")
                    .concat(String.valueOf(datalengthList.size()))).concat(String.valueOf(">"));

            datalengthList.addElement(arg);
          }
          else
            outFuncName = "LENGTHB";
        }
        else
          outFuncName = "LENGTHB";

        String lengthArg;

        if (queryInFn == 1)
          lengthArg = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
        else
          lengthArg = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

        outParamStr = stripAt(lengthArg);
        break;
      }

      case 16:
      {
        outFuncName = "NVL";

        String nvlArg;

        if (queryInFn == 1)
          nvlArg = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
        else
          nvlArg = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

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
          outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                  .concat(String.valueOf(qstr1))).concat(String.valueOf(", LENGTH(")))
                  .concat(String.valueOf(qstr1))).concat(String.valueOf(") * ")))
                  .concat(String.valueOf(times))).concat(String.valueOf(", ")))
                  .concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
          break;
        }

        outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                .concat(String.valueOf(text))).concat(String.valueOf(", LENGTH(")))
                .concat(String.valueOf(text))).concat(String.valueOf(") * ")))
                .concat(String.valueOf(times))).concat(String.valueOf(", ")))
                .concat(String.valueOf(text))).concat(String.valueOf(")"));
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
          outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                  .concat(String.valueOf(qstr1))).concat(String.valueOf(", LENGTH(")))
                  .concat(String.valueOf(qstr1))).concat(String.valueOf(") - ")))
                  .concat(String.valueOf(length))).concat(String.valueOf(" + 1, ")))
                  .concat(String.valueOf(length))).concat(String.valueOf(")"));
          break;
        }

        outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                .concat(String.valueOf(expr))).concat(String.valueOf(", LENGTH(")))
                .concat(String.valueOf(expr))).concat(String.valueOf(") - ")))
                .concat(String.valueOf(length))).concat(String.valueOf(" + 1, ")))
                .concat(String.valueOf(length))).concat(String.valueOf(")"));
        break;
      }

      case 23:
      {
        outFuncName = "RPAD";

        if (queryInFn == 1)
          outParamStr = String.valueOf(String.valueOf("( ' ', ").concat(String.valueOf(qstr1))).concat(String.valueOf(" )"));
        else
          outParamStr = String.valueOf(String.valueOf("( ' ', ").concat(String.valueOf(arg))).concat(String.valueOf(" )"));
        break;
      }

      case 24:
      {
        whichLiteral = 93;

        outFuncName = "TO_CHAR";

        String param = stripAt(processFnParam(arg));

        /* only the first argument is kept; the others are reported */
        for (int pos = 0; pos < param.length(); pos++)
        {
          if (param.charAt(pos) != '\u0005')
            continue;

          param = param.substring(0, pos);

          printTabs();

          yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[SPCONV-ERR(")
                  .concat(String.valueOf(tokenForError.beginLine))).concat(String.valueOf(")]:")))
                  .concat(String.valueOf(res.getString(ResConsts.STRINFO))))
                  .concat(String.valueOf(" STR("))).concat(String.valueOf(arg)))
                  .concat(String.valueOf(")*/\n")));

          writeWarning(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("[SPCONV-ERR(")
                  .concat(String.valueOf(tokenForError.beginLine))).concat(String.valueOf(")]:[")))
                  .concat(String.valueOf(res.getString(ResConsts.PARSING))))
                  .concat(String.valueOf("("))).concat(String.valueOf(procName)))
                  .concat(String.valueOf(")] ")))
                  .concat(String.valueOf(res.getString(ResConsts.STRINFO))))
                  .concat(String.valueOf(" STR("))).concat(String.valueOf(arg)))
                  .concat(String.valueOf(")")), tokenForError);
          break;
        }

        if (queryInFn == 1)
        {
          outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1)))
                  .concat(String.valueOf(")"));
          break;
        }

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(param)))
                .concat(String.valueOf(")"));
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
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(qstr1))).concat(String.valueOf(" - (")))
                        .concat(String.valueOf(params.get(1))))
                        .concat(String.valueOf(")) / 7)"));
              }
              else
              {
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(params.get(2))))
                        .concat(String.valueOf(" - ("))).concat(String.valueOf(qstr1)))
                        .concat(String.valueOf(")) / 7)"));
              }
            }
            else
            {
              outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                      .concat(String.valueOf(params.get(2)))).concat(String.valueOf(" - (")))
                      .concat(String.valueOf(params.get(1))))
                      .concat(String.valueOf(")) / 7)"));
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
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(qstr1))).concat(String.valueOf(" - (")))
                        .concat(String.valueOf(params.get(1))))
                        .concat(String.valueOf(")) * 24)"));
              }
              else
              {
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(params.get(2))))
                        .concat(String.valueOf(" - ("))).concat(String.valueOf(qstr1)))
                        .concat(String.valueOf(")) * 24)"));
              }
            }
            else
            {
              outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                      .concat(String.valueOf(params.get(2)))).concat(String.valueOf(" - (")))
                      .concat(String.valueOf(params.get(1))))
                      .concat(String.valueOf(")) * 24)"));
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
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(qstr1))).concat(String.valueOf(" - (")))
                        .concat(String.valueOf(params.get(1))))
                        .concat(String.valueOf(")) * 24 * 60)"));
              }
              else
              {
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(params.get(2))))
                        .concat(String.valueOf(" - ("))).concat(String.valueOf(qstr1)))
                        .concat(String.valueOf(")) * 24 * 60)"));
              }
            }
            else
            {
              outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                      .concat(String.valueOf(params.get(2)))).concat(String.valueOf(" - (")))
                      .concat(String.valueOf(params.get(1))))
                      .concat(String.valueOf(")) * 24 * 60)"));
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
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(qstr1))).concat(String.valueOf(" - (")))
                        .concat(String.valueOf(params.get(1))))
                        .concat(String.valueOf(")) * 24 * 60 * 60)"));
              }
              else
              {
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(params.get(2))))
                        .concat(String.valueOf(" - ("))).concat(String.valueOf(qstr1)))
                        .concat(String.valueOf(")) * 24 * 60 * 60)"));
              }
            }
            else
            {
              outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                      .concat(String.valueOf(params.get(2)))).concat(String.valueOf(" - (")))
                      .concat(String.valueOf(params.get(1))))
                      .concat(String.valueOf(")) * 24 * 60 * 60)"));
            }
            break;
          }

          if (datePart.equalsIgnoreCase("ms"))
          {
            outFuncName = "";

            yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[SPCONV-ERR(")
                    .concat(String.valueOf(tokenForError.beginLine)))
                    .concat(String.valueOf(")]:")))
                    .concat(String.valueOf(res.getString(ResConsts.MANUAL_CONVERSION))))
                    .concat(String.valueOf("*/")));

            if (queryInFn == 1)
            {
              if (params.get(1).indexOf("SELECT") == -1)
              {
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(qstr1))).concat(String.valueOf(" - (")))
                        .concat(String.valueOf(params.get(1))))
                        .concat(String.valueOf(")) * 24 * 60 * 60 * 1000)"));
              }
              else
              {
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(params.get(2))))
                        .concat(String.valueOf(" - ("))).concat(String.valueOf(qstr1)))
                        .concat(String.valueOf(")) * 24 * 60 * 60 * 1000)"));
              }
            }
            else
            {
              outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                      .concat(String.valueOf(params.get(2)))).concat(String.valueOf(" - (")))
                      .concat(String.valueOf(params.get(1))))
                      .concat(String.valueOf(")) * 24 * 60 * 60 * 1000)"));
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
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                        .concat(String.valueOf(qstr1))).concat(String.valueOf(", ")))
                        .concat(String.valueOf(params.get(1)))).concat(String.valueOf(")"));
              }
              else
              {
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                        .concat(String.valueOf(params.get(2)))).concat(String.valueOf(", ")))
                        .concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
              }
            }
            else
            {
              outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                      .concat(String.valueOf(params.get(2)))).concat(String.valueOf(", ")))
                      .concat(String.valueOf(params.get(1)))).concat(String.valueOf(")"));
            }
            break;
          }

          if (datePart.equalsIgnoreCase("qq"))
          {
            outFuncName = "MONTHS_BETWEEN";

            if (queryInFn == 1)
            {
              if (params.get(1).indexOf("SELECT") == -1)
              {
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                        .concat(String.valueOf(qstr1))).concat(String.valueOf(", ((")))
                        .concat(String.valueOf(params.get(1))))
                        .concat(String.valueOf(") / 3))"));
              }
              else
              {
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                        .concat(String.valueOf(params.get(2))))
                        .concat(String.valueOf(", (("))).concat(String.valueOf(qstr1)))
                        .concat(String.valueOf(") / 3))"));
              }
            }
            else
            {
              outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                      .concat(String.valueOf(params.get(2)))).concat(String.valueOf(", ((")))
                      .concat(String.valueOf(params.get(1))))
                      .concat(String.valueOf(") / 3))"));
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
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(qstr1))).concat(String.valueOf(" - (")))
                        .concat(String.valueOf(params.get(1))))
                        .concat(String.valueOf(")) / 365.254)"));
              }
              else
              {
                outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                        .concat(String.valueOf(params.get(2))))
                        .concat(String.valueOf(" - ("))).concat(String.valueOf(qstr1)))
                        .concat(String.valueOf(")) / 365.254)"));
              }
            }
            else
            {
              outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC((")
                      .concat(String.valueOf(params.get(2)))).concat(String.valueOf(" - (")))
                      .concat(String.valueOf(params.get(1))))
                      .concat(String.valueOf(")) / 365.254)"));
            }
          }
          break;
        }

        outFuncName = "";

        if (queryInFn == 1)
        {
          if (params.get(1).indexOf("SELECT") == -1)
          {
            outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC(")
                    .concat(String.valueOf(qstr1))).concat(String.valueOf(" - (")))
                    .concat(String.valueOf(params.get(1)))).concat(String.valueOf("))"));
          }
          else
          {
            outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC(")
                    .concat(String.valueOf(params.get(2)))).concat(String.valueOf(" - (")))
                    .concat(String.valueOf(qstr1))).concat(String.valueOf("))"));
          }
        }
        else
        {
          outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("TRUNC(")
                  .concat(String.valueOf(params.get(2)))).concat(String.valueOf(" - (")))
                  .concat(String.valueOf(params.get(1)))).concat(String.valueOf("))"));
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

          yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[SPCONV-ERR(")
                  .concat(String.valueOf(tokenForError.beginLine))).concat(String.valueOf(")]:")))
                  .concat(String.valueOf(res.getString(ResConsts.MANUAL_CONVERSION))))
                  .concat(String.valueOf("*/")));

          fpLogOut.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("[SPCONV-ERR(")
                  .concat(String.valueOf(tokenForError.beginLine)))
                  .concat(String.valueOf(")]:[xx("))).concat(String.valueOf(procName)))
                  .concat(String.valueOf(")]")))
                  .concat(String.valueOf(res.getString(ResConsts.MANUAL_CONVERSION))))
                  .concat(String.valueOf("\n")));

          printTabs();

          yyout.append(String.valueOf(String.valueOf("/*")
                  .concat(String.valueOf(res.getString(ResConsts.MILLISECOND_SUPPORT))))
                  .concat(String.valueOf("*/\n")));
        }

        pos++;

        String expr = stripAt(param.substring(pos));

        if (queryInFn == 1)
        {
          outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                  .concat(String.valueOf(qstr1))).concat(String.valueOf(", ")))
                  .concat(String.valueOf(datePart))).concat(String.valueOf(")"));
          whichLiteral = 93;
        }
        else
        {
          outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                  .concat(String.valueOf(expr))).concat(String.valueOf(", ")))
                  .concat(String.valueOf(datePart))).concat(String.valueOf(")"));
          whichLiteral = 93;
        }
        break;
      }

      case 28:
      {
        outFuncName = "CEIL";

        if (queryInFn == 1)
          outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
        else
          outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));
        break;
      }

      case 36:
      {
        outFuncName = "CHR";

        if (queryInFn == 1)
          outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
        else
          outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));
        break;
      }

      case 37:
      {
        outFuncName = "STUFF";

        yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[")
                .concat(String.valueOf(res.getString(ResConsts.CONVERTING_LINE))))
                .concat(String.valueOf(" ("))).concat(String.valueOf(tokenForError.beginLine)))
                .concat(String.valueOf(")]: ")))
                .concat(String.valueOf(res.getString(ResConsts.NEW_FUNCTION))))
                .concat(String.valueOf(" "))).concat(String.valueOf(outFuncName)))
                .concat(String.valueOf("() ")))
                .concat(String.valueOf(res.getString(ResConsts.MIMIC_TSQL))))
                .concat(String.valueOf("*/")));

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

        outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                .concat(String.valueOf(firstParam))).concat(String.valueOf(",")))
                .concat(String.valueOf(secondParam))).concat(String.valueOf(",")))
                .concat(String.valueOf(thirdParam))).concat(String.valueOf(",")))
                .concat(String.valueOf(fourthParam))).concat(String.valueOf(")"));

        istuff = 1;
        break;
      }

      case 39:
        outFuncName = "LN";

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));
        break;

      case 40:
        outFuncName = "LOG";

        outParamStr = String.valueOf(String.valueOf("(10, ").concat(String.valueOf(arg))).concat(String.valueOf(")"));
        break;

      case 42:
        /* cotangent as COS(x)/SIN(x) */
        outFuncName = "COS";

        outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(").concat(String.valueOf(arg)))
                .concat(String.valueOf(")/SIN("))).concat(String.valueOf(arg)))
                .concat(String.valueOf(")"));
        break;

      case 44:
      {
        printTabs();

        yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[")
                .concat(String.valueOf(res.getString(ResConsts.CONVERTING_LINE))))
                .concat(String.valueOf(" ("))).concat(String.valueOf(tokenForError.beginLine)))
                .concat(String.valueOf(")]: ")))
                .concat(String.valueOf(res.getString(ResConsts.NEW_FUNCTION))))
                .concat(String.valueOf(" "))).concat(String.valueOf(outFuncName)))
                .concat(String.valueOf("() ")))
                .concat(String.valueOf(res.getString(ResConsts.MIMIC_TSQL))))
                .concat(String.valueOf("*/")));

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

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

        outParamStr = String.valueOf(String.valueOf("'PROCEDURE', NULL, UPPER('").concat(String.valueOf(mappedArg)))
                .concat(String.valueOf("')"));
        break;

      case 50:
      case 65:
      {
        outFuncName = "LENGTH";

        String lengthArg;

        if (queryInFn == 1)
          lengthArg = String.valueOf(String.valueOf("(").concat(String.valueOf(qstr1))).concat(String.valueOf(")"));
        else
          lengthArg = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

        outParamStr = stripAt(lengthArg);
        break;
      }

      case 51:
      {
        printTabs();

        yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[")
                .concat(String.valueOf(res.getString(ResConsts.CONVERTING_LINE))))
                .concat(String.valueOf(" ("))).concat(String.valueOf(tokenForError.beginLine)))
                .concat(String.valueOf(")]: ")))
                .concat(String.valueOf(res.getString(ResConsts.NEW_FUNCTION))))
                .concat(String.valueOf(" "))).concat(String.valueOf(outFuncName)))
                .concat(String.valueOf("() ")))
                .concat(String.valueOf(res.getString(ResConsts.MIMIC_TSQL))))
                .concat(String.valueOf("*/")));

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

        ibasechar = 1;
        break;
      }

      case 52:
      {
        printTabs();

        yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[")
                .concat(String.valueOf(res.getString(ResConsts.CONVERTING_LINE))))
                .concat(String.valueOf(" ("))).concat(String.valueOf(tokenForError.beginLine)))
                .concat(String.valueOf(")]: ")))
                .concat(String.valueOf(res.getString(ResConsts.NEW_FUNCTION))))
                .concat(String.valueOf(" "))).concat(String.valueOf(outFuncName)))
                .concat(String.valueOf("() ")))
                .concat(String.valueOf(res.getString(ResConsts.MIMIC_TSQL))))
                .concat(String.valueOf("*/")));

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

        ibitnand = 1;
        break;
      }

      case 53:
      {
        printTabs();

        yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[")
                .concat(String.valueOf(res.getString(ResConsts.CONVERTING_LINE))))
                .concat(String.valueOf(" ("))).concat(String.valueOf(tokenForError.beginLine)))
                .concat(String.valueOf(")]: ")))
                .concat(String.valueOf(res.getString(ResConsts.NEW_FUNCTION))))
                .concat(String.valueOf(" "))).concat(String.valueOf(outFuncName)))
                .concat(String.valueOf("() ")))
                .concat(String.valueOf(res.getString(ResConsts.MIMIC_TSQL))))
                .concat(String.valueOf("*/")));

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

        icharbase = 1;
        break;
      }

      case 54:
        outFuncName = "BITAND";

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));
        break;

      case 55:
      {
        printTabs();

        yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[")
                .concat(String.valueOf(res.getString(ResConsts.CONVERTING_LINE))))
                .concat(String.valueOf(" ("))).concat(String.valueOf(tokenForError.beginLine)))
                .concat(String.valueOf(")]: ")))
                .concat(String.valueOf(res.getString(ResConsts.NEW_FUNCTION))))
                .concat(String.valueOf(" "))).concat(String.valueOf(outFuncName)))
                .concat(String.valueOf("() ")))
                .concat(String.valueOf(res.getString(ResConsts.MIMIC_TSQL))))
                .concat(String.valueOf("*/")));

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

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

        yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[")
                .concat(String.valueOf(res.getString(ResConsts.CONVERTING_LINE))))
                .concat(String.valueOf(" ("))).concat(String.valueOf(tokenForError.beginLine)))
                .concat(String.valueOf(")]: ")))
                .concat(String.valueOf(res.getString(ResConsts.NEW_FUNCTION))))
                .concat(String.valueOf(" "))).concat(String.valueOf(outFuncName)))
                .concat(String.valueOf("() ")))
                .concat(String.valueOf(res.getString(ResConsts.MIMIC_TSQL))))
                .concat(String.valueOf("*/")));

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

        isDate = 1;
        break;
      }

      case 58:
        splitParameters(processFnParam(arg), '\u0005', 5);

        outFuncName = "DECODE";

        outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                .concat(String.valueOf(params.get(0)))).concat(String.valueOf(",")))
                .concat(String.valueOf(params.get(1)))).concat(String.valueOf(",NULL,")))
                .concat(String.valueOf(params.get(0)))).concat(String.valueOf(")"));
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
            head = String.valueOf(String.valueOf("(NULL,").concat(String.valueOf(params.get(index))))
                    .concat(String.valueOf(","));
          }
          else
          {
            head = String.valueOf(String.valueOf(String.valueOf(head)
                    .concat(String.valueOf("DECODE(NULL,")))
                    .concat(String.valueOf(params.get(index)))).concat(String.valueOf(","));
          }

          tail = String.valueOf(String.valueOf(String.valueOf(",")
                  .concat(String.valueOf(params.get(index)))).concat(String.valueOf(")")))
                  .concat(String.valueOf(tail));
        }

        outParamStr = String.valueOf(String.valueOf(head).concat(String.valueOf(params.get(index))))
                .concat(String.valueOf(tail));
        break;
      }

      case 60:
      {
        printTabs();

        yyout.append(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf("/*[")
                .concat(String.valueOf(res.getString(ResConsts.CONVERTING_LINE))))
                .concat(String.valueOf(" ("))).concat(String.valueOf(tokenForError.beginLine)))
                .concat(String.valueOf(")]: ")))
                .concat(String.valueOf(res.getString(ResConsts.NEW_FUNCTION))))
                .concat(String.valueOf(" "))).concat(String.valueOf(outFuncName)))
                .concat(String.valueOf("() ")))
                .concat(String.valueOf(res.getString(ResConsts.MIMIC_TSQL))))
                .concat(String.valueOf("*/")));

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

        isNumeric = 1;
        break;
      }

      case 61:
        outFuncName = "SUBSTR";

        splitParameters(processFnParam(arg), '\u0005', 256);

        outParamStr = String.valueOf(String.valueOf(String.valueOf(String.valueOf("(")
                .concat(String.valueOf(params.get(0)))).concat(String.valueOf(", 0,")))
                .concat(String.valueOf(params.get(1)))).concat(String.valueOf(")"));
        break;

      case 62:
        outFuncName = "PROC_ROLE";

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

        _sProc_role = 1;
        break;

      case 63:
        outFuncName = "SHOW_ROLE";

        outParamStr = "()";

        _sShow_role = 1;
        break;

      case 64:
        outFuncName = "VALID_USER";

        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));

        _sValid_user = 1;
        break;

      default:
        outParamStr = String.valueOf(String.valueOf("(").concat(String.valueOf(arg))).concat(String.valueOf(")"));
        break;
    }

    String cleaned = removeChr5(outParamStr);

    fnBuf[0] = new String(cleaned);

    fnBuf[1] = new String(outFuncName);

    return fnBuf;
  }

}
