package stream;

import com.elvalio.itelmobiledialer.protocol.builder.ProtocolRandom;

/**
 * Media encode extension 121: the packet travels behind a type 121 type-length-value header as
 * {@link ProtocolRandom#writeExtension} writes it (2 bytes type, 2 bytes length). This wire format
 * was chosen here: the code shows no encoder for it.
 */
public final class ExtensionEncoder121 {
    public static final int TYPE = 121;

    private ExtensionEncoder121() {
    }

    /** Unwraps the packet at offset in place; returns its length. */
    public static int decode(int offset, int length, byte[] data) {
        if (length < 4 || ProtocolRandom.readLength(offset, data) != TYPE) {
            return length;
        }
        int inner = ProtocolRandom.readLength(offset + 2, data);
        if (inner > length - 4) {
            return length;
        }
        System.arraycopy(data, offset + 4, data, offset, inner);
        return inner;
    }
}
