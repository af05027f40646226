package util;

/** Ends a toString() built in a StringBuilder: appends the last value and the closing character. */
public final class StringFormatter
{
    private StringFormatter()
    {
    }

    public static String appendAndFinish(StringBuilder builder, Object lastValue, char end)
    {
        return builder.append(lastValue).append(end).toString();
    }
}
