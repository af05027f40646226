/*
 * Sends a click on a retry-or-progress message view to one of two static handlers of
 * RetryAndProgressMessageViewHolder, giving each the stored holder and message plus the clicked
 * view.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;

public final class RetryAndProgressClickListener implements View.OnClickListener {

    public final int action;
    public final RetryAndProgressMessageViewHolder holder;
    public final Message message;

    public RetryAndProgressClickListener(RetryAndProgressMessageViewHolder holder, Message message, int action) {
        this.action = action;
        this.holder = holder;
        this.message = message;
    }


    @Override
    public final void onClick(View v) {
        // Action 0 retries; 1 and all other values, for instance 2, cancel.
        switch (action) {
            case 0:
                RetryAndProgressMessageViewHolder.handleRetryClick(holder, message, v);
                break;
            case 1:
            default:
                RetryAndProgressMessageViewHolder.handleCancelClick(holder, message, v);
                break;
        }
    }
}
