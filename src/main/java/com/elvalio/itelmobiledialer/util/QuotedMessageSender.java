/*
 * Sends a quoted message, logs the outgoing entry, and for variant 0 may start a preview of a sent
 * document. In quote mode it fills the entry's quote fields from the stored message. That message
 * is found through the static MessageQuoteInfo originator id and read with a Message wrapper over
 * the cursor.
 */
package com.elvalio.itelmobiledialer.util;

import android.database.Cursor;

import app.util3.AudioUtils;
import app.calllog.MessageEntry;
import app.dispatch3.ModeDispatcher;

import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.mime.MimeTypeUtil;
import com.solnetro.base.data.util.Message;
import com.solnetro.base.other.helper_chat.MessageQuoteInfo;

public final class QuotedMessageSender implements Runnable {

    public QuotedMessageSender(ChatMessageHandler handler, MessageEntry outgoingMessage, String recipient, int variant) {
        this.variant = variant;
        this.chatHandler = handler;
        this.outgoingMessage = outgoingMessage;
        this.recipient = recipient;
    }

    public final int variant;
    public final ChatMessageHandler chatHandler;
    public final MessageEntry outgoingMessage;
    public final String recipient;

    @Override
    public void run() {
        chatHandler.getClass();
        // Unlike QuotedMessageSendTask, qcid here is set only when a matching row exists. An empty
        // cursor leaves every quote field, qcid included, unchanged.
        if (MessageQuoteInfo.isInQuoteMode) {
            Cursor cursor = MessageRepo.get().getMessagesByOCID(MessageQuoteInfo.quoteMessageOriginatorCallId);
            if (cursor != null && cursor.moveToFirst()) {
                Message message = new Message(cursor);
                this.outgoingMessage.quoteData = message.content;
                this.outgoingMessage.quoteFromUser = message.sender;
                this.outgoingMessage.quoteMessageFilePath = message.filePathLocal;
                this.outgoingMessage.qcid = MessageQuoteInfo.quoteMessageOriginatorCallId;
            }
            if (cursor != null) cursor.close();
            // Both branches send first and then write the log, so the log entry keeps the quote
            // fields filled above.
            chatHandler.sendQuotedMessage(recipient, outgoingMessage.callerId);
            MessageRepo.get().createMessageLog(outgoingMessage);


        } else {

            chatHandler.sendQuotedMessage(recipient, outgoingMessage.callerId);
            MessageRepo.get().createMessageLog(outgoingMessage);

        }

        // only the first variant prepares a preview for sent documents
        if (variant == 0) {
            // The stored row is fetched again by the outgoing entry's callerId, the same id just
            // logged. Its content decides the mime type, and only MimeType.Document goes on to
            // createPdfPreview.
            com.solnetro.base.data.db.entities.message.Message message = MessageRepo.get().getMessageByCallId(outgoingMessage.callerId);
            if (MimeTypeUtil.getMimeType(message.content) == MimeType.Document) {
                ModeDispatcher action = AudioUtils.createPdfPreview(message);
                // createPdfPreview may return null, and in that case nothing is dispatched.
                if (action != null) {
                    action.dispatchMessage();
                }
            }
        }

    }
}
