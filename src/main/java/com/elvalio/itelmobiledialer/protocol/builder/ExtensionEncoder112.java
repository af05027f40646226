package com.elvalio.itelmobiledialer.protocol.builder;

/**
 * Media encode extensions 112 and 113: the packet, at the start of the buffer, travels behind a
 * type 112 or 113 extension header.
 */
public final class ExtensionEncoder112 {
    public static final int TYPE = 112;
    public static final int TYPE_113 = 113;

    private ExtensionEncoder112() {
    }

    /** Unwraps the packet at the start of data in place; returns its length. */
    public static int decode(int length, byte[] data) {
        if (length >= ExtensionHeader.SIZE && ProtocolRandom.readLength(0, data) == TYPE_113) {
            return ExtensionHeader.strip(TYPE_113, 0, length, data);
        }
        return ExtensionHeader.strip(TYPE, 0, length, data);
    }
}
