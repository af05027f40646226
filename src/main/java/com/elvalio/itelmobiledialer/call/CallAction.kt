package com.elvalio.itelmobiledialer.call

import com.solnetro.base.callrtc.compose.ui.component.OptionalButton

/**
 * A tap on the call screen, handed to CallViewModel.performAction. The view model runs those the
 * session handles; the rest reach CallActivityWebRTC on its button click flow.
 * BlockedContactsBindingBase (ToggleMute, RejectCallWithIm) is one of these.
 */
interface CallAction

object AcceptAudioCallAction : CallAction
object AcceptVideoCallAction : CallAction
object AudioSourceAction : CallAction
object CallHoldAction : CallAction
object CallMergeAction : CallAction
object CallRecordAction : CallAction
object CallSwitchAction : CallAction
object CallTransferAction : CallAction
object CameraSwitchAction : CallAction
object DtmfViewAction : CallAction
object EndCallAction : CallAction
object RejectCallAction : CallAction
object ToggleVideo : CallAction
object AddMember : CallAction
object MinimizeCall : CallAction
object CancelSession : CallAction
data class MoreOptionSelected(val option: OptionalButton) : CallAction

// The names that the compose controls send for the actions above.
typealias AcceptAudioCall = AcceptAudioCallAction
typealias AcceptVideoCall = AcceptVideoCallAction
typealias EndCall = EndCallAction
typealias RejectCall = RejectCallAction
typealias RejectCallWithMessage = RejectCallWithIm
typealias SwitchCamera = CameraSwitchAction
typealias ToggleHold = CallHoldAction
typealias ToggleKeypad = DtmfViewAction
typealias ToggleSpeaker = AudioSourceAction
