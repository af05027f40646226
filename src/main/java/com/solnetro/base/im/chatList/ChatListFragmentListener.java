/*
 * Adapts dashboard callbacks onto one ChatListFragment. A refresh notice becomes triggerRefresh,
 * and each collected PagingData batch goes to submitPagingData on the same fragment given to the
 * constructor.
 */
package com.solnetro.base.im.chatList;

import androidx.paging.PagingData;

import callbacks.StringConsumer;

public final class ChatListFragmentListener implements StringConsumer, DashBoardKTHelper.DashBoardListListener {

    public final ChatListFragment chatListFragment;


    @Override
    public void onDataRefresh() {
        ChatListFragment.triggerRefresh(chatListFragment);
    }

    @Override
    public void onCollect(PagingData pagingData) {

        ChatListFragment.submitPagingData(chatListFragment, pagingData);
    }

    public ChatListFragmentListener(ChatListFragment chatListFragment) {

        this.chatListFragment = chatListFragment;

    }
}
