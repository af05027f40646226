package com.elvalio.itelmobiledialer.imbackend.e2e.crypto;

import com.elvalio.itelmobiledialer.imbackend.e2e.ReentrantSessionLock;
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util.SignalSessionLock;

import org.signal.libsignal.protocol.DuplicateMessageException;
import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.InvalidKeyIdException;
import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.InvalidVersionException;
import org.signal.libsignal.protocol.NoSessionException;
import org.signal.libsignal.protocol.SessionCipher;
import org.signal.libsignal.protocol.UntrustedIdentityException;
import org.signal.libsignal.protocol.message.CiphertextMessage;
import org.signal.libsignal.protocol.message.PreKeySignalMessage;
import org.signal.libsignal.protocol.message.SignalMessage;

/** A SessionCipher whose every call holds the process-wide session lock. */
public class REVESessionCipher {

    private final SessionCipher cipher;

    public REVESessionCipher(SessionCipher cipher) {
        this.cipher = cipher;
    }

    public CiphertextMessage encrypt(byte[] paddedMessage) throws NoSessionException, UntrustedIdentityException {
        SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire();
        try {
            return cipher.encrypt(paddedMessage);
        } finally {
            lock.release();
        }
    }

    public byte[] decrypt(PreKeySignalMessage ciphertext) throws DuplicateMessageException, InvalidMessageException,
            InvalidKeyIdException, InvalidKeyException, UntrustedIdentityException {
        SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire();
        try {
            return cipher.decrypt(ciphertext);
        } finally {
            lock.release();
        }
    }

    public byte[] decrypt(SignalMessage ciphertext) throws InvalidMessageException, InvalidVersionException,
            DuplicateMessageException, NoSessionException, UntrustedIdentityException {
        SignalSessionLock.Lock lock = ReentrantSessionLock.INSTANCE.acquire();
        try {
            return cipher.decrypt(ciphertext);
        } finally {
            lock.release();
        }
    }
}
