package app.auth;

/**
 * Receives the outcome of SignupProvider.verifyOtp.
 */
public interface VerificationListener {
    void onVerificationCompleted(SuccessResult result);

    void onVerificationFailed(ErrorResult error);
}
