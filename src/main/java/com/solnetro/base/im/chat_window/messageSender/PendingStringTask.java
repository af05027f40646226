/*
 * Runnable that defers a string-keyed chat action: kind 0 sends value as a contact through
 * ContactSender, and any other kind retries the message that value identifies.
 */
package com.solnetro.base.im.chat_window.messageSender;

import com.solnetro.base.im.chat_window.viewHolders.RetryAndProgressMessageViewHolder;

public final class PendingStringTask implements Runnable{
    public final int kind;
    public final String value;
    public PendingStringTask(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }
    @Override
    public final void run() {
        switch (this.kind){
            case 0 : ContactSender.sendContact(this.value);
            break;
            default:RetryAndProgressMessageViewHolder.retryMessage(this.value);
        }
    }
}
