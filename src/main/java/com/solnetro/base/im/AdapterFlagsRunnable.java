/*
 * Runnable that defers a call to processItemList on one of two adapters, passing the stored item,
 * list, three flags, dialog builder and count in a fixed order. Selector 0 runs the
 * ChatListAdapter version, and any other value runs the PagedChatListAdapter one.
 */
package com.solnetro.base.im;

import androidx.paging.PagingDataAdapter;

import com.elvalio.itelmobiledialer.util.ChatListItem;

import java.util.ArrayList;

public final class AdapterFlagsRunnable implements Runnable {
    public final int selector;
	public final PagingDataAdapter adapter;
	public final ChatListItem helper;
	/**
	 * Raw ArrayList, so the element type is not checked here and the receiving method decides what
	 * it may hold.
	 */
	public final ArrayList items;
	public final androidx.appcompat.app.AlertDialog.Builder dialog;
	public final boolean flagOne;
	public final boolean flagTwo;
	public final boolean flagThree;
	public final int count;
	
	/**
	 * The three booleans are forwarded in the order received, so swapping two at a call site still
	 * compiles but changes which flag the handler sees.
	 */
	public AdapterFlagsRunnable(PagingDataAdapter adapter, ChatListItem helper, ArrayList items, boolean flagOne, boolean flagTwo, boolean flagThree, androidx.appcompat.app.AlertDialog.Builder dialog, int count, int selector) {
        this.selector = selector;
		this.adapter = adapter;
        this.helper = helper;
		this.items = items;
        this.flagOne = flagOne;
		this.flagTwo = flagTwo;
		this.flagThree = flagThree;
        this.dialog = dialog;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (selector) {
            // The list reference is passed as stored, so changes made to that list between
            // construction and run are seen by processItemList.
            case 0: ChatListAdapter.processItemList((ChatListAdapter) adapter, helper, items, flagOne, flagTwo, flagThree, dialog, count);
			break;
            default: PagedChatListAdapter.processItemList((PagedChatListAdapter) adapter, helper, items, flagOne, flagTwo, flagThree, dialog, count);
			break;
        }
    }
}
