/*
 * Abstract base for the app's active call session. It keeps the call state the UI observes in
 * StateFlows: global call state, connection, internet status, audio-source chooser visibility and
 * group members. Subclasses implement signalling, accept and end, media controls and websocket
 * message handling. updateGlobalCallState merges only non-null fields into the current state, and
 * fetchGroup loads group details from GroupRepo into `group`, which then decides isGroupCall and
 * the admin restriction. Ringtone and audio work runs on a session-wide coroutine scope, and
 * completing that scope's job triggers cleanup.
 */
package com.elvalio.itelmobiledialer.call

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.ProfilePictureDataProvider
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSCallTerminationMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSConferenceParticipantsInfoMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSFetchRunningGroupCallResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupRequestResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInCallSwitchOptionMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSJoinConfGroupCallResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSNotificationFromConferenceGroupCall
import com.elvalio.itelmobiledialer.signalling.call.CallConstants
import com.elvalio.itelmobiledialer.signalling.data.CallState
import com.elvalio.itelmobiledialer.types.AudioSource
import com.elvalio.itelmobiledialer.util.AudioManagerUtil
import com.elvalio.itelmobiledialer.util.ChatCallbacks
import com.elvalio.logger.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject
import resources.R
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

abstract class CallSession {

    // Stops the ringtone and releases resources once the session scope's job completes
    val scope =
        CoroutineScope(Dispatchers.Default + SupervisorJob()).apply {
            // A SupervisorJob does not complete on its own and is not cancelled by a failing
            // child, so this handler runs only after the job is cancelled or completed explicitly.
            coroutineContext[Job]?.invokeOnCompletion {
                stopRingtone()
                releaseResources()
            }
        }
    var isResourcesReleased = AtomicBoolean(false)
    val releaseResourcesLock = Mutex()
    var groupCallId: Long = -1L
    /**
     * Filled by fetchGroup with the group's participant numbers; it stays an empty list until a
     * group has been fetched.
     */
    private val _groupMembers = MutableStateFlow<List<String>>(emptyList())
    val groupMembersStateFlow: StateFlow<List<String>> get() = _groupMembers

    private val _isConnected = MutableStateFlow(false)
    val isCallConnectedStateFlow: StateFlow<Boolean> get() = _isConnected

    var jobRelease: Job? = null
    /**
     * Compared by isVideoCall; a session starts as an audio call until something reassigns this.
     */
    var callType = CallConstants.CallTypes.CALLTYPE_AUDIO

    /**
     * Wall-clock time in milliseconds of the last audio-source toggle that
     * handleAudioSourceSelection accepted; it drives the 500 ms debounce.
     */
    private var lastToggleTime = 0L

    var group = GroupData()

    var currentAudioSource: AudioSource = AudioSource.NONE
    /**
     * Copied once at construction, so it starts as NONE; afterwards only
     * handleAudioSourceSelection and outside code change it, independently of currentAudioSource.
     */
    var forcedAudioSource: AudioSource = currentAudioSource

    /**
     * Read from preferences on first access and cached for the session's lifetime, so a later
     * change to the stored user name is not seen here.
     */
    internal val ownUserId: String by lazy { PreferenceDataManager.getUserName() }

    val callRejectWithImMessages: List<String> by lazy {
        Supplier.getResources().getStringArray(R.array.call_reject_messages).toList()
    }

    private val _showAudioSourceSelectionOptions = MutableStateFlow(false)
    val showAudioSourceSelectionOptions: StateFlow<Boolean> get() = _showAudioSourceSelectionOptions

    var primaryCall: CallTracker = CallTracker()
    var secondaryCall: CallTracker = CallTracker()

    /**
     * Although lazy, this is created during construction, because the globalCallStateLiveData
     * initializer below reads globalCallState.
     */
    private val _globalCallState: MutableStateFlow<GlobalCallState> by lazy {
        MutableStateFlow(GlobalCallState())
    }
    val globalCallState: StateFlow<GlobalCallState> get() = _globalCallState
    /**
     * Turns the StateFlow into LiveData for observers that use LiveData instead of collecting the
     * flow.
     */
    val globalCallStateLiveData: LiveData<GlobalCallState> = globalCallState.asLiveData()

    private val _internetConnectionStatus: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(true)
    }

    val internetConnectionStatusFlow: StateFlow<Boolean> get() = _internetConnectionStatus

    var isPaidCall = false
    fun getCallerId() = primaryCall.callId
    fun getCallState() = globalCallState.value

    var isMeCaller = false
    var isMeMuted = false
    var isMeHold = false
    var isMeRecording = false
    var isMeSendingVideo = false
    var isAnyVideoOn = false
    var isCallWindowOpened = false

    var callStartedTimeMs: Long = 0
    /**
     * Separate from the _isConnected flow: isCallConnected reads this field, and
     * updateCallConnectedStateFlow does not change it.
     */
    var isConnected = false

    /**
     * Null means keep the current value, so this overload cannot reset a field; use the
     * GlobalCallState overload for that. For example, updateGlobalCallState(status = "00:05")
     * changes only status and keeps lifecycle, name, pic and the rest.
     */
    fun updateGlobalCallState(
        lifecycle: CallLifecycle? = null,
        name: String? = null,
        pic: String? = null,
        status: String? = null,
        additionalInfo: String? = null,
        callStartTime: Long? = null,
        isMeMute: Boolean? = null,
    ) {
        val currentState = _globalCallState.value
        val newState = currentState.copy(
            lifecycle = lifecycle ?: currentState.lifecycle,
            name = name ?: currentState.name,
            pic = pic ?: currentState.pic,
            status = status ?: currentState.status,
            additionalInfo = additionalInfo ?: currentState.additionalInfo,
            callStartTime = callStartTime ?: currentState.callStartTime,
            isMeMute = isMeMute ?: currentState.isMeMute
        )
        _globalCallState.value = newState
    }

    /**
     * Replaces the whole state, including fields the caller leaves at their defaults.
     */
    fun updateGlobalCallState(state: GlobalCallState) {
        _globalCallState.value = state
    }

    fun updateCallConnectedStateFlow(isConnected: Boolean) {
        Timber.a("updateCallConnectedStateFlow: $isConnected")
        _isConnected.value = isConnected
    }

    fun updateAudioSourceSelectionOptionsVisibility(isVisible: Boolean) {
        Timber.a("updateAudioSourceSelectionOptionsVisibility: $isVisible")

        _showAudioSourceSelectionOptions.value = isVisible
    }

    fun updateInternetConnectionStatus(isConnected: Boolean) {
        _internetConnectionStatus.value = isConnected
        Timber.a("updateInternetConnectionStatus: $isConnected")
    }

    fun playRingtone(number: String) {
        // Captured before launching, so the ringtone decision uses the connection state at the
        // moment of the call, not when the coroutine runs.
        val callConnected = isCallConnected
        scope.launch { RingToneManager.playRingtone(callConnected, number) }
    }

    fun stopRingtone() {
        // Its own scope, so that the stop also runs when the session scope has completed.
        CoroutineScope(Dispatchers.Default).launch { RingToneManager.stopRingtone() }
    }

    /**
     * Just the status string last stored in the global state; nothing here computes a duration.
     */
    val callDuration: String
        get() = globalCallState.value.status

    val isCallConnected: Boolean
        get() = isConnected

    val isCallLifecycleIncoming: Boolean
        get() = globalCallState.value.lifecycle == CallLifecycle.INCOMING

    fun hasCall(): Boolean = globalCallState.value.lifecycle.hasCall()

    /**
     * INITIATING and INVITE both map to INVITE, while READY, BYE and every unlisted state map to
     * NONE.
     */
    fun getCallLifecycleFromCallState(callState: CallState): CallLifecycle {
        return when (callState) {
            CallState.INITIATING -> CallLifecycle.INVITE
            CallState.INVITE -> CallLifecycle.INVITE
            CallState.TRYING -> CallLifecycle._100_TRYING
            CallState._180_RING -> CallLifecycle._180_RING
            CallState._181_CALL_BEING_FORWARDED -> CallLifecycle._181_CALL_BEING_FORWARDED
            CallState._183_PROGRESS -> CallLifecycle._183_PROGRESS
            CallState._200_OK -> CallLifecycle._200_OK
            CallState.INCOMING -> CallLifecycle.INCOMING
            CallState.ON_HOLD -> CallLifecycle.ON_HOLD
            CallState.READY -> CallLifecycle.NONE
            CallState.BYE -> CallLifecycle.NONE
            else -> CallLifecycle.NONE
        }
    }

    /**
     * Under an hour gives mm:ss, e.g. 125 gives "02:05". From 3600 on it gives hh:mm:ss, e.g. 3725
     * gives 1 h, 2 min, 5 s, "01:02:05". The short form uses the resource configuration's first
     * locale; the long form uses Locale.getDefault().
     */
    fun getFormattedDuration(durationInSeconds: Long): String {
        val locale = Supplier.getResources().configuration.locales[0]
        return if (durationInSeconds < 3600) {
            val minutes = durationInSeconds / 60
            val seconds = durationInSeconds % 60
            String.format(locale, "%02d:%02d", minutes, seconds)
        } else {
            val hours = durationInSeconds / 3600
            val minutes = (durationInSeconds % 3600) / 60
            val seconds = durationInSeconds % 60
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    abstract fun endCall()

    abstract fun acceptCall()

    abstract fun endCallFromBye()

    abstract fun handleCallMute()

    abstract fun handleCallHold()

    abstract fun handleCallMerge()

    abstract fun handleCallSwitch()

    abstract fun handleCallRecord()

    abstract fun handleCameraSwitch()

    /** Makes this session CallSession.instance; BaseApplication calls it at start. */
    abstract fun initCallSession()

    abstract fun initializeVideo(remoteUserId: String, callId: String)

    abstract fun getCallWindowIntent(context: Context): Intent

    abstract fun openActivity(context: Context)

    abstract fun openActivity(
        context: Context,
        number: String,
        name: String,
        isVideoCall: Boolean,
        isIncomingCall: Boolean,
        isRedialedCall: Boolean
    )

    abstract fun releaseResources()

    abstract fun updateCallLifecycle()

    abstract fun receivedWSCallMessage(data: JSONObject)

    abstract fun handleWSInterUserMessage(data: JSONObject)

    abstract fun receivedWSInCallSwitchOptionMessage(message: WSInCallSwitchOptionMessage)

    abstract fun receivedConferenceParticipantInfo(message: WSConferenceParticipantsInfoMessage)

    abstract fun receivedWSGroupCallTermination(
        message: WSCallTerminationMessage, chatCallbacks: ChatCallbacks
    )

    abstract fun receivedNotificationFromConfGroupCall(message: WSNotificationFromConferenceGroupCall)

    abstract fun onGroupCallCreatingRequestResponse(message: WSGroupRequestResponse)

    abstract fun onJoinConfGroupCallResponse(message: WSJoinConfGroupCallResponse)

    abstract fun onRunningGroupCallInfoFetchResponse(message: WSFetchRunningGroupCallResponse)

    abstract fun createGroupCallFromP2pCall(phoneNumber: String)

    abstract fun joinGroupCallFromP2pCall(phoneNumber: String)

    /**
     * Runs on the session scope and refetches only when the updated group is the one this session
     * currently holds.
     */
    open fun handleGroupUpdate(groupId: String) {
        scope.launch {
            Timber.a("handleGroupUpdate groupId: $groupId")
            if (group.groupId == groupId) {
                fetchGroup(groupId)
            }
        }
    }

    abstract fun startGroupCall(
        context: Context, groupId: String, isIncomingCall: Boolean, videoStatus: Int
    )

    /**
     * If GroupRepo has no row for the id, this only logs, and both group and the member list keep
     * their previous values.
     */
    fun fetchGroup(id: String) {
        Timber.a("fetchGroup groupId: $id")
        GroupRepo.get().getGroupById(id)?.let {
            var title = it.groupName
            val dir = ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory()
            var path = File(dir, "${it.groupImage}").absolutePath
            // A title holding the separator carries an image name after it. The part before it
            // becomes the title, and the part after is used only when the row has no groupImage of
            // its own. Example: title "Team<sep>pic.jpg" with an empty groupImage gives title
            // "Team" and path dir/pic.jpg.
            if (title.contains("_:::*:::_")) {
                // The asterisk is escaped because split takes a regex here. dropLastWhile removes
                // trailing empty pieces, so "Team<sep>" yields one element and the path becomes
                // empty.
                val arr = title.split("_:::\\*:::_".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                title = arr[0]
                if (!Util.isEmptyString(it.groupImage)) {
                    path = File(dir, it.groupImage).absolutePath
                } else if (arr.size == 2) {
                    if (!Util.isEmptyString(arr[1])) {
                        path = File(dir, arr[1]).absolutePath
                    } else {
                        path = ""
                    }
                } else {
                    path = ""
                }
            }
            val encrypted = if (it.isEncryptedGroup) 1 else 0
            // The participant numbers are one semicolon-separated string; an empty string gives an
            // empty list rather than a list holding one empty entry.
            val participants = if (it.number.isNotEmpty()) {
                it.number.split(";")
            } else emptyList()
            val isAdmin = it.groupAdmins.contains(getOwnUserId())
            _groupMembers.value = participants
            // The placeholder title is replaced by participant names, with any name equal to "You"
            // sorted first; sortedBy is stable, so the rest keep their order. Three names give "A,
            // B and C", and six give "You and 5 others".
            if (title == "{{:Untitled:}}") {
                val names = participants.map { getName(it) }.sortedBy { if (it == "You") 0 else 1 }
                title = when (names.size) {
                    0 -> "Conference Call"
                    1 -> names.first()
                    2 -> "${names[0]} and ${names[1]}"
                    3 -> "${names[0]}, ${names[1]} and ${names[2]}"
                    4 -> "${names[0]}, ${names[1]}, ${names[2]} and ${names[3]}"
                    else -> "You and ${names.size - 1} others"
                }
            }
            // The whole GroupData is replaced; encryption is stored as 1 or 0.
            group = GroupData(id, title, path, participants, isE2e = encrypted, isGroupAdmin = isAdmin, groupData = it)
            Timber.a("fetchGroup group: $group")
        } ?: Timber.d("empty group found")
    }

    val isGroupCall get() = group.isValidGroup()

    /**
     * True only during a group call in which the own user is not among the group's admins.
     */
    fun restrictedForAdmin(): Boolean = isGroupCall && !group.isGroupAdmin

    fun isGroupCallRunning(groupId: String): Boolean = isGroupCall && group.groupId == groupId

    fun getName(userId: String): String = ContactRepo.get().getNameByNumber(userId)

    fun getPhoto(userId: String) =
        NameResolver.getProfilePhoto(userId) ?: ProfilePictureDataProvider.getProfilePicturePath(userId)

    /**
     * The result comes only from RingToneManager.isRingtonePlaying; hasCall and the player check
     * are only logged.
     */
    fun isRinging(): Boolean {
        val hasCall = globalCallState.value.lifecycle.hasCall()
        val isRinging = hasCall && RingToneManager.ringtonePlayer != null
        Timber.a("isRinging: $isRinging, hasCall: $hasCall , ringToneMediaPlayer isRinging: ${RingToneManager.isRingtonePlaying}")
        return RingToneManager.isRingtonePlaying
    }

    fun isVideoCall() = callType == CallConstants.CallTypes.CALLTYPE_VIDEO

    fun handleAudioSourceSelection() {
        Timber.a("handleAudioSourceSelection called")

        val currentTime = System.currentTimeMillis()

        // Taps closer than 500 ms to the last accepted one are dropped. With taps at 1000, 1300
        // and 1600 ms, the second is ignored and the third is accepted, because it is compared
        // with 1000.
        if (currentTime - lastToggleTime < 500) {
            return
        }
        // Set before the coroutine launches, so a second tap arriving while the first is still
        // switching audio is already debounced.
        lastToggleTime = currentTime

        scope.launch {

            // With a Bluetooth headset connected, nothing is toggled: the flag becomes true and
            // the chooser is shown instead. Otherwise the speaker is toggled and the chooser is
            // hidden.
            var areAllAudioDevicesNotConnected = false
            // These reads and writes go through getInstance() rather than this, so they act on the
            // session CallSessionHolder returns.
            Timber.a("CallSession currentAudioSource: ${getInstance().currentAudioSource}")
            if (AudioManagerUtil.isBluetoothHeadsetConnected()) {
                areAllAudioDevicesNotConnected = true
            } else {
                // Toggle the speaker state
                getInstance().forcedAudioSource =
                    if (getInstance().currentAudioSource == AudioSource.SPEAKER) {
                        // If speaker is currently on, switch to earpiece or headset if connected
                        if (AudioManagerUtil.isWiredHeadsetConnected()) {
                            AudioManagerUtil.setAudioSource(AudioSource.HEADSET)
                        } else {
                            AudioManagerUtil.setAudioSource(AudioSource.EARPIECE)
                        }
                        AudioSource.EARPIECE
                    } else {
                        // If speaker is currently off, turn on the speaker
                        AudioManagerUtil.setAudioSource(AudioSource.SPEAKER)
                        AudioSource.SPEAKER
                    }

                Timber.a("CallSession forcedAudioSource: ${getInstance().forcedAudioSource}")

            }
            updateAudioSourceSelectionOptionsVisibility(areAllAudioDevicesNotConnected)
        }
    }

    fun getLastToggleTime(): Long {
        return lastToggleTime
    }

    /**
     * Lets callers move the debounce window; for example, setting 0 makes the next
     * handleAudioSourceSelection call accepted at once.
     */
    fun setLastToggleTime(lastToggleTime: Long) {
        this.lastToggleTime = lastToggleTime
    }

    fun getOwnUserId(): String {
        return ownUserId
    }

    companion object {
        @JvmField
        var instance: CallSession? = null

        fun isInstanceInitialized(): Boolean = instance != null

        @JvmStatic
        fun getInstance(): CallSession {
            return CallSessionHolder.getInstance()
        }
    }


}
