/*
 * Builds and sends a group message request through ImMessageSender.sendRequest. It records group
 * statuses, parses the stored payload, adds a burn timer and future-send data from MessageRepo
 * when those features are on, and wraps the body in WSSingleMessageData addressed to the group.
 * Every failure, from status creation to sending, is caught and logged with the message id.
 */
package com.elvalio.itelmobiledialer.util;

import android.text.TextUtils;

import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSendGroupMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData;
import com.elvalio.logger.Timber;

import app.common.constants.FeatureFlags;

public final class GroupMessageSendTask implements Runnable {
    public final ImMessageSender sender;
    public final String groupId;
    public final String messageId;
    public final int editCount;
    public final int multicast;
    public final String payload;
    public final long originalTimeStamp;
    public GroupMessageSendTask(ImMessageSender sender,
                                String groupId,
                                String messageId,
                                int editCount,
                                int multicast,
                                boolean encrypt,
                                String payload,
                                long originalTimeStamp) {
        this.sender = sender;
        this.groupId = groupId;
        this.messageId = messageId;
        this.editCount = editCount;
        this.multicast = multicast;
        this.payload = payload;
        this.originalTimeStamp = originalTimeStamp;
    }

    @Override
    public final void run() {
        String groupId = this.groupId;
        String messageId = this.messageId;
        int editCount = this.editCount;
        int multicast = this.multicast;
        String payload = this.payload;
        long originalTimeStamp = this.originalTimeStamp;
        ImMessageSender sender = this.sender;
        try {
            // Inside the try, unlike in E2EGroupSendTask, so a failure here is logged as well.
            ImMessageSender.createGroupStatuses(groupId, messageId);
            WSMessageBody body = ImMessageSender.parseMessageBody(payload, false, true);
            if (body == null) {
                Timber.e("MESSAGE SENDING FAILED!! %s %s", messageId, payload);
            } else if (TextUtils.isEmpty(body.getOriginalFileName())
                    || !TextUtils.isEmpty(body.getServerFilePath())) {
                if (FeatureFlags.burnTimerEnabled) {
                    long burnTime = MessageRepo.get().getBurnTimer(messageId);
                    // Only a positive timer is applied, so zero from the repo leaves the body
                    // unchanged.
                    if (burnTime > 0) {
                        body.setBurnTimeInMs(burnTime);
                    }
                }
                WSSendGroupMessage wsSendGroupMessage = new WSSendGroupMessage();
                // groupId must be a decimal integer: "42" gives group 42, while a non-numeric id
                // throws NumberFormatException, which the catch logs as a send failure.
                wsSendGroupMessage.setGroupId(Integer.parseInt(groupId));
                wsSendGroupMessage.setMessageId(messageId);
                wsSendGroupMessage.setEditCount(editCount);
                wsSendGroupMessage.setMulticast(multicast);
                WSSingleMessageData data = new WSSingleMessageData();
                data.setMsgData(body);
                data.setToUser(groupId);
                data.setMulticast(multicast);
                wsSendGroupMessage.setMessage(data);
                long messageDate = MessageRepo.get().getMessageDate(messageId);
                // The timestamp is the stored message date rather than the time of sending.
                wsSendGroupMessage.setTimeStamp(messageDate);

                if (FeatureFlags.futureSendEnabled) {
                    long futureTs = MessageRepo.get().getFutureSendTime(messageId);
                    if (futureTs > 0)
                        wsSendGroupMessage.setFutureSendTimeStamp(futureTs);

                    // originalTimeStamp is attached only when future send is enabled and the value
                    // is positive; with the flag off it is never sent.
                    if (originalTimeStamp > 0)
                        wsSendGroupMessage.setOriginalTimeStamp(originalTimeStamp);
                }

                sender.sendRequest(wsSendGroupMessage);
            }
        } catch (Exception e) {
            Timber.e("MESSAGE SENDING FAILED!! %s %s", messageId, e.getMessage());
            e.printStackTrace();
        }
    }
}
