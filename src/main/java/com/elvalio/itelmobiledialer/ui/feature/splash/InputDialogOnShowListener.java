/*
 * Runs when the splash screen's input dialog appears. It makes the text field single-line and
 * gives it focus. It then sets the click listener of the positive button on the activity's
 * operatorCodeDialog to a ClickHandler built from the field, code 3, the text input layout and the
 * activity. The listener is set in onShow because an AlertDialog's buttons exist only once it is
 * shown. Setting it on the button view replaces the dialog's default handling, which would dismiss
 * the dialog on every press.
 */
package com.elvalio.itelmobiledialer.ui.feature.splash;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialer.ui.ClickHandler;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputDialogOnShowListener implements DialogInterface.OnShowListener {
    public final TextInputEditText input;
    public final SplashScreenActivity activity;
    public final TextInputLayout inputLayout;

    public InputDialogOnShowListener(TextInputEditText input, SplashScreenActivity activity, TextInputLayout inputLayout) {
        this.input = input;
        this.activity = activity;
        this.inputLayout = inputLayout;
    }

    public final void onShow(DialogInterface dialog) {
        TextInputEditText editText = this.input;
        if (editText != null) {
            editText.setSingleLine();
        }

        editText = this.input;
        if (editText != null) {
            editText.requestFocus();
        }

        int startState = SplashScreenActivity.startState;

        editText = this.input;
        SplashScreenActivity splashActivity = this.activity;
        TextInputLayout layout = this.inputLayout;
        View positiveButton = null;
        AlertDialog operatorCodeDialog = splashActivity.operatorCodeDialog;
        if (operatorCodeDialog != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE.
            positiveButton = operatorCodeDialog.getButton(-1);
        }

        if (positiveButton != null) {
            positiveButton.setOnClickListener(new ClickHandler(editText, 3, layout, splashActivity));
        }

    }

}
