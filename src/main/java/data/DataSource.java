package data;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Posts and cancels the app's notifications by id (NotificationChannelManager.dataSource). */
public final class DataSource {
    private final NotificationManagerCompat manager;

    public DataSource(Context context) {
        manager = NotificationManagerCompat.from(context);
    }

    @SuppressWarnings("MissingPermission")
    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }

    /** Posts under the given id; the settings screen's call. */
    public void b(int id, Notification notification) {
        notify(id, notification);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }

    public void cancelId(int id) {
        cancel(id);
    }
}
