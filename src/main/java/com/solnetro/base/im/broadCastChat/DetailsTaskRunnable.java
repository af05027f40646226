/*
 * Wraps one of four static BroadcastChatDetailsActivity tasks as a Runnable bound to an activity,
 * so the chosen work can be handed to anything that runs Runnables.
 */
package com.solnetro.base.im.broadCastChat;

public final class DetailsTaskRunnable implements Runnable {
    public final int kind;
    public final BroadcastChatDetailsActivity activity;

    public DetailsTaskRunnable(BroadcastChatDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 each map to their own task; every other value loads the encryption
        // flag.
        switch (this.kind) {
            case 0:
                BroadcastChatDetailsActivity.showCreationDate(activity);
                return;
            case 1:
                BroadcastChatDetailsActivity.deleteGroupMessages(activity);
                return;
            case 2:
                BroadcastChatDetailsActivity.onGroupUpdateFailed(activity);
                return;
            default:
                BroadcastChatDetailsActivity.loadEncryptionFlag(activity);
                return;
        }
    }
}
