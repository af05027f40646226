/*
 * Contact-picker callback that sends the added and removed contact lists to one of four
 * ChatListViewControlFragment handlers. The handler is chosen by an action code fixed at
 * construction, so one class can serve several picker launches from the same fragment.
 */
package com.solnetro.base.im.chatList;

import java.util.ArrayList;
import java.util.List;

import com.elvalio.itelmobiledialer.contact.picker.ContactPickedListener;

public final class ChatListViewControlPickListener implements ContactPickedListener {

    public final int action;
    public final ChatListViewControlFragment viewControlFragment;

    public ChatListViewControlPickListener(int a, ChatListViewControlFragment fragment) {

        action = a;
        viewControlFragment = fragment;
    }

    @Override
    public final void onContactPicked(List addedContacts, List removedContacts) {

        // Action 0 forwards to the activity, 1 to the host, and 2 switches to the chat window with
        // a flag. Any other value takes the plain chat-window switch.
        switch (action){

            case 0:

                // Both lists are cast to ArrayList, so the picker must deliver ArrayList
                // instances; any other List type throws ClassCastException here.
                ChatListViewControlFragment.forwardPickedContactsToActivity(viewControlFragment, (ArrayList) addedContacts, (ArrayList) removedContacts);
                break;

            case 1:

                ChatListViewControlFragment.forwardPickedContactsToHost(viewControlFragment, (ArrayList) addedContacts, (ArrayList) removedContacts);
                break;

            case 2:

                ChatListViewControlFragment.switchToChatWindowWithFlag(viewControlFragment, (ArrayList) addedContacts, (ArrayList) removedContacts);
                break;

            default:

                ChatListViewControlFragment.switchToChatWindowPlain(viewControlFragment, (ArrayList) addedContacts, (ArrayList) removedContacts);
                break;
        }
    }
}
