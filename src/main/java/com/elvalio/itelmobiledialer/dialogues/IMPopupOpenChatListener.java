/*
 * Starts the chat for the popup and then finishes the dialog. The group flag chooses between
 * "startgroupims" with the group id and "startims" with the phone number.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.view.View;

public final class IMPopupOpenChatListener implements View.OnClickListener {
    public final IMPopupDialog dialog;

    public IMPopupOpenChatListener(IMPopupDialog iMPopupDialog) {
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
