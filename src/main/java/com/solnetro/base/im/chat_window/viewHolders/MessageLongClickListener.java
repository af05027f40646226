/*
 * Long-click listener that binds a Message and a type code and passes the view and message to one
 * of twelve static handlers in the audio, contact, document, media and text holders. It returns
 * that handler's boolean as the consumed flag Android checks to decide whether the event was
 * handled.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;

public final /* synthetic */ class MessageLongClickListener implements View.OnLongClickListener {
    public final /* synthetic */ int type;

    public final /* synthetic */ Message message;

    public /* synthetic */ MessageLongClickListener(Message message, int type) {
        this.type = type;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Codes 0 to 10 each map to one handler; 11 and every other value, negatives included,
        // fall to onRowLongClick, so a bad code is handled as a text row long click.
        switch (this.type) {
            case 0:
                return AudioMessageViewHolder.onAudioContentLongClick(view, this.message);
            case 1:
                return AudioMessageViewHolder.onAudioRowLongClick(view, this.message);
            case 2:
                return ContactMessageViewHolder.onContactRowLongClick(view, this.message);
            case 3:
                return ContactMessageViewHolder.onContactContentLongClick(view, this.message);
            case 4:
                return DocumentMessageViewHolder.selectOnLongPressDocument(view, this.message);
            case 5:
                return DocumentMessageViewHolder.selectOnLongPressPreview(view, this.message);
            case 6:
                return MediaMessageViewHolder.onMediaLongClick(view, this.message);
            case 7:
                return TextMessageViewHolder.onMessageTextLongClick(view, this.message);
            case 8:
                return TextMessageViewHolder.onReplyViewLongClick(view, this.message);
            case 9:
                return TextMessageViewHolder.onLinkPreviewLongClick(view, this.message);
            case 10:
                return TextMessageViewHolder.onBubbleLongClick(view, this.message);
            default:
                return TextMessageViewHolder.onRowLongClick(view, this.message);
        }
    }
}
