/*
 * Renders the call screen as a full-size black column: a top controls bar, a participant grid
 * filling the remaining height, and either incoming-call or in-call controls at the bottom. It
 * collects participants, connection state and incoming-lifecycle state from CallViewModel as
 * Compose state, so any emission recomposes the screen. Participants are split into the own user
 * and the remote users sorted by userId. Names, metadata and a distinct tile background appear
 * only in group calls. A launched effect turns recording on only while the call is connected and
 * recording is allowed.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.solnetro.base.callrtc.compose.ui.theme.DialerCallWindowBackground
import com.solnetro.base.callrtc.ui.CallViewModel
import com.solnetro.base.callrtc.ui.Participant
import com.elvalio.logger.Timber

@Composable
fun CallScreenAudio(
    modifier: Modifier = Modifier,
    viewModel: CallViewModel = viewModel(),
) {
    val participants by viewModel.participant.collectAsState()
    val isCallConnected by viewModel.isCallConnectedStateFlow.collectAsState()
    val isCallLifecycleIncoming by viewModel.isCallLifecycleIncoming.collectAsState()

    val ownUserId = viewModel.ownUserId()
    // Null when ownUserId is absent from the list; listOfNotNull below then leaves it out of the
    // group ordering.
    val ownParticipant = participants.find { it.userId == ownUserId }
    // Sorting by userId keeps remote tile order stable whatever order the flow emits participants
    // in.
    val remoteParticipants = participants
        .filterNot { it.userId == ownUserId }
        .sortedWith { a: Participant, b: Participant -> compareValues(a.userId, b.userId) }
    // Two participants (self plus one remote) is not a group, so only the remote tile shows; three
    // or more shows everyone including self.
    val isGroupCall = participants.size > 2

    // In a group call the own participant comes first, followed by the sorted remote participants.
    val sortedParticipants = if (isGroupCall) {
        listOfNotNull(ownParticipant) + remoteParticipants
    } else {
        remoteParticipants
    }

    Timber.log("participantsListGrid ${participants.size}: $participants")
    Timber.log("isCallLifecycleIncoming: $isCallLifecycleIncoming, isCallConnected $isCallConnected")

    // Keyed on isCallConnected, so it reruns on each change: connecting with recording allowed
    // enables recording, and a later disconnect passes false.
    LaunchedEffect(isCallConnected) {
        val isEnabled = viewModel.isAllCallRecordingEnabled
        Timber.log("isCallConnected: $isCallConnected, isAllCallRecordingEnabled: $isEnabled")
        viewModel.enableRecording(isEnabled and isCallConnected)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(androidx.compose.ui.graphics.Color.Black),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        TopControlsBar(
            modifier = modifier.padding(16.dp, 12.dp, 16.dp, 12.dp),
        )

        VideoGridView(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(0.dp),
            participants = sortedParticipants,
            ownUserId = ownUserId,
            showName = isGroupCall,
            showMetaData = isGroupCall,
            itemBackgroundColor = if (isGroupCall) DialerCallWindowBackground else androidx.compose.ui.graphics.Color.Black,
            nameAlignment = Alignment.TopStart,
        )

        // Incoming calls get answer-style controls; any other lifecycle state shows the regular
        // bottom bar.
        if (isCallLifecycleIncoming) {
            IncomingCallControlsBar(
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        } else {
            BottomControlsBar(
                modifier = Modifier.padding(8.dp, 12.dp, 8.dp, 8.dp)
                    .align(Alignment.CenterHorizontally),
            )
        }
    }
}
