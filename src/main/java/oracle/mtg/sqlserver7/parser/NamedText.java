/*
 * Subclass of CoreNamedText that adds no state or behaviour; both constructors pass name, type,
 * text and, optionally, owner straight to the superclass.
 */
package oracle.mtg.sqlserver7.parser;

import oracle.mtg.oracleModel.server.CoreNamedText;

public class NamedText
    extends CoreNamedText
{
    /**
    * Public constructor for NamedText
    */
    public NamedText(String name, String type, String text)
    {
        super(name, type, text);
    }

    /**
    * Public constructor for NamedText
    */
    public NamedText( String name, String type, String text, String owner)
    {
        super(name, type, text, owner);
    }
}
