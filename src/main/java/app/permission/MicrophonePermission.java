/*
 * Checks and requests the audio recording permission for a context, calling back straight away
 * when it is already granted.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

import app.signal.PermissionHandler;
import androidx.core.content.ContextCompat;

public final class MicrophonePermission extends PermissionHandler{
    public final Context context;

    public MicrophonePermission(Context context) {
        this.context = context;
    }

    /**
     * Returns a newly built handler on every call.
     */
    public static MicrophonePermission getInstance(Context context) {
        return new WeakReference<>(new MicrophonePermission(context)).get();
    }

    @Override
    public boolean hasPermission() {
        // Reflects only the RECORD_AUDIO grant state at the moment of the call.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Activity activity, PermissionCallback callback) {
        // Otherwise a single-permission request labelled MICROPHONE is started with the same
        // callback.
        if(hasPermission()) callback.onPermissionGranted();
        else PermissionRequester.request(activity, "MICROPHONE", callback, new String[]{Manifest.permission.RECORD_AUDIO});
    }
}
