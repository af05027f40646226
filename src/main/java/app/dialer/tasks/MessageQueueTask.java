/*
 * Hands a received message to the new messaging handler's queue and makes sure a worker thread is
 * there to drain it. The task reaches the handler through its MessagePusher owner's service, so
 * that service and its handler must be set before run.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageWorkerThread;
import com.elvalio.itelmobiledialer.signalling.newMessaging.NewMessagingHandler;
import com.elvalio.itelmobiledialer.signalling.newMessaging.QueuedMessage;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public final class MessageQueueTask implements Runnable {
    public final MessagePusher owner;

    public final ByteArray payload;
    public final String sender;
    public final int index;
    public final int length;
    public final MessageType messageType;
    public final MessageStatus messageStatus;

    public MessageQueueTask(MessagePusher messagePusher, ByteArray payload, String sender, int index, int length, MessageType messageType, MessageStatus messageStatus) {
        owner = messagePusher;
        this.payload = payload;
        this.sender = sender;
        this.index = index;
        this.length = length;
        this.messageType = messageType;
        this.messageStatus = messageStatus;
    }

    @Override
    public final void run() {
        NewMessagingHandler handler = this.owner.service.newMessagingHandler;
        QueuedMessage queuedMessage = new QueuedMessage();
        queuedMessage.payload = payload;
        queuedMessage.length = length;
        queuedMessage.messageType = messageType;
        queuedMessage.messageStatus = messageStatus;
        // The message is queued before the worker check, so a worker started below, or one already
        // alive, finds it in pendingMessages.
        handler.pendingMessages.offer(queuedMessage);
        // start a new worker when none is running
        Thread workerThread = handler.workerThread;
        // A finished worker thread is replaced rather than restarted, because a Java Thread can be
        // started only once. The new worker is stored in handler.workerThread before it starts.
        if (workerThread == null || !workerThread.isAlive()) {
            (handler.workerThread = new MessageWorkerThread(handler, 0)).start();
        }
    }
}
