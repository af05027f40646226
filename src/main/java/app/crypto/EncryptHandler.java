package app.crypto;

/**
 * Encrypts with the key and cipher setting it was built with (CipherHandlerProvider).
 */
public interface EncryptHandler {
}
