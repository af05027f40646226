/*
 * Runnable that hands a string and a boolean to one of four static handlers. Selectors 0, 1 and 2
 * call saveChatSetting on ChatListAdapter, PagedChatListAdapter and ChatDialogs; any other value
 * calls ChatDialogs.applyChatSetting.
 */
package com.solnetro.base.im;

import com.solnetro.base.im.chat_window.ChatDialogs;

public final class ChatStateRunnable implements Runnable {
    public final int selector;
	public final boolean flag;
	public final String text;
	
	/**
	 * The constructor takes selector, text, flag, while onClick-style handlers receive text before
	 * flag as well.
	 */
	public ChatStateRunnable(int selector, String text, boolean flag) {
        this.selector = selector;
		this.flag = flag;
		this.text = text;
    }

    @Override
    public final void run() {
        switch (selector) {
			case 0: ChatListAdapter.saveChatSetting(text, flag);
			break;
            case 1: PagedChatListAdapter.saveChatSetting(text, flag);
			break;
			case 2: ChatDialogs.saveChatSetting(text, flag);
			break;
            default: ChatDialogs.applyChatSetting(text, flag);
			break;
        }
    }
}
