// The first commit's branches of DispatchRunnable that are copies of CameraX's private internals
// (kinds 0 and 1: the zoom/focus controls' completer tasks on d2, s2_2, b2_2) and of the Fragment
// library's private internals (kind 2 and its constructor: the transition tasks on y1_2, n1_2),
// moved here unchanged. They can't compile: the served CameraX and Fragment libraries don't open
// these obfuscated classes or members, and nothing in the app builds these kinds. The build leaves
// this file out for good.
package androidx.camera.camera2.internal

import androidx.camera.core.CameraControl

public class DispatchRunnableLibraryInternals private constructor(
    public val type: Int,
    public val flag: Boolean,
    public val first: Any?,
    public val second: Any?,
) : Runnable {
    public override fun run() {
        when (type) {
            0 -> { // swaps the result listener and registers a new one while the camera is active
                val session = first as d2
                val flag = flag
                val completer = second as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                val cameraController = session.a_4
                val timeoutCallback = session.t
                val multiDelegate = cameraController.b
                val delegates = multiDelegate.b as HashSet<Any?>
                // The previous callback is removed in every case, even when the camera is inactive
                // and no replacement is registered.
                delegates.remove(timeoutCallback)
                // The flag is stored before the active check, so it is kept even when the request
                // is cancelled.
                session.s = flag
                if (session.d) {
                    val timeNanos = session.a_4.z()
                    val callback = b2_2(session, timeNanos, completer)
                    session.t = callback
                    // The new callback is kept in session.t, so the next call can remove it.
                    session.a_4.o(callback)
                } else {
                    val exception = CameraControl.OperationCanceledException("Camera is not active.")
                    completer.setException(exception)
                }
            }
            1 -> {
                val completer = second as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                val flag = flag
                val command = first as s2_2
                command.a(completer, flag)
            }
            2 -> { // reads the enter transition callback of the out or the in fragment
                val inTransition = first as androidx.fragment.app.y1_2
                val outTransition = second as androidx.fragment.app.y1_2
                val flag = flag
                val manager = androidx.fragment.app.n1_2.a
                val inFragment = inTransition.c
                val outFragment = outTransition.c
                if (flag) {
                    val enterCb = outFragment.getEnterTransitionCallback()
                } else {
                    val enterCb = inFragment.getEnterTransitionCallback()
                }
            }
        }
    }

    /**
     * This always builds type 2; f is not stored.
     */
    public constructor(first: androidx.fragment.app.y1_2?, second: androidx.fragment.app.y1_2?, flag: Boolean, f: androidx.collection.f_2?) : this(
            2,
            flag,
            first,
            second,
    )
}
