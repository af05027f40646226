/*
 * Runs the change-number screen: it binds the layout to ChangeNumberViewModel, picks a sign-up
 * provider from the view model's signUpType and moves between pages with showPage. A text watcher
 * on the old-number field splits what is typed into the countryCode and phoneNumber fields. Two
 * channels report results: apiResponseData from the view model, which chooses between success, OTP
 * page and failure alerts, and a WsResponseOfChangeNumberRequest event from DialerEventHook, which
 * shows a toast and closes the activity. DialerService.isChangeNumberInProgress is cleared on
 * failed responses and in onDestroy, where the provider is also signed out.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_change_number

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.auth.FirebaseSignupProvider
import app.auth.HuaweiSignupProvider
import app.auth.SignupProvider
import app.common.constants.SignUpSettings
import app.databinding.ChangeNumberBinding
import app.res.LayoutRes
import app.res.StringRes
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.DialerListener
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.apputil.eventlistener.NumberChangeResponseEventData
import com.solnetro.base.apputil.utils.CountryCodeUtil
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.types.SignUpType
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Gets dialer events through performOnEvent only after registerDialerListener adds it to
 * DialerEventHook; onDestroy removes it again.
 */
class ChangeNumberActivity : BaseDialerActivity(), DialerListener {

    lateinit var binding: ChangeNumberBinding
    lateinit var viewModel: ChangeNumberViewModel
    /**
     * Stays null for any sign-up type other than the Firebase and Huawei number types, so
     * onDestroy uses a safe call.
     */
    var provider: SignupProvider? = null

    /**
     * Read by the success path and by showPage, which strips one leading "+" before display.
     */
    var newNumber = ""
    var formattedNumber = ""

    /**
     * Both fields are rewritten by the text watcher on every edit of the old-number field; nothing
     * in this class reads them back.
     */
    var countryCode = ""
    var phoneNumber = ""

    private fun setupTextWatcher()  {
        if (!SignUpSettings.allowSignUp) {
            // When sign-up is off, the picker is fixed to the first entry of
            // SignUpSettings.signUpSteps, and an empty click listener stops the user from opening
            // it.
            binding.countryPicker.setCountryForNameCode(SignUpSettings.signUpSteps[0] as String?)
            binding.countryPicker.overrideClickListener(View.OnClickListener {  })
        }
        binding.oldNumberInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                countryCode = binding.countryPicker.selectedCountryCode
                phoneNumber = binding.oldNumberInput.text.toString()
                // A leading "+" means the country code is taken from the typed number, not from
                // the picker.
                if (phoneNumber.startsWith("+")) {
                    val userCountryCode = CountryCodeUtil.getUserCountryCode(phoneNumber)
                    if (userCountryCode.length > 0) {
                        val countryCodeWithoutPlus = "+$userCountryCode"
                        // For example, "+447700900123" with a returned code "44" drops the
                        // four-character prefix "+44" and leaves "7700900123".
                        phoneNumber =
                            phoneNumber.substring(countryCodeWithoutPlus.length)
                        if (countryCode != userCountryCode) {
                            // toInt or the picker call may throw; the error is only printed, and
                            // countryCode is still set to the parsed code.
                            try {
                                binding.countryPicker.setCountryForPhoneCode(
                                    userCountryCode.toInt()
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            countryCode = userCountryCode
                        }
                        // Writes the stripped number back into the field while keeping cursor and
                        // selection state.
                        binding.oldNumberInput.setTextKeepState(phoneNumber)
                    }
                } else {
                    if (phoneNumber.startsWith("+"))
                        phoneNumber = phoneNumber.substring(1)

                    // Digits-only prefix removal. With countryCode "44", "4407700900123" becomes
                    // "07700900123", and the next step drops the "0" to give "7700900123". The
                    // result stays in phoneNumber and is not written back to the field.
                    if (phoneNumber.startsWith(countryCode.replace("\\D".toRegex(), "")))
                        phoneNumber =
                            phoneNumber.substring(countryCode.replace("\\D".toRegex(), "").length)

                    if (phoneNumber.startsWith("0"))
                        phoneNumber = phoneNumber.substring(1)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Returns true only for non-empty text that differs from the stored user name. The comparison
     * is exact, so "+447700900123" and "447700900123" count as different.
     */
    fun checkInputValidity() : Boolean {

        val loginId = PreferenceDataManager.getUserName()
        val inputNumber = binding.oldNumberInput.text.toString()

        if (inputNumber.isNotEmpty() && loginId != inputNumber) {
            // New number input
            return true
        } else {
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding and viewModel must be assigned before setupTextWatcher and showPage run, since
        // both touch these lateinit properties.
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_change_number)
        viewModel = ViewModelProvider(this).get(ChangeNumberViewModel::class.java)

        binding.viewModel = viewModel
        binding.listener = ChangeNumberViewListenerImpl(this)
        binding.lifecycleOwner = this

        ChatUtils.setupToolbar(this, getString(StringRes.change_number), true)

        // All three listeners put the navigation-bar bottom inset into the view's bottom padding
        // and keep the other padding sides.
        ViewCompat.setOnApplyWindowInsetsListener(binding.newNumberContainer) { v, insets -> applyInsetsPaddingLinear(v, insets) }
        ViewCompat.setOnApplyWindowInsetsListener(binding.oldNumberContainer) { v, insets -> applyInsetsPaddingSecond(v, insets) }
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleContainer) { v, insets -> applyInsetsPaddingFirst(v, insets) }

        // signUpType is read once here, so a later change to it does not swap the provider.
        when (viewModel.signUpType.value) {

            SignUpType.FIREBASE___NUMBER -> {
                provider = FirebaseSignupProvider(this)
            }
            SignUpType.HUAWEI___NUMBER -> {
                provider = HuaweiSignupProvider()
            }
            else -> {
                provider = null
            }
        }

        setupTextWatcher()
        registerDialerListener()
        showPage(DisplayLayoutPage.INSTRUCTION)
        observeViewModel()
    }

    override fun observeViewModel() {

        viewModel.apply {
            // The observer is tied to the activity lifecycle; null values are ignored.
            apiResponseData.observe(this@ChangeNumberActivity) {
                it?.let { apiResponse ->
                    if (apiResponse.statusCode == 0) {
                        onChangePinResponseSuccess(newNumber)
                        // Waits 2000 ms before hiding both progress indicators and showing the
                        // success alert. lifecycleScope cancels this if the activity is destroyed
                        // first.
                        lifecycleScope.launch {
                            delay(2000)
                            progressHolderVisibility.value = false
                            progressVerifyVisibility.value = false

                            alert("", String.format(getString(StringRes.any_successful), getString(
                                StringRes.change_number)), false, true)

                        }
                    }
                    else if (apiResponse.statusCode == 199) {
                        // A status code of 199 hides progress and opens the OTP page.
                        // isChangeNumberInProgress is left unchanged here, unlike in the failure
                        // branches.
                        viewModel.progressHolderVisibility.value = false
                        viewModel.progressVerifyVisibility.value = false
                        // Show the OTP verification page
                        showPage(DisplayLayoutPage.OTP_VERIFICATION)
                    } else if (apiResponse.message.contains("already exists")) {
                        // A message containing "already exists" gets the pin-exists title instead
                        // of the generic error title.
                        DialerService.isChangeNumberInProgress = false
                        viewModel.progressHolderVisibility.value = false
                        viewModel.progressVerifyVisibility.value = false
                        alert(getString(StringRes.pin_exists_title), String.format(getString(StringRes.any_failed), getString(
                            StringRes.change_number), apiResponse.message))
                    } else {
                        DialerService.isChangeNumberInProgress = false
                        viewModel.progressHolderVisibility.value = false
                        viewModel.progressVerifyVisibility.value = false

                        alert(getString(app.res.StringRes.error_title), String.format(getString(StringRes.any_failed), getString(
                            StringRes.change_number), apiResponse.message))
                    }
                }
            }
        }
    }

    /**
     * Any WsResponseOfChangeNumberRequest closes the activity whether or not it succeeded. The
     * method returns false for every event.
     */
    override fun performOnEvent(event: DialerEvent, data: EventData?): Boolean {
        if (event == DialerEvent.WsResponseOfChangeNumberRequest) {
            val changeNoData = data as NumberChangeResponseEventData
            Timber.d("WsResponseOfChangeNumberRequest response: %s", changeNoData)
            if (changeNoData.isSucceed) {
                toastLong("Number change succeed")

            } else {
                toastLong("Number change failed")
            }
            finish()
        }
        return false
    }

    override fun registerDialerListener() {
        DialerEventHook.getInstance().addListener(this)
    }

    override fun onDestroy() {

        // Signs out the provider, clears the in-progress flag and unregisters from DialerEventHook
        // before the base class tears down.
        provider?.signOut()
        DialerService.isChangeNumberInProgress = false
        DialerEventHook.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Hides the info, input and OTP layouts and the progress holder, then shows only the requested
     * one. progressVerifyVisibility is never reset here, only set by CHANGE_ON_PROGRESS. Each call
     * also clears newNumberInput and refreshes both texts. For example, newNumber "+447700900123"
     * becomes "447700900123", and the screen shows "+447700900123".
     */
    fun showPage(page: DisplayLayoutPage) {
        Timber.d("showPage: %s", page)
        viewModel.apply {
            if (newNumber.startsWith("+"))
                newNumber = newNumber.substring(1)


            layoutInfoVisibility.value = false
            layoutInputVisibility.value = false
            layoutOtpVisibility.value = false
            progressHolderVisibility.value = false

            txtNewNumberChange.value = "+${newNumber}"
            txtOtpInstruction.value = String.format(Locale.getDefault(),
                getString(StringRes.verification_code_sent_to_number), newNumber)

            binding.newNumberInput.setText("")

            when (page) {
                DisplayLayoutPage.INSTRUCTION -> {
                    layoutInfoVisibility.value = true
                }
                DisplayLayoutPage.NUMBER_INPUT -> {
                    layoutInputVisibility.value = true
                }
                DisplayLayoutPage.OTP_VERIFICATION -> {
                    layoutOtpVisibility.value = true
                    // Moves focus to the cleared input on the OTP page.
                    binding.newNumberInput.requestFocus()
                }
                DisplayLayoutPage.CHANGE_ON_PROGRESS -> {
                    progressVerifyVisibility.value = true
                }
            }
        }
    }


    companion object {

        /**
         * A null view is left alone. The insets are returned unconsumed, so other handlers still
         * receive them.
         */
        fun applyInsetsPaddingFirst(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            if (null != v) {
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBars.bottom)
            }
            return insets
        }

        fun applyInsetsPaddingSecond(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            if (null != v) {
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBars.bottom)
            }
            return insets
        }


        fun applyInsetsPaddingLinear(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            if (null != v) {
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBars.bottom)
            }
            return insets
        }
    }


}
