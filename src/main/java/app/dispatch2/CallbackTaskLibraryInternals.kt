// The first commit's branches of CallbackTask that are copies of libraries' private internals, moved here
// unchanged: CameraX (the default surface processor's output registration, 0; the view's surface request
// callbacks, 9 and 10; the image capture pipeline's callbacks and its request registry, 15 to 22) and
// WorkManager (the foreground runnable, 1, and ConstraintTrackingWorker's delegate future, 2). They read
// private fields and shrunk members of those libraries (i_2, d_2, s0_2, v1_2, ConstraintTrackingWorker's b, c
// and d) and classes that no served library holds, so they can't compile; nothing in the app builds these
// types. The build leaves this file out (build/left-out.txt).
package app.dispatch2

import android.graphics.Bitmap
import android.view.Surface
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.s0_2
import androidx.camera.core.v1_2
import androidx.camera.core.ImageProxy
import androidx.camera.view.d_2
import androidx.work.impl.utils.futures.i_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.ListenableWorker
import com.google.common.util.concurrent.ListenableFuture
import output.SmsHistoryOwner
import output.SurfaceCallbackImpl
import foreground.ForegroundRequest
import app.task.TaskRunner
import threading.ThreadUtil
import capture.CaptureCallbackHolder
import capture.CaptureHolder
import capture.CaptureRegistry
import capture.ImageCapturePipeline
import preview.PreviewSurfaceHolder
import androidx.core.util.Preconditions

class CallbackTaskLibraryInternals : Runnable {

    val type: Int
    val innerInstance: Any?
    val param2: Any?

    constructor(i: Int, obj: Any?, obj2: Any?) {
        this.type = i
        innerInstance = obj
        param2 = obj2
    }

    override fun run() {
        when (this.type) {
            0 -> {
                val processor = this.innerInstance as SurfaceProcessor
                val executor = processor.executor
                val surfaceOutput = this.param2 as SmsHistoryOwner
                val surface: Surface = surfaceOutput.attach(
                    executor,
                    SurfaceCallbackImpl(1, processor, surfaceOutput)
                )
                // The surface is registered with the renderer and then recorded under its output,
                // so a later lookup by output finds it.
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(surfaceOutput, surface)
            }
            1 -> {
                val request = this.innerInstance as ForegroundRequest
                @Suppress("UNCHECKED_CAST")
                val foregroundFuture = this.param2 as i_2<Any?>
                // When the request future's state is an a_2, the foreground future is cancelled
                // instead of being fed the worker's foregroundInfoAsync.
                if (request.future.a !is androidx.work.impl.utils.futures.a_2) {
                    foregroundFuture.k(request.worker.foregroundInfoAsync)
                } else {
                    foregroundFuture.cancel(true)
                }
            }
            2 -> {
                val constraintTrackingWorker = this.innerInstance as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = this.param2 as ListenableFuture<Nothing>
                // Checking c and completing d under lock b keeps a concurrent change to c from
                // slipping between the check and the completion.
                synchronized(constraintTrackingWorker.b) {
                    if (constraintTrackingWorker.c) {
                        constraintTrackingWorker.d.i(ListenableWorker.Result.retry())
                    } else {
                        constraintTrackingWorker.d.k(innerFuture)
                    }
                }
            }
            9 -> (this.innerInstance as d_2).a.l.a(param2 as v1_2?)
            10 -> {
                val holder = this.innerInstance as PreviewSurfaceHolder

                // Identity check: the request and its state are cleared only when param2 is the
                // very request still held, so a callback for an older request leaves a newer one
                // in place.
                if (holder.surfaceRequest != null && holder.surfaceRequest === param2) {
                    holder.surfaceRequest = null
                    holder.requestState = null
                }
                // The active surface is released and cleared whether or not the request matched.
                val activeSurface = holder.activeSurface
                if (activeSurface != null) {
                    activeSurface.d()
                    holder.activeSurface = null
                }
            }
            15 -> {
                val holder = innerInstance as CaptureHolder
                val pipeline = holder.pipeline
                // The main-thread assertion runs before closed and the capture future are read, so
                // branches 15 to 18 must be posted to the main thread.
                ThreadUtil.assertMainThread()
                val cImageCapturedCallback = param2 as ImageProxy
                // On a closed pipeline the captured object is closed here rather than delivered.
                if (pipeline.closed) {
                    cImageCapturedCallback.close()
                } else {
                    // The check message names the required order: the image-captured step must
                    // complete before the final result.
                    Preconditions.checkState(pipeline.captureFuture.b.isDone, "onImageCaptured() must be called before onFinalResult()")
                    // The pipeline is finished before the hand-off, and the user callback then
                    // runs on the holder's executor rather than on the main thread.
                    pipeline.finish()
                    val callbackHolder = pipeline.holder
                    callbackHolder.executor.execute(TaskRunner(callbackHolder, cImageCapturedCallback))
                }
            }
            16 -> {
                val holder = innerInstance as CaptureHolder
                val pipeline2 = holder.pipeline
                ThreadUtil.assertMainThread()
                if (!pipeline2.closed) {
                    Preconditions.checkState(pipeline2.captureFuture.b.isDone, "onImageCaptured() must be called before onFinalResult()")
                    pipeline2.finish()
                    val callbackHolder = pipeline2.holder
                    val mediaStoreOutputOptions1 = param2 as s0_2
                    // Branches 16, 17 and 18 post types 22, 21 and 20 so their callbacks run on
                    // callbackHolder.executor.
                    callbackHolder.executor.execute(CallbackTask(22, callbackHolder, mediaStoreOutputOptions1))
                }
            }
            17 -> {
                val holder = innerInstance as CaptureHolder
                val pipeline3 = holder.pipeline
                ThreadUtil.assertMainThread()
                // The postview branch does not call finish(), so a final result can still follow
                // it.
                if (!pipeline3.closed) {
                    val callbackHolder = pipeline3.holder
                    val bitmap = param2 as Bitmap?
                    callbackHolder.executor.execute(CallbackTask(21, callbackHolder, bitmap))
                }
            }
            18 -> {
                val holder = innerInstance as CaptureHolder
                val pipeline4 = holder.pipeline
                ThreadUtil.assertMainThread()
                if (!pipeline4.closed) {
                    Preconditions.checkState(pipeline4.captureFuture.b.isDone, "onImageCaptured() must be called before onFinalResult()")
                    pipeline4.finish()
                    val captureException = param2 as ImageCaptureException
                    ThreadUtil.assertMainThread()
                    val callbackHolder = pipeline4.holder
                    callbackHolder.executor.execute(CallbackTask(20, callbackHolder, captureException))
                }
            }
            19 -> (this.innerInstance as CaptureRegistry).pipelines.remove(param2 as ImageCapturePipeline)
            20 -> {
                val callbackHolder = innerInstance as CaptureCallbackHolder
                val imageCaptureException = param2 as ImageCaptureException
                val imageSaveCallback = callbackHolder.callback
                if (imageSaveCallback != null) {
                    imageSaveCallback.onError(imageCaptureException)
                    return
                }
                // Reached only when callback is null, which ends the run with this
                // IllegalStateException.
                throw IllegalStateException("One and only one callback is allowed.")
            }
            21 -> {
                val callbackHolder = this.innerInstance as CaptureCallbackHolder
                val bitmap3 = param2 as Bitmap
                val postviewCallback = callbackHolder.callback
                // A missing callback drops the postview bitmap without error.
                postviewCallback?.onPostviewBitmapAvailable(bitmap3)
            }
            22 -> {
                val callbackHolder = innerInstance as CaptureCallbackHolder
                // The !! throws NullPointerException when no callback is set, unlike branch 21,
                // which skips a null callback.
                val imageSaveCallback = callbackHolder.callback!!
                val mediaStoreOutputOptions = param2 as s0_2
                imageSaveCallback.onImageSaved(mediaStoreOutputOptions)
            }
        }
    }
}
