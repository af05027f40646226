/*
 * Opens the popup's conversation and then finishes the dialog. A group passes "startgroupims" with
 * the group id to startChat; any other chat passes "startims" with the number.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.view.View;

public final class IMPopupOpenChatClickListener implements View.OnClickListener {
    public final IMPopupDialog dialog;

    public IMPopupOpenChatClickListener(IMPopupDialog iMPopupDialog) {
        this.dialog = iMPopupDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.isGroup) {
            IMPopupDialog.startChat(this.dialog, "startgroupims", this.dialog.groupId);
        } else {
            IMPopupDialog.startChat(this.dialog, "startims", this.dialog.number);
        }
        this.dialog.finish();
    }
}
