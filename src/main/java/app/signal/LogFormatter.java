package app.signal;

/**
 * Dial pad display flags that the dial pad's view model copies when it is made: showHints
 * shows the key hints, queryFlag marks a pending search query. Both start off.
 */
public final class LogFormatter {
    public static boolean showHints;
    public static boolean queryFlag;

    private LogFormatter() {
    }
}
