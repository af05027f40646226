package app.listener;

import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

/**
 * Receives the chat traffic of the signalling client: each received IM packet, the group
 * operations to send, and the signals to start messaging and to send what is pending.
 */
public interface CallEventListener2
{
    void pushReceivedMessage(ByteArray msgBuffer, String callId, int statusCode, int sequenceNumber, MessageType type,
                             MessageStatus status);

    void pushGroupRelatedMessage(String receiver, String groupName, String groupId, String groupMembers,
                                  String groupType, int e2e, MessageStatus status, MessageType type);

    void sendPendingMessages();

    void startMessaging();
}
