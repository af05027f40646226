/*
 * Sends one message to a group over the end-to-end group channel. It records group statuses for
 * the message, parses the stored payload into a WSMessageBody, serializes that body to JSON with
 * Gson and hands it to the sender's webSocketManager. Failures during parsing or sending are
 * caught and logged with the message id, and nothing is retried.
 */
package com.elvalio.itelmobiledialer.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.E2EGroupMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody;
import com.elvalio.logger.Timber;

public final class E2EGroupSendTask implements Runnable {
    public final ImMessageSender sender;
    public final String receiver;
    public final String messageId;
    public final int editCount;
    public final int multicast;
    public final String payload;
    public E2EGroupSendTask(ImMessageSender sender,
                            String receiver,
                            String messageId,
                            int editCount,
                            int multicast,
                            boolean encrypt,
                            String payload) {
        this.sender = sender;
        this.receiver = receiver;
        this.messageId = messageId;
        this.editCount = editCount;
        this.multicast = multicast;
        this.payload = payload;
    }

    @Override
    public final void run() {
        ImMessageSender sender = this.sender;
        String receiver = this.receiver;
        String messageId = this.messageId;
        int editCount = this.editCount;
        int multicast = this.multicast;
        String payload = this.payload;
        // Runs outside the try block, so an exception here leaves run without the failure log
        // below.
        ImMessageSender.createGroupStatuses(receiver, messageId);
        try {
            WSMessageBody body = ImMessageSender.parseMessageBody(payload, true, true);
            if (body == null) {
                Timber.e("MESSAGE SENDING FAILED!! %s %s", messageId, payload);
            } else if (TextUtils.isEmpty(body.getOriginalFileName())
                    || !TextUtils.isEmpty(body.getServerFilePath())) {
                E2EGroupMessage e2EGroupMessage = new E2EGroupMessage();
                e2EGroupMessage.setMessageId(messageId);
                e2EGroupMessage.setMsg(new Gson().toJson(body));
                e2EGroupMessage.setReceiver(receiver);
                e2EGroupMessage.setEditCount(editCount);
                e2EGroupMessage.setMulticast(multicast);
                // With no web socket manager the message is dropped silently.
                if (sender.webSocketManager != null) {
                    sender.webSocketManager.sendE2EGroupIM(e2EGroupMessage);
                }
            }
        } catch (Exception e) {
            Timber.e("MESSAGE SENDING FAILED!! %s %s", messageId, e.getMessage());
            e.printStackTrace();
        }
    }
}
