package app.security;

/** Input of a hash computation, handed to PrivacyUtils.computeSha512. */
public interface HashSource {
}
