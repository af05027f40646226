/*
 * Loads the native library "revecoder" once, when the class is first loaded, and declares two
 * private native methods that take a byte array and a key and return bytes.
 */
package com.elvalio.itelmobiledialer.signalling.encoding;

public class XorRotateCipher {

    static {
        try {
            System.loadLibrary("revecoder");
        } catch (Exception e) {
        }
    }

    private static native byte[] nativeDecrypt(byte[] encrypted, byte[] key);

    private static native byte[] nativeEncrypt(byte[] src, byte[] key);
}
