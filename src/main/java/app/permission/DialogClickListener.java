/*
 * Click listener for a permission dialog's button that closes the dialog and reports rejection to
 * the callback.
 */
package app.permission;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements View.OnClickListener {
    // 0: dismiss, then reject; 1: reject, then cancel
    public final int mode;
    public final PermissionCallback callback;
    public final AlertDialog dialog;

    /**
     * Passing the dialog first selects mode 0; the two constructors differ only in parameter
     * order.
     */
    public DialogClickListener(AlertDialog dialog, PermissionCallback callback) {this.mode=0; this.dialog = dialog; this.callback = callback;}

    public DialogClickListener(PermissionCallback callback, AlertDialog dialog) {this.mode=1; this.callback = callback; this.dialog = dialog;}

    @Override
    public void onClick(View view) {
        switch (mode)
        {
            case 1:
            {
                callback.onPermissionRejected();
                dialog.cancel();
            }
            break;
            // Any mode other than 1 falls through to the mode 0 behaviour.
            default:
            case 0:
            {
                dialog.dismiss();
                callback.onPermissionRejected();
            }
            break;
        }
    }
}
