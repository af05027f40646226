/*
 * Runnable that hands a ChatListAdapter view holder and a string to ChatListRowText, calling
 * updateTitle when selector is 0 and updateSubtitle for any other value.
 */
package com.solnetro.base.im;

public final class ViewHolderRunnable implements Runnable {
    public final int selector;
	public final ChatListAdapter.ViewHolder holder;
	public final String text;
	
	public ViewHolderRunnable(ChatListAdapter.ViewHolder holder, String text, int selector) {
        this.selector = selector;
		this.holder = holder;
		this.text = text;
    }

    @Override
    public final void run() {
        switch (selector) {
			case 0: ChatListRowText.updateTitle(holder, text);
			break;
            default: ChatListRowText.updateSubtitle(holder, text);
			break;
        }
    }
}
