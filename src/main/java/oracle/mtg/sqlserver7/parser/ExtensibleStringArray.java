package oracle.mtg.sqlserver7.parser;

/**
 * Strings by index; a slot never set holds the literal "".
 */
class ExtensibleStringArray extends ExtensibleArray<String>
{
    String newElement()
    {
        return "";
    }

    void set(String value, int index)
    {
        get(index);
        // The get above grows the list first, so setElementAt never lands past the end.
        _myVector.setElementAt(value, index);
    }
}
