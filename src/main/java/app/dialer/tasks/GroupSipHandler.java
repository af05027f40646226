package app.dialer.tasks;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.solnetro.base.data.model.MessagesToCallID;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the signalling client for the group-chat tasks and the chat messages that wait in the
 * message notification (one entry per Call-ID, each with its chat).
 */
public final class GroupSipHandler
{
    private static final GroupSipHandler instance = new GroupSipHandler();

    public SIPProvider sipProvider;
    /** Messages shown in the chat notification, oldest first. */
    public final ArrayList<MessagesToCallID> pendingCalls = new ArrayList<>();

    private GroupSipHandler()
    {
    }

    public static GroupSipHandler getInstance()
    {
        return instance;
    }

    /** Position of the message with the Call-ID, or -1. */
    public synchronized int indexOfPendingCall(String callId)
    {
        for (int i = 0; i < pendingCalls.size(); i++) {
            if (callId.equals(pendingCalls.get(i).getCallID())) {
                return i;
            }
        }
        return -1;
    }

    /** Replaces the text of the waiting message with the Call-ID (an edited message). */
    public synchronized void updatePendingCallMessage(String message, String callId)
    {
        int index = indexOfPendingCall(callId);
        if (index != -1) {
            pendingCalls.get(index).setMessage(message);
        }
    }

    /** Drops the waiting messages of a chat (its user or group id), as when the chat is opened. */
    public synchronized void removePendingCall(String chatId)
    {
        for (Iterator<MessagesToCallID> it = pendingCalls.iterator(); it.hasNext(); ) {
            MessagesToCallID pending = it.next();
            if (chatId != null && chatId.equals(pending.getUserNameOrGroupID())) {
                it.remove();
            }
        }
    }
}
