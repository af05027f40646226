/*
 * Runnable that calls updateChatItem with an adapter, a chat item and one boolean captured at
 * construction. Selector 0 casts the adapter to ChatListAdapter and any other value casts it to
 * PagedChatListAdapter, so the adapter must be of the matching class.
 */
package com.solnetro.base.im;

import androidx.paging.PagingDataAdapter;

import com.elvalio.itelmobiledialer.util.ChatListItem;

public final class AdapterTaskRunnable implements Runnable {
    public final int selector;
	public final PagingDataAdapter adapter;
	public final ChatListItem helper;
	public final boolean flag;
	
	public AdapterTaskRunnable(PagingDataAdapter adapter, ChatListItem helper, boolean flag, int selector) {
        this.selector = selector;
		this.adapter = adapter;
		this.helper = helper;
		this.flag = flag;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: ChatListAdapter.updateChatItem((ChatListAdapter) adapter, helper, flag);
			break;
            default: PagedChatListAdapter.updateChatItem((PagedChatListAdapter) adapter, helper, flag);
			break;
        }
    }
}
