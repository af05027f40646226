package com.elvalio.itelmobiledialer.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import com.elvalio.logger.Timber

/**
 * A null context fails the !! check and throws before ViewPager is constructed.
 */
class HackyViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // ViewPager may throw while intercepting touches; log it and let the event pass instead of crashing
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Timber.t(e)
            // Returning false leaves the gesture with the child views instead of the pager.
            false
        }
    }
}
