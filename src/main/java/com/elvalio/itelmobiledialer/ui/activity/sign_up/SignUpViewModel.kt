/*
 * Holds the sign-up screen's observable state on top of the profile update view model. That state
 * covers input texts, messages, progress and visibility flags, whether submit, resend and verify
 * are enabled, countdown state, and slots for the OTP request and verification responses. Other
 * classes, such as the state runnable and the dialog listener, write these LiveData values to
 * drive the screen. signUpType and previousSignUpType both start from SignUpSettings in init. The
 * class also validates phone numbers with libphonenumber.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.auth.SignupProvider
import app.common.constants.SignUpSettings
import app.res.DrawableIds
import app.res.StringRes
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.types.SignUpType
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateViewModel
import androidx.core.content.ContextCompat

class SignUpViewModel : ProfileInfoUpdateViewModel() {
    /**
     * Null until assigned by a caller; when it is set, the initial state signs it out.
     */
    var authClient: SignupProvider? = null
    /**
     * Seconds before a resend is offered; the initial state copies this into the activity's
     * countdown start.
     */
    val resendDelaySeconds = 60
    val maxResendAttempts = 10
    val phoneInputText: MutableLiveData<String> = MutableLiveData("")
    val otpInputText: MutableLiveData<String> = MutableLiveData("")
    val statusMessage: MutableLiveData<String> =
        MutableLiveData(Supplier.getString(StringRes.pleaseWaitAMoment))
    val errorMessage: MutableLiveData<String> = MutableLiveData("")
    val otpText: MutableLiveData<String> = MutableLiveData("")
    val progressValue: MutableLiveData<Int> = MutableLiveData(0)
    val alphaValue: MutableLiveData<Float> = MutableLiveData(1.0f)
    val loadingVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    /** View visibility of the sign-up progress; auto-verification hides it. */
    val progressVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    /**
     * Overrides the parent's flag; it starts true, and the OTP entry state turns it off while
     * resend is turned on.
     */
    override val submitEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Takes its initial value from SignUpSettings.requireOtp once, when the view model is created.
     */
    val requireOtpLive: MutableLiveData<Boolean> = MutableLiveData(SignUpSettings.requireOtp)
    val resendEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    val verifying: MutableLiveData<Boolean> = MutableLiveData(false)
    /** The verify button follows the terms check box, so it starts disabled. */
    val verifyButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val logoVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    val formEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Lazy, so the drawable is loaded from the application context on first access rather than at
     * construction.
     */
    val drawableSignUpPhoneContainer: MutableLiveData<Drawable?> by lazy { MutableLiveData(ContextCompat.getDrawable(AppContext.getAccess().context, DrawableIds . input_area_background_design)) }

    val visibleResendSms: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val countDownActive: MutableLiveData<Boolean> = MutableLiveData(false)
    /** The OTP resend countdown's text, posted each second from the countdown's timer thread. */
    val otpTimeText: MutableLiveData<String> = MutableLiveData("")
    val profileSectionVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val nidSectionVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val extraSectionVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Read once from SignUpSettings.verifyEmail; it does not follow later changes to that setting.
     */
    val callMeEnabled: Boolean = SignUpSettings.verifyEmail
    val countryCode: MutableLiveData<String> by lazy { MutableLiveData("") }
    val number: MutableLiveData<String> by lazy { MutableLiveData("") }
    /**
     * The response slots below are typed Any? and start null, so observers must handle null and
     * whatever type the callers post.
     */
    val otpRequestResponse: MutableLiveData<Any?> by lazy { MutableLiveData(null) }
    val verifyOtpResponse: MutableLiveData<Any?> by lazy { MutableLiveData(null) }
    val otpVerification: MutableLiveData<Any?> by lazy { MutableLiveData(null) }

    val updateTypeDialogShow: MutableLiveData<Any?> by lazy { MutableLiveData(null) }

    var signUpType: SignUpType = SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER
    var previousSignUpType: SignUpType = SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER

    init {
        signUpType = SignUpSettings.signUpType
        previousSignUpType = signUpType
        val signUpText = Supplier.getString(
            if (SignUpSettings.verifyEmail) StringRes.ifYouDontReceiveSMS
            else StringRes.ifYouDontReceiveSMSWithoutCallMe
        )
        val tourText = Supplier.getString(StringRes.tour_terms)
        val loading = MutableLiveData(false)
        loading.value = true
    }

    /**
     * Adds a leading "+" when it is missing, strips non-digits from the country code to find its
     * region, then parses and checks the number. For example, the code "+44" strips to 44, which
     * maps to region GB. Any failure in parsing or in converting the country code, such as a code
     * with no digits, returns false instead of throwing.
     */
    fun isValidPhoneNumber(number: String, countryCodeInput: String): Boolean {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        var phoneNumber: PhoneNumber? = null
        try {
            val numberName = if (number.startsWith("+")) number else "+$number"
            // For an unknown country code, libphonenumber returns the region "ZZ"; the parse can
            // still succeed because the number carries its own "+" prefix.
            val regionCode = phoneNumberUtil.getRegionCodeForCountryCode(
                countryCodeInput.replace("\\D".toRegex(), "").toInt()
            )
            phoneNumber = phoneNumberUtil.parse(numberName, regionCode)!!
        } catch (e: Exception) {
            System.err.println("NumberParseException was thrown: $e")
            return false
        }
        val isValid = phoneNumberUtil.isValidNumber(phoneNumber)
        return isValid
    }
}
