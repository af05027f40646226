/*
 * Provides a shared base for Compose activities that puts VPN, app-update and GPS/location checks
 * in front of the dialer and shows each check as an alert dialog. Visibility flags and the dialog
 * message live in BaseViewModel. onResume and the GPS event callbacks set them, RestrictionDialogs
 * reads them during composition, and dialog buttons clear them and start follow-up actions. GPS
 * outcomes reach performOnGPSEvent once registerForGPSService has added this activity as a
 * listener on the shared TaggedDelegate, and handleGpsEvent turns each failure into a dialog.
 * Shared state outside the activity decides whether dialogs appear at all: the offline flag on
 * DialerService and the current GPS event on BaseWithoutCredentialActivity. Subclasses must supply
 * handleBackPressed, which receives every back press.
 */
package com.elvalio.itelmobiledialer.base

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GpsOff
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material.icons.filled.VpnLock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.common.constants.FeatureFlags
import app.delegate.GPSEventListener
import app.delegate.GpsServiceProvider
import app.delegate.TaggedDelegate
import app.helper.DialerUtils
import app.res.StringRes
import app.signal.UiHelpers
import app.binding.text.AndroidUtils
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.BooleanEventData
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.solnetro.base.util.Util
import com.elvalio.itelmobiledialer.gps.GPSEvent
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.types.Language
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a GPSEventListener, the activity receives GPS outcomes through performOnGPSEvent while
 * registered. It removes itself on success, on a disallowed country, on invalid coordinates and in
 * onDestroy.
 */
abstract class BaseComponentActivity : ComponentActivity(), GPSEventListener {

    private var progressDialog: ProgressDialog? = null
    /**
     * The view model is activity-scoped and created lazily by viewModels(), so its dialog flags
     * and message survive configuration changes.
     */
    val viewModel: BaseViewModel by viewModels()

    /**
     * This is a property initializer, so registration happens during construction, before the
     * activity is started, as the Activity Result API requires. The grant result goes to
     * LocationPermissionCallback.DEFAULT_INSTANCE, not to this class.
     */
    private val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        LocationPermissionCallback.DEFAULT_INSTANCE
    )

    /**
     * Casts the application to BaseApplication, so this throws ClassCastException if the app's
     * Application is of another type.
     */
    fun getCallEventHook(): AbsCallEventHook {
        return (application as BaseApplication).callHooks
    }

    // Shows at most one restriction dialog, checked in priority order
    @Composable
    fun RestrictionDialogs() {
        // Each collectAsState subscription recomposes this function whenever the matching
        // view-model flow emits a new value.
        val showVpnDialog by viewModel.showVpnDialog.collectAsState()
        val showMandatoryDialog by viewModel.showMandatoryDialog.collectAsState()
        val showGpsDialog by viewModel.showGpsDialog.collectAsState()
        val showLocationPermissionDialog by viewModel.showLocationPermissionDialog.collectAsState()
        val showRetryGPSDialog by viewModel.showRetryGPSDialog.collectAsState()
        val showGPSAlertForNotAllowedCountryDialog by viewModel.showGPSAlertForNotAllowedCountryDialog.collectAsState()
        val messageGpsDialog by viewModel.messageGpsDialog.collectAsState()

        // Copied into a plain local so every branch below tests and shows the same snapshot of the
        // delegated state.
        val message = messageGpsDialog

        Timber.Forest.a("Dialogs called showVpnDialog: $showVpnDialog, showGpsDialog: $showGpsDialog")

        // Flags are tested top to bottom. When VPN and GPS are both flagged, only the VPN dialog
        // shows, and the GPS dialog appears once the VPN flag is cleared. The location permission
        // branch ranks last.
        when {
            // Dismissing only hides the dialog; confirming hides it and opens the VPN settings
            // screen.
            showVpnDialog -> {
                Timber.Forest.a("showVpnDialog called")
                GenericAlertDialogComponent(
                    onDismiss = {
                        viewModel.setVpnDialogVisible(false)
                    },
                    onConfirm = {
                        viewModel.setVpnDialogVisible(false)
                        openVPNSettings()
                    },
                    title = stringResource(StringRes.vpn_detected),
                    message = stringResource(StringRes.vpn_is_enabled_on_your_device),
                    imageVector = Icons.Filled.VpnLock
                )
            }
            showMandatoryDialog -> {
                Timber.Forest.a("showMandatoryDialog called")
                val context = LocalContext.current
                // The message fills the placeholder of a_new_mandatory_update_is_available with
                // Util.getMandatoryUpdateReason(), formatted with the default locale set in
                // attachBaseContext. The context also supplies the package name for the store
                // link.
                GenericAlertDialogComponent(
                    onDismiss = { viewModel.setMandatoryDialog(false)},
                    onConfirm = {
                        viewModel.setMandatoryDialog(false)
                        DialerUtils.openPlayStore(this, context.packageName)
                    },
                    title = stringResource(StringRes.mandatory_update),
                    message = String.format(Locale.getDefault(),
                        context.getString(StringRes.a_new_mandatory_update_is_available), Util.getMandatoryUpdateReason()),
                    imageVector = Icons.Filled.SystemUpdate,
                    positiveButtonText = stringResource(StringRes.update_now),
                    negativeButtonText = stringResource(StringRes.later)
                )
            }
            showGpsDialog -> {
                Timber.Forest.a("showGpsDialog called")
                // When offline mode is on, the GPS dialogs are suppressed.
                if (DialerService.gpsWorkOffline) return
                // The preceding return leaves the whole RestrictionDialogs call. So in offline
                // mode no dialog is drawn, and the else-branch SideEffect does not clear the
                // stored message either.
                val defaultMessage = stringResource(StringRes.gps_alert_message)
                GenericAlertDialogComponent(
                    onDismiss = {
                        viewModel.setGpsDialogVisible(false)
                        val hasActiveCall = AbsCallStates.callStates?.hasActiveCall
                        if (hasActiveCall == true) {
                            // With an active call, dismissing ends the call and closes the whole
                            // task. Otherwise the app switches to offline mode and asks the
                            // service to pause registration.
                            BaseWithoutCredentialActivity.setAsCurrentGpsEvent(GPSEvent.NO_DIALOG_SHOWING)
                            DialerEventHook.getInstance().dispatchEvent(DialerEvent.endCall,
                                BooleanEventData(BaseDialerActivity.roomid != ""))
                            finishAndRemoveTask()
                        } else {
                            Timber.Forest.a("GpsServiceProvider: gps_work_offline ")
                            // Setting gpsWorkOffline makes every GPS branch here return early on
                            // later compositions, and stops handleGpsEvent from raising any GPS
                            // dialog.
                            DialerService.gpsWorkOffline = true
                            BaseWithoutCredentialActivity.setAsCurrentGpsEvent(GPSEvent.NO_DIALOG_SHOWING)
                            IntentFactory.sendPauseRegistration(this@BaseComponentActivity)
                        }
                    },
                    onConfirm = {
                        viewModel.setGpsDialogVisible(false)
                        if (GpsServiceProvider.countryDetected) {
                            BaseWithoutCredentialActivity.setAsCurrentGpsEvent(GPSEvent.NO_DIALOG_SHOWING)
                            // Registering first means this activity is already a listener when
                            // FETCH_GPS_NOW is dispatched, so its own performOnGPSEvent handles
                            // that event.
                            registerForGPSService()
                            TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.FETCH_GPS_NOW)
                        } else {
                            BaseWithoutCredentialActivity.setAsCurrentGpsEvent(GPSEvent.NO_DIALOG_SHOWING)
                            // LocationRequest.Builder takes the interval in milliseconds. Here the
                            // request only serves as input to the settings check and asks for no
                            // location updates.
                            val locationRequest = LocationRequest.Builder(100)
                                .setWaitForAccurateLocation(false).build()
                            val provideClient = LocationServices.getSettingsClient(this)
                            val builder = LocationSettingsRequest.Builder()
                                .addLocationRequest(locationRequest)
                            // The settings task completes asynchronously, after the dialog has
                            // already been hidden; success only logs.
                            provideClient.checkLocationSettings(builder.build())
                                .addOnSuccessListener {
                                    Timber.Forest.d("ACTION_LOCATION_SOURCE_SETTINGS addOnSuccessListener called")
                                }.addOnFailureListener {
                                    // Location settings are not satisfied; let the user turn location on
                                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                }
                        }
                    },
                    title = stringResource(StringRes.gps_alert),
                    message = if (message.length > 0)
                        message
                    else
                        defaultMessage,
                    imageVector = UiHelpers.getGpsFixedIcon(),
                    positiveButtonText = stringResource(if (GpsServiceProvider.countryDetected)
                            StringRes.try_again
                        else
                            StringRes.gps_turn_on),
                    negativeButtonText = stringResource(
                        if(AbsCallStates.callStates?.hasActiveCall == true)
                            StringRes.reject
                        else
                            StringRes.gps_work_offline
                    )
                )
            }
            // Shown for invalid coordinates and for a failed country lookup. Confirming retries
            // the same way as the detected-country path above. Dismissing always switches to
            // offline mode and pauses registration, whatever the call state.
            showRetryGPSDialog -> {
                Timber.Forest.a("showRetryGPSDialog called")
                if (DialerService.gpsWorkOffline) return
                val defaultMessage = stringResource(StringRes.failed_to_get_country_info)
                GenericAlertDialogComponent(
                    onDismiss = {
                        viewModel.setRetryGPSDialog(false)
                        DialerService.gpsWorkOffline = true
                        BaseWithoutCredentialActivity.setAsCurrentGpsEvent(GPSEvent.NO_DIALOG_SHOWING)
                        IntentFactory.sendPauseRegistration(this)
                    },
                    onConfirm = {
                        viewModel.setRetryGPSDialog(false)
                        BaseWithoutCredentialActivity.setAsCurrentGpsEvent(GPSEvent.NO_DIALOG_SHOWING)
                        registerForGPSService()
                        TaggedDelegate.getSharedInstance()
                            .dispatchEvent(GPSEvent.FETCH_GPS_NOW)
                    },
                    title = stringResource(StringRes.gps_alert),
                    message = if (message.length > 0)
                        message
                    else
                        defaultMessage,
                    imageVector = UiHelpers.getGpsFixedIcon(),
                    positiveButtonText = stringResource(StringRes.try_again),
                    negativeButtonText = stringResource(StringRes.gps_work_offline)
                )
            }
            // Used both for a disallowed country and for a missing Google location API. Its one
            // button switches to offline mode and pauses registration, while dismissing only hides
            // it. Unlike the other GPS dialogs, neither action resets the current GPS event.
            showGPSAlertForNotAllowedCountryDialog -> {
                Timber.Forest.a("showGPSAlertForNotAllowedCountryDialog called")
                if (DialerService.gpsWorkOffline) return
                val defaultMessage = stringResource(StringRes.gps_alert_message)
                GenericAlertDialogComponent(
                    onDismiss = { viewModel.setGPSAlertForNotAllowedCountryDialog(false)},
                    onConfirm = {
                        viewModel.setGPSAlertForNotAllowedCountryDialog(false)
                        Timber.Forest.a("GpsServiceProvider: gps_work_offline ")
                        DialerService.gpsWorkOffline = true
                        IntentFactory.sendPauseRegistration(this)
                    },
                    title = stringResource(StringRes.gps_alert),
                    message = if (message.length > 0)
                        message
                    else
                        defaultMessage,
                    imageVector = Icons.Filled.GpsOff,
                    positiveButtonText = stringResource(StringRes.gps_work_offline)
                )
            }
            showLocationPermissionDialog -> {
                Timber.Forest.a("showLocationPermissionDialog called")
                if (DialerService.gpsWorkOffline) return
                val defaultMessage = stringResource(StringRes.location_permission_description)
                // The negative button's text mirrors onDismiss: work offline with credentials,
                // reject when hasActiveCall is exactly false, and exit otherwise.
                GenericAlertDialogComponent(
                    onDismiss = {
                        viewModel.setLocationPermissionDialog(false)
                        if (DataUtil.checkForCredential()) {
                            // With stored credentials, dismissing keeps the task alive and
                            // switches to offline mode; without them the task is always closed.
                            BaseWithoutCredentialActivity.setAsCurrentGpsEvent(GPSEvent.NO_DIALOG_SHOWING)
                            DialerService.gpsWorkOffline = true
                        } else {
                            // The comparison with false is strict. A null callStates or an active
                            // call takes the else branch, which closes the task without
                            // dispatching endCall.
                            if(AbsCallStates.callStates?.hasActiveCall == false){
                                BaseWithoutCredentialActivity.setAsCurrentGpsEvent(GPSEvent.NO_DIALOG_SHOWING)
                                DialerEventHook.getInstance().dispatchEvent(
                                    DialerEvent.endCall, null
                                )
                                finishAndRemoveTask()
                            } else {
                                BaseWithoutCredentialActivity.setAsCurrentGpsEvent(GPSEvent.NO_DIALOG_SHOWING)
                                finishAndRemoveTask()
                            }
                        }
                    },
                    onConfirm = {
                        viewModel.setLocationPermissionDialog(false)
                        BaseWithoutCredentialActivity.setAsCurrentGpsEvent(GPSEvent.NO_DIALOG_SHOWING)
                        val permissionCheck = ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            // The rationale flag is false both before the first request and after
                            // a permanent denial. In that second case the launch below returns at
                            // once without a prompt. A true flag sends the user to the app
                            // settings screen instead.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    this,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            ) {
                                Timber.Forest.a("BaseWithoutCredentialActivity shouldShowRequestPermissionRationale called")
                                DialerUtils.openAppSettings(this, packageName)
                            } else {
                                Timber.Forest.a("BaseWithoutCredentialActivity locationPermissionRequest called")
                                // The outcome is handled by
                                // LocationPermissionCallback.DEFAULT_INSTANCE, not by this dialog.
                                locationPermissionRequest.launch(
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                                )
                            }
                        } else {
                            // When permission is already granted, only the flag and event reset
                            // above take effect; no GPS fetch is started here.
                            Timber.Forest.a("BaseWithoutCredentialActivity Permission already been granted")
                        }
                    },
                    title = stringResource(StringRes.permission_denied_title),
                    message = if (message.length > 0)
                        message
                    else
                        defaultMessage,
                    imageVector = UiHelpers.getGpsFixedIcon(),
                    positiveButtonText = stringResource(StringRes.continue_button),
                    negativeButtonText = stringResource(
                        if(DataUtil.checkForCredential())
                            StringRes.gps_work_offline
                        else if(AbsCallStates.callStates?.hasActiveCall == false)
                            StringRes.reject
                        else
                            StringRes.exit
                    )
                )
            }
            else -> {
                // When no dialog shows, the message is emptied after composition is applied.
                SideEffect {
                    // Runs after every composition in which no flag is set, so a message stored by
                    // handleGpsEvent lasts only while one of the dialogs is flagged.
                    viewModel .setMessageGpsDialog("")
                }
            }
        }
    }

    /**
     * Closes the task when starting the VPN settings intent throws, for example when no activity
     * handles it.
     */
    private fun openVPNSettings() {
        Timber.Forest.a("openVPNSettings called")
        try {
            val intent = Intent(Settings.ACTION_VPN_SETTINGS)
            startActivity(intent)
        } catch (e: Exception) {
            Timber.Forest.d("openVPNSettings failed: ${e.message}")
            finishAndRemoveTask()
        }
    }

    /**
     * Applies the stored language before any resources load. The language preference, which
     * defaults to English's value, is mapped to a locale code and set on newBase's configuration,
     * and the context built from it replaces newBase. Because this runs before onCreate, every
     * resource lookup of this activity uses that locale, and setLayoutDirection picks
     * right-to-left layout for such locales.
     */
    override fun attachBaseContext(newBase: Context) {
        val language = PreferenceDataManager.quickGet("language", Language.English.value)
        var lang_code: String = AndroidUtils.getLocaleCode(language)
        Timber.Forest.a("onAttach: lang: $lang_code")
        val locale = Locale(lang_code)
        // Locale.setDefault is process-wide, so String.format with Locale.getDefault() in the
        // mandatory update dialog uses this locale too.
        Locale.setDefault(locale)
        val config = newBase.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        val context = newBase.createConfigurationContext(config)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(this)
        // The callback is enabled from creation and tied to this activity's lifecycle, so the
        // dispatcher removes it on destroy.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
    }

    /**
     * Because the registered callback is always enabled, the system's default back action never
     * runs; an implementation must finish or navigate itself.
     */
    abstract fun handleBackPressed()

    override fun onResume() {
        super.onResume()
        // Makes sure the dialer service runs each time the activity comes to the foreground,
        // before the checks below.
        DialerUtils.startDialerServiceIfNotRunning(this)
        // The VPN check runs on the IO dispatcher, and only the view-model update switches to
        // Main. A detected VPN skips GPS detection for this resume, so GPS is checked again only
        // on a later resume without VPN.
        lifecycleScope.launch(Dispatchers.IO) {
            if (FeatureFlags.vpnCheckEnabled) {
                val isVpn = com.solnetro.base.apputil.Util.isVPNActive(this@BaseComponentActivity)
                Timber.Forest.a("VPN detected: $isVpn")
                if (isVpn) {
                    withContext(Dispatchers.Main) {
                        viewModel.setVpnDialogVisible(true)
                    }
                } else {
                    // Proceed with other checks if VPN is not detected
                    handleGpsDetection()
                }
            } else {
                // VPN checking is off, proceed with other checks
                handleGpsDetection()
            }
        }

        // Called right after the coroutine is launched, on the main thread, so the update check
        // does not wait for the VPN result. If both flags end up set, RestrictionDialogs shows VPN
        // first.
        checkForUpdateAndShowDialog()
    }

    /**
     * Runs on the IO dispatcher when called from onResume. It calls
     * GpsServiceProvider.ensureLoaded and logs the detected-country and offline flags.
     */
    private fun handleGpsDetection() {
        val shouldShowDialog = false

        GpsServiceProvider.ensureLoaded()
        Timber.Forest.a("handleGpsDetection shouldShowGpsRestrictionDialog: $shouldShowDialog, isGpsCountryDetected(): ${GpsServiceProvider.countryDetected}, GPS_WORK_OFFLINE: ${DialerService.gpsWorkOffline}")
        GpsServiceProvider.ensureLoaded()
        if (!DialerService.gpsWorkOffline) {
            GpsServiceProvider.ensureLoaded()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.Forest.a("GpsServiceProvider: show return ondestroy")
        // Removes this activity as a listener on the shared TaggedDelegate so it stops receiving
        // events after destruction.
        TaggedDelegate.getSharedInstance().removeListener(this)
    }

    /**
     * Open so subclasses can extend registration. Both retry paths in RestrictionDialogs call it
     * before dispatching FETCH_GPS_NOW.
     */
    open fun registerForGPSService() {
        TaggedDelegate.getSharedInstance().addListener(this)
    }

    /**
     * Records each non-null event in BaseWithoutCredentialActivity.gpsFetchingState and reacts to
     * it. Failure outcomes hide the fetching notification, pause registration and pass a localized
     * message to handleGpsEvent. A null event does nothing, and the result is false in every case.
     * For example, NOT_ALLOWED_COUNTRY_DETECTED passes gps_alert_work_only_in_country and stops
     * listening, so a later retry needs registerForGPSService again.
     */
    override fun performOnGPSEvent(gpsEvent_: GPSEvent?): Boolean {
        if (gpsEvent_ != null) {
            BaseWithoutCredentialActivity.gpsFetchingState = gpsEvent_
            Timber.Forest.a("performOnGPSEvent gpsFetchingState: ${BaseWithoutCredentialActivity.gpsFetchingState}")
            when (gpsEvent_) {
                GPSEvent.FETCH_GPS_NOW -> {
                    GpsServiceProvider.ensureLoaded()
                }
                GPSEvent.START_FETCHING_GPS_INFO -> {
                    // Clears any GPS dialog before showing progress, so the alert and the fetching
                    // notification are never shown together.
                    hideGPSAlert()
                    showGPSProgressDialog()
                }
                GPSEvent.COUNTRY_DETECT_SUCCESS -> {
                    // Allowed country, dismiss dialogs and resume registration
                    DialerService.gpsWorkOffline = false
                    IntentFactory.sendResumeRegistration(this)
                    hideGPSProgressDialog()
                    hideGPSAlert()
                    TaggedDelegate.getSharedInstance().removeListener(this)
                }
                // Stops listening after this result. The failed-lookup and unavailable-service
                // cases below stay registered and can deliver further events.
                GPSEvent.NOT_ALLOWED_COUNTRY_DETECTED -> {
                    hideGPSProgressDialog()
                    IntentFactory.sendPauseRegistration(this)
                    val message = getString(StringRes.gps_alert_work_only_in_country)
                    handleGpsEvent(message, gpsEvent_)
                    TaggedDelegate.getSharedInstance().removeListener(this)
                }
                GPSEvent.INVALID_LATITUDE_LONGITUDE -> {
                    hideGPSProgressDialog()
                    IntentFactory.sendPauseRegistration(this)
                    val message = getString(StringRes.gps_alert_invalid_lat_long)
                    handleGpsEvent(message, gpsEvent_)
                    TaggedDelegate.getSharedInstance().removeListener(this)
                }
                GPSEvent.FAILED_TO_GET_COUNTRY_INFO -> {
                    hideGPSProgressDialog()
                    IntentFactory.sendPauseRegistration(this)
                    val message = getString(StringRes.failed_to_get_country_info)
                    handleGpsEvent(message, gpsEvent_)
                }
                GPSEvent.GOOGLE_LOCATION_API_NOT_AVAILABLE -> {
                    hideGPSProgressDialog()
                    IntentFactory.sendPauseRegistration(this)
                    val message = getString(StringRes.gps_alert_google_api_not_available)
                    handleGpsEvent(message, gpsEvent_)
                }
                GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE -> {
                    hideGPSProgressDialog()
                    IntentFactory.sendPauseRegistration(this)
                    val message = getString(StringRes.location_service_not_available)
                    handleGpsEvent(message, gpsEvent_)
                }
                else -> {
                    // Any other event, such as NO_DIALOG_SHOWING, gets the location-service
                    // message, and handleGpsEvent then maps it to the plain GPS dialog.
                    hideGPSProgressDialog()
                    IntentFactory.sendPauseRegistration(this)
                    val message = getString(StringRes.location_service_not_available)
                    handleGpsEvent(message, gpsEvent_)
                }
            }
        }
        return false
    }

    /**
     * Turns a GPS outcome into a dialog flag. It skips a repeat of the event already showing,
     * skips when there is no network, and otherwise stores the message and picks a dialog by
     * event. Example: FAILED_TO_GET_COUNTRY_INFO, with currentGpsEvent at NO_DIALOG_SHOWING and
     * the network up, sets the message and the retry flag, then records the event. A second
     * identical event then returns at once.
     */
    fun handleGpsEvent(m: String, gpsEvent_: GPSEvent?) {
        val currentGpsEvent = BaseWithoutCredentialActivity.currentGpsEvent
        val hasConnection = DialerUtils.isNetworkAvailable(this)
        Timber.Forest.a("GpsServiceProvider - gpsEvent: $gpsEvent_, currentGpsEvent: $currentGpsEvent, hasConnection: $hasConnection")
        // Repeats are suppressed only while a dialog is recorded as showing. Once hideGPSAlert or
        // a button resets currentGpsEvent to NO_DIALOG_SHOWING, the same event can raise its
        // dialog again.
        if (currentGpsEvent != GPSEvent.NO_DIALOG_SHOWING) {
            if (currentGpsEvent == gpsEvent_) return
        }
        // Without a network the method returns before recording the event, so currentGpsEvent
        // keeps its old value and the next event is judged afresh.
        if (!DialerUtils.isNetworkAvailable(this)) return

        // No state is set on an activity that is finishing or destroyed. In offline mode the
        // message is still stored, but no flag is raised.
        if (!isFinishing && !isDestroyed) {
            viewModel .setMessageGpsDialog(m)
            if (!DialerService.gpsWorkOffline) { // Only check if not offline
                // Show the dialog matching the event type
                when (gpsEvent_) {
                    GPSEvent.NOT_ALLOWED_COUNTRY_DETECTED -> {
                        viewModel .setGPSAlertForNotAllowedCountryDialog(true)
                    }
                    GPSEvent.INVALID_LATITUDE_LONGITUDE,
                    GPSEvent.FAILED_TO_GET_COUNTRY_INFO -> {
                        viewModel .setRetryGPSDialog(true)
                    }
                    // A missing Google location API reuses the not-allowed-country dialog, whose
                    // only button switches to offline mode.
                    GPSEvent.GOOGLE_LOCATION_API_NOT_AVAILABLE -> {
                        viewModel .setGPSAlertForNotAllowedCountryDialog(true)
                    }
                    GPSEvent.LOCATION_SERVICE_NOT_AVAILABLE -> {
                        // The location permission dialog is the one RestrictionDialogs checks
                        // last, so any other flag set at the same time hides it.
                        viewModel .setLocationPermissionDialog(true)
                    }
                    else -> {
                        viewModel .setGpsDialogVisible(true)
                    }
                }
            }
        }
        // Recorded even when no dialog was raised, for example in offline mode, so a later
        // identical event counts as a repeat until the event is reset.
        if (gpsEvent_ != null) {
            BaseWithoutCredentialActivity.currentGpsEvent = gpsEvent_
        }
    }

    open fun showGPSProgressDialog() {
        // Progress shows as a fetching notification from GpsServiceProvider; subclasses may
        // override this.
        GpsServiceProvider.getInstance(this).showFetchingNotification()
    }

    open fun hideGPSProgressDialog() {
        GpsServiceProvider.getInstance(this).hideFetchingNotification()
    }

    /**
     * Resets the recorded event and clears the message, the GPS, not-allowed-country and retry
     * flags. The location permission, VPN and mandatory update flags are left unchanged.
     */
    open fun hideGPSAlert() {
        BaseWithoutCredentialActivity.setAsCurrentGpsEvent(GPSEvent.NO_DIALOG_SHOWING)
        Timber.Forest.a("GpsServiceProvider: hideGPSAlert")
        viewModel .setMessageGpsDialog("")
        viewModel .setGpsDialogVisible(false)
        viewModel .setGPSAlertForNotAllowedCountryDialog(false)
        viewModel .setRetryGPSDialog(false)
        viewModel .setGpsDialogVisible(false)
    }

    /**
     * Raises the mandatory update flag only when an update is available and the flag is not
     * already set. It never clears the flag; the dialog's buttons do that.
     */
    open fun checkForUpdateAndShowDialog() {
        if (DialerUtils.isUpdateAvailable()) {
            if (!(viewModel.showMandatoryDialog.value)) {
                viewModel.setMandatoryDialog(true)
            }
        }
    }
}
