package com.elvalio.itelmobiledialer.dialogues;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;

import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

/**
 * The screen that offers to resend the sign-up SMS. Resend goes on only with a data connection,
 * and says so when there is none; close leaves. Both close the screen when they go on.
 */
public class SMSResendDialog extends BaseWithoutCredentialActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dialog_yes_no);
        ((TextView) findViewById(ViewIds.textTitleContent)).setText(StringRes.resendSMS);
        Button resendButton = findViewById(ViewIds.buttonYes);
        resendButton.setText(StringRes.resend_sms);
        resendButton.setOnClickListener(new SMSResendConnectionClickListener(this));
        Button closeButton = findViewById(ViewIds.buttonNo);
        closeButton.setText(StringRes.close);
        closeButton.setOnClickListener(new SMSResendCloseClickListener(this));
    }
}
