/*
 * Passes Ion's completion callback to SignupHelper.handleVerifyResponse, with mobileNumber as the
 * user name and token as requestID. mode is 0 for the Firebase request and 1 otherwise, and both
 * cases make the same call.
 */
package app.signup

import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Response
import com.solnetro.base.data.api.signup.OnSignupVerifyListener

class VerifyCompletionHandler(
    val owner: SignupHelper,
    val mobileNumber: String,
    val token: String,
    val verifyListener: OnSignupVerifyListener,
    val mode: Int
) : FutureCallback<Response<String>> {

    override fun onCompleted(e: Exception?, response: Response<String>?) {
        when (mode) {
            0 -> SignupHelper.handleVerifyResponse(mobileNumber, token, e, response, verifyListener)
            else -> SignupHelper.handleVerifyResponse(mobileNumber, token, e, response, verifyListener)
        }
    }

}
