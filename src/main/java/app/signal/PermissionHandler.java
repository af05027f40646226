package app.signal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.permission.DialogClickListener;
import app.permission.PermissionCallback;
import app.permission.R;

/**
 * One runtime permission (or a group of them): whether it is held, and how it is asked for.
 */
public abstract class PermissionHandler {

    public abstract boolean hasPermission();

    public abstract void requestPermission(Activity activity, PermissionCallback callback);

    /**
     * Asks with the given explanation first: when the permission is not held, a dialog shows the
     * message; its allow button goes on to the request, its cancel button rejects.
     */
    public void requestPermission(Activity activity, String message, PermissionCallback callback) {
        if (hasPermission()) {
            callback.onPermissionGranted();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_permission_dialog_layout, null);
        dialog.setView(view);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        view.findViewById(R.id.allowPermission).setOnClickListener(v -> {
            dialog.dismiss();
            requestPermission(activity, callback);
        });
        view.findViewById(R.id.cancel).setOnClickListener(new DialogClickListener(dialog, callback));
        dialog.setCancelable(false);
        dialog.show();
    }
}
