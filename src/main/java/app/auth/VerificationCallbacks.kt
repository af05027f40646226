/*
 * Receives Firebase phone verification events for one requestOtp call. It stores their results on
 * the FirebaseSignupProvider so a later verifyOtp can use them, and reports each event to the
 * CodeSentListener.
 */
package app.auth

import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.elvalio.logger.Timber

internal class VerificationCallbacks(private val provider: FirebaseSignupProvider, private val callback: CodeSentListener) :
    PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
        Timber.a("onCodeSent verificationId %s", verificationId)
        // verifyOtp needs this id to build a credential from the typed code.
        provider.verificationId = verificationId
        callback.onCodeSent()
    }

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        Timber.a("onVerificationCompleted got PhoneAuthCredential")
        // Stored so the next verifyOtp signs in with it and ignores the typed otp.
        provider.credential = credential
        val successResult = SuccessResult(credential)
        callback.onVerificationCompleted(successResult)
    }

    override fun onVerificationFailed(e: FirebaseException) {
        Timber.e(e, "onVerificationFailed")
        val errorResult = ErrorResult(e)
        callback.onVerificationFailed(errorResult)
    }

}
