package app.crypto;

import android.util.Base64;

/**
 * The AES key and initialization vector of an end-to-end encrypted file transfer.
 */
public final class KeyIv {
    public final byte[] key;
    public final byte[] iv;

    public KeyIv(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    /** From the Base64 forms that a file message carries. */
    public KeyIv(String keyBase64, String ivBase64) {
        this(Base64.decode(keyBase64, Base64.DEFAULT), Base64.decode(ivBase64, Base64.DEFAULT));
    }
}
