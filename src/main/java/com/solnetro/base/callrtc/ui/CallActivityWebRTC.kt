/*
 * Hosts the in-call screen. It shows over the lock screen, draws a Compose tree chosen from the
 * view model's call-state flows, and turns user actions into calls on the CallSessionWebRTC
 * object. onCreate sets the content, handles the launch intent (which may accept the call) and
 * starts coroutines that follow the session's state. When the call lifecycle reaches NONE, those
 * coroutines release resources and finish the activity. The skipCallMinimize and
 * isAskingPermission flags are shared between the contact picker and permission paths and the
 * onUserLeaveHint/onResume callbacks, so leaving for a picker or a permission prompt does not
 * minimize the call. Picker results return through the companion functions.
 */
package com.solnetro.base.callrtc.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Rational
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.signal.ChatLauncher
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.callrtc.CallFeatureUtil
import com.solnetro.base.callrtc.CallRtcReceiver
import com.solnetro.base.callrtc.compose.ui.component.AudioSourceSelectionBottomSheet
import com.solnetro.base.callrtc.compose.ui.component.CallScreenAudio
import com.solnetro.base.callrtc.compose.ui.component.CallScreenVideo
import com.solnetro.base.callrtc.compose.ui.component.DialPadScreen
import com.solnetro.base.callrtc.compose.ui.component.PermissionDialog
import com.solnetro.base.callrtc.compose.ui.theme.DialerTheme
import com.solnetro.base.util.ToastUtils
import com.elvalio.itelmobiledialer.base.BaseComponentActivity
import com.elvalio.itelmobiledialer.call.AddMember
import com.elvalio.itelmobiledialer.call.CallTransferAction
import com.elvalio.itelmobiledialer.call.MinimizeCall
import com.elvalio.itelmobiledialer.call.RejectCallWithIm
import com.elvalio.itelmobiledialer.call.ToggleVideo
import com.elvalio.itelmobiledialer.call.CallLifecycle
import com.elvalio.itelmobiledialer.call.CallSessionHolder
import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.util.AudioManagerUtil
import com.elvalio.logger.Timber
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import res.R

class CallActivityWebRTC : BaseComponentActivity() {
    private val callViewModel: CallViewModel by viewModels()
    /**
     * Created lazily by acquireScreenWakeUp and reused after that. It is held while no participant
     * has video on, and released when video starts or in onDestroy.
     */
    private var screenLock: PowerManager.WakeLock? = null
    /**
     * True while the user is sent away on purpose (contact picker, permission prompt), so
     * onUserLeaveHint does not minimize the call. onResume clears it unless a permission request
     * is still pending.
     */
    private var skipCallMinimize: Boolean = false
    /**
     * Set while the camera permission prompt is up, so the onResume that may follow the prompt
     * does not clear skipCallMinimize early. Only the dialog's grant or deny callbacks clear it.
     */
    private var isAskingPermission: Boolean = false

    /**
     * A new receiver is created in each onStart and dropped in onStop, so one registration matches
     * one started period.
     */
    private var callRtcReceiver: CallRtcReceiver? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate ++")
        // Window styling runs before super.onCreate. Both bar appearances are set to non-light,
        // which draws light system icons over the dark call background.
        enableEdgeToEdge()

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false

        // isNavigationBarContrastEnforced only exists from API 29. Turning it off removes the
        // system scrim, so the edge-to-edge background shows behind the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }

        super.onCreate(savedInstanceState)

        Util.showActivityWhenLocked(this)

        setContent {
            DialerTheme(isCallScreen = true) {
                CallSessionScreen()
            }
        }

        // The launch intent is handled after the content is set. If it carries accept=true, the
        // call is accepted straight away; later intents arrive through onNewIntent.
        handleIntent(intent)

        handleLifecycleScopeActions()

        lifecycleScope.launch {
            callViewModel.hasCall.collect { hasCall ->
                Timber.d("hasCall: $hasCall")
                if (!hasCall) {
                    delay(1000)
                }
            }
        }
        Timber.d("onCreate --")
    }

    @Composable
    private fun CallSessionScreen(
         viewModel: CallViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    ) {

        val showDtmfViewState = viewModel.showDtmfViewStateFlow.collectAsState()
        val showSpeakerSheetState = viewModel.showSpeakerSheetFlow.collectAsState()
        val isWebRTCCall = viewModel.isWebRtcCall.collectAsState()
        val hasCallState = viewModel.hasCall.collectAsState()
        // remember keeps the dialog flag across recompositions but not across a configuration
        // change.
        var showCameraPermissionState = remember { mutableStateOf(false) }
        // Read on every recomposition rather than observed as state, so a change shows only when
        // some other state triggers recomposition.
        var isGroupCall = viewModel.isGroupCall()
        val callRejectWithImMessages = viewModel.callRejectWithImMessages
        Timber.d("isWebRTCCall: ${isWebRTCCall.value}, isGroupCall: $isGroupCall, hasCall: ${hasCallState.value}")

        // Starts once when the screen enters composition. It collects button actions for as long
        // as the screen stays composed and is cancelled when it leaves.
        LaunchedEffect(Unit) {
            viewModel.buttonClickFlow.collect { action ->
                Timber.d("onButtonClick action: $action")
                when (action) {
                    is ToggleVideo -> {
                        // Check if camera permission is already granted
                        val hasCameraPermission = CallFeatureUtil.isPermissionGranted(
                            this@CallActivityWebRTC,
                            Manifest.permission.CAMERA
                        );

                        // With the permission already granted, video is switched directly.
                        // Otherwise the dialog is shown, and its grant callback calls
                        // handleSwitchToVideoCall instead.
                        if (hasCameraPermission) {
                            CallSessionWebRTC.handleAudioVideoSwitching(false)
                        } else {
                            // Show the camera permission dialog
                            showCameraPermissionState.value = true
                        }
                    }
                    is AddMember -> {
                        handleAddConferenceMember()
                    }
                    is CallTransferAction -> {
                        handleCallTransfer()
                    }
                    is MinimizeCall -> {
                        minimizeCallWindow()
                    }
                    is RejectCallWithIm -> {
                        Timber.d("onRejectCallWithIM message: ${action.selectedMessageIndex}")
                        CallSessionWebRTC.endCall()
                        // The last entry of the message list opens a chat instead of being sent.
                        // With four messages, index 3 opens the chat and indexes 0 to 2 are sent
                        // as text. The call is ended before either path.
                        if (action.selectedMessageIndex == callRejectWithImMessages.lastIndex) {
                            ChatLauncher.startChat(this@CallActivityWebRTC, CallSessionWebRTC.getSecondParticipant()?.userId, CallSessionWebRTC.group.isGroupCall(), false, false, false)
                        } else {
                            CallSessionWebRTC.sendIM(callRejectWithImMessages[action.selectedMessageIndex])
                        }
                    }
                    else -> {
                        Timber.w("onMoreOptionAction need to implement action: $action")
                    }
                }
            }
        }

        // Because the activity is edge-to-edge, systemBarsPadding keeps the content clear of the
        // bars while the cropped background still fills the whole window.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painter = painterResource(R.drawable.audio_calling_bg),
                    contentScale = ContentScale.Crop
                )
                .systemBarsPadding()
        ) {
            if (hasCallState.value) {
                // WebRTC calls and group calls use the video layout; other calls use the audio
                // layout. Nothing is drawn while there is no call.
                if (isWebRTCCall.value || isGroupCall) {
                    CallScreenVideo(Modifier)
                } else {
                    CallScreenAudio(Modifier)
                }
            }

            // Dismiss and key presses go to the session. Whether the pad shows follows
            // showDtmfViewStateFlow, not local state.
            if (showDtmfViewState.value) {
                DialPadScreen(
                    onDismiss = {
                        CallSessionWebRTC.updateDtmfVisibility(false)
                    },
                    onDtmfKeyPressed = { key: Int ->
                        Timber.d("Clicked DTMF: $key")
                        CallSessionWebRTC.sendDTMF(key)
                    },
                )
            }

            // The headset connection checks run when this block composes, so the sheet shows the
            // route state as of that moment.
            if (showSpeakerSheetState.value) {
                AudioSourceSelectionBottomSheet(
                    onDismiss = {
                        CallSessionWebRTC.updateAudioSourceSelectionOptionsVisibility(false)
                    },
                    currentAudioSource = CallSessionWebRTC.currentAudioSource,
                    isBluetoothHeadsetConnected = AudioManagerUtil.isBluetoothHeadsetConnected(),
                    isWiredHeadsetConnected = AudioManagerUtil.isWiredHeadsetConnected(),
                    isVideoOn = CallSessionWebRTC.isMeSendingVideo or CallSessionWebRTC.isAnyVideoOn,
                    setAudioSource = { audioSource ->
                        AudioManagerUtil.setAudioSource(audioSource)
                        Timber.d("Selected Audio Source: $audioSource")
                    },
                )
            }

            // Always composed; showCameraPermissionDialog decides whether it shows. Asking sets
            // both flags, and both grant and denial clear them and hide the dialog.
            PermissionDialog(
                showCameraPermissionDialog = showCameraPermissionState.value,
                onPermissionAsking = {
                    Timber.d("onPermissionAsking showCameraPermissionDialog: ${showCameraPermissionState.value}")
                    skipCallMinimize = true
                    isAskingPermission = true
                },
                onPermissionGranted = {
                    Timber.d("onPermissionGranted showCameraPermissionDialog: ${showCameraPermissionState.value}")

                    CallSessionWebRTC.handleSwitchToVideoCall(showCameraPermissionState.value)

                    skipCallMinimize = false
                    isAskingPermission = false
                    showCameraPermissionState.value = false
                },
                onPermissionNotGranted = {
                    Timber.d("onPermissionNotGranted showCameraPermissionDialog: ${showCameraPermissionState.value}")
                    skipCallMinimize = false
                    isAskingPermission = false
                    showCameraPermissionState.value = false
                },
            )
        }

        Timber.d("CallSessionScreen --")
    }

    /**
     * The checks run in order: connected, admin-only restriction, then participant limit. The
     * first one that fails shows a toast and returns before the picker opens.
     */
    private fun handleAddConferenceMember() {
        Timber.d("handleAddConferenceMember addMemberExceptionList: ${CallSessionWebRTC.addMemberExceptionList()}, restrictedForAdmin: ${CallSessionWebRTC.restrictedForAdmin()}, webrtcCall: ${CallSessionWebRTC.isWebRtcCall.value}, maxCallParticipants: ${CallSessionWebRTC.maxCallParticipants()}, SIPProvider maxCallParticipants: ${SIPProvider.getInstance().maxConferenceCallParticipants}")
        val callSession = CallSessionWebRTC
        if (!callSession.isConnected) {
            ToastUtils.toast(com.solnetro.base.apputil.arch.Supplier.getString(R.string.you_can_add_after_call_connected))
            return
        }
        if (callSession.restrictedForAdmin()) {
            ToastUtils.toast(getString(R.string.only_admin_can_add_to_call))
            return
        }
        if (callSession.restrictedForMaxParticipantCount()) {
            // The limit message is formatted with the device's first configured locale, filling in
            // the session's maximum participant count.
            ToastUtils.toast(
                String.format(
                    com.solnetro.base.apputil.arch.Supplier.getResources()
                        .configuration.locales[0],
                    com.solnetro.base.apputil.arch.Supplier.getString(
                        R.string.you_already_have_maximum_members_in_this_call
                    ),
                    callSession.maxCallParticipants()
                )
            )
            return
        }

        // Set just before leaving for the picker, so the resulting onUserLeaveHint does not
        // minimize the call. onResume clears it on return.
        skipCallMinimize = true
        ContactPickerActivity.startPickerWithExceptList(
            this,
            if (CallSessionWebRTC.isWebRtcCall.value) ContactType.APP else ContactType.ALL,
            CallSessionWebRTC.addMemberExceptionList(),
            true,
            ContactPickerCallback(1)
        )
    }

    private fun handleCallTransfer() {
        Timber.d("handleCallTransfer addMemberExceptionList: ${CallSessionWebRTC.addMemberExceptionList()}")
        // Transfer always offers app contacts only, and kind 0 routes the result to
        // onCallTransferPicked.
        ContactPickerActivity.startPickerWithExceptList(
            this,
            ContactType.APP,
            CallSessionWebRTC.addMemberExceptionList(),
            true,
            ContactPickerCallback(0)
        )
    }

    /**
     * Picture-in-picture needs API 26 and the device feature. Without them the activity finishes
     * after a toast. With no video on, or no connected call, it also finishes instead of
     * shrinking. If entering PiP fails, it finishes too.
     */
    private fun minimizeCallWindow() {
        Timber.d("minimizeCallWindow called, isAnyVideoOn: ${CallSessionWebRTC.isAnyVideoOn}")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            val isWebRtcCallWithoutVideo = !CallSessionWebRTC.isAnyVideoOn || !CallSessionWebRTC.isConnected
            if (isWebRtcCallWithoutVideo) {
                activityFinish()
            } else {
                val params = PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(2, 3))  // Portrait ratio
                    .build()

                val pip = enterPictureInPictureMode(params)
                Timber.d("enterPictureInPictureMode: $pip")

                if (!pip) {
                    Timber.w("enterPictureInPictureMode failed")
                    activityFinish()
                }
            }
        } else {
            ToastUtils.toast(com.solnetro.base.apputil.arch.Supplier.getString(R.string.pip_not_supported))
            Timber.w("minimizeCallWindow not supported")
            activityFinish()
        }
    }

    override fun handleBackPressed() {
        minimizeCallWindow()
    }

    /**
     * The session is told about every PiP change so call state can reflect the window mode.
     */
    @SuppressLint("MissingSuperCall")
    override fun onPictureInPictureModeChanged(inPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(inPictureInPictureMode, newConfig)

        Timber.d("isInPictureInPictureMode: $inPictureInPictureMode")

        CallSessionWebRTC.updatePipMode(inPictureInPictureMode)
    }

    override fun onStart() {
        super.onStart()

        // The same receiver listens for both actions, registered through SimpleBroadcaster.
        callRtcReceiver = CallRtcReceiver()
        val intentFilter = IntentFilter("com.elvalio.itelmobiledialer.dashboardintent")
        intentFilter.addAction("com.elvalio.dialer.dialpad_intent_filter")
        SimpleBroadcaster.registerReceiver(this, callRtcReceiver!!, intentFilter)
    }

    /**
     * Clearing the reference lets the next onStart register a fresh receiver.
     */
    override fun onStop() {
        callRtcReceiver?.let {
            unregisterReceiver(it)
            callRtcReceiver = null
        }

        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause ++")
    }

    @SuppressLint("MissingSuperCall")
    public override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        Timber.w("skipCallMinimize: $skipCallMinimize")
        if (!skipCallMinimize) {
            minimizeCallWindow()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Either volume key silences a ringing call. The event still goes to super, so the volume
        // change is also applied.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (CallSessionHolder.getInstance().isRinging()) {
                Timber.d("ACTION_SCREEN_OFF: stopRinging")
                CallSessionHolder.getInstance().stopRingtone()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume ++")

        // While a permission request is pending, the flag stays set so the prompt's own pause and
        // resume do not trigger minimizing.
        if (!isAskingPermission) {
            skipCallMinimize = false // Reset after returning to activity
        }
    }

    private fun handleIntent(intent: Intent?) {
        // from_fullscreen_notification only affects logging.
        if (intent?.getBooleanExtra("from_fullscreen_notification", false) == true) {
            Timber.d("Opened via full-screen notification")
        } else {
            Timber.d("Opened normally")
        }

        // A null intent or a missing extra both count as false, so only an explicit accept=true
        // accepts the call.
        val shouldAcceptCall = intent?.getBooleanExtra("accept", false) ?: false

        Timber.d("shouldAcceptCall: $shouldAcceptCall")

        if (shouldAcceptCall) {
            CallSessionWebRTC.acceptCall()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("onNewIntent ++")

        // Intents delivered to the running activity go through the same path, so they can also
        // accept a call.
        handleIntent(intent)
    }

    override fun onDestroy() {
        Timber.d("onDestroy ++")
        // Only the wake lock is released here; ending the call and releasing the session happen in
        // the NONE branch of the state collector.
        releaseScreenWakeUp()

        Timber.d("onDestroy -- ${CallSessionWebRTC.isRinging()}")

        super.onDestroy()
    }

    fun activityFinish() {
        Timber.d("activityFinish ++")
        finish()
    }

    // region Helper Functions
    private fun acquireScreenWakeUp() {
        Timber.d("Task running on Thread: ${Thread.currentThread().name}")

        // The lock is built once. The proximity lock, which turns the screen off near the ear, is
        // preferred; the fallback keeps a dim screen on and wakes the device. A creation failure
        // is logged and leaves screenLock null, so nothing is acquired.
        if (screenLock == null) {
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            try {
                screenLock = if (pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                    pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "com.solnetro.base.callrtc.ui:CallActivityWebRTC")
                } else {
                    pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.solnetro.base.callrtc.ui:CallActivityWebRTC")
                }
            } catch (e: Exception) {
                Timber.e(e, "ScreenLock initialization failed")
            }
        }

        screenLock?.let {
            // The isHeld check stops repeated participant updates from stacking acquisitions. The
            // 60-minute timeout bounds how long the lock can stay held.
            if (!it.isHeld) it.acquire(60 * 60 * 1000L /*60 minutes*/)
        }
    }

    private fun releaseScreenWakeUp() {
        screenLock?.let {
            // Released with no flags, so the release takes effect at once.
            if (it.isHeld) it.release(0)
        }
    }

    private fun handleLifecycleScopeActions() {
        // Local state captured by the collector below. It remembers that the call went through
        // INCOMING, so the ringtone is stopped once on the first state that follows it.
        var wasRinging = false

        // Action 1: Update call notifications
        lifecycleScope.launch {
            CallSessionWebRTC.configureNotifications(this@CallActivityWebRTC)
        }

        // Action 2: Handle global call state updates
        lifecycleScope.launch {
            CallSessionWebRTC.globalCallState.collect { state ->
                Timber.d("globalCallState updated: $state")

                if (state.lifecycle == CallLifecycle.INCOMING) {
                    wasRinging = true
                }

                // For example, INCOMING then CONNECTED stops the ringtone on the CONNECTED update;
                // INCOMING then NONE stops it before the NONE branch finishes the activity.
                if (wasRinging && state.lifecycle != CallLifecycle.INCOMING) {
                    CallSessionWebRTC.stopRingtone()
                    wasRinging = false

                    Timber.d("stopRingtone called for INCOMING")
                }

                // NONE means the call is over: session resources are released first, then the
                // activity finishes.
                if (state.lifecycle == CallLifecycle.NONE) {
                    CallSessionWebRTC.releaseResources()
                    activityFinish()
                }
            }
        }

        lifecycleScope.launch {
            CallSessionWebRTC.participants.collect {
                Timber.d("participants ${it.size}: $it")

                Timber.d("isAnyVideoOn: %s", CallSessionWebRTC.isAnyVideoOn)

                // Each participant update re-checks video. Any video on releases the lock, so the
                // screen can stay on; audio-only states keep it held.
                if (CallSessionWebRTC.isAnyVideoOn) {
                    releaseScreenWakeUp()
                } else {
                    acquireScreenWakeUp()
                }
            }
        }

        lifecycleScope.launch {
            CallSessionWebRTC.isCameraFacingFront().collect {
                Timber.d("isCameraFacingFront: $it")
            }
        }

        lifecycleScope.launch {
            CallSessionWebRTC.buttonStatesFlow.forEach { (buttonName, statusFlow) ->
                statusFlow.collectLatest {
                    Timber.d("$buttonName buttonState: $it")
                }
            }
        }
    }
    // endregion

    companion object {
        /** The pick of handleAddConferenceMember, run by [ContactPickerCallback] kind 1. */
        @JvmStatic
        fun onAddMemberPicked(contacts: ArrayList<ContactListItem?>, excluded: ArrayList<ContactListItem?>) {
            // Exactly one contact is required; zero or several show a toast. A null single entry
            // does nothing. The contact's processedNumber is what the session receives.
            if (contacts.size == 1) {
                contacts[0]?.let { CallSessionWebRTC.handleAddAudioConferenceMember(it.processedNumber) }
            } else {
                ToastUtils.toast(Supplier.getString(R.string.no_contacts_selected))
            }
        }

        /** The pick of handleCallTransfer, run by [ContactPickerCallback] kind 0. */
        @JvmStatic
        fun onCallTransferPicked(contacts: ArrayList<ContactListItem?>, excluded: ArrayList<ContactListItem?>) {
            // The same one-contact rule as add-member applies, and the processedNumber is handed
            // to the session's transfer.
            if (contacts.size == 1) {
                contacts[0]?.let { CallSessionWebRTC.handleCallTransfer(it.processedNumber) }
            } else {
                ToastUtils.toast(Supplier.getString(R.string.no_contacts_selected))
            }
        }
    }
}
