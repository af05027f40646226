/*
 * Applies one sign-up screen state when run, with the state fixed by the type given at
 * construction. The initial state resets the view model's progress and button flags. It also
 * cancels and clears any countdown timer, resets the activity's countdown and OTP-waiting fields,
 * and signs out an existing auth client. The OTP entry state swaps which of submit and resend is
 * enabled, focuses the OTP field and starts the countdown. The update-check state requests the
 * update dialog when an update is available. Any other type clears the OTP text and the verifying
 * flag.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import android.view.View
import app.common.constants.SignUpSettings
import app.helper.DialerUtils
import app.res.StringRes
import app.res.ViewIds
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber

class SignUpStateRunnable(private val activity: SignUpActivity, private val type: Int): Runnable {
    companion object {
        private const val TYPE_INITIAL_STATE = 0
        const val TYPE_OTP_ENTRY_STATE = 1
        const val TYPE_CHECK_UPDATE_STATE = 2
    }

    override fun run() {
        when (type) {
            TYPE_INITIAL_STATE -> {
                activity.viewModel.progressValue.value = 0
                activity.viewModel.submitEnabled.value = true
                activity.viewModel.resendEnabled.value = false
                val signUpText = SignUpSettings.signUpType
                ChatUtils.setupToolbar(activity, activity.getString(StringRes.sign_up), false)

                Timber.d("called...")
                activity.countDownTimer?.let {
                    it.cancel()
                    activity.countDownTimer = null
                }
                activity.countDownStarted = false
                // Restores the resend countdown start from the view model's resendDelaySeconds,
                // which is 60.
                activity.countDownStartSeconds = activity.viewModel.resendDelaySeconds
                activity.isWaitingForOtp = false
                activity.resetSignUpState()
                activity.viewModel.authClient?.let { authClient ->
                    try {
                        authClient.signOut()
                        // Resets a second time after sign-out; if signOut throws, the error is
                        // logged and this reset does not run.
                        activity.resetSignUpState()
                    } catch (ex: Exception) {
                        Timber.e("getVerifyOtpResponse:failure %s", ex.message)
                    }
                }
            }

            TYPE_OTP_ENTRY_STATE -> {
                activity.viewModel.submitEnabled.value = false
                activity.viewModel.resendEnabled.value = true
                activity.viewModel.verifying.value = false
                val signUpText =
                    SignUpSettings.signUpType
                ChatUtils.setupToolbar(activity, activity.getString(StringRes.number_verification), true)

                if (activity.findViewById<View>(ViewIds.etOtp) != null) activity.findViewById<View>(ViewIds.etOtp).requestFocus()
                activity.startCountDown()
            }

            TYPE_CHECK_UPDATE_STATE -> {
                val viewModel = activity.viewModel
                try {
                    if (DialerUtils.isUpdateAvailable()) {
                        // Uses postValue, so the flag reaches observers on the main thread even
                        // when this runs elsewhere; any exception from the update check is
                        // swallowed.
                        viewModel.updateTypeDialogShow.postValue(true)
                    }
                } catch (ignored: Exception) {
                }
            }

            else -> {
                activity.viewModel.otpText.value = ""
                activity.viewModel.verifying.value = false
            }
        }
    }
}
