package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.view.View;

import app.helper.DialerUtils;

/**
 * Both branches open the store page for this app's own package and clear updateDialogShown. Only
 * non-zero actions also dismiss the update dialog (provider).
 */
public final class SignUpClickListener implements View.OnClickListener {

    public final SignUpActivity activity;
    public final int action;

    public SignUpClickListener(SignUpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignUpActivity signUpActivity = this.activity;
        switch (this.action) {
            case 0:
                boolean debug = SignUpActivity.debugMode;
                String packageName = signUpActivity.getPackageName();
                DialerUtils.openPlayStore(signUpActivity, packageName);
                signUpActivity.setUpdateDialogShown(false);
                return;
            default:
                debug = SignUpActivity.debugMode;
                packageName = signUpActivity.getPackageName();
                DialerUtils.openPlayStore(signUpActivity, packageName);
                // Runs after the store is opened. For any action other than 0, the provider dialog must
                // be non-null here or this throws.
                signUpActivity.getProvider().dismiss();
                signUpActivity.setUpdateDialogShown(false);
        }
    }
}
