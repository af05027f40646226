package android.support.v4.media;

/**
 * The app's shared text helpers that its callers reach under this name: message and URL
 * concatenation, and the sum of a query's argument counts.
 */
public final class SharedTextHelpers {
    private SharedTextHelpers() {
    }

    /** The number of bound arguments: the fixed ones plus each list's placeholders. */
    public static int B(int base, int first, int second, int third) {
        return base + first + second + third;
    }

    public static String C(String base, String path) {
        return base + path;
    }

    public static String d(Object value, String prefix) {
        return prefix + value;
    }

    public static String e(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String i(int value, String prefix) {
        return prefix + value;
    }

    public static String l(String prefix, Object value) {
        return prefix + value;
    }

    public static String m(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String n(String prefix, Object first, String middle, Object second) {
        return prefix + first + middle + second;
    }

    /** Appends the flag and then the text to the builder and returns its content. */
    public static String p(String text, StringBuilder builder, boolean flag) {
        builder.append(flag);
        builder.append(text);
        return builder.toString();
    }

    public static String s(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String u(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder holding the three parts, for callers that append more. */
    public static StringBuilder x(String prefix, Object value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
