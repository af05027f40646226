// The first commit's parts of TaskRunnable that are copies of library internals, moved here unchanged:
// kind 3 with its constructor (Material: SwipeDismissBehavior's settle runnable) and kind 1 with its
// constructor (CameraX: a camera2 internal hand-off to an executor). They read private members of
// those libraries under shrunk names (SwipeDismissBehavior.a/b, camera2.internal.f0_2 and x) that the
// served libraries don't open, and nothing in the app builds these kinds, so they can't compile; the
// build leaves this file out (build/left-out.txt).
package app.dialer.tasks

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior
import androidx.core.view.ViewCompat

class TaskRunnableLibraryInternals private constructor(
    val kind: Int,
    val target: Any?,
    var flag: Boolean,
    val payload: Any?
) : Runnable {

    constructor(behavior: SwipeDismissBehavior<*>, view: View, flag: Boolean) : this(3, view, flag, behavior)

    constructor(
        source: androidx.camera.camera2.internal.f0_2,
        executor: java.util.concurrent.Executor
    ) : this(1, executor, false, source)

    override fun run() {
        if (kind != 0) {
            if (kind == 2) {
            } else if (kind != 1) {
                val behavior = payload as SwipeDismissBehavior<*>
                val dragHelper = behavior.a
                val view = target as View
                // While continueSettling() returns true, this runnable is passed on with the view.
                // The dismiss listener is reached only on a run after settling stops, and only
                // when flag is true.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ViewCompat.postOnAnimation(view, this)
                } else if (flag) {
                    val dismissListener = behavior.b
                    dismissListener?.onDismiss(view)
                }
            } else {
                val task = androidx.camera.camera2.internal.x(this, 1)
                (target as java.util.concurrent.Executor).execute(task)
            }
        }
    }
}
