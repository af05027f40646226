/*
 * Runnable bound to one MessageCollectCallback that either scrolls its list to the top or runs the
 * post-collect step, depending on kind.
 */
package com.solnetro.base.im.theWindow;

public final class ChatWindowDeferredRunnable implements Runnable {
    public final ChatWindowActivity.MessageCollectCallback owner;
    public final int kind;

    public ChatWindowDeferredRunnable(ChatWindowActivity.MessageCollectCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only kind 0 scrolls; every other value runs runAfterCollect.
        switch (this.kind) {
            case 0: {
                ChatWindowActivity.MessageCollectCallback.scrollRecyclerToTop(this.owner);
                break;
            }
            default: {
                ChatWindowActivity.MessageCollectCallback.runAfterCollect(this.owner);
            }
        }
    }
}
