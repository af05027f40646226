package app.settings;

import android.content.Context;
import android.content.DialogInterface;

import util.SettingsOpener;

/**
 * Dialog button that opens the app's settings screen, where a permanently denied permission is
 * granted by hand.
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final String permissionName;
    public final Context context;

    public OpenSettingsListener(String permissionName, Context context) {
        this.permissionName = permissionName;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Notifications have their own screen; every other permission is on the app's details.
        if ("NOTIFICATION".equals(permissionName)) SettingsOpener.openNotificationSettings(context);
        else SettingsOpener.openSettings(context);
    }
}
