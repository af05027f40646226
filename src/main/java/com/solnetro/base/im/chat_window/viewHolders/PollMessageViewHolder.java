package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import androidx.annotation.NonNull;

import com.solnetro.base.im.pollMessage.PollBubbleOptionItem;

/** A poll bubble, drawn as a text bubble with the poll's text. */
public class PollMessageViewHolder extends TextMessageViewHolder {

    public PollMessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Options are listed in the order in which the poll numbers them. */
    public static int comparePollOptions(PollBubbleOptionItem a, PollBubbleOptionItem b) {
        return Integer.compare(a.getVoteIndex(), b.getVoteIndex());
    }
}
