package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import androidx.annotation.NonNull;

/** A photo or video bubble: a media bubble that also shows its caption under the picture. */
public class ImageAndVideoMessageViewHolder extends MediaMessageViewHolder {

    public ImageAndVideoMessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(com.solnetro.base.data.db.entities.message.Message message, boolean showDate, boolean showSenderName, boolean showSeenOrSending) {
        super.bindView(message, showDate, showSenderName, showSeenOrSending);
        if (message == null || tvMessage == null) {
            return;
        }
        String caption = com.solnetro.base.data.util.ChatUtil.getCaption(message.content);
        tvMessage.setVisibility(android.text.TextUtils.isEmpty(caption) ? View.GONE : View.VISIBLE);
        tvMessage.setText(caption);
    }
}
