/*
 * Wraps a paging callback as a Kotlin Function0. Kind 0 passes the shared counts array to
 * ChatListFragment.onPagesUpdated and returns its result. Any other kind restores a picker
 * fragment's scroll position and returns Unit.
 */
package com.solnetro.base.im.chatList;

import com.solnetro.base.im.chatList.picker.ChatItemPickerFragment;

import app.search.BaseSearchFragment;

import kotlin.jvm.functions.Function0;

public final class ChatListSupplier implements Function0 {

    public final int kind;
    public final BaseSearchFragment fragment;
    /**
     * Shared with the creator, so values the callback writes persist across invocations.
     */
    public final int[] counts;

    public ChatListSupplier(BaseSearchFragment fragment, int[] counts, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.counts = counts;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                result = ChatListFragment.onPagesUpdated((ChatListFragment) fragment, counts);
                break;
            default:
                ChatItemPickerFragment.restoreScrollPosition((ChatItemPickerFragment) fragment, counts);
                result = kotlin.Unit.INSTANCE;
                break;
        }

        return result;
    }
}
