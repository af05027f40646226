/*
 * Posts a missed-call notification from fields that callers assign directly on an instance before
 * calling showMissedCallNotification, which reads them all. The three static maps are shared by
 * every instance and are not read or written by the method here.
 */
package app.task;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import app.common.constants.FeatureFlags;
import app.notification.NotificationChannelManager;
import app.res.DrawableIds;
import app.res.StringRes;

public final class MissedCallNotifier {

    public static final HashMap callerCache = new HashMap<>();
    public static final HashMap groupCache = new HashMap<>();
    public static final HashMap tagCache = new HashMap<>();
    public String contentTitle;
    public Bitmap avatarBitmap;
    public NotificationCompat.Style style;
    public Person person;
    public PendingIntent deleteIntent;
    public String groupKey;
    public PendingIntent callBackIntent;
    public PendingIntent contentIntent;
    public Context context;
    public int notificationId;

    public final void showMissedCallNotification() {
        // Returns without posting whenever NotificationChannelManager.shouldNotify() is true, so
        // only a false result reaches the builder.
        if (NotificationChannelManager.shouldNotify()) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "app_alert_notification");
        builder.setSmallIcon(DrawableIds.ic_notification_small);
        builder.setContentTitle(contentTitle);
        builder.setLargeIcon(avatarBitmap);
        builder.setContentText(context.getString(StringRes.missed_call));
        builder.setStyle(style);
        builder.setPriority(0);
        builder.setContentIntent(contentIntent);
        builder.setDeleteIntent(deleteIntent);
        builder.setAutoCancel(true);
        builder.addAction(DrawableIds.ic_call, context.getString(StringRes.call_back), callBackIntent);
        // Missed calls are grouped per groupKey by appending it to a fixed prefix; a null groupKey
        // yields the group name "missed_call_groupnull".
        builder.setGroup("missed_call_group" + groupKey);
        boolean bubblesEnabled = FeatureFlags.BUBBLES;
        if (person != null) {
            builder.addPerson(person);
        }
        // Posting with an id already in use replaces that notification instead of adding a second
        // one.
        NotificationChannelManager.instance.notificationManager.notify(notificationId, builder.build());
    }


}
