/*
 * RecyclerView holder for system-style chat rows. bindView fills the day header, the time and a
 * message text whose source depends on the content prefix, the mime type and the sender number.
 * For chat-cleared rows it also queues MessageActionRunnable code 7, which calls back into
 * hideDeletedMessages.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.broadCastChat.ViewClickListener;
import com.solnetro.base.im.theWindow.ChatAdapterSpecialData;
import com.solnetro.base.im.util.MessageCalendar;
import com.elvalio.itelmobiledialer.util.ChatUtils;

import java.util.Collections;

public class SystemMessageViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvMessage;
    private final TextView tvDate;
    private final TextView tvTime;
    private final TextView tvLastMessageText;

    public SystemMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        tvDate = itemView.findViewById(R.id.tvDay);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvMessage = itemView.findViewById(R.id.tvMessage);
        tvLastMessageText = itemView.findViewById(R.id.tvLastMessageText);
    }

    public void bindView(Message message, boolean showDate) {
        handleDate(message, showDate);
        handleTime(message);

        // The video conference prefix is checked before the mime type, so even a System message
        // that starts with it shows the group call string instead of parsed content.
        if (message.content.startsWith("{{:VID_CONF:}}")) {
            tvMessage.setText(R.string.group_call_started);
        } else {
            // Either the System mime type or the sender number "system" routes the content through
            // JsonMessageContentProvider.getReadableMessage instead of showing it raw.
            if (message.mimeType == MimeType.System || message.number.equals("system")) {
                tvMessage.setText(
                        JsonMessageContentProvider.getReadableMessage(message.content)
                );
            } else {
                if (message.mimeType == MimeType.ChatCleared) {
                    tvMessage.setText(
                            Supplier.getString(R.string.chat_cleared)
                    );

                    // This is queued on every bind of a chat-cleared row, not just the first.
                    Executor.ex(new MessageActionRunnable(message, 7));
                } else {
                    tvMessage.setText(message.content);
                }
            }
        }
    }

    // Hides messages deleted for myself once the conversation has more than one viewable message.
    public static void hideDeletedMessages(Message message) {
        try {
            int messageCount;
            // TextUtils.isEmpty treats a null or empty groupId as one-to-one, so the count is
            // taken by number; otherwise it is taken by group.
            messageCount = TextUtils.isEmpty(message.groupId)
                    ? MessageRepo.get().getViewableSingleMessageCount(message.number)
                    : MessageRepo.get().getViewableGroupMessageCount(message.groupId);
            // For example, a count of 1 means only this row is viewable and nothing is hidden; at
            // 2 or more, the hide call gets a one-element list holding this message's callerId.
            if (messageCount > 1) {
                MessageRepo.get().hideDeletedForMyselfMessages(Collections.singletonList(message.callerId));
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The view argument is ignored; the calendar is anchored on the holder's date view.
     */
    public static void showMessageCalendar(SystemMessageViewHolder holder, Message message, View view) {
        MessageCalendar.show(message, holder.tvDate);
    }

    private void handleDate(Message message, boolean showDate) {
        tvLastMessageText.setVisibility(View.GONE);
        // A zero timestamp counts as no date and hides the header even when showDate is true. The
        // last-message label is set to gone beforehand, so a recycled row does not keep it.
        if (!showDate || message.date.getTime() == 0) {
            tvDate.setVisibility(View.GONE);
        } else {
            if (message.isEncrypted) {
                // The label is shown only for encrypted messages whose callerId equals the shared
                // lastViewedId.
                if (ChatAdapterSpecialData.lastViewedId.equals(message.callerId)) {
                    tvLastMessageText.setVisibility(View.VISIBLE);
                }
            }
            tvDate.setVisibility(View.VISIBLE);
            // The preference time adjustment is subtracted before formatting; for example, 100000
            // ms with an adjustment of 5000 is formatted as 95000.
            tvDate.setText(ChatUtils.formatMessageDate(message.date.getTime() - PreferenceDataManager.getTimeAdjustment()));

            tvDate.setOnClickListener(new ViewClickListener(8, this, message));
        }
    }


    private void handleTime(Message message) {
        if (message.date.getTime() == 0) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(ChatUtils.formatDateOnly(message.date.getTime() - PreferenceDataManager.getTimeAdjustment()));
        }
    }

}
