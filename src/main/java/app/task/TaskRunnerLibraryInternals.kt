/*
 * The first commit's branches of TaskRunner (app.task) that are copies of libraries' private internals, moved
 * here unchanged: WorkManager's ConstraintTrackingWorker setup (type 1); Firebase datatransport's work
 * initializer, which schedules the stored contexts under its synchronization guard (type 9, l7.g_2, m7.h_2);
 * Huawei location's InputFreqCheckThread and KeepAliveManager (types 10, 11); Material's SideSheetBehavior
 * settling and CarouselLayoutManager (types 14, 25); AndroidX Emoji2's font-request metadata loader (type 16,
 * buildEmojiMetadata); CameraX's internals and its video Recorder (types 19 to 23, and the recorder
 * constructor); and one more library's pending-callback runner (type 26, ze.a_2).
 * They can't compile: they read those libraries' private members under shrunk names (worker.d, h5.a_2,
 * u0_2, r0_2, w.f_2, be.c_2, ...), which the served libraries don't open, and nothing in the app starts these
 * types. The build leaves this file out (build/left-out.txt).
 */
package app.task

import android.util.Log
import androidx.camera.core.b1
import androidx.camera.core.impl.r0_2
import androidx.camera.core.u0_2
import androidx.camera.core.ImageProxy
import androidx.core.os.TraceCompat
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.ListenableWorker
import androidx.work.Logger
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.huawei.riemann.location.gwivdr.utils.InputFreqCheckThread
import com.huawei.riemann.location.gwivdr.utils.KeepAliveManager
import r3.p_2
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountCallback
import androidx.concurrent.futures.CallbackToFutureAdapter

class TaskRunnerLibraryInternals(val target: Any, val type: Int) : Runnable {

    /**
     * A recorder always maps to type 23; the second argument is not kept.
     */
    constructor(recorder: w.f_2, ignored: ImageProxy) : this(recorder, 23)

    override fun run() {
        when (type) {
            1 -> {
                val worker = target as ConstraintTrackingWorker
                if (worker.d.a !is androidx.work.impl.utils.futures.a_2) {
                    val className =
                        worker.inputData.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME") as? String
                    val logger = Logger.get()
                    // No class name, no delegate instance and no stored work spec all resolve
                    // worker.d with the same failure result.
                    if (className.isNullOrEmpty()) {
                        logger.error(h5.a_2.a, "No worker to delegate to.")
                        worker.d.i(ListenableWorker.Result.failure())
                    } else {
                        worker.e = worker.workerFactory.a(
                            worker.applicationContext, className, worker.a
                        )
                        if (worker.e == null) {
                            logger.debug(h5.a_2.a, "No worker to delegate to.")
                            worker.d.i(ListenableWorker.Result.failure())
                        } else {
                            val workManager =
                                androidx.work.impl.r_2.c(worker.applicationContext)
                            val workDatabase =
                                workManager.c
                                    .h()
                            val id = worker.id.toString()
                            val workSpec = workDatabase.l(id)
                            if (workSpec == null) {
                                worker.d.i(ListenableWorker.Result.failure())
                            } else {
                                val constraints = workManager.j
                                val constraintsTracker =
                                    androidx.work.impl.constraints.g_2(constraints)
                                val taskExecutor = workManager.d as g5.c_2
                                val backgroundExecutor = taskExecutor.b
                                val job: Job =
                                    androidx.work.impl.constraints.h_2.a(
                                        constraintsTracker,
                                        workSpec, backgroundExecutor, worker
                                    )
                                // Once worker.d completes, whatever its outcome, case 2 of this
                                // runner cancels the tracking job started above.
                                worker.d.addListener(
                                    TaskRunner(job, 2),
                                    androidx.camera.core.impl.utils.executor.c_2(1)
                                )
                                // Constraints are checked once here. If they are unmet, the retry
                                // result is set, and the log line reports that as a retry request.
                                if (constraintsTracker.a(workSpec)) {
                                    logger.debug(h5.a_2.a, "Constraints met for delegate $className")
                                    try {
                                        // Not null here, because the null case returned a result
                                        // above.
                                        val delegate = worker.e!!
                                        val future = delegate.startWork()
                                        future.addListener(
                                            e0.d_2(2, worker, future), worker.backgroundExecutor
                                        )
                                    } catch (throwable: Throwable) {
                                        val tag = h5.a_2.a
                                        val message =
                                            "Delegated worker $className threw exception in startWork."
                                        // The stack trace reaches Log.d only when logger.a is 3 or
                                        // lower.
                                        if (logger.a <= 3) {
                                            Log.d(tag, message, throwable)
                                        }
                                        // worker.c is read under worker.b, so the choice between
                                        // retry and failure is consistent with whoever sets that flag.
                                        synchronized(worker.b) {
                                            if (worker.c) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                                worker.d.i(ListenableWorker.Result.retry())
                                            } else {
                                                worker.d.i(ListenableWorker.Result.failure())
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(
                                        h5.a_2.a,
                                        "Constraints not met for delegate $className. Requesting retry."
                                    )
                                    worker.d.i(ListenableWorker.Result.retry())
                                }
                            }
                        }
                    }
                }
            }
            9 -> {
                val amounts = target as l7.g_2
                val callback = MyAccountCallback(amounts, 20)
                (amounts.d as m7.h_2).g(callback)
            }
            10 -> InputFreqCheckThread.a(target as InputFreqCheckThread)
            11 -> KeepAliveManager.a(target as KeepAliveManager)
            14 -> {
                val behavior: be.c_2 = target as be.c_2
                behavior.b = false
                val sheetBehavior: SideSheetBehavior<*> = behavior.e as SideSheetBehavior<*>
                val dragHelper = sheetBehavior.i
                if (dragHelper != null && dragHelper.h()) {
                    behavior.a(behavior.c)
                } else if (sheetBehavior.h == 2) {
                    sheetBehavior.x(behavior.c)
                }
            }
            16 -> buildEmojiMetadata()
            19 -> (target as u0_2).a()
            20 -> (target as r0_2).d()
            21 -> {
                val holder = target as o2.r_2
                val mFutureData =
                    holder.g as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>?
                if (mFutureData != null) {
                    // Completing with null and then clearing the holder makes a second run of this
                    // task do nothing.
                    mFutureData.b(null)
                    holder.g = null
                }
            }
            22 -> {
                val recording = ((target as b1)
                    .b as androidx.camera.core.impl.j_2).c as w.l_2?
                if (recording != null) {
                    recording.g.b()
                }
            }
            23 -> {
                target as w.f_2
                // tasks built for a recorder have no work to run and always fail
                throw NullPointerException()
            }
            25 -> {
                (target as CarouselLayoutManager)
                    .a1()
            }
            26 -> {
                val pending = (target as ze.a_2).a
                // b is cleared before a() is called.
                pending.b = false
                pending.a()
            }
        }
    }

    /**
     * Loads emoji metadata for the repo. Every outcome ends in metadataRepo.b(), and a listener
     * still registered gets either g(metadata) or f(error).
     */
    private fun buildEmojiMetadata() {
        val metadataRepo = target as p_2
        // A null listener means there is no one to deliver to, so no fetch is made.
        synchronized(metadataRepo.d) {
            if (metadataRepo.h == null) {
                return
            }
        }
        try {
            val result = metadataRepo.c()
            val resultCode = result.e
            if (resultCode == 2) {
                // only synchronizes with the loader's lock, no retry is scheduled
                synchronized(metadataRepo.d) {}
            }
            // Any nonzero code ends up in the catch below and reaches the listener as a failure.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // Each beginSection is closed by an endSection in a finally block, so the nested sections end even
            // when opening or parsing throws.
            TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val metadata = try {
                val typeface = r2.g_2.a.f(metadataRepo.a, arrayOf(result), 0)
                val buffer = ke.b_2.p(
                    metadataRepo.a, result.a
                )
                // A null typeface or buffer is reported the same way as a failed file open.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                try {
                    vi.d_2(
                        typeface, ke.f_2.l(buffer)
                    )
                } finally {
                    TraceCompat.endSection()
                }
            } finally {
                TraceCompat.endSection()
            }
            // The listener is read again under the lock, since it may have changed while loading
            // ran outside it.
            synchronized(metadataRepo.d) {
                val loadedListener = metadataRepo.h
                if (loadedListener != null) {
                    loadedListener.g(metadata)
                }
            }
            metadataRepo.b()
        } catch (t: Throwable) {
            synchronized(metadataRepo.d) {
                val loadedListener = metadataRepo.h
                if (loadedListener != null) {
                    loadedListener.f(t)
                }
            }
            metadataRepo.b()
        }
    }

}
