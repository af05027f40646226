/*
 * Orders poll option items by handing each comparison to PollMessageViewHolder.comparePollOptions,
 * so any sort using it follows that method's rules.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import com.solnetro.base.im.pollMessage.PollBubbleOptionItem;

import java.util.Comparator;

public final class PollOptionComparator implements Comparator<PollBubbleOptionItem> {
    @Override
    public final int compare(PollBubbleOptionItem a, PollBubbleOptionItem b) {
        return PollMessageViewHolder.comparePollOptions(a, b);
    }
}
