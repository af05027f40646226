package com.elvalio.itelmobiledialer.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A bounded blocking FIFO queue that holds each element at most once: adding an element that is
 * already waiting does nothing, so one seen receipt is sent once however often it is queued.
 */
public final class SetBlockingQueue<E> extends LinkedBlockingQueue<E> {

    private final Set<E> waiting = ConcurrentHashMap.newKeySet();

    public SetBlockingQueue(int capacity) {
        super(capacity);
    }

    @Override
    public synchronized boolean offer(E e) {
        if (!waiting.add(e)) {
            return false;
        }
        if (super.offer(e)) {
            return true;
        }
        waiting.remove(e);
        return false;
    }

    /** Adds e unless it is already waiting; returns whether it was added. */
    @Override
    public boolean add(E e) {
        return offer(e);
    }

    @Override
    public E take() throws InterruptedException {
        E e = super.take();
        waiting.remove(e);
        return e;
    }

    @Override
    public E poll() {
        E e = super.poll();
        if (e != null) {
            waiting.remove(e);
        }
        return e;
    }

    @Override
    public synchronized void clear() {
        super.clear();
        waiting.clear();
    }
}
