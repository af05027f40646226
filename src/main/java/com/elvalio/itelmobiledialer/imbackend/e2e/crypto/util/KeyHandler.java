package com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util;

import android.util.Base64;

/**
 * The wire form of a prekey: its id, a colon, and its serialized public key in Base64 without line
 * wraps, for example "7:BQx...".
 */
public class KeyHandler {

    private static final String SEPARATOR = ":";

    public static String serializeSignedPreKey(byte[] publicKey, String id) {
        return serialize(publicKey, id);
    }

    public static String serializeOneTimePreKey(byte[] publicKey, String id) {
        return serialize(publicKey, id);
    }

    /** Splits a wire prekey back into id and Base64 public key. */
    public static KeyValuePair deSerializePreKey(String serialized) {
        int at = serialized.indexOf(SEPARATOR);
        if (at < 0) {
            throw new IllegalArgumentException("not a serialized prekey: " + serialized);
        }
        return new KeyValuePair(serialized.substring(0, at), serialized.substring(at + 1));
    }

    private static String serialize(byte[] publicKey, String id) {
        return id + SEPARATOR + Base64.encodeToString(publicKey, Base64.NO_WRAP);
    }
}
