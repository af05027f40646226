package ucslog;

import android.util.Log;

import java.util.Locale;

/** Error log of the credential (UCS) helpers: the message, formatted with its arguments when it has any. */
public final class UcsLog {
    private UcsLog() {
    }

    public static void logError(String tag, String msg, Object[] args) {
        String text = msg;
        if (msg != null && args != null && args.length > 0) {
            text = String.format(Locale.ROOT, msg, args);
        }
        Log.e(tag, String.valueOf(text));
    }
}
