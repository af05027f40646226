/*
 * Supplies one process-wide session lock: acquire blocks on a single shared ReentrantLock and
 * returns a handle whose release unlocks it. Each acquire therefore needs exactly one release,
 * even when the holding thread re-enters.
 */
package com.elvalio.itelmobiledialer.imbackend.e2e;

import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util.SignalSessionLock;

import java.util.concurrent.locks.ReentrantLock;

public enum ReentrantSessionLock implements SignalSessionLock {

    INSTANCE;

    private static final ReentrantLock LOCK = new ReentrantLock();

    @Override
    public Lock acquire() {
        final ReentrantLock lock = LOCK;
        lock.lock();

        return new Lock() {
            @Override
            public void release() {
                lock.unlock();
            }
        };
    }

}
