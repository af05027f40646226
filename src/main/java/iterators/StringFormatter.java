package iterators;

import java.util.Iterator;

/**
 * For loops over listener sets whose listeners cannot be of the type the loop needs: takes the
 * next element and returns the ClassCastException that using it would raise.
 */
public final class StringFormatter
{
    private StringFormatter()
    {
    }

    public static RuntimeException failNext(Iterator<?> iterator)
    {
        Object next = iterator.next();
        return new ClassCastException(String.valueOf(next == null ? null : next.getClass().getName()));
    }
}
