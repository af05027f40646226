/*
 * Routes a Runnable to a static helper by kind: 0 requests history for the stored time pairs, 1
 * refreshes a fragment's empty layout, and any other value stops a swipe-refresh indicator.
 */
package com.solnetro.base.im.chatList;

// Runs one of the chat list's deferred actions, selected by kind.
public final class ChatListDispatcher implements Runnable {

    public final int kind;
    /**
     * Must match the kind's cast, a ChatListFragment for 0 and 1 and a SwipeRefreshStopTask
     * otherwise, or run throws ClassCastException.
     */
    public final Object target;

    public ChatListDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChatListFragment.reportTimePairsAndSchedule((ChatListFragment) target);
                break;
            case 1:
                ChatListFragment.updateEmptyState((ChatListFragment) target);
                break;
            default:
                SwipeRefreshStopTask.stopSwipeRefresh((SwipeRefreshStopTask) target);
                break;
        }
    }
}
