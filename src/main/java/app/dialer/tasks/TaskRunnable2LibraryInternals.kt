// The first commit's branches of TaskRunnable2 that are copies of library internals, moved here
// unchanged: jobs 2 to 5, 18, 20 and 24 (CameraX: the capture callback forwarder, ImageCapture's
// take-picture step, the capture session's configure-with-completer and the texture view's surface
// release), 6 (WorkManager: the execution listeners' scheduling step) and 22 (Google datatransport:
// the default scheduler's backend lookup). They read private members of those libraries under shrunk
// names (camera2.internal.p_2.b, ImageCapture.H, core.r1_2/r0_2/x, work.impl.i_2/k_2, work.a_2, the
// pending task's d()) that the served libraries don't open, and nothing in the app builds these jobs,
// so they can't compile; the build leaves this file out (build/left-out.txt).
package app.dialer.tasks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import androidx.work.impl.WorkDatabase
import app.camera.CameraSessionManager
import app.dispatch2.DispatchSessionManager
import app.encoding.EventEncoder
import app.execution.EventExecutor
import app.logging.CameraLog
import app.preview.TexturePreviewView
import app.results.ResultCallback
import app.scheduling.EventScheduler
import app.transport.EventPayload
import app.transport.TransportRoute
import java.util.concurrent.ExecutorService
import androidx.concurrent.futures.CallbackToFutureAdapter

class TaskRunnable2LibraryInternals(
    val taskName: Int,
    val target: Any?,
    val parameter1: Any?,
    val parameter2: Any?,
    val parameter3: Any?,
) : Runnable {

    override fun run() {
        when (taskName) {
            // Jobs 2 to 4 forward a camera capture event to the callback held in target's b field,
            // keeping session, request and result in slot order.
            2 -> ((this@TaskRunnable2.target as androidx.camera.camera2.internal.p_2).b as CameraCaptureSession.CaptureCallback).onCaptureCompleted(parameter1 as CameraCaptureSession, parameter2 as CaptureRequest, parameter3 as TotalCaptureResult)
            3 -> ((this@TaskRunnable2.target as androidx.camera.camera2.internal.p_2).b as CameraCaptureSession.CaptureCallback).onCaptureProgressed(parameter1 as CameraCaptureSession, parameter2 as CaptureRequest, parameter3 as CaptureResult)
            4 -> ((this@TaskRunnable2.target as androidx.camera.camera2.internal.p_2).b as CameraCaptureSession.CaptureCallback).onCaptureFailed(parameter1 as CameraCaptureSession, parameter2 as CaptureRequest, parameter3 as CaptureFailure)
            5 -> (this@TaskRunnable2.target as androidx.camera.core.ImageCapture).H(parameter1 as androidx.camera.core.r1_2?, parameter2 as ExecutorService?, parameter3 as androidx.camera.core.r0_2?)
            6 -> {
                // Every listener is notified with parameter1's a field before the same list is
                // passed on with parameter2 and the database.
                val workExecutionListeners = this@TaskRunnable2.target as List<androidx.work.impl.i_2>
                for (workExecutionListener in workExecutionListeners) {
                    workExecutionListener.a((parameter1 as androidx.work.impl.model.WorkGenerationalId).workSpecId)
                }
                androidx.work.impl.k_2.b(parameter2 as androidx.work.a_2?, parameter3 as WorkDatabase?, workExecutionListeners)
            }

            18 -> {
                val captureConfig = parameter1 as androidx.camera.core.x?
                val subConfigs = parameter2 as Map<*, *>?
                val completer = parameter3 as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>?
                val sessionManager = this@TaskRunnable2.target as CameraSessionManager

                // On success the completer is completed with null. Only a RuntimeException is
                // routed to its failure path.
                try {
                    sessionManager.sessionController.configure(captureConfig, subConfigs)
                    completer!!.set(null)
                } catch (e: RuntimeException) {
                    completer!!.setException(e)
                }
            }

            20 -> {
                val sessionConfig = parameter1 as androidx.camera.core.x?
                val sessionConfigSurfaces = parameter2 as Map<*, *>?
                val sessionCompleter = parameter3 as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>?
                val dispatchSessionManager = this@TaskRunnable2.target as DispatchSessionManager

                try {
                    dispatchSessionManager.sessionController.configure(sessionConfig, sessionConfigSurfaces)
                    sessionCompleter!!.set(null)
                } catch (e: RuntimeException) {
                    sessionCompleter!!.setException(e)
                }
            }

            22 -> {
                val r = this@TaskRunnable2.parameter1 as TransportRoute
                val backendName: String = r.backendName
                val callback = parameter2 as ResultCallback
                val payload = parameter3 as EventPayload
                val e1 = this@TaskRunnable2.target as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    val backend = e1.registry.getBackend(backendName)
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException, and nothing is scheduled.
                    if (backend == null) {
                        val message: String = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.onResult(IllegalArgumentException(message))
                        return
                    }
                    // Any exception from encode or execute is passed to the callback instead of
                    // being thrown.
                    val encodedPayload = (backend as EventEncoder)
                        .encode(payload)
                    (e1.executor as EventExecutor)
                        .execute(androidx.camera.core.impl.r0_2(e1, 8, r, encodedPayload))
                    // The callback receives null once execute has returned.
                    callback.onResult(null)
                } catch (e3: Exception) {
                    logger.warning("Error scheduling event " + e3.message)
                    callback.onResult(e3)
                }
                return
            }

            24 -> {
                val textureViewImpl = target as TexturePreviewView
                CameraLog.debug("TextureViewImpl", "Safe to release surface.")
                val surfaceCancellationTask = textureViewImpl.pendingTask
                // Any pending cancellation task is run and cleared before the surface is released.
                if (surfaceCancellationTask != null) {
                    surfaceCancellationTask.d()
                    textureViewImpl.pendingTask = null
                }
                val surface = parameter1 as Surface?
                surface!!.release()
                // The completer and output are compared by identity, so they are cleared only if
                // they are still the ones captured for this surface. State set up for a newer
                // surface is left alone.
                if (textureViewImpl.surfaceCompleter === parameter2) {
                    textureViewImpl.surfaceCompleter = null
                }
                if (textureViewImpl.surfaceOutput === parameter3) {
                    textureViewImpl.surfaceOutput = null
                }
            }

        }
    }
}
