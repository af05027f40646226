/*
 * Saves a chat file message entry, optionally adding details of the message being replied to, then
 * starts the file's upload or download and hands a chat action to Gui. The run method reads the
 * shared static MessageQuoteInfo state when it executes. When quote mode is on, it looks up the
 * quoted message by its originator call id and copies its author, preview text and local file path
 * onto the MessageEntry. It then rebuilds the entry's content from the JsonFileMessage, which
 * carries the same quote fields. After that the entry is saved through MessageRepo, ChatUtils
 * starts the transfer, and a ChatActionRunnable goes to Gui.get().run. The caseIndex chooses
 * between a Cursor lookup and an entity lookup, and chooses which action code is passed on.
 */
package com.elvalio.itelmobiledialer.util;

import android.database.Cursor;

import com.solnetro.base.data.api.json.JsonFileMessage;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.util.Message;
import com.solnetro.base.other.helper_chat.MessageQuoteInfo;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable;
import com.elvalio.logger.Timber;

import app.calllog.MessageEntry;

/**
 * Runnable holding everything needed for one file message; its inputs are final and fixed at
 * construction, while the quote state is read only when run executes.
 */
public final class MessageQuoteSendTask implements Runnable{
    /**
     * Branch selector: 0 and 2 use the Cursor lookup, 1 and every other value use the entity
     * lookup, and each of the four branches passes its own ChatActionRunnable code.
     */
    public final int caseIndex;
    /**
     * Entry that run changes in place (quote fields and content) and then saves, so the object the
     * caller passed in is the one written.
     */
    public final MessageEntry messageLog;
    /**
     * Also changed in place: run sets its qcid, quoteFromUser and qcid_data before serializing it
     * into messageLog.content.
     */
    public final JsonFileMessage fileMessage;
    /**
     * Chooses between starting an upload (true) and a download (false) of fileUrl once the entry
     * is saved.
     */
    public final boolean outgoing;
    public final String peerNumber;
    public final String fileUrl;
    public final boolean notify;

    /**
     * The argument order differs from the field order: caseIndex comes last.
     */
    public MessageQuoteSendTask(MessageEntry messageEntry,
                                JsonFileMessage fileMessage,
                                boolean outgoing,
                                String peerNumber,
                                String fileUrl,
                                boolean notify,
                                int caseIndex){
        this.caseIndex = caseIndex;
        this.messageLog = messageEntry;
        this.fileMessage = fileMessage;
        this.outgoing = outgoing;
        this.peerNumber = peerNumber;
        this.fileUrl = fileUrl;
        this.notify = notify;
    }

    @Override
    public void run() {

        switch (caseIndex){
            case 0:
                // quote source read through a cursor
                if (MessageQuoteInfo.isInQuoteMode) {
                    // The lookup key comes from shared static state, so the quote active when this
                    // task runs is used, not the one active when it was created.
                    Cursor messageCursor = MessageRepo.get().getMessagesByOCID(MessageQuoteInfo.quoteMessageOriginatorCallId);
                    // A null cursor or an empty result leaves messageLog without quote fields, but
                    // the entry is still saved below.
                    if (messageCursor != null && messageCursor.moveToFirst()) {
                        Message messageReplyTo = new Message(messageCursor);
                        messageLog.quoteData = messageReplyTo.content;
                        // Type 0 is treated as the local user's own message, so the stored user
                        // name is used instead of the sender field.
                        if (messageReplyTo.messageType == 0) {
                            messageLog.quoteFromUser = PreferenceDataManager.getUserName();
                        }else messageLog.quoteFromUser = messageReplyTo.sender;

                        String quoteData;
                        // The final preview is the text body for text messages; for any other type
                        // it is the MIME type's name, so an image quote previews as its MimeType
                        // string rather than as file content. This replaces the content assigned
                        // to quoteData a few lines above.
                        if (messageReplyTo.mimeType == MimeType.Text){
                            quoteData = messageReplyTo.content;
                        }else quoteData = messageReplyTo.mimeType.toString();
                        messageLog.quoteData = quoteData;

                        messageLog.quoteMessageFilePath = messageReplyTo.filePathLocal;
                        // Chained assignment: the same call id is stored on the entry and kept
                        // locally for the JSON message.
                        String qcid = messageLog.qcid = MessageQuoteInfo.quoteMessageOriginatorCallId;

                        // If serialization throws, the error is only logged: messageLog keeps its
                        // earlier content while its quote fields stay set, and the entry is still
                        // saved and transferred.
                        try {
                            fileMessage.qcid = qcid;
                            fileMessage.quoteFromUser = messageLog.quoteFromUser;
                            fileMessage.qcid_data = quoteData;
                            messageLog.content = JsonMessageBuilder.getE2EFileMessage(fileMessage);
                        } catch (Exception e) {
                            Timber.d(e, "getE2EFileMessage: %s", e.getMessage());
                        }
                    }
                    // Closed outside the moveToFirst check, so a cursor with no rows is released
                    // too.
                    if (messageCursor != null) messageCursor.close();
                }

                // Runs whether or not a quote was applied; the entry is stored before the transfer
                // is started and before the action is handed to Gui.
                MessageRepo.get().createMessageLog(messageLog);

                if (outgoing) {
                    // The final false argument is passed the same way in all four branches.
                    ChatUtils.startFileUploadTask(peerNumber, fileUrl, notify, false);
                } else {
                    ChatUtils.startFileDownloadTask(peerNumber, fileUrl, notify, false);
                }

                // The action code differs in each branch, so whatever handles it can tell which
                // path produced the message.
                Gui.get().run(new ChatActionRunnable(24));
                break;
            case 1:
                // quote source read as a database entity
                if (MessageQuoteInfo.isInQuoteMode){
                    // Entity lookup by the same call id; a null result skips every quote field,
                    // just as an empty cursor does above.
                    com.solnetro.base.data.db.entities.message.Message quoteMessageObject = MessageRepo.get().getMessagesByOcid(MessageQuoteInfo.quoteMessageOriginatorCallId);
                    if (quoteMessageObject != null){
                        messageLog.quoteData = quoteMessageObject.content;
                        if (quoteMessageObject.messageType == 0){
                            messageLog.quoteFromUser = PreferenceDataManager.getUserName();
                        } else {
                            // Here the quoted message's number field, not a sender field, becomes
                            // the quoted author.
                            messageLog.quoteFromUser = quoteMessageObject.number;
                        }

                        String quoteData;
                        if (quoteMessageObject.mimeType == MimeType.Text){
                            quoteData = quoteMessageObject.content;
                        } else {
                            quoteData = quoteMessageObject.mimeType.toString();
                        }
                        messageLog.quoteData = quoteData;

                        // The entity's filePath fills the same slot that the Cursor branches fill
                        // from filePathLocal.
                        messageLog.quoteMessageFilePath = quoteMessageObject.filePath;
                        String qcid = messageLog.qcid = MessageQuoteInfo.quoteMessageOriginatorCallId;

                        try {
                            fileMessage.qcid = qcid;
                            fileMessage.quoteFromUser = messageLog.quoteFromUser;
                            fileMessage.qcid_data = quoteData;
                            messageLog.content = JsonMessageBuilder.getE2EFileMessage(fileMessage);
                        } catch (Exception e) {
                            Timber.d(e, "getE2EFileMessage: %s", e.getMessage());
                        }
                    }

                }


                MessageRepo.get().createMessageLog(messageLog);

                if (outgoing){
                    ChatUtils.startFileUploadTask(peerNumber, fileUrl, notify,false);
                }
                else{
                    ChatUtils.startFileDownloadTask(peerNumber, fileUrl, notify, false);
                }

                Gui.get().run(new ChatActionRunnable(21));
                break;
            // Same steps as case 0; only the action code passed at the end differs.
            case 2:
                if (MessageQuoteInfo.isInQuoteMode) {
                    Cursor messageCursor = MessageRepo.get().getMessagesByOCID(MessageQuoteInfo.quoteMessageOriginatorCallId);
                    if (messageCursor != null && messageCursor.moveToFirst()) {
                        Message messageReplyTo = new Message(messageCursor);
                        messageLog.quoteData = messageReplyTo.content;
                        if (messageReplyTo.messageType == 0) {
                            messageLog.quoteFromUser = PreferenceDataManager.getUserName();
                        }else messageLog.quoteFromUser = messageReplyTo.sender;

                        String quoteData;
                        if (messageReplyTo.mimeType == MimeType.Text){
                            quoteData = messageReplyTo.content;
                        }else quoteData = messageReplyTo.mimeType.toString();
                        messageLog.quoteData = quoteData;

                        messageLog.quoteMessageFilePath = messageReplyTo.filePathLocal;
                        String qcid = messageLog.qcid = MessageQuoteInfo.quoteMessageOriginatorCallId;

                        try {
                            fileMessage.qcid = qcid;
                            fileMessage.quoteFromUser = messageLog.quoteFromUser;
                            fileMessage.qcid_data = quoteData;
                            messageLog.content = JsonMessageBuilder.getE2EFileMessage(fileMessage);
                        } catch (Exception e) {
                            Timber.d(e, "getE2EFileMessage: %s", e.getMessage());
                        }
                    }
                    if (messageCursor != null) messageCursor.close();
                }

                MessageRepo.get().createMessageLog(messageLog);

                if (outgoing) {
                    ChatUtils.startFileUploadTask(peerNumber, fileUrl, notify, false);
                } else {
                    ChatUtils.startFileDownloadTask(peerNumber, fileUrl, notify, false);
                }

                Gui.get().run(new ChatActionRunnable(25));
                break;
            // Catches every caseIndex other than 0, 1 and 2, negatives included, and follows the
            // entity path of case 1.
            default:
                if (MessageQuoteInfo.isInQuoteMode){
                    com.solnetro.base.data.db.entities.message.Message quoteMessageObject = MessageRepo.get().getMessagesByOcid(MessageQuoteInfo.quoteMessageOriginatorCallId);
                    if (quoteMessageObject != null){
                        messageLog.quoteData = quoteMessageObject.content;
                        if (quoteMessageObject.messageType == 0){
                            messageLog.quoteFromUser = PreferenceDataManager.getUserName();
                        } else {
                            messageLog.quoteFromUser = quoteMessageObject.number;
                        }

                        String quoteData;
                        if (quoteMessageObject.mimeType == MimeType.Text){
                            quoteData = quoteMessageObject.content;
                        } else {
                            quoteData = quoteMessageObject.mimeType.toString();
                        }
                        messageLog.quoteData = quoteData;

                        messageLog.quoteMessageFilePath = quoteMessageObject.filePath;
                        String qcid = messageLog.qcid = MessageQuoteInfo.quoteMessageOriginatorCallId;

                        try {
                            fileMessage.qcid = qcid;
                            fileMessage.quoteFromUser = messageLog.quoteFromUser;
                            fileMessage.qcid_data = quoteData;
                            messageLog.content = JsonMessageBuilder.getE2EFileMessage(fileMessage);
                        } catch (Exception e) {
                            Timber.d(e, "getE2EFileMessage: %s", e.getMessage());
                        }
                    }

                }

                // Saved even if the lookup or serialization failed, then the transfer starts in
                // the direction set by outgoing.
                MessageRepo.get().createMessageLog(messageLog);
                if (outgoing){
                    ChatUtils.startFileUploadTask(peerNumber, fileUrl, notify, false);
                }
                else{
                    ChatUtils.startFileDownloadTask(peerNumber, fileUrl, notify, false);
                }

                Gui.get().run(new ChatActionRunnable(23));
                break;
        }
    }
}
