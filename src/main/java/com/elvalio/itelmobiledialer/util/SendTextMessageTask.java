package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.apputil.values.ChatConstants;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.logger.Timber;

import app.calllog.MessageEntry;

/**
 * Sends the dated edit that MessageSender.sendDatedMessage built over the IM websocket, to a group
 * or to one number. The record keeps the original message's callerId, so logging it replaces the
 * original row; the send carries the record's edit count.
 */
public final class SendTextMessageTask implements Runnable {

    public final MessageSender sender;
    public final MessageEntry messageLog;
    public final boolean groupChat;
    public final String sendingNumber;
    public final String text;
    public final String callerId;
    public final boolean encrypted;
    public final long originalMessageTime;

    public SendTextMessageTask(MessageSender sender, MessageEntry messageLog, boolean groupChat, String sendingNumber,
                               String text, String callerId, boolean encrypted, long originalMessageTime) {
        this.sender = sender;
        this.messageLog = messageLog;
        this.groupChat = groupChat;
        this.sendingNumber = sendingNumber;
        this.text = text;
        this.callerId = callerId;
        this.encrypted = encrypted;
        this.originalMessageTime = originalMessageTime;
    }

    @Override
    public void run() {
        Timber.d("SendTextMessageTask edit %s of the message sent at %s to %s", messageLog.editCount, originalMessageTime, sendingNumber);
        MessageRepo.get().createMessageLog(messageLog);
        if (groupChat) {
            // a broadcast list is a group whose name carries the multicast mark, as TextSendTask reads it
            Group group = GroupRepo.get().getGroupById(sendingNumber);
            ImMessageSender.getInstance().sendGroupMessage(sendingNumber, text, encrypted, callerId, messageLog.editCount, true,
                    group != null && group.groupName != null && group.groupName.endsWith(ChatConstants.GROUP_MULTICAST_INDICATOR) ? 1 : 0);
        } else {
            ImMessageSender.getInstance().sendSingleMessage(sendingNumber, text, callerId, messageLog.editCount, encrypted, true);
        }
    }
}
