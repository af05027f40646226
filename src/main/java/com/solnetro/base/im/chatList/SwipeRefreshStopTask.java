/*
 * A timer task that hands a kind-2 ChatListDispatcher to Gui.get().run; that dispatcher calls back
 * into stopRefreshing, which clears the fragment's swipe-refresh indicator.
 */
package com.solnetro.base.im.chatList;

import com.solnetro.base.data.db.Gui;

import java.util.TimerTask;

class SwipeRefreshStopTask extends TimerTask {

    final ChatListFragment fragment;

    public SwipeRefreshStopTask(ChatListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Gui.get().run(new ChatListDispatcher(this, 2));
    }

    public static void stopSwipeRefresh(SwipeRefreshStopTask timerTask) {
        timerTask.stopRefreshing();
    }

    private void stopRefreshing() {
        ChatListFragment.getBinding(fragment).rvMessagesSwipeToRefresh.setRefreshing(false);
    }
}
