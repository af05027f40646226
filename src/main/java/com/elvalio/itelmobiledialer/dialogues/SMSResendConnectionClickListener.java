/*
 * Finishes the SMS resend dialog only when Util.hasConnection reports a connection. Otherwise it
 * shows a DialogFactory alert with the no-data-connection message and leaves the dialog open.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.dialog.DialogFactory;
import com.elvalio.logger.Timber;

import app.res.StringRes;

public final class SMSResendConnectionClickListener implements View.OnClickListener {
    public final SMSResendDialog dialog;

    public SMSResendConnectionClickListener(SMSResendDialog sMSResendDialog) {
        this.dialog = sMSResendDialog;
    }

    @Override
    public void onClick(View view) {
        if (!Util.hasConnection(this.dialog)) {
            String string = this.dialog.getString(StringRes.error_no_data_connection);
            AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(this.dialog);
            dialogBuilder.setMessage(string);
            // The OK button has no listener, so tapping it only dismisses the alert; the message
            // is also logged before the alert is shown.
            dialogBuilder.setNeutralButton(android.R.string.ok, null);
            Timber.d("Showing alert dialog: " + string);
            dialogBuilder.create().show();
            return;
        }
        this.dialog.finish();
    }
}
