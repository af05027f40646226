/*
 * Wraps the exception of a failed auth step for a VerificationListener.
 */
package app.auth

import com.bumptech.glide.VerificationResult

data class ErrorResult(val exception: Exception?) : VerificationResult() {
    override fun toString(): String = "Error(exception=$exception)"
}
