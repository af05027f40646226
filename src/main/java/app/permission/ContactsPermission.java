/*
 * Checks and requests read and write access to contacts for a context, skipping the prompt when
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

public final class ContactsPermission extends PermissionHandler{
    public final Context context;

    public ContactsPermission(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new handler; no instance is reused.
     */
    public static ContactsPermission getInstance(Context context){
        return new WeakReference<>(new ContactsPermission(context)).get();
    }
    @Override
    public boolean hasPermission() {
        // Both read and write must be granted; read alone still reports false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Activity activity, PermissionCallback callback) {
        // When either is missing, both are requested together in one call under the CONTACTS
        // label.
        if(hasPermission()) callback.onPermissionGranted();
        else PermissionRequester.request(activity, "CONTACTS", callback, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS});
    }
}
