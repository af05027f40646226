/*
 * Runs a sign-up step on the activity's handler, chosen by the constructor's type. Type 0 checks
 * the code the user entered: Firebase and Huawei sign-ups verify it through the view model's auth
 * client, while other sign-up types clear the verification flags and broadcast a pin verification
 * request to the dialer. Any other type starts a new attempt. It resets state and signs out, then
 * counts and stores the retry and checks the limit and the connection. After that it either splits
 * the phone number into country code and local number for an OTP request, or hands the sign-up
 * type to the activity's sendSignUpRequest.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.utils.CountryCodeUtil
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.types.SignUpType
import com.elvalio.logger.Timber

import app.res.StringRes
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler

class SignUpRunnable(private val activity: SignUpActivity, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val signUpType = activity.viewModel.signUpType
                // Firebase and Huawei sign-ups verify the entered password through the auth
                // client; if authClient is null, only the progress dialog is shown.
                if (signUpType === SignUpType.FIREBASE___NUMBER ||
                    signUpType === SignUpType.HUAWEI___NUMBER
                ) {
                    Timber.d("OnActivateRunnable")
                    activity.showProgress2(activity.getString(StringRes.please_wait_while_we_verify))
                    val viewModel = activity.viewModel
                    viewModel.authClient?.verifyOtp(
                        activity.countryCodeInput,
                        activity.mobileNumberInput, activity.enteredPassword,
                        OtpVerificationListener(viewModel)
                    )
                } else {
                    // Both flags are cleared before the request goes out, so they read false until
                    // a later response sets them again.
                    activity.verificationDone = false
                    SignUpActivity.pinVerified = false
                    // Any exception from showing progress or sending the broadcast is printed and
                    // swallowed, so the runnable returns normally.
                    try {
                        Timber.d("sending request to pinverification")
                        activity.showProgress2(activity.getString(StringRes.please_wait_while_we_verify))
                        activity.sendDialerBroadcast(
                            "requesttype",
                            "pinverification"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // Each new attempt begins from a reset screen state and a signed-out auth client.
                activity.resetSignUpState()
                activity.viewModel.authClient?.signOut()
                Timber.d(
                    "jordan-test [SignupActivity][OnSignupRunnable] phoneNumber %s",
                    activity.phoneNumber
                )
                // Only digits are stored as the user name, e.g. "+44 7700-900123" becomes
                // "447700900123".
                PreferenceDataManager.setUserName(activity.phoneNumber.replace("\\D".toRegex(), ""))
                Timber.d("phoneNumber: %s", activity.phoneNumber)
                // The counter is raised and saved, with a timestamp, before the limit and
                // connection checks, so refused and offline attempts also count; with
                // maxResendAttempts of 3 the fourth attempt gets the too-many-tries alert.
                activity.signupRetryCount++
                PreferenceDataManager.putSignupRetryCount(activity.signupRetryCount)
                PreferenceDataManager.putLastSignupRetryTime(System.currentTimeMillis())
                if (activity.signupRetryCount > activity.viewModel.maxResendAttempts) {
                    activity.alert(
                        activity.getString(
                            StringRes.you_have_tried_too_many_times_today_please_try_again_tomorrow
                        )
                    )
                } else if (!Util.hasConnection(activity)) {
                    activity.alert(activity.getString(StringRes.error_no_data_connection))
                } else {
                    val signUpType = activity.viewModel.signUpType
                    if (signUpType === SignUpType.FIREBASE___NUMBER ||
                        signUpType === SignUpType.HUAWEI___NUMBER
                    ) {
                        Timber.d("called...")
                        activity.showProgress2(activity.getString(StringRes.pleaseWaitAMoment))
                        // The substring below assumes a leading "+", so one is added when it is
                        // missing.
                        if (!activity.phoneNumber.startsWith("+")) {
                            activity.phoneNumber = "+" + activity.phoneNumber
                        }
                        val viewModel = activity.viewModel
                        val authClient = viewModel.authClient
                        val phoneNumber = activity.phoneNumber
                        viewModel.countryCode.setValue(CountryCodeUtil.getUserCountryCode(phoneNumber))
                        // Example: for "+447700900123" with the country code returned as "44", the
                        // length is 2 and substring(3) leaves "7700900123".
                        val countryCodeLength = (viewModel.countryCode.getValue() as String).length
                        // the local number follows the leading "+" and the country code
                        viewModel.number.setValue(phoneNumber.substring(countryCodeLength + 1))
                        Timber.d(
                            "Request For otp: countryCode %s, number %s, provider%s",
                            viewModel.countryCode.getValue() as String?,
                            viewModel.number.getValue() as String?,
                            authClient.toString()
                        )
                        if (authClient != null) {
                            // Only Firebase and Huawei reach this call, so the third argument is 0
                            // for Firebase and 60 for Huawei; without an auth client only an error
                            // is logged.
                            authClient.requestOtp(
                                viewModel.countryCode.getValue() as String? ?: "",
                                viewModel.number.getValue() as String? ?: "",
                                if (viewModel.signUpType === SignUpType.FIREBASE___NUMBER)
                                    0 else 60,
                                AccountCallbackHandler(viewModel, 1)
                            )
                        } else {
                            Timber.e("provider is null")
                        }
                    } else {
                        // The call-or-SMS type is sent as the SMS-message type on this path; every
                        // other type is passed on unchanged.
                        if (signUpType === SignUpType.ITEL_OTP_IN_CALL_IF_HAVE_PERMISSION_OTHERWISE_SMS___NUMBER
                        ) {
                            activity.sendSignUpRequest(SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER)
                        } else {
                            activity.sendSignUpRequest(signUpType)
                        }
                    }
                }
            }
        }
    }
}
