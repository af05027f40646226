/*
 * Checks and requests location access for a context, asking for fine and coarse location together
 * and calling back at once when both are already held.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

import app.signal.PermissionHandler;
import androidx.core.content.ContextCompat;

public final class LocationPermission extends PermissionHandler{
    public final Context context;

    public LocationPermission(Context context) {
        this.context = context;
    }

    /**
     * Creates a fresh handler each time; none is cached.
     */
    public static LocationPermission getInstance(Context context) {
        return new WeakReference<>(new LocationPermission(context)).get();
    }

    @Override
    public boolean hasPermission() {
        // Fine and coarse must both be granted; coarse alone reports false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Activity activity, PermissionCallback callback) {
        // A request, labelled LOCATION, starts only when a permission is missing.
        if(hasPermission()) callback.onPermissionGranted();
        else PermissionRequester.request(activity, "LOCATION", callback, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }
}
