package com.journeyapps.barcodescanner;

import android.content.DialogInterface;

import app.signup.AutoSignUpController;

import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;

/**
 * The app's dialog cancel listeners, made with a target and a kind. Kind 1: cancelling the
 * mobile top-up progress dialog closes the top-up screen, as its back key does. Kind 2: cancelling
 * the signup's SMS failure dialog puts the signup screen back to its signup button.
 */
public final class DialogCancelHandler implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public DialogCancelHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 1:
                ((MobileTopUpActivity) target).finish();
                return;
            case 2:
                ((AutoSignUpController) target).showWaiting();
                return;
        }
    }
}
