package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.api.json.JsonMessageData;
import com.solnetro.base.data.api.json.JsonMessageParser;
import com.solnetro.base.data.api.json.JsonNumberChangeMessage;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.broadCastChat.ViewClickListener;
import com.elvalio.itelmobiledialer.util.ChatUtils;

/** A peer's change of number: "old replaced by new"; a tap opens the chat with the new number. */
public class NumberChangedMessageViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvDay;
    private final TextView tvMessage;

    public NumberChangedMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        tvDay = itemView.findViewById(R.id.tvDay);
        tvMessage = itemView.findViewById(R.id.tvMessage);
    }

    public void bindView(Message message, boolean showDate) {
        long time = message.date == null ? 0 : message.date.getTime();
        if (tvDay != null) {
            tvDay.setVisibility(showDate && time != 0 ? View.VISIBLE : View.GONE);
            if (showDate && time != 0) {
                tvDay.setText(ChatUtils.formatMessageDate(time - PreferenceDataManager.getTimeAdjustment()));
            }
        }
        if (tvMessage != null) {
            tvMessage.setText(JsonMessageContentProvider.getReadableMessage(message.content));
            JsonMessageData data = JsonMessageParser.parse(message.content);
            if (data instanceof JsonNumberChangeMessage) {
                tvMessage.setOnClickListener(new ViewClickListener(7, this, data));
            } else {
                tvMessage.setOnClickListener(null);
            }
        }
    }

    public static void onNumberChangeClick(NumberChangedMessageViewHolder holder, JsonNumberChangeMessage change, View view) {
        app.signal.ChatLauncher.openChatWindow(view.getContext(), change.getNewNumber(), null, false, false, false, null);
    }
}
