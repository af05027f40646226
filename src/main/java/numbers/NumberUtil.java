package numbers;

/** Small number helpers. */
public final class NumberUtil {

    private NumberUtil() {
    }

    /** The value, or the minimum when the value is below it. */
    public static long atLeast(long value, long minimum) {
        return Math.max(value, minimum);
    }
}
