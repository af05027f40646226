/*
 * Static entry points into the native "rsa" library, which is loaded once when the class is first
 * initialized. Each method takes the payload as bytes or a string, plus rid and key strings.
 */
package com.elvalio.itelmobiledialer.e2eencryption;

import com.elvalio.logger.Timber;

public class End2EndEncryption {

    static {
        // Runs before any native method can be called; an Exception thrown here is only logged.
        try {
            System.loadLibrary("rsa");
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    public static native byte[] encrypt(byte[] data, String rid, String key);

    public static native byte[] decrypt(byte[] data, String rid, String key);

    public static native byte[] getEncryptedByte(String iv, String rid, String key);

    public static native String getDecryptedByte(byte[] data, String rid, String key);

    public static native String getEncryptedString(String textMessage, String rid, String key);

    public static native String getDecryptedString(String textMessage, String rid, String key);
}
