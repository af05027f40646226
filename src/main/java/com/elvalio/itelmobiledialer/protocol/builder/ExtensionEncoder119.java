package com.elvalio.itelmobiledialer.protocol.builder;

/**
 * Media encode extension 119, one for the provider: the packet travels behind a type 119 extension
 * header, and the length of the last packet unwrapped is kept.
 */
public final class ExtensionEncoder119 {
    public static final int TYPE = 119;

    public int lastLength;

    /** Unwraps the packet at offset in place; returns its length. */
    public int decode(int offset, int length, byte[] data) {
        lastLength = ExtensionHeader.strip(TYPE, offset, length, data);
        return lastLength;
    }
}
