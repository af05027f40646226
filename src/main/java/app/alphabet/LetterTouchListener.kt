/*
 * Each time a letter row is pressed, scrolls a list so the position stored for that letter sits at
 * the top.
 */
package app.alphabet

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.elvalio.itelmobiledialer.contact.list.LetterIndexViews as CallRecordDao

import com.elvalio.logger.Timber

class LetterTouchListener(
    private val letter: String,
    private val adapter: AlphabetAdapter
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        Timber.log("OnTouch letter: $letter, action: ${event.action}")
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The position comes from letterPositions of the alphabetAdapter reached through
            // layoutRefs, not from the adapter that bound this row.
            val targetAdapter = (adapter.layoutRefs.b as CallRecordDao).alphabetAdapter as AlphabetAdapter?
            val position = targetAdapter?.letterPositions?.get(letter)
            var foundPosition = false
            if (position != null) {
                val layoutManager = adapter.layoutRefs.c as LinearLayoutManager?
                if (layoutManager != null) {
                    // An offset of 0 aligns the target item with the top edge.
                    layoutManager.scrollToPositionWithOffset(position, 0)
                    foundPosition = true
                }
            }
            if (!foundPosition) {
                Timber.log("No position found for letter: $letter")
            }
        }
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false
    }
}
