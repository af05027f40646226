/*
 * On click, opens the chat for the popup's conversation and then closes the dialog. Group chats go
 * through "startgroupims" with groupId; others go through "startims" with the number.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.view.View;

public final class IMPopupStartChatClickListener implements View.OnClickListener {
    public final IMPopupDialog dialog;

    public IMPopupStartChatClickListener(IMPopupDialog iMPopupDialog) {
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
