package com.solnetro.base.im;

/**
 * Row text that is found off the UI thread and set on it, through PagedViewHolderRunnable: the
 * chat's name (title) and its last message (subtitle).
 */
public final class PagedChatListRowText {

    private PagedChatListRowText() {
    }

    public static void updateTitle(PagedChatListAdapter.ViewHolder holder, String text) {
        holder.binding.tvName.setText(text);
    }

    public static void updateSubtitle(PagedChatListAdapter.ViewHolder holder, String text) {
        holder.binding.tvMessage.setText(text);
    }
}
