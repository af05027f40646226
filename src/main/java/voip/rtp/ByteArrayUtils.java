/*
 * Reads and writes unsigned big-endian integers of a length the caller chooses, at any offset in a
 * byte array.
 */
package voip.rtp;

public abstract class ByteArrayUtils {

    static {
        "0123456789abcdef".toCharArray();
    }


    /**
     * Example: len 2 at bytes 0x01 0x02 gives 0x0102 = 258.
     */
    public static int readBigEndianInt(final int pairOffset, final int len, final byte[] bytes) {
        int result = 0;
        for (int i = 0; i < len; i++) {
            result = result | ((bytes[pairOffset + i] & 0xFF) << (8 * (len - i - 1)));
        }
        return result;
    }

    /**
     * Returns the offset just past the last byte written, so calls can be chained; value 258 with
     * len 2 writes 0x01 0x02.
     */
    public static int writeBigEndian(final long value, final byte[] bytes, int offset, final int len) {
        for (int i = 1; i <= len; i++) {
            bytes[offset++] = (byte)(value >> (8 * (len - i)));

        }
        return offset;
    }
}
