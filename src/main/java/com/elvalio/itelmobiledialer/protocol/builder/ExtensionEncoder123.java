package com.elvalio.itelmobiledialer.protocol.builder;

/**
 * Media encode extension 123, one for the provider: the packet travels behind a type 123 extension
 * header, and the length of the last packet unwrapped is kept.
 */
public final class ExtensionEncoder123 {
    public static final int TYPE = 123;

    public int lastLength;

    /** Unwraps the packet at offset in place; returns its length. */
    public int decode(int offset, int length, byte[] data) {
        lastLength = ExtensionHeader.strip(TYPE, offset, length, data);
        return lastLength;
    }
}
