/*
 * Closes the SMS resend dialog by finishing it; the click does nothing else.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.view.View;

public final class SMSResendCloseClickListener implements View.OnClickListener {
    public final SMSResendDialog dialog;

    public SMSResendCloseClickListener(SMSResendDialog sMSResendDialog) {
        this.dialog = sMSResendDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.finish();
    }
}
