package app.crypto;

/**
 * Decrypts with the key and cipher setting it was built with (CipherHandlerProvider).
 */
public interface DecryptHandler {
}
