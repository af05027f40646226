package com.journeyapps.barcodescanner;

import android.content.DialogInterface;

import app.signup.AutoSignUpController;

import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;

/**
 * The app's dialog cancel listeners, made with a target and a kind. Kind 1: cancelling the
 * mobile top-up progress dialog closes the top-up screen, as its back key does. Kind 2: cancelling
 * the signup's SMS failure dialog puts the signup screen back to its signup button.
 */
public final class h_2 implements DialogInterface.OnCancelListener {
    public final Object a;
    public final int b;

    public h_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (b) {
            case 1:
                ((MobileTopUpActivity) a).finish();
                return;
            case 2:
                ((AutoSignUpController) a).showWaiting();
                return;
        }
    }
}
