package com.solnetro.base.other.helper_chat;

/**
 * One mention in a message: the mentioned number, the name shown for it, and where its token
 * stands in the original text and its name in the displayed text.
 */
public class MentionItem {
    public String number;
    public String name;
    public MentionIndex originalTextIndex;
    public MentionIndex displayTextIndex;
}
