/*
 * Holder for a row whose notice is a resource string formatted with the contact name resolved from
 * the message number. After binding it queues MessageActionRunnable code 15, which runs
 * removeIfSubscriber to delete the message from the repository when its number is a subscriber.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.elvalio.itelmobiledialer.R;
import com.elvalio.logger.Timber;

public class UserAccountDeleteViewHolder extends RecyclerView.ViewHolder {

    TextView tvMessage;

    public UserAccountDeleteViewHolder(@NonNull View itemView) {
        super(itemView);
        tvMessage = itemView.findViewById(R.id.tvMessage);
    }

    public void bindView(Message message) {
        // A null message leaves the row untouched; a non-null one always queues the removal check,
        // even when the text is hidden.
        if (message != null) {
            if (message.content.length() > 0) {
                tvMessage.setText(
                        String.format(itemView.getContext().getString(R.string.someone_is_not_available_for_chat_and_app_call), NameResolver.getContactNameFromNumberOrEmail(message.number))
                );
                tvMessage.setVisibility(View.VISIBLE);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
            Executor.ex(new MessageActionRunnable(message, 15));
        }
    }


    public static void removeIfSubscriber(Message message) {
        try {
            // A failure in the lookup or the delete is logged, not rethrown, so the queued task
            // ends without propagating it.
            if (SubscriberRepo.get().isSubscriber(message.number))
                MessageRepo.get().delete(message);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
