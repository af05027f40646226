package com.elvalio.itelmobiledialer.imbackend.e2e.crypto;

import com.elvalio.itelmobiledialer.imbackend.e2e.ReentrantSessionLock;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util.SignalSessionLock;

import org.signal.libsignal.protocol.DuplicateMessageException;
import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.LegacyMessageException;
import org.signal.libsignal.protocol.NoSessionException;
import org.signal.libsignal.protocol.groups.GroupCipher;
import org.signal.libsignal.protocol.message.CiphertextMessage;

import java.util.UUID;

/** A GroupCipher whose every call holds the process-wide session lock. */
public class REVEGroupCipher {

    private final GroupCipher cipher;

    public REVEGroupCipher(GroupCipher cipher) {
        this.cipher = cipher;
    }

    public CiphertextMessage encrypt(UUID distributionId, byte[] paddedPlaintext) throws NoSessionException {
        SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire();
        try {
            return cipher.encrypt(distributionId, paddedPlaintext);
        } finally {
            lock.release();
        }
    }

    public byte[] decrypt(byte[] senderKeyMessageBytes) throws LegacyMessageException, DuplicateMessageException,
            InvalidMessageException, NoSessionException {
        SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire();
        try {
            return cipher.decrypt(senderKeyMessageBytes);
        } finally {
            lock.release();
        }
    }
}
