package app.util2;

import android.util.Log;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Small network helpers of the signalling code: private address prefixes, random numbers for
 * ports and call ids, and the account name forms that the sign-up packets carry.
 */
public final class NetUtils {
    private static final String TAG = "NetUtils";

    /**
     * Address prefixes of private, loopback and link-local networks: a media address that starts
     * with one of them is not reachable from the server.
     */
    public static final String[] PRIVATE_IP_PREFIXES = {
            "10.", "127.", "169.254.", "192.168.",
            "172.16.", "172.17.", "172.18.", "172.19.", "172.20.", "172.21.", "172.22.", "172.23.",
            "172.24.", "172.25.", "172.26.", "172.27.", "172.28.", "172.29.", "172.30.", "172.31."
    };

    /** Set once a STUN round has completed. */
    public static volatile boolean enabled;

    private static long lastTunnelCheck;

    private NetUtils() {
    }

    /** A random int that is never negative, so that it can be taken modulo a size. */
    /** The bytes of a Base64 text as the billing server sends it (standard alphabet). */
    public static byte[] decodeBase64(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }

    public static int randomInt() {
        return ThreadLocalRandom.current().nextInt(Integer.MAX_VALUE);
    }

    /** Logs the time since the previous call, to follow the tunnel checks of a send. */
    public static synchronized void logTunnelCheckTime() {
        long now = System.currentTimeMillis();
        if (lastTunnelCheck != 0) {
            Log.d(TAG, "tunnel check after " + (now - lastTunnelCheck) + " ms");
        }
        lastTunnelCheck = now;
    }

    /** Logs the message as a warning under the tag, unless the message is empty. */
    public static void warnIfNotEmpty(String tag, String message) {
        if (message != null && !message.isEmpty()) {
            Log.w(tag, message);
        }
    }

    /**
     * An e-mail account name is stored with its '@' written as '_': the last '_' is turned back
     * into '@'. A name without '_' is returned as it is.
     */
    public static String convertUnderscoreToAt(String userName) {
        if (userName == null) return null;
        int at = userName.lastIndexOf('_');
        if (at < 0) return userName;
        return userName.substring(0, at) + "@" + userName.substring(at + 1);
    }

    /** The number in international form: '+' and its digits only. */
    public static String normalizePhoneNumber(String number) {
        if (number == null) return null;
        StringBuilder digits = new StringBuilder("+");
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') digits.append(c);
        }
        return digits.toString();
    }
}
