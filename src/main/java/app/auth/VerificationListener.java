package app.auth;

/**
 * Receives the outcome of PhoneAuthProvider2.verifyOtp.
 */
public interface VerificationListener {
    void onVerificationCompleted(SuccessResult result);

    void onVerificationFailed(ErrorResult error);
}
