package com.solnetro.base.im;

/**
 * Row text that is found off the UI thread and set on it, through ViewHolderRunnable: the
 * chat's name (title) and its last message (subtitle).
 */
public final class ChatListRowText {

    private ChatListRowText() {
    }

    public static void updateTitle(ChatListAdapter.ViewHolder holder, String text) {
        holder.binding.tvName.setText(text);
    }

    public static void updateSubtitle(ChatListAdapter.ViewHolder holder, String text) {
        holder.binding.tvMessage.setText(text);
    }
}
