package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.apputil.values.ChatConstants;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.logger.Timber;

import app.calllog.MessageEntry;

/**
 * Logs one text message that MessageSender has built and sends its text over the IM websocket, to
 * a group or to one number. Mode 0 is a scheduled send (the record carries its future send time),
 * mode 1 an immediate one; both are logged before they are sent.
 */
public final class TextSendTask implements Runnable {

    public final MessageSender sender;
    public final MessageEntry messageLog;
    public final boolean groupChat;
    public final String sendingNumber;
    public final String text;
    public final String callerId;
    public final boolean encrypted;
    public final int mode;

    public TextSendTask(MessageSender sender, MessageEntry messageLog, boolean groupChat, String sendingNumber,
                        String text, String callerId, boolean encrypted, int mode) {
        this.sender = sender;
        this.messageLog = messageLog;
        this.groupChat = groupChat;
        this.sendingNumber = sendingNumber;
        this.text = text;
        this.callerId = callerId;
        this.encrypted = encrypted;
        this.mode = mode;
    }

    @Override
    public void run() {
        Timber.d("TextSendTask mode %s to %s", mode, sendingNumber);
        // a reply names its quoted message's author, as the first commit's CallLogActionTask does before it logs
        if (!android.text.TextUtils.isEmpty(messageLog.qcid)) {
            messageLog.quoteFromUser = MessageRepo.get().getQuoteUserFromMessageId(messageLog.qcid);
        }
        // The record exists before the send, so a failed send still shows in the chat.
        MessageRepo.get().createMessageLog(messageLog);
        if (groupChat) {
            // a broadcast list is a group whose name carries the multicast mark, as FileSendTask reads it
            Group group = GroupRepo.get().getGroupById(sendingNumber);
            ImMessageSender.getInstance().sendGroupMessage(sendingNumber, text, encrypted, callerId, 0, true,
                    group != null && group.groupName != null && group.groupName.endsWith(ChatConstants.GROUP_MULTICAST_INDICATOR) ? 1 : 0);
        } else {
            ImMessageSender.getInstance().sendSingleMessage(sendingNumber, text, callerId, 0, encrypted, true);
        }
    }
}
