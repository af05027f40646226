/*
 * Gathers helpers for call screens: detaching a view from its parent, building up to two initials
 * from a name, checking hardware encoding support and runtime permissions, and picking an icon
 * size from the participant count. It also defines a Compose modifier that lets an element be
 * dragged upward within a clamped range and calls a callback when a drag is released far enough.
 * While the element is not dragged, it can run a repeating shake animation. The isDragging flag
 * both switches which offset is shown and restarts the shake effect.
 */
package com.solnetro.base.callrtc

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.elvalio.itelmobiledialer.apprtc.PeerConnectionClient
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

object CallFeatureUtil {

    /**
     * Does nothing if the view has no parent or its parent is not a ViewGroup, so it can be called
     * before adding a view to a new parent.
     */
    fun ensureViewDetached(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Takes the uppercased first letter of the first two non-empty words. Repeated spaces yield
     * empty tokens, which are skipped. For example, "alpha  beta gamma" gives "AB", and an empty
     * or blank name gives "".
     */
    fun getInitials(name: String): String {
        val mName = StringBuilder()
        name.split(" ").forEach {
            if (it.isNotEmpty() && mName.length < 2) {
                mName.append(it[0].toString().uppercase(Locale.ROOT))
            }
        }
        return mName.toString()
    }

    fun isHardwareEncodingWebRtcSupported(id: String?): Boolean {
        return PeerConnectionClient.isHardwareEncodingSupported(id)
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun getParticipantIconSize(participantSize: Int): Dp {
        // More than two participants get 120dp; two or fewer get 140dp.
        return if (participantSize > 2) 120.dp else 140.dp
    }

}

/**
 * Lets the element be dragged upwards and invokes [onClick] when it is released
 * after being dragged further than [minDragThreshold].
 *  @param shouldDrag       Whether dragging is enabled at all.
 *  @param shouldVibrate    Whether the element shakes repeatedly while it is not dragged.
 *  @param minDragThreshold The drag distance needed to trigger [onClick].
 *  @param onClick          Called when a drag past the threshold ends.
 */
public fun Modifier.dragAndClick(
    shouldDrag: Boolean = false,
    shouldVibrate: Boolean = false,
    minDragThreshold: Dp = 40.dp,
    onClick: () -> Unit
): Modifier =
composed {
    // With dragging off, the modifier adds nothing, so shouldVibrate has no effect either.
    if (!shouldDrag) {
        return@composed this
    }

    val dragOffsetMinY: Float

    val density = LocalDensity.current

    val dragThreshold = with(density) { minDragThreshold.toPx() }
    val dragOffsetMaxY = with(density) { 0.dp.toPx() }
    // The drag offset is clamped to the range from -128dp to 0, so the element moves only upward,
    // by at most 128dp.
    dragOffsetMinY = with(density) { -128.dp.toPx() }

    var isDragging by remember { mutableStateOf(false) }

    val dragOffsetY = remember { mutableStateOf(0f) }

    val vibrationTween = tween<Float>(durationMillis = 50, easing = LinearEasing)
    val vibrationOffsetY = remember { Animatable(0f) }
    // Because the effect is keyed on isDragging, starting a drag cancels the shake loop. The
    // restarted effect then takes the else branch and resets the shake offset to 0.
    LaunchedEffect(shouldVibrate, isDragging) {
        if (shouldVibrate && !isDragging) {
            while (true) {
                // These offsets are raw pixels, not dp. One shake takes 250ms in five 50ms steps
                // and is followed by a 1s pause.
                vibrationOffsetY.animateTo(-64f, vibrationTween)
                vibrationOffsetY.animateTo(8f, vibrationTween)
                vibrationOffsetY.animateTo(-64f, vibrationTween)
                vibrationOffsetY.animateTo(8f, vibrationTween)
                vibrationOffsetY.animateTo(0f,
                    tween(durationMillis = 50, easing = LinearEasing)
                )

                delay(1_000L)
            }
        } else {
            vibrationOffsetY.snapTo(0f)
        }
    }

    // While dragging the finger position is followed, otherwise the shake animation
    val offsetModifier = offset {
        if (isDragging) IntOffset(0, dragOffsetY.value.roundToInt())
        else IntOffset(
            0, vibrationOffsetY.value.roundToInt()
        )
    }

    val pointerInputModifier = offsetModifier.pointerInput(Unit) {
        detectDragGestures(
            { _ -> dragOffsetY.value = 0f; isDragging = true },
            {
                // The threshold is in pixels: at density 2 the default 40dp becomes 80px, so
                // releasing after moving up more than 80px calls onClick. A cancelled drag only
                // clears isDragging.
                if (abs(dragOffsetY.value) > dragThreshold) onClick()
                isDragging = false

            },
            { isDragging = false }) { _, itt ->
            dragOffsetY.value =
                (dragOffsetY.value + itt.y)
                    .coerceIn(
                        dragOffsetMinY,
                        dragOffsetMaxY,
                    )
        }
    }

    return@composed pointerInputModifier
}
