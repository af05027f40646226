package com.solnetro.base.im.chatList;

import androidx.lifecycle.w0_2;

import java.util.List;

public final class ChatListObserver implements w0_2 {
    public ChatListObserver() {

    }

    @Override
    public final void onChanged(Object listOfPairOfGroupAndLong) {
        ChatListFragment.replaceTimePairs((List) listOfPairOfGroupAndLong);
    }
}
