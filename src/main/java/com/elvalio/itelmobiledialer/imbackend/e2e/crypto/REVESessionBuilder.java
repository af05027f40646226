package com.elvalio.itelmobiledialer.imbackend.e2e.crypto;

import com.elvalio.itelmobiledialer.imbackend.e2e.ReentrantSessionLock;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util.SignalSessionLock;

import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.SessionBuilder;
import org.signal.libsignal.protocol.UntrustedIdentityException;
import org.signal.libsignal.protocol.state.PreKeyBundle;

/** A SessionBuilder whose every call holds the process-wide session lock. */
public class REVESessionBuilder {

    private final SessionBuilder builder;

    public REVESessionBuilder(SessionBuilder builder) {
        this.builder = builder;
    }

    public void process(PreKeyBundle preKey) throws InvalidKeyException, UntrustedIdentityException {
        SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire();
        try {
            builder.process(preKey);
        } finally {
            lock.release();
        }
    }
}
