/*
 * Forwards a dialog button click, with the dialog and the button index, to a static handler on
 * BroadcastChatDetailsActivity chosen by kind.
 */
package com.solnetro.base.im.broadCastChat;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Held as Object because its type depends on kind: it is the activity for kind 0 and the
     * member adapter for any other kind. A mismatch throws ClassCastException on click.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                BroadcastChatDetailsActivity.onDeleteConfirmed((BroadcastChatDetailsActivity) this.target, dialogInterface, which);
                return;
            default:
                BroadcastChatDetailsActivity.onRemoveCancelled((BroadcastChatDetailsActivity.MemberAdapter) this.target, dialogInterface, which);
                return;
        }
    }
}
