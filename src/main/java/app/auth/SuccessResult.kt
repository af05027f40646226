/*
 * Wraps the payload of a finished verification, such as UserIdToken or PhoneAuthCredential.
 */
package app.auth

import com.bumptech.glide.VerificationResult

data class SuccessResult(val data: Any) : VerificationResult() {
    override fun toString(): String = "Success(data=$data)"
}
