/*
 * Builds one outgoing group-related SIP message from the values captured at construction and hands
 * it to the shared MessageManager. MessagePusher creates this task and submits it to the executor,
 * so run happens off the caller's thread. Run reaches the manager through the pusher's service,
 * takes the next sequence number, fills call ID, tags, time and group fields, then stores the
 * message and wakes the sender.
 */
package app.dialer.tasks;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageManager;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public final class GroupMessageSendTask implements Runnable {
    public final MessagePusher sender;
    public final String receiver;
    public final String groupName;
    public final String groupId;
    public final String groupMembers;
    public final String groupType;
    public final int e2e;
    public final MessageStatus status;
    public final MessageType type;

    /**
     * Create a group message send task with all required parameters.
     *
     * @param sender The message sender instance
     * @param receiver The message receiver
     * @param groupName The group name
     * @param groupId The group ID
     * @param groupMembers The group members
     * @param groupType The group type
     * @param e2e The e2e flag
     * @param status The message status
     * @param type The message type
     */
    public GroupMessageSendTask(
        MessagePusher sender,
        String receiver,
        String groupName,
        String groupId,
        String groupMembers,
        String groupType,
        int e2e,
        MessageStatus status,
        MessageType type
    ) {
        this.sender = sender;
        this.receiver = receiver;
        this.groupName = groupName;
        this.groupId = groupId;
        this.groupMembers = groupMembers;
        this.groupType = groupType;
        this.e2e = e2e;
        this.status = status;
        this.type = type;
    }

    @Override
    public final void run() {
        MessagePusher service = sender;
        String user = receiver;
        String groupName = this.groupName;
        String groupId = this.groupId;
        String groupMembers = this.groupMembers;
        String groupType = this.groupType;
        int e2e = this.e2e;
        MessageStatus status = this.status;
        MessageType type = this.type;
        MessageManager mm = service.service.messageManager;
        // Pre-increments the manager's shared counter and uses the new value, so a counter at 41
        // gives this message 42 and leaves the counter at 42 for the next one.
        int seq = ++mm.sequenceCounter;
        Message msg = new Message();
        msg.setCallID(MessageManager.generateCallId(SIPProvider.getSipUser()));
        msg.setFromUser(SIPProvider.getSipUser());
        // The from tag is the call ID's hash code as text minus its first character: a hash of
        // -123456 gives "123456", and a hash of 98765 gives "8765".
        msg.setFromTag(("" + msg.getCallID().hashCode()).substring(1));
        // A null status or type is not set on the message, leaving whatever the message already
        // holds for that field.
        if (status != null) {
            msg.setMsgStatus(status);
        }

        if (type != null) {
            msg.setMsgType(type);
        }

        msg.setGroupType(groupType);
        msg.setSequenceNumber(seq);
        long currentTimeMillis = System.currentTimeMillis();
        // The stored time is the local clock plus the preference time adjustment, so an adjustment
        // of -2000 moves the stamp two seconds earlier.
        msg.setTimeStamp(PreferenceDataManager.getTimeAdjustment() + currentTimeMillis);
        msg.setToTag(mm.sipProvider.toTag.toString());
        msg.setUser(user);
        msg.setGroupId(groupId);
        msg.setE2E(e2e);
        msg.setGroupName(groupName);
        msg.setGroupMembers(groupMembers);
        ByteArray msgBuffer = new ByteArray();
        // The branch value is this fixed prefix followed by whatever suffix SIPProvider appends to
        // the same buffer.
        msgBuffer.append("z-andrd-21584");
        SIPProvider.appendBranchSuffix(msgBuffer);
        msg.setBranch(msgBuffer.toString());
        // The message is handed to the manager before the sender is woken, so the sender finds it
        // when it runs.
        mm.updateMessage(msg);
        mm.wakeSender();
    }
}
