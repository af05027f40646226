/*
 * Carries a chat list item, an adapter and twelve ints captured when a chat options dialog is
 * built, and replays them when the user taps a dialog entry. The selector picks the target: 0
 * sends everything to ChatListAdapter.onChatOptionsDialogClick, and any other value sends it to
 * the PagedChatListAdapter version. Both calls get the dialog and which appended last.
 */
package com.solnetro.base.im;

import android.content.DialogInterface;

import androidx.paging.PagingDataAdapter;

import com.elvalio.itelmobiledialer.util.ChatListItem;

public final class AdapterDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 routes to ChatListAdapter, and every other value, negatives included, routes to
     * PagedChatListAdapter.
     */
    public final int selector;
	public final ChatListItem helper;
	/**
	 * Typed as PagingDataAdapter so one field serves both adapters; onClick casts it to the class
	 * the selector names.
	 */
	public final PagingDataAdapter adapter;
	public final int firstInt;
	public final int secondInt;
	public final int thirdInt;
    public final int fourthInt;
    public final int fifthInt;
    public final int sixthInt;
    public final int seventhInt;
    public final int eighthInt;
    public final int ninthInt;
    public final int tenthInt;
    public final int eleventhInt;
    public final int twelfthInt;
	
	/**
	 * Selector comes last here and is not forwarded; the other arguments keep this order in the
	 * handler call, with firstInt between adapter and helper.
	 */
	public AdapterDialogClickListener(PagingDataAdapter adapter, int firstInt, ChatListItem helper, int secondInt, int thirdInt, int fourthInt, int fifthInt, int sixthInt, int seventhInt, int eighthInt, int ninthInt, int tenthInt, int eleventhInt, int twelfthInt, int selector) {
        this.selector = selector;
		this.adapter = adapter;
        this.firstInt = firstInt;
		this.helper = helper;
		this.secondInt = secondInt;
		this.thirdInt = thirdInt;
        this.fourthInt = fourthInt;
        this.fifthInt = fifthInt;
        this.sixthInt = sixthInt;
        this.seventhInt = seventhInt;
        this.eighthInt = eighthInt;
        this.ninthInt = ninthInt;
        this.tenthInt = tenthInt;
        this.eleventhInt = eleventhInt;
        this.twelfthInt = twelfthInt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            // If selector is 0 but adapter is not a ChatListAdapter, this cast throws
            // ClassCastException at click time, not at construction.
            case 0: ChatListAdapter.onChatOptionsDialogClick((ChatListAdapter) adapter, firstInt, helper, secondInt, thirdInt, fourthInt, fifthInt, sixthInt, seventhInt, eighthInt, ninthInt, tenthInt, eleventhInt, twelfthInt, dialog, which);
			break;
            default: PagedChatListAdapter.onChatOptionsDialogClick((PagedChatListAdapter) adapter, firstInt, helper, secondInt, thirdInt, fourthInt, fifthInt, sixthInt, seventhInt, eighthInt, ninthInt, tenthInt, eleventhInt, twelfthInt, dialog, which);
			break;
        }
    }
}
