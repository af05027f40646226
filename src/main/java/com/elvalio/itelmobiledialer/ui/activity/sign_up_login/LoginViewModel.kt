/*
 * Holds the login screen's state as LiveData for data binding and for LoginActivity's observers,
 * plus length checks for phone and password input. Most fields are created lazily on first access.
 * The result fields start as null, so observers can tell an unset value from a real result.
 * Listeners post into autoLoginResponse, and LoginActivity reacts to it as well as to
 * loginResponse and processLoginSuccess.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_login

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.solnetro.base.apputil.arch.AppContext
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.types.SignUpType
import androidx.core.content.ContextCompat
import app.res.DrawableIds
import app.common.constants.SignUpSettings

class LoginViewModel : BaseViewModel() {

    val isLoading = MutableLiveData(false)
    val signupEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val loginInProgress = MutableLiveData(false)


    init {
        val signUpType: SignUpType = SignUpSettings.getSignUpType()
        // Sign-up is enabled for every sign-up type, through a posted true that replaces the
        // initial false.
        signupEnabled.postValue(true)
    }

    /**
     * The hide-password icon is loaded from the application context when the view model is
     * constructed.
     */
    val passwordToggleIcon = MutableLiveData(ContextCompat.getDrawable(
            AppContext.getAccess().context,
            DrawableIds.ic_hide_password))
    val loginResponse by lazy { MutableLiveData<Boolean?>(null) }
    val isRegularLogin by lazy { MutableLiveData<Boolean?>(null) }
    val autoLoginResponse by lazy { MutableLiveData<LoginResponseInfo?>(null) }
    val processLoginSuccess by lazy { MutableLiveData(false) }
    val textEtPassword by lazy { MutableLiveData("") }
    val textEtPhone by lazy { MutableLiveData("") }
    val backgroundUserNameContainer by lazy { MutableLiveData<Drawable?>(null) }
    val backgroundInputPasswordContainer by lazy { MutableLiveData<Drawable?>(null) }
    val enableButtonLogin by lazy { MutableLiveData<Boolean?>(null) }
    /** The terms check box; unset (null) until the user ticks or clears it. */
    val termsAccepted = MutableLiveData<Boolean>()
    /** Whether the login screen's header shows. */
    val headerVisible = MutableLiveData(true)
    val numberVerificationVisible = MutableLiveData(false)
    val autoSignupSmsEnabled = MutableLiveData(false)
    val stabilityUpdateInProgress = MutableLiveData(false)
    var currentPhone = ""

    /**
     * Needs at least 3 characters. For example, "12" fails and "123" passes, and an empty string
     * fails.
     */
    fun isPhoneValid(phone: String): Boolean {
        return !TextUtils.isEmpty(phone) && phone.length >= 3

    }

    companion object {
        /**
         * Needs at least 4 characters, so "abc" fails and "abcd" passes. JvmStatic lets Java call
         * LoginViewModel.isPasswordValid directly.
         */
        @JvmStatic
        fun isPasswordValid(password: String): Boolean {
            return !TextUtils.isEmpty(password) && password.length >= 4
        }
    }
}
