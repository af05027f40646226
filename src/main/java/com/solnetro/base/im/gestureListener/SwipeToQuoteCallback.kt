/*
 * Turns a rightward swipe on a chat row into a quote of the message at that position, using
 * RecyclerView's ItemTouchHelper. On each drawn frame, onChildDraw asks the adapter whether the
 * message can be quoted. It then slides only the holder's inner content along a decelerating
 * curve, capped at 45% of the content's width, and fades and grows the reply icon. Crossing 30% of
 * that cap while the finger is down fires one haptic tick and an icon pop, recorded per holder in
 * two collections. When ItemTouchHelper reports the swipe, onSwiped asks the adapter to select and
 * quote the message, and resetSwipeAnimation springs the content back and clears that holder's
 * recorded state.
 */
package com.solnetro.base.im.gestureListener

import android.graphics.Canvas
import android.view.HapticFeedbackConstants
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.solnetro.base.im.chat_window.viewHolders.SwipeableMessageViewHolder
import com.solnetro.base.im.chatList.picker.ViewActionRunnable
import com.solnetro.base.im.theWindow.JetPackChatAdapter

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * No drag directions and RIGHT as the only swipe direction, so rows cannot be dragged and only
 * rightward swipes are tracked.
 */
class SwipeToQuoteCallback(private val chatAdapter: JetPackChatAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
    private val interpolator = DecelerateInterpolator(1.5f)
    /**
     * Holders that already fired the trigger haptic in the current swipe, so the tick plays once
     * per crossing rather than on every frame.
     */
    private val hapticTriggered = mutableSetOf<RecyclerView.ViewHolder>()
    /**
     * This stores the adapter position from the moment the trigger threshold was crossed, while
     * onSwiped reads the holder's current position so that later list changes are followed.
     */
    private val pendingQuotePositions = mutableMapOf<RecyclerView.ViewHolder, Int>()
    /**
     * A fraction of the maximum swipe, not of the row width, at which the icon is fully shown and
     * the haptic fires.
     */
    private val triggerThreshold = 0.3f
    /**
     * Caps the content translation at this fraction of the content view's width.
     */
    private val maxSwipeMultiplier = 0.45f

    /**
     * Returning false refuses every reorder.
     */
    override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, t: RecyclerView.ViewHolder) = false

    /**
     * ItemTouchHelper calls onSwiped once the item is released past 10% of its width, measured on
     * the raw dX rather than on the clamped, eased translation drawn below.
     */
    override fun getSwipeThreshold(v: RecyclerView.ViewHolder) = 0.1f
    /**
     * Triples the default fling speed needed to count as a swipe, so a quick flick that stays
     * under the distance threshold is less likely to quote.
     */
    override fun getSwipeEscapeVelocity(dv: Float) = dv * 3.0f

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // This uses the holder's current position, and NO_POSITION yields null, which skips
        // quoting.
        val pos = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }

        // The adapter is asked again at the moment of the swipe, using the holder's current
        // position.
        if (pos != null && chatAdapter.checkIsMessageQuotable(pos)) {
            chatAdapter.quickSelectionAndQuote(pos)
        }

        // Runs even when nothing was quoted, so the content slides back and this holder's trigger
        // state is dropped.
        resetSwipeAnimation(viewHolder)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val bindingAdapterPos = viewHolder.bindingAdapterPosition
        // A holder with no adapter position draws nothing for this frame, since neither the
        // content nor super is moved.
        if (bindingAdapterPos == RecyclerView.NO_POSITION) return

        // A message that can't be quoted is snapped back on every frame, so the row does not
        // follow the finger.
        if (!chatAdapter.checkIsMessageQuotable(bindingAdapterPos)) {
            resetSwipeAnimation(viewHolder)
            return
        }

        if (viewHolder is SwipeableMessageViewHolder) {
            val content = viewHolder.swipeableContent
            val icon = viewHolder.replyIcon
            if (content == null) {
                // Without a content view, the default drawing moves the whole item by the raw dX.
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                return
            }

            // Example: a content width of 400 gives maxSwipe 180. A dX of 90 gives swipeRatio 0.5,
            // and DecelerateInterpolator(1.5) computes 1 - (1 - 0.5)^3 = 0.875, so the translation
            // is 157.5. Any dX beyond 180 is clamped, so the ratio never exceeds 1.
            val maxSwipe = content.width * maxSwipeMultiplier
            val clampedDX = max(-maxSwipe, min(dX, maxSwipe))
            val swipeRatio = abs(clampedDX) / maxSwipe
            val direction = if (clampedDX < 0) -1 else 1
            val translation = interpolator.getInterpolation(swipeRatio) * maxSwipe * direction

            // Only the inner content moves and super.onChildDraw is not called, so the item view
            // itself stays in place.
            content.translationX = translation

            if (icon != null) {
                // Alpha reaches 1 at the trigger ratio. A ratio of 0.15 gives alpha 0.5 and scale
                // 0.75, and a ratio of 0.3 or more gives alpha 1 and scale 1.
                icon.alpha = min(1f, swipeRatio / triggerThreshold)
                icon.scaleX = 0.5f + icon.alpha * 0.5f
                icon.scaleY = icon.scaleX
            }

            // isCurrentlyActive keeps the trigger from firing during ItemTouchHelper's release
            // animation, whose frames are drawn after the finger has lifted.
            if (swipeRatio >= triggerThreshold && viewHolder !in hapticTriggered && isCurrentlyActive) {
                pendingQuotePositions[viewHolder] = bindingAdapterPos
                hapticTriggered.add(viewHolder)
                // FLAG_IGNORE_GLOBAL_SETTING lets the tick play even when the system haptic
                // feedback setting is off.
                content.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                if (icon != null) {
                    // Pops the icon to 1.2x over 100 ms with an overshoot, after which the end
                    // action returns it to its size.
                    icon.animate()
                        .scaleX(1.2f)
                        .scaleY(1.2f)
                        .setDuration(100L)
                        .setInterpolator(OvershootInterpolator())
                        .withEndAction(ViewActionRunnable(icon, 10))
                        .start()
                }
            } else if (isCurrentlyActive && swipeRatio < triggerThreshold * 0.6f) {
                // Re-arm the trigger once the swipe falls well below the threshold
                hapticTriggered.remove(viewHolder)
                // The recorded position is dropped together with the haptic flag. Re-arming needs
                // a ratio below 0.18, which leaves a band from 0.18 to 0.3 where the state holds,
                // so jitter around the threshold does not tick again. With maxSwipe 180, that band
                // is dX 32.4 to 54.
                pendingQuotePositions.remove(viewHolder)
            }
        } else {
            // Holders without a swipeable content view move as a whole, capped at half the item
            // width; a width of 600 limits dX to ±300.
            val fallbackMax = viewHolder.itemView.width * 0.5f
            val clampedFallback = max(-fallbackMax, min(dX, fallbackMax))
            super.onChildDraw(canvas, recyclerView, viewHolder, clampedFallback, dY, actionState, isCurrentlyActive)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // ItemTouchHelper calls this when the interaction ends. Super resets the item view's own
        // translation, and then the content and icon are eased back separately.
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is SwipeableMessageViewHolder) {
            val content = viewHolder.swipeableContent
            val icon = viewHolder.replyIcon

            // The 0.1 px tolerance avoids starting an animation for content that is already at
            // rest.
            if (content != null && abs(content.translationX) > 0.1f) {
                content.animate()
                    .translationX(0f)
                    .setDuration(250L)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }

            if (icon != null) {
                icon.animate()
                    .alpha(0f)
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .setDuration(350L)
                    .setInterpolator(DecelerateInterpolator(1.8f))
                    .start()
            }
        }
    }

    private fun clearGestureState(viewHolder: RecyclerView.ViewHolder) {
        hapticTriggered.remove(viewHolder)
        pendingQuotePositions.remove(viewHolder)
    }

    private fun resetSwipeAnimation(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is SwipeableMessageViewHolder) {
            val content = viewHolder.swipeableContent
            val icon = viewHolder.replyIcon

            if (content != null) {
                // Cancelling first stops an in-flight content animation, such as the one clearView
                // starts, from competing with this one.
                content.animate().cancel()
                content.animate()
                    .translationX(0f)
                    .setDuration(350L)
                    .setInterpolator(DecelerateInterpolator(1.8f))
                    .start()
            }

            if (icon != null) {
                // Cancelling a running pop also keeps its end action from running, so the icon
                // stays hidden at half scale.
                icon.animate().cancel()
                icon.alpha = 0f
                icon.scaleX = 0.5f
                icon.scaleY = 0.5f
            }
        }

        clearGestureState(viewHolder)
    }

    companion object {
        /** The reply icon's return to its size after the trigger pop, run by [ViewActionRunnable] kind 10. */
        @JvmStatic
        fun scaleIconBack(icon: ImageView) {
            icon.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(100L)
                .start()
        }
    }
}
