/*
 * A Runnable that passes an index to one of three targets, chosen by kind. Kind 0 scrolls a
 * ChatListFragment to that row and kind 1 scrolls a ChatItemPickerFragment. Any other value starts
 * recording on an AudioRecorderHelper, given the index.
 */
package com.solnetro.base.im.chatList;

import com.solnetro.base.im.chatList.picker.ChatItemPickerFragment;
import com.solnetro.base.im.chat_window.bottom_fragments.AudioRecorderHelper;

public final class DelayedDispatch implements Runnable {

    public final int kind;
    public final Object target;
    public final int index;

    /**
     * Arguments come in the order index, kind, target, unlike the fields; ChatListFragment passes
     * its first visible row with kind 0.
     */
    public DelayedDispatch(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                ChatListFragment.scrollToPosition((ChatListFragment) target, index);
                return;
            case 1:
                ChatItemPickerFragment.scrollListTo((ChatItemPickerFragment) target, index);
                return;
            default:
                AudioRecorderHelper.beginRecording((AudioRecorderHelper) target, index);
        }
    }
}
