package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.service.DialerService;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The received chat packets of the dialer service, in arrival order (MessageQueueTask queues them),
 * and the worker thread that hands them to the service's MessageManager one by one.
 */
public final class NewMessagingHandler {
    public final DialerService service;
    public final LinkedBlockingQueue<QueuedMessage> pendingMessages = new LinkedBlockingQueue<>();
    public Thread workerThread;

    public NewMessagingHandler(DialerService service) {
        this.service = service;
    }
}
