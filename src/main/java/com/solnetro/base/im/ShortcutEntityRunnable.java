/*
 * Runnable that passes a stored ShortcutEntity to addShortcut on one of two adapters. Selector 0
 * casts the adapter to ChatListAdapter, and any other value casts it to PagedChatListAdapter. The
 * adapter's runtime class must match, or run throws ClassCastException.
 */
package com.solnetro.base.im;

import androidx.paging.PagingDataAdapter;

import com.solnetro.base.data.db.entities.ShortcutEntity;

public final class ShortcutEntityRunnable implements Runnable {
    public final int selector;
	public final PagingDataAdapter adapter;
	public final ShortcutEntity entity;
	
	public ShortcutEntityRunnable(PagingDataAdapter adapter, ShortcutEntity entity, int selector) {
        this.selector = selector;
		this.adapter = adapter;
		this.entity = entity;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: ChatListAdapter.addShortcut((ChatListAdapter) adapter, entity);
			break;
            default: PagedChatListAdapter.addShortcut((PagedChatListAdapter) adapter, entity);
			break;
        }
    }
}
