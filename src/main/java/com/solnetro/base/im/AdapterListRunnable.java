/*
 * Runnable that later calls applyItemList with a stored chat item, item list, dialog builder and
 * count. Selector 0 chooses ChatListAdapter, any other value chooses PagedChatListAdapter, and the
 * adapter is cast to that class.
 */
package com.solnetro.base.im;

import androidx.paging.PagingDataAdapter;

import com.elvalio.itelmobiledialer.util.ChatListItem;

import java.util.ArrayList;

public final class AdapterListRunnable implements Runnable {
    public final int selector;
	public final PagingDataAdapter adapter;
	public final ChatListItem helper;
	public final ArrayList items;
	public final androidx.appcompat.app.AlertDialog.Builder dialog;
	public final int count;
	
	public AdapterListRunnable(PagingDataAdapter adapter, ChatListItem helper, ArrayList items, androidx.appcompat.app.AlertDialog.Builder dialog, int count, int selector) {
        this.selector = selector;
		this.adapter = adapter;
        this.helper = helper;
		this.items = items;
        this.dialog = dialog;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (selector) {
            // Run throws ClassCastException if the adapter's class does not match the selector.
            case 0: ChatListAdapter.applyItemList((ChatListAdapter) adapter, helper, items, dialog, count);
			break;
            default: PagedChatListAdapter.applyItemList((PagedChatListAdapter) adapter, helper, items, dialog, count);
			break;
        }
    }
}
