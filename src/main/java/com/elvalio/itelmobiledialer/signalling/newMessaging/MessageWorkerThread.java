package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.logger.Timber;

import java.util.concurrent.TimeUnit;

/**
 * Takes the handler's queued packets in order and has the service's MessageManager parse each.
 * It ends after a minute without packets; MessageQueueTask starts a new one when the next arrives.
 */
public final class MessageWorkerThread extends Thread {
    private static final long IDLE_SECONDS = 60;

    public final NewMessagingHandler handler;
    public final int kind;

    public MessageWorkerThread(NewMessagingHandler handler, int kind) {
        super("MessageWorker");
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        while (true) {
            QueuedMessage queued;
            try {
                queued = handler.pendingMessages.poll(IDLE_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            if (queued == null) {
                return;
            }
            MessageManager manager = handler.service.messageManager;
            if (manager == null) {
                Timber.w("received message dropped: messaging is not started");
                continue;
            }
            try {
                manager.parseIncoming(queued.payload, queued.length, queued.messageType, queued.messageStatus);
            } catch (Exception e) {
                Timber.e(e, "received message not parsed");
            }
        }
    }
}
