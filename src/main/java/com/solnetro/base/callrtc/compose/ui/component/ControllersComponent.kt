/*
 * Draws the controls of a call screen in Jetpack Compose: a top bar with caller details, a bottom
 * row of in-call toggles, and accept or reject controls for an incoming call. The stateful
 * composables get a CallViewModel through viewModel(), collect its button-state flows, and turn
 * each tap into a performAction call with a call action object. IncomingCallControls instead takes
 * its states and callbacks as parameters. Every round button is drawn by CallIconButton, which
 * applies the enabled and disabled styling and can open a more-options sheet instead of calling
 * onClick. Whether each bottom sheet is open is held in remembered boolean state inside the
 * composable that shows it, not in the view model.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.Message
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.CloseFullscreen
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.solnetro.base.apputil.arch.Supplier
import res.R
import com.solnetro.base.callrtc.compose.ui.theme.DialerCallBottomSheetBackground
import com.solnetro.base.callrtc.compose.ui.theme.DialerCallBottomSheetItemDividerBackground
import com.solnetro.base.callrtc.compose.ui.theme.DialerCallBottomSheetItemsBackground
import com.solnetro.base.callrtc.compose.ui.theme.DialerCallButtonBackground
import com.solnetro.base.callrtc.compose.ui.theme.DialerVideoCallButtonHolderBackground
import com.solnetro.base.callrtc.dragAndClick
import com.solnetro.base.callrtc.ui.CallSessionWebRTC
import com.solnetro.base.callrtc.ui.CallViewModel
import com.elvalio.itelmobiledialer.call.AcceptAudioCall
import com.elvalio.itelmobiledialer.call.AcceptVideoCall
import com.elvalio.itelmobiledialer.call.AddMember
import com.elvalio.itelmobiledialer.call.ButtonMode
import com.elvalio.itelmobiledialer.call.ButtonState
import com.elvalio.itelmobiledialer.call.CallSession
import com.elvalio.itelmobiledialer.call.EndCall
import com.elvalio.itelmobiledialer.call.MinimizeCall
import com.elvalio.itelmobiledialer.call.MoreOptionSelected
import com.elvalio.itelmobiledialer.call.RejectCall
import com.elvalio.itelmobiledialer.call.RejectCallWithMessage
import com.elvalio.itelmobiledialer.call.SwitchCamera
import com.elvalio.itelmobiledialer.call.ToggleMute
import com.elvalio.itelmobiledialer.call.ToggleSpeaker
import com.elvalio.itelmobiledialer.call.ToggleVideo
import com.elvalio.logger.Timber

/**
 * Header row for an active call: an optional minimize button on the left, the caller's name and
 * status in the middle (plus a connected-member count in group calls), and on the right either an
 * add-member or a camera-switch button. Each collectAsState subscription makes this composable
 * recompose when that flow emits, so button visibility and enabled flags follow the latest
 * view-model state.
 */
@Composable
fun TopControlsBar(
    modifier: Modifier = Modifier,
    viewModel: CallViewModel = viewModel()
) {
    val globalCallStateFlow = viewModel.globalCallState.collectAsState()
    val addParticipantState = viewModel.addMemberButtonStateFlow.collectAsState()
    val minimizeButtonState = viewModel.minimizeButtonStateFlow.collectAsState()
    val videoButtonState = viewModel.videoButtonStateFlow.collectAsState()
    val isWebRtcCall = viewModel.isWebRtcCall.collectAsState()
    val participantsFromUser = viewModel.participant.collectAsState()
    // Group membership is collected from a flow reached through CallSessionWebRTC itself rather
    // than through the view model.
    val groupMembers = CallSessionWebRTC.groupMembersStateFlow.collectAsState()
    val internetConnectionStatus = viewModel.internetConnectionStatusFlow.collectAsState()

    Column {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier.fillMaxWidth()
        ) {
            // isVisible removes the button from the row entirely, while isEnabled only changes its
            // look and whether CallIconButton acts on taps.
            if (minimizeButtonState.value.isVisible) {
                // scaleX = -1f mirrors the icon horizontally; both right-side buttons get the same
                // flip.
                CallIconButton(
                    onClick = {
                        viewModel.performAction(MinimizeCall)
                    },
                    imageVector = Icons.Filled.CloseFullscreen,
                    contentDescription = minimizeButtonState.value.mode.name,
                    enabled = minimizeButtonState.value.isEnabled,
                    modifier = Modifier.graphicsLayer(scaleX = -1f)
                )
            }
            // Connected member count, shown only for connected group calls
            val connectedCountInfo = if (CallSession.getInstance().isGroupCall &&
                CallSession.getInstance().isConnected &&
                groupMembers.value.isNotEmpty()
            ) {
                // Formats with the device's first configured locale. The participant list size is
                // the first format argument and the group member count is the second, so 2
                // participants out of 5 members pass 2 and then 5 to the connected_count string.
                // The CallSession checks above are read directly when composing rather than
                // collected like the flows.
                String.format(
                    Supplier.getResources().configuration.locales.get(0),
                    Supplier.getString(R.string.connected_count),
                    participantsFromUser.value.size,
                    groupMembers.value.size
                )
            } else {
                // A null value tells CalleeInfo to leave out the third text line, which happens
                // for non-group calls, calls not yet connected, or an empty member list.
                null
            }
            // weight(1f) gives the caller block all the width left over after the fixed-size
            // buttons, so under SpaceBetween the side buttons stay at the edges.
            CalleeInfo(
                participantName = globalCallStateFlow.value.name,
                subText = globalCallStateFlow.value.status,
                additionalInfo = connectedCountInfo,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            )
            // Add-member takes precedence. The camera-switch button appears only when add-member
            // is hidden and the call is a WebRTC call, so at most one button ever sits on the
            // right.
            if (addParticipantState.value.isVisible) {
                CallIconButton(
                    onClick = {
                        viewModel.performAction(AddMember)
                    },
                    imageVector = Icons.Filled.PersonAdd,
                    contentDescription = addParticipantState.value.mode.name,
                    enabled = addParticipantState.value.isEnabled,
                    modifier = Modifier.graphicsLayer(scaleX = -1f)
                )
            } else if (isWebRtcCall.value) {
                // Camera switching is enabled only while the video button is in NEGATIVE mode, the
                // same mode in which BottomControlsBar paints the video button gray.
                CallIconButton(
                    onClick = {
                        viewModel.performAction(SwitchCamera)
                    },
                    imageVector =  Icons.Filled.Cameraswitch,
                    contentDescription = "Camera Switch",
                    enabled = videoButtonState.value.mode == ButtonMode.NEGATIVE,
                    modifier = Modifier.graphicsLayer(scaleX = -1f)
                )
            }
        }


    }
}

/**
 * Bottom row of in-call toggles. buttonCount trims the row: the video slot needs more than 3 and
 * the end-call slot more than 4. With the default of 5 all five slots are eligible, with 4 end
 * call is dropped, and with 3 or fewer both video and end call are dropped.
 */
@Composable
fun BottomControlsBar(
    buttonCount: Int = 5,
    modifier: Modifier = Modifier
) {
    val callViewModel: CallViewModel = viewModel()
    val speakerButtonState = callViewModel.speakerButtonStateFlow.collectAsState()
    val muteButtonState = callViewModel.muteButtonStateFlow.collectAsState()
    val videoButtonState = callViewModel.videoButtonStateFlow.collectAsState()
    val endCallButtonState = callViewModel.endCallButtonStateFlow.collectAsState()
    val moreOptionButtonState = callViewModel.moreOptionButtonStateFlow.collectAsState()
    val isWebRtcCall = callViewModel.isWebRtcCall.collectAsState()

    // Buttons are gathered as composable lambdas in display order (more options, video, speaker,
    // mute, end call) and run later inside whichever Row style applies, so one list serves both
    // layouts. A condition outside add decides whether a slot exists; a condition inside a lambda
    // decides whether that slot draws anything.
    val buttons = buildList<@Composable () -> Unit> {
        // More options button is always added
        add {
            // Renders only for non-WebRTC calls. Because onMoreOptionAction is passed,
            // CallIconButton opens its options sheet on tap instead of calling onClick, and hands
            // the picked option to the callback built by MoreOptionButtonAction.
            if (moreOptionButtonState.value.isVisible && !isWebRtcCall.value) {
                CallIconButton(
                    imageVector = Icons.Filled.MoreHoriz,
                    backgroundColor = if (speakerButtonState.value.mode == ButtonMode.POSITIVE) Color.Gray else DialerCallButtonBackground,
                    enabled = moreOptionButtonState.value.isEnabled,
                    onMoreOptionAction = MoreOptionButtonAction(callViewModel),
                    contentDescription = speakerButtonState.value.mode.name
                )
            }
        }
        // The icon is VideocamOff in POSITIVE mode and Videocam otherwise; the gray background
        // marks NEGATIVE mode.
        if (buttonCount > 3 && videoButtonState.value.isVisible) {
            add {
                CallIconButton(
                    imageVector = if (videoButtonState.value.mode == ButtonMode.POSITIVE) Icons.Filled.VideocamOff else Icons.Filled.Videocam,
                    backgroundColor = if (videoButtonState.value.mode == ButtonMode.NEGATIVE) Color.Gray else DialerCallButtonBackground,
                    enabled = videoButtonState.value.isEnabled,
                    contentDescription = videoButtonState.value.mode.name,
                    onClick = {
                        callViewModel.performAction(ToggleVideo)
                    },
                )
            }

        }
        if (speakerButtonState.value.isVisible) {
            add {
                // Picks the audio-route icon: speaker, headset and Bluetooth modes each have their
                // own, and any other mode, EARPIECE included, falls back to the headset icon.
                val icon = when (speakerButtonState.value.mode) {
                    ButtonMode.SPEAKER -> Icons.Filled.VolumeUp
                    ButtonMode.HEADSET -> Icons.Filled.Headset
                    ButtonMode.BLUETOOTH -> Icons.Filled.Bluetooth
                    else -> Icons.Filled.Headset
                }
                // Gray means audio is routed anywhere but the earpiece; a BLUETOOTH route, for
                // example, shows the Bluetooth icon on gray.
                CallIconButton(
                    imageVector = icon,
                    backgroundColor = if (speakerButtonState.value.mode != ButtonMode.EARPIECE) Color.Gray else DialerCallButtonBackground,
                    enabled = speakerButtonState.value.isEnabled,
                    contentDescription = speakerButtonState.value.mode.name,
                    onClick = {
                        callViewModel.performAction(ToggleSpeaker)
                    },
                )
            }

        }
        if (muteButtonState.value.isVisible) {
            add {
                // POSITIVE mode shows the plain mic icon. Every other mode shows MicOff, and
                // NEGATIVE also turns the background gray, as with the video button.
                val icon = if (muteButtonState.value.mode == ButtonMode.POSITIVE) Icons.Filled.Mic else Icons.Filled.MicOff
                CallIconButton(
                    imageVector = icon,
                    backgroundColor = if (muteButtonState.value.mode == ButtonMode.NEGATIVE) Color.Gray else DialerCallButtonBackground,
                    enabled = muteButtonState.value.isEnabled,
                    contentDescription = muteButtonState.value.mode.name,
                    onClick = {
                        callViewModel.performAction(ToggleMute.INSTANCE)
                    },
                )
            }

        }
        // End call is the only slot with a fixed red background instead of colors taken from
        // button state. Its visibility is checked inside the lambda, so when buttonCount is above
        // 4 the slot exists but draws nothing while the button is hidden.
        if(buttonCount > 4) {
            add {
                if (endCallButtonState.value.isVisible) {
                    CallIconButton(
                        imageVector = Icons.Filled.CallEnd,
                        contentDescription = "End Call",
                        backgroundColor = Color.Red,
                        enabled = endCallButtonState.value.isEnabled,
                        onClick = {
                            callViewModel.performAction(EndCall)
                        },
                    )
                }
            }

        }
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.fillMaxWidth()
    ) {
        // WebRTC calls get a rounded holder panel with 12dp spacing and 16dp padding; other calls
        // get a transparent row with 8dp spacing and padding. The same button lambdas fill both.
        if (!isWebRtcCall.value) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .wrapContentWidth()
                    .background(Color.Transparent)
                    .padding(8.dp)
            ) {
                // Running each lambda here emits its button as a child of this Row, so the Row's
                // spacing applies between the buttons.
                buttons.forEach { it() }
            }
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
                    .wrapContentWidth()
                    .background(DialerVideoCallButtonHolderBackground, RoundedCornerShape(16.dp))
                    .padding(16.dp)
            ) {
                buttons.forEach { it() }
            }
        }
    }
}

/**
 * Incoming-call row backed by CallViewModel, with reject, accept-with-video, accept-audio and
 * reply-by-message buttons, each shown only when its state flow marks it visible. The message
 * button does not reject on its own: it opens a sheet of preset replies, and picking one sends
 * RejectCallWithMessage with that reply's position in the list.
 */
@Composable
fun IncomingCallControlsBar(
    modifier: Modifier = Modifier
) {
    val callViewModel: CallViewModel = viewModel()
    // The reply texts are read as a property value rather than collected from a flow like the
    // button states.
    val callRejectMessages = callViewModel.callRejectWithImMessages
    val rejectCallButtonState = callViewModel.rejectCallButtonStateFlow.collectAsState()
    val acceptAudioCallButtonState = callViewModel.acceptAudioCallButtonStateFlow.collectAsState()
    val acceptVideoCallButtonState = callViewModel.acceptVideoCallButtonStateFlow.collectAsState()
    val rejectCallWithIMButtonState = callViewModel.rejectCallWithIMButtonStateFlow.collectAsState()

    // State to keep track of whether the bottom sheet is visible
    val showBottomSheet = remember { mutableStateOf(false) }

    // Composed on every pass but draws nothing until showBottomSheet is true. Both dismissal and
    // picking a message clear the flag, because the sheet calls onDismiss right after
    // onMessageSelected.
    CallRejectionWithImBottomSheet(
        showSheet = showBottomSheet.value,
        messages = callRejectMessages,
        onDismiss = { showBottomSheet.value = false },
        onMessageSelected = { index ->
            callViewModel.performAction(RejectCallWithMessage(index))
        }
    )

    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth().padding(8.dp)
    ) {
        // The same click lambda serves as both onClick and the dragAndClick callback.
        // IconButtonWithLabel forwards the modifier to CallIconButton, so dragAndClick is attached
        // to the round button itself, ahead of its size, clip and clickable.
        if (rejectCallButtonState.value.isVisible) {
            val rejectCallButtonClick = { callViewModel.performAction(RejectCall) }
            IconButtonWithLabel(
                name = stringResource(R.string.reject),
                onClick = rejectCallButtonClick,
                modifier = Modifier.dragAndClick(true, false) { rejectCallButtonClick() },
                imageVector = Icons.Filled.CallEnd,
                contentDescription = "Reject Call",
                background = Color.Red
            )
        }
        // Both accept buttons pass true as dragAndClick's second argument, while reject and
        // message pass false.
        if (acceptVideoCallButtonState.value.isVisible) {
            val acceptVideoCallButtonClick = { callViewModel.performAction(AcceptVideoCall) }
            IconButtonWithLabel(
                name = stringResource(R.string.accept_button),
                onClick = acceptVideoCallButtonClick,
                modifier = Modifier.dragAndClick(true, true) { acceptVideoCallButtonClick() },
                imageVector = Icons.Filled.Videocam,
                contentDescription = "Accept Call",
                background = Color.Green
            )
        }
        if (acceptAudioCallButtonState.value.isVisible) {
            val acceptAudioCallButtonClick = { callViewModel.performAction(AcceptAudioCall) }
            IconButtonWithLabel(
                name = stringResource(R.string.accept_button),
                onClick = acceptAudioCallButtonClick,
                modifier = Modifier.dragAndClick(true, true) { acceptAudioCallButtonClick() },
                imageVector = Icons.Filled.Call,
                contentDescription = "Accept Audio Call",
                background = Color.Green
            )
        }
        // This tap only raises the local sheet flag; no call action is sent until a reply is
        // chosen from the sheet.
        if (rejectCallWithIMButtonState.value.isVisible) {
            val rejectCallWithIMButtonClick = { showBottomSheet.value = true }
            IconButtonWithLabel(
                name = stringResource(R.string.message),
                onClick = rejectCallWithIMButtonClick,
                modifier = Modifier.dragAndClick(true, false) { rejectCallWithIMButtonClick() },
                imageVector = Icons.Filled.Message,
                contentDescription = "Message"
            )
        }
    }
}

/**
 * Stateless version of the incoming-call row: visibility, enabled flags and click handlers all
 * come from the caller, and the labels are fixed English strings rather than resources. The reject
 * button is always drawn.
 */
@Composable
fun IncomingCallControls(
    btnAudioIncomingAcceptState: ButtonState,
    onIncomingAcceptCallAction: () -> Unit,
    btnIncomingMessageState: ButtonState,
    onIncomingMessageAction: () -> Unit,
    btnVideoIncomingAcceptState: ButtonState,
    onVideoIncomingAcceptAction: () -> Unit,
    btnRejectCallState: ButtonState,
    onRejectCallAction: () -> Unit,
    modifier: Modifier = Modifier

) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth().padding(8.dp),
    ) {
        IconButtonWithLabel(
            name = "Reject",
            onClick = onRejectCallAction,
            imageVector = Icons.Filled.CallEnd,
            contentDescription = "Reject Call",
            background = Color.Red
        )
        if (btnVideoIncomingAcceptState.isVisible) {
            IconButtonWithLabel(
                name = "Accept",
                onClick = onVideoIncomingAcceptAction,
                imageVector = Icons.Filled.Videocam,
                contentDescription = "Accept Call",
                background = Color.Green,
                enabled = btnVideoIncomingAcceptState.isEnabled
            )
        }
        if (btnAudioIncomingAcceptState.isVisible) {
            IconButtonWithLabel(
                name = "Accept",
                onClick = onIncomingAcceptCallAction,
                imageVector = Icons.Filled.Call,
                contentDescription = "Accept Audio Call",
                background = Color.Green,
                enabled = btnAudioIncomingAcceptState.isEnabled
            )
        }
        // The message button keeps IconButtonWithLabel's default enabled value and dark
        // background.
        if (btnIncomingMessageState.isVisible) {
            IconButtonWithLabel(
                name = "Message",
                onClick = onIncomingMessageAction,
                imageVector = Icons.Filled.Message,
                contentDescription = "Message"
            )
        }
    }
}

/**
 * Draws CallIconButton with a text label under it. The modifier parameter goes to the round
 * button, not the outer Column, so gestures attached by callers, as IncomingCallControlsBar does,
 * land on the circle; the Column always gets its own 8dp padding. Defaults differ from
 * CallIconButton: a 56dp button and a near-black background.
 */
@Composable
fun IconButtonWithLabel(
    name: String = "",
    onClick: () -> Unit,
    imageVector: ImageVector,
    background: Color = Color(0xFF1F1F1F),
    contentDescription: String,
    iconTint: Color = Color.White,
    buttonSize: Dp = 56.dp,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(8.dp)
    ) {
        CallIconButton(
            onClick = onClick,
            imageVector = imageVector,
            contentDescription = contentDescription,
            backgroundColor = background,
            iconTint = iconTint,
            buttonSize = buttonSize,
            modifier = modifier,
            enabled = enabled
        )
        // An empty name still emits a Text, so the 4dp gap below the icon stays.
        Text(
            text = name,
            color = Color.White,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}

/**
 * Preset-reply sheet. Nothing is composed while showSheet is false, so the state from
 * rememberModalBottomSheetState is created anew each time the sheet appears. skipPartiallyExpanded
 * opens it straight to full height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CallRejectionWithImBottomSheet(
    showSheet: Boolean,
    messages: List<String>,
    onDismiss: () -> Unit,
    onMessageSelected: (Int) -> Unit
) {
    if (showSheet) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = DialerCallBottomSheetBackground,
            content = {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.respond_with_msg),
                        color = Color.White,
                        style = MaterialTheme.typography.titleMedium
                    )

                    // Message list
                    Column(
                        Modifier
                            .padding(24.dp)
                            .background(DialerCallBottomSheetItemsBackground,
                                RoundedCornerShape(16.dp)),
                    ) {
                        // Rows are keyed only by list position, and that index is what
                        // onMessageSelected receives. With an empty list the message panel has no
                        // content and only the title shows.
                        messages.forEachIndexed { index, message ->
                            Column {
                                // clip comes before clickable so the ripple is rounded, and the
                                // padding comes after clickable so the padded area is part of the
                                // tap target.
                                Text(
                                    text = message,
                                    color = Color.White,
                                    style = MaterialTheme.typography.bodyLarge,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clip(RoundedCornerShape(16.dp))
                                        .clickable {
                                            // Selection is reported before dismissal, so the
                                            // callback runs before the caller's sheet flag is
                                            // cleared.
                                            onMessageSelected(index)
                                            onDismiss()
                                        }
                                        .padding(16.dp)
                                )
                                // Dividers go only between rows: with three messages (lastIndex 2)
                                // they follow rows 0 and 1 and never the last row.
                                if (index < messages.lastIndex) {
                                    HorizontalDivider(
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp),
                                        thickness = 0.5.dp,
                                        color = DialerCallBottomSheetItemDividerBackground
                                    )
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Centered caller header: a scrolling name, a status line, and a third line only when
 * additionalInfo is non-null.
 */
@Composable
fun CalleeInfo(
    participantName: String,
    subText: String,
    additionalInfo: String?,
    modifier: Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.padding(vertical = 8.dp),
    ) {
        // The name is drawn by MarqueeText at 18sp; the lines below use plain Text at 12sp.
        MarqueeText(
            participantName,
            18.sp,
            Color.White,
            Modifier
        )
        Text(
            text = subText,
            fontSize = 12.sp,
            color = Color.White,
            textAlign = TextAlign.Center,
        )
        additionalInfo?.let { info ->
            Text(
                text = info,
                fontSize = 12.sp,
                color = Color.White
            )
        }
    }
}

/**
 * Circular icon button. Normally a tap calls onClick. When onMoreOptionAction is given, the tap
 * instead opens a more-options sheet owned by this button, and the option picked there goes to
 * onMoreOptionAction. A disabled button ignores taps, fades its background to 30% and its icon to
 * 50% opacity, and uses a transparent ripple.
 */
@Composable
fun CallIconButton(
    onClick: () -> Unit = {},
    onMoreOptionAction: ((OptionalButton) -> Unit)? = null,
    imageVector: ImageVector,
    contentDescription: String,
    backgroundColor: Color = DialerCallButtonBackground,
    iconTint: Color = Color.White,
    buttonSize: Dp = 50.dp,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // State to manage the visibility of the bottom sheet
    val showBottomSheet = remember { mutableStateOf(false) }

    // Show the bottom sheet if it's visible
    MoreOptionsBottomSheet(
        showBottomSheet.value,
        { showBottomSheet.value = false }, // Dismiss sheet
        { action ->
            onMoreOptionAction?.let { actionCallback ->
                Timber.d("More option clicked: $action")
                // Each instance composes its own MoreOptionsBottomSheet with its own flag. Only
                // buttons given a more-option handler ever raise that flag, so only they reach
                // this forwarding.
                actionCallback(action)
            }
            // The sheet closes after forwarding, whether or not a callback was present.
            showBottomSheet.value = false // Dismiss sheet
        }
    )

    // Modifier order matters: the caller's modifier comes first, then size, circular clip,
    // background and clickable, so the background and ripple are drawn inside the circle and the
    // background alpha follows enabled.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(buttonSize)
            .clip(CircleShape)
            .background(backgroundColor.copy(alpha = if (enabled) 1f else 0.3f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = if (enabled) Color.White else Color.Transparent),
                onClick = {
                    if (enabled) {
                        // The enabled check sits inside the handler, so a disabled button still
                        // receives the tap but does nothing. With a more-option handler, the tap
                        // only raises the local sheet flag.
                        if (onMoreOptionAction != null) {
                            showBottomSheet.value = true // Show sheet when more option clicked
                        } else {
                            onClick()
                        }
                    }
                }
            )
    )
    {
        // When disabled, the icon stays at 50% alpha, more opaque than the background's 30%.
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            tint = iconTint.copy(alpha = if (enabled) 1f else 0.5f),
        )
    }
}
