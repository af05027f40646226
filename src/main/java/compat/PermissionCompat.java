package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Whether the app holds a runtime permission (PackageManager.PERMISSION_GRANTED, 0, when it does). */
public final class PermissionCompat {

    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
