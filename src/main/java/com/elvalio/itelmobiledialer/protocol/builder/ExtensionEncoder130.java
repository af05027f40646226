package com.elvalio.itelmobiledialer.protocol.builder;

/** Media encode extension 130: the packet travels behind a type 130 extension header. */
public final class ExtensionEncoder130 {
    public static final int TYPE = 130;

    private ExtensionEncoder130() {
    }

    /** Unwraps the packet at offset in place; returns its length. */
    public static int decode(int offset, int length, byte[] data) {
        return ExtensionHeader.strip(TYPE, offset, length, data);
    }
}
