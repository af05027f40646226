package com.elvalio.itelmobiledialer.protocol.builder;

/**
 * The media encode extensions wrap each media packet in the type-length-value header that
 * {@link ProtocolRandom#writeExtension} writes: 2 bytes type (the extension's number), 2 bytes
 * length, then the packet. This wire format was chosen here from ProtocolRandom: the code names
 * the extensions but shows no encoder for them.
 */
final class ExtensionHeader {
    static final int SIZE = 4;

    private ExtensionHeader() {
    }

    /**
     * Moves the wrapped packet to offset and returns its length; a packet without this
     * extension's header, or with a length that does not fit, is left as it is.
     */
    static int strip(int type, int offset, int length, byte[] data) {
        if (length < SIZE || ProtocolRandom.readLength(offset, data) != type) {
            return length;
        }
        int inner = ProtocolRandom.readLength(offset + 2, data);
        if (inner > length - SIZE) {
            return length;
        }
        System.arraycopy(data, offset + SIZE, data, offset, inner);
        return inner;
    }
}
