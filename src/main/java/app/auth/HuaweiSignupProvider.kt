/*
 * Requests and checks phone OTPs through Huawei AGConnect Auth. requestOtp asks for a verify code,
 * passing timeout as the send interval, and reports both outcomes through OtpRequestCallback.
 * verifyOtp creates a phone user from the code and hands success to AuthCallback kind 1, which
 * goes on to fetch the user's token before reporting.
 */
package app.auth

import androidx.camera.video.FiveValueHolder
import com.huawei.agconnect.auth.AGConnectAuth
import com.huawei.agconnect.auth.PhoneUser
import com.huawei.agconnect.auth.VerifyCodeSettings
import com.elvalio.logger.Timber
import java.util.Locale

class HuaweiSignupProvider : SignupProvider {

    override fun requestOtp(countryCode: String, numberWithoutCountryCode: String, timeout: Int, callback: CodeSentListener) {
        val settings = VerifyCodeSettings.newBuilder()
            .action(1001)
            .sendInterval(timeout)
            .locale(Locale.US)
            .build()
        val request = AGConnectAuth.getInstance().requestVerifyCode(countryCode, numberWithoutCountryCode, settings)
        request.addOnSuccessListener(OtpRequestCallback(callback))
        // The same OtpRequestCallback type handles success and failure, with a separate instance
        // registered for each.
        request.addOnFailureListener(OtpRequestCallback(callback))
    }

    override fun verifyOtp(countryCode: String, numberWithoutCountryCode: String, otp: String, callback: VerificationListener) {
        val user = PhoneUser.Builder()
            .setCountryCode(countryCode)
            .setPhoneNumber(numberWithoutCountryCode)
            .setVerifyCode(otp)
            .build()
        // The code is checked by creating the user, and no separate verify call is made.
        val task = AGConnectAuth.getInstance().createUser(user)

        task.addOnSuccessListener(AuthCallback(callback, 1))
        // Failure goes to FiveValueHolder with all inputs instead of being reported through AuthCallback.
        task.addOnFailureListener(FiveValueHolder(this, countryCode, numberWithoutCountryCode, otp, callback))
    }

    override fun signOut() {
        AGConnectAuth.getInstance().signOut()
        Timber.a("singOut Done")
    }

    override fun toString(): String {
        return "SignupProviderHuaweiAuth: instance -> " + super.toString()
    }

}
