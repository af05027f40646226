package app.dialer.tasks;

import com.solnetro.base.apputil.utils.services.MessageBag;

/**
 * Sends a stored group message again through the dispatcher's SIP provider.
 */
public final class MessageResendTask implements Runnable {
    public final MessageDispatcher holder;
    public final MessageBag messageBag;
    public final short priority;
    public final int retryCount;

    /**
     * Create a message resend task with all required parameters.
     *
     * @param holder The MessageDispatcher instance
     * @param messageBag The MessageBag containing message data
     * @param priority The message priority
     * @param retryCount The retry count
     */
    public MessageResendTask(
        MessageDispatcher holder,
        MessageBag messageBag,
        short priority,
        int retryCount
    ) {
        this.holder = holder;
        this.messageBag = messageBag;
        this.priority = priority;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        // Extract all values from MessageBag before passing to SIPProvider
        String groupId = messageBag.getGroupId();
        String messageData = messageBag.getMessageData();
        String callId = messageBag.getCallId();
        long futureMessageTimeMillis = messageBag.getFutureMessageTimeMillis();
        long timeStamp = messageBag.getTimeStamp();
        int editCount = messageBag.getEditCount();
        long burnTimeInMillies = messageBag.getBurnTimeInMillies();

        // The literal true is the only argument not taken from the bag or the task.
        holder.sipProvider.sendGroupMessage(
            groupId,
            messageData,
            callId,
            futureMessageTimeMillis,
            timeStamp,
            editCount,
            true,
            priority,
            burnTimeInMillies,
            retryCount
        );
    }
}
