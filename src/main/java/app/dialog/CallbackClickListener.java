package app.dialog;

import android.content.DialogInterface;

import app.permission.PermissionCallback;

/**
 * Dialog button that reports a permission request's outcome: kind 10 granted, any other kind
 * rejected.
 */
public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final PermissionCallback callback;
    public final int kind;

    public CallbackClickListener(PermissionCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 10) callback.onPermissionGranted();
        else callback.onPermissionRejected();
    }
}
