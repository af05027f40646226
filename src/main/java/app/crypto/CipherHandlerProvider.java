package app.crypto;

/**
 * Gives the decrypt and encrypt handlers of one key and cipher setting.
 */
public interface CipherHandlerProvider {
    DecryptHandler getDecryptHandler();

    EncryptHandler getEncryptHandler();
}
