package app.auth

import com.bumptech.glide.d_2

/**
 * data is never null: Firebase passes a PhoneAuthCredential, Huawei a UserIdToken.
 */
data class SuccessResult(val data: Any) : d_2() {
    override fun toString(): String = "Success(data=$data)"
}
