package com.elvalio.itelmobiledialer.imbackend.e2e.crypto;

import com.elvalio.itelmobiledialer.imbackend.e2e.ReentrantSessionLock;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util.SignalSessionLock;

import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.groups.GroupSessionBuilder;
import org.signal.libsignal.protocol.message.SenderKeyDistributionMessage;

import java.util.UUID;

/** A GroupSessionBuilder whose every call holds the process-wide session lock. */
public class REVEGroupSessionBuilder {

    private final GroupSessionBuilder builder;

    public REVEGroupSessionBuilder(GroupSessionBuilder builder) {
        this.builder = builder;
    }

    public void process(SignalProtocolAddress sender, SenderKeyDistributionMessage message) {
        SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire();
        try {
            builder.process(sender, message);
        } finally {
            lock.release();
        }
    }

    public SenderKeyDistributionMessage create(SignalProtocolAddress sender, UUID distributionId) {
        SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire();
        try {
            return builder.create(sender, distributionId);
        } finally {
            lock.release();
        }
    }
}
