package com.solnetro.base.other.helper_chat;

/**
 * The quote the chat window is replying to: while isInQuoteMode is set, the next message sent
 * carries quoteMessageOriginatorCallId as its quoted message's id.
 */
public class MessageQuoteInfo {

    public static volatile boolean isInQuoteMode;
    public static volatile String quoteMessageOriginatorCallId;

    /** Leaves quote mode. */
    public static void clear() {
        isInQuoteMode = false;
        quoteMessageOriginatorCallId = null;
    }
}
