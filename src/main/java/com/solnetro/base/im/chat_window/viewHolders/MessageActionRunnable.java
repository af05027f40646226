/*
 * Runnable that carries one Message and a type code, and when run hands the message to one of
 * sixteen static handlers spread across several chat view holder classes. SystemMessageViewHolder
 * and UserAccountDeleteViewHolder submit it to Executor.ex with codes 7 and 15, so those handlers
 * run through that executor instead of inside bindView. A caller must pass the exact code of the
 * intended handler, because a wrong code runs a different handler without any error.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import com.solnetro.base.data.db.entities.message.Message;

public final /* synthetic */ class MessageActionRunnable implements Runnable {
    public final /* synthetic */ int type;

    public final /* synthetic */ Message message;

    public /* synthetic */ MessageActionRunnable(Message message, int type) {
        this.type = type;
        this.message = message;
    }

    @Override
    public final void run() {
        // Codes 0 through 14 each map to one handler. 15 and any other unlisted value, negatives
        // included, reach removeIfSubscriber, which deletes the message when its number belongs to
        // a subscriber.
        switch (this.type) {
            case 0:
                EmptyMessageViewHolder.processEmptyMessage(this.message);
                return;
            case 1:
                MediaMessageViewHolder.processMediaMessage(this.message);
                return;
            case 2:
                MediaMessageViewHolder.refreshMediaMessage(this.message);
                return;
            case 3:
                RetryAndProgressMessageViewHolder.retryMessage(this.message);
                return;
            case 4:
                RetryAndProgressMessageViewHolder.cancelMessage(this.message);
                return;
            case 5:
                RetryAndProgressMessageViewHolder.resendMessage(this.message);
                return;
            case 6:
                RetryAndProgressMessageViewHolder.updateMessageProgress(this.message);
                return;
            case 7:
                SystemMessageViewHolder.hideDeletedMessages(this.message);
                return;
            case 8:
                TextMessageViewHolder.updateTextMessage(this.message);
                return;
            case 9:
                TextMessageViewHolder.markTextMessageSeen(this.message);
                return;
            case 10:
                TextMessageViewHolder.loadLinkPreview(this.message);
                return;
            case 11:
                TextMessageViewHolder.saveLinkPreview(this.message);
                return;
            case 12:
                TextMessageViewHolder.refreshTextMessage(this.message);
                return;
            case 13:
                TextMessageViewHolder.deleteTextMessage(this.message);
                return;
            case 14:
                TextMessageViewHolder.updateReplyMessage(this.message);
                return;
            default:
                UserAccountDeleteViewHolder.removeIfSubscriber(this.message);
                return;
        }
    }
}
