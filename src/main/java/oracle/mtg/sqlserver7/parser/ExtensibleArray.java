package oracle.mtg.sqlserver7.parser;

import java.util.Vector;

/**
 * A list addressed by index: get(i) past the end adds new elements up to i, so the actions can
 * write to the next slot without sizing the list first.
 */
abstract class ExtensibleArray<E>
{
    public Vector<E> _myVector = new Vector<>();

    abstract E newElement();

    E get(int i)
    {
        // Fills every slot from the current size up to i, so get(5) on an empty list adds six
        // elements. A negative i adds nothing and elementAt throws.
        while (_myVector.size() <= i)
            _myVector.addElement(newElement());
        return _myVector.elementAt(i);
    }

    int getSize()
    {
        return _myVector.size();
    }
}
