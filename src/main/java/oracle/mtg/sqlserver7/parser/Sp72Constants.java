package oracle.mtg.sqlserver7.parser;

/**
 * Token literal values and constants.
 */
public interface Sp72Constants {

  /**
   * End of File.
   */
  public int EOF = 0;
  /**
   * RegularExpression Id.
   */
  public int CREATE_OBJECT = 8;
  /**
   * RegularExpression Id.
   */
  public int PROCEDURE_WORD = 16;
  /**
   * RegularExpression Id.
   */
  public int TRIGGER_WORD = 17;
  /**
   * RegularExpression Id.
   */
  public int VIEW_WORD = 18;
  /**
   * RegularExpression Id.
   */
  public int BEGIN_TRANSACTION = 36;
  /**
   * RegularExpression Id.
   */
  public int BVARYING = 37;
  /**
   * RegularExpression Id.
   */
  public int PLUS = 38;
  /**
   * RegularExpression Id.
   */
  public int CVARYING = 39;
  /**
   * RegularExpression Id.
   */
  public int COMPARISON = 40;
  /**
   * RegularExpression Id.
   */
  public int JOIN = 41;
  /**
   * RegularExpression Id.
   */
  public int EQUALS = 42;
  /**
   * RegularExpression Id.
   */
  public int MINUS = 43;
  /**
   * RegularExpression Id.
   */
  public int SEMICOLON = 44;
  /**
   * RegularExpression Id.
   */
  public int COMMA = 45;
  /**
   * RegularExpression Id.
   */
  public int MULTIPLY = 46;
  /**
   * RegularExpression Id.
   */
  public int DIVIDE = 47;
  /**
   * RegularExpression Id.
   */
  public int APPROX = 48;
  /**
   * RegularExpression Id.
   */
  public int PIPE = 49;
  /**
   * RegularExpression Id.
   */
  public int AMP = 50;
  /**
   * RegularExpression Id.
   */
  public int PERCENT = 51;
  /**
   * RegularExpression Id.
   */
  public int HAT = 52;
  /**
   * RegularExpression Id.
   */
  public int LBRACKET = 53;
  /**
   * RegularExpression Id.
   */
  public int RBRACKET = 54;
  /**
   * RegularExpression Id.
   */
  public int NULLX = 55;
  /**
   * RegularExpression Id.
   */
  public int DOLLAR = 56;
  /**
   * RegularExpression Id.
   */
  public int ALL = 57;
  /**
   * RegularExpression Id.
   */
  public int AS = 58;
  /**
   * RegularExpression Id.
   */
  public int CHARACTER = 59;
  /**
   * RegularExpression Id.
   */
  public int CURSOR = 60;
  /**
   * RegularExpression Id.
   */
  public int DATE = 61;
  /**
   * RegularExpression Id.
   */
  public int DECLARE = 62;
  /**
   * RegularExpression Id.
   */
  public int DELETED = 63;
  /**
   * RegularExpression Id.
   */
  public int DPRECISION = 64;
  /**
   * RegularExpression Id.
   */
  public int EXECUTE = 65;
  /**
   * RegularExpression Id.
   */
  public int FUNC = 66;
  /**
   * RegularExpression Id.
   */
  public int GO = 67;
  /**
   * RegularExpression Id.
   */
  public int INSERT = 68;
  /**
   * RegularExpression Id.
   */
  public int INSERTED = 69;
  /**
   * RegularExpression Id.
   */
  public int INTEGER = 70;
  /**
   * RegularExpression Id.
   */
  public int LEFT = 71;
  /**
   * RegularExpression Id.
   */
  public int NUMERIC = 72;
  /**
   * RegularExpression Id.
   */
  public int OUTPUT_VAR = 73;
  /**
   * RegularExpression Id.
   */
  public int RIGHT = 74;
  /**
   * RegularExpression Id.
   */
  public int SELECT = 75;
  /**
   * RegularExpression Id.
   */
  public int SET = 76;
  /**
   * RegularExpression Id.
   */
  public int SQLSTATUS = 77;
  /**
   * RegularExpression Id.
   */
  public int TABLE = 78;
  /**
   * RegularExpression Id.
   */
  public int TRANSACTION = 79;
  /**
   * RegularExpression Id.
   */
  public int UNION = 80;
  /**
   * RegularExpression Id.
   */
  public int UPDATE = 81;
  /**
   * RegularExpression Id.
   */
  public int VALUES = 82;
  /**
   * RegularExpression Id.
   */
  public int VARBINARY = 83;
  /**
   * RegularExpression Id.
   */
  public int LABEL = 84;
  /**
   * RegularExpression Id.
   */
  public int DEF = 85;
  /**
   * RegularExpression Id.
   */
  public int SQUAREDEF = 86;
  /**
   * RegularExpression Id.
   */
  public int TMPREF = 87;
  /**
   * RegularExpression Id.
   */
  public int VAR = 88;
  /**
   * RegularExpression Id.
   */
  public int INTNUM = 89;
  /**
   * RegularExpression Id.
   */
  public int DOT = 90;
  /**
   * RegularExpression Id.
   */
  public int APPROXNUM = 91;
  /**
   * RegularExpression Id.
   */
  public int PARAMETER = 92;
  /**
   * RegularExpression Id.
   */
  public int STRING = 93;
  /**
   * RegularExpression Id.
   */
  public int ABSOLUTE = 94;
  /**
   * RegularExpression Id.
   */
  public int WHILE = 95;
  /**
   * RegularExpression Id.
   */
  public int ABORT = 96;
  /**
   * RegularExpression Id.
   */
  public int ADD = 97;
  /**
   * RegularExpression Id.
   */
  public int ALLOW_DUP_ROW = 98;
  /**
   * RegularExpression Id.
   */
  public int ALTER = 99;
  /**
   * RegularExpression Id.
   */
  public int AND = 100;
  /**
   * RegularExpression Id.
   */
  public int ANSINULL = 101;
  /**
   * RegularExpression Id.
   */
  public int ANSI_DEFAULTS = 102;
  /**
   * RegularExpression Id.
   */
  public int ANSI_NULL_DFLT_OFF = 103;
  /**
   * RegularExpression Id.
   */
  public int ANSI_NULL_DFLT_ON = 104;
  /**
   * RegularExpression Id.
   */
  public int ANSI_PADDING = 105;
  /**
   * RegularExpression Id.
   */
  public int ANSI_PERMISSIONS = 106;
  /**
   * RegularExpression Id.
   */
  public int ANSI_WARNINGS = 107;
  /**
   * RegularExpression Id.
   */
  public int ANY = 108;
  /**
   * RegularExpression Id.
   */
  public int ARITHABORT = 109;
  /**
   * RegularExpression Id.
   */
  public int ARITHIGNORE = 110;
  /**
   * RegularExpression Id.
   */
  public int ARITH_OVERFLOW = 111;
  /**
   * RegularExpression Id.
   */
  public int ASC = 112;
  /**
   * RegularExpression Id.
   */
  public int AT = 113;
  /**
   * RegularExpression Id.
   */
  public int AUTHORIZATION = 114;
  /**
   * RegularExpression Id.
   */
  public int BEGIN_CLAUSE = 115;
  /**
   * RegularExpression Id.
   */
  public int BETWEEN = 116;
  /**
   * RegularExpression Id.
   */
  public int BIT = 117;
  /**
   * RegularExpression Id.
   */
  public int BREAK = 118;
  /**
   * RegularExpression Id.
   */
  public int BY = 119;
  /**
   * RegularExpression Id.
   */
  public int CASE = 120;
  /**
   * RegularExpression Id.
   */
  public int CAST = 121;
  /**
   * RegularExpression Id.
   */
  public int CHAINED = 122;
  /**
   * RegularExpression Id.
   */
  public int CHAR_CONVERT = 123;
  /**
   * RegularExpression Id.
   */
  public int CHECK = 124;
  /**
   * RegularExpression Id.
   */
  public int CHECKALLOC = 125;
  /**
   * RegularExpression Id.
   */
  public int CHECKCATALOG = 126;
  /**
   * RegularExpression Id.
   */
  public int CHECKDB = 127;
  /**
   * RegularExpression Id.
   */
  public int CHECKPOINT = 128;
  /**
   * RegularExpression Id.
   */
  public int CHECKTABLE = 129;
  /**
   * RegularExpression Id.
   */
  public int CIS_RPC_HANDLING = 130;
  /**
   * RegularExpression Id.
   */
  public int CLOSE = 131;
  /**
   * RegularExpression Id.
   */
  public int CLUSTERED = 132;
  /**
   * RegularExpression Id.
   */
  public int COALESCE = 133;
  /**
   * RegularExpression Id.
   */
  public int COLUMN = 134;
  /**
   * RegularExpression Id.
   */
  public int COMMIT = 135;
  /**
   * RegularExpression Id.
   */
  public int COMMITTED = 136;
  /**
   * RegularExpression Id.
   */
  public int COMPUTE = 137;
  /**
   * RegularExpression Id.
   */
  public int CONTINUE = 138;
  /**
   * RegularExpression Id.
   */
  public int CONSTRAINT = 139;
  /**
   * RegularExpression Id.
   */
  public int COUNT = 140;
  /**
   * RegularExpression Id.
   */
  public int CREATE = 141;
  /**
   * RegularExpression Id.
   */
  public int CURRENT = 142;
  /**
   * RegularExpression Id.
   */
  public int CURSOR_CLOSE_ON_COMMIT = 143;
  /**
   * RegularExpression Id.
   */
  public int CURSOR_ROWS = 144;
  /**
   * RegularExpression Id.
   */
  public int DATABASE = 145;
  /**
   * RegularExpression Id.
   */
  public int DATEFIRST = 146;
  /**
   * RegularExpression Id.
   */
  public int DATEFORMAT = 147;
  /**
   * RegularExpression Id.
   */
  public int DBCC = 148;
  /**
   * RegularExpression Id.
   */
  public int DBREPAIR = 149;
  /**
   * RegularExpression Id.
   */
  public int DEADLOCKPRIORITY = 150;
  /**
   * RegularExpression Id.
   */
  public int DEALLOCATE = 151;
  /**
   * RegularExpression Id.
   */
  public int DECIMAL = 152;
  /**
   * RegularExpression Id.
   */
  public int DELAYX = 153;
  /**
   * RegularExpression Id.
   */
  public int DELETE = 154;
  /**
   * RegularExpression Id.
   */
  public int DESC = 155;
  /**
   * RegularExpression Id.
   */
  public int DFORMAT = 156;
  /**
   * RegularExpression Id.
   */
  public int DISABLE = 157;
  /**
   * RegularExpression Id.
   */
  public int DISABLE_DEF_CNST_CHK = 158;
  /**
   * RegularExpression Id.
   */
  public int DISK = 159;
  /**
   * RegularExpression Id.
   */
  public int DISTINCT = 160;
  /**
   * RegularExpression Id.
   */
  public int DROP = 161;
  /**
   * RegularExpression Id.
   */
  public int DROPDB = 162;
  /**
   * RegularExpression Id.
   */
  public int DUMP = 163;
  /**
   * RegularExpression Id.
   */
  public int DYNAMIC = 164;
  /**
   * RegularExpression Id.
   */
  public int ELSE = 165;
  /**
   * RegularExpression Id.
   */
  public int END_CLAUSE = 166;
  /**
   * RegularExpression Id.
   */
  public int ENABLE = 167;
  /**
   * RegularExpression Id.
   */
  public int ENTRY = 168;
  /**
   * RegularExpression Id.
   */
  public int ERROR = 169;
  /**
   * RegularExpression Id.
   */
  public int ESCAPE = 170;
  /**
   * RegularExpression Id.
   */
  public int EXECUTESKIP = 171;
  /**
   * RegularExpression Id.
   */
  public int EXISTS = 172;
  /**
   * RegularExpression Id.
   */
  public int EXPIREDATE = 173;
  /**
   * RegularExpression Id.
   */
  public int FAST = 174;
  /**
   * RegularExpression Id.
   */
  public int FASTFIRSTROW = 175;
  /**
   * RegularExpression Id.
   */
  public int FAST_FORWARD = 176;
  /**
   * RegularExpression Id.
   */
  public int FETCH = 177;
  /**
   * RegularExpression Id.
   */
  public int FILLFACTOR = 178;
  /**
   * RegularExpression Id.
   */
  public int FIPS_FLAGGER = 179;
  /**
   * RegularExpression Id.
   */
  public int FIRST = 180;
  /**
   * RegularExpression Id.
   */
  public int FIX = 181;
  /**
   * RegularExpression Id.
   */
  public int FIX_TEXT = 182;
  /**
   * RegularExpression Id.
   */
  public int FLOPPY = 183;
  /**
   * RegularExpression Id.
   */
  public int FLUSHMESSAGE = 184;
  /**
   * RegularExpression Id.
   */
  public int FMTONLY = 185;
  /**
   * RegularExpression Id.
   */
  public int FOR = 186;
  /**
   * RegularExpression Id.
   */
  public int FORCEPLAN = 187;
  /**
   * RegularExpression Id.
   */
  public int FOREIGN = 188;
  /**
   * RegularExpression Id.
   */
  public int FORWARD_ONLY = 189;
  /**
   * RegularExpression Id.
   */
  public int FROM = 190;
  /**
   * RegularExpression Id.
   */
  public int FULL = 191;
  /**
   * RegularExpression Id.
   */
  public int GLOBAL = 192;
  /**
   * RegularExpression Id.
   */
  public int GLOBAL_VAR = 193;
  /**
   * RegularExpression Id.
   */
  public int GOTO = 194;
  /**
   * RegularExpression Id.
   */
  public int GRANT = 195;
  /**
   * RegularExpression Id.
   */
  public int GROUP = 196;
  /**
   * RegularExpression Id.
   */
  public int HAVING = 197;
  /**
   * RegularExpression Id.
   */
  public int HOLDLOCK = 198;
  /**
   * RegularExpression Id.
   */
  public int IDENTITY = 199;
  /**
   * RegularExpression Id.
   */
  public int IDENTITY_INSERT = 200;
  /**
   * RegularExpression Id.
   */
  public int IF = 201;
  /**
   * RegularExpression Id.
   */
  public int IGNORE_DUP_KEY = 202;
  /**
   * RegularExpression Id.
   */
  public int IGNORE_DUP_ROW = 203;
  /**
   * RegularExpression Id.
   */
  public int IJOIN = 204;
  /**
   * RegularExpression Id.
   */
  public int IMPLICIT_TRANSACTIONS = 205;
  /**
   * RegularExpression Id.
   */
  public int IN = 206;
  /**
   * RegularExpression Id.
   */
  public int INDEX = 207;
  /**
   * RegularExpression Id.
   */
  public int INDEXALLOC = 208;
  /**
   * RegularExpression Id.
   */
  public int INIT = 209;
  /**
   * RegularExpression Id.
   */
  public int INNER = 210;
  /**
   * RegularExpression Id.
   */
  public int INSENSITIVE = 211;
  /**
   * RegularExpression Id.
   */
  public int INTO = 212;
  /**
   * RegularExpression Id.
   */
  public int INTERMEDIATE = 213;
  /**
   * RegularExpression Id.
   */
  public int IO = 214;
  /**
   * RegularExpression Id.
   */
  public int IS = 215;
  /**
   * RegularExpression Id.
   */
  public int ISDATE = 216;
  /**
   * RegularExpression Id.
   */
  public int ISNUMERIC = 217;
  /**
   * RegularExpression Id.
   */
  public int ISOLATION = 218;
  /**
   * RegularExpression Id.
   */
  public int KEY = 219;
  /**
   * RegularExpression Id.
   */
  public int KEYSET = 220;
  /**
   * RegularExpression Id.
   */
  public int LANGUAGE = 221;
  /**
   * RegularExpression Id.
   */
  public int LAST = 222;
  /**
   * RegularExpression Id.
   */
  public int LEVEL = 223;
  /**
   * RegularExpression Id.
   */
  public int LIKE = 224;
  /**
   * RegularExpression Id.
   */
  public int LOCAL = 225;
  /**
   * RegularExpression Id.
   */
  public int LOG = 226;
  /**
   * RegularExpression Id.
   */
  public int LOW = 227;
  /**
   * RegularExpression Id.
   */
  public int NAME = 228;
  /**
   * RegularExpression Id.
   */
  public int NATIONAL = 229;
  /**
   * RegularExpression Id.
   */
  public int NCHAR = 230;
  /**
   * RegularExpression Id.
   */
  public int NVARCHAR = 231;
  /**
   * RegularExpression Id.
   */
  public int NEXT = 232;
  /**
   * RegularExpression Id.
   */
  public int NOCHECK = 233;
  /**
   * RegularExpression Id.
   */
  public int NOCOUNT = 234;
  /**
   * RegularExpression Id.
   */
  public int NOEXEC = 235;
  /**
   * RegularExpression Id.
   */
  public int NOFIX = 236;
  /**
   * RegularExpression Id.
   */
  public int NOINIT = 237;
  /**
   * RegularExpression Id.
   */
  public int NOLOCK = 238;
  /**
   * RegularExpression Id.
   */
  public int NONCLUSTERED = 239;
  /**
   * RegularExpression Id.
   */
  public int NORMAL = 240;
  /**
   * RegularExpression Id.
   */
  public int NOSKIP = 241;
  /**
   * RegularExpression Id.
   */
  public int NOT = 242;
  /**
   * RegularExpression Id.
   */
  public int NOUNLOAD = 243;
  /**
   * RegularExpression Id.
   */
  public int NOWAIT = 244;
  /**
   * RegularExpression Id.
   */
  public int NO_ERROR = 245;
  /**
   * RegularExpression Id.
   */
  public int NO_LOG = 246;
  /**
   * RegularExpression Id.
   */
  public int NO_TRUNCATE = 247;
  /**
   * RegularExpression Id.
   */
  public int NULLIF = 248;
  /**
   * RegularExpression Id.
   */
  public int NUMERIC_ROUNDABOUT = 249;
  /**
   * RegularExpression Id.
   */
  public int NUMERIC_TRUNCATION = 250;
  /**
   * RegularExpression Id.
   */
  public int OF = 251;
  /**
   * RegularExpression Id.
   */
  public int OFF = 252;
  /**
   * RegularExpression Id.
   */
  public int OFFSETS = 253;
  /**
   * RegularExpression Id.
   */
  public int ON = 254;
  /**
   * RegularExpression Id.
   */
  public int ONLY = 255;
  /**
   * RegularExpression Id.
   */
  public int OPEN = 256;
  /**
   * RegularExpression Id.
   */
  public int OPTIMIZED = 257;
  /**
   * RegularExpression Id.
   */
  public int OPTIMISTIC = 258;
  /**
   * RegularExpression Id.
   */
  public int OPTION = 259;
  /**
   * RegularExpression Id.
   */
  public int OR = 260;
  /**
   * RegularExpression Id.
   */
  public int ORDER = 261;
  /**
   * RegularExpression Id.
   */
  public int OUTER = 262;
  /**
   * RegularExpression Id.
   */
  public int PAGLOCK = 263;
  /**
   * RegularExpression Id.
   */
  public int PARALLEL_DEGREE = 264;
  /**
   * RegularExpression Id.
   */
  public int PARAM = 265;
  /**
   * RegularExpression Id.
   */
  public int PARSEONLY = 266;
  /**
   * RegularExpression Id.
   */
  public int PASSWD = 267;
  /**
   * RegularExpression Id.
   */
  public int PIPEWORD = 268;
  /**
   * RegularExpression Id.
   */
  public int PREFETCH = 269;
  /**
   * RegularExpression Id.
   */
  public int PRIMARY = 270;
  /**
   * RegularExpression Id.
   */
  public int PRINT = 271;
  /**
   * RegularExpression Id.
   */
  public int PRIVILEGES = 272;
  /**
   * RegularExpression Id.
   */
  public int PROCEDURE = 273;
  /**
   * RegularExpression Id.
   */
  public int PROCESS_LIMIT_ACTION = 274;
  /**
   * RegularExpression Id.
   */
  public int PROCID = 275;
  /**
   * RegularExpression Id.
   */
  public int PROXY = 276;
  /**
   * RegularExpression Id.
   */
  public int PUBLIC = 277;
  /**
   * RegularExpression Id.
   */
  public int QUIET = 278;
  /**
   * RegularExpression Id.
   */
  public int QUOTED_IDENTIFIER = 279;
  /**
   * RegularExpression Id.
   */
  public int RAISERROR = 280;
  /**
   * RegularExpression Id.
   */
  public int READ = 281;
  /**
   * RegularExpression Id.
   */
  public int READTEXT = 282;
  /**
   * RegularExpression Id.
   */
  public int READ_ONLY = 283;
  /**
   * RegularExpression Id.
   */
  public int RECOMPILE = 284;
  /**
   * RegularExpression Id.
   */
  public int REFERENCES = 285;
  /**
   * RegularExpression Id.
   */
  public int REINDEX = 286;
  /**
   * RegularExpression Id.
   */
  public int RELATIVE = 287;
  /**
   * RegularExpression Id.
   */
  public int REPEATABLE = 288;
  /**
   * RegularExpression Id.
   */
  public int REMOTE_PROC_TRANSACTIONS = 289;
  /**
   * RegularExpression Id.
   */
  public int REPLICATION = 290;
  /**
   * RegularExpression Id.
   */
  public int RETAINDAYS = 291;
  /**
   * RegularExpression Id.
   */
  public int RETURN_CLAUSE = 292;
  /**
   * RegularExpression Id.
   */
  public int RETURNS_CLAUSE = 293;
  /**
   * RegularExpression Id.
   */
  public int REVERSE = 294;
  /**
   * RegularExpression Id.
   */
  public int ROLE = 295;
  /**
   * RegularExpression Id.
   */
  public int ROLLBACK = 296;
  /**
   * RegularExpression Id.
   */
  public int ROWLOCK = 297;
  /**
   * RegularExpression Id.
   */
  public int ROWCOUNT = 298;
  /**
   * RegularExpression Id.
   */
  public int ROWGUIDCOL = 299;
  /**
   * RegularExpression Id.
   */
  public int ROWS = 300;
  /**
   * RegularExpression Id.
   */
  public int SAVE = 301;
  /**
   * RegularExpression Id.
   */
  public int SCAN_PARALLEL_DEGREE = 302;
  /**
   * RegularExpression Id.
   */
  public int SCROLL = 303;
  /**
   * RegularExpression Id.
   */
  public int SCROLL_LOCKS = 304;
  /**
   * RegularExpression Id.
   */
  public int SELF_RECURSION = 305;
  /**
   * RegularExpression Id.
   */
  public int SERIALIZABLE = 306;
  /**
   * RegularExpression Id.
   */
  public int SESSION = 307;
  /**
   * RegularExpression Id.
   */
  public int SETERROR = 308;
  /**
   * RegularExpression Id.
   */
  public int SHOWPLAN = 309;
  /**
   * RegularExpression Id.
   */
  public int SKIPWORD = 310;
  /**
   * RegularExpression Id.
   */
  public int SKIP_NCINDEX = 311;
  /**
   * RegularExpression Id.
   */
  public int SMALLDATETIME = 312;
  /**
   * RegularExpression Id.
   */
  public int SMALLINT = 313;
  /**
   * RegularExpression Id.
   */
  public int SOME = 314;
  /**
   * RegularExpression Id.
   */
  public int SORTED_DATA = 315;
  /**
   * RegularExpression Id.
   */
  public int SORT_RESOURCES = 316;
  /**
   * RegularExpression Id.
   */
  public int SPLIT_IF = 317;
  /**
   * RegularExpression Id.
   */
  public int STATEMENT = 318;
  /**
   * RegularExpression Id.
   */
  public int STATIC = 319;
  /**
   * RegularExpression Id.
   */
  public int STATISTICS = 320;
  /**
   * RegularExpression Id.
   */
  public int STATS = 321;
  /**
   * RegularExpression Id.
   */
  public int STRING_RTRUNCATION = 322;
  /**
   * RegularExpression Id.
   */
  public int SUBQUERYCACHE = 323;
  /**
   * RegularExpression Id.
   */
  public int SYSNAME = 324;
  /**
   * RegularExpression Id.
   */
  public int TABLEALLOC = 325;
  /**
   * RegularExpression Id.
   */
  public int TABLOCK = 326;
  /**
   * RegularExpression Id.
   */
  public int TABLOCKX = 327;
  /**
   * RegularExpression Id.
   */
  public int TAPE = 328;
  /**
   * RegularExpression Id.
   */
  public int TEXTSIZE = 329;
  /**
   * RegularExpression Id.
   */
  public int THEN = 330;
  /**
   * RegularExpression Id.
   */
  public int TIME = 331;
  /**
   * RegularExpression Id.
   */
  public int TIMESTAMP = 332;
  /**
   * RegularExpression Id.
   */
  public int TO = 333;
  /**
   * RegularExpression Id.
   */
  public int TRANSACTIONAL_RPC = 334;
  /**
   * RegularExpression Id.
   */
  public int TRIGGER = 335;
  /**
   * RegularExpression Id.
   */
  public int TRUNCATE = 336;
  /**
   * RegularExpression Id.
   */
  public int TRUNCATE_ONLY = 337;
  /**
   * RegularExpression Id.
   */
  public int TYPE_WARNING = 338;
  /**
   * RegularExpression Id.
   */
  public int UMINUS = 339;
  /**
   * RegularExpression Id.
   */
  public int UNCOMMITTED = 340;
  /**
   * RegularExpression Id.
   */
  public int UNIQUE = 341;
  /**
   * RegularExpression Id.
   */
  public int UNLOAD = 342;
  /**
   * RegularExpression Id.
   */
  public int UPDATETEXT = 343;
  /**
   * RegularExpression Id.
   */
  public int UPDATING = 344;
  /**
   * RegularExpression Id.
   */
  public int UPDLOCK = 345;
  /**
   * RegularExpression Id.
   */
  public int READCOMMITTED = 346;
  /**
   * RegularExpression Id.
   */
  public int READPAST = 347;
  /**
   * RegularExpression Id.
   */
  public int READUNCOMMITTED = 348;
  /**
   * RegularExpression Id.
   */
  public int REPEATABLEREAD = 349;
  /**
   * RegularExpression Id.
   */
  public int CUBE = 350;
  /**
   * RegularExpression Id.
   */
  public int ROLLUP = 351;
  /**
   * RegularExpression Id.
   */
  public int USER = 352;
  /**
   * RegularExpression Id.
   */
  public int USER_TYPE = 353;
  /**
   * RegularExpression Id.
   */
  public int VARCHAR = 354;
  /**
   * RegularExpression Id.
   */
  public int VARYING = 355;
  /**
   * RegularExpression Id.
   */
  public int VIEW = 356;
  /**
   * RegularExpression Id.
   */
  public int VOLUME = 357;
  /**
   * RegularExpression Id.
   */
  public int WAITFOR = 358;
  /**
   * RegularExpression Id.
   */
  public int WARNING = 359;
  /**
   * RegularExpression Id.
   */
  public int WHEN = 360;
  /**
   * RegularExpression Id.
   */
  public int WHERE = 361;
  /**
   * RegularExpression Id.
   */
  public int WITH = 362;
  /**
   * RegularExpression Id.
   */
  public int WORK = 363;
  /**
   * RegularExpression Id.
   */
  public int WRITETEXT = 364;
  /**
   * RegularExpression Id.
   */
  public int XACT_ABORT = 365;
  /**
   * RegularExpression Id.
   */
  public int _DEFAULT = 366;

  /**
   * Lexical state.
   */
  public int DEFAULT = 0;
  /**
   * Lexical state.
   */
  public int CREATE_STATE = 1;
  /**
   * Lexical state.
   */
  public int IN_PRE_LINE_COMMENT = 2;
  /**
   * Lexical state.
   */
  public int IN_PRE_COMMENT = 3;
  /**
   * Lexical state.
   */
  public int INIT_PROC = 4;
  /**
   * Lexical state.
   */
  public int IN_LINE_COMMENT = 5;
  /**
   * Lexical state.
   */
  public int IN_COMMENT = 6;
  /**
   * Lexical state.
   */
  public int PLACEHOLDERS = 7;

  /**
   * Literal token values.
   */
  public String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\r\"",
    "\"\\t\"",
    "\"\\n\"",
    "\"--\"",
    "\"/*\"",
    "<token of kind 7>",
    "\"create\"",
    "\" \"",
    "\"\\r\"",
    "\"\\t\"",
    "\"\\n\"",
    "\"--\"",
    "\"/*\"",
    "<token of kind 15>",
    "<PROCEDURE_WORD>",
    "<TRIGGER_WORD>",
    "\"view\"",
    "\"\\n\"",
    "<token of kind 20>",
    "\"*/\"",
    "\"/*\"",
    "<token of kind 23>",
    "\" \"",
    "\"\\r\"",
    "\"\\t\"",
    "\"\\n\"",
    "\"--\"",
    "\"/*\"",
    "\"noholdlock\"",
    "\"\\n\"",
    "<token of kind 32>",
    "\"*/\"",
    "\"/*\"",
    "<token of kind 35>",
    "<BEGIN_TRANSACTION>",
    "<BVARYING>",
    "\"+\"",
    "<CVARYING>",
    "<COMPARISON>",
    "<JOIN>",
    "\"=\"",
    "\"-\"",
    "\";\"",
    "\",\"",
    "\"*\"",
    "\"/\"",
    "\"~\"",
    "\"|\"",
    "\"&\"",
    "\"%\"",
    "\"^\"",
    "\"(\"",
    "\")\"",
    "\"NULL\"",
    "\"$\"",
    "\"ALL\"",
    "\"AS\"",
    "<CHARACTER>",
    "\"CURSOR\"",
    "<DATE>",
    "\"DECLARE\"",
    "\"DELETED\"",
    "<DPRECISION>",
    "<EXECUTE>",
    "<FUNC>",
    "\"GO\"",
    "\"INSERT\"",
    "\"INSERTED\"",
    "<INTEGER>",
    "\"LEFT\"",
    "<NUMERIC>",
    "<OUTPUT_VAR>",
    "\"RIGHT\"",
    "\"SELECT\"",
    "\"SET\"",
    "\"@@SQLSTATUS\"",
    "\"TABLE\"",
    "<TRANSACTION>",
    "\"UNION\"",
    "\"UPDATE\"",
    "\"VALUES\"",
    "<VARBINARY>",
    "<LABEL>",
    "<DEF>",
    "<SQUAREDEF>",
    "<TMPREF>",
    "<VAR>",
    "<INTNUM>",
    "\".\"",
    "<APPROXNUM>",
    "<PARAMETER>",
    "<STRING>",
    "\"ABSOLUTE\"",
    "\"WHILE\"",
    "\"ABORT\"",
    "\"ADD\"",
    "\"ALLOW_DUP_ROW\"",
    "\"ALTER\"",
    "\"AND\"",
    "\"ANSINULL\"",
    "\"ANSI_DEFAULTS\"",
    "\"ANSI_NULL_DFLT_OFF\"",
    "\"ANSI_NULL_DFLT_ON\"",
    "\"ANSI_PADDING\"",
    "\"ANSI_PERMISSIONS\"",
    "\"ANSI_WARNINGS\"",
    "\"ANY\"",
    "\"ARITHABORT\"",
    "\"ARITHIGNORE\"",
    "\"ARITH_OVERFLOW\"",
    "\"ASC\"",
    "\"AT\"",
    "\"AUTHORIZATION\"",
    "\"BEGIN\"",
    "\"BETWEEN\"",
    "\"BIT\"",
    "\"BREAK\"",
    "\"BY\"",
    "\"CASE\"",
    "\"CAST\"",
    "\"CHAINED\"",
    "\"CHAR_CONVERT\"",
    "\"CHECK\"",
    "\"CHECKALLOC\"",
    "\"CHECKCATALOG\"",
    "\"CHECKDB\"",
    "\"CHECKPOINT\"",
    "\"CHECKTABLE\"",
    "\"CIS_RPC_HANDLING\"",
    "\"CLOSE\"",
    "\"CLUSTERED\"",
    "\"COALESCE\"",
    "\"COLUMN\"",
    "\"COMMIT\"",
    "\"COMMITTED\"",
    "\"COMPUTE\"",
    "\"CONTINUE\"",
    "\"CONSTRAINT\"",
    "\"COUNT\"",
    "\"CREATE\"",
    "\"CURRENT\"",
    "\"CURSOR_CLOSE_ON_COMMIT\"",
    "\"CURSOR_ROWS\"",
    "\"DATABASE\"",
    "\"DATEFIRST\"",
    "\"DATEFORMAT\"",
    "\"DBCC\"",
    "\"DBREPAIR\"",
    "\"DEADLOCKPRIORITY\"",
    "\"DEALLOCATE\"",
    "\"DECIMAL\"",
    "\"DELAY\"",
    "\"DELETE\"",
    "\"DESC\"",
    "<DFORMAT>",
    "\"DISABLE\"",
    "\"DISABLE_DEF_CNST_CHK\"",
    "\"DISK\"",
    "\"DISTINCT\"",
    "\"DROP\"",
    "\"DROPDB\"",
    "\"DUMP\"",
    "\"DYNAMIC\"",
    "\"ELSE\"",
    "\"END\"",
    "\"ENABLE\"",
    "\"ENTRY\"",
    "\"ERROR\"",
    "\"ESCAPE\"",
    "\"EXECUTESKIP\"",
    "\"EXISTS\"",
    "\"EXPIREDATE\"",
    "\"FAST\"",
    "\"FASTFIRSTROW\"",
    "\"FAST_FORWARD\"",
    "\"FETCH\"",
    "\"FILLFACTOR\"",
    "\"FIPS_FLAGGER\"",
    "\"FIRST\"",
    "\"FIX\"",
    "\"FIX_TEXT\"",
    "\"FLOPPY\"",
    "\"FLUSHMESSAGE\"",
    "\"FMTONLY\"",
    "\"FOR\"",
    "\"FORCEPLAN\"",
    "\"FOREIGN\"",
    "\"FORWARD_ONLY\"",
    "\"FROM\"",
    "\"FULL\"",
    "\"GLOBAL\"",
    "\"GLOBAL_VAR\"",
    "\"GOTO\"",
    "\"GRANT\"",
    "\"GROUP\"",
    "\"HAVING\"",
    "\"HOLDLOCK\"",
    "\"IDENTITY\"",
    "\"IDENTITY_INSERT\"",
    "\"IF\"",
    "\"IGNORE_DUP_KEY\"",
    "\"IGNORE_DUP_ROW\"",
    "\"JOIN\"",
    "\"IMPLICIT_TRANSACTIONS\"",
    "\"IN\"",
    "\"INDEX\"",
    "\"INDEXALLOC\"",
    "\"INIT\"",
    "\"INNER\"",
    "\"INSENSITIVE\"",
    "\"INTO\"",
    "\"INTERMEDIATE\"",
    "\"IO\"",
    "\"IS\"",
    "\"ISDATE\"",
    "\"ISNUMERIC\"",
    "\"ISOLATION\"",
    "\"KEY\"",
    "\"KEYSET\"",
    "\"LANGUAGE\"",
    "\"LAST\"",
    "\"LEVEL\"",
    "\"LIKE\"",
    "\"LOCAL\"",
    "\"LOG\"",
    "\"LOW\"",
    "\"NAME\"",
    "\"NATIONAL\"",
    "\"NCHAR\"",
    "\"NVARCHAR\"",
    "\"NEXT\"",
    "\"NOCHECK\"",
    "\"NOCOUNT\"",
    "\"NOEXEC\"",
    "\"NOFIX\"",
    "\"NOINIT\"",
    "\"NOLOCK\"",
    "\"NONCLUSTERED\"",
    "\"NORMAL\"",
    "\"NOSKIP\"",
    "\"NOT\"",
    "\"NOUNLOAD\"",
    "\"NOWAIT\"",
    "\"NO_ERROR\"",
    "\"NO_LOG\"",
    "\"NO_TRUNCATE\"",
    "\"NULLIF\"",
    "\"NUMERIC_ROUNDABOUT\"",
    "\"NUMERIC_TRUNCATION\"",
    "\"OF\"",
    "\"OFF\"",
    "\"OFFSETS\"",
    "\"ON\"",
    "\"ONLY\"",
    "\"OPEN\"",
    "\"OPTIMIZED\"",
    "\"OPTIMISTIC\"",
    "\"OPTION\"",
    "\"OR\"",
    "\"ORDER\"",
    "\"OUTER\"",
    "\"PAGLOCK\"",
    "\"PARALLEL_DEGREE\"",
    "\"PARAM\"",
    "\"PARSEONLY\"",
    "\"PASSWD\"",
    "\"PIPE\"",
    "\"PREFETCH\"",
    "\"PRIMARY\"",
    "\"PRINT\"",
    "\"PRIVILEGES\"",
    "\"PROCEDURE\"",
    "\"PROCESS_LIMIT_ACTION\"",
    "\"PROCID\"",
    "\"PROXY\"",
    "\"PUBLIC\"",
    "\"QUIET\"",
    "\"QUOTED_IDENTIFIER\"",
    "\"RAISERROR\"",
    "\"READ\"",
    "\"READTEXT\"",
    "\"READ_ONLY\"",
    "\"RECOMPILE\"",
    "\"REFERENCES\"",
    "\"REINDEX\"",
    "\"RELATIVE\"",
    "\"REPEATABLE\"",
    "\"REMOTE_PROC_TRANSACTIONS\"",
    "\"REPLICATION\"",
    "\"RETAINDAYS\"",
    "\"RETURN\"",
    "\"RETURNS\"",
    "\"REVERSE\"",
    "\"ROLE\"",
    "\"ROLLBACK\"",
    "\"ROWLOCK\"",
    "\"ROWCOUNT\"",
    "\"ROWGUIDCOL\"",
    "\"ROWS\"",
    "\"SAVE\"",
    "\"SCAN_PARALLEL_DEGREE\"",
    "\"SCROLL\"",
    "\"SCROLL_LOCKS\"",
    "\"SELF_RECURSION\"",
    "\"SERIALIZABLE\"",
    "\"SESSION\"",
    "\"SETERROR\"",
    "\"SHOWPLAN\"",
    "\"SKIP\"",
    "\"SKIP_NCINDEX\"",
    "\"SMALLDATETIME\"",
    "\"SMALLINT\"",
    "\"SOME\"",
    "\"SORTED_DATA\"",
    "\"SORT_RESOURCES\"",
    "\"SPLIT_IF\"",
    "\"STATEMENT\"",
    "\"STATIC\"",
    "\"STATISTICS\"",
    "\"STATS\"",
    "\"STRING_RTRUNCATION\"",
    "\"SUBQUERYCACHE\"",
    "\"SYSNAME\"",
    "\"TABLEALLOC\"",
    "\"TABLOCK\"",
    "\"TABLOCKX\"",
    "\"TAPE\"",
    "\"TEXTSIZE\"",
    "\"THEN\"",
    "\"TIME\"",
    "\"TIMESTAMP\"",
    "\"TO\"",
    "\"TRANSACTIONAL_RPC\"",
    "\"TRIGGER\"",
    "\"TRUNCATE\"",
    "\"TRUNCATE_ONLY\"",
    "\"TYPE_WARNING\"",
    "\"UMINUS\"",
    "\"UNCOMMITTED\"",
    "\"UNIQUE\"",
    "\"UNLOAD\"",
    "\"UPDATETEXT\"",
    "\"UPDATING\"",
    "\"UPDLOCK\"",
    "\"READCOMMITTED\"",
    "\"READPAST\"",
    "\"READUNCOMMITTED\"",
    "\"REPEATABLEREAD\"",
    "\"CUBE\"",
    "\"ROLLUP\"",
    "\"USER\"",
    "<USER_TYPE>",
    "\"VARCHAR\"",
    "\"VARYING\"",
    "\"VIEW\"",
    "\"VOLUME\"",
    "\"WAITFOR\"",
    "\"WARNING\"",
    "\"WHEN\"",
    "\"WHERE\"",
    "\"WITH\"",
    "\"WORK\"",
    "\"WRITETEXT\"",
    "\"XACT_ABORT\"",
    "\"DEFAULT\"",
  };

}
