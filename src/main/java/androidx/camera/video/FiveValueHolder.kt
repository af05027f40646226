package androidx.camera.video

import app.auth.ErrorResult
import app.auth.VerificationListener
import tasks.HuaweiFailureListener

/**
 * Five values handed on together, a to e, each read by the step that receives them.
 * The login screen passes the user name holder, the login button, the progress bar, the password
 * and the LoginViewModel to the PIN request. The Huawei sign-up passes the provider, the country
 * code, the number without country code, the OTP and the VerificationListener; as the failure
 * listener of its createUser task it reports the failure to that listener (e).
 */
class FiveValueHolder(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : HuaweiFailureListener {

    override fun onFailure(e: Exception) {
        (this.e as VerificationListener).onVerificationFailed(ErrorResult(e))
    }
}
