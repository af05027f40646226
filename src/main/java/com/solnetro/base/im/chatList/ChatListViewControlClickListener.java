/*
 * Click handler for the chat list view-control tabs. The fragment and an action code are fixed at
 * construction, and the code picks which fragment handler a click reaches.
 */
package com.solnetro.base.im.chatList;

import android.view.View;

public final class ChatListViewControlClickListener implements View.OnClickListener {

    public final int action;

    public final ChatListViewControlFragment viewControlFragment;

    public ChatListViewControlClickListener(int a, ChatListViewControlFragment fragment){

        action=a;
        viewControlFragment=fragment;

    }

    @Override
    public final void onClick(View view) {

        // Only action 0 opens the SMS tab. Every other value, negative ones included, falls to the
        // default and opens the IM tab.
        switch (action){

            case 0:

                ChatListViewControlFragment.onSmsTabClicked(viewControlFragment, view);
                break;

            default:

                ChatListViewControlFragment.onImTabClicked(viewControlFragment, view);
                break;
        }
    }
}
