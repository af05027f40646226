/*
 * Runs the WebRTC side of voice and video calls as one shared call session: a per-peer
 * RtcCallManager map keyed by remote user id, one RtcManager for the local camera and microphone,
 * and a participant map that feeds StateFlows for the call screen. UI actions, websocket frames,
 * remote SDP and ICE candidates are each launched on `scope` and passed to top-level action
 * functions; most paths then call refreshAllButtonState, which recomputes every call-screen button
 * from the session flags. Outgoing control leaves as local broadcasts with the
 * "com.elvalio.itelmobiledialer.dialerguiintent" action, or through the dialer service's websocket
 * manager. initializeVideoNow must build the shared RtcManager before peers can use it, and
 * releaseResources, on the main thread only, returns the session to idle.
 */
package com.solnetro.base.callrtc.ui

import com.solnetro.base.callrtc.ui.updateCallLifecycle as updateCallLifecycleAction
import com.solnetro.base.callrtc.ui.refreshGlobalCallState as refreshGlobalCallStateAction
import com.solnetro.base.callrtc.ui.updateDuration as updateDurationAction
import com.solnetro.base.callrtc.ui.releaseResources as releaseResourcesAction
import com.solnetro.base.callrtc.ui.receivedWSGroupCallTermination as receivedWSGroupCallTerminationAction
import com.solnetro.base.callrtc.ui.receivedWSInCallSwitchOptionMessage as receivedWSInCallSwitchOptionMessageAction
import com.solnetro.base.callrtc.ui.startGroupCall as startGroupCallAction
import com.solnetro.base.callrtc.ui.joinGroupCallFromP2pCall as joinGroupCallFromP2pCallAction
import com.solnetro.base.callrtc.ui.updateVideoStatus as updateVideoStatusAction
import com.solnetro.base.callrtc.ui.sendIM as sendIMAction
import com.solnetro.base.callrtc.ui.leaveGroupCall as leaveGroupCallAction
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.ToneGenerator
import android.os.Build
import android.provider.Settings
import android.view.KeyEvent
import app.call.AppCallbackHolder
import com.google.gson.Gson
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.callrtc.PeerConnectionEventsHandler
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.apprtc.CaptureTask
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionTask
import com.elvalio.itelmobiledialer.apprtc.ConnectionParams
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionParameters
import com.elvalio.itelmobiledialer.apprtc.RbtPlayer
import com.elvalio.itelmobiledialer.apprtc.RtcCallManager
import com.elvalio.itelmobiledialer.apprtc.RtcManager
import com.elvalio.itelmobiledialer.apprtc.VideoSinkProxy
import com.elvalio.itelmobiledialer.call.ButtonMode
import com.elvalio.itelmobiledialer.call.ButtonState
import com.elvalio.itelmobiledialer.call.CallLifecycle
import com.elvalio.itelmobiledialer.call.CallSession
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSCallSwitchRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSCallTerminationMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSConferenceParticipantsInfoMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSFetchRunningGroupCallResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupRequestResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInCallSwitchOptionMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSJoinConfGroupCallResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSNotificationFromConferenceGroupCall
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.call.CallConstants
import com.elvalio.itelmobiledialer.types.AudioSource
import com.elvalio.itelmobiledialer.types.DialerType
import com.elvalio.itelmobiledialer.util.AudioManagerUtil
import com.elvalio.itelmobiledialer.util.CallFlags
import com.elvalio.itelmobiledialer.util.ChatCallbacks
import com.elvalio.logger.Timber
import app.common.constants.CallSettings
import app.common.constants.DialerSettings
import executor.TaskExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import listeners.SipCallStateListener
import listeners.SipMessageListener
import listeners.SipRegistrationListener
import numbers.NumberUtil
import org.json.JSONObject
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.CustomCamera2Enumerator
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.VideoCapturer
import threading.ThreadUtil
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

/**
 * The one WebRTC CallSession object; initCallSession registers it as CallSession.instance when no
 * instance is set yet, so state lives for the whole process and is shared by every call.
 */
object CallSessionWebRTC : CallSession() {

    /**
     * One peer-connection manager per remote user id. addNewPeer and initializeVideoNow put
     * entries here and removeParticipant takes them out; addNewPeer replaces any entry the user
     * already has.
     */
    var appRtcCallManagerMap = ConcurrentHashMap<String, RtcCallManager>()
    /**
     * The shared local media manager. initializeVideoNow creates it once and every RtcCallManager
     * receives this reference when it is built, so a peer added before it exists is built with
     * null.
     */
    var peerConnectionManager: RtcManager? = null
    // The handler of one peer connection's events: ICE state, reconnecting, SDP and candidates.
    private val peerConnectionEventsHandler: PeerConnectionEventsHandler by lazy {
        // Lazy, so one handler instance is built on first use and every RtcCallManager created
        // here is given that same instance.
        PeerConnectionEventsHandlerFactory()
    }
    /**
     * Built from CallSettings video size, frame rate, bitrates and H264 support when the shared
     * manager is first created.
     */
    var peerConnectionParameters: PeerConnectionParameters? = null
    /**
     * Set at the end of a successful initializeVideoNow; while true, later initializeVideoNow
     * calls only log and return.
     */
    var isWebRtcCallManagerInitialized = false
    /**
     * Set after the answering side starts ICE gathering toward the remote peer in
     * initializeVideoNow, so a repeated initialisation does not start a second offer.
     */
    var isWebRtcCallInitiated = false

    val remoteCandidates = ArrayList<Pair<String, IceCandidate>>()
    /**
     * One lazily built ConnectionParams shared by every RtcCallManager this object creates.
     */
    private val turnInfo by lazy { ConnectionParams() }

    /**
     * Read from CallSettings once, when the object is first initialised.
     */
    val specialPrefix: List<String> = CallSettings.getSpecialPrefix()

    /**
     * Kept so renderers and the RtcManager share one EGL context; getEglBase creates it again when
     * it is null or its context check fails.
     */
    internal var eglBase: EglBase? = null

    /**
     * Set by the front camera's error callback and cleared by its first-frame callback;
     * switchToVideoCall restarts capture only while it is true.
     */
    var isCameraErrorOccurred = false

    /**
     * A SupervisorJob scope on the Default dispatcher, used only for the not-connected timeout;
     * cancelling a job inside it leaves the scope usable for the next start.
     */
    private val notConnectedTimerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * At most one pending timeout job; startNotConnectedTimer cancels the old one before launching
     * a new one.
     */
    private var notConnectedJob: Job? = null

    /**
     * The last value given to updateReconnectingState; the tone is started or stopped only when a
     * new value differs from it.
     */
    var reconnectingCountStarted = false

    /**
     * The global state update runs inside a launched coroutine, so callers return before the call
     * screen sees the new lifecycle, name or status.
     */
    fun refreshGlobalCallState(isConnected: Boolean = false) {
        scope.launch {
            // the screen's lifecycle, name and status follow the call tracked (RefreshGlobalCallState.kt)
            refreshGlobalCallStateAction(isConnected)
            // Only a refresh that reports the call as connected also recomputes the buttons.
            if (isConnected) {
                refreshAllButtonState()
            }
        }
    }

    /** The names of the primary call as the call screen shows them. */
    @get:JvmName("formattedNameValue")
    val formattedName: String get() = getFormattedNames(primaryCall.callId)
    /**
     * The JvmName stops the generated Java getters getFormattedName and getFormattedPhoto from
     * clashing with the functions of the same names declared below.
     */
    @get:JvmName("formattedPhotoValue")
    val formattedPhoto: String? get() = getFormattedPhoto()

    /**
     * A group call is shown by the group name; otherwise the names of the participants whose
     * callId matches are joined in the map's iteration order.
     */
    internal fun getFormattedNames(callId: String?): String {
        if (group.isGroupCall()) {
            return group.name
        } else {
            val nameList = participantsMap
                .values
                .filter { it.callId == callId }
                .map { it.name }

            // Example with names A, B, C, D, E: the else branch gives "A, B and 3 others", since
            // size 5 minus the two shown is 3; four names give "A, B and 2 others".
            return when (nameList.size) {
                0 -> ""
                1 -> nameList.first()
                2 -> "${nameList[0]} and ${nameList[1]}"
                3 -> "${nameList[0]}, ${nameList[1]} and ${nameList[2]}"
                else -> "${nameList[0]}, ${nameList[1]} and ${nameList.size-2} others"
            }
        }
    }

    /**
     * Every callback does nothing; the object is built lazily and is the listener that
     * attachMediaListener and detachMediaListener add to and remove from the SIP provider.
     */
    private val mediaListener by lazy {
        object : MediaListener {
            override fun onStart() = Unit
            override fun onRinging() = Unit
            override fun onStopRinging() = Unit
            override fun onRequestTerminate() = Unit
            override fun onStartVideoStream() = Unit
            override fun onStopVideoStream() = Unit
            override fun onRequestRingAT() = Unit
            override fun onRequestRingAR() = Unit
            override fun onRequestCompleteXfer(from: String?, to: String?, old_callid: String?, new_callid: String?) = Unit
            override fun onCheckMediaPrerequisites(callid: String?, pkt_ptime: String?, pkt_numchannels: Int, pkt_samplerate: String?) = Unit
            override fun onSessionRefresh(callid: String?) = Unit
            override fun onRequestOpenSIPCall(callid: String?) = Unit
            override fun onRequestCloseSIPCall(callid: String?) = Unit
        }
    }

    const val reconnectingTimeout = 30
    /**
     * The duration ticker's period: with 1000 ms, startTimer updates the duration and the global
     * state once a second.
     */
    private const val TICK_MS = 1000L

    /**
     * 60,000 ms: startNotConnectedTimer ends the call if it is still not connected after this
     * long.
     */
    internal val CONNECTION_TIMEOUT_MS = 60_000L // 1 minute

    /**
     * Turned on by initializeVideoNow; refreshAllButtonState uses it to pick the participant cap
     * and to show or enable the merge, switch, transfer, record, DTMF and video buttons.
     */
    internal val _isWebRtcCall = MutableStateFlow(false)
    val isWebRtcCall: StateFlow<Boolean> get() = _isWebRtcCall
    var isConferenceCall = false
    /**
     * While true the Video button is hidden and disabled, whatever the other conditions say.
     */
    var disableWebRtcCall = false
    /**
     * Recomputed on every refreshAllButtonState and used as the negated enable flag of the Speaker
     * button.
     */
    var disableAudioSourceSwitching = false
    var disableConferenceCall = false
    /**
     * Set by createCameraCapturer: true when a front camera capturer was made, false when it fell
     * back to another camera; the CameraSwitch button's mode follows it.
     */
    internal val _isCameraFacingFront = MutableStateFlow(true)

    /**
     * The duration ticker; it stays null while stopped so startTimer creates only one Timer at a
     * time.
     */
    private var timer: Timer? = null

    /**
     * Creates the EGL base on first use and creates a new one whenever the stored one is null or
     * fails the check, so callers always get a usable instance.
     */
    fun getEglBase(): EglBase {
        Timber.a("EglRenderer isEglBaseReleased: ${isEglBaseReleased(eglBase)}")
        if (eglBase == null || isEglBaseReleased(eglBase)) {
            Timber.d("EglRenderer eglBase.create called")
            eglBase = EglBase.create()
        }

        return eglBase!!
    }

    /**
     * Returns true for null or for any exception while reading eglBaseContext. The explicit throw
     * sends the null case into the same catch, so both cases are logged and answered the same way.
     */
    fun isEglBaseReleased(eglBase: EglBase?): Boolean {
        return try {
            if (eglBase?.eglBaseContext == null) {
                throw IllegalStateException("EglBase is null or released")
            }
            false
        } catch (e: Exception) {
            Timber.f(e, "EglBase check failed")
            true // treat null or failure as "released"
        }
    }

    /**
     * While true, endCallFromBye ignores an incoming BYE so that moving a one-to-one call into a
     * group does not end the session.
     */
    var isCreatingGroupCallFromP2pCall = false
    /**
     * Every participant keyed by user id, this user included once initializeVideoNow has run;
     * changes reach the UI only after updateParticipantsFromMap publishes a copy.
     */
    val participantsMap = ConcurrentHashMap<String, Participant>(ConcurrentHashMap()) // key: userId
    /**
     * Holds a snapshot set copied from participantsMap; the set is replaced and never changed in
     * place.
     */
    private val _participants = MutableStateFlow<Set<Participant>>(setOf())
    val participants: StateFlow<Set<Participant>> = _participants.asStateFlow()
    // true if dtmf is visible
    internal val _showDtmfView = MutableStateFlow(false)


    /**
     * One flow per call-screen button name, each starting invisible, enabled and POSITIVE until
     * refreshAllButtonState overwrites it. Lookups by a name not in this list return null and the
     * ?. assignments skip them.
     */
    val buttonStatesMap: Map<String, MutableStateFlow<ButtonState>> = listOf(
        "AddMember", "CallTransfer", "CallSwitch", "CallMerge",
        "Speaker", "DTMF", "Mute", "Record", "Video", "CameraSwitch",
        "Hold", "Minimize", "EndCall",
        "RejectCall", "RejectCallWithIM", "AcceptAudioCall", "AcceptVideoCall",
        "MoreOption"
    ).associateWith {
        MutableStateFlow(ButtonState(false, true, ButtonMode.POSITIVE))
    }

    /**
     * The same flows typed as read-only StateFlows, for callers that should only observe the
     * buttons.
     */
    val buttonStatesFlow: Map<String, StateFlow<ButtonState>> = buttonStatesMap.mapValues { it.value }

    internal val _isInPipMode = MutableStateFlow(false)
    val isInPipMode: StateFlow<Boolean> = _isInPipMode

    /**
     * Picture-in-picture needs API 26 (Android O); below that the Minimize button stays hidden.
     */
    private fun isPictureInPictureSupported() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O


    // the call's lifecycle follows the call manager's calls (UpdateCallLifecycle.kt)
    override fun updateCallLifecycle() {
        scope.launch {
            // one update at a time: a placed call's update that read the call manager before a quick refusal
            // removed the call would otherwise write the call back after the refusal's update released it
            lifecycleLock.withLock {
                updateCallLifecycleAction()
                // The one-to-one connected handling runs on every update that finds the primary
                // call at 200 OK, not only the first; group calls reach their connected state
                // through groupCallConnected instead.
                if (primaryCall.lifecycle == CallLifecycle._200_OK && !group.isGroupCall()) {
                    p2pCallConnected()
                }
                refreshAllButtonState()
            }
        }
    }

    private val lifecycleLock = Mutex()

    /**
     * Sends the text with the "chat_over_im" key; when showToast is set the toast text is only
     * written to the log here.
     */
    private fun sendIM(message: String, showToast: Boolean, toastMessage: String?) {
        scope.launch {
            sendMessage("chat_over_im", message)
            if (showToast) {
                Timber.a("sendIM toastMessage: $toastMessage")
            }
        }
    }

    /**
     * The participant cap used by restrictedForMaxParticipantCount: the video setting during a
     * WebRTC call, the audio setting otherwise.
     */
    fun maxCallParticipants(): Int {
        val maxParticipants = if (isWebRtcCall.value)
            CallSettings.maxVideoCallParticipants
        else CallSettings.maxAudioCallParticipants
        return maxParticipants
    }

    /**
     * Reads the name already stored in the global call state, unlike formattedName, which is
     * computed from the participants each time.
     */
    fun getFormattedName(): String? {
        return globalCallState.value.name
    }

    /**
     * A looping player of the default notification sound, created and released under
     * reconnectingToneMutex.
     */
    internal var reconnectingTone: MediaPlayer? = null
    var reconnectingDuration = 0

    /**
     * On the IO dispatcher, and under the mutex, it creates the player once, loops it and starts
     * it only when it is not already playing. If MediaPlayer.create returns null, the ?. calls
     * skip, and the next call tries again.
     */
    private fun playReconnectingTone() {
        scope.launch(Dispatchers.IO) {
            try {
                reconnectingToneMutex.withLock {
                    if (reconnectingTone == null) {
                        reconnectingTone = MediaPlayer.create(
                            AppContext.getAccess().context,
                            Settings.System.DEFAULT_NOTIFICATION_URI
                        )
                        reconnectingTone?.isLooping = true
                    }

                    if (reconnectingTone?.isPlaying == false) {
                        reconnectingTone?.start()
                    }
                }
            } catch (e: Exception) {
                Timber.f(e, "Error playing call connecting tone")
            }
        }
    }

    /**
     * Serialises creating and starting the tone with stopping and releasing it, so a stop cannot
     * release a player while another coroutine is starting it.
     */
    internal val reconnectingToneMutex = Mutex()

    /**
     * Runs on the IO dispatcher and takes the same mutex as playReconnectingTone, so a stop queued
     * after a play runs after that play finishes.
     */
    private fun stopReconnectingTone() {
        scope.launch(Dispatchers.IO) {
            reconnectingToneMutex.withLock {
                stopReconnectingToneInternal()
            }
        }
    }

    /**
     * The caller must hold reconnectingToneMutex. The player is stopped if it is playing, released
     * and set to null, so the next play builds a new one; reconnectingDuration goes back to 0 as
     * well.
     */
    internal fun stopReconnectingToneInternal() {
        try {
            Timber.a("stopReconnectingTone")
            reconnectingTone?.apply {
                if (isPlaying) stop()
                release()
            }
            reconnectingTone = null
            reconnectingDuration = 0
        } catch (e: Exception) {
            Timber.f(e, "Error stopping call connecting tone")
        }
    }

    /**
     * Launched, so each timer tick returns at once and the duration update runs on the session
     * scope.
     */
    fun updateDuration() {
        scope.launch {
            updateDurationAction()
        }
    }

    /**
     * Cancels only the pending job; the scope stays active, so a later startNotConnectedTimer can
     * still launch.
     */
    fun stopNotConnectedTimer() {
        notConnectedJob?.cancel()
        notConnectedJob = null
        Timber.a("stopNotConnectedTimer: notConnectedTimerScope.isActive ${notConnectedTimerScope.isActive}")
    }

    /**
     * Each call restarts the countdown: started at 0 s and restarted at 20 s, the call ends at 80
     * s if it is still not connected then.
     */
    fun startNotConnectedTimer() {
        Timber.a("startNotConnectedTimer")
        notConnectedJob?.cancel()
        notConnectedJob = notConnectedTimerScope.launch {
            delay(CONNECTION_TIMEOUT_MS)
            // isConnected is read only after the delay, so a call that connected at any time in
            // the minute is left alone.
            if (!isConnected) {
                Timber.a("startNotConnectedTimer: call not connected, ending call")
                endCall()
            }
        }
    }

    /**
     * The joined member ids appear only in the log line; the call is created from the group id and
     * the optional one-to-one call id.
     */
    internal fun createGroupCall(groupId: Int, toCallId: String? = null) {
        scope.launch {
            val groupMembers = getParticipantsWithoutMe().joinToString(",") { it.userId }
            Timber.a("createGroupCall groupId: $groupId, toCallId: $toCallId, groupMembers: $groupMembers")
            // the fetched group's call request, with the one-to-one call's id (CreateGroupCallAction.kt)
            createGroupCallAction(groupId, toCallId)
        }
    }

    /**
     * Turns local video on or off, tells peers the new video status (1 on, 0 off) and leaves
     * microphone and hold at their -1 defaults, then refreshes the buttons.
     */
    fun handleAudioVideoSwitching(isInviterSendingVideo: Boolean) {
        scope.launch {
            peerConnectionManager?.setVideoEnabled(isInviterSendingVideo)
            sendWSCallStatusMessage(videoStatus = if (isInviterSendingVideo) 1 else 0)
            refreshAllButtonState()
        }
    }

    /**
     * When this user is not sending video, video is turned on and announced. When video is already
     * on and the camera reported an error, capture is restarted with CaptureTask codes 2 then 1
     * and video enabled again; otherwise nothing changes.
     */
    private fun switchToVideoCall() {
        Timber.a("switchToVideoCall isMeSendingVideo: ${isMeSendingVideo}")

        if (!isMeSendingVideo) {
            handleAudioVideoSwitching(true)
        } else {
            if (isWebRtcCallManagerInitialized && isCameraErrorOccurred) {
                Timber.d("switchToVideoCall already video on, re-initializing")
                peerConnectionManager?.let {
                    TaskExecutor.execute(CaptureTask(it, 2))
                }
                peerConnectionManager?.let {
                    TaskExecutor.execute(CaptureTask(it, 1))
                }
                peerConnectionManager?.setVideoEnabled(true)
            } else {
                Timber.d("switchToVideoCall error: already video on, skipping")
            }
        }
    }

    /**
     * Only two cases reach switchToVideoCall: returning from the camera permission dialog, or a
     * WebRTC call where this user already sends video; every other case only logs.
     */
    fun handleSwitchToVideoCall(showCameraPermissionDialog: Boolean) {
        Timber.a("switchToVideoCall showCameraPermissionDialog: $showCameraPermissionDialog, isMeSendingVideo: ${isMeSendingVideo}, isWebRtcCall: ${isWebRtcCall.value}")
        if (showCameraPermissionDialog) {
            Timber.a("handleSwitchToVideoCall for Camera Permission")
            // Handle cases where camera permission is granted and call video is switched
            switchToVideoCall()
        } else if (isWebRtcCall.value && isMeSendingVideo) {
            Timber.a("handleSwitchToVideoCall for Me Sending Video")
            // Handle cases where user manually switches to video call within a webRTC call
            switchToVideoCall()
        } else {
            Timber.a("handleSwitchToVideoCall skipping")
        }
    }

    // ======================= MessageReceive ======================

    fun configureNotifications(context: Context) {
        // The global state is refreshed after the notification setup so the screen shows what that
        // setup changed.
        scope.launch {
            configureNotificationsAction()
            refreshGlobalCallState()
        }
    }

    /**
     * Builds a new RtcCallManager for the remote user on the shared media manager and stores it,
     * replacing any earlier manager for that user. The participant is reused if present but always
     * gets the new video sink, then the list is published.
     */
    internal fun addNewPeer(remoteUserId: String, callId: String, initiateCall: Boolean = false) {
        Timber.a("addNewPeer remoteUserId: $remoteUserId, callId: $callId, initiateCall: $initiateCall")
        AppContext.getAccess().context
        val videoSinkProxy = VideoSinkProxy()
        // create peer client
        val appRtcCallManager = RtcCallManager(
            remoteUserId,
            callId,
            videoSinkProxy,
            peerConnectionManager,
            turnInfo
        )

        appRtcCallManager.eventsHandler = peerConnectionEventsHandler
        appRtcCallManagerMap[remoteUserId] = appRtcCallManager


        val participantExisting = participantsMap[remoteUserId]
        // A participant that already exists keeps its name, photo and flags; only its video sink
        // changes.
        val participant = participantExisting ?: getNewParticipant(remoteUserId, callId)
        participant.proxyVideoSink = videoSinkProxy
        participantsMap[remoteUserId] = participant
        updateParticipantsFromMap()

        // On the side that starts the call, any stored remote SDP is cleared before ICE gathering
        // begins.
        if (initiateCall) {
            appRtcCallManager.lastRemoteSdp = null
            appRtcCallManager.gatherIceInfo(null, true)
        }
        Timber.a("addNewPeer userId: $participant")
    }

    /**
     * Name and photo are looked up with the number translated by the user's country code, while
     * the participant keeps the untranslated user id; all flags start false and no video sink is
     * attached.
     */
    internal fun getNewParticipant(userId: String, callId: String): Participant {
        val translatedNumber = PhoneNumberUtil.translateNumber(userId, PreferenceDataManager.getUserCountryCode())
        return Participant(
            callId,
            userId,
            getName(translatedNumber),
            pic = getPhoto(translatedNumber),
            isMuted = false,
            showVideo = false,
            isIceConnected = false,
            proxyVideoSink = null
        )
    }

    /**
     * Acts only on a change: the sequence true, true, false starts the tone once and stops it
     * once.
     */
    fun updateReconnectingState(shouldPlayTone: Boolean) {
        Timber.a("shouldPlayTone: $shouldPlayTone")

        if (shouldPlayTone != reconnectingCountStarted) {
            reconnectingCountStarted = shouldPlayTone
            if (shouldPlayTone) {
                playReconnectingTone()
            } else {
                stopReconnectingTone()
            }
        }
    }

    /**
     * Only calls that AppCallbackHolder knows get the broadcast, which carries the call id, the
     * dialed number and the INVITE's from tag.
     */
    fun sendStopRtpBroadcast(callId: String?) {
        Timber.a("sendStopRtpBroadcast callId: $callId")
        val entry = AppCallbackHolder.instance?.findEntry(callId)
        if (entry != null) {
            val localBroadcastIntent = Intent("com.elvalio.itelmobiledialer.dialerguiintent").apply {
                putExtra("callid", callId)
                putExtra("stop_rtp_for_call", entry.dialedNumber.toString())
                putExtra("ftag", entry.inviteFromTag.toString())
            }
            SimpleBroadcaster.broadcast(localBroadcastIntent)
        }
    }

    /**
     * The history is written on the IO dispatcher; a message with no body records a duration of 0.
     */
    fun storeCallHistory(response: WSCallTerminationMessage) {
        val groupId = response.groupId.toString()
        var callDuration = NumberUtil.atLeast(response.body?.callDuration ?: 0L, 0L)
        scope.launch(Dispatchers.IO) {
            Timber.a("storeCallHistory groupId: $groupId, callDuration: $callDuration, response: $response")
            // the group call goes into the chat and the call log (StoreCallHistory.kt)
            storeCallHistory(groupId, kotlin.jvm.internal.Ref.LongRef().apply { element = callDuration }, response)
        }
    }

    /**
     * Only logs and refreshes the global state; the leave request itself goes through
     * leaveGroupCallAction in endCall.
     */
    private fun leaveGroupCall(groupId: String?, callType: Int) {
        scope.launch {
            Timber.a("leaveGroupCall groupId: $groupId, callType: $callType")
            refreshGlobalCallState()
        }
    }

    /**
     * Launched on the session scope; the group's connected handling runs in
     * groupCallConnectedAction with the reported call type.
     */
    internal fun groupCallConnected(callType: Long) {
        scope.launch {
            Timber.a("groupCallConnected $callType")
            groupCallConnectedAction(callType)
        }
    }

    /**
     * The connected handler runs at once on the caller's thread; the connected refresh, which also
     * recomputes the buttons, is launched after it.
     */
    internal fun p2pCallConnected() {
        // the connected call's handler (P2pCallConnectedHandler.kt) marks the session connected
        onP2pCallConnected()
        scope.launch {
            refreshGlobalCallState(true)
        }
    }

    /**
     * Runs on the main thread only. The session goes back to idle (ReleaseResources.kt): its
     * call state, participants, trackers, timers and peer managers; the media listener goes.
     */
    override fun releaseResources() {
        Timber.a("releaseResources from CallSessionWebRTC")

        // The assertion runs before any state changes, so a call from another thread fails before
        // anything is released.
        ThreadUtil.assertMainThread()
        CallFlags.isCallActive = false
        releaseResourcesAction()
        // The media listener is removed after the session state is released.
        detachMediaListener()
    }

    /**
     * The cancelled Timer is dropped because a java.util.Timer cannot schedule again after cancel;
     * the next startTimer creates a new one.
     */
    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Tries every front-facing device first, with camera events wired to isCameraErrorOccurred,
     * then any other device without an events handler; returns null when no device yields a
     * capturer.
     */
    private fun createCameraCapturer(enumerator: CameraEnumerator): VideoCapturer? {
        val deviceNames = enumerator.deviceNames
        // First, try to find front facing camera
        Timber.a("Looking for front facing cameras.")
        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                val videoCapturer: VideoCapturer? = enumerator.createCapturer(
                    deviceName,
                    object : CameraVideoCapturer.CameraEventsHandler {
                        // A camera error marks the session so switchToVideoCall knows to restart
                        // capture.
                        override fun onCameraError(errorDescription: String?) {
                            Timber.a("onCameraError errorDescription: $errorDescription")
                            isCameraErrorOccurred = true
                        }

                        override fun onCameraDisconnected() {
                            Timber.a("onCameraDisconnected")
                        }

                        override fun onCameraFreezed(errorDescription: String?) {
                            Timber.a("onCameraFreezed errorDescription: $errorDescription")
                        }

                        override fun onCameraOpening(cameraName: String?) {
                            Timber.a("onCameraOpening cameraName: $cameraName")
                        }

                        // The first frame clears the error flag, so a later switch to video does
                        // not restart a working camera.
                        override fun onFirstFrameAvailable() {
                            Timber.a("onFirstFrameAvailable")
                            isCameraErrorOccurred = false
                        }

                        override fun onCameraClosed() {
                            Timber.a("onCameraClosed")
                        }
                    }
                )
                Timber.a("Creating front facing camera capturer, isScreencast: ${videoCapturer?.isScreencast}")
                // A front device that gives no capturer is skipped and the loop tries the next
                // one.
                if (videoCapturer != null) {
                    _isCameraFacingFront.value = true
                    return videoCapturer
                } else {
                    Timber.d("videoCapturer null found")
                }
            }
        }

        // Front facing camera not found, try something else
        Timber.a("Looking for other cameras.")
        // The fallback cameras get no events handler, so their errors never set
        // isCameraErrorOccurred.
        for (deviceName in deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Timber.a("Creating other camera capturer.")
                val videoCapturer: VideoCapturer? = enumerator.createCapturer(deviceName, null)
                if (videoCapturer != null) {
                    _isCameraFacingFront.value = false
                    return videoCapturer
                }
            }
        }

        return null
    }

    /**
     * Flips the keypad flag; button states that depend on it keep their values until the next
     * refreshAllButtonState.
     */
    fun toggleDtmfView() {
        _showDtmfView.value = !_showDtmfView.value
    }

    fun updateDtmfVisibility(shouldShow: Boolean) {
        Timber.a("updateDtmfVisibility $shouldShow")
        _showDtmfView.value = shouldShow
    }

    /**
     * On the IO dispatcher, it creates the shared tone generator on the DTMF stream at full volume
     * on first use, maps the key to a DTMF tone and starts it. Main-row and numpad digits give the
     * same tone; star and pound have their own.
     */
    internal fun playDtmfTone(keyCode: Int) {
        scope.launch(Dispatchers.IO) {
            var toneType = 0
            if (toneGenerator == null) {
                toneGenerator = ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME)
            }
            when (keyCode) {
                KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_NUMPAD_1 -> toneType = ToneGenerator.TONE_DTMF_1
                KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_NUMPAD_2 -> toneType = ToneGenerator.TONE_DTMF_2
                KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_NUMPAD_3 -> toneType = ToneGenerator.TONE_DTMF_3
                KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_NUMPAD_4 -> toneType = ToneGenerator.TONE_DTMF_4
                KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_NUMPAD_5 -> toneType = ToneGenerator.TONE_DTMF_5
                KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_NUMPAD_6 -> toneType = ToneGenerator.TONE_DTMF_6
                KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_NUMPAD_7 -> toneType = ToneGenerator.TONE_DTMF_7
                KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_NUMPAD_8 -> toneType = ToneGenerator.TONE_DTMF_8
                KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_NUMPAD_9 -> toneType = ToneGenerator.TONE_DTMF_9
                KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_NUMPAD_0 -> toneType = ToneGenerator.TONE_DTMF_0
                KeyEvent.KEYCODE_STAR -> toneType = ToneGenerator.TONE_DTMF_S
                KeyEvent.KEYCODE_POUND -> toneType = ToneGenerator.TONE_DTMF_P
                else -> {}
            }
            toneGenerator?.startTone(toneType)
        }
    }

    /**
     * One generator reused for every key press once created.
     */
    internal var toneGenerator: ToneGenerator? = null

    /**
     * The call screen for this session is CallActivityWebRTC.
     */
    override fun getCallWindowIntent(context: Context): Intent {
        Timber.a("getCallWindowIntent from CallSessionWebRTC")
        return Intent(context, CallActivityWebRTC::class.java)
    }

    override fun handleCameraSwitch() {
        scope.launch {
            com.solnetro.base.callrtc.ui.handleCameraSwitch()
        }
    }

    /**
     * isMeHold is read after the hold handler returns, so the dialer is told "start_hold" or
     * "stop_hold" according to the state that handler leaves.
     */
    override fun handleCallHold() {
        scope.launch {
            com.solnetro.base.callrtc.ui.handleCallHold()
            // the dialer service holds (or resumes) the call's media and tells the far end
            sendMessage("from_call", if (isMeHold) "start_hold" else "stop_hold")
        }
    }

    override fun handleCallMute() {
        scope.launch {
            com.solnetro.base.callrtc.ui.handleCallMute()
        }
    }

    override fun handleCallMerge() {
        scope.launch {
            Timber.a("handleCallMerge")
            refreshAllButtonState()
        }
    }

    override fun handleCallSwitch() {
        scope.launch {
            Timber.a("handleCallSwitch")
            refreshAllButtonState()
        }
    }

    /**
     * Asks for the opposite of the current recording flag.
     */
    override fun handleCallRecord() {
        scope.launch {
            enableCallRecord(!isMeRecording)
        }
    }

    /**
     * A BYE arriving while a one-to-one call is being turned into a group call is ignored; any
     * other BYE ends the call.
     */
    override fun endCallFromBye() {
        Timber.a("endCallFromBye from CallSessionWebRTC")
        if (isCreatingGroupCallFromP2pCall) {
            Timber.d("isCreatingGroupCallFromP2pCall found, skipping")
            return
        }
        endCall()
    }

    /**
     * The flag is set before the SIP provider is asked, so the buttons refreshed at the end show
     * the requested state. Stopping uses the static stopRecording and runs only when a provider
     * instance exists.
     */
    fun enableCallRecord(shouldEnableRecord: Boolean) {
        Timber.a("enableCallRecord bool: $shouldEnableRecord")
        isMeRecording = shouldEnableRecord

        if (shouldEnableRecord) {
            SIPProvider.getInstance()?.startRecording()
        } else {
            SIPProvider.getInstance()?.let { SIPProvider.stopRecording() }
        }

        refreshAllButtonState()
    }

    /**
     * Recomputes every button from the session flags and settings. Call it after any change to
     * lifecycle, video, hold, mute, PiP or keypad state, or the screen keeps old values.
     */
    fun refreshAllButtonState() {
        Timber.a("refreshAllButtonState called: ${primaryCall.lifecycle}")

        // `and` does not short-circuit, so both headset checks always run. Audio-source switching
        // is disabled only while this user sends video with neither a wired nor a Bluetooth
        // headset.
        disableAudioSourceSwitching = isMeSendingVideo and
                !AudioManagerUtil.isWiredHeadsetConnected() and
                !AudioManagerUtil.isBluetoothHeadsetConnected()

        Timber.a("refreshAllButtonState disableAudioSourceSwitching: $disableAudioSourceSwitching")

        // Shown for an incoming audio call or any incoming group call, so an incoming group call
        // offers both accept buttons.
        buttonStatesMap["AcceptAudioCall"]?.value = ButtonState(
            isVisible = primaryCall.lifecycle == CallLifecycle.INCOMING && (callType == CallConstants.CallTypes.CALLTYPE_AUDIO || group.isGroupCall()),
            isEnabled = true,
            mode = ButtonMode.POSITIVE
        )

        buttonStatesMap["AcceptVideoCall"]?.value = ButtonState(
            isVisible = primaryCall.lifecycle == CallLifecycle.INCOMING && (callType == CallConstants.CallTypes.CALLTYPE_VIDEO || group.isGroupCall()),
            isEnabled = true,
            mode = ButtonMode.POSITIVE
        )

        // Always hidden in this session.
        buttonStatesMap["RejectCallWithIM"]?.value = ButtonState(
            isVisible = false,
            isEnabled = true,
            mode = ButtonMode.POSITIVE
        )

        buttonStatesMap["RejectCall"]?.value = ButtonState(
            isVisible = primaryCall.lifecycle == CallLifecycle.INCOMING,
            isEnabled = true,
            mode = ButtonMode.POSITIVE
        )

        // Minimize needs PiP support, a connected call, no keypad and the screen not already in
        // PiP.
        buttonStatesMap["Minimize"]?.value = ButtonState(
            isVisible =
                isPictureInPictureSupported() &&
                 isConnected &&
                 !getShowDtmfView().value &&
                 !isInPipMode.value,
            isEnabled = true,
            mode = ButtonMode.POSITIVE
        )

        // Visible before connection for the caller, so an outgoing call can be cancelled while it
        // rings.
        buttonStatesMap["EndCall"]?.value = ButtonState(
            isVisible = (isConnected || isMeCaller) &&
                 !getShowDtmfView().value &&
                 !isInPipMode.value,
            isEnabled = true,
            mode = ButtonMode.POSITIVE
        )

        // && binds tighter than ||: audio conference applies to non-WebRTC calls and video
        // conference to WebRTC calls. Example: audio on, video off, WebRTC call gives false.
        val isVisibleMakeConf =
                (CallSettings.enableAudioConference && !isWebRtcCall.value || CallSettings.enableVideoConference && isWebRtcCall.value) &&
                isConnected &&
                !getShowDtmfView().value &&
                !isInPipMode.value

        // Shown whenever conferencing applies, but disabled while a second call is active or
        // conferencing is turned off.
        buttonStatesMap["AddMember"]?.value = ButtonState(
            isVisible = isVisibleMakeConf,
            isEnabled = !disableConferenceCall && !secondaryCall.isActive(),
            mode = ButtonMode.POSITIVE
        )

        // Enabled only for the callee in a non-conference, non-WebRTC call.
        buttonStatesMap["CallTransfer"]?.value = ButtonState(
            isVisible =
                CallSettings.enableCallTransfer &&
                 !group.isGroupCall() &&
                 isConnected &&
                 !isAnyVideoOn &&
                 !getShowDtmfView().value &&
                 !secondaryCall.isActive() &&
                 !isInPipMode.value,
            isEnabled = !isMeCaller && !isConferenceCall && !isWebRtcCall.value,
            mode = ButtonMode.POSITIVE
        )

        // Shown for connected one-to-one non-WebRTC calls; enabled only while a second call is
        // active to merge with.
        buttonStatesMap["CallMerge"]?.value = ButtonState(
            isVisible =
                 CallSettings.enableCallMerge &&
                 !group.isGroupCall() &&
                 isConnected &&
                 !isWebRtcCall.value &&
                 !getShowDtmfView().value &&
                 !isInPipMode.value,
            isEnabled = secondaryCall.isActive(),
            mode = ButtonMode.POSITIVE
        )

        // Needs an active second call to be shown, and is enabled only when the global lifecycle
        // is 200 OK.
        buttonStatesMap["CallSwitch"]?.value = ButtonState(
            isVisible =
                CallSettings.enableCallSwitch && !group.isGroupCall() &&
                        isConnected &&
                        secondaryCall.isActive() &&
                        !isWebRtcCall.value &&
                        !getShowDtmfView().value &&
                        !isInPipMode.value,
            isEnabled = globalCallState.value.lifecycle == CallLifecycle._200_OK,
            mode = ButtonMode.POSITIVE
        )

        // Visible when connected, or for the caller of a non-WebRTC call before connection, since
        // && binds tighter than ||; it is enabled only once connected.
        buttonStatesMap["DTMF"]?.value = ButtonState(
            isVisible =
                CallSettings.enableDtmf && !group.isGroupCall() && (isConnected || isMeCaller && !isWebRtcCall.value) &&
                !isAnyVideoOn &&
                !getShowDtmfView().value &&
                !isInPipMode.value,
            isEnabled = isConnected,
            mode = ButtonMode.POSITIVE
        )

        // Visible when connected, or for the caller of a WebRTC call before connection; paid calls
        // never show it.
        val shouldShowVideoSwitchButton =
            CallSettings.enableVideoSwitch &&
                (isConnected || isMeCaller && isWebRtcCall.value) &&
                !isPaidCall &&
                !getShowDtmfView().value &&
                !isInPipMode.value

        Timber.a("Video Switch button state: $shouldShowVideoSwitchButton $disableWebRtcCall")

        // NEGATIVE while this user already sends video, so the button then acts as turn-off.
        buttonStatesMap["Video"]?.value = ButtonState(
            isVisible = shouldShowVideoSwitchButton && !disableWebRtcCall,
            isEnabled = !disableWebRtcCall && isConnected,
            mode = if (!isMeSendingVideo) ButtonMode.POSITIVE else ButtonMode.NEGATIVE
        )

        // Only while this user sends video on a connected, non-paid call.
        val shouldShowCameraSwitch =
            isMeSendingVideo &&
                isConnected &&
                !isPaidCall &&
                !getShowDtmfView().value &&
                !isInPipMode.value

        buttonStatesMap["CameraSwitch"]?.value = ButtonState(
            isVisible = shouldShowCameraSwitch,
            isEnabled = isMeSendingVideo,
            mode = if (isCameraFacingFront().value) ButtonMode.POSITIVE else ButtonMode.NEGATIVE
        )

        // Disabled during hold; NEGATIVE while this user is muted.
        buttonStatesMap["Mute"]?.value = ButtonState(
            isVisible = CallSettings.enableMute && (isConnected || isMeCaller) &&
                !getShowDtmfView().value &&
                !isInPipMode.value,
            isEnabled = !isMeHold,
            mode = if (!isMeMuted) ButtonMode.POSITIVE else ButtonMode.NEGATIVE
        )

        // Hidden during group or video calls, disabled during a conference call.
        buttonStatesMap["Hold"]?.value = ButtonState(
            isVisible = CallSettings.enableCallHold &&
                !group.isGroupCall() &&
                isConnected &&
                !isAnyVideoOn &&
                !getShowDtmfView().value &&
                !isInPipMode.value,
            isEnabled = !isConferenceCall,
            mode = if (!isMeHold) ButtonMode.POSITIVE else ButtonMode.NEGATIVE
        )

        // Hidden for the Pbx dialer type and for group or video calls; disabled for WebRTC calls.
        buttonStatesMap["Record"]?.value = ButtonState(
            isVisible =
                CallSettings.enableCallRecord &&
                 DialerSettings.dialerType != DialerType.Pbx &&
                 !group.isGroupCall() &&
                 isConnected &&
                 !isAnyVideoOn &&
                 !getShowDtmfView().value &&
                 !isInPipMode.value,
            isEnabled = !isWebRtcCall.value,
            mode = if (!isMeRecording) ButtonMode.POSITIVE else ButtonMode.NEGATIVE
        )

        // The mode shows the current output; any source other than speaker, headset or Bluetooth
        // shows as EARPIECE.
        buttonStatesMap["Speaker"]?.value = ButtonState(
            isVisible = CallSettings.enableSpeaker && (isConnected || isMeCaller) &&
                !getShowDtmfView().value && !isInPipMode.value,
            isEnabled = !disableAudioSourceSwitching,
            mode = when (currentAudioSource) {
                AudioSource.SPEAKER -> ButtonMode.SPEAKER
                AudioSource.HEADSET -> ButtonMode.HEADSET
                AudioSource.BLUETOOTH -> ButtonMode.BLUETOOTH
                else -> ButtonMode.EARPIECE
            }
        )

        buttonStatesMap["MoreOption"]?.value = ButtonState(
            isVisible = isConnected && !getShowDtmfView().value && !isInPipMode.value,
            isEnabled = true,
            mode = ButtonMode.POSITIVE
        )
    }

    /**
     * Recording is cleared first, a group call is left on the IM server before the BYE, and the
     * timeout is stopped so it cannot call endCall again.
     */
    override fun endCall() {
        scope.launch {
            isMeRecording = false
            if (group.isGroupCall()) {
                // the leave goes to the IM server (LeaveGroupCall.kt)
                leaveGroupCallAction(group.groupId, 0)
            }
            stopNotConnectedTimer()
            // ends the call with the dialer service (BYE) and releases what the session holds
            endCallAction()
        }
    }

    /**
     * A group call is joined in audio mode (0); a one-to-one call uses the same join as a video
     * accept.
     */
    fun acceptAudioCall() {
        if (group.isGroupCall()) {
            joinGroupCall(0)
        } else {
            joinP2PCall()
        }
    }

    /**
     * A group call is joined in video mode (1); a one-to-one call uses the same join as an audio
     * accept.
     */
    fun acceptVideoCall() {
        if (group.isGroupCall()) {
            joinGroupCall(1)
        } else {
            joinP2PCall()
        }
    }

    /**
     * Any hold tone playing is stopped first in every case. Not held and not muted: audio on.
     * Muted but not held: audio off. Held: a new "rtc_hold.raw" tone starts and audio is off.
     * Without a media manager nothing happens.
     */
    internal fun handleAppRTCAudio() {
        Timber.a("handleAppRTCAudio isMeHold: ${isMeHold}, isMeMuted: ${isMeMuted}")
        val rtcManager = peerConnectionManager
        if (rtcManager != null) {
            if (!isMeHold && !isMeMuted) {
                rtcManager.holdTonePlayer?.let {
                    it.stop()
                    rtcManager.holdTonePlayer = null
                }
                rtcManager.setAudioEnabled(true)
            } else if (!isMeHold) {
                rtcManager.holdTonePlayer?.let {
                    it.stop()
                    rtcManager.holdTonePlayer = null
                }
                rtcManager.setAudioEnabled(false)
            } else {
                rtcManager.holdTonePlayer?.let {
                    it.stop()
                    rtcManager.holdTonePlayer = null
                }
                rtcManager.holdTonePlayer = RbtPlayer(rtcManager.appContext, "rtc_hold.raw")
                rtcManager.holdTonePlayer?.start2()
                rtcManager.setAudioEnabled(false)
            }
        }
    }

    /**
     * Takes releaseResourcesLock and waits for a pending jobRelease first, so a new call does not
     * build on resources still being torn down. Then it creates the shared media manager if
     * needed, registers this user, and on the answering side starts ICE toward the remote user.
     */
    internal suspend fun initializeVideoNow(remoteUserId: String, callId: String) {
        releaseResourcesLock.withLock {
            jobRelease?.join()
            try {
                Timber.a("Task running on Thread: ${Thread.currentThread().name}")
                if (!isWebRtcCallManagerInitialized) {
                    _isWebRtcCall.value = true
                    val context = AppContext.getAccess().context
                    val videoSinkProxy = VideoSinkProxy()
                    // The manager and its camera capturer are built only once and reused while
                    // they exist.
                    if (peerConnectionManager == null) {
                        // The capturer may be null on a device without a usable camera; it is
                        // passed on as is.
                        val videoCapturer = createCameraCapturer(CustomCamera2Enumerator(context))
                        peerConnectionParameters = PeerConnectionParameters(
                            CallSettings.videoWidth,
                            CallSettings.videoHeight,
                            CallSettings.videoFps,
                            CallSettings.videoMaxBitrate,
                            CallSettings.audioStartBitrate,
                            PeerConnectionClient.isCodecSupported("H264")
                        )
                        peerConnectionManager = RtcManager(
                            AppContext.getAccess().context,
                            getEglBase(),
                            peerConnectionParameters,
                            videoSinkProxy,
                            videoCapturer
                        )
                        peerConnectionManager?.createPeerConnectionFactory(PeerConnectionFactory.Options())
                    }
                    // This user's own entry uses the own user id as both user id and call id; its
                    // video sink is replaced and it counts as ICE-connected.
                    val participant = participantsMap[getOwnUserId()] ?: getNewParticipant(getOwnUserId(), getOwnUserId())
                    participant.proxyVideoSink = videoSinkProxy
                    participant.isIceConnected = true
                    participantsMap[getOwnUserId()] = participant
                    peerConnectionManager?.setVideoEnabled(participant.showVideo)
                    // Audio goes live only if the call is already connected and this user is not
                    // muted.
                    peerConnectionManager?.setAudioEnabled(isConnected && !isMeMuted)
                    Timber.s("isMeCaller: ${isMeCaller}, isWebRtcCallInitiated: $isWebRtcCallInitiated and remoteUserId: $remoteUserId")
                    // Only the answering side, once, and only with a non-empty remote user id,
                    // starts ICE gathering here.
                    if (!isMeCaller && !isWebRtcCallInitiated && !Util.isEmptyString(remoteUserId)) {
                        val remoteVideoSinkProxy = VideoSinkProxy()
                        var appRtcCallManager = appRtcCallManagerMap[remoteUserId]
                        val isNewCallManager = appRtcCallManager == null
                        if (appRtcCallManager == null) {
                            appRtcCallManager = RtcCallManager(
                                remoteUserId,
                                callId,
                                remoteVideoSinkProxy,
                                peerConnectionManager,
                                turnInfo
                            )
                            appRtcCallManagerMap[remoteUserId] = appRtcCallManager
                        }
                        val remoteParticipant = participantsMap[remoteUserId] ?: getNewParticipant(remoteUserId, callId)
                        // A manager that already existed keeps its own sink, so the participant's
                        // sink is replaced only when a new manager was built.
                        if (isNewCallManager) {
                            remoteParticipant.proxyVideoSink = remoteVideoSinkProxy
                        }
                        participantsMap[remoteUserId] = remoteParticipant
                        appRtcCallManager.eventsHandler = peerConnectionEventsHandler
                        appRtcCallManager.lastRemoteSdp = null
                        appRtcCallManager.gatherIceInfo(null, true)
                        isWebRtcCallInitiated = true
                        Timber.a("WebRtc Call Initiated with remoteUserId: $remoteUserId")
                    }
                    updateParticipantsFromMap()
                    isWebRtcCallManagerInitialized = true
                    Timber.a("initializeVideo --")
                } else {
                    Timber.d("WebRTC CallManager already initialized, returning..")
                }
            } catch (e: Exception) {
                Timber.d("WebRtc Call Initiated failed: $e")
            }
        }
    }

    /**
     * The SDP is handled on the session scope; this method returns at once.
     */
    internal fun onRemoteDescription(description: SessionDescription, callId: String, userId: String) {
        Timber.a("WebRTC onRemoteDescription userId: $userId, callId: $callId, sdp: $description")
        scope.launch {
            // an offer makes this side the answerer, an answer is applied to the offer (RemoteDescription.kt)
            handleRemoteDescription(description, userId, callId)
        }
    }

    /**
     * The candidate is handed on for the user's peer connection; callId is not passed on.
     */
    internal fun onRemoteIceCandidate(candidate: IceCandidate, callId: String?, userId: String) {
        scope.launch {
            handleRemoteIceCandidate(userId, candidate)
        }
    }

    /**
     * Removals are ignored for a user with no manager or whose peer connection is not ready;
     * otherwise they are queued with PeerConnectionTask code 2 on the task executor.
     */
    internal fun onRemoteIceCandidatesRemoved(candidates: Array<IceCandidate?>?, callId: String?, userId: String) {
        candidates?.forEach { candidate ->
            Timber.a("WebRTC onRemoteIceCandidatesRemoved $candidate")
        }
        val appRtcCallManager = appRtcCallManagerMap[userId]
        if (appRtcCallManager == null) {
            Timber.d("Received ICE candidate removals for a non-initialized peer connection.")
            return
        }
        if (appRtcCallManager.peerConnectionReady) {
            val peerConnectionClient = appRtcCallManager.pcManager
            if (peerConnectionClient == null) {
                Timber.tag("librtc_" + appRtcCallManager.roomId).d("Received ICE candidate removals for a non-initialized peer connection.")
            } else {
                TaskExecutor.execute(PeerConnectionTask(2, peerConnectionClient, candidates))
                Timber.tag("librtc_" + appRtcCallManager.roomId).a("remote remove candidates removed.")
            }
        }
    }

    /**
     * The call id comes from the frame's "cid" field; org.json's optString gives an empty string
     * when it is absent.
     */
    internal fun processWsMessage(response: JSONObject, messageType: String?) {
        scope.launch {
            Timber.a("processWsMessage messageType: $messageType, message: $response")
            // the SDP, ICE candidates and media status of the call that the frame names (ProcessWsMessageAction.kt)
            ProcessWsMessageAction(response, response.optString("cid")).run()
        }
    }

    /**
     * Broadcasts the numbers whose video option should be disabled, with a flag for whether this
     * is for a call transfer.
     */
    internal fun sendVideoOptionDisableIntentMessageToDialer(numbers: Array<String>, isForCallTransfer: Boolean) {
        Timber.a("sendVideoOptionDisableIntentMessageToDialer numbers: ${numbers.contentToString()}, isForCallTransfer: $isForCallTransfer")
        val localBroadcastIntent = Intent("com.elvalio.itelmobiledialer.dialerguiintent").apply {
            putExtra("videoOptionDisable", numbers)
            putExtra("isForCallTransfer", isForCallTransfer)
        }
        SimpleBroadcaster.broadcast(localBroadcastIntent)
    }

    /**
     * Fields not given stay -1. A group call sends one request to the group with no target user; a
     * one-to-one call sends one request per other participant, each with groupId -111L.
     */
    internal fun sendWSCallStatusMessage(videoStatus: Int = -1, microphoneStatus: Int = -1, holdStatus: Int = -1) {
        if (group.isGroupCall()) {
            val request = WSCallSwitchRequest()
            request.callId = primaryCall.callId
            request.toUser = null
            request.groupId = group.groupId.toLong()
            request.videoStatus = videoStatus
            request.microPhoneStatus = microphoneStatus
            request.holdStatus = holdStatus
            sendWSVideoMessageBroadcast(request)
        } else {
            for (participant in getParticipantsWithoutMe()) {
                val request = WSCallSwitchRequest()
                request.callId = primaryCall.callId
                request.toUser = participant.userId
                request.groupId = -111L
                request.videoStatus = videoStatus
                request.microPhoneStatus = microphoneStatus
                request.holdStatus = holdStatus
                sendWSVideoMessageBroadcast(request)
            }
        }
    }

    /**
     * Hold status from a peer is only logged.
     */
    internal fun updateHoldStatus(userId: String?, callId: String?, status: Int) {
        Timber.a("updateHoldStatus userId: $userId, callId: $callId, status: $status")
    }

    /**
     * Status 0 means muted and any other value unmuted; the list is republished only when the flag
     * changes, and unknown users are ignored.
     */
    internal fun updateMicrophoneStatus(userId: String, callId: String?, status: Int) {
        Timber.a("updateMicrophoneStatus userId: $userId, callId: $callId, status: $status")
        val participant = participantsMap[userId]
        if (participant != null) {
            val isMuted = status == 0
            if (participant.isMuted != isMuted) {
                participant.isMuted = isMuted
                updateParticipantsFromMap()
            }
        }
    }

    /**
     * The participant update and any video start run on the session scope; a null call id is
     * passed on as an empty string.
     */
    internal fun updateVideoStatus(from: String, callId: String?, status: Int) {
        Timber.a("updateVideoStatus userId: $from, callId: $callId, status: $status")
        scope.launch {
            // the participant's video flag, and the video manager started when video first goes on (UpdateVideoStatus.kt)
            updateVideoStatusAction(from, status, callId.orEmpty())
        }
    }

    /**
     * Registration does nothing when no SIP provider instance exists.
     */
    fun attachMediaListener() {
        SIPProvider.getInstance()?.addListener(mediaListener)
    }

    /**
     * Removes the listener from whichever provider list matches its runtime type; a listener
     * matching none of the three SIP listener types is removed from mediaListeners.
     */
    fun detachMediaListener() {
        val provider = SIPProvider.getInstance()
        if (provider != null) {
            val listener: Any? = mediaListener
            when (listener) {
                is SipCallStateListener -> provider.callStateListeners.remove(listener)
                is SipRegistrationListener -> provider.registrationListeners.remove(listener)
                is SipMessageListener -> provider.messageListeners.remove(listener)
                null -> {}
                else -> provider.mediaListeners.remove(mediaListener)
            }
        }
    }

    fun getShowDtmfView(): StateFlow<Boolean> {
        return _showDtmfView
    }

    /**
     * Does nothing in this session.
     */
    fun refreshParticipantsVideoGridPlaceholder() = Unit

    /**
     * Publishes a new copy of the map's values, gives a number-like name a leading "+" (user id
     * and name "12345" become "+12345" when DataUtil allows), then derives isAnyVideoOn and
     * isMeSendingVideo. The lock is taken only by this block.
     */
    fun updateParticipantsFromMap() {
        synchronized(participantsMap) {
            _participants.value = HashSet(participantsMap.values)
            _participants.value.forEachIndexed { index, participant ->
                Timber.a("updateParticipantsFromMap: index $index ==> $participant")
                if (participant.userId == participant.name &&
                    DataUtil.shouldAddPlusBeforeNumber(participant.userId)
                ) {
                    // The name is changed on the shared participant objects after the set is
                    // published, so observers holding the set see the new name.
                    participant.name = "+" + participant.userId
                }
            }
            // The button logic reads these two flags, so they change only when this method runs.
            isAnyVideoOn = _participants.value.any { it.showVideo }
            isMeSendingVideo = participantsMap[getOwnUserId()]?.showVideo == true
            Timber.a("isAnyVideoOn: ${isAnyVideoOn}, isMeSendingVideo: ${isMeSendingVideo}, participantsMap: $participantsMap")
        }
    }

    fun updateParticipantsVideoGrid(participants: List<Participant>) {
        Timber.a("updateParticipantsVideoGrid: $participants")
        _participantsVideoGrid.value = participants
    }

    override fun startGroupCall(context: Context, groupId: String, isUnrelatedCall: Boolean, callType: Int) {
        scope.launch {
            Timber.a("startGroupCall groupId: $groupId, callType: $callType, isUnrelatedCall: $isUnrelatedCall")
            // the group's running call is joined, or a new one created and rung, or (isIncomingCall) the call
            // rings here, and the call screen opens (CallSessionWebRTCStartGroupCall.kt)
            startGroupCallAction(groupId, callType, isUnrelatedCall, context)
        }
    }

    override fun joinGroupCallFromP2pCall(groupId: String) {
        scope.launch {
            Timber.a("joinGroupCallFromP2pCall groupId: $groupId")
            // the group is fetched and its call joined in the mode the one-to-one call sends (JoinGroupCallFromP2pCall.kt)
            joinGroupCallFromP2pCallAction(groupId)
        }
    }

    /**
     * Returns without adding anyone when the call is already at the participant cap.
     */
    fun handleAddAudioConferenceMember(userId: String) {
        scope.launch {
            if (restrictedForMaxParticipantCount()) {
                return@launch
            }
            // the picked user and the call's peer go into a new group (HandleAddAudioConferenceMemberAction.kt)
            handleAddAudioConferenceMemberAction(userId)
        }
    }

    // filters out ME
    fun getParticipantsWithoutMe(): List<Participant> {
        // Copies the values before filtering, so the result does not change when the map does
        // later.
        return participantsMap.values.toList().filter { it.userId != getOwnUserId() }
    }

    /**
     * For a group call, the group's member list; otherwise every participant's user id, this user
     * included.
     */
    fun addMemberExceptionList(): ArrayList<String> {
        return if (group.isGroupCall()) {
            group.members as ArrayList<String>
        } else {
            val addMemberExceptionList = ArrayList<String>(participantsMap.size)
            for (entry in participantsMap.entries) {
                addMemberExceptionList.add(entry.value.userId)
            }
            addMemberExceptionList
        }
    }


    /**
     * Example with a cap of 4: four entries already present gives true and blocks adding another.
     */
    fun restrictedForMaxParticipantCount(): Boolean {
        return addMemberExceptionList().size >= maxCallParticipants()
    }

    /**
     * A group call shows the group photo; otherwise the first other participant's picture, or null
     * when there is none.
     */
    fun getFormattedPhoto(): String? {
        return if (group.isGroupCall()) {
            group.photo
        } else {
            getSecondParticipant()?.pic
        }
    }

    /** Every participant but this user. */
    @get:JvmName("participantsWithoutMeValue")
    val participantsWithoutMe: List<Participant>
        get() = participantsMap.values.filter { it.userId != getOwnUserId() }

    /**
     * With several other participants the choice follows ConcurrentHashMap iteration order, which
     * is not insertion order.
     */
    fun getSecondParticipant(): Participant? {
        return participantsMap.values.firstOrNull { it.userId != getOwnUserId() }
    }

    fun isCameraFacingFront(): StateFlow<Boolean> {
        return _isCameraFacingFront
    }

    /**
     * Skipped while the dialer is not running; NEW_TASK lets a non-Activity context start the
     * screen, and launch errors are only logged.
     */
    override fun openActivity(context: Context) {
        if (!PreferenceDataManager.isDialerRunning()) {
            Timber.d("Dialer is not running, skip openActivity")
            return
        }
        Timber.a("openActivity from CallSessionWebRTC")
        try {
            val intent = Intent(context, CallActivityWebRTC::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Timber.d("openActivity error: ${e.message}")
        }
    }

    /**
     * The grid order set by updateParticipantsVideoGrid, kept apart from the unordered participant
     * set.
     */
    private val _participantsVideoGrid = MutableStateFlow<List<Participant>>(emptyList())
    val participantsVideoGrid: StateFlow<List<Participant>> = _participantsVideoGrid

    /**
     * Does nothing while a timer runs; otherwise the first tick comes at once and then one every
     * TICK_MS, each launching a duration update and a connected refresh.
     */
    fun startTimer() {
        if (timer == null) {
            timer = Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        updateDuration()
                        refreshGlobalCallState(true)
                    }
                }, 0, TICK_MS)
            }
        }
    }

    /**
     * The group that the added member's broadcast made (GroupCreateTask2) takes the call.
     */
    override fun createGroupCallFromP2pCall(groupId: String) {
        // Launched on the session scope; the broadcast that made the group supplies groupId.
        scope.launch {
            // the new group is fetched and its call created from this one (CreateGroupCallFromP2pCallAction.kt)
            createGroupCallFromP2pCallAction(groupId)
        }
    }

    /**
     * Transfer here only broadcasts that the target's video option is disabled for the transfer.
     */
    fun handleCallTransfer(userId: String) {
        scope.launch {
            sendVideoOptionDisableIntentMessageToDialer(arrayOf(userId), true)
        }
    }

    /**
     * initializeVideo launches its own coroutine and is not awaited, so the call screen may open
     * before video initialisation finishes.
     */
    override fun openActivity(context: Context, remoteUserId: String, callId: String, isOutgoing: Boolean, audioOnly: Boolean, alreadyInBackground: Boolean) {
        scope.launch {
            Timber.a("openActivity remoteUserId: $remoteUserId, callId: $callId, isOutgoing: $isOutgoing, audioOnly: $audioOnly, alreadyInBackground: $alreadyInBackground")
            if (!audioOnly) {
                initializeVideo(remoteUserId, callId)
            }
            openActivity(context)
        }
    }

    /**
     * Acceptance runs in acceptCallAction on the session scope.
     */
    override fun acceptCall() {
        scope.launch {
            acceptCallAction()
        }
    }

    /**
     * Acts only when this user's entry exists and its mute flag changes: the list is republished,
     * then the global call state updated.
     */
    internal fun handleOwnMuteStatus(isMuted: Boolean) {
        val ownParticipant: Participant? = participantsMap[getOwnUserId()]
        if (ownParticipant != null && ownParticipant.isMuted != isMuted) {
            ownParticipant.isMuted = isMuted
            updateParticipantsFromMap()

            updateGlobalCallState(isMeMute = isMuted)
        }
    }

    /**
     * The button refresh is needed because almost every button is hidden in PiP mode.
     */
    fun updatePipMode(isInPipMode: Boolean) {
        Timber.a("updatePipMode isInPipMode: $isInPipMode")
        _isInPipMode.value = isInPipMode
        refreshAllButtonState()
    }

    /**
     * An existing instance is kept, so this object becomes the session only when none was set
     * before.
     */
    override fun initCallSession() {
        Timber.a("initCallSession from CallSessionWebRTC")
        if (CallSession.isInstanceInitialized()) {
            Timber.d("CallSession is initialized: ${CallSession.instance}")
        } else {
            CallSession.instance = this
            Timber.d("Initializing CallSession: ${CallSession.instance}")
        }
    }

    /**
     * Returns at once; initializeVideoNow runs on the session scope.
     */
    override fun initializeVideo(remoteUserId: String, callId: String) {
        Timber.h("initializeVideo: init webRTC callId $callId and remoteUserId $remoteUserId")
        scope.launch { initializeVideoNow(remoteUserId, callId) }
    }

    /**
     * The participant info message is only logged as JSON.
     */
    override fun receivedConferenceParticipantInfo(message: WSConferenceParticipantsInfoMessage) {
        scope.launch {
            Timber.a("receivedConferenceParticipantInfo: ${Gson().toJson(message)}")
        }
    }

    /**
     * The running group call response is only logged as JSON.
     */
    override fun onRunningGroupCallInfoFetchResponse(response: WSFetchRunningGroupCallResponse) {
        scope.launch {
            Timber.a("onRunningGroupCallInfoFetchResponse: ${Gson().toJson(response)}")
        }
    }

    /**
     * The join response is handled on the session scope.
     */
    override fun onJoinConfGroupCallResponse(response: WSJoinConfGroupCallResponse) {
        scope.launch {
            handleJoinConfGroupCallResponse(response)
        }
    }

    override fun onGroupCallCreatingRequestResponse(response: WSGroupRequestResponse) {
        scope.launch {
            // a call created from a one-to-one call keeps the flag for that call's coming BYE (GroupCallCreatingResponse.kt)
            handleGroupCallCreatingResponse(response)
            refreshGlobalCallState()
        }
    }

    /**
     * processWsMessage launches again, so the frame is handled in a second coroutine.
     */
    override fun handleWSInterUserMessage(response: JSONObject) {
        scope.launch {
            processWsMessage(response, null)
        }
    }

    /**
     * Treated like an inter-user message: the frame goes to processWsMessage with no message type.
     */
    override fun receivedWSCallMessage(response: JSONObject) {
        Timber.a("receivedWSCallMessage: $response")
        scope.launch {
            processWsMessage(response, null)
        }
    }

    // a group call's end (ReceivedWSGroupCallTermination.kt)
    override fun receivedWSGroupCallTermination(response: WSCallTerminationMessage, listener: ChatCallbacks) {
        scope.launch {
            receivedWSGroupCallTerminationAction(response, listener)
        }
    }

    // a peer's video, hold and microphone switches (ReceivedWSInCallSwitchOptionMessage.kt)
    override fun receivedWSInCallSwitchOptionMessage(message: WSInCallSwitchOptionMessage) {
        Timber.a("receivedWSInCallSwitchOptionMessage: ${Gson().toJson(message)}")
        scope.launch {
            receivedWSInCallSwitchOptionMessageAction(message)
            refreshAllButtonState()
        }
    }

    /**
     * The notification is handled by ReceivedNotificationFromConfGroupCallAction on the session
     * scope.
     */
    override fun receivedNotificationFromConfGroupCall(response: WSNotificationFromConferenceGroupCall) {
        scope.launch {
            ReceivedNotificationFromConfGroupCallAction(response).run()
        }
    }

    /**
     * If the user is one of exactly two participants, the whole call ends instead; otherwise the
     * participant is removed, the list republished and that user's peer manager closed, with close
     * errors logged.
     */
    fun removeParticipant(userId: String) {
        Timber.d("removeParticipant: $userId")
        if (participantsMap.containsKey(userId) && participantsMap.size == 2) {
            endCall()
            return
        }
        participantsMap.remove(userId)
        updateParticipantsFromMap()
        appRtcCallManagerMap[userId]?.close()
        val appRtcCallManager = appRtcCallManagerMap.remove(userId)
        if (appRtcCallManager != null) {
            try {
                appRtcCallManager.close()
            } catch (e: Exception) {
                Timber.d("Error closing appRtcCallManager for user $userId: ${e.message}")
            }
        }
    }

    /**
     * The "creategroup" extra is an array of the member string followed by three fixed values.
     */
    fun sendCreateGroupBroadcast(groupMembers: String) {
        Timber.a("sendCreateGroupBroadcast groupMembers: $groupMembers")
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra("creategroup", arrayOf(groupMembers, "{{:Untitled:}}", "1", "0"))
        SimpleBroadcaster.broadcast(intent)
    }

    /**
     * Carries the key's DTMF character (0-9, *, #) for the primary call (CallSessionWebRTCSendDtmf.kt).
     */
    fun sendDtmfMessageBroadcast(dtmf: String) {
        Timber.a("sendDTMF: $dtmf")
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra("send_dtmf", dtmf)
        // The DTMF always goes to the primary call.
        intent.putExtra("callid", primaryCall.callId)
        SimpleBroadcaster.broadcast(intent)
    }

    /**
     * The type becomes the extra's key and the message its value, on the shared dialer action.
     */
    fun sendMessage(type: String, message: String?) {
        Timber.a("sendMessage type: $type, message: $message")
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra(type, message)
        SimpleBroadcaster.broadcast(intent)
    }

    fun sendWSMessage(message: WSBaseRequest) {
        // The request goes through Gson and JSONObject only to log it indented by 4.
        Timber.a("sendWSMessage message: ${JSONObject(Gson().toJson(message)).toString(4)}")
        // With no webSocketManager the message is dropped. Send errors are logged and not rethrown.
        if (DialerService.webSocketManager != null) {
            try {
                DialerService.webSocketManager.sendMessage(message)
            } catch (e: Exception) {
                Timber.d("sendWSMessage error: ${e.message}")
            }
        } else {
            Timber.d("WsManager null found")
        }
    }

    /**
     * The request travels as the "apprtc.SEND_WS_MESSAGE" extra to whoever listens for the dialer
     * action; a null request is sent as it is.
     */
    fun sendWSVideoMessageBroadcast(request: WSBaseRequest?) {
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra("apprtc.SEND_WS_MESSAGE", request)
        SimpleBroadcaster.broadcast(intent)
    }

    /**
     * Sent on the session scope, to the group or to the other participant depending on the call
     * type.
     */
    fun sendIM(message: String) {
        scope.launch {
            // to the group, or to the other participant, through the chat controller (CallSessionWebRTCSendImToCurrent.kt);
            // the dialer handles no "chat_over_im" message
            sendIMAction(message as String?)
        }
    }
}
