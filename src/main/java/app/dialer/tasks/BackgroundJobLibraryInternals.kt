// The first commit's branches of BackgroundJob that are copies of library internals, moved here
// unchanged: kind 1 (CameraX: VideoCapture's surface set-up when its camera is unchanged) and kind 2
// (WorkManager: the update-unique-work step of its work manager). They read private members of those
// libraries under shrunk names (video.v0_2.c/t/N, impl.c0_2, video.a1_2, work.impl.r_2.c/f/b/e, the
// work spec DAO's h/m/l/c, model.o_2/q_2, work.s_2/v_2/x) that the served libraries don't open, and
// nothing in the app builds these kinds, so they can't compile; the build leaves this file out
// (build/left-out.txt).
package app.dialer.tasks

import androidx.camera.core.impl.Timebase
import androidx.work.WorkInfo
import app.functions.UnitCallback
import cameraoptions.VideoOutputOptions
import camerasupport.CameraSurfaceFactory

class BackgroundJobLibraryInternals(
    kind: Int,
    owner: Any?,
    text: Any?,
    holder: Any?,
    extra: Any?,
    context: Any?
) : Runnable {

    val kind: Int = kind
    val owner: Any? = owner
    val text: Any? = text
    val holder: Any? = holder
    val extra: Any? = extra
    val context: Any? = context

    override fun run() {
        when (kind) {
            1 -> {
                val capture = owner as androidx.camera.video.v0_2
                val camera = capture.c()
                val targetCamera = holder as androidx.camera.core.impl.c0_2
                // If the camera changed since this job was queued, nothing is created or started.
                if (targetCamera === camera) {
                    capture.t = (text as CameraSurfaceFactory).create(targetCamera, true)
                    val option = VideoOutputOptions.VIDEO_OUTPUT
                    val output = (extra as VideoOutputOptions).retrieveOption(option) as androidx.camera.video.a1_2
                    output.c(capture.t, (context as Timebase))
                    capture.N()
                }
            }
            2 -> {
                val workManager = owner as androidx.work.impl.r_2
                val name = text as String
                val operation = holder as androidx.work.impl.e
                val enqueueNew = extra as UnitCallback
                val workRequest = context as androidx.work.x
                val database = workManager.c
                val workSpecDao = database.h()
                val idAndStates = workSpecDao.m(name)
                // More than one entry for the name is a failure. No entry enqueues new work. A
                // cancelled entry is deleted and replaced. Otherwise the existing id is updated in
                // place.
                if (idAndStates.size > 1) {
                    operation.a(androidx.work.s_2(UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")))
                } else {
                    val current = idAndStates.firstOrNull() as androidx.work.impl.model.o_2?
                    if (current == null) {
                        enqueueNew.invoke()
                    } else {
                        val id = current.a
                        val workSpec = workSpecDao.l(id)
                        if (workSpec == null) {
                            operation.a(androidx.work.s_2(IllegalStateException(
                                "WorkSpec with " + id + ", that matches a name \"" + name + "\", wasn't found"
                            )))
                        } else if (!workSpec.d()) {
                            operation.a(androidx.work.s_2(UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")))
                        } else if (current.b == WorkInfo.State.CANCELLED) {
                            // Deleting first keeps the name tied to a single entry once new work
                            // is enqueued.
                            workSpecDao.c(id)
                            enqueueNew.invoke()
                        } else {
                            // The spec is built from the new request's spec but keeps the current
                            // id, so the existing work is updated rather than duplicated.
                            val updatedSpec = androidx.work.impl.model.q_2.b(
                                workRequest.b, current.a, null,
                                null, null, 0, 0L, 0, 0, 0L, 0, 8388606
                            )
                            // Any failure is reported through the operation instead of being
                            // thrown to the caller.
                            try {
                                val processor = workManager.f
                                val configuration = workManager.b
                                val schedulers = workManager.e
                                androidx.work.impl.s_2.c(processor, database, configuration, schedulers, updatedSpec, workRequest.c)
                                operation.a(androidx.work.v_2.a)
                            } catch (e: Throwable) {
                                operation.a(androidx.work.s_2(e))
                            }
                        }
                    }
                }
            }
        }
    }
}
