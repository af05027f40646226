package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import androidx.annotation.NonNull;

import com.solnetro.base.data.api.json.JsonEventMessage;
import com.solnetro.base.data.api.json.JsonMessageData;
import com.solnetro.base.data.api.json.JsonMessageParser;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.im.broadCastChat.ViewClickListener;
import com.solnetro.base.im.chat_window.memory.MessageSelection;

/** An event shared in the chat, drawn as a text bubble; a tap toggles it in selection mode. */
public class EventMessageViewHolder extends TextMessageViewHolder {

    public EventMessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(Message message, boolean showDate, boolean showSenderName, boolean showSeenOrSending) {
        super.bindView(message, showDate, showSenderName, showSeenOrSending);
        if (message == null) {
            return;
        }
        JsonMessageData data = JsonMessageParser.parse(message.content);
        if (data instanceof JsonEventMessage) {
            itemView.setTag(message);
            itemView.setOnClickListener(new ViewClickListener(6, this, data));
        }
    }

    public static void onEventClick(EventMessageViewHolder holder, JsonEventMessage event, View view) {
        if (MessageSelection.isInSelectionMode && holder.boundMessage != null) {
            MessageSelection.addOrRemove(holder.boundMessage);
        }
    }
}
