/*
 * Maps a click on a media message view to one of two static handlers on MediaMessageViewHolder,
 * passing the stored holder and message with the clicked view.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;

public final class MediaMessageClickListener implements View.OnClickListener {

    public final int action;
    public final MediaMessageViewHolder holder;
    public final Message message;

    public MediaMessageClickListener(MediaMessageViewHolder holder, Message message, int action) {
        this.action = action;
        this.holder = holder;
        this.message = message;
    }


    @Override
    public final void onClick(View v) {
        // Action 0 runs the click handler; 1 and every other value, say -1, run the long-click
        // handler.
        switch (action) {
            case 0:
                MediaMessageViewHolder.handleMediaClick(holder, message, v);
                break;
            case 1:
            default:
                MediaMessageViewHolder.handleMediaLongClick(holder, message, v);
                break;
        }
    }
}
