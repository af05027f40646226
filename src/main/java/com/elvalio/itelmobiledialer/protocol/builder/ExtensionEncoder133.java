package com.elvalio.itelmobiledialer.protocol.builder;

/** Media encode extension 133: the packet travels behind a type 133 extension header. */
public final class ExtensionEncoder133 {
    public static final int TYPE = 133;

    private ExtensionEncoder133() {
    }

    /** Unwraps the packet at offset in place; returns its length. */
    public static int decode(int offset, int length, byte[] data) {
        return ExtensionHeader.strip(TYPE, offset, length, data);
    }
}
