package app.notification;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the system lets the app post notifications (its app op, before Android O).
 */
public final class AppOpsHelper {
    private AppOpsHelper() {
    }

    public static boolean isAllowed(Object manager) {
        return ((NotificationManagerCompat) manager).areNotificationsEnabled();
    }
}
