/*
 * Dialog click listener that passes two flags, a string, the dialog and the tapped index to an
 * onToggleDialogClick handler. Selector 0 picks ChatListAdapter, 1 picks PagedChatListAdapter, and
 * any other value picks ChatDialogs.
 */
package com.solnetro.base.im;

import android.content.DialogInterface;

import com.solnetro.base.im.chat_window.ChatDialogs;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
	public final boolean flagOne;
	public final boolean flagTwo;
	public final String text;
	
	/**
	 * Selector comes first here, unlike most listeners in this package, where it is the last
	 * argument.
	 */
	public ChatDialogClickListener(int selector, String text, boolean flagOne, boolean flagTwo) {
        this.selector = selector;
		this.flagOne = flagOne;
		this.flagTwo = flagTwo;
		this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0: ChatListAdapter.onToggleDialogClick(flagOne, flagTwo, text, dialog, which);
			break;
            case 1: PagedChatListAdapter.onToggleDialogClick(flagOne, flagTwo, text, dialog, which);
			break;
            default: ChatDialogs.onToggleDialogClick(flagOne, flagTwo, text, dialog, which);
			break;
        }
    }
}
