/*
 * Dismiss listener that passes a stored string and the dismissed dialog to onDialogDismiss of
 * ChatListAdapter for selector 0, or of PagedChatListAdapter for any other value.
 */
package com.solnetro.base.im;

import android.content.DialogInterface;

public final class ChatDismissListener implements DialogInterface.OnDismissListener {
    public final int selector;
	public final String text;
	
	public ChatDismissListener(String text, int selector) {
        this.selector = selector;
		this.text = text;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (selector) {
			case 0: ChatListAdapter.onDialogDismiss(text, dialog);
			break;
            default: PagedChatListAdapter.onDialogDismiss(text, dialog);
			break;
        }
    }
}
