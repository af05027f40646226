package com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util;

import org.signal.libsignal.protocol.IdentityKeyPair;
import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.ecc.Curve;
import org.signal.libsignal.protocol.ecc.ECKeyPair;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;
import org.signal.libsignal.protocol.util.Medium;

import java.util.ArrayList;
import java.util.List;

/** Generates this device's identity key pair, registration id and prekeys with libsignal. */
public class KeyHelper {

    public static IdentityKeyPair generateIdentityKeyPair() {
        return IdentityKeyPair.generate();
    }

    public static int generateRegistrationId(boolean extendedRange) {
        return org.signal.libsignal.protocol.util.KeyHelper.generateRegistrationId(extendedRange);
    }

    /** A new signed prekey with this id, signed by the identity key. */
    public static SignedPreKeyRecord generateSignedPreKey(IdentityKeyPair identityKeyPair, int signedPreKeyId)
            throws InvalidKeyException {
        ECKeyPair keyPair = Curve.generateKeyPair();
        byte[] signature = Curve.calculateSignature(identityKeyPair.getPrivateKey(), keyPair.getPublicKey().serialize());
        return new SignedPreKeyRecord(signedPreKeyId, System.currentTimeMillis(), keyPair, signature);
    }

    /** count one-time prekeys with ids from start on, wrapping below Medium.MAX_VALUE and never 0. */
    public static List<PreKeyRecord> generatePreKeys(int start, int count) {
        List<PreKeyRecord> results = new ArrayList<>();
        start--;
        for (int i = 0; i < count; i++) {
            int id = ((start + i) % (Medium.MAX_VALUE - 1)) + 1;
            results.add(new PreKeyRecord(id, Curve.generateKeyPair()));
        }
        return results;
    }
}
