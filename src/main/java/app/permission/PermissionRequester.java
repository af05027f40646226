package app.permission;

import android.app.Activity;
import android.content.Context;

import com.karumi.dexter.Dexter;

import util.SettingsOpener;

/**
 * Runs the system permission prompt, one request at a time, and opens the notification settings
 * where notifications are allowed by hand.
 */
public final class PermissionRequester {

    /** Set while a prompt is showing; PermissionsCheckedListener clears it with the result. */
    public static volatile boolean inProgress;

    private PermissionRequester() {
    }

    public static void request(Activity activity, String permissionName, PermissionCallback callback, String[] permissions) {
        if (inProgress) return;
        inProgress = true;
        Dexter.withActivity(activity)
                .withPermissions(permissions)
                .withListener(new PermissionsCheckedListener(activity, permissionName, callback))
                .withErrorListener(error -> inProgress = false)
                .check();
    }

    public static void openSettings(Context context) {
        SettingsOpener.openNotificationSettings(context);
    }
}
