package geometry;

/**
 * Reads the two floats of an offset packed into one long: x's bits in the high 32 bits, y's in
 * the low 32 bits.
 */
public final class PackedOffset {
    private PackedOffset() {
    }

    public static float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }
}
