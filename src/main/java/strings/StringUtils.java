package strings;

/** Text helpers for error messages. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The builder's text with the error's message appended, e.g. "Init data failed, msg = " + message. */
    public static String appendMessage(Throwable error, StringBuilder message) {
        message.append(error.getMessage());
        return message.toString();
    }
}
