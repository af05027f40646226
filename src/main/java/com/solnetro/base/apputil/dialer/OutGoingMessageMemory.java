/*
 * Gives one shared instance, reached through getAccess, that decides whether an outgoing
 * MessageBag is accepted; the decision is synchronized on that instance.
 */
package com.solnetro.base.apputil.dialer;

import com.solnetro.base.apputil.utils.services.MessageBag;

import java.util.HashSet;

public  class OutGoingMessageMemory {
    private final static OutGoingMessageMemory OUT_GOING_MESSAGE_MEMORY = new OutGoingMessageMemory();
    private final HashSet<String> messageBagIdHashSet = new HashSet<>();
    private OutGoingMessageMemory() {
    }
    public static OutGoingMessageMemory getAccess() {
        return OUT_GOING_MESSAGE_MEMORY;
    }
    /**
     * Returns true for any argument, null included, so every bag is accepted.
     */
    public synchronized boolean shouldAcceptMessageBag(MessageBag messageBag) {
        return true;
    }
}
