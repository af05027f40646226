/*
 * Maps a list of rows through the mapItems helper of one chat-list view model subclass. The kind
 * code fixed at construction picks the subclass.
 */
package com.solnetro.base.im.chatList;

import java.util.List;

public final class ChatListViewModelMapper implements androidx.arch.core.util.Function {

    public final int kind;
    public final ChatListViewModel viewModel;

    public ChatListViewModelMapper(ChatListViewModel viewModel, int kind) {

        this.kind = kind;

        this.viewModel=viewModel;
    }

    @Override
    public final Object apply(Object list) {

        // Kind 0 is All, 1 Broadcast and 2 IMS, and any other value is SMS. The stored viewModel
        // must be an instance of the matching subclass, or the cast throws ClassCastException.
        switch(kind){

            case 0:

                return ChatListViewModelAll.mapItems((ChatListViewModelAll) viewModel, (List) list);

            case 1:

                return ChatListViewModelBroadcast.mapItems((ChatListViewModelBroadcast) viewModel, (List) list);

            case 2:

                return ChatListViewModelIMS.mapItems((ChatListViewModelIMS) viewModel, (List) list);

            default:

                return ChatListViewModelSMS.mapItems((ChatListViewModelSMS) viewModel, (List) list);

        }

    }
}
