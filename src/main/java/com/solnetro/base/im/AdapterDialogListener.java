/*
 * Dialog click listener that forwards the tapped entry index, with the captured chat list item, to
 * the item dialog handler of one of two adapters. Selector 0 targets ChatListAdapter, and any
 * other value targets PagedChatListAdapter.
 */
package com.solnetro.base.im;

import android.content.DialogInterface;

import androidx.paging.PagingDataAdapter;

import com.elvalio.itelmobiledialer.util.ChatListItem;

public final class AdapterDialogListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final PagingDataAdapter adapter;
	public final ChatListItem helper;
	
	public AdapterDialogListener(PagingDataAdapter adapter, ChatListItem helper, int selector) {
        this.selector = selector;
		this.adapter = adapter;
		this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            // The adapter must match the selector's class, or the cast throws ClassCastException
            // when the user taps.
            case 0: ChatListAdapter.onChatItemDialogClick((ChatListAdapter) adapter, helper, dialog, which);
			break;
            default: PagedChatListAdapter.onChatItemDialogClick((PagedChatListAdapter) adapter, helper, dialog, which);
			break;
        }
    }
}
