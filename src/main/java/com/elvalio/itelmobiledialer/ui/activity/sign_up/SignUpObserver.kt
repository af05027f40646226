/*
 * Reacts to sign-up LiveData emissions and drives the SignUpActivity screen from them. The
 * constructor's type picks both the payload the observer expects and how it is handled: 0 takes an
 * OtpRequest from an OTP send, 1 takes a VerifyOtp result, 2 takes a Boolean about an app update,
 * and any other value takes VerifyOtpData from the final verification. Each branch casts the value
 * without checking, so an observer must be attached only to LiveData of the matching type. The
 * branches act through the activity: they reset progress views, show alerts and dialogs, and post
 * SignUpStateRunnable to its handler. The OTP branch can also start verification through the view
 * model's auth client with an OtpVerificationListener.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.huawei.agconnect.auth.AGCAuthException
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.Util
import com.elvalio.itelmobiledialer.types.SignUpType
import com.elvalio.logger.Timber

import java.util.Locale

import app.common.constants.SignUpSettings
import app.res.LayoutRes
import app.res.StringRes
import app.databinding.UpdateDialogBinding
import com.elvalio.itelmobiledialer.base.TaggedClickListener

class SignUpObserver(private val activity: SignUpActivity, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if this observer is attached to LiveData of
                // another type; a null value skips the whole branch.
                val otpRequest = value as OtpRequest?
                if (otpRequest != null) {
                    // The three fields are checked one after another, not as alternatives, so an
                    // OtpRequest with both isCodeSent and a result runs both blocks in this order.
                    if (otpRequest.isCodeSent) {
                        activity.handler . post (SignUpStateRunnable(activity, 1))
                        activity.resetProgressViews()
                    }
                    if (otpRequest.result != null) {
                        activity.resetProgressViews()
                        activity.toastShort(
                            activity.getString(StringRes.code_detected)
                        )
                        activity.showProgress2(
                            activity.getString(StringRes.please_wait_while_we_verify)
                        )
                        val viewModel = activity.viewModel
                        // Starts verification right away for the current country code and number,
                        // with an empty third argument where SignUpRunnable passes the entered
                        // password; if authClient is null nothing is verified and the progress
                        // dialog stays up.
                        viewModel.authClient?.verifyOtp(
                            activity.countryCodeInput,
                            activity.mobileNumberInput,
                            "",
                            OtpVerificationListener(viewModel)
                        )
                    }
                    val resultError = otpRequest.resultError
                    if (resultError != null) {
                        val exception = resultError.exception
                        Timber.e(
                            "getOtpRequestResponse Exception: %s",
                            if (exception == null) null else exception.message
                        )
                        // Both AGC cases match on text inside the exception message, so they
                        // depend on the exact wording the SDK uses; they are tested before the
                        // Firebase and generic cases.
                        if (exception is AGCAuthException &&
                            (exception.message?.contains("verify code within send interval") == true)
                        ) {
                            // A refusal for sending within the interval is handled like a sent
                            // code: state 1 is posted, but progress views are not reset on this
                            // path.
                            activity.handler.post(
                                SignUpStateRunnable(
                                    activity,
                                    1
                                )
                            )
                        } else if (exception is AGCAuthException &&
                            (exception.message?.contains("third provider is disabled") == true)
                        ) {
                            // screenHandler may be null, in which case no dialog appears and the
                            // progress views are left as they are.
                            activity.screenHandler?.showIvrCallDialog()
                        } else if (exception is FirebaseAuthInvalidCredentialsException) {
                            activity.alert(activity.getString(StringRes.invalid_number_message))
                            activity.resetProgressViews()
                        } else {
                            if (activity.viewModel.signUpType === SignUpType.FIREBASE___NUMBER
                            )
                                SignUpSettings.getSignUpType()
                            // An error with no exception only clears the progress views and shows
                            // no alert.
                            if (exception != null) {
                                activity.resetProgressViews()
                                activity.alert(
                                    String.format(
                                        Locale.getDefault(),
                                        activity.getString(StringRes.signup_attempt_failed),
                                        exception.message
                                    )
                                )
                            } else {
                                activity.resetProgressViews()
                            }
                        }
                    }
                }
            }
            1 -> {
                val verifyOtpResult = value as VerifyOtp?
                Timber.e("getVerifyOtpResponse %s", verifyOtpResult)
                // A null value or a successful verification leaves the screen alone in this
                // observer; only failures are handled below.
                if (verifyOtpResult == null || verifyOtpResult.isSuccess) {
                } else {
                    activity.resetProgressViews()
                    val resultError = verifyOtpResult.resultError
                    if (resultError == null) {
                        activity.alert(
                            activity.getString(StringRes.signup_attempt_failed_plz_try_later)
                        )
                    } else {
                        val exception = resultError.exception
                        if (exception == null) {
                            activity.alert(
                                activity.getString(StringRes.signup_attempt_failed_plz_try_later)
                            )
                        } else {
                            Timber.e("getVerifyOtpResponse:failure %s", exception.message)
                            // Checked in order: a Firebase credential error first, then any
                            // exception whose text mentions verification failure, then a generic
                            // alert with the exception message.
                            if (exception is FirebaseAuthInvalidCredentialsException) {
                                activity.alert(
                                    if (exception.toString().contains("sms code has expired")
                                    ) activity.getString(StringRes.sms_code_expired)
                                    else activity.getString(StringRes.invalid_password_alert)
                                )
                            } else if (exception.toString().lowercase()
                                    .contains("verification failed")
                            ) {
                                activity.showSignupFailedDialog()
                            } else {
                                activity.alert(
                                    String.format(
                                        Locale.getDefault(),
                                        activity.getString(StringRes.signup_attempt_failed),
                                        exception.message
                                    )
                                )
                            }
                        }
                    }
                }
            }
            2 -> {
                val isUpdateRequired = value as Boolean?
                if (isUpdateRequired == null || activity.updateDialogShown) {
                } else if (isUpdateRequired) {
                    Timber.d("showUpdateDialog ++")
                    activity.updateDialogShown = true
                    // If the dialog held in provider is already showing, nothing is shown, yet
                    // updateDialogShown stays true, so this dialog is not offered again later.
                    if (activity.provider?.isShowing != true
                    ) {
                        val dBuilder = DialogFactory.getDialogBuilder(activity)
                        val dBinding = DataBindingUtil.inflate<UpdateDialogBinding>(
                            LayoutInflater.from(activity),
                            LayoutRes.dialogue_update_dialer_mandatory, null, false
                        )
                        dBuilder.setView(dBinding.getRoot())
                        // provider is shared with the mandatory branch and now refers to this new
                        // dialog.
                        activity.provider = dBuilder.create()
                        dBinding.updateButton.setVisibility(View.VISIBLE)
                        dBinding.dontAskAgainCheckBox.setVisibility(View.VISIBLE)
                        dBinding.messageText.setText(StringRes.update_available)
                        val msg = String.format(
                            Locale.getDefault(),
                            activity.getString(StringRes.a_new_update_available),
                            Util.getMandatoryUpdateReason()
                        )
                        dBinding.titleText.setText(msg)
                        dBinding.dontUpdateButton.setOnClickListener(SignUpClickListener(activity, 1))
                        dBinding.updateButton.setOnClickListener(TaggedClickListener(3, activity, dBinding))
                        // Not cancelable, so back presses and outside touches do not close it;
                        // only its buttons' listeners can.
                        activity.provider!!.setCancelable(false)
                        activity.provider!!.show()
                        Timber.d("showUpdateDialog --")
                    }
                } else {
                    Timber.d("showMandatoryDialog ++")
                    activity.updateDialogShown = true
                    // Unlike the branch above, this one dismisses any showing dialog and replaces
                    // it rather than giving way to it.
                    if (activity.provider?.isShowing == true
                    ) {
                        activity.provider!!.dismiss()
                    }
                    val dBuilder = DialogFactory.getDialogBuilder(activity)
                    val dBinding = DataBindingUtil.inflate<UpdateDialogBinding>(
                        LayoutInflater.from(activity),
                        LayoutRes.dialogue_update_dialer_mandatory, null, false
                    )
                    dBuilder.setView(dBinding.getRoot())
                    activity.provider = dBuilder.create()
                    val msg = String.format(
                        Locale.getDefault(),
                        activity.getString(StringRes.a_new_mandatory_update_is_available),
                        Util.getMandatoryUpdateReason()
                    )
                    val titleText: TextView = dBinding.titleText
                    titleText.setText(msg)
                    titleText.setGravity(Gravity.CENTER)
                    dBinding.dontUpdateButton.setOnClickListener(SignUpClickListener(activity, 0))
                    activity.provider!!.setCancelable(false)
                    activity.provider!!.show()
                    Timber.d("showMandatoryDialog --")
                }
            }
            else -> {
                val verifyOtpData = value as VerifyOtpData?
                Timber.e("getOtpVerification %s", verifyOtpData)
                if (verifyOtpData != null) {
                    if (verifyOtpData.isSuccess) {
                        Timber.d("Verification %s", verifyOtpData.result)
                        // The broadcast asks for the SIP provider to restart, is limited to this
                        // app's package by setPackage, and is sent while holding the activity's
                        // monitor.
                        synchronized(activity) {
                            activity.sendBroadcast(
                                Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                                    .putExtra("restart_sip_provider", "").setPackage(
                                        activity.packageName
                                    )
                            )
                        }
                        // The first-time flag is stored only on the first completion, so a
                        // repeated success does not mark it again.
                        if (!activity.signUpCompleted) {
                            PreferenceDataManager.putFirstTimeSignUp(true)
                        }
                        // Both flags are true and the contact-directory broadcast has gone out
                        // before processSignupSuccess runs.
                        activity.verificationDone = true
                        activity.signUpCompleted = true
                        activity.sendDialerBroadcast("create_contact_directory", "")
                        activity.processSignupSuccess()
                    } else {
                        // A failed verification clears progress and shows the sign-up failed
                        // dialog, with no detail about the cause.
                        activity.resetProgressViews()
                        activity.showSignupFailedDialog()
                    }
                }
            }
        }
    }
}
