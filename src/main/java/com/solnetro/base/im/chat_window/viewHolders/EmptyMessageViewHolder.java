package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;

/**
 * The row of a paging placeholder, a draft and a message kind that has no bubble: it shows
 * nothing. A received message shown this way still counts as read.
 */
public class EmptyMessageViewHolder extends RecyclerView.ViewHolder {

    public EmptyMessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** A placeholder that is not loaded yet. */
    public void bindView() {
        itemView.setVisibility(View.GONE);
    }

    /** A message with no bubble of its own, at position of itemCount rows. */
    public void bindViewForUnknown(Message message, int position, int itemCount) {
        itemView.setVisibility(View.GONE);
        if (message != null && message.notification == 1) {
            Executor.ex(new MessageActionRunnable(message, 0));
        }
    }

    /** Run on Executor: clears the unread mark of the message. */
    public static void processEmptyMessage(Message message) {
        MessageRepo.get().clearUnreadMessageByID(message.callerId);
    }
}
