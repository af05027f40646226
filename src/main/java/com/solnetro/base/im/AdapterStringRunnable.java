/*
 * Runnable that applies a stored string to a chat list item through the static updateChatItemText
 * of ChatListAdapter when selector is 0, or of PagedChatListAdapter otherwise; no adapter instance
 * is involved.
 */
package com.solnetro.base.im;

import com.elvalio.itelmobiledialer.util.ChatListItem;

public final class AdapterStringRunnable implements Runnable {
    public final int selector;
	public final ChatListItem helper;
	public final String text;
	
	public AdapterStringRunnable(ChatListItem helper, String text, int selector) {
        this.selector = selector;
		this.helper = helper;
		this.text = text;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: ChatListAdapter.updateChatItemText(helper, text);
			break;
            default: PagedChatListAdapter.updateChatItemText(helper, text);
			break;
        }
    }
}
