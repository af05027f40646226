/*
 * Decides whether the app can post notifications and, if not, either asks for the runtime
 * permission or opens settings, depending on the Android version. On Android 8 and later the check
 * reads the notification manager; earlier versions defer to AppOpsHelper.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;

import app.notification.AppOpsHelper;
import app.notification.NotificationManagerHolder;
import app.signal.PermissionHandler;

public final class NotificationPermission extends PermissionHandler {
    public final Context context;

    public NotificationPermission(Context context) {
        this.context = context;
    }

    public static NotificationPermission getInstance(Context context){
        return new WeakReference<>(new NotificationPermission(context)).get();
    }

    @Override
    public boolean hasPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager)context.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            boolean notificationEnabled = notificationManager.areNotificationsEnabled();
            // With notifications enabled and no channels, the loop does not run and the result is
            // true.
            if (notificationEnabled){
                // A single blocked channel counts as notifications being off.
                for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
                    if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        } else {
            // Before Android 8 there are no channels, so only the app-wide state from AppOpsHelper
            // is consulted.
            NotificationManagerHolder holder = new NotificationManagerHolder(context);
            return AppOpsHelper.isAllowed(holder.value);
        }
    }

    @Override
    public void requestPermission(Activity activity, PermissionCallback callback) {
        if(hasPermission()) callback.onPermissionGranted();
        else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
            PermissionRequester.request(activity,"NOTIFICATION", callback, new String[]{Manifest.permission.POST_NOTIFICATIONS});
        }
        else PermissionRequester.openSettings(context);
    }
}
