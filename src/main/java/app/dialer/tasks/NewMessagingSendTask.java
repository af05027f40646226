/*
 * Captures every argument of a message edit at construction and replays it later, on the thread
 * that runs the task, through the owner service's message manager.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public final class NewMessagingSendTask implements Runnable {
    public final MessagePusher owner;

    public final String sender;
    public final String receiver;
    public final String callId;
    public final long timeStamp;
    public final int editCount;
    public final boolean group;
    public final int messageType;
    public final ByteArray payload;
    public final String messageData;
    public final String messageId;
    public final String extra;
    public final long burnTime;

    public NewMessagingSendTask(MessagePusher owner, String sender, String receiver, String callId, long timeStamp, int editCount, boolean group, int messageType, ByteArray payload, String messageData, String messageId, String extra, long burnTime) {
        this.owner = owner;
        this.sender = sender;
        this.receiver = receiver;
        this.callId = callId;
        this.timeStamp = timeStamp;
        this.editCount = editCount;
        this.group = group;
        this.messageType = messageType;
        this.payload = payload;
        this.messageData = messageData;
        this.messageId = messageId;
        this.extra = extra;
        this.burnTime = burnTime;
    }

    @Override
    public final void run() {
        // All fields are passed through unchanged in constructor order, except that an empty
        // string goes between messageId and extra and (short) 0 goes last. Callers cannot change
        // those two values through this task.
        owner.service.messageManager.editMessage(sender, receiver, callId, timeStamp, editCount, group, messageType, payload, messageData, messageId, "", extra, burnTime, (short) 0);
    }
}
