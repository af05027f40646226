/*
 * Runs phone-number sign-up: it reads the number, asks the Google Identity API for a phone number
 * hint, and sends each request as a broadcast kept inside this app's package. It receives replies
 * through one TaggedBroadcastReceiver registered for the sign-up action and for incoming SMS.
 * Results reach the screen through LiveData on SignUpViewModel, watched by indexed SignUpObserver
 * instances, while helper objects built with this activity reach its public fields. A Timer drives
 * the resend countdown, and processSignupSuccess either opens PrepareDialerActivity or starts a
 * profile sync. In onCreate, progressViews and handler must be set before requestPhoneNumberHint
 * runs, because it posts to handler and showProgress2 dereferences progressViews.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import android.app.Activity
import android.app.ActivityOptions
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.telephony.TelephonyManager
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.TaggedBroadcastReceiver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider


import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.imageview.ShapeableImageView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryCodePicker
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.apputil.utils.date_time.TimeUtil
import com.solnetro.base.apputil.utils.file.FileUtil
import com.solnetro.base.apputil.utils.image.ImagePickerWithCrop
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.Country
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.base.DelayedActionTask
import com.elvalio.itelmobiledialer.config.NatureTypeConfig
import com.elvalio.itelmobiledialer.provider.SignupProviderFactory.ProviderTypes
import com.elvalio.itelmobiledialer.signup.AutoSignUpActivity
import com.elvalio.itelmobiledialer.types.SignUpType
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CountryCodeListener
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardClickListener
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import com.theartofdev.edmodo.cropper.CropImage

import app.auth.FirebaseSignupProvider
import app.auth.HuaweiSignupProvider
import app.auth.SignupProvider
import app.country.CountryData
import app.helper.DialerUtils
import app.databinding.SignUpBinding
import font.FontLoader
import res.R
import app.common.constants.DialerSettings
import app.common.constants.SignUpSettings

import java.util.Timer
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Fields are public and mutable so they can be reached from the observers, callbacks, runnables
 * and listeners that are built with this activity as their first argument.
 */
class SignUpActivity : BaseWithoutCredentialActivity() {
    
    /**
     * Loaded from preferences in onCreate. It is reset to 0, both here and in preferences, when
     * the last failed attempt was on an earlier day.
     */
    var signupRetryCount = 0

    lateinit var viewModel: SignUpViewModel
    
    /**
     * Countdown state: remainingSeconds restarts from countDownStartSeconds, which onCreate
     * replaces with viewModel.resendDelaySeconds, so 60 only holds before that. countDownStarted
     * stops a second Timer from being created.
     */
    var remainingSeconds = 60
    var countDownStartSeconds = 60
    var countDownTimer: Timer? = null
    var countDownStarted = false
    /**
     * Created on the main looper in onCreate; requestPhoneNumberHint and verifyPasswordOtp post to
     * it, so neither may run before that assignment.
     */
    lateinit var handler: Handler
    
    var screenHandler: SignUpViewEventListener? = null
    lateinit var binding: SignUpBinding
    /**
     * Holds the last code given to verifyPasswordOtp, stored before validation, so it can be empty
     * or the wrong length.
     */
    var enteredPassword: String? = null

    lateinit var countryCodePicker: CountryCodePicker
    /** How often the code was sent again; raised by the resend button. */
    var resendCount = 0
    /**
     * Resolved from the SIM's ISO code in fillPickedPhoneNumber; otherwise from the first entry of
     * SignUpSettings.signUpSteps, treated as an ISO code.
     */
    var selectedCountry: Country? = null
    @JvmField
    var simCountryIso: String? = null
    /**
     * One receiver object, registered in onCreate under two intent filters and unregistered once
     * in onDestroy.
     */
    lateinit var smsReceiver: TaggedBroadcastReceiver
    
    /**
     * Filled in onCreate; showProgress2 dereferences it with !!, so it throws if called earlier.
     */
    var progressViews: SignUpProgressViews? = null
    lateinit var phoneNumberInput: EditText
    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as the Activity Result API requires. Results go to SignUpCallbacks.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), SignUpCallbacks(this))
    
    /**
     * Stays null when the ImagePickerWithCrop constructor throws in onCreate; request codes 50 and
     * 52 then fail on the !! in onActivityResult.
     */
    var imagePicker: ImagePickerWithCrop? = null

    var profilePictureView : ShapeableImageView? =null
    var nidImageView: ImageView? =null
    var croppedImageUri: Uri? = null
    var needToBeFilled = false
    /** The number being signed up, with its country code. */
    @JvmField
    var phoneNumber = ""
    var verificationDone = false
    var signUpCompleted = false
    var isWaitingForOtp = false
    var updateDialogShown = false
    /** Set once the server has confirmed the sign-up; a later "failed" broadcast clears it. */
    var isSignedUp = false
    /** Set once a sign-up response has been answered, so a later one shows no second alert. */
    var responseHandled = false
    /** The update dialog that is showing, if any. */
    var provider: AlertDialog? = null
    /** The country code and the local number of the entered phone number. */
    @JvmField
    var countryCodeInput = ""
    @JvmField
    var mobileNumberInput = ""

    /**
     * Every sign-up type falls into the empty else branch, so a call only logs. It is called from
     * onStart, onDestroy and processSignupSuccess.
     */
    fun resetSignUpState() {
        Timber.d("called...")

        when (SignUpSettings.signUpType) {
            else -> {
            }
        }
    }

    /**
     * Posts countDownActive=true on every call, but creates the timer only once. The
     * DelayedActionTask (index 2) runs at once and then every 1000 ms. For example, with
     * resendDelaySeconds 30, remainingSeconds starts at 30. onDestroy cancels the timer.
     */
    fun startCountDown() {
        viewModel.countDownActive.postValue(true)
        Timber.d("startCountDown: %s", countDownStartSeconds)
        Timber.d("startCountDown: %s", countDownStartSeconds)


        if (!countDownStarted) {
            countDownStarted = true
            remainingSeconds = countDownStartSeconds
            countDownTimer = Timer()
            countDownTimer?.scheduleAtFixedRate(DelayedActionTask(this, 2), 0L, 1000L)

        }
    }

    /**
     * Does nothing while progressViews is null; otherwise it restores the buttons on both pages.
     */
    fun resetProgressViews() {
        progressViews?.let {
            it.showNumberButtons()
            it.showPasswordButtons()
        }
    }


    /**
     * The view model's signUpType is only logged; the type argument picks the request. Huawei OTP
     * sends huawei_signup, OTP in call sends signUpByOtpInCall, and every other type sends signup,
     * always under the key requesttype, after showProgress2 has shown the wait message.
     */
    fun sendSignUpRequest(type: SignUpType) {
        val requestType = viewModel.signUpType
        Timber.d("signUpType: %s", requestType)

        showProgress2(getString(R.string.pleaseWaitAMoment))
        when (type) {
            SignUpType.ITEL_OTP_HUAWEI___NUMBER ->
                sendDialerBroadcast("requesttype", "huawei_signup")
            SignUpType.ITEL_OTP_IN_CALL___NUMBER ->
                sendDialerBroadcast("requesttype", "signUpByOtpInCall")
            else ->
                sendDialerBroadcast("requesttype", "signup")
        }

    }

    /**
     * Assigning flags replaces any flags the caller set before CLEAR_TOP is added. NEW_TASK with
     * CLEAR_TASK clears the existing task, so the user cannot go back to sign-up. Both animation
     * resources are 0.
     */
    fun startActivityClearTop(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle())
    }


    /**
     * Runs once per process. The static isSignUpSuccessGetProcessing flag is set here and not
     * cleared in this class, so a second call, even from a new instance, returns early. It stores
     * the country name ("" when unknown), turns SHOW_NOTIFICATION off, resets state, signs out the
     * auth client, and then routes on to the next screen.
     */
    fun processSignupSuccess() {
        Timber.d(
            "processSignupSuccess isSignUpSuccessGetProcessing: %s",
            isSignUpSuccessGetProcessing
        )
        if (isSignUpSuccessGetProcessing) return
        isSignUpSuccessGetProcessing = true
        // The lookup is keyed by simCountryIso. It gives null when fillPickedPhoneNumber never ran
        // or the key has no entry, and then country_name is stored as "".
        val country = CountryData.byDialingCode[simCountryIso] as Country?
        PreferenceDataManager.quickPut(
            "country_name",
            if (country != null) country.name else ""
        )
        PreferenceDataManager.quickPut(
            "SHOW_NOTIFICATION",
            false
        )
        resetSignUpState()

        viewModel.authClient?.signOut()

        when (SignUpSettings.signUpType) {
            else -> {
            }
        }

        // With roamingAlert off, or with the NID prompt type NEVER, NID registration is skipped
        // and PrepareDialerActivity opens at once. For example, roamingAlert true with any other
        // prompt type takes the else branch, whose profile sync reply goes to SignUpCallbacks.
        if ((!DialerSettings.roamingAlert ||
                        DialerSettings.nidPromptType == NatureTypeConfig.NID_VERIFICATION_PROMPT_TYPE.NEVER)
        ) {
            Timber.d("goToNextActivity case 5")
            PreferenceDataManager.setCompletedProfileInfoUpdate()
            PreferenceDataManager.skipNidRegistration(true)
            val intent = Intent(this@SignUpActivity, PrepareDialerActivity::class.java)
            startActivityClearTop(intent)

        } else {
            Timber.d("goToNextActivity case 2")
            PreferenceDataManager.setCompletedProfileInfoUpdate()
            ProfileApi.syncUserProfileInfo(SignUpCallbacks(this@SignUpActivity))
        }
    }


    /**
     * setPackage limits delivery to receivers in this app's own package. Each broadcast carries
     * exactly one string extra.
     */
    fun sendDialerBroadcast(key: String, value: String) {
        sendBroadcast(
            Intent("com.elvalio.itelmobiledialer.dialerguiintent").putExtra(key, value).setPackage(packageName)
        )
    }

    /** The sign-up receiver's name for sendDialerBroadcast. */
    fun sendRequest(key: String, value: String) = sendDialerBroadcast(key, value)

    /**
     * Called when the server confirms the sign-up: the success goes to otpVerification, whose
     * observer restarts the SIP provider and moves on with processSignupSuccess.
     */
    fun completeSignUp() {
        viewModel.otpVerification.postValue(VerifyOtpData(true, "success"))
    }

    /**
     * Normalises a picked number to its national part. For example, "+1 (555) 123-4567" becomes
     * "15551234567"; a 10-digit example mobile number for the country then keeps the last 10
     * digits, "5551234567". If the length is 0 or the number is shorter than that length, the
     * digits are kept whole.
     */
    fun fillPickedPhoneNumber(pickedNumber2: String?) {
        pickedNumber2 ?: return
        var pickedNumber = pickedNumber2

        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        simCountryIso = telephonyManager.simCountryIso


        selectedCountry = CountryData.byIsoCode[simCountryIso] as Country?

        if (selectedCountry == null) {
            selectedCountry =
                CountryData.byIsoCode[SignUpSettings.signUpSteps[0]] as Country?
        }

        // Returns without filling the field when neither the SIM country nor the default country
        // resolves.
        val country = selectedCountry ?: return

        pickedNumber = pickedNumber.replace("\\D".toRegex(), "")

        val isoCode = country.isoCode
        val phoneUtil = PhoneNumberUtil.getInstance()

        var numberLengthWithoutCountryCode = 0
        // An unknown region code gives null or throws. In either case the length stays 0, the
        // exception is logged, and the number is not trimmed.
        try {
            val testExamplePhoneNumber = phoneUtil.getExampleNumberForType(
                isoCode,
                PhoneNumberUtil.PhoneNumberType.MOBILE
            )
            if (testExamplePhoneNumber != null) {
                numberLengthWithoutCountryCode =
                    testExamplePhoneNumber.nationalNumber.toString().length
            }
        } catch (e: Exception) {
            Timber.e("Error: %s", e.message)
        }


        Timber.d(
            "isoCode: %s, numberLengthWithoutCountryCode: %s",
            country.isoCode, numberLengthWithoutCountryCode
        )



        if (numberLengthWithoutCountryCode > 0 && pickedNumber.length >= numberLengthWithoutCountryCode) pickedNumber =
            pickedNumber.substring(pickedNumber.length - numberLengthWithoutCountryCode)

        Timber.d("phoneNumber: %s", pickedNumber)

        phoneNumberInput.setText(pickedNumber)
        // Puts the cursor after the last digit.
        phoneNumberInput.setSelection(phoneNumberInput.text.length)

    }

    /**
     * Checks the number page first and then the password page. On the visible page it hides the
     * buttons and shows the progress layout. When neither page is visible it only restores both
     * button sets. The message is posted in every case.
     */
    fun showProgress2(msg: String) {
        progressViews!!.let {
            if (it.numberPage?.visibility == View.VISIBLE) {
                it.showNumberButtons()
                it.numberButtons?.visibility = View.GONE
                it.numberProgress?.visibility = View.VISIBLE
            } else if (it.passwordPage?.visibility == View.VISIBLE) {
                it.showPasswordButtons()
                it.passwordButtons?.visibility = View.GONE
                it.passwordProgress?.visibility = View.VISIBLE
            } else {
                it.showNumberButtons()
                it.showPasswordButtons()
            }
            viewModel.statusMessage.postValue(msg)
        }

    }


    /**
     * Not cancelable, so the dialog closes only through its OK button, handled by
     * SignUpDialogClickListener with index 0.
     */
    fun showSignupFailedDialog() {
        val dialog = DialogFactory.getDialogBuilder(this)
        dialog.setMessage(getString(R.string.signup_attempt_failed_plz_try_later))
        dialog.setCancelable(false)
        dialog.setPositiveButton(
            getString(R.string.ok_button),
            SignUpDialogClickListener(this, 0)
        )
        dialog.show()
    }


    /**
     * Restores the previous sign-up type only for Firebase, Huawei or OTP-in-message; any other
     * previous type leaves the current one as it is. The hint is requested only when Play services
     * is present, and failures are ignored. SignUpStateRunnable(0) is posted either way.
     */
    fun requestPhoneNumberHint() {
        val previousSignUpType = viewModel.previousSignUpType
        when (previousSignUpType) {
            SignUpType.FIREBASE___NUMBER,
            SignUpType.HUAWEI___NUMBER,
            SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER -> {
                viewModel.signUpType = previousSignUpType
            }

            else -> {
            }
        }

        if (Util.isGooglePlayServicesAvailable(this)) {
            val request = GetPhoneNumberHintIntentRequest.builder().build()


            Identity.getSignInClient(this)
                .getPhoneNumberHintIntent(request)
                .addOnSuccessListener(
                    SignUpCallbacks(this)
                )
                .addOnFailureListener {}
        }



        handler.post(SignUpStateRunnable(this, 0))
    }

    /**
     * A null sender lets a message from any sender prompt the consent screen. The reply is read
     * under request code 2 in onActivityResult.
     */
    fun startListeningForSMS() {
        Timber.d("startListeningForSMS")
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsUserConsent(null)
        task.addOnSuccessListener { }
    }


    /**
     * Checks run in order: empty, then length, then connection. For example, "12345" gets the
     * check-your-SMS alert. "123456" with a connection is saved as the temporary pin and
     * SignUpRunnable(0) is posted. The length counts characters, so "12a456" also passes.
     */
    fun verifyPasswordOtp(verificationCode: String) {
        Timber.d("verifyPasswordOTP: %s", verificationCode)
        enteredPassword = verificationCode


        if (verificationCode.isEmpty()) {
            alert(getString(R.string.empty_password_alert))
            return
        }

        if (verificationCode.length != 6) {
            alert(getString(R.string.check_your_SMS_for_valid_pincode))
            return
        }

        if (Util.hasConnection(this)) {

            Timber.d("onActivateRunnable calling...")

            PreferenceDataManager.putTempPin(verificationCode)
            handler.post(SignUpRunnable(this, 0))

        } else {
            alert(getString(R.string.error_no_data_connection))
        }
    }

    override fun handleBackPressed() {
        val signUpType = SignUpSettings.signUpType

        // While the resend option is visible, back returns to number entry. It clears the OTP,
        // asks for the hint again and refocuses the number field instead of leaving the screen.
        if (viewModel.visibleResendSms.value == true) {


            viewModel.otpText.postValue("")
            requestPhoneNumberHint()
            if (findViewById<View>(R.id.signup_phone_number) != null) {
                findViewById<View>(R.id.signup_phone_number).requestFocus()
            }

        } else {
            super.handleBackPressed()
        }
    }

    @Suppress("unused")
    fun manualVerify(view: View?) {
        val otp = viewModel.otpText.getValue()
        if (!TextUtils.isEmpty(otp)) verifyPasswordOtp(otp!!) else alert(getString(R.string.enterAOtp))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("Request Code: %s, Result Code: %s, data: %s", requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)


        when (requestCode) {
            // phone number hint
            1 -> {
                if (resultCode == RESULT_OK) {


                    // A RESULT_OK reply is expected to carry the picked number. If it doesn't,
                    // this throws.
                    val pickedNumber = Identity.getSignInClient(this).getPhoneNumberFromIntent(data)
                    Timber.d("pickedNumber: %s", pickedNumber)
                    if (!TextUtils.isEmpty(pickedNumber)) {
                        fillPickedPhoneNumber(pickedNumber)
                    }
                }
            }

            // SMS user consent
            2 -> {
                if (resultCode == RESULT_OK) {
                    Timber.d("read sms: success")
                    // Concatenating with "" turns a missing extra into the text "null" instead of
                    // null.
                    val message = (""
                            + data!!.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
                    Timber
                        .d("message = %s", message)
                    // Extract one-time code from the message
                    val oneTimeCode = Regex("\\b\\d{6}\\b").find(message)?.value
                        ?: Regex("\\d{6}").find(message)?.value
                    
                    Timber.d("oneTimeCode = %s",oneTimeCode)
                    viewModel.otpText.postValue(oneTimeCode)
                } else {
                    Timber.e("read sms: failed")
                }
            }

            // country picked
            110 -> {
                if (resultCode == RESULT_OK) {
                    val selectedCountryObj = data!!.getParcelableExtra<Country>("KEY_COUNTRY")
                    if (selectedCountryObj != null) {
                        // Only the dialing code is entered, with a leading plus; for example, a
                        // dialing code of 44 becomes "+44".
                        viewModel.phoneInputText.postValue("+" + selectedCountryObj.dialingCode)
                    }
                }
            }


            // image cropped
            203 -> {
                // The static isProfilePictureTarget chooses whether the crop goes to the profile
                // picture or to the NID image. An exception from a null result or view is logged,
                // and the temp-file delete after it is then skipped.
                try {
                    if (resultCode == RESULT_OK) {
                        val result =
                            data?.let { CropImage.getActivityResult(data) }
                        croppedImageUri = result!!.getUri()
                        Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:1 croppedFileUri %s", croppedImageUri)
                        if (croppedImageUri != null) {
                            // Image cropped successfully

                            if (isProfilePictureTarget) {
                                Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:2 croppedFileUri %s", croppedImageUri)
                                viewModel.imageUri = croppedImageUri
                                ImageUtil.setImageButDefaultOnException(
                                    this,
                                    viewModel.imageUri!!,
                                    profilePictureView!!,
                                    R.drawable.person)
                            } else {
                                // NID image
                                Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:3 croppedFileUri %s", croppedImageUri)
                                ImageUtil.setImageButDefaultOnException(
                                    this,
                                    croppedImageUri,
                                    nidImageView!!,
                                    R.drawable.ic_nid_front_reg)
                            }
                        } else {
                            alert(getString(R.string.error_image_cropping_failed))
                        }
                    } else if (resultCode == RESULT_CANCELED) {
                        toastShort(getString(R.string.error_no_image_selected))
                    }
                    Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:4 ")
                    FileUtil.deleteTempFile(this,null)
                    Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:5 ")

                } catch (e: Exception) {
                    Timber.e(e, "CROP_IMAGE_ACTIVITY_REQUEST_CODE: %s", e.message)
                }
            }

            // image picked or captured
            50,
            52,
            -> {
                Timber.w("Image Picker Request: %s", requestCode)
                // Gallery and camera results go to the image picker, which reports back through
                // SignUpImagePickerListener.
                imagePicker!!.processActivityResult(requestCode, resultCode, data)
            }

            10101 -> {
                when (SignUpSettings.signUpType) {
                    else -> {
                    }
                }
                // Returns early, so the trailing logging below is skipped for this code.
                return
            }
        }

        Timber.d(
            "Request Code: " + requestCode
                    + " Result Code: " + resultCode + " data: " + data
        )

        val photoUri: Uri? = null
        val isNull = if (photoUri != null) "no" else "yes"
        Timber.d("Profile update logs: Is photoUri null?$isNull")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters below: binding and viewModel come first, then the observers, then
        // progressViews and handler, and only then requestPhoneNumberHint, which needs both.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup)

        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[SignUpViewModel::class]
        screenHandler = SignUpViewEventListener(this)
        binding.signUpHandler = screenHandler
        binding.viewModel = viewModel
        binding.setLifecycleOwner(this)
        findViewById<View>(R.id.submit).setOnClickListener { screenHandler?.clearErrors() }
        Timber.d("called...")


        profilePictureView = findViewById<ShapeableImageView>(R.id.ivProfilePicture)
        nidImageView = findViewById<ImageView>(R.id.ivNid)
        try {
            // The picker stores files in the helper's temp media directory. A failure leaves
            // imagePicker null without logging.
            imagePicker = ImagePickerWithCrop(
                this,
                SignUpImagePickerListener(this),
                ProfilePicUploadDownloadHelper.getTempFileMediaDirectory()
            )

        } catch (_: Exception) {

        }

        smsReceiver = TaggedBroadcastReceiver(this, 11, false)
        val signUpType = SignUpSettings.signUpType
        viewModel.profileSectionVisible.postValue(false)
        viewModel.nidSectionVisible.postValue(false)
        viewModel.extraSectionVisible.postValue(false)
        ChatUtils.setupToolbar(this, getString(R.string.sign_up), false)
        // Four observers, each given this activity and its own index, watch the OTP request, OTP
        // verification, update-dialog and final verification LiveData.
        viewModel.otpRequestResponse.observe(this, SignUpObserver(this, 0))
        viewModel.verifyOtpResponse.observe(this, SignUpObserver(this, 1))
        viewModel.updateTypeDialogShow.observe(this, SignUpObserver(this, 2))
        viewModel.otpVerification.observe(this, SignUpObserver(this, 3))

        // showProgress2 relies on this mapping of the pages, their button areas and their
        // progress layouts.
        val progressLayout = SignUpProgressViews()
        progressLayout.numberButtons = findViewById<View>(R.id.buttonHolder)
        progressLayout.passwordButtons = findViewById<View>(R.id.buttonLayoutPasswordPage)
        progressLayout.numberProgress = findViewById<View>(R.id.progressLayoutNumberPage)
        progressLayout.passwordProgress = findViewById<View>(R.id.progressLayoutPasswordPage)
        progressLayout.numberPage = findViewById<View>(R.id.signup_page)
        progressLayout.passwordPage = findViewById<View>(R.id.waiting_for_password)
        progressViews = progressLayout

        // The resend countdown length comes from the view model, replacing the 60-second default.
        countDownStartSeconds = viewModel.resendDelaySeconds
        PreferenceDataManager.setIsReadyToSendSubscribe(false)
        handler = Handler(mainLooper)


        // The email type shows a blocking dialog whose only button is SignUpDialogClickListener
        // index 1. The rest of onCreate still runs behind it.
        when (viewModel.signUpType) {
            SignUpType.ITEL_OTP_IN_EMAIL___EMAIL -> {
                val dialog = DialogFactory.getDialogBuilder(this@SignUpActivity)
                dialog.setCancelable(false)
                    .setMessage("sign up type " + viewModel.signUpType.name + " has not done yet.")
                    .setPositiveButton("exit", SignUpDialogClickListener(this, 1))
                    .create().show()
            }

            else -> {
            }
        }

        // The same receiver gets both the app's sign-up replies and incoming SMS.
        registerBroadcastReceiver(
            smsReceiver,
            IntentFilter("com.elvalio.itelmobiledialer.signupintent")
        )
        registerBroadcastReceiver(
            smsReceiver,
            IntentFilter("android.provider.Telephony.SMS_RECEIVED")
        )

        phoneNumberInput = findViewById<EditText>(R.id.signup_phone_number)
        // 15 characters is the longest number E.164 allows.
        phoneNumberInput.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(15)))
        phoneNumberInput.addTextChangedListener(SignUpPhoneTextWatcher(this))


        // If loadingVisible has no value yet, neither branch sets alpha.
        if (viewModel.loadingVisible.getValue() == false) {
            viewModel.alphaValue.postValue(0.5f)
        }


        if (viewModel.loadingVisible.getValue() == true && phoneNumberInput.text.toString().isNotEmpty()) {
            viewModel.alphaValue.postValue(1.0f)

        }

        needToBeFilled = false
        requestPhoneNumberHint()


        viewModel.submitEnabled.postValue(false)
        viewModel.visibleResendSms.postValue(false)
        countryCodePicker = binding.countryPicker

        if (selectedCountry == null) {
            selectedCountry =
                CountryData.byIsoCode[SignUpSettings.signUpSteps[0]] as Country?
        }

        countryCodePicker.setOnCountryChangeListener(
            CountryCodeListener(
                this,
                2
            )
        )

        // When sign-up is not allowed, the picker is fixed to the default country and its click
        // handler is replaced.
        if (!SignUpSettings.allowSignUp) //select default country when signup not allowed
        {
            countryCodePicker.setCountryForNameCode(SignUpSettings.signUpSteps[0] as String)
            countryCodePicker.overrideClickListener(CallForwardClickListener(2))
        }

        // Without Play services, fall back to OTP by call
        if (viewModel.signUpType == SignUpType.FIREBASE___NUMBER
            && !Util.isGooglePlayServicesAvailable(this)
            && SignUpSettings.verifyEmail
        ) {
            viewModel.signUpType = SignUpType.ITEL_OTP_IN_CALL___NUMBER
            viewModel.previousSignUpType = SignUpType.ITEL_OTP_IN_CALL___NUMBER
        }

        val authSignUpMethod = viewModel.signUpType
        if (authSignUpMethod == SignUpType.FIREBASE___NUMBER || authSignUpMethod == SignUpType.HUAWEI___NUMBER) {

            Timber.Forest.h("SignupType: %s", authSignUpMethod)

            // Each inner when tests a constant, so Firebase always gives FirebaseSignupProvider
            // and Huawei always gives HuaweiSignupProvider. The else branch is not reached because
            // of the enclosing check.
            val authClient: SignupProvider = when (authSignUpMethod) {
                SignUpType.FIREBASE___NUMBER -> when (ProviderTypes.FIREBASE_AUTH) {
                    ProviderTypes.HUAWEI_AUTH -> HuaweiSignupProvider()
                    ProviderTypes.FIREBASE_AUTH -> FirebaseSignupProvider(this)
                }

                SignUpType.HUAWEI___NUMBER -> when (ProviderTypes.HUAWEI_AUTH) {
                    ProviderTypes.HUAWEI_AUTH -> HuaweiSignupProvider()
                    ProviderTypes.FIREBASE_AUTH -> FirebaseSignupProvider(this)
                }

                else -> when (ProviderTypes.FIREBASE_AUTH) {
                    ProviderTypes.HUAWEI_AUTH -> HuaweiSignupProvider()
                    ProviderTypes.FIREBASE_AUTH -> FirebaseSignupProvider(this)
                }
            }

            viewModel.authClient = authClient
        }



        val lastSignupFailedAt: Long = PreferenceDataManager.getLastSignupRetryTime()
        signupRetryCount = PreferenceDataManager.getSignupRetryCount()
        // For example, a count of 3 with the last failure yesterday is reset to 0 and saved, while
        // a failure earlier today keeps 3.
        val isSameRetryDay = TimeUtil.isSameDay(lastSignupFailedAt, System.currentTimeMillis())
        if (!isSameRetryDay) {
            signupRetryCount = 0
            PreferenceDataManager.putSignupRetryCount(0)
        }
    }

    override fun onDestroy() {
        Timber.d("called...")
        Timber.d("called...")
        // Cancelling stops the DelayedActionTask from running after the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        resetSignUpState()
        try {
            viewModel.authClient?.signOut()
        } catch (e: Exception) {
            Timber.e("onDestroy signOut error: %s", e.message)
        }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is logged.
            unregisterReceiver(smsReceiver)
        } catch (e: IllegalArgumentException) {
            Timber.e("onDestroy error: %s", e.message)
        }
        super.onDestroy()
    }

    @Suppress("unused")
    fun onEditNumberAgain(view: View?) {
        handleBackPressed()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("called...")
        // Re-runs SignUpStateRunnable(2) on each resume, then keeps the dialer service running and
        // resumes or restarts registration.
        Gui.get().run(SignUpStateRunnable(this, 2))

        FontLoader.applyToActivity(this)
        DialerUtils.startDialerServiceIfNotRunning(this)
        IntentFactory.sendResumeOrRestartRegistration(this)
    }

    override fun onStart() {
        super.onStart()
        Timber.d("called...")
        resetSignUpState()
    }

    @Suppress("unused")
    fun resend_password(view: View?) {
        requestPhoneNumberHint()
    }

    /**
     * Static flags are shared by every instance and outlive activity recreation while the process
     * lives.
     */
    companion object {
        @JvmField
        var isSignUpSuccessGetProcessing: Boolean = false
        
        @JvmField
        var isProfilePictureTarget: Boolean = true

        /** True in debug builds. */
        @JvmField
        var debugMode: Boolean = false

        /** Set once the server has verified the entered pin. */
        @JvmField
        var pinVerified: Boolean = false


        @JvmStatic
        fun start(activity: Activity) {
            var intent = Intent(activity, SignUpActivity::class.java)
            if (SignUpSettings.signUpType
                == SignUpType.ITEL_SMS_FROM_PHONE___NUMBER
            ) intent =
                Intent(activity, AutoSignUpActivity::class.java)

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, 0, 0).toBundle())
        }
    }
}
