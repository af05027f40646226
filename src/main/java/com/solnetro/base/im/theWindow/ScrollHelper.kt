/*
 * Scrolls the chat RecyclerView to an adapter position, clamping targets past the end to the last
 * item and ignoring negative ones. Both methods read the item count from a JetPackChatAdapter. Any
 * exception, including a failed cast, is logged and swallowed.
 */
package com.solnetro.base.im.theWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvalio.logger.Timber

import kotlin.math.abs

class ScrollHelper {
    companion object {
        /**
         * Distance in items from the first visible row below which smoothScrollToPosition
         * animates; at or beyond this distance the list jumps.
         */
        const val MAX_SMOOTH_SCROLL_DISTANCE = 30

        @JvmStatic
        fun scrollToPosition(position: Int, recyclerView: RecyclerView) {
            Timber.Forest.a("LoadingRegulars Scrolling To $position")
            try {
                val itemCount = (recyclerView.adapter as JetPackChatAdapter).itemCount
                Timber.Forest.a("ScrollDecision Scrolling To $position/$itemCount}")
                if (position < 0) return
                if (position < itemCount) {
                    recyclerView.scrollToPosition(position)
                } else {
                    recyclerView.scrollToPosition(itemCount - 1)
                }
            } catch (exception: Exception) {
                Timber.Forest.e(exception)
            }
        }

        @JvmStatic
        fun smoothScrollToPosition(position: Int, recyclerView: RecyclerView) {
            Timber.Forest.h("LoadingRegulars Scrolling To $position [Smooth]")
            try {
                val itemCount = (recyclerView.adapter as JetPackChatAdapter).itemCount
                val firstVisiblePosition =
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                // Example: first visible 5 and target 40 give a diff of -35. Since abs 35 is not
                // under 30, the list jumps instead of animating.
                val diff = firstVisiblePosition - position
                Timber.Forest.a("ScrollDecision diff " + abs(diff) + " Scrolling To " + position + " [Smooth] from <<< " + firstVisiblePosition + " Smooth?" + (Math.abs(
                        diff
                    ) > MAX_SMOOTH_SCROLL_DISTANCE))
                if (position < 0) return
                if (position < itemCount) {
                    if (abs(diff) < MAX_SMOOTH_SCROLL_DISTANCE) {
                        recyclerView.smoothScrollToPosition(position)
                    } else {
                        recyclerView.scrollToPosition(position)
                    }
                } else {
                    recyclerView.scrollToPosition(itemCount - 1)
                }
            } catch (exception: Exception) {
                Timber.Forest.e(exception)
            }
        }
    }
}
