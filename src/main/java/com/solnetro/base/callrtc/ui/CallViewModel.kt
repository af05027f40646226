/*
 * Exposes call-screen state and turns user input on the call screen into call operations. Nearly
 * every exposed value is read from the CallSessionWebRTC object, and the button flows are looked
 * up by string key in its buttonStatesMap. Two flows are derived from the global call state's
 * lifecycle. performMoreOptionAction maps menu entries to actions and sends them through
 * performAction. performAction either calls CallSessionWebRTC directly or re-emits the action on
 * buttonClickFlow for the UI to handle, so the add-members flag and that click flow are the only
 * state this class owns.
 */
package com.solnetro.base.callrtc.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solnetro.base.callrtc.compose.ui.component.OptionalButton
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.call.AcceptAudioCallAction
import com.elvalio.itelmobiledialer.call.AcceptVideoCallAction
import com.elvalio.itelmobiledialer.call.ButtonState
import com.elvalio.itelmobiledialer.call.AudioSourceAction
import com.elvalio.itelmobiledialer.call.CallAction
import com.elvalio.itelmobiledialer.call.CallHoldAction
import com.elvalio.itelmobiledialer.call.CallMergeAction
import com.elvalio.itelmobiledialer.call.CallRecordAction
import com.elvalio.itelmobiledialer.call.CallSwitchAction
import com.elvalio.itelmobiledialer.call.CallTransferAction
import com.elvalio.itelmobiledialer.call.CameraSwitchAction
import com.elvalio.itelmobiledialer.call.DtmfViewAction
import com.elvalio.itelmobiledialer.call.EndCallAction
import com.elvalio.itelmobiledialer.call.GlobalCallState
import com.elvalio.itelmobiledialer.call.RejectCallAction
import com.elvalio.itelmobiledialer.call.ToggleMute
import com.elvalio.logger.Timber

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CallViewModel : ViewModel() {

    val globalCallState: StateFlow<GlobalCallState> = CallSessionWebRTC.globalCallState
    val participant = CallSessionWebRTC.participants
    /**
     * Each key must already map to a MutableStateFlow when the view model is built: a missing key
     * gives null, and the cast to a non-null type then throws during construction.
     */
    val addMemberButtonStateFlow = CallSessionWebRTC.buttonStatesMap["AddMember"] as MutableStateFlow<ButtonState>
    val minimizeButtonStateFlow = CallSessionWebRTC.buttonStatesMap["Minimize"] as MutableStateFlow<ButtonState>
    val muteButtonStateFlow = CallSessionWebRTC.buttonStatesMap["Mute"] as MutableStateFlow<ButtonState>
    val speakerButtonStateFlow = CallSessionWebRTC.buttonStatesMap["Speaker"] as MutableStateFlow<ButtonState>
    val videoButtonStateFlow = CallSessionWebRTC.buttonStatesMap["Video"] as MutableStateFlow<ButtonState>
    val endCallButtonStateFlow = CallSessionWebRTC.buttonStatesMap["EndCall"] as MutableStateFlow<ButtonState>
    val moreOptionButtonStateFlow = CallSessionWebRTC.buttonStatesMap["MoreOption"] as MutableStateFlow<ButtonState>
    val acceptAudioCallButtonStateFlow = CallSessionWebRTC.buttonStatesMap["AcceptAudioCall"] as MutableStateFlow<ButtonState>
    val acceptVideoCallButtonStateFlow = CallSessionWebRTC.buttonStatesMap["AcceptVideoCall"] as MutableStateFlow<ButtonState>
    val rejectCallWithIMButtonStateFlow = CallSessionWebRTC.buttonStatesMap["RejectCallWithIM"] as MutableStateFlow<ButtonState>
    val rejectCallButtonStateFlow = CallSessionWebRTC.buttonStatesMap["RejectCall"] as MutableStateFlow<ButtonState>
    val showSpeakerSheetFlow = CallSessionWebRTC.showAudioSourceSelectionOptions
    val showDtmfViewStateFlow = CallSessionWebRTC.getShowDtmfView()
    val isInPipModeStateFlow = CallSessionWebRTC.isInPipMode
    val isWebRtcCall = CallSessionWebRTC.isWebRtcCall
    /**
     * The session is asked once at construction, so this holds whatever that single call returned.
     */
    val isCameraFacingFront = CallSessionWebRTC.isCameraFacingFront()
    val isCallConnectedStateFlow = CallSessionWebRTC.isCallConnectedStateFlow
    val internetConnectionStatusFlow = CallSessionWebRTC.internetConnectionStatusFlow
    /**
     * The preference is read once when the view model is created, so later changes to it are not
     * seen here.
     */
    val isAllCallRecordingEnabled: Boolean = PreferenceDataManager.getAllCallRecordingStatus()

    // State flow for showing Add Members option
    private val _showAddMembersOption = MutableStateFlow(false)
    /**
     * Only setShowAddMembersOption writes this; collectors get it read-only.
     */
    val showAddMembersOption: StateFlow<Boolean> = _showAddMembersOption


    // Shared flow for button actions
    private val _buttonClickFlow = MutableSharedFlow<CallAction>()
    /**
     * The shared flow has no replay or buffer, so an action emitted while nothing is collecting is
     * lost, and a late collector never sees earlier clicks.
     */
    val buttonClickFlow: SharedFlow<CallAction> = _buttonClickFlow.asSharedFlow()

    /**
     * With Lazily, mapping starts at the first subscriber and then keeps running until
     * viewModelScope is cancelled; until the first state is mapped, collectors see false.
     */
    val hasCall: StateFlow<Boolean> = globalCallState
        .map { it.lifecycle.hasCall() }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    val isCallLifecycleIncoming: StateFlow<Boolean> = globalCallState
        .map { it.lifecycle.isCallIncoming() }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Emits the action to the button click flow.
     *
     * @param action The CallAction to emit.
     */
    private fun performClickFlow(action: CallAction) {
        // emit suspends, so it needs a coroutine; the launch lets performAction stay a plain
        // function.
        viewModelScope.launch {
            _buttonClickFlow.emit(action)
        }
    }

    fun enableRecording(enable: Boolean) {
        CallSessionWebRTC.enableCallRecord(enable)
    }

    /**
     * These getters read the session on every access, unlike the vals above, which are fixed at
     * construction.
     */
    val callRejectWithImMessages get() = CallSessionWebRTC.callRejectWithImMessages

    val formattedName get() = CallSessionWebRTC.formattedName
    val formattedPhoto get() = CallSessionWebRTC.formattedPhoto

    fun isGroupCall() = CallSessionWebRTC.group.isGroupCall()
    fun isVideoCall() = CallSessionWebRTC.isVideoCall()
    fun ownUserId() = CallSessionWebRTC.ownUserId

    /**
     * Known action types go straight to the session, and EndCallAction and RejectCallAction both
     * end the call. Any other action falls to the else branch. For example, CallTransferAction has
     * no case here, so it is emitted on buttonClickFlow and the UI must act on it.
     */
    fun performAction(action: CallAction) {
        Timber.d("performAction action: $action")
        when (action) {
            is AudioSourceAction -> {
                CallSessionWebRTC.handleAudioSourceSelection()
            }

            is ToggleMute -> {
                CallSessionWebRTC.handleCallMute()
            }

            is CallSwitchAction -> {
                CallSessionWebRTC.handleCallSwitch()
            }

            is CallMergeAction -> {
                CallSessionWebRTC.handleCallMerge()
            }

            is CallRecordAction -> {
                CallSessionWebRTC.handleCallRecord()
            }

            is CallHoldAction -> {
                CallSessionWebRTC.handleCallHold()
            }

            is AcceptAudioCallAction -> {
                CallSessionWebRTC.acceptAudioCall()
            }

            is AcceptVideoCallAction -> {
                CallSessionWebRTC.acceptVideoCall()
            }

            is CameraSwitchAction -> {
                CallSessionWebRTC.handleCameraSwitch()
            }

            is DtmfViewAction -> {
                CallSessionWebRTC.toggleDtmfView()
            }

            is EndCallAction -> {
                CallSessionWebRTC.endCall()
            }

            is RejectCallAction -> {
                CallSessionWebRTC.endCall()
            }

            else -> {
                // Emission happens later on viewModelScope, so this returns before any collector
                // has received the action.
                performClickFlow(action)
            }
        }
    }

    /**
     * OptionalButton values not listed here do nothing. Each listed one goes through
     * performAction, so BTN_CALL_TRANSFER ends up on buttonClickFlow, while the others reach
     * CallSessionWebRTC directly.
     */
    fun performMoreOptionAction(type: OptionalButton) {
        Timber.d("onMoreOptionAction type: $type")
        when (type) {
            OptionalButton.BTN_CALL_TRANSFER -> {
                performAction(CallTransferAction)
            }

            OptionalButton.BTN_CALL_SWITCH -> {
                performAction(CallSwitchAction)
            }

            OptionalButton.BTN_CALL_MERGE -> {
                performAction(CallMergeAction)
            }

            OptionalButton.BTN_CALL_RECORD -> {
                performAction(CallRecordAction)
            }

            OptionalButton.BTN_CALL_HOLD -> {
                performAction(CallHoldAction)
            }

            OptionalButton.BTN_CALL_DIALPAD -> {
                performAction(DtmfViewAction)
            }

            else -> {

            }
        }
    }

    /**
     * This is the only writer of the add-members flag, and it sets whatever value the caller
     * passes.
     */
    fun setShowAddMembersOption(show: Boolean) {
        _showAddMembersOption.value = show
    }
}
