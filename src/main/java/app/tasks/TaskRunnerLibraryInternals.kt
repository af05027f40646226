// The first commit's branches of TaskRunner that are copies of library internals, moved here
// unchanged: actions 0 (WorkManager: the start-work step through its processor), 14 (AppCompat: the serial executor step), 15 to 23 (CameraX: observable,
// deferrable surface, surface request and live-data observer steps), 24 (Compose: the content
// capture helper), 25 (ConstraintLayout: a motion key's view tags), 26 (Lifecycle: the dispatch
// queue), 27 and 28 (Room: the multi-instance invalidation observers and the transaction executor)
// and the else branch (WindowManager: the embedding backend's split listener wrapper). They read
// private or internal members of those libraries under shrunk names (appcompat.app.v0_2,
// camera.core.c1/h1_2/l1_2/v1_2, impl.b1/e1_2/f1_2/k1_2/n0_2/q0_2, contentcapture.a_2/b_2, motion
// e0_2, lifecycle.m_2, room.p_2/q_2/u/x/x0_2, the internal ExtensionEmbeddingBackend) that the served
// libraries don't open, and nothing in the app builds these actions, so they can't compile; the
// build leaves this file out (build/left-out.txt).
package app.tasks

import androidx.work.impl.StartStopToken
import app.call.AppCallbackHolder
import android.util.LongSparseArray
import android.view.View
import androidx.appcompat.app.v0_2
import androidx.camera.core.c1
import androidx.camera.core.h1_2
import androidx.camera.core.impl.b1
import androidx.camera.core.impl.e1_2
import androidx.camera.core.impl.f1_2
import androidx.camera.core.impl.k1_2
import androidx.camera.core.impl.n0_2
import androidx.camera.core.impl.q0_2
import androidx.camera.core.l1_2
import androidx.camera.core.v1_2
import androidx.compose.ui.contentcapture.a_2
import androidx.compose.ui.contentcapture.b_2
import androidx.constraintlayout.motion.widget.e0_2
import androidx.room.p_2
import androidx.room.q_2
import androidx.room.u
import androidx.room.x
import androidx.room.x0_2
import androidx.window.embedding.ExtensionEmbeddingBackend
import app.container.AppContainer
import app.dispatch3.ModeDispatcher
import app.lock.BiometricPromptCompat
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.ExecutionException
import androidx.concurrent.futures.CallbackToFutureAdapter

class TaskRunnerLibraryInternals(private val actionId: Int, private val arg1: Any?, private val arg2: Any?) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                val order = arg1 as BuyDIDClickListener
                // The work spec is started with the value 3 through the listener's callback
                // holder.
                val workSpec = arg2 as StartStopToken
                val appCallbackHolder = order.callbackHolder as AppCallbackHolder
                appCallbackHolder.startWork(workSpec, 3)
                return
            }
            14 -> {
                val executor = arg1 as v0_2
                val command = arg2 as Runnable
                try {
                    command.run()
                } finally {
                    executor.a()
                }
                return
            }
            15 -> {
                val appContainer = arg1 as AppContainer
                (arg2 as b1<Any?>).b(appContainer)
                return
            }
            16 -> {
                (arg1 as l1_2).c()
                val second = arg2 as l1_2?
                if (second != null) {
                    second.c()
                }
                return
            }
            17 -> {
                val value = arg1 as c1
                (arg2 as b1<Any?>).b(value)
                return
            }
            18 -> {
                val target = arg1 as h1_2
                val value = arg2 as v1_2
                target.a(value)
                return
            }
            19 -> {
                val builder = arg1 as n0_2
                val callback = arg2 as k1_2
                try {
                    val result = builder.a.b
                    callback.a(result)
                } catch (e: ExecutionException) {
                    callback.onError(e)
                } catch (e: InterruptedException) {
                    callback.onError(e)
                }
                return
            }
            20 -> {
                val surface = arg1 as q0_2
                val stackTrace = arg2 as String
                try {
                    // The get() blocks until that future completes. A failure is logged with the
                    // captured stack trace and rethrown with the surface's state.
                    surface.e.get()
                    surface.e(q0_2.n.decrementAndGet(), q0_2.m.get(), "Surface terminated")
                } catch (e: Exception) {
                    BiometricPromptCompat.logError("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    synchronized(surface.a_4) {
                        throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.c, surface.b), e)
                    }
                }
                return
            }
            21 -> {
                ((arg1 as ModeDispatcher).primary as androidx.lifecycle.MutableLiveData<Nothing>).removeObserver(arg2 as e1_2)
                return
            }
            22 -> {
                val liveData = (arg1 as ModeDispatcher).primary as androidx.lifecycle.MutableLiveData<*>
                val current = liveData.getValue() as f1_2?
                val completer = arg2 as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                if (current == null) {
                    // The completer fails when the live data holds no value yet; otherwise it
                    // completes with the value's `a`.
                    completer.setException(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    completer.set(current.a)
                }
                return
            }
            23 -> {
                val adapter = arg1 as e1_2
                // The value is forwarded only while the flag is set.
                if (adapter.a.get()) {
                    val f = arg2 as f1_2
                    adapter.b.a(f.a)
                }
                return
            }
            24 -> {
                val structureNodeAttributes = arg1 as b_2
                val longSparseArray = arg2 as LongSparseArray<*>
                a_2.a(structureNodeAttributes, longSparseArray)
                return
            }
            25 -> {
                val view = arg1 as e0_2
                val nodes = arg2 as Array<View>
                val o = view.p
                // -1 means no tag id. The first id gets the current nanoTime and the second is
                // cleared.
                if (o != -1) {
                    nodes.forEach { it.setTag(view.p, System.nanoTime()) }
                }
                val q = view.q
                if (q != -1) {
                    nodes.forEach { it.setTag(view.q, null) }
                }
                return
            }
            26 -> {
                val mVar = arg1 as androidx.lifecycle.m_2
                val command = arg2 as Runnable
                // A refused offer becomes an exception rather than silently dropping the command.
                if ((mVar.d as ArrayDeque<Runnable>).offer(command)) {
                    mVar.a()
                } else {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                return
            }
            27 -> {
                val client = arg1 as x
                val strings = arg2 as Array<String>
                val invalidationTracker = client.b
                // The names are copied once before the loop, so every observer receives the same
                // array. Observers keyed by `u` are skipped. The loop holds the lock on `k` so the
                // map is not changed while iterating.
                val copy = Arrays.copyOf(strings, strings.size)
                synchronized(invalidationTracker.k) {
                    invalidationTracker.k.iterator().forEach {
                        val key = it.key as p_2
                        val value = it.value as q_2
                        if (key !is u) {
                            value.b(copy)
                        }
                    }
                }
                return
            }
            28 -> {
                val command = arg1 as Runnable
                val executor = arg2 as x0_2
                try {
                    command.run()
                } finally {
                    // a() runs whether the command returns or throws.
                    executor.a()
                }
                return
            }
            else -> {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(arg1 as ExtensionEmbeddingBackend.SplitListenerWrapper, arg2 as ArrayList<*>)
                return
            }
        }
    }
}
