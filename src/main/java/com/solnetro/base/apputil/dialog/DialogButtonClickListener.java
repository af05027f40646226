/*
 * Sends a click on one of the custom dialog's button views back to the XDialogBuilder that built
 * it, choosing the positive, negative or neutral handler by the stored index.
 */
package com.solnetro.base.apputil.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final XDialogBuilder builder;
    public final AlertDialog dialog;
    public final int buttonIndex;

    public DialogButtonClickListener(XDialogBuilder builder, AlertDialog dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 maps to positive and 1 to negative; any other value, including the 2 that
        // XDialogBuilder.create passes, goes to neutral.
        switch (buttonIndex) {
            case 0: XDialogBuilder.invokePositiveClick(builder, dialog, view); break;
            case 1: XDialogBuilder.invokeNegativeClick(builder, dialog, view); break;
            default: XDialogBuilder.invokeNeutralClick(builder, dialog, view); break;
        }
    }
}
