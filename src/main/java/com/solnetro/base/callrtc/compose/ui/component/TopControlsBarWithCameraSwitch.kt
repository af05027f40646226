/*
 * Draws the call screen's top bar, with one of two layouts picked by isCallConnected. It reads
 * add-member visibility, the video button mode and the WebRTC flag from CallViewModel as Compose
 * state, so the bar redraws whenever any of those flows emits. When connected, TopControlsBar sits
 * above a right-aligned camera switch row. Otherwise the bar is centred between an invisible
 * placeholder and the switch. Tapping the switch sends CameraSwitchAction to the view model.
 */
package com.solnetro.base.callrtc.compose.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.solnetro.base.callrtc.ui.CallViewModel
import com.elvalio.itelmobiledialer.call.ButtonMode
import com.elvalio.itelmobiledialer.call.CameraSwitchAction

import icons.cameraSwitchIcon

@Composable
fun TopControlsBarWithCameraSwitch(
    modifier: Modifier,
    isCallConnected: Boolean,
    viewModel: CallViewModel = viewModel()
) {
    // The camera switch is shown or hidden by the add-member button's visibility, not by the video
    // state.
    val addMemberButtonState by viewModel.addMemberButtonStateFlow.collectAsState()
    // Only the mode of this state is used, and it decides whether the switch can be tapped.
    val videoButtonState by viewModel.videoButtonStateFlow.collectAsState()
    val isWebRtcCall by viewModel.isWebRtcCall.collectAsState()

    if (isCallConnected) {
        Column {
            TopControlsBar(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 4.dp))

            // The connected layout shows the switch only when the add-member button is visible and
            // the call is WebRTC, while the other layout checks visibility alone.
            if (addMemberButtonState.isVisible && isWebRtcCall) {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    CallIconButton(
                        imageVector = cameraSwitchIcon(),
                        contentDescription = "Camera Switch",
                        onClick = { viewModel.performAction(CameraSwitchAction) },
                        enabled = videoButtonState.mode == ButtonMode.NEGATIVE,
                        // Icon mirrored horizontally
                        modifier = Modifier.graphicsLayer(scaleX = -1f)
                    )
                }
            }
        }
    } else {

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Invisible, inactive button taking the same space as the visible one
            CallIconButton(
                imageVector = cameraSwitchIcon(),
                modifier = Modifier
                    .alpha(0f)
                    .graphicsLayer(scaleX = -1f),
                onClick = {},
                contentDescription = "Camera Switch",
                enabled = false
            )
            // With weight(1f, fill = false) the bar may use at most the width left between the two
            // buttons and is never stretched to fill it. If the right button is hidden,
            // SpaceBetween pushes this box to the far end.
            Box(
                modifier = Modifier.weight(1f, fill = false),
                contentAlignment = Alignment.Center
            ) {
                TopControlsBar(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    )
                )
            }
            if (addMemberButtonState.isVisible) {
                CallIconButton(
                    imageVector = cameraSwitchIcon(),
                    contentDescription = "Camera Switch",
                    onClick = { viewModel.performAction(CameraSwitchAction) },
                    enabled = videoButtonState.mode == ButtonMode.NEGATIVE,
                    modifier = Modifier.graphicsLayer(scaleX = -1f)
                )
            }
        }

    }
}
