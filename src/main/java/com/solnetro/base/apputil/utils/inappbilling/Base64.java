package com.solnetro.base.apputil.utils.inappbilling;

/**
 * Base64 text of binary data: the standard alphabet, padded, on one line.
 */
public final class Base64 {

    public static String encode(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }

    private Base64() {
    }
}
