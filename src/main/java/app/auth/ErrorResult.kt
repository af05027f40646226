package app.auth

import com.bumptech.glide.d_2

/**
 * exception may be null, in which case toString prints Error(exception=null).
 */
data class ErrorResult(val exception: Exception?) : d_2() {
    override fun toString(): String = "Error(exception=$exception)"
}
