/*
 * Defers sending one text message through the owning pusher's service message manager. Unlike
 * SendByteMessageTask, it always passes true as the boolean flag and null for the byte body,
 * device id, suffix and the slot after suffix.
 */
package app.dialer.tasks;

public final class SendTextMessageTask implements Runnable {

    public final MessagePusher owner;
    public final String recipient;
    public final String sender;
    public final String body;
    public final long timestamp;
    public final String extra;
    public final int messageType;
    public final long sequence;
    /**
     * Forwarded as the last argument, the slot that SendByteMessageTask fixes at 0.
     */
    public final short priority;

    public SendTextMessageTask(MessagePusher owner, String recipient, String sender, String body, long timestamp, String extra, int messageType, long sequence, short priority) {
        this.owner = owner;
        this.recipient = recipient;
        this.sender = sender;
        this.body = body;
        this.timestamp = timestamp;
        this.extra = extra;
        this.messageType = messageType;
        this.sequence = sequence;
        this.priority = priority;
    }

    public final void run() {
        // owner.service is read at run time, so whichever manager it holds then handles the send.
        this.owner.service.messageManager
                .sendMessage(
                        this.recipient,
                        this.sender,
                        this.body,
                        this.timestamp,
                        true,
                        this.extra,
                        this.messageType,
                        null,
                        null,
                        null,
                        null,
                        this.sequence,
                        this.priority
                );
    }
}
