/*
 * Click listener that dismisses the dialog it was built with; CallTask uses it for the cancel
 * button of its permission dialog.
 */
package com.elvalio.itelmobiledialer.util;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
