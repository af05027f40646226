/*
 * Abstract holder for the state of one call: mutable flags for video, audio routing, mute and
 * participants sit beside abstract operations that subclasses implement for status updates, hold
 * changes, conference rebuilding and teardown.
 */
package com.solnetro.base.apputil.module_contractor.callEvent

import com.elvalio.itelmobiledialer.types.AudioSource
import java.util.concurrent.CopyOnWriteArrayList

abstract class AbsCallStates {

    var isVideoEnabled = false
    var isCallWindowFinishedToTopBar = false
    var participantCount = 0
    var type = ""
    var isCameraFacingFront= true
    var isMeSendingVideo = false
    var isOtherSendingVideo = false
    var videoCall = false

    var disableVideoSwitchForCallTransferOrConference = false
    var disableConferenceCall = false
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var callID:String
    var number:String = ""

    var currentAudioSource = AudioSource.NONE
    var forcedAudioSource = AudioSource.NONE
    var muteFlag = false

    abstract fun removeCallInfoData(callId: String)
    abstract fun updateCallStatus(callId: String, status: String)
    abstract fun destroyCallStateNow()

    companion object {
        // Shared instance slot that stays null until a subclass instance is assigned, so callers
        // must null-check it.
        var callStates: AbsCallStates? = null
        // Copy-on-write list, so it can be iterated while other threads add or remove messages
        // without a ConcurrentModificationException.
        var wsMessage: MutableList<String> = CopyOnWriteArrayList()
    }

    abstract fun isGroupCall(): Boolean

    abstract fun isInPictureInPictureModeNow(): Boolean

    abstract fun processBroadCastMessageSendCandidateCallerId(s: Array<String>)

    abstract fun getIsCallConnected(): Boolean

    abstract fun otherSideUpdatedHoldStatus(s: String, status: Int)

    abstract fun destroyStaticCallState()

    abstract fun destroyOldCallInfoDataAndCreateNewForConference(
        key: String,
        newItemsFromMessage: Array<String>
    ): CallInfoData

    abstract val getCallStatusAndDurationText: String

    abstract val hasActiveCall: Boolean
}
