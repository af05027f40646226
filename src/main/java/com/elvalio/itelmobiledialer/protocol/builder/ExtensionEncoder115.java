package com.elvalio.itelmobiledialer.protocol.builder;

/** Media encode extension 115: the packet travels behind a type 115 extension header. */
public final class ExtensionEncoder115 {
    public static final int TYPE = 115;

    private ExtensionEncoder115() {
    }

    /** Unwraps the packet at offset in place; returns its length. */
    public static int decode(int offset, int length, byte[] data) {
        return ExtensionHeader.strip(TYPE, offset, length, data);
    }
}
