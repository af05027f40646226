/*
 * Dismisses a progress dialog when run; both mode values take the same path.
 */
package app.blocking2;

import android.app.ProgressDialog;

public final class DialogDismisser implements Runnable {

    public final int mode;
    public final ProgressDialog dialog;

    public DialogDismisser(ProgressDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Dismissing only while the dialog is showing leaves alone a dialog that the user
                // or another dismisser has already closed.
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            default:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
