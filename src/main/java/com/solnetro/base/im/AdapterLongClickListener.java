/*
 * Long-click listener that hands the view, stored chat item and row position to one adapter's
 * onItemLongClick and returns its answer. Selector 0 uses ChatListAdapter, and other values use
 * PagedChatListAdapter.
 */
package com.solnetro.base.im;

import android.view.View;

import androidx.paging.PagingDataAdapter;

import com.elvalio.itelmobiledialer.util.ChatListItem;

public final class AdapterLongClickListener implements View.OnLongClickListener {
    public final int selector;
	public final PagingDataAdapter adapter;
	public final ChatListItem helper;
	/**
	 * Captured when the listener is made, so it keeps this value even if the row later moves.
	 */
	public final int position;
	
	public AdapterLongClickListener(PagingDataAdapter adapter, ChatListItem helper, int position, int selector) {
        this.selector = selector;
		this.adapter = adapter;
		this.helper = helper;
		this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (selector) {
            // The returned boolean goes back to Android, where true marks the long click as
            // consumed.
            case 0: return ChatListAdapter.onItemLongClick((ChatListAdapter) adapter, helper, position, view);
            default: return PagedChatListAdapter.onItemLongClick((PagedChatListAdapter) adapter, helper, position, view);
        }
    }
}
