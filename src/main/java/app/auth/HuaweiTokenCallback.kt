/*
 * Finishes a Huawei sign-in by combining the signed-in user's uid and phone with the fetched token
 * into a UserIdToken. It delivers this to the VerificationListener wrapped in SuccessResult.
 */
package app.auth

import com.huawei.agconnect.auth.SignInResult
import com.huawei.agconnect.auth.TokenResult
import com.elvalio.logger.Timber
import tasks.OnSuccessListener2

internal class HuaweiTokenCallback(private val result: SignInResult, private val callback: VerificationListener, private val kind: Int) : OnSuccessListener2 {

    override fun onSuccess(tokenResult: Any) {
        // This throws ClassCastException unless the task result is a TokenResult.
        tokenResult as TokenResult
        // Both branches do the same work and log the same text. Kind 0 comes from AuthCallback
        // kind 1, and kind 1 from its other kinds.
        when(kind) {
            CREATE_USER -> {
                Timber.h("createUser token.expirePeriod : %s", tokenResult.expirePeriod)
                val userIdToken = UserIdToken(result.user.uid, result.user.phone, tokenResult.token)
                val successResult = SuccessResult(userIdToken)
                callback.onVerificationCompleted(successResult)
            }
            else -> {
                Timber.h("createUser token.expirePeriod : %s", tokenResult.expirePeriod)
                val userIdToken = UserIdToken(result.user.uid, result.user.phone, tokenResult.token)
                val successResult = SuccessResult(userIdToken)
                callback.onVerificationCompleted(successResult)
            }
        }
    }

    companion object {
        private const val CREATE_USER = 0
    }

}
