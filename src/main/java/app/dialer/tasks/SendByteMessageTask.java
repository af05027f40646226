/*
 * Defers sending one message through the owning pusher's service message manager, passing every
 * constructor value as given. The slot after suffix always gets an empty string and the final
 * short slot always gets 0, unlike SendTextMessageTask, which fills that slot from its priority
 * field and sends no byte body.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public final class SendByteMessageTask implements Runnable {

    /**
     * Only owner.service.messageManager is used, and it is read when run executes rather than at
     * construction.
     */
    public final MessagePusher owner;
    public final String recipient;
    public final String sender;
    public final String body;
    public final long timestamp;
    public final boolean flag;
    public final String extra;
    public final int messageType;
    /**
     * Passed through unchanged; a null is forwarded as is.
     */
    public final ByteArray byteBody;
    public final String deviceId;
    public final String suffix;
    public final long sequence;
    public SendByteMessageTask(MessagePusher owner, String recipient, String sender, String body, long timestamp, boolean flag, String extra, int messageType, ByteArray byteBody, String deviceId, String suffix, long sequence) {
        this.owner = owner;
        this.recipient = recipient;
        this.sender = sender;
        this.body = body;
        this.timestamp = timestamp;
        this.flag = flag;
        this.extra = extra;
        this.messageType = messageType;
        this.byteBody = byteBody;
        this.deviceId = deviceId;
        this.suffix = suffix;
        this.sequence = sequence;
    }

    public final void run() {
        this.owner.service.messageManager
                .sendMessage(
                        this.recipient,
                        this.sender,
                        this.body,
                        this.timestamp,
                        this.flag,
                        this.extra,
                        this.messageType,
                        this.byteBody,
                        this.deviceId,
                        this.suffix,
                        "",
                        this.sequence,
                        (short) 0
                );
    }
}
