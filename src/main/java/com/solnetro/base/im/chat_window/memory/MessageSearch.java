package com.solnetro.base.im.chat_window.memory;

/**
 * The search in the open chat window. ocidOfFirstSearchResult is the callerId of the first message
 * that the search found, or null when it found none; ChatWindowEvent.Search highlights it.
 */
public final class MessageSearch {
    private static final MessageSearch INSTANCE = new MessageSearch();

    public String ocidOfFirstSearchResult;

    private MessageSearch() {
    }

    public static MessageSearch getInstance() {
        return INSTANCE;
    }
}
