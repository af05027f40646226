/*
 * Sends an edited chat message on a worker. It first writes the new content and gets the edit
 * count back from MessageRepo, then resets the delivery status. It then sends through
 * ImMessageSender to a group or to a single target, both taken from the ChatController's target.
 * The text is wrapped with its quote by MessageSender.wrapTextWithQuote before sending.
 */
package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.apputil.values.ChatConstants;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;



public final class MessageSendRunnable implements Runnable {

    public final int variant;
    public final ChatController messageHelper;
    public final Message message;
    public final String content;
    public final boolean isGroupCall;
    public final boolean forceSend;

    public MessageSendRunnable(ChatController messageHelper, Message message, String content, boolean isGroupCall, boolean forceSend, int variant) {
        this.variant = variant;
        this.messageHelper = messageHelper;
        this.message = message;
        this.content = content;
        this.isGroupCall = isGroupCall;
        this.forceSend = forceSend;
    }

    @Override
    public void run() {
        // Throws NullPointerException right away when messageHelper is null, before the repository
        // is touched.
        messageHelper.getClass();
        // The content update and the edit count come from one repo call. That count is passed
        // unchanged to whichever send follows, so the sent message carries it.
        int msgEditCount = MessageRepo.get().getEditCountAfterUpdatingContent(message.callerId, content);
        MessageRepo.get().forceUpdateMessageDeliveryStatus(message.callerId, -1);


        // For group sends the group row is looked up. A missing group or a null name gives
        // multicast flag 0. For example, a name ending in GROUP_MULTICAST_INDICATOR gives 1. In
        // both paths the boolean argument is true only for variant 0.
        if (isGroupCall) {
            // Group sending takes forceSend before callerId plus a 1/0 multicast flag, 1 for a broadcast
            // list (a group whose name carries the multicast mark, as TextSendTask reads it); single
            // sending takes it after the edit count.
            Group group = GroupRepo.get().getGroupById(messageHelper.target);
            ImMessageSender.getInstance().sendGroupMessage(messageHelper.target, MessageSender.wrapTextWithQuote(message,content), forceSend, message.callerId, msgEditCount, variant == 0,
                    group != null && group.groupName != null && group.groupName.endsWith(ChatConstants.GROUP_MULTICAST_INDICATOR) ? 1 : 0);
        } else {
            ImMessageSender.getInstance().sendSingleMessage(messageHelper.target, MessageSender.wrapTextWithQuote(message,content), message.callerId, msgEditCount, forceSend, variant == 0);
        }
    }
}
