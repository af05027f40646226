package com.solnetro.base.other.helper_chat;

/** A range of a message's text: start inclusive, end exclusive. */
public class MentionIndex {
    public int start;
    public int end;
}
