/*
 * Builds and broadcasts a quoted reply to a stored message, found by its originating call id. The
 * reply goes to a group or to a single chat, based on the ChatMessageHandler. It travels as a
 * MessageBag extra on a dialer GUI intent. UI follow-up is posted as ChatActionRunnable cases on
 * the GUI runner.
 */
package com.elvalio.itelmobiledialer.util;

import android.content.Intent;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.apputil.utils.services.MessageBag;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.util.ChatUtil;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable;

public final class QuoteReplyRunnable implements Runnable {

    public final int variant;
    public final ChatMessageHandler chatHandler;
    public final String messageCallId;
    public final String messageData;

    public QuoteReplyRunnable(ChatMessageHandler chatHandler, String messageCallId, String messageData, int variant) {
        this.variant = variant;
        this.chatHandler = chatHandler;
        this.messageCallId = messageCallId;
        this.messageData = messageData;
    }

    @Override
    public void run() {
        ChatMessageHandler chatHandler = this.chatHandler;
        // Fails with NullPointerException before any lookup if chatHandler is null.
        chatHandler.getClass();

        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        Message message = MessageRepo.get().getMessagesByOcid(messageCallId);
        if (message != null) {

            String to = message.number;

            // The quoted author defaults to the message's number. When messageType is 0, the
            // current user's name from preferences is used instead.
            if (message.messageType == 0) {
                to = PreferenceDataManager.getUserName();
            }
            // The chat kind picks both the extra key and the address field: groupId for group
            // chats, number for single chats. The other fields are the same in both. e2e is 1 only
            // for smsChat. The quote text comes from ChatUtil for variant 0 and is the fixed
            // "Response Message" otherwise.
            if (chatHandler.groupChat) {
                intent.putExtra("KEY_GROUP_QUOTED_OUTGOING_MESSAGE",
                        MessageBag.newBuilder()
                                .groupId(chatHandler.target)
                                .messageData(messageData)
                                .e2e(chatHandler.smsChat ? 1 : 0)
                                .quoteMessageData(variant == 0 ? ChatUtil.getQuoteMessageData(message) : "Response Message")
                                .quoteFromUser(to)
                                .qcid(message.ocid)
                                .burnTimeInMillies(chatHandler.lastSentTime)
                                .build());
            } else {
                intent.putExtra("KEY_SINGLE_QUOTED_OUTGOING_MESSAGE",
                        MessageBag.newBuilder()
                                .number(chatHandler.target)
                                .messageData(messageData)
                                .e2e(chatHandler.smsChat ? 1 : 0)
                                .quoteMessageData(variant == 0 ? ChatUtil.getQuoteMessageData(message) : "Response Message")
                                .quoteFromUser(to)
                                .qcid(message.ocid)
                                .burnTimeInMillies(chatHandler.lastSentTime)
                                .build());
            }
            SimpleBroadcaster.broadcast(intent);
        } else {
            //message is not found
            Gui.get().run(new ChatActionRunnable(variant == 0 ? 11 : 13));
        }
        // Runs whether or not the message was found. So with variant 0 and no message, case 11 and
        // then case 12 are both posted.
        if (variant == 0) {
            Gui.get().run(new ChatActionRunnable(12));
        }
    }
}
