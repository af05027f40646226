/*
 * Renders the video call screen from CallViewModel state: it collects the participant,
 * picture-in-picture, camera-facing, connection and incoming-call flows and decides which
 * participants fill the full-screen grid and which one sits in a small floating view. A
 * LaunchedEffect rebuilds these grid and floating targets whenever the participant list changes.
 * Taps on the floating view either swap the two tiles in calls of up to two participants or only
 * toggle the controls. A second effect hides the controls five seconds after they appear on a
 * connected call. Group progress text is pushed to CallSessionWebRTC as members join.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import res.R
import com.solnetro.base.callrtc.ui.CallSessionWebRTC
import com.solnetro.base.callrtc.ui.CallViewModel
import com.solnetro.base.callrtc.ui.Participant
import com.elvalio.itelmobiledialer.call.CameraSwitchAction
import com.elvalio.logger.Timber
import kotlinx.coroutines.delay

/**
 * Layers the grid, floating view, avatar and control bars in one box, then the optional member
 * list after it; all layout choices come from the remembered state below.
 */
@Composable
fun CallScreenVideo(
    modifier: Modifier = Modifier,
    viewModel: CallViewModel = viewModel(),

    ) {

    val participants by viewModel.participant.collectAsState()

    val isInPictureInPictureMode by viewModel.isInPipModeStateFlow.collectAsState()
    val isCameraFacingFront by viewModel.isCameraFacingFront.collectAsState()
    val isCallConnected by viewModel.isCallConnectedStateFlow.collectAsState()
    val isCallLifecycleIncoming by viewModel.isCallLifecycleIncoming.collectAsState()

    // Used to split the participant list into the local user and the remote users.
    val ownUserId = viewModel.ownUserId()

    val isGroupCall = viewModel.isGroupCall()
    val name = viewModel.formattedName
    val photo = viewModel.formattedPhoto

    // Starts visible; drives the top and bottom bars and is passed to the grid and floating view,
    // so every tap or timer change reaches all of them.
    var isControlToShow by remember { mutableStateOf(true) }
    // Set to true only when the last rebuild saw at most two participants; it decides which click
    // handler the floating view gets.
    var isSwappable by remember { mutableStateOf(false) }
    var isSwapped by remember { mutableStateOf(false) }

    // mainParticipant and pipParticipant are only filled while null, so a swap made by the user
    // survives later updates of the participant list.
    var mainParticipant by remember { mutableStateOf<Participant?>(null) }
    var pipParticipant by remember { mutableStateOf<Participant?>(null) }
    // targetOwn and targetGrid are what actually gets drawn: targetOwn floats, targetGrid fills
    // the screen.
    var targetOwn by remember { mutableStateOf<Participant?>(null) }
    var targetGrid by remember { mutableStateOf<List<Participant>?>(null) }

    val groupMembers by CallSessionWebRTC.groupMembersStateFlow.collectAsState()

    // The status text is produced only for a connected group call with known members; for example,
    // 3 participants out of 5 members gives connected_count with 3 and 5, and any other case
    // clears it with null.
    key(groupMembers.size, participants) {
        CallSessionWebRTC.updateGlobalCallState(
            additionalInfo = if (isGroupCall && isCallConnected && groupMembers.isNotEmpty()) {
                stringResource(
                    R.string.connected_count,
                    participants.size,
                    groupMembers.size
                )
            } else null
        )
    }

    // Restarts only when the hash of the participant list changes, so a new list with an equal
    // hash does not trigger a rebuild.
    LaunchedEffect(participants.hashCode()) {
        Timber.log("participants: ${participants.size}")
        participants.forEachIndexed { index, participant ->
            Timber.log("all participants: ${participant.name} ${participant.userId} index: $index")
        }
        // Reset before the size check, so calls with more than two participants always end up
        // non-swappable.
        isSwappable = false
        Timber.log("isSwappable: $isSwappable")

        val ownParticipant = participants.find { it.userId == ownUserId }
        // Sorting by userId keeps the remote order stable no matter in which order participants
        // arrived.
        val remoteParticipants = participants.filter { it.userId != ownUserId }.sortedBy { it.userId }
        remoteParticipants.forEachIndexed { index, remoteParticipant ->
            Timber.log("remoteParticipants: ${remoteParticipant.name} ${remoteParticipant.userId} index: $index")
        }

        // One-to-one case: with own user A and remote B, main becomes B, pip becomes A, the grid
        // is [B] and A floats.
        if (participants.size <= 2) {
            Timber.log("participants less than 2")

            if (mainParticipant == null && remoteParticipants.isNotEmpty()) {
                mainParticipant = remoteParticipants.first()
            }

            if (pipParticipant == null) {
                if (ownParticipant != null) {
                    pipParticipant = ownParticipant
                } else {
                    // Without a local entry, the pip falls back to the second remote user, which
                    // stays null when there is only one remote user.
                    pipParticipant = remoteParticipants.getOrNull(1)
                }
            }
            // Keeps main and pip from being the same user by moving the pip to the second remote
            // user when one exists.
            if (mainParticipant?.userId == pipParticipant?.userId) {
                if (remoteParticipants.size > 1) {
                    pipParticipant = remoteParticipants.getOrNull(1)
                }
            }
            // Targets are rebuilt from the fresh list each time, independent of the current main
            // and pip order.
            targetOwn = ownParticipant
            targetGrid = remoteParticipants
            isSwappable = true
        } else {
            // Main and pip stay untouched here, and isSwappable stays false, so taps only toggle
            // the controls.
            Timber.log("participants more than 2")
            targetOwn = ownParticipant
            targetGrid = remoteParticipants
        }

        Timber.log("ownParticipant: ${ownParticipant?.name} ${ownParticipant?.userId}")
        Timber.log("mainParticipant: ${mainParticipant?.name} ${mainParticipant?.userId}")
        Timber.log("pipParticipant: ${pipParticipant?.name} ${pipParticipant?.userId}")
        Timber.log("targetOwn: ${targetOwn?.name} ${targetOwn?.userId}")
        targetGrid?.forEachIndexed { index, remoteParticipant ->
            Timber.log("targetGrid: ${remoteParticipant.name} ${remoteParticipant.userId} index: $index")
        }

    }

    // Controls only toggle once the call is connected
    val onNotSwapParticipants: () -> Unit = {
        isControlToShow = isControlToShow xor isCallConnected
    }
    // Swaps only when both tiles are set and hold different users. With main B and pip A, main
    // becomes A and pip becomes B, so B floats and the grid shows only [A]. The controls toggle
    // even when no swap happens.
    val onSwapParticipants: () -> Unit = {
        if (mainParticipant != null && pipParticipant != null && mainParticipant?.userId != pipParticipant?.userId) {
            isSwapped = !isSwapped
            val temp = mainParticipant
            mainParticipant = pipParticipant
            pipParticipant = temp
            targetOwn = pipParticipant
            targetGrid = mainParticipant?.let { listOf(it) }
            targetGrid?.forEachIndexed { index, remoteParticipant ->
                Timber.log("onSwapParticipants targetGrid: ${remoteParticipant.name} ${remoteParticipant.userId} index: $index")
            }
            Timber.log("onSwapParticipants targetOwn: ${targetOwn?.name} ${targetOwn?.userId}")
        }
        isControlToShow = !isControlToShow
    }



    // Both keys restart the effect, which cancels a pending delay, so a tap during the countdown
    // starts a fresh 5000 ms wait. The timer only runs while the call is connected and the
    // controls are shown.
    LaunchedEffect(isCallConnected, isControlToShow) {
        if (isCallConnected && isControlToShow) {
            delay(5000)
            isControlToShow = false
        }
    }

    // Children are drawn in order, so the bars below sit above the video. A tap anywhere outside
    // the child handlers flips the controls regardless of connection state.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        isControlToShow = !isControlToShow
                    }
                )
            }
    ) {

        // Group video grid
        if (isCallConnected && targetGrid != null) {
            // Drawn only once connected. With more than three participants the local user joins
            // the grid, for example 4 participants give 3 remote tiles plus the local one and no
            // floating view. With 3 or fewer the grid holds only the remote users.
            VideoGridView(
                modifier = Modifier.fillMaxSize().padding(0.dp),
                participants = if (participants.size > 3 && targetOwn != null) targetGrid!! + targetOwn!! else targetGrid!!,
                ownUserId = ownUserId,
                isInPipMode = isInPictureInPictureMode,
                isControlsVisible = isControlToShow,
                onToggleCameraSwitchAction = { viewModel.performAction(CameraSwitchAction) },
            )
        } else {
            Timber.log("isCallConnected: $isCallConnected, targetGrid.value: ${targetGrid?.size}")
        }

        // Video view
        if (participants.size < 4 && targetOwn != null) {
            // Keyed by userId so the floating view is recreated when a different participant moves
            // into it, for example after a swap.
            key(targetOwn!!.userId) {
                // Shown only with fewer than four participants, which matches the grid rule above
                // so the local user is never drawn twice. A click swaps the tiles when isSwappable
                // is true and otherwise toggles the controls.
                FloatingVideoView(
                    100f,
                    220f,
                    participant = targetOwn!!,
                    isInPipMode = isInPictureInPictureMode,
                    isCallConnected = isCallConnected,
                    isControlsVisible = isControlToShow,
                    isCameraFacingFront = isCameraFacingFront,
                    onViewClick = if (isSwappable) onSwapParticipants else onNotSwapParticipants,
                    onToggleCameraSwitchAction = { viewModel.performAction(CameraSwitchAction) },
                    isSwapped = isSwapped,
                    showName = false
                )
            }
        } else {
            Timber.log("isCallConnected: $isCallConnected, targetOwn.value: ${targetOwn?.userId}")
        }

        // top bar
        AnimatedVisibility(
            visible = isControlToShow && !isInPictureInPictureMode,
            enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut(),
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .statusBarsPadding()
        ) {
            // Hidden in picture-in-picture and otherwise tied to isControlToShow, sliding in from
            // above the status bar.
            TopControlsBarWithCameraSwitch(
                modifier = modifier,
                isCallConnected = isCallConnected
            )
        }

        // Center Avatar
        if (isCallLifecycleIncoming && !isGroupCall) {
            // The centered avatar appears only for an incoming call that is not a group call.
            ProfilePictureView(
                imagePath = photo,
                name = name,
                modifier = Modifier
                    .width(140.dp)
                    .clip(CircleShape)
                    .align(Alignment.Center)
            )
        }

        // Answer call controls
        AnimatedVisibility(
            visible = isCallLifecycleIncoming,
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .navigationBarsPadding()
        ) {
            // Visibility depends only on the incoming state, so taps and the hide timer never
            // remove the answer controls.
            IncomingCallControlsBar(modifier = Modifier)
        }

        // bottom bar
        AnimatedVisibility(
            visible = isControlToShow && !isInPictureInPictureMode && !isCallLifecycleIncoming,
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .navigationBarsPadding()
        ) {
            // Excluded while the call is incoming, so this bar and the answer controls never share
            // the bottom slot.
            BottomControlsBar(modifier = Modifier)
        }

    }

    // Read after the box, so the member list is emitted outside the box's layout whenever the view
    // model flag is true.
    val showAddMembersOption by viewModel.showAddMembersOption.collectAsState()
    if (showAddMembersOption) {
        MemberListView(modifier = Modifier)
    }

}
