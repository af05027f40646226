/*
 * Checks whether the app may use full-screen intents and, when it may not, sends the user to the
 * system settings page for that access.
 */
package app.permission;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.signal.PermissionHandler;

public final class FullScreenIntentPermission extends PermissionHandler{
    public final Activity activity;

    public FullScreenIntentPermission(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hasPermission() {
        // Before Android 14 there is no such check, so access is treated as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return true;
        NotificationManager manager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.canUseFullScreenIntent();
    }

    @Override
    public void requestPermission(final Activity activity, PermissionCallback callback) {
        if(hasPermission()) callback.onPermissionGranted();
        else {
            // The callback is not called on this path, so the result is only known by calling
            // hasPermission again later. If startActivity fails, the error is printed and
            // swallowed.
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
