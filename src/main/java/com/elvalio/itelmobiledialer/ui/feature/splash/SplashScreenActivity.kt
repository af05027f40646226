/*
 * Decides where the app goes after launch and then finishes itself. onCreate sets up the theme,
 * the splash layout or system splash, Firebase App Check, the tour intent and the view model's
 * startup preferences. onResume either shows a non-cancelable operator-code dialog or calls
 * startAppIfReady. After a short delay, startAppIfReady routes to NID registration, the dashboard,
 * dialer preparation, the tour or sign-up. The isOperatorCodeReady and appStarted flags make that
 * routing run at most once, and only once a code is ready.
 */
package com.elvalio.itelmobiledialer.ui.feature.splash

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope

import app.common.constants.DialerSettings
import app.common.constants.FeatureFlags
import app.common.constants.SignUpSettings
import app.common.constants.ThemeSettings
import app.dialer.DialerConstants
import app.dialog.DialogClickListener
import font.MediaPlayer2
import app.helper.DialerUtils
import app.privacy.PrivacyProtocol
import res.R

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.HandlerProvider
import com.elvalio.itelmobiledialer.config.NatureTypeConfig
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_registration.StartRegistrationActivity
import com.elvalio.itelmobiledialer.ui.feature.tour.TourActivity
import com.elvalio.logger.Timber

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : AppCompatActivity() {
    private lateinit var splashScreen: SplashScreen
    private lateinit var intentTour: Intent
    val viewModel: SplashViewModel by viewModels()

    /**
     * Gates startAppIfReady; onCreate sets it and applyOperatorCode copies operatorCodeSet into
     * it.
     */
    private var isOperatorCodeReady = false
    /**
     * Becomes true on the first ready call, so later onResume calls do not start a second routing
     * coroutine.
     */
    private var appStarted = false
    @JvmField
    var operatorCodeDialog: AlertDialog? = null

    /** Set once the operator-code prompt has saved a code. */
    @JvmField
    var operatorCodeSet = false

    /** Whether the system splash stays on screen (ProfileInfoMultiHandler's keep-on-screen condition reads it). */
    var keepOnScreen = false

    /** A saved operator code makes the app ready to start. */
    fun applyOperatorCode() {
        isOperatorCodeReady = operatorCodeSet
    }

    fun proceed() {
        startAppIfReady()
    }

    /**
     * True only when both the user name and the password are non-empty; the caller ID is read only
     * for the log line, and the password is masked there.
     */
    fun hasSavedCredentials(): Boolean {
        val user = viewModel.userName
        val pass: String = PreferenceDataManager.getUserPassword()
        val callerId: String = PreferenceDataManager.getUserPhoneNo()
        Timber.i("user $user password **** callerId $callerId")
        return user.isNotEmpty() && pass.isNotEmpty()
    }

    /**
     * Clears the task so the splash is not left underneath. Passing 0, 0 as custom animations
     * starts the next screen with no transition. Finishing removes the splash from the back stack.
     */
    fun launchAndFinish(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(
            intent,
            ActivityOptions.makeCustomAnimation(this@SplashScreenActivity, 0, 0).toBundle()
        )
        finish()
    }

    fun startAppIfReady() {
        // Both checks must pass; a second call after a successful start does nothing.
        if (isOperatorCodeReady && !appStarted) {
            appStarted = true
            Timber.i("initiateApp ")

            MediaPlayer2.initFonts(this@SplashScreenActivity)

            lifecycleScope.launch {
                // Runs in lifecycleScope, so the coroutine is cancelled if the activity is
                // destroyed during the 300 ms wait.
                delay(300)

                Timber.i("startApplication")

                if (hasSavedCredentials()) {
                    val dialerVariant = DialerConstants.variant

                    Timber.i("isNidRegistrationSkipped: ${PreferenceDataManager.isNidRegistrationSkipped()}")
                    Timber.i("getClientSignupStatus: ${PreferenceDataManager.getClientSignupStatus()}")
                    Timber.i("isNIDVerified: ${PreferenceDataManager.isNIDVerified()}")
                    Timber.i("hasUpdatedProfile: ${PreferenceDataManager.hasUpdatedProfile()}")
                    Timber.i("isPrepareDialerDone: ${PreferenceDataManager.isPrepareDialerDone()}")

                    // All four must hold. For example, with roamingAlert on, the prompt type not
                    // NEVER, a signup status of 0 and registration not skipped, the user goes to
                    // StartRegistrationActivity. A signup status of 1 skips this step.
                    val isNidVerificationRequired = DialerSettings.roamingAlert &&
                            DialerSettings.nidPromptType != NatureTypeConfig.NID_VERIFICATION_PROMPT_TYPE.NEVER &&
                            PreferenceDataManager.getClientSignupStatus() != 1 && !PreferenceDataManager.isNidRegistrationSkipped()

                    if (isNidVerificationRequired) {
                        launchAndFinish(Intent(this@SplashScreenActivity, StartRegistrationActivity::class.java))
                        return@launch
                    }

                    SignUpSettings.signUpType

                    // A signed-in user who has finished dialer preparation goes to the dashboard
                    // class chosen by PrivacyProtocol; otherwise the user goes to
                    // PrepareDialerActivity first.
                    if (PreferenceDataManager.isPrepareDialerDone()) {
                        launchAndFinish(
                            Intent(
                                this@SplashScreenActivity,
                                PrivacyProtocol.getDashboardClass()
                            )
                        )
                    } else {
                        launchAndFinish(
                            Intent(
                                this@SplashScreenActivity,
                                PrepareDialerActivity::class.java
                            )
                        )
                    }
                } else {
                    // With no saved credentials, the tour takes priority over sign-up; intentTour
                    // was built in onCreate, which always runs before onResume reaches this point.
                    if (FeatureFlags.showTour) {
                        launchAndFinish(intentTour)
                    } else {
                        FeatureFlags.hasReferral
                        if (FeatureFlags.signUpEnabled) {
                            SignUpSettings.signUpType
                            SignUpActivity.start(this@SplashScreenActivity)
                            // SignUpActivity.start does not finish the splash itself, so it is
                            // finished here.
                            finish()
                        } else {
                            Toast.makeText(
                                this@SplashScreenActivity, "BAD CONFIGURATION", Toast.LENGTH_SHORT
                            ).show()
                            // With sign-up disabled, a toast is shown and a SwitchRunnable is
                            // posted on the UI handler to run 3000 ms later; the splash is not
                            // finished on this path.
                            HandlerProvider.getUiHandler().postDelayed(
                                SwitchRunnable(
                                    this@SplashScreenActivity,
                                    11,
                                ),
                                3000,
                            )
                        }
                    }
                }
            }

            FeatureFlags.hasReferral
            Timber.i("hasReferral: %s", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!FeatureFlags.hasCustomSplash) {
            // installSplashScreen has to run before super.onCreate to take effect. splashScreen is
            // only initialized on this branch, so any later use must also check hasCustomSplash.
            splashScreen = installSplashScreen()
        }
        DialerUtils.applyThemeSelection()
        super.onCreate(savedInstanceState)

        // An existing instance brought back to the front finishes at once instead of running the
        // launch routing again.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            Timber.i("finishing for flags")
            finish()
            return
        }

        val dialerVariant = DialerConstants.variant

        // TextUtils.isEmpty is given a fixed non-empty literal, so this sets the flag to true and
        // onResume goes straight to startAppIfReady.
        isOperatorCodeReady = !TextUtils.isEmpty("85094")

        Timber.i("showOperatorCodePrompt: isOperatorCodeReady: %s", isOperatorCodeReady)

        // A restart after a language change shows the loading layout instead of either splash
        // variant.
        if (intent.getStringExtra("from") != null && intent.getStringExtra("from") == "ChangeLanguage") {
            Timber.i("getIntent ChangeLanguage")
            setContentView(R.layout.activity_splash_loading)
        } else {
            if (FeatureFlags.hasCustomSplash) {
                Timber.i("getIntent setContentView hasCustomSplash")
                setContentView(R.layout.activity_splash)
            } else {
                if (!FeatureFlags.hasCustomSplash) {
                    // Removing the splash view provider ends the system splash as soon as it
                    // exits, with no exit animation.
                    splashScreen.setOnExitAnimationListener { splashScreenViewProvider ->
                        splashScreenViewProvider.remove()
                    }
                }
            }
        }

        val ignored = ThemeSettings.useDefaultTheme

        Timber.uprootAll()

        // App Check is only set up when Play Services is present. Any exception is logged and
        // swallowed, so startup continues without it.
        if (Util.isGooglePlayServicesAvailable(this)) {
            try {
                Timber.i("enabling firebase app check api")
                FirebaseApp.initializeApp(this)
                val firebaseAppCheck = FirebaseAppCheck.getInstance()
                firebaseAppCheck.installAppCheckProviderFactory(
                    PlayIntegrityAppCheckProviderFactory.getInstance()
                )
            } catch (e: Exception) {
                Timber.d("firebaseAppCheck error: %s", e)
            }
        }

        intentTour = Intent(this, TourActivity::class.java)
        viewModel.initPreferences()

        // Created disabled (false), so it does not intercept back presses until something enables
        // it.
        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroy() {
        window.exitTransition = null
        super.onDestroy()
    }

    /**
     * Takes a View, which suits a layout onClick handler. A user who is not signed in goes to
     * SignUpActivity. A user with saved credentials gets a toast and goes to the dashboard
     * instead.
     */
    fun signup(view: View?) {
        Timber.i("signup")
        val dialerVariant = DialerConstants.variant

        if (!hasSavedCredentials()) {
            launchAndFinish(Intent(this@SplashScreenActivity, SignUpActivity::class.java))
        } else {
            Toast.makeText(
                this@SplashScreenActivity,
                getString(R.string.you_have_already_signed_up),
                Toast.LENGTH_SHORT
            ).show()
            launchAndFinish(Intent(this@SplashScreenActivity, PrivacyProtocol.getDashboardClass()))
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent, so later getIntent calls read it rather than the launch intent.
        setIntent(intent)
    }

    public override fun onResume() {
        super.onResume()
        DialerService.pendingList

        if (!isOperatorCodeReady) {
            // Skips building a new dialog while one is already showing, so resuming again does not
            // stack prompts.
            if (operatorCodeDialog == null || !operatorCodeDialog!!.isShowing) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_operator_code_input, null as ViewGroup?)
                val operatorInputLayout =
                    view.findViewById<TextInputLayout>(R.id.operatorCodeInputLayout)
                val etOperatorCode = view.findViewById<TextInputEditText>(R.id.operatorCodeInput)

                // Save is given a null listener here, and the dialog cannot be cancelled; Exit
                // goes through DialogClickListener with code 7.
                operatorCodeDialog = DialogFactory.getDialogBuilder(
                    this,
                ).setTitle(R.string.enter_operator_code_title)
                    .setMessage(R.string.enter_operator_code_message).setView(view).setCancelable(
                        false,
                    ).setPositiveButton(R.string.save, null)
                    .setNegativeButton(
                        R.string.exit,
                        DialogClickListener(this@SplashScreenActivity, 7),
                    ).create()

                // Gets the input field, this activity and the input layout when the dialog is
                // shown.
                operatorCodeDialog?.setOnShowListener(
                    InputDialogOnShowListener(
                        etOperatorCode,
                        this@SplashScreenActivity,
                        operatorInputLayout,
                    ),
                )
                operatorCodeDialog?.show()
            }
        } else {
            startAppIfReady()
        }
    }

    public override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

    companion object {
        /** The start state that the operator-code prompt reads when it is shown. */
        @JvmField
        var startState = 0
    }
}
