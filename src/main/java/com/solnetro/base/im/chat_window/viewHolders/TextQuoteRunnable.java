/*
 * Runs a deferred click or long click on a quoted message in a text bubble. It hands the message,
 * its quote binding data and the holder to a static handler of TextMessageViewHolder.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.im.theWindow.quote.MessageQuoteBindingData;

public final class TextQuoteRunnable implements Runnable {
    public final int eventType;
    public final Message message;
    public final MessageQuoteBindingData quoteData;
    public final TextMessageViewHolder holder;

    public TextQuoteRunnable(Message message,
                             MessageQuoteBindingData quoteData,
                             TextMessageViewHolder holder,
                             int eventType) {
        this.eventType = eventType;
        this.message = message;
        this.quoteData = quoteData;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Event type 0 means click; 1 and any other value, such as 4, mean long click.
        switch (eventType) {
            case 0:
                TextMessageViewHolder.handleQuoteClick(message, quoteData, holder);
                break;
            case 1:
            default:
                TextMessageViewHolder.handleQuoteLongClick(message, quoteData, holder);
                break;
        }
    }
}
