/*
 * Routes the outcome of Huawei and Firebase auth tasks to a VerificationListener. On a sign-in
 * success it fetches the user's token and attaches a new HuaweiTokenCallback and AuthCallback to
 * that task, so the listener only hears success once the token arrives. Any failure along the way
 * is wrapped in ErrorResult and passed to onVerificationFailed.
 */
package app.auth

import com.google.android.gms.tasks.OnFailureListener
import com.huawei.agconnect.auth.SignInResult
import com.elvalio.logger.Timber
import tasks.HuaweiFailureListener
import tasks.OnSuccessListener2

// One listener class shared by several auth steps; kind selects which step it is handling.
internal class AuthCallback(private val callback: VerificationListener, private val kind: Int) : OnFailureListener, OnSuccessListener2, HuaweiFailureListener {

    override fun onFailure(e: Exception) {
        // Each branch reports the error the same way, and they differ only in logging. Kinds 0 and
        // 3 log nothing, kind 4 logs as a createUser token failure, and every other kind, 5
        // included, logs as signIn.
        when(kind) {
            0 -> {
                val errorResult = ErrorResult(e)
                callback.onVerificationFailed(errorResult)
            }
            3 -> {
                val errorResult = ErrorResult(e)
                callback.onVerificationFailed(errorResult)
            }
            4 -> {
                Timber.j(e, "createUser getToken : ")
                val errorResult = ErrorResult(e)
                callback.onVerificationFailed(errorResult)
            }
            else -> {
                Timber.j(e, "signIn getToken : ")
                val errorResult = ErrorResult(e)
                callback.onVerificationFailed(errorResult)
            }
        }
    }

    override fun onSuccess(signInResult: Any) {
        // This throws ClassCastException unless the task yields a SignInResult.
        signInResult as SignInResult
        // Kind 1, used after createUser, chains to token callback kind 0 and failure kind 4. Any
        // other kind chains to 1 and 5.
        when(kind) {
            1 -> {
                Timber.h("createUser user.phone : %s user.uid : %s", signInResult.user.phone, signInResult.user.uid)
                val token = signInResult.user.getToken(true)
                token.addOnSuccessListener(HuaweiTokenCallback(signInResult, callback, 0))
                token.addOnFailureListener(AuthCallback(callback, 4))
            }
            else -> {
                Timber.h("createUser user.phone : %s user.uid : %s", signInResult.user.phone, signInResult.user.uid)
                val token = signInResult.user.getToken(true)
                token.addOnSuccessListener(HuaweiTokenCallback(signInResult, callback, 1))
                token.addOnFailureListener(AuthCallback(callback, 5))
            }
        }
    }
}
