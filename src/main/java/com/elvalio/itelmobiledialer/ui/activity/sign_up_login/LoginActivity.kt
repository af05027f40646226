/*
 * Runs the login screen. It binds LoginViewModel to the layout, observes its LiveData, and on the
 * RCELL variant either starts a stability-update auto-login or sets up auto sign-up by SMS.
 * Auto-login results arrive in autoLoginResponse: success opens the prepare-dialer screen, while
 * failure shows an alert and falls back to initAutoSignup. A loginResponse value schedules a
 * TaskRunnable three seconds later, and a true processLoginSuccess opens the dialer and finishes.
 * On the RCELL variant, the SMS receiver registered by initAutoSignup is unregistered in
 * onDestroy.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_login

import android.app.ActivityOptions
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.TaggedBroadcastReceiver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.solnetro.base.data.api.rcell.RCellApi
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.FunctionObserverAdapter
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import app.dialer.DialerConstants
import app.databinding.LoginBinding
import app.helper.DialerUtils
import app.res.DrawableIds
import app.res.LayoutRes as LayoutIds
import app.res.StringRes as StringIds
import app.common.constants.SignUpSettings

class LoginActivity : BaseWithoutCredentialActivity() {

    /**
     * initAutoSignup registers this receiver, and onDestroy unregisters it.
     */
    val smsReceiver = TaggedBroadcastReceiver(this, 12)

    var isAutoLoginPending: Boolean = false

    lateinit var binding: LoginBinding
    lateinit var viewModel: LoginViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginBinding.inflate(layoutInflater)

        val signUpType = SignUpSettings.getSignUpType()
        setContentView(binding.root)

        // From here on, the binding is the one DataBindingUtil creates from activity_login, so
        // showProgress and all the view-model bindings act on this layout.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_login)
        // The ViewModelProvider is scoped to this activity, so the same LoginViewModel survives
        // configuration changes.
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        binding.viewModel = viewModel
        binding.loginListener = LoginButtonStateHelper(this)

        binding.lifecycleOwner = this

        // The login button starts disabled. postValue means the value is applied on a later
        // main-thread pass, not immediately.
        viewModel.enableButtonLogin.postValue(false)

        viewModel.backgroundInputPasswordContainer.postValue(
            getDrawable(DrawableIds.input_area_background_design)
        )
        viewModel.backgroundUserNameContainer.postValue(
            getDrawable(DrawableIds.input_area_background_design)
        )

        // Both AutoLoginListener and LoginRequestListener feed this observer. The initial null
        // value is skipped by the let.
        viewModel.autoLoginResponse.observe(this, FunctionObserverAdapter({ loginInfo: LoginResponseInfo? ->
            loginInfo?.let {
                showProgress(false)
                if (it.isSuccess) {
                    startActivity(IntentFactory.createPrepareDialerIntent(this))
                } else {
                    alert(
                        String.format(
                            getString(StringIds.login_failed_with_reason),
                            it.message
                        )
                    )
                    // On failure, the stability-update flag is cleared and the screen falls back
                    // to the same auto sign-up setup that a normal launch gets directly.
                    viewModel.stabilityUpdateInProgress.postValue(false)
                    initAutoSignup()
                }
            }
        }))

        viewModel.loginResponse.observe(this, FunctionObserverAdapter({ loginSuccess: Boolean? ->
            loginSuccess?.let {
                // The Handler is created on the main thread during observation, so the delayed
                // task runs there.
                val handler = Handler()
                // A non-null result is passed, 3000 ms later, to TaskRunnable with code 14, this
                // activity and the result.
                handler.postDelayed(TaskRunnable(14, this, it), 3000)
            }
        }))

        // The value is force-unwrapped, so only non-null values may be posted here. The initial
        // false does nothing.
        viewModel.processLoginSuccess.observe(this, FunctionObserverAdapter({ loginSuccess: Boolean? ->
            if (loginSuccess!!) {
                // Animation IDs of 0 start the dialer with no transition. finish then removes the
                // login screen from the back stack.
                startActivity(
                    IntentFactory.createPrepareDialerIntent(this),
                    ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle()
                )
                finish()
            }
        }))

        val title = getString(StringIds.login)
        ChatUtils.setupToolbarWithBalance(this, title, false, false)

        // Only the RCELL variant runs auto-login or auto sign-up. Other variants skip both.
        if (DialerConstants.variant == DialerService.DialerVariant.RCELL) {
            // A "from" extra equal to "StabilityUpdate" shows progress and requests auto-login.
            // Any other launch sets up auto sign-up.
            if (intent.getStringExtra("from") != null && intent.getStringExtra("from") == "StabilityUpdate") {
                Timber.a("getIntent StabilityUpdate")
                viewModel.stabilityUpdateInProgress.postValue(true)
                showProgress(true)
                val listener = AutoLoginListener(viewModel)
                val callerId = "1.0.8"
                RCellApi.getInstance().autoLoginRequest(callerId, listener)
            } else {
                initAutoSignup()
            }

        }
    }

    /**
     * Each time the screen returns, this makes sure the dialer service is running and asks to
     * resume or restart registration.
     */
    override fun onResume() {
        super.onResume()
        DialerUtils.startDialerServiceIfNotRunning(this)
        IntentFactory.sendResumeOrRestartRegistration(this)
    }

    /**
     * Registers the SMS receiver for the dialpad intent filter. It enables auto-signup SMS only
     * when SIPProvider's content, as a string, equals "1.0.8", and shows number verification only
     * if at least one method exists. It is called from onCreate and after a failed auto-login.
     */
    fun initAutoSignup() {
        registerBroadcastReceiver(
            smsReceiver,
            IntentFilter("com.elvalio.dialer.dialpad_intent_filter")
        )

        Timber.a("autoSignupSMSContent: " + SIPProvider.getInstance().autoSignupSMSContent)

        if (SIPProvider.getInstance().autoSignupSMSContent.toString() == "1.0.8") {
            viewModel.autoSignupSmsEnabled.postValue(true)

            Timber.a("numberVerificationMethods: " + SIPProvider.getInstance().numberVerificationMethods)
            if (SIPProvider.getInstance().numberVerificationMethods.size > 0) {
                viewModel.numberVerificationVisible.postValue(true)
            }
        }
    }

    /**
     * Disables the login button while busy. INVISIBLE keeps the progress bar's layout space when
     * hidden.
     */
    override fun showProgress(show: Boolean) {
        binding.loginButton.isEnabled = !show
        binding.progressBar.visibility = if (show) View.VISIBLE else View.INVISIBLE

    }

    /**
     * The receiver is only registered on RCELL, so only RCELL unregisters it. Any exception is
     * ignored, such as when a successful stability-update path never registered the receiver.
     */
    public override fun onDestroy() {
        if (DialerConstants.variant == DialerService.DialerVariant.RCELL) {
            try {
                unregisterReceiver(smsReceiver)
            } catch (ignored: Exception) {
            }
        }
        super.onDestroy()
    }
}
