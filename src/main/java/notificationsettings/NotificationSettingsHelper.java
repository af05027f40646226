package notificationsettings;

import com.elvalio.logger.Timber;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.CustomNotificationParam;

/** Stores the notification settings of one target (a conversation, or "default"). */
public final class NotificationSettingsHelper {

    private NotificationSettingsHelper() {
    }

    /**
     * Writes the row of param's target; the insert replaces a row that is already there. A failed
     * write is only logged, like the app's other writes of these rows.
     */
    public static void save(CustomNotificationParam param) {
        try {
            AppDatabase.get().customNotificationParamsDao().insert(param);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
