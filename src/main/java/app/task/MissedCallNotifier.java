package app.task;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

import compat.ChannelSettings;
import compat.ChatSettings;
import compat.NotificationBuilder;

import app.common.constants.FeatureFlags;
import app.notification.NotificationChannelManager;
import res.AppDrawableIds;
import res.AppStringIds;

/**
 * A mutable holder for one missed-call notification. Callers set every field before calling
 * showMissedCallNotification.
 */
public final class MissedCallNotifier {

    public static final HashMap callerCache = new HashMap<>();
    public static final HashMap groupCache = new HashMap<>();
    public static final HashMap tagCache = new HashMap<>();
    public String contentTitle;
    public Bitmap avatarBitmap;
    public ChatSettings style;
    public ChannelSettings person;
    public PendingIntent deleteIntent;
    public String groupKey;
    public PendingIntent callBackIntent;
    public PendingIntent contentIntent;
    public Context context;
    public int notificationId;

    public final void showMissedCallNotification() {
        if (NotificationChannelManager.shouldNotify()) {
            return;
        }
        NotificationBuilder builder = new NotificationBuilder(context, "app_alert_notification");
        builder.notification.icon = AppDrawableIds.ic_notification_small;
        builder.contentTitle = NotificationBuilder.toCharSequence(contentTitle);
        builder.setLargeIcon(avatarBitmap);
        builder.contentText = NotificationBuilder.toCharSequence(context.getString(AppStringIds.missed_call));
        builder.setStyle(style);
        builder.priority = 0;
        builder.contentIntent = contentIntent;
        // Auto-cancel removes the notification once the user taps it.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.addAction(AppDrawableIds.ic_call, context.getString(AppStringIds.call_back), callBackIntent);
        // The prefix keeps missed-call notifications in their own group, one group per groupKey.
        builder.group = "missed_call_group" + groupKey;
        boolean bubblesEnabled = FeatureFlags.BUBBLES;
        if (person != null) {
            builder.people.add(person);
        }
        // Posting with a notificationId that is already shown replaces that notification instead
        // of adding a second one.
        NotificationChannelManager.instance.notificationManager.notify(notificationId, builder.build());
    }


}
