/*
 * Fills a caller-supplied WSSingleSendMessage with the body addressed to one recipient, its id,
 * edit count and stored date, then sends it through ImMessageSender.sendRequest. Unlike the group
 * tasks, it does no payload parsing, file check or error catching, so any exception escapes run.
 */
package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSingleSendMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData;

import app.common.constants.FeatureFlags;

public final class SingleMessageSendTask implements Runnable {
    public final ImMessageSender sender;
    public final String groupId;
    public final WSMessageBody body;
    public final WSSingleSendMessage singleMessage;
    public final String messageId;
    public final int editCount;
    public final long originalTimeStamp;
    public SingleMessageSendTask(ImMessageSender sender,
                                 String groupId,
                                 WSMessageBody body,
                                 WSSingleSendMessage singleMessage,
                                 String messageId,
                                 int editCount,
                                 long originalTimeStamp) {
        this.sender = sender;
        this.groupId = groupId;
        this.body = body;
        this.singleMessage = singleMessage;
        this.messageId = messageId;
        this.editCount = editCount;
        this.originalTimeStamp = originalTimeStamp;
    }

    @Override
    public final void run() {
        ImMessageSender sender = this.sender;
        String groupId = this.groupId;
        WSMessageBody msgBody = this.body;
        WSSingleSendMessage wsSendMessage = this.singleMessage;
        String messageId = this.messageId;
        int editCount = this.editCount;
        long originalTimeStamp = this.originalTimeStamp;
        WSSingleMessageData data = new WSSingleMessageData();
        data.setToUser(groupId);
        data.setMsgData(msgBody);
        // The passed-in message object is modified in place, so the caller's instance carries
        // these fields after the task runs.
        wsSendMessage.setMessage(data);
        wsSendMessage.setMessageId(messageId);
        wsSendMessage.setEditCount(editCount);
        long messageDate = MessageRepo.get().getMessageDate(messageId);
        // The stored message date, not the time of sending, becomes the timestamp.
        wsSendMessage.setTimeStamp(messageDate);
        if (FeatureFlags.futureSendEnabled) {
            long futureTs = MessageRepo.get().getFutureSendTime(messageId);
            // Future-send time and original timestamp are set only when the feature flag is on and
            // each value is positive; zero leaves them unset.
            if (futureTs > 0)
                wsSendMessage.setFutureSendTimeStamp(futureTs);
            if (originalTimeStamp > 0) {
                wsSendMessage.setOriginalTimeStamp(originalTimeStamp);
            }
        }
        sender.sendRequest(wsSendMessage);
    }
}
