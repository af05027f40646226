/*
 * Draws a participant's video in a box whose size, position and scale follow call state: full
 * screen before the call connects, a draggable card sized from the screen once connected, and a
 * small fixed card in picture-in-picture. A `when` picks target sizes in dp, which are animated,
 * while drag offsets live in remembered pixel state clamped to bounds derived from the same
 * targets. The modifier chain is built up step by step and wraps a `VideoView` that fills the box.
 */
package com.solnetro.base.callrtc.compose.ui.component

import android.content.res.Configuration
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import com.solnetro.base.callrtc.compose.ui.theme.floatingWindowBackground
import com.solnetro.base.callrtc.ui.Participant
import com.elvalio.logger.Timber

@Composable
fun FloatingVideoView(
    offsetX: Float = 100f,
    offsetY: Float = 100f,
    participant: Participant,
    isInPipMode: Boolean = false,
    isCallConnected: Boolean = false,
    isControlsVisible: Boolean = false,
    isCameraFacingFront: Boolean = true,
    onViewClick: () -> Unit,
    onToggleCameraSwitchAction: () -> Unit,
    isSwapped: Boolean = false,
    showName: Boolean = false
){
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val screenWidth = configuration.screenWidthDp.toFloat()
    val screenHeight = configuration.screenHeightDp.toFloat()

    LaunchedEffect(key1 = isInPipMode){
        Timber.a("isInPipMode: $isInPipMode")
    }

    val targetWidth: Float
    val targetHeight: Float

    // PiP is checked before connection, so it wins even when the call is connected; a portrait
    // 400dp-wide screen gives a 160×240dp card once connected.
    when{
        isInPipMode -> {
            val w = 48f
            val h = w * 1.5f
            targetWidth = w
            targetHeight = h
        }

        isCallConnected -> {
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                val width = screenWidth / 2.5f
                targetWidth = width
                targetHeight = width * 1.5f
            } else {
                // In landscape the card is sized from screen height, so an 800×360dp screen gives
                // a card 144dp wide and 216dp tall, keeping the 2:3 ratio.
                val height = screenHeight / 2.5f
                targetWidth = height
                targetHeight = height * 1.5f
            }
        }
        else -> {
            targetWidth = screenWidth
            targetHeight = screenHeight
        }
    }

    // Animated size
    val width by animateDpAsState(targetWidth.dp, label = "Width")
    val height by animateDpAsState(targetHeight.dp, label = "Height")
    // Shrinks to 0.7 over 150ms when controls are hidden outside PiP; the graphics-layer scale is
    // visual only, so layout size and drag bounds stay unscaled.
    val scale by animateFloatAsState(
        targetValue = if (isControlsVisible || isInPipMode) 1f else 0.7f,
        animationSpec = tween(150))

    // Drag state
      var offsetAmountX by remember { mutableFloatStateOf(offsetX) }
      // Offsets are pixels, not dp, and are seeded once from offsetX/offsetY; because of
      // `remember`, later changes to those parameters are ignored.
      var offsetAmountY by remember { mutableFloatStateOf(offsetY) }

      val margin = 24
      // PiP uses this fixed 24-pixel inset instead of the dragged position, which stays stored for
      // when PiP ends.
      val pipOffset = IntOffset(margin, margin)

      // Drag boundary
      val maxX = if(isCallConnected) with(density) { (screenWidth-targetWidth).dp.toPx() }.coerceAtLeast(0f) else 0f
      // Bounds are the free space in pixels, clamped at 0; a 160×240dp card on a 400×800dp screen
      // at density 2 gives maxX 480px and maxY 1120px.
      val maxY = if(isCallConnected) with(density) { (screenHeight-targetHeight).dp.toPx() }.coerceAtLeast(0f) else 0f

      // Before connection the box fills its parent rather than being a positioned card.
      val dragModifier = if(isCallConnected) Modifier else Modifier.fillMaxSize()

    // Base modifier
    var modifier = dragModifier
        .offset {
            when {
                !isCallConnected -> IntOffset(0, 0)
                isInPipMode -> pipOffset
                else -> IntOffset(offsetAmountX.toInt(), offsetAmountY.toInt())
            }
        }
        .size(width, height)

    // Adds a scale layer only while scale differs from 1.
    if (scale != 1f || scale != 1f) {
        modifier = modifier.then(
            Modifier.graphicsLayer(
                scaleX = scale,
                scaleY = scale
            )
        )
    }

    // Apply drag modifier if call is connected and not in PiP
    // This will allow the floating window to be draggbale within screen boundaries
    if (isCallConnected && !isInPipMode) {
        // Keying on the bounds restarts the gesture detector when size or orientation changes, so
        // clamping uses current limits; stored offsets are not re-clamped until the next drag.
        modifier = modifier.pointerInput(maxX, maxY) {
            detectDragGestures { change, dragAmount ->
                change.consume()
                // Clamp offsets within bounds
                offsetAmountX = (offsetAmountX + dragAmount.x).coerceIn(0f, maxX)
                offsetAmountY = (offsetAmountY + dragAmount.y).coerceIn(0f, maxY)
            }
        }
    }

    // Added after the drag handler, so a tap reaches onViewClick while drag movement is consumed
    // above.
    val finalModifier = modifier.clickable { onViewClick() }

    Box(
        modifier = finalModifier
            .clip(
                RoundedCornerShape(if (isCallConnected) 8.dp else 0.dp)
            )
            .background(
                color = floatingWindowBackground,
                shape = RectangleShape,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The camera-switch button appears only outside PiP, with controls visible, when the
        // participant reports video.
        val showVideo = !isInPipMode && isControlsVisible && participant.showVideo
        // Video view
        VideoView(
            modifier = Modifier.matchParentSize(),
            participant = participant,
            showName = showName,
            isMirror = isCameraFacingFront,
            isZOrderMediaOverlay = true,
            showCameraSwitchButton = showVideo,
            onToggleCameraSwitchAction = onToggleCameraSwitchAction,
            isSwapped=isSwapped,
            isFloatingView = true,
        )
    }
}
