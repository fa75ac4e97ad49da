/*
 * Parameter model built by the parser, either from a parsed declaration entry or from explicit
 * values; the superclass holds all the state.
 */
package oracle.mtg.sqlserver7.parser;

import oracle.mtg.oracleModel.server.OracleParameter;

public class SQLServer7OracleParameter extends OracleParameter
{
    /**
     * Constructor for object created from a parsed declaration
     */
    public SQLServer7OracleParameter(DeclareList dl, 
                                     String paramType,
                                     boolean extraParam,
                                     int position) 
    {
        // The implicit no-argument superclass constructor runs first, then the fields are filled
        // through setters; the declaration's name, type and value become the parameter's name,
        // data type and default.
        super.setParamName(dl.name);
        super.setParamDataType(dl.type);
        super.setParamDefault(dl.value);  
        super.setParamType(paramType);
        super.setExtraParam(extraParam);
        super.setPosition(position);
    }
    
    /**
     * Constructor taking all parameter attributes
     */
    public SQLServer7OracleParameter( String paramName, 
                                      String paramDataType, 
                                      String paramDefault, 
                                      String paramType, 
                                      boolean extraParam,
                                      int position)                                 
    {
        super( paramName, 
               paramDataType, 
               paramDefault, 
               paramType, 
               extraParam,
               position);
    }
}
