package settings;

/**
 * Number settings. translateNumbers: a caller id that the server reports for a subscriber is
 * translated with the user's country code (PhoneNumberUtil.translateNumber) before it is compared
 * or stored, as the app translates the numbers that it dials and chats with.
 */
public final class NumberConfig {
    public static boolean translateNumbers = true;

    private NumberConfig() {
    }
}
