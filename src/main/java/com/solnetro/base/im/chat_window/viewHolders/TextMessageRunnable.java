/*
 * Defers one of four text-message actions (copy, reply, edit or delete) to a Runnable, keeping the
 * view and message captured at creation for when it runs.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;

public final class TextMessageRunnable implements Runnable {

    public final int action;
    public final View view;
    public final Message message;

    public TextMessageRunnable(View v, Message message, int action) {
        this.action = action;
        this.view = v;
        this.message = message;
    }

    @Override
    public final void run() {
        // Codes 0 to 2 select copy, reply and edit; 3 and any value outside 0 to 3, for example 9,
        // fall through to delete.
        switch (action) {
            case 0:
                TextMessageViewHolder.handleCopyClick(view, message);
                break;
            case 1:
                TextMessageViewHolder.handleReplyClick(view, message);
                break;
            case 2:
                TextMessageViewHolder.handleEditClick(view, message);
                break;
            case 3:
            default:
                TextMessageViewHolder.handleDeleteClick(view, message);
                break;
        }
    }
}
