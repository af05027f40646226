/*
 * Runnable bound to a PagedChatListAdapter and a chat item: selector 0 runs refreshChatItem, and
 * any other value runs removeChatItem. It mirrors ChatListAdapterRunnable for the paged adapter,
 * with the same default falling through to removal.
 */
package com.solnetro.base.im;

import com.elvalio.itelmobiledialer.util.ChatListItem;

public final class PagedAdapterRunnable implements Runnable {
    public final int selector;
	public final PagedChatListAdapter adapter;
	public final ChatListItem helper;
	
	public PagedAdapterRunnable(PagedChatListAdapter adapter, ChatListItem helper, int selector) {
        this.selector = selector;
		this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: PagedChatListAdapter.refreshChatItem(adapter, helper);
			break;
            default: PagedChatListAdapter.removeChatItem(adapter, helper);
			break;
        }
    }
}
