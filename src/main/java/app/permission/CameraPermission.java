/*
 * Checks and requests the camera permission for a context, calling back immediately when it is
 * already granted.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

import app.signal.PermissionHandler;
import androidx.core.content.ContextCompat;

public final class CameraPermission extends PermissionHandler{
    public final Context context;

    public CameraPermission(Context context) {
        this.context = context;
    }

    /**
     * Builds a new handler on every call; nothing is cached between calls.
     */
    public static CameraPermission getInstance(Context context){
        return new WeakReference<>(new CameraPermission(context)).get();
    }
    @Override
    public boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Activity activity, PermissionCallback callback) {
        // Otherwise the callback is handed to PermissionRequester with the CAMERA label.
        if(hasPermission()) callback.onPermissionGranted();
        else PermissionRequester.request(activity, "CAMERA", callback, new String[]{Manifest.permission.CAMERA});
    }
}
