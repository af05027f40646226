package app.notification;

import android.content.Context;

/**
 * The notification manager of a context, as read before Android O, where the app-level switch is
 * all there is.
 */
public final class NotificationManagerHolder {
    public final Object value;

    public NotificationManagerHolder(Context context) {
        this.value = androidx.core.app.NotificationManagerCompat.from(context);
    }
}
