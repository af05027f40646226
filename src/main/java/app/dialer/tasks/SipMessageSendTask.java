/*
 * Sends a MessageBag through the dispatcher's SIP provider, either at once or as a scheduled
 * message.
 */
package app.dialer.tasks;

import com.solnetro.base.apputil.utils.services.MessageBag;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

public final class SipMessageSendTask implements Runnable {
    public final MessageDispatcher owner;

    public final String sender;
    public final MessageBag message;
    public final int flags;

    public final int mode;

    /**
     * The two constructors differ only in argument order. Passing the bag before the sender
     * selects mode 1, the scheduled send; passing the sender before the bag selects mode 0, the
     * immediate send.
     */
    public SipMessageSendTask(MessageDispatcher messageDispatcher, MessageBag messageBag, String sender, int flags) {
        this.mode = 1;
        this.owner = messageDispatcher;
        this.message = messageBag;
        this.sender = sender;
        this.flags = flags;
    }

    public SipMessageSendTask(MessageDispatcher messageDispatcher, String sender, MessageBag messageBag, int flags) {
        this.mode = 0;
        this.owner = messageDispatcher;
        this.sender = sender;
        this.message = messageBag;
        this.flags = flags;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The immediate send passes null in the slot between flags and the burn time.
                this.owner.sipProvider.sendMessage(this.sender, message.getMessageData(), message.getCallId(), message.getTimeStamp(), message.getEditCount(), message.isGroup(), flags, null, message.getBurnTimeInMillies());
                return;
            default:
                boolean sendingCurrentTimeStamp = message.isSendingCurrentTimeStamp();
                // The scheduled send also passes the bag's future send time, and it turns
                // isSendingCurrentTimeStamp into a short: 1 for true and 0 for false.
                this.owner.sipProvider.sendScheduledMessage(sender, message.getMessageData(), message.getCallId(), message.getFutureMessageTimeMillis(), message.getTimeStamp(), message.getEditCount(), message.isGroup(), (short) (sendingCurrentTimeStamp ? 1 : 0), message.getBurnTimeInMillies(), flags);
                return;
        }
    }
}
