/*
 * Phone OTP sign-up contract: request a code, verify the user's input, sign out.
 */
package app.auth;

public interface SignupProvider {
    void requestOtp(String phone, String countryId, int device, CodeSentListener callback);

    void verifyOtp(String userInput, String phone, String otp, VerificationListener callback);

    void signOut();
}
