package com.solnetro.base.data.preference;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the keys and String values that PreferenceDataManager stores, so that the preference file
 * holds no plain key names or texts. Both use URL-safe Base64 of the UTF-8 bytes: a key always
 * encodes to the same text, so it can be looked up, and a value decodes back to what was stored.
 */
public final class SharedPrefEncrypt {
    private static final int FLAGS = Base64.NO_WRAP | Base64.URL_SAFE;

    private SharedPrefEncrypt() {
    }

    public static String getEncodedKey(String key) {
        return encode(key);
    }

    /** A null value stays null, which removes the key when it is put. */
    public static String getEncodedValue(String value) {
        return encode(value);
    }

    public static String getDecodedValue(String value) {
        if (value == null) {
            return null;
        }
        return new String(Base64.decode(value, FLAGS), StandardCharsets.UTF_8);
    }

    private static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), FLAGS);
    }
}
