// Stand-in for the host workbench's names of the target data types.
package oracle.mtg.oracleModel.server;

public interface OracleDatatypeIdentifiers {
  String ORACLE_NUMBER = "NUMBER";
  String ORACLE_VARCHAR2 = "VARCHAR2";
  String ORACLE_NVARCHAR2 = "NVARCHAR2";
  String ORACLE_CHAR = "CHAR";
  String ORACLE_NCHAR = "NCHAR";
  String ORACLE_RAW = "RAW";
  String ORACLE_LONG_RAW = "LONG RAW";
  String ORACLE_DATE = "DATE";
  String ORACLE_CLOB = "CLOB";
  String ORACLE_BLOB = "BLOB";
  String ORACLE_LONG = "LONG";
}
