package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.karumi.dexter.Dexter;

/**
 * Runs the system permission prompt, one request at a time, and opens the app's settings screen.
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
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
