package com.elvalio.itelmobiledialer.protocol.builder;

/**
 * Media encode extension 114: each media packet travels as the payload of a QUIC short-header
 * packet (RFC 9000 section 17.3): one flags byte (header form 0, fixed bit 1, packet number length
 * in the low two bits), the destination connection ID, then the packet number. The connection ID
 * is 8 bytes, a length chosen here (QUIC leaves it to the endpoints).
 */
public final class QuicDecoder {
    public static final int CONNECTION_ID_LENGTH = 8;

    /** The last packet number received, -1 before the first. */
    public long lastPacketNumber = -1;

    public void initialize() {
        lastPacketNumber = -1;
    }

    /**
     * Moves the media packet to offset and returns its length; data that is no short-header
     * packet is left as it is.
     */
    public int decode(int offset, int length, byte[] data) {
        if (length < 1) {
            return length;
        }
        int flags = data[offset] & 0xFF;
        if ((flags & 0x80) != 0 || (flags & 0x40) == 0) {
            return length;
        }
        int numberLength = (flags & 0x03) + 1;
        int header = 1 + CONNECTION_ID_LENGTH + numberLength;
        if (length < header) {
            return length;
        }
        long number = 0;
        for (int i = 0; i < numberLength; i++) {
            number = (number << 8) | (data[offset + 1 + CONNECTION_ID_LENGTH + i] & 0xFF);
        }
        lastPacketNumber = number;
        System.arraycopy(data, offset + header, data, offset, length - header);
        return length - header;
    }
}
