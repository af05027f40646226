/*
 * On click, asks IMPopupDialog.confirm whether to close and clears all chat notifications either
 * way. The dialog is finished only when confirm returned true.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.view.View;

import app.task.ChatNotifier;

public final class IMPopupConfirmClickListener implements View.OnClickListener {
    public final IMPopupDialog dialog;

    public IMPopupConfirmClickListener(IMPopupDialog iMPopupDialog) {
        this.dialog = iMPopupDialog;
    }

    @Override
    public void onClick(View view) {
        boolean shouldFinish = IMPopupDialog.confirm(this.dialog);
        ChatNotifier.clearAll();
        if (shouldFinish) {
            this.dialog.finish();
        }
    }
}
