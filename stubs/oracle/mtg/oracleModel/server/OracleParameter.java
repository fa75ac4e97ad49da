// Stand-in for the host workbench's parameter of a converted procedure.
package oracle.mtg.oracleModel.server;

public class OracleParameter {
  public String name, dataType, defaultValue, paramType;
  public boolean extraParam;
  public int position;

  public OracleParameter() {
  }

  public OracleParameter(String name, String dataType, String defaultValue, String paramType,
                         boolean extraParam, int position) {
    this.name = name;
    this.dataType = dataType;
    this.defaultValue = defaultValue;
    this.paramType = paramType;
    this.extraParam = extraParam;
    this.position = position;
  }

  public void setParamName(String s) { name = s; }
  public void setParamDataType(String s) { dataType = s; }
  public void setParamDefault(String s) { defaultValue = s; }
  public void setParamType(String s) { paramType = s; }
  public void setExtraParam(boolean b) { extraParam = b; }
  public void setPosition(int i) { position = i; }
}
