/*
 * Mutable holder pairing an int type with a text value. The text can be replaced whole or grown
 * one character at a time, and is read back as a String.
 */
package oracle.mtg.sqlserver7.server;

class Token
{
    private int type = 0;

    private StringBuffer value = null;

    public Token()
    {
        value = new StringBuffer();
    }

    void setType(int val)
    {
        type = val;

    }

    int getType()
    {
        return type;
    }

    void setValue(String val)
    {
        value = null;
        value = new StringBuffer(val);
    }

    void appendToValue(char val)
    {
        value.append(val);
    }

    String getValue()
    {
        return value.toString();
    }

}
