/*
 * Turns drags on a letter index into list navigation. A down event records the touch height, time
 * and list height. Each move inside the list picks a letter from the touch height and the visible
 * rows of scrollViews.recyclerView. It shows an overlay letter and indicator at the finger, jumps
 * the list owned by layoutManager to that letter's first position, and scrolls
 * scrollViews.recyclerView by a speed-scaled amount. lastY and lastTime carry state from one move
 * event to the next, and up or cancel hides both overlays.
 */
package com.elvalio.itelmobiledialer.contact.list

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvalio.itelmobiledialer.contact.list.LetterIndexViews as CallRecordDao
import com.elvalio.logger.Timber
import kotlin.math.abs

class LetterScrollTouchListener(
    private val scrollViews: CallRecordDao,
    private val anchorView: View,
    private val layoutManager: LinearLayoutManager?
) : View.OnTouchListener {
    private var lastY = 0f
    private var lastTime: Long = 0
    /**
     * The default height is used only until the first ACTION_DOWN replaces it with the real list
     * height.
     */
    private var viewHeight = 1000f
    private var scrollSpeed = 250f
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                lastTime = System.currentTimeMillis()
                viewHeight = scrollViews.recyclerView.height.toFloat()
                // Returning false leaves the down event to the view's own handling.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val rawY = event.rawY
                val recyclerView: View = scrollViews.recyclerView
                val rect = scrollViews.recyclerView
                val locationOnScreen = IntArray(2)
                recyclerView.getLocationOnScreen(locationOnScreen)
                val top = locationOnScreen[1]
                val bottom = top + recyclerView.height
                // A finger above or below the list on screen is consumed here, with no letter
                // shown and no scrolling.
                if (rawY > bottom || top > rawY) {
                    Timber.log("Outside position found, skip")
                    return true
                }

                val positionFromTouch = event.y
                //Get the letter position
                var letter: String? = null
                try {
                    val linearLayoutManager = rect.layoutManager as LinearLayoutManager?
                    if (linearLayoutManager != null) {
                        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        val itemHeight = rect.getChildAt(0).height
                        // Example: with 40 px rows, a touch at y = 130 gives itemsDown 3, and with
                        // first visible row 5 the position is 8, clamped to the last visible row.
                        // With no child rows, getChildAt(0) is null and the exception is caught
                        // below.
                        val itemsDown = (positionFromTouch / itemHeight).toInt()
                        var letterPosition = firstVisibleItem + itemsDown
                        if (letterPosition < firstVisibleItem) {
                            letterPosition = firstVisibleItem
                        } else if (letterPosition > lastVisibleItem) {
                            letterPosition = lastVisibleItem
                        }
                        // Index rows map one-to-one onto the letters list. An out-of-range
                        // position throws and is logged, leaving letter null, so no overlay is
                        // shown.
                        letter = scrollViews.alphabetAdapter?.letters?.get(letterPosition)
                    }
                } catch (e: Exception) {
                    Timber.logError("getLetterFromPosition error: ${e.message}")
                }
                if (!letter.isNullOrEmpty()) {
                    val yPosition = IntArray(2)
                    anchorView.getLocationOnScreen(yPosition)
                    val y = yPosition[1]
                    // Calculate the position where the finger placed
                    val displayedLetterPosition = event.rawY - y
                    // Set position of overlay letter
                    val letterView = scrollViews.letterOverlay
                    letterView.text = letter
                    // Subtracting half the height centres the overlay on the finger instead of
                    // hanging it below.
                    letterView.y = displayedLetterPosition - letterView.height / 2f
                    letterView.visibility = View.VISIBLE
                    // Set position of overlay indicator
                    val view = scrollViews.overlayIndicator
                    view.y = displayedLetterPosition - view.height / 2f
                    view.visibility = View.VISIBLE
                    val letterPosition =
                        scrollViews.alphabetAdapter?.letterCache?.get(letter)
                    // Offset 0 puts the first item of that letter at the top of the list.
                    if (letterPosition != null && layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(letterPosition, 0)
                    } else {
                        Timber.log("No position found for letter: $letter")
                    }
                }
                //Calculate speed
                val deltaY = event.y - lastY
                // Moving down takes the distance from the top as the factor, and moving up takes
                // the distance left to the bottom.
                scrollSpeed = (if (deltaY > 0) event.y else viewHeight - event.y)
                val time = System.currentTimeMillis()
                // Clamping to 1 ms keeps the division finite when two moves arrive within the same
                // millisecond.
                val deltaTime = (time - lastTime).coerceAtLeast(1L)
                var speed = abs(deltaY) / deltaTime
                // Moves under 3 px in either direction use the fixed factor 250. For example, 10
                // px in 20 ms at y = 300 scrolls 0.5 × 300 = 150 px.
                if (deltaY < 3 && deltaY > -3) {
                    scrollSpeed = 250f
                }
                speed *= scrollSpeed
                if (deltaY < 0) {
                    rect.scrollBy(0, (-speed).toInt())
                } else {
                    rect.scrollBy(0, speed.toInt())
                }
                lastY = event.y
                lastTime = time
                return true
            }

            // After hiding the overlays, this falls through to return false, so the event is not
            // consumed here.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                scrollViews.letterOverlay.visibility = View.GONE
                scrollViews.overlayIndicator.visibility = View.GONE
            }

            else -> {
                // Do nothing
            }
        }
        return false
    }
}
