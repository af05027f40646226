package crypto;

/** The key and initialization vector a file is encrypted with before it is sent. */
public final class CryptoKeys {
    public final byte[] key;
    public final byte[] iv;

    public CryptoKeys(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }
}
