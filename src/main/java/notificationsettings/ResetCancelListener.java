package notificationsettings;

import android.content.DialogInterface;

/** The "no" button of the reset confirmation: closes the dialog and changes nothing. */
public final class ResetCancelListener implements DialogInterface.OnClickListener {
    public final int type;

    public ResetCancelListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
