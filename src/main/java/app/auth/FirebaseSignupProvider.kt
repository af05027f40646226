/*
 * Requests and checks phone OTPs through Firebase Auth. requestOtp clears earlier state and starts
 * verifyPhoneNumber with a VerificationCallbacks, which writes verificationId or credential back
 * into this provider. verifyOtp then builds or reuses a credential and signs in with it, so it
 * only does anything after onCodeSent or onVerificationCompleted has fired.
 */
package app.auth

import android.text.TextUtils
import androidx.camera.core.SharedCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.logger.Timber
import java.util.concurrent.TimeUnit

class FirebaseSignupProvider(private val activity: BaseWithoutCredentialActivity) : SignupProvider {
    /**
     * Set by VerificationCallbacks.onCodeSent and combined with the typed OTP to form a
     * credential.
     */
    var verificationId: String? = null
    /**
     * Set when Firebase completes verification on its own. When present, verifyOtp uses it instead
     * of the typed otp.
     */
    var credential: PhoneAuthCredential? = null
    private val auth = FirebaseAuth.getInstance()
    override fun requestOtp(
        countryCode: String,
        numberWithoutCountryCode: String,
        timeout: Int,
        callback: CodeSentListener
    ) {
        // Drops values left by an earlier request before a new one starts.
        verificationId = null
        credential = null

        val callbacks = VerificationCallbacks(this, callback)
        Firebase.auth.useAppLanguage()
        Timber.s("Sending otp request for %s using firebase auth api", "+$countryCode$numberWithoutCountryCode")
        // For example, countryCode 44 and number 7700 give +447700, with the timeout counted in
        // seconds.
        val options = PhoneAuthOptions.newBuilder(auth)
            .setPhoneNumber("+" + countryCode + numberWithoutCountryCode).setTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .setActivity(activity).setCallbacks(callbacks).build()
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    override fun verifyOtp(countryCode: String, numberWithoutCountryCode: String, otp: String, callback: VerificationListener) {
        if (credential == null) {
            // With neither a credential nor a verificationId, nothing is signed in and the
            // listener is never called.
            if (TextUtils.isEmpty(verificationId)) {
                return
            }
            credential = PhoneAuthProvider.getCredential(verificationId!!, otp)
        }
        Timber.a("VERIFYING_OTP Cred: $credential")
        FirebaseAuth.getInstance().signInWithCredential(credential!!).addOnCompleteListener(activity, SharedCallback(22, this, callback) as OnCompleteListener<AuthResult>)
            .addOnFailureListener(AuthCallback(callback, 0))
        // Cleared after use so the next call builds a fresh credential from verificationId and its
        // own otp.
        credential = null
    }

    override fun signOut() {
        FirebaseAuth.getInstance().signOut()
        Timber.a("singOut Done")
    }

    override fun toString(): String {
        return "SignupProviderFirebaseAuth: instance -> " + super.toString()
    }
}
