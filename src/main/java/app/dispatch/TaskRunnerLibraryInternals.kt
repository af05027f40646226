// The first commit's kinds of TaskRunner that are copies of libraries' private internals, moved here unchanged
// from app/dispatch/TaskRunner.kt: androidx.activity's internal runnable (kind 26), CameraX camera2's
// availability callback that forwards onCameraAccessPrioritiesChanged (kind 28) and CameraX core's pending
// result hand-off (the else kind). Nothing in the app posts these kinds. This file can't compile: the classes
// it casts to (androidx.activity.q_2, androidx.camera.camera2.internal.compat.n_2, androidx.camera.core.p0_2)
// exist only under shrunk names that no served library holds, and their members are the libraries' private
// fields. The build leaves it out for good (build/left-out.txt).
package app.dispatch

import androidx.activity.q_2
import androidx.camera.core.p0_2

class TaskRunnerLibraryInternals(private val payload: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            26 -> {
                q_2.a(payload as q_2)
            }

            28 -> {
                (payload as androidx.camera.camera2.internal.compat.n_2).b.onCameraAccessPrioritiesChanged()
            }

            else -> {
                // This is the branch for every unmatched kind, not just 29, so a wrong kind ends
                // up here as a cast failure.
                val ctrl = payload as p0_2
                // While holding ctrl.u, w is cleared and v is taken. v is set to null before f
                // runs, so anything f stores in v while holding the same lock is kept rather than
                // wiped afterwards.
                synchronized(ctrl.u) {
                    ctrl.w = null
                    val pending = ctrl.v
                    if (pending != null) {
                        ctrl.v = null
                        ctrl.f(pending)
                    }
                }
            }
        }
    }
}
