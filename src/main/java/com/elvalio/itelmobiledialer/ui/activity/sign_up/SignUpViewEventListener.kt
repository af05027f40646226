/*
 * Implements the ProfileInfoUpdateView callbacks for the sign-up screen. Most text callbacks copy
 * input into the activity's view model, some by postValue on LiveData and some by plain
 * assignment. Other callbacks open a date picker or the image picker, and clearErrors runs the
 * number sign-up start: it checks the terms state, the connection and the sign-up type, then
 * normalises the typed number and stores it in the activity, view model and preferences. Depending
 * on validity, type and phone permission, it then shows a confirmation dialog or posts
 * SignUpRunnable directly. The class also opens the login screen and the IVR call dialog, which
 * switches the sign-up type first.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import com.google.android.material.datepicker.MaterialDatePicker
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.apputil.utils.image.ImagePickerType
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.types.SignUpType
import com.elvalio.logger.Timber

import java.util.Locale

import app.common.constants.DialerSettings
import app.common.constants.SignUpSettings
import app.dialer.DialerConstants
import app.helper.DialerUtils
import app.permission.PhonePermission
import app.res.StringRes
import app.dialer.tasks.DialogClickHandler
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileDateCallback
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateView
import android.content.Intent
import android.app.ActivityOptions
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity

class SignUpViewEventListener(val activity: SignUpActivity) : ProfileInfoUpdateView {
    override fun setBirthDate(text: CharSequence) {
        // Plain assignment takes effect at once, whereas the postValue setters below apply their
        // value later on the main thread, so reading those LiveData right after a call may still
        // return the old value.
        activity.viewModel.birthDateText = text.toString().trim()
    }

    override fun setGender(text: CharSequence) {
        activity.viewModel.genderInput.postValue(text.toString())
    }

    override fun setNidNumber(charSequence: CharSequence) {
        // Counts down from 30, e.g. 12 characters posts "18"; input longer than 30 posts a
        // negative number such as "-2".
        val charsLeft = 30 - charSequence.length
        activity.viewModel.remainingChars.postValue(charsLeft.toString())
        activity.viewModel.nid.postValue(charSequence.toString())
    }

    override fun showNidError() {
        // Opens a date-of-birth picker; a confirmed date goes to ProfileDateCallback, which wraps
        // a DobSelectedCallback on this listener with mode 1.
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTitleText(Supplier.getString(
            StringRes.date_of_birth
        ))
        val datePicker = builder.build()
        datePicker.show(activity.supportFragmentManager, "onDobClick")
        datePicker.addOnPositiveButtonClickListener(
            ProfileDateCallback(
                DobSelectedCallback(this),
                1
            )
        )
    }

    override fun hideNidError() {
        // Sets the shared static flag to false and a 1.613 crop ratio before asking for an image;
        // hideProgress uses true and a square 1.0 ratio.
        SignUpActivity.isProfilePictureTarget = false
        activity.imagePicker?.currentCropRatio = 1.613
        activity.imagePicker?.pickImage(ImagePickerType.ASK_USER)
    }

    override fun setAddress(text: CharSequence) {
        activity.viewModel.addressText = text.toString().trim()
    }

    override fun setPhone(text: CharSequence) {
        activity.viewModel.phoneText = text.toString().trim()
    }

    override fun onFirstNameChanged(firstName: CharSequence) {
        activity.viewModel.firstName.postValue(firstName.toString())
    }

    override fun onBloodGroupChanged(contactNumber: CharSequence) {
        activity.viewModel.contactNumber.postValue(contactNumber.toString())
    }

    override fun hideProgress() {
        SignUpActivity.isProfilePictureTarget = true
        activity.imagePicker?.currentCropRatio = 1.0
        activity.imagePicker?.pickImage(ImagePickerType.ASK_USER)
    }

    override fun showProgress() {
        Timber.d("onInfoFromFacebookClick")
    }

    override fun setEmail(text: CharSequence) {

        activity.viewModel.email.postValue(text.toString())
    }

    override fun clearErrors() {
        val signUpType = SignUpSettings.getSignUpType()
        // Only an explicit false shows the terms alert; a null value passes on to the connection
        // check.
        if (activity.viewModel.loadingVisible.getValue() == false) {
            activity.alert(activity.getString(StringRes.accept_terms_dialog_content))
        } else if (!Util.hasConnection(activity)) {
            DialerUtils.showNoInternetDialog(activity)
        } else {
            DialerUtils.checkBillingUrl()
            val imHistoryFetcher = DialerSettings.imHistoryFetcher
            Timber.d("logOutIssue initializeNumberVerification")
            // Firebase sign-up needs Google Play services, and Huawei sign-up is refused outright
            // on this path; both return before anything is stored.
            if (activity.viewModel.signUpType === SignUpType.FIREBASE___NUMBER
                && !Util.isGooglePlayServicesAvailable(activity)
            ) {
                activity.alert(activity.getString(StringRes.sorry_sign_up_type_is_not_supported_for_this_device))
                return
            }
            if (activity.viewModel.signUpType == SignUpType.HUAWEI___NUMBER) {
                activity.alert(activity.getString(StringRes.sorry_sign_up_type_is_not_supported_for_this_device))
                return
            }
            // The country code that the picker sets (CountryCodeListener) and the number's text
            // watcher reads; it must be non-null, the !! below throws otherwise.
            val countryCode = activity.viewModel.countryCode.value as String?
            var number = activity.phoneNumberInput.text.toString()
            // Normalisation example with countryCode "+44": "+447700900123" loses "+", then "44",
            // giving "+447700900123"; "07700900123" loses its leading 0, giving the same result.
            if (number.startsWith("+")) {
                number = number.substring(1)
            }
            if (number.startsWith(countryCode!!.replace("\\D".toRegex(), ""))) {
                number = number.substring(countryCode.replace("\\D".toRegex(), "").length)
            }
            number =
                countryCode + if (number.startsWith("0")) number.substring(
                    1
                ) else number
            activity.phoneNumber = number
            // The digits of the country code, e.g. "44", are stored here and in preferences below.
            activity.simCountryIso = countryCode.replace("\\D".toRegex(), "")
            activity.viewModel.otpInputText.postValue(
                String.format(Locale.getDefault(), activity.getString(StringRes.otp_help_text), number)
            )
            PreferenceDataManager.quickPut(
                "user_country_code",
                countryCode.replace(
                    "\\D".toRegex(),
                    ""
                )
            )
            PreferenceDataManager.setUserName(number.replace("\\D".toRegex(), ""))
            // These checks run after the number has been stored; for an empty field the stored
            // number is just the country code.
            if (activity.phoneNumberInput.text.length == 0) {
                activity.alert(activity.getString(StringRes.empty_number_alert))
            } else if (!activity.viewModel.isValidPhoneNumber(number, countryCode) && DialerConstants.variant !== DialerService.DialerVariant.AGNI
            ) {
                DialogFactory.getDialogBuilder(activity)
                    .setMessage(activity.getString(StringRes.invalid_phone_number))
                    .setNegativeButton(
                        StringRes.edit,
                        null
                    )
                    .setPositiveButton(
                        StringRes.continue_button,
                        SignUpDialogClickListener(activity, 2)
                    )
                    .create().show()
            } else if (activity.viewModel.signUpType === SignUpType.ITEL_OTP_IN_CALL_IF_HAVE_PERMISSION_OTHERWISE_SMS___NUMBER
                && PhonePermission.getInstance(activity).hasPermission()
            ) {
                // With phone permission, the call-or-SMS type skips the confirmation dialog: the
                // connection is checked again, SMS listening starts, and a new OTP attempt is
                // posted.
                if (Util.hasConnection(activity)) {
                    activity.startListeningForSMS()
                    activity.handler.post(
                        SignUpRunnable(
                            activity,
                            1
                        )
                    )
                } else {
                    DialerUtils.showNoInternetDialog(activity)
                }
            } else {
                // Every other case asks the user to confirm the number the app will message; OK
                // goes to SignUpDialogClickListener 3 and Cancel to DialogClickHandler 25.
                DialogFactory.getDialogBuilder(activity)
                    .setMessage(
                        String.format(
                            Locale.getDefault(),
                            activity.getString(StringRes.appWillSendYouAMessageWith),
                            AppContext.getAccess().getName(),
                            number
                        )
                    )
                    .setPositiveButton(
                        activity.getString(StringRes.ok),
                        SignUpDialogClickListener(activity, 3)
                    )
                    .setNegativeButton(
                        activity.getString(StringRes.cancel),
                        DialogClickHandler(25)
                    ).create().show()
            }
        }
    }

    override fun setName(charSequence: CharSequence) {
        activity.viewModel.name.postValue(charSequence.toString())
    }

    override fun setProfilePicture(path: String) {
        activity.viewModel.profilePicture.postValue(path.toString())
    }

    /** Leaves sign-up for the login screen, in a fresh task, as the entrance screen opens it. */
    fun switchLoginActivity() {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, 0, 0).toBundle())
    }

    fun showIvrCallDialog() {
        val signUpType = SignUpSettings.getSignUpType()
        // Shares clearErrors' terms and connection guards, returning early instead of nesting.
        if (activity.viewModel.loadingVisible.getValue() == false) {
            activity.alert(activity.getString(StringRes.accept_terms_dialog_content))
            return
        }
        if (!Util.hasConnection(activity)) {
            DialerUtils.showNoInternetDialog(activity)
            return
        }
        // The stored sign-up type is kept as previousSignUpType and the view model switches to the
        // in-call type before the dialog is shown, so the switch remains even if the user cancels.
        val previousSignUpType = SignUpSettings.getSignUpType()
        activity.viewModel.previousSignUpType = previousSignUpType
        activity.viewModel.signUpType = SignUpType.ITEL_OTP_IN_CALL___NUMBER
        DialogFactory.getDialogBuilder(activity)
            .setMessage(activity.getString(StringRes.you_shall_get_an_ivr_call_please_wait))
            .setNegativeButton(
                StringRes.cancel,
                null
            )
            .setPositiveButton(
                StringRes.continue_button,
                SignUpDialogClickListener(activity, 4)
            )
            .create().show()
    }
}
