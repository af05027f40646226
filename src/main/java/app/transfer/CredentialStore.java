package app.transfer;

/**
 * Supplies alias, token and fingerprint strings; CredentialRequester reads the token.
 */
public interface CredentialStore {
    String getAlias();
    String getToken();
    String getFingerprint();
}
