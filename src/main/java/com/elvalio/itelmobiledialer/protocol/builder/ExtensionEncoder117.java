package com.elvalio.itelmobiledialer.protocol.builder;

/** Media encode extension 117: the packet travels behind a type 117 extension header. */
public final class ExtensionEncoder117 {
    public static final int TYPE = 117;

    private ExtensionEncoder117() {
    }

    /** Unwraps the packet at offset in place; returns its length. */
    public static int decode(int offset, int length, byte[] data) {
        return ExtensionHeader.strip(TYPE, offset, length, data);
    }
}
