/*
 * Checks and requests both calendar permissions for a fragment activity, reporting through a
 * PermissionCallback.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import app.signal.PermissionHandler;
import androidx.core.content.ContextCompat;

public final class CalendarPermission extends PermissionHandler {
    public final FragmentActivity fragment;

    public CalendarPermission(FragmentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasPermission() {
        // Granted only when write and read are both granted; one missing counts as not having
        // access.
        return ContextCompat.checkSelfPermission(fragment, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Activity activity, PermissionCallback callback) {
        // When access is already granted the callback fires at once with no prompt; otherwise both
        // permissions are requested together under the label passed as is.
        if (hasPermission()) callback.onPermissionGranted();
        else PermissionRequester.request(activity, "CALENDER", callback, new String[]{
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR});
    }
}
