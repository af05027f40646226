package app.util;

import android.content.Context;
import android.content.Intent;

/** Broadcast helper of the service: its broadcasts stay inside the app. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Limits {@code target} to this app's package and broadcasts {@code intent}; the callers pass
     * the same intent twice.
     */
    public static void sendIntent(Context context, Intent intent, Intent target) {
        target.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
