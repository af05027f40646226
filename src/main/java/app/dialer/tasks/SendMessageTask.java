/*
 * Defers an edit of one existing message: run hands the stored values to the message manager's
 * editMessage instead of sendMessage. The four slots after status always get null and the last
 * short slot always gets 0, so only recipient, sender, body, timestamp, type, flag, status, device
 * id and sequence come from the caller.
 */
package app.dialer.tasks;

public final class SendMessageTask implements Runnable {

    public final MessagePusher owner;
    public final String recipient;
    public final String sender;
    public final String body;
    public final long timestamp;
    public final int messageType;
    public final boolean flag;
    /**
     * Passed in the slot right after the flag; the task never checks its value.
     */
    public final int status;
    public final String deviceId;
    public final long sequence;
    public SendMessageTask(MessagePusher owner, String recipient, String sender, String body, long timestamp, int messageType, boolean flag, int status, String deviceId, long sequence) {
        this.owner = owner;
        this.recipient = recipient;
        this.sender = sender;
        this.body = body;
        this.timestamp = timestamp;
        this.messageType = messageType;
        this.flag = flag;
        this.status = status;
        this.deviceId = deviceId;
        this.sequence = sequence;
    }

    public final void run() {
        this.owner.service.messageManager
                .editMessage(
                        this.recipient,
                        this.sender,
                        this.body,
                        this.timestamp,
                        this.messageType,
                        this.flag,
                        this.status,
                        null,
                        null,
                        null,
                        null,
                        this.deviceId,
                        this.sequence,
                        (short) 0
                );
    }
}
