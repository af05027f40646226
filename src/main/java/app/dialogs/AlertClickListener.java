package app.dialogs;

import android.content.DialogInterface;

/**
 * Button listener of a plain alert (DialerUtils.showAlert): the button closes the dialog.
 * kind tells the alerts apart; every kind dismisses.
 */
public final class AlertClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public AlertClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
