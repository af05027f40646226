/*
 * Checks and requests read and write access to external storage for a context, skipping the prompt
 * when both are already granted.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import app.signal.PermissionHandler;
import androidx.core.content.ContextCompat;

public final class StoragePermission extends PermissionHandler {
    public final Context context;

    public StoragePermission(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasPermission() {
        // Returns true only if both storage permissions are granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Activity activity, PermissionCallback callback) {
        // A missing one leads to a single request for both, labelled STORAGE, with the caller's
        // callback.
        if(hasPermission()) callback.onPermissionGranted();
        else PermissionRequester.request(activity, "STORAGE", callback, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }
}
