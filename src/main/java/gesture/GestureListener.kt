/*
 * Routes gesture callbacks by mode. In mode 0 owner must be a PacketDecoder: long presses go to
 * its long-click listener with its view, and flings are reported as unhandled. In mode 1 owner
 * must be an AlawCodec, and double taps are consumed. Other cases fall back to
 * SimpleOnGestureListener.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import app.sip.codec.AlawCodec

class GestureListener(
    val owner: Any,
    val mode: Int
) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException for any other owner type before false is
                // returned.
                owner as PacketDecoder
                return false
            }
            else -> return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                e.x
                owner as AlawCodec
                e.y
                return true
            }
            else -> return super.onDoubleTap(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (mode) {
            0 -> {
                val decoder = owner as PacketDecoder
                val callback = decoder.longClickListener
                callback?.onLongClick(decoder.view)
            }
            else -> super.onLongPress(e)
        }
    }
}
