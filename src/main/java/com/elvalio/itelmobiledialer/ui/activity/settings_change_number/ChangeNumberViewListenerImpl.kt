/*
 * Handles the change-number screen's actions. It reads input from the activity's binding,
 * normalises the typed number and drives OTP request and verification. When the activity holds a
 * provider, the OTP is requested and verified through it, with listeners that hide progress,
 * switch pages or show alerts; otherwise the work goes to the view model's null-provider requests.
 * State is shared through activity fields: onRequestForOTP sets newNumber, formattedNumber,
 * countryCode and phoneNumber, which verify and resend later read, so a request must run before
 * either.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_change_number

import android.text.TextUtils
import app.auth.CodeSentListener
import app.auth.ErrorResult
import app.auth.SuccessResult
import app.auth.VerificationListener
import app.res.StringRes
import com.solnetro.base.apputil.utils.CountryCodeUtil
import com.elvalio.itelmobiledialer.types.SignUpType
import com.elvalio.logger.Timber

class ChangeNumberViewListenerImpl(val activity: ChangeNumberActivity) : ChangeNumberViewListener {

    override fun onRequestForOTP() {
        if (activity.checkInputValidity()) {
            activity.provider?.signOut()

            activity.viewModel.progressHolderVisibility.postValue(true)
            activity.newNumber = activity.binding.oldNumberInput.text.toString()
            // The display form keeps the number exactly as typed, before any zero is stripped,
            // e.g. code 880 and input "01712" give "+880-01712".
            activity.formattedNumber = "+${activity.binding.countryPicker.selectedCountryCode}-${activity.newNumber}"
            Timber.a("formattedNumber: ${activity.formattedNumber}")
            // Only one leading zero is removed, so "01712" becomes "1712" and newNumber becomes
            // "+8801712" on the next step.
            if (activity.newNumber.startsWith("0")) {
                activity.newNumber = activity.newNumber.substring(1)
            }
            activity.newNumber = "+${activity.binding.countryPicker.selectedCountryCode}${activity.newNumber}"
            activity.countryCode = CountryCodeUtil.getUserCountryCode(activity.newNumber)
            // The offset skips the "+" plus the code's digits: if countryCode is "880",
            // substring(4) of "+8801712" leaves "1712".
            activity.phoneNumber = activity.newNumber.substring(activity.countryCode.length + 1)
            // From here newNumber has no leading plus, e.g. "8801712", and that is the form the
            // null-provider and change-pin calls receive.
            activity.newNumber = activity.newNumber.substring(1)

            val provider = activity.provider
            if (provider != null) {
                // 60 seconds timeout for sending the code
                provider.requestOtp(activity.countryCode, activity.phoneNumber, 60, object : CodeSentListener {
                    override fun onCodeSent() {
                        Timber.a("onCodeSent")
                        activity.viewModel.progressHolderVisibility.postValue(false)
                        activity.showPage(DisplayLayoutPage.OTP_VERIFICATION)
                    }

                    // This only hides the progress view; the page is not changed on this path.
                    override fun onVerificationCompleted(result: SuccessResult) {
                        Timber.a("onVerificationCompleted with result: $result")
                        activity.viewModel.progressHolderVisibility.postValue(false)
                    }

                    // Both branches hide the progress view and show the same titled alert; only
                    // the detail inserted into the message differs.
                    override fun onVerificationFailed(result: ErrorResult) {
                        Timber.d("onVerificationFailed with result: $result")

                        activity.viewModel.progressHolderVisibility.postValue(false)
                        val error: Throwable? = result.exception
                        if (error != null) {
                            activity.alert(activity.getString(StringRes.error_title), String.format(activity.getString(StringRes.any_failed), activity.getString(StringRes.change_number), error.message))
                        } else {
                            activity.alert(activity.getString(StringRes.error_title), String.format(activity.getString(StringRes.any_failed), activity.getString(StringRes.change_number), result.exception))
                        }
                    }
                })
            } else {
                // Without a provider, the current sign-up type from the view model, which may be
                // null, decides how the OTP is requested.
                activity.viewModel.requestOtpForNullProvider(activity.newNumber, activity.formattedNumber, activity.viewModel.signUpType.getValue() as SignUpType?)
            }
        } else {
            activity.alert(StringRes.invalid_number_message)
        }
    }

    override fun onGoToInputLayout() {
        activity.showPage(DisplayLayoutPage.NUMBER_INPUT)
    }

    override fun onEditNumberAgain() {
        activity.showPage(DisplayLayoutPage.NUMBER_INPUT)
    }

    override fun onVerifyOTPClick() {
        // The OTP is read from the field named newNumberInput; an empty value is rejected before
        // any progress is shown.
        val otp = activity.binding.newNumberInput.text.toString()
        if (TextUtils.isEmpty(otp)) {
            activity.alert(activity.getString(StringRes.invalid_password_alert))
        } else {
            activity.viewModel.progressVerifyVisibility.postValue(true)

            val provider = activity.provider
            if (provider != null) {
                provider.verifyOtp(activity.countryCode, activity.phoneNumber, otp, object : VerificationListener {
                    override fun onVerificationCompleted(result: SuccessResult) {
                        Timber.a("onVerificationCompleted result: $result")
                        val newNumber = activity.newNumber

                        // Drops a leading plus if one is there, so requestChangePin always gets
                        // digits without it.
                        if (newNumber.startsWith("+")) {
                            activity.newNumber = newNumber.substring(1)
                        }
                        // A null type or any type other than the two number types maps to
                        // "firebase", the same as the Firebase case.
                        val providerType = when (activity.viewModel.signUpType.getValue() as SignUpType?) {
                            SignUpType.FIREBASE___NUMBER -> "firebase"
                            SignUpType.HUAWEI___NUMBER -> "huawei"
                            else -> "firebase"
                        }
                        activity.viewModel.requestChangePin(providerType, result, activity.newNumber)
                    }

                    override fun onVerificationFailed(result: ErrorResult) {
                        // On failure the verify progress is hidden so the user can retry from the
                        // same page.
                        activity.viewModel.progressVerifyVisibility.postValue(false)

                        val error: Throwable? = result.exception
                        if (error != null) {
                            activity.alert(activity.getString(StringRes.error_title), String.format(activity.getString(StringRes.any_failed), activity.getString(StringRes.change_number), error.message))
                        } else {
                            activity.alert(activity.getString(StringRes.error_title), String.format(activity.getString(StringRes.any_failed), activity.getString(StringRes.change_number), result.exception))
                        }
                    }
                })
            } else {
                // The null-provider path sends the raw OTP together with both number forms saved
                // by onRequestForOTP.
                activity.viewModel.requestChangePinForNullProvider(otp, activity.newNumber, activity.formattedNumber)
            }
        }
    }

    override fun onResendHuaweiOTP() {
        // Clears any typed OTP before resending; like the WhatsApp resend, this always uses the
        // null-provider request with a fixed sign-up type, whatever provider the activity holds.
        activity.binding.newNumberInput.setText("")
        activity.viewModel.progressVerifyVisibility.postValue(true)
        activity.viewModel.requestOtpForNullProvider(activity.newNumber, activity.formattedNumber, SignUpType.ITEL_OTP_HUAWEI___NUMBER)
    }

    override fun onResendWhatsAppOTP() {
        activity.binding.newNumberInput.setText("")
        activity.viewModel.progressVerifyVisibility.postValue(true)
        activity.viewModel.requestOtpForNullProvider(activity.newNumber, activity.formattedNumber, SignUpType.ITEL_OTP_WHATSAPP___NUMBER)
    }

}
