package app.util2;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 digest of a byte buffer, as lowercase hex text, the form that the signalling
 * authentication fields carry.
 */
public final class DigestHex {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private DigestHex() {
    }

    /** Appends the hex digest of input's bytes to out. */
    public static void appendDigestHex(ByteArray out, ByteArray input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes());
            for (byte b : digest) {
                out.append(HEX[(b >> 4) & 0x0F]);
                out.append(HEX[b & 0x0F]);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same digest, written into out. */
    public static void digest(ByteArray out, ByteArray input) {
        appendDigestHex(out, input);
    }
}
