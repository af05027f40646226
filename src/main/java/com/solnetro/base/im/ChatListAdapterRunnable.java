/*
 * Runnable bound to a ChatListAdapter and a chat item that either refreshes or removes that item
 * when run. Selector 0 calls refreshChatItem and any other value calls removeChatItem, so an
 * unexpected selector removes rather than refreshes.
 */
package com.solnetro.base.im;

import com.elvalio.itelmobiledialer.util.ChatListItem;

public final class ChatListAdapterRunnable implements Runnable {
    public final int selector;
	public final ChatListAdapter adapter;
	public final ChatListItem helper;
	
	public ChatListAdapterRunnable(ChatListAdapter adapter, ChatListItem helper, int selector) {
        this.selector = selector;
		this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: ChatListAdapter.refreshChatItem(adapter, helper);
			break;
            default: ChatListAdapter.removeChatItem(adapter, helper);
			break;
        }
    }
}
