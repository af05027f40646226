package com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util;

/** A lock held around every Signal session operation, so two threads never change one session at once. */
public interface SignalSessionLock {

    Lock acquire();

    interface Lock {
        void release();
    }
}
