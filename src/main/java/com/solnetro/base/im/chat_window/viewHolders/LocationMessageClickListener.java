/*
 * Turns a click on a location message view into one of two holder actions. An int fixed at
 * construction picks the action, which receives the stored message and the clicked view.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;

public final class LocationMessageClickListener implements View.OnClickListener {

    public final int action;
    public final LocationMessageViewHolder holder;
    public final Message message;

    public LocationMessageClickListener(LocationMessageViewHolder holder, Message message, int action) {
        this.action = action;
        this.holder = holder;
        this.message = message;
    }


    @Override
    public final void onClick(View v) {
        // Action 0 shares the location; 1 and any other value, such as 7, forward the message.
        switch (action) {
            case 0:
                holder.onShareLocationClick(message, v);
                break;
            case 1:
            default:
                holder.onForwardClick(message, v);
                break;
        }
    }
}
