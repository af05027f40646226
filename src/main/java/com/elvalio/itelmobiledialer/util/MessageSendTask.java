/*
 * Sends a group message by one of two routes chosen by kind. Kind 0 parses the payload with its
 * second flag set, serializes the body to JSON with Gson and passes it to the web socket manager
 * as an E2EGroupMessage. Any other kind builds a WSSendGroupMessage with burn timer, stored date
 * and future-send time and sends it through ImMessageSender.sendRequest. Both routes record group
 * statuses first, pass includeHistory to the parser and log failures with the message id.
 */
package com.elvalio.itelmobiledialer.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSendGroupMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.E2EGroupMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData;
import com.elvalio.logger.Timber;

import app.common.constants.FeatureFlags;

public final class MessageSendTask implements Runnable {
    /**
     * 0 selects the web socket route; every other value selects the request route.
     */
    public final int kind;
    public final ImMessageSender sender;
    public final String groupId;
    public final String messageId;
    public final int editCount;
    public final int multicast;
    public final String payload;
    /**
     * Passed as the third flag to parseMessageBody on both routes.
     */
    public final boolean includeHistory;
    public MessageSendTask(ImMessageSender sender,
                           String groupId,
                           String messageId,
                           int editCount,
                           int multicast,
                           boolean encrypt,
                           String payload,
                           boolean includeHistory,
                           int kind) {
        this.kind = kind;
        this.sender = sender;
        this.groupId = groupId;
        this.messageId = messageId;
        this.editCount = editCount;
        this.multicast = multicast;
        this.payload = payload;
        this.includeHistory = includeHistory;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ImMessageSender sender = this.sender;
                String groupId = this.groupId;
                String messageId = this.messageId;
                int editCount = this.editCount;
                int multicast = this.multicast;
                String payload = this.payload;
                boolean includeHistory = this.includeHistory;
                // Called before the try on this route, so an exception from it escapes run instead
                // of being logged.
                ImMessageSender.createGroupStatuses(groupId, messageId);
                try {
                    // The second flag is true here and false on the other route, while the third
                    // follows includeHistory.
                    WSMessageBody body = ImMessageSender.parseMessageBody(payload, true, includeHistory);
                    if (body == null) {
                        Timber.e("MESSAGE SENDING FAILED!! %s %s", messageId, payload);
                    } else if (TextUtils.isEmpty(body.getOriginalFileName())
                            || !TextUtils.isEmpty(body.getServerFilePath())) {
                        E2EGroupMessage e2EGroupMessage = new E2EGroupMessage();
                        e2EGroupMessage.setMessageId(messageId);
                        e2EGroupMessage.setMsg(new Gson().toJson(body));
                        e2EGroupMessage.setReceiver(groupId);
                        e2EGroupMessage.setEditCount(editCount);
                        e2EGroupMessage.setMulticast(multicast);
                        // Without a web socket manager the message is dropped silently.
                        if (sender.webSocketManager != null) {
                            sender.webSocketManager.sendE2EGroupIM(e2EGroupMessage);
                        }
                    }
                } catch (Exception e) {
                    Timber.e("MESSAGE SENDING FAILED!! %s %s", messageId, e.getMessage());
                    e.printStackTrace();
                }
                break;
            }

            default: {
                String groupId = this.groupId;
                String messageId = this.messageId;
                int editCount = this.editCount;
                int multicast = this.multicast;
                String payload = this.payload;
                boolean includeHistory = this.includeHistory;
                ImMessageSender sender = this.sender;
                try {
                    // On this route status creation sits inside the try, so its failures are
                    // logged like the rest.
                    ImMessageSender.createGroupStatuses(groupId, messageId);
                    WSMessageBody body = ImMessageSender.parseMessageBody(payload, false, includeHistory);
                    if (body == null) {
                        Timber.e("MESSAGE SENDING FAILED!! %s %s", messageId, payload);
                    } else if (TextUtils.isEmpty(body.getOriginalFileName())
                            || !TextUtils.isEmpty(body.getServerFilePath())) {
                        if (FeatureFlags.burnTimerEnabled) {
                            long burnTime = MessageRepo.get().getBurnTimer(messageId);
                            // A timer of zero or below leaves the body without a burn time.
                            if (burnTime > 0) {
                                body.setBurnTimeInMs(burnTime);
                            }
                        }
                        WSSendGroupMessage wsSendGroupMessage = new WSSendGroupMessage();
                        // Non-numeric group ids throw NumberFormatException, which is caught below
                        // and logged; "17" becomes group 17.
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
                        // The timestamp is the stored message date, not the time of sending.
                        wsSendGroupMessage.setTimeStamp(messageDate);

                        if (FeatureFlags.futureSendEnabled) {
                            long futureTs = MessageRepo.get().getFutureSendTime(messageId);
                            // Only a positive future-send time is attached; unlike
                            // GroupMessageSendTask, this route never sets an original timestamp.
                            if (futureTs > 0)
                                wsSendGroupMessage.setFutureSendTimeStamp(futureTs);
                        }

                        sender.sendRequest(wsSendGroupMessage);
                    }
                } catch (Exception e) {
                    Timber.e("MESSAGE SENDING FAILED!! %s %s", messageId, e.getMessage());
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
