/*
 * Draws one call participant's tile. It shows live WebRTC video when the participant has video on
 * and a sink is present; otherwise it shows a circular profile picture sized from the box's
 * constraints. An optional overlay adds a mute icon, a scrolling name and status text. VideoView
 * measures the box with BoxWithConstraints and hands aligned modifiers to OverLayContent, which
 * decides from its flags what to draw. ShowCameraSwitchOnPip shows its image only in one flag
 * combination.
 */
package com.solnetro.base.callrtc.compose.ui.component

import field.AudioUtils
import resources.drawablePainter
import units.spNonScaled

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.solnetro.base.callrtc.ui.Participant
import com.elvalio.logger.Timber

/**
 * The Row and the status Text are emitted as separate children of the caller's layout, so each is
 * placed only by the modifier passed in for it.
 */
@Composable
internal fun OverLayContent(
	rowModifier: Modifier,
	textModifier: Modifier,
	showStatus: Boolean,
	showMute: Boolean,
	showName: Boolean,
	participant: Participant,
) {
	Timber.d("showStatus: $showStatus, showMute: $showMute, showName: $showName")

	Row(
		modifier = rowModifier,
		verticalAlignment = CenterVertically,
	) {
		if (showMute) {
			// The icon appears only when showMute and isMuted are both true. Otherwise no space is
			// kept for it, so the name starts at the row's edge.
			if (participant.isMuted) {
				Icon(
					AudioUtils.micOffIcon,
					contentDescription = "Mute",
					modifier = Modifier
						.padding(
							start = 8.dp,
							top = 4.dp,
						)
						.size(20.dp),
					tint = Color.White,
				)
			}
		}

		if (showName) {
			MarqueeText(
				text = participant.name,
				fontSize = 16.spNonScaled,
				color = Color.White,
				modifier = Modifier.padding(
					start = 8.dp,
					top = 4.dp,
				),
			)
		}
	}

	if (showStatus) {
		Text(
			text = participant.status,
			fontSize = 14.spNonScaled,
			color = Color.White,
			modifier = textModifier,
		)
	}
}

@Composable
internal fun ShowCameraSwitchOnPip(
	showCameraSwitchButton: Boolean,
	isSwapped: Boolean,
	isFloatingView: Boolean,
	drawableId: Int,
	modifier: Modifier = Modifier,
) {
	// All three conditions must hold. For example, isSwapped set to true hides the image even in a
	// floating view with the button enabled.
	if (showCameraSwitchButton && !isSwapped && isFloatingView) {
		Image(
			painter = drawablePainter(drawableId),
			contentDescription = "Camera switch",
			modifier = modifier,
		)
	}
}

@Composable
fun VideoView(
	modifier: Modifier = Modifier,
	participant: Participant,
	showMetaData: Boolean = true,
	showName: Boolean = false,
	showMute: Boolean = true,
	showStatus: Boolean = true,
	isMirror: Boolean = false,
	isZOrderMediaOverlay: Boolean = false,
	showCameraSwitchButton: Boolean = false,
	nameAlignment: Alignment = Alignment.BottomStart,
	onToggleCameraSwitchAction: () -> Unit,
	isSwapped: Boolean = false,
	isFloatingView: Boolean = false,
) {
	Timber.d("participant name: ${participant.name}, showVideo: ${participant.showVideo}, isMirror: $isMirror, isZOrderMediaOverlay: $isZOrderMediaOverlay")

	BoxWithConstraints(
		modifier = modifier,
		contentAlignment = Alignment.Center,
	) {

		// Both checks are needed because the sink is passed with !!. Without the null check, video
		// on with no sink would throw instead of falling back to the picture.
		if (participant.showVideo && participant.proxyVideoSink != null) {
			// matchParentSize fills the box without taking part in measuring its size.
			WebRTCVideoView(
				context = LocalContext.current,
				tag = participant.userId,
				proxyVideoSink = participant.proxyVideoSink!!,
				isZOrderMediaOverlay = isZOrderMediaOverlay,
				isMirror = isMirror,
				modifier = Modifier.matchParentSize(),
			)
		} else {
			// Constraints are in pixels and the division is integer division. A 1080 by 1920 box
			// gives 1080 / 6 = 180 px, which is converted to dp below.
			val profileImageSize =
				minOf(constraints.maxWidth, constraints.maxHeight) / 6 // Calculate size as one-sixth

			ProfilePictureView(
				imagePath = participant.pic,
				name = participant.name,
				modifier = Modifier
					.size(with(LocalDensity.current) { profileImageSize.toDp() })
					.clip(CircleShape),
			)
		}

		if (showMetaData) {
			// Status text sits at top center, with padding of three quarters of the box height
			// above it; an 800 px tall box gives 600 px.
			OverLayContent(
				rowModifier = Modifier
					.align(nameAlignment),
				textModifier = Modifier
					.align(Alignment.TopCenter)
					.padding(
						top = with(LocalDensity.current) { (constraints.maxHeight * 0.75f).toDp() },
					),
				showStatus = showStatus,
				showMute = showMute,
				showName = showName,
				participant = participant,
			)
		}
	}
}
