/*
 * Runnable that passes a paged adapter's view holder and a string to PagedChatListRowText, calling
 * updateTitle for selector 0 and updateSubtitle for any other value.
 */
package com.solnetro.base.im;

public final class PagedViewHolderRunnable implements Runnable {
    public final int selector;
	public final PagedChatListAdapter.ViewHolder holder;
	/**
	 * Captured at construction, so run applies this text even if the holder was rebound meanwhile.
	 */
	public final String text;
	
	public PagedViewHolderRunnable(PagedChatListAdapter.ViewHolder holder, String text, int selector) {
        this.selector = selector;
		this.holder = holder;
		this.text = text;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: PagedChatListRowText.updateTitle(holder, text);
			break;
            default: PagedChatListRowText.updateSubtitle(holder, text);
			break;
        }
    }
}
