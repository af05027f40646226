/*
 * Forwards each LiveData change to the static ChatListFragment.onTimePairsChanged, with no state
 * of its own. The emitted value must be a List, or the cast throws ClassCastException.
 */
package com.solnetro.base.im.chatList;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ChatListObserver implements Observer {
    public ChatListObserver() {

    }

    @Override
    public final void onChanged(Object listOfPairOfGroupAndLong) {
        ChatListFragment.onTimePairsChanged((List) listOfPairOfGroupAndLong);
    }
}
