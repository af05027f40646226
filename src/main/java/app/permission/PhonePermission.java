/*
 * Checks and requests phone state and call permissions for a context, calling back at once when
 * both are already granted.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

import app.signal.PermissionHandler;
import androidx.core.content.ContextCompat;

public final class PhonePermission extends PermissionHandler{
    public final Context context;

    public PhonePermission(Context context) {
        this.context = context;
    }

    /**
     * Each call yields a new handler; none is shared.
     */
    public static PhonePermission getInstance(Context context) {
        return new WeakReference<>(new PhonePermission(context)).get();
    }

    @Override
    public boolean hasPermission() {
        // Both READ_PHONE_STATE and CALL_PHONE are required; either one missing gives false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Activity activity, PermissionCallback callback) {
        // The two are requested together under the PHONE label.
        if(hasPermission()) callback.onPermissionGranted();
        else PermissionRequester.request(activity, "PHONE", callback, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE});
    }
}
