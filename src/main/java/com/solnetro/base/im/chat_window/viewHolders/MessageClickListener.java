package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;

/**
 * Routes a click by type. Values 0 to 7 reach chat-window holder handlers. Type 8, like any other
 * unlisted value, opens the message content as a link preview, so a wrong type does that
 * instead of failing.
 */
public final /* synthetic */ class MessageClickListener implements View.OnClickListener {
    public final /* synthetic */ int type;

    public final /* synthetic */ Message message;

    public /* synthetic */ MessageClickListener(Message message, int type) {
        this.type = type;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AudioMessageViewHolder.onAudioMessageClick(view, this.message);
                return;
            case 1:
                DataUsageRestrictedMessagesViewHolder.onRestrictedMessageClick(view, this.message);
                return;
            case 2:
                TextMessageViewHolder.onMessageTextClick(view, this.message);
                return;
            case 3:
                TextMessageViewHolder.onReplyViewClick(view, this.message);
                return;
            case 4:
                TextMessageViewHolder.onLinkPreviewClick(view, this.message);
                return;
            case 5:
                TextMessageViewHolder.onBubbleClick(view, this.message);
                return;
            case 6:
                TextMessageViewHolder.onRowClick(view, this.message);
                return;
            case 7:
                TextMessageViewHolder.onReadMoreClick(view, this.message);
                return;
            default:
                app.signal.ChatLauncher.openLinkPreview(this.message.content);
                return;
        }
    }
}
