/*
 * Sends a quoted message under a given call id, then writes the outgoing entry to the message log.
 * In quote mode it first copies the quoted message's content, sender number and file path from the
 * database into the entry. It reads the quote target from the static MessageQuoteInfo state, so
 * that state must be set before this runs.
 */
package com.elvalio.itelmobiledialer.util;

import android.database.Cursor;

import app.calllog.MessageEntry;

import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.other.helper_chat.MessageQuoteInfo;

public final class QuotedMessageSendTask implements Runnable {

    public QuotedMessageSendTask(ChatMessageHandler handler, MessageEntry outgoingMessage, String recipient, String messageCallId, int variant) {
        this.variant = variant;
        this.chatHandler = handler;
        this.outgoingMessage = outgoingMessage;
        this.recipient = recipient;
        this.callId = messageCallId;
    }

    public final int variant;
    public final String callId;
    public final MessageEntry outgoingMessage;
    public final String recipient;
    public final ChatMessageHandler chatHandler;

    @Override
    public void run() {
        chatHandler.getClass();
        // Both branches end with the same send-then-log pair. Only the quote-mode branch fills the
        // quote fields first, so the log records them.
        if (MessageQuoteInfo.isInQuoteMode) {
            String callId = this.callId;
            // qcid is set before the lookup. So when no row matches, the entry still carries the
            // quote id but keeps its old quote data, sender and path.
            this.outgoingMessage.qcid = MessageQuoteInfo.quoteMessageOriginatorCallId;
            Cursor messagesByOCID = MessageRepo.get().getMessagesByOCID(MessageQuoteInfo.quoteMessageOriginatorCallId);

            if (messagesByOCID != null && messagesByOCID.moveToFirst()) {
                // Values are read by column name from the first row only. The cursor is closed
                // right after, whether or not a row was found.
                this.outgoingMessage.quoteData = messagesByOCID.getString(messagesByOCID.getColumnIndex("messagecontent"));
                this.outgoingMessage.quoteFromUser = messagesByOCID.getString(messagesByOCID.getColumnIndex("number"));
                this.outgoingMessage.quoteMessageFilePath = messagesByOCID.getString(messagesByOCID.getColumnIndex("file_path"));
            }
            if (messagesByOCID != null) messagesByOCID.close();
            // The send is given the stored call id, not the outgoing entry's callerId as the id,
            // and the log is written only after the send call returns.
            chatHandler.sendQuotedMessageWithCallId(recipient, callId, outgoingMessage.callerId);
            MessageRepo.get().createMessageLog(outgoingMessage);


        } else {

            chatHandler.sendQuotedMessageWithCallId(recipient, callId, outgoingMessage.callerId);
            MessageRepo.get().createMessageLog(outgoingMessage);

        }
    }
}
