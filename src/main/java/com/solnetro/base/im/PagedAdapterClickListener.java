/*
 * Click listener tied to a PagedChatListAdapter and a chat item. Selector 0 calls onItemClick and
 * any other value calls onProfileClick, each receiving the adapter, item and clicked view. No cast
 * is needed, since the field already has the paged adapter type.
 */
package com.solnetro.base.im;

import android.view.View;

import com.elvalio.itelmobiledialer.util.ChatListItem;

public final class PagedAdapterClickListener implements View.OnClickListener {
    public final int selector;
	public final PagedChatListAdapter adapter;
	public final ChatListItem helper;
	
	public PagedAdapterClickListener(PagedChatListAdapter adapter, ChatListItem helper, int selector) {
        this.selector = selector;
		this.adapter = adapter;
		this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: PagedChatListAdapter.onItemClick(adapter, helper, view);
			break;
            default: PagedChatListAdapter.onProfileClick(adapter, helper, view);
			break;
        }
    }
}
