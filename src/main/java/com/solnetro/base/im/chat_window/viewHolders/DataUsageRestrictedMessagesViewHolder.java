package com.solnetro.base.im.chat_window.viewHolders;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.db.entities.message.Message;
import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.types.DataUsageRestrictedFileLoadType;

/**
 * A received file that was not fetched because data usage is restricted (delivery status 7347):
 * "Download anyway" asks the dialer service to fetch this one file now, as the image preview's
 * download button does.
 */
public class DataUsageRestrictedMessagesViewHolder extends TextMessageViewHolder {

    private final View downloadAnywayBtn;

    public DataUsageRestrictedMessagesViewHolder(@NonNull View itemView) {
        super(itemView);
        downloadAnywayBtn = itemView.findViewById(R.id.downloadAnywayBtn);
    }

    @Override
    public void bindView(Message message, boolean showDate, boolean showSenderName, boolean showSeenOrSending) {
        super.bindView(message, showDate, showSenderName, showSeenOrSending);
        if (message == null) {
            return;
        }
        if (tvMessage != null) {
            tvMessage.setText(R.string.file);
        }
        if (downloadAnywayBtn != null) {
            downloadAnywayBtn.setVisibility(View.VISIBLE);
            downloadAnywayBtn.setOnClickListener(new MessageClickListener(message, 1));
        }
    }

    public static void onRestrictedMessageClick(View view, Message message) {
        view.setVisibility(View.GONE);
        Intent intent = new Intent("com.elvalio.itelmobiledialer.datausageintent");
        intent.putExtra("caller_id", message.callerId);
        intent.putExtra("loading_type", DataUsageRestrictedFileLoadType.LOAD_SINGLE_FORCED);
        SimpleBroadcaster.broadcast(intent);
    }
}
