/*
 * Forwards a dialog's cancel event to a static handler chosen by kind, with only the dialog itself
 * as input.
 */
package com.solnetro.base.im.broadCastChat;

import android.content.DialogInterface;

import com.solnetro.base.im.group.GroupDetailsViewListenerImpl;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Kind 0 goes to the broadcast details screen; any other kind goes to the group details
        // listener.
        switch (this.kind) {
            case 0:
                BroadcastChatDetailsActivity.dismissRemoveDialog(dialogInterface);
                return;
            default:
                GroupDetailsViewListenerImpl.onDismissDialog(dialogInterface);
                return;
        }
    }
}
