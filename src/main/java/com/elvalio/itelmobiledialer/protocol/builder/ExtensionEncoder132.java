package com.elvalio.itelmobiledialer.protocol.builder;

/** Media encode extension 132: the packet travels behind a type 132 extension header. */
public final class ExtensionEncoder132 {
    public static final int TYPE = 132;

    private ExtensionEncoder132() {
    }

    /** Unwraps the packet at offset in place; returns its length. */
    public static int decode(int offset, int length, byte[] data) {
        return ExtensionHeader.strip(TYPE, offset, length, data);
    }
}
