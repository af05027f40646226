/*
 * Outcomes of an OTP request: code sent, verification completed or failed.
 */
package app.auth;

public interface CodeSentListener {
    void onCodeSent();

    void onVerificationCompleted(SuccessResult result);

    void onVerificationFailed(ErrorResult error);
}
