// The first commit's branches of SwitchTaskRunnable that are copies of library internals, moved here
// unchanged: kinds 3 and 4 (CameraX: the capture session state callback wrapper and the camera state
// live-data observer), 5 (Room: the query interceptor statement), 6 (WorkManager: the Processor's
// execution-completed callback), 7 (Firebase Crashlytics: Utils' task-on-executor helper) and the
// else branch (emoji2: EmojiCompatInitializer's background font loader, with Play core's loader).
// Kinds 24, 25 and 27 (a library's executor and flag runner that run one of two runnables by a flag
// read at run time, and its map-entry merge) were moved here later: they hold no app name or data,
// nothing in the app builds them, and their owners (core.SwitchingExecutor, core.EntryMerger,
// flow.FlagRunner) are shrunk library classes that neither the app nor a served library holds.
// They read private members of those libraries under shrunk names (compat.d_2.a, e1_2, room.d0_2.c,
// Processor.k/c/b/j, futures.i_2, Utils.e, the metadata loader's lock and executor) that the served
// libraries don't open, and nothing in the app builds these kinds, so they can't compile; the build
// leaves this file out (build/left-out.txt).
package app.dialer.tasks

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import camerastate.CameraStateSource
import core.EntryMerger
import core.EntryTarget
import core.SwitchingExecutor
import flow.FlagRunner
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import emoji.EmojiConfigFactory
import emoji.EmojiLoadCallback
import fontloading.FontMetadataLoader
import fontloading.MetadataLoadCallback
import fontloading.MetadataLoader
import workspec.WorkSpecIds
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class SwitchTaskRunnableLibraryInternals(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val owner: Any?,
) : Runnable {

    override fun run() {
        when (this.kind) {
            3 -> (owner as androidx.camera.camera2.internal.compat.d_2).a.onSurfacePrepared(
                firstArg as CameraCaptureSession,
                secondArg as Surface
            )
            4 -> {
                val liveData = (owner as CameraStateSource).liveData as androidx.lifecycle.MutableLiveData<Any?>
                val previous = firstArg as androidx.camera.core.impl.e1_2?
                if (previous != null) {
                    liveData.removeObserver(previous)
                }
                liveData.observeForever(secondArg as androidx.camera.core.impl.e1_2)
            }
            5 -> {
                (owner as androidx.room.d0_2).c.onQuery(
                    secondArg as String,
                    firstArg as ArrayList<Any?>
                )
            }
            6 -> {
                val processor = owner as androidx.work.impl.Processor
                val enqueueFuture = firstArg as androidx.work.impl.utils.futures.i_2<*>
                val workSpec = secondArg as androidx.work.impl.u
                // An interrupted or failed enqueue future counts as reschedule = true.
                val reschedule = try {
                    enqueueFuture.get() as Boolean
                } catch (exception: InterruptedException) {
                    true
                } catch (exception: ExecutionException) {
                    true
                }

                // The lookup, the log line and every listener call all happen while holding the
                // same lock, and every listener receives the same generational id and reschedule
                // flag.
                synchronized(processor.k) {
                    val workGenerationalId = WorkSpecIds.generationalId(workSpec.d)
                    val workName = workGenerationalId.a
                    val runningWorkSpec = processor.c(workName)
                    // The call on workName is made only when the entry found for that name equals
                    // this workSpec.
                    if (runningWorkSpec == workSpec) {
                        processor.b(workName)
                    }
                    androidx.work.Logger.get().debug(
                        androidx.work.impl.Processor.l,
                        "${androidx.work.impl.Processor::class.java.simpleName} $workName executed; reschedule = $reschedule"
                    )
                    for (listener in processor.j as ArrayList<androidx.work.impl.c_2>) {
                        listener.c(workGenerationalId, reschedule)
                    }
                }
            }
            7 -> {
                Utils.e(
                    owner as Callable<Any?>,
                    firstArg as Executor, secondArg as TaskCompletionSource<Any?>
                )
            }
            // The flag is read when the task runs, not when it was created, so a change made in
            // between picks the other runnable.
            24 -> if ((owner as SwitchingExecutor).useFirst) {
                (firstArg as Runnable).run()
            } else {
                (secondArg as Runnable).run()
            }
            25 -> {
                (owner as EntryMerger).mergeEntry(
                    firstArg as EntryTarget,
                    secondArg as Map.Entry<Any?, Any?>
                )
            }
            27 -> {
                // As in kind 24, the choice is made at run time from the owner's current flag.
                if ((owner as FlagRunner).useFirst) {
                    (firstArg as Runnable).run()
                } else {
                    (secondArg as Runnable).run()
                }
            }
            else -> {
                val loader = owner as com.google.android.play.core.splitinstall.internal.n_2
                val callback = firstArg as EmojiLoadCallback
                val executor = secondArg as ThreadPoolExecutor
                try {
                    val config: androidx.recyclerview.widget.g1_2? = EmojiConfigFactory.create(loader.a)
                    // A null config is turned into an exception so that the catch below reports
                    // the failure and shuts the executor down.
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.b as FontMetadataLoader
                    // The executor is assigned under the loader's lock before load starts.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    (config.b as MetadataLoader).load(MetadataLoadCallback(callback, executor))
                } catch (t: Throwable) {
                    // Every failure is reported to the callback, and the executor is shut down so
                    // its threads end.
                    callback.onFailed(t)
                    executor.shutdown()
                }
            }
        }
    }
}
