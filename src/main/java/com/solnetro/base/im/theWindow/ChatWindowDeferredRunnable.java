package com.solnetro.base.im.theWindow;

/**
 * Wraps one MessageCollectCallback step for posting. Kind 0 scrolls the recycler to the top, and
 * any other kind runs the after-collect step.
 */
public final class ChatWindowDeferredRunnable implements Runnable {
    public final ChatWindowActivity.MessageCollectCallback owner;
    public final int kind;

    public ChatWindowDeferredRunnable(ChatWindowActivity.MessageCollectCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ChatWindowActivity.MessageCollectCallback owner = this.owner;
                ChatWindowActivity.MessageCollectCallback.scrollRecyclerToTop(owner);
                break;
            }
            default: {
                final ChatWindowActivity.MessageCollectCallback owner2 = this.owner;
                ChatWindowActivity.MessageCollectCallback.runAfterCollect(owner2);
            }
        }
    }
}
