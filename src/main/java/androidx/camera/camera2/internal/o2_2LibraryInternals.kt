// The first commit's members of o2_2 that are copies of private library internals, moved here
// unchanged: CameraX's capture session opener (the p2_2 constructor, attachCompleter of
// CallbackToFutureAdapter.Resolver and apply of its AsyncFunction) and the Fragment library's
// animation cancel listener (onCancel of CancellationSignal.OnCancelListener). They can't compile:
// the served CameraX and Fragment libraries don't open these obfuscated classes and members (p2_2,
// q0_2, compat.k_2, fragment.app.k_2/f_2/y1_2), and nothing in the app builds these shapes. The build
// leaves this file out for good.
package androidx.camera.camera2.internal

import adapter.FutureAdapter
import android.hardware.camera2.CameraDevice
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import androidx.camera.core.impl.q0_2
import device.CameraDeviceWrapper
import executors.ExecutorProvider
import futures.AsyncMapping
import futures.FutureHelpers
import session.CaptureSessionConfig
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import androidx.core.util.Preconditions
import androidx.concurrent.futures.CallbackToFutureAdapter

class o2_2LibraryInternals(
    val owner: Any?,
    val items: Any?,
    val extra: Any?,
    val payload: Any?
) : androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>,
    AsyncMapping,
    androidx.core.os.CancellationSignal.OnCancelListener {

    /**
     * Puts the device into extra and the surfaces into items, matching the casts in l().
     */
    constructor(owner: p2_2, device: CameraDevice, payload: CaptureSessionConfig, items: List<*>) :
            this(owner, items, device, payload)

    @Throws(CameraAccessExceptionCompat::class, SurfaceClosedException::class)
    override fun attachCompleter(i: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any? {
        val p2 = owner as p2_2
        val resourceRequests_list = items as List<q0_2>
            val d: CameraDeviceWrapper = extra as CameraDeviceWrapper
            val s = payload as CaptureSessionConfig

            synchronized(p2.a_4) {
            synchronized(p2.a_4) {
                synchronized(p2.a_4) {
                    // Surfaces held from an earlier open are released with b() and cleared before
                    // new ones are taken.
                    val multiCallback = p2.k
                    if (multiCallback != null) {
                        for (surface in multiCallback as List<q0_2>) {
                            surface.b()
                        }
                        p2.k = null
                    }
                }
                if (!resourceRequests_list.isEmpty()) {
                    var i1 = 0
                    try {
                        while (i1 < resourceRequests_list.size) {
                            // Each d() takes one surface. If one throws, the surfaces already
                            // taken are undone below.
                            val surface = resourceRequests_list[i1] as q0_2
                            surface.d()
                            i1++
                        }
                    } catch (e: SurfaceClosedException) {
                        // Release the surfaces that were already taken before the failing one
                        var i3 = i1 - 1
                        // Walks back from the last success to index 0. A failure at index 2
                        // releases 1, then 0, and the exception is rethrown.
                        while (true) {
                            if (i3 < 0) {
                                break
                            }
                            val surface = resourceRequests_list[i3] as q0_2
                            surface.b()
                            i3--
                        }
                        throw e
                    }
                }
                // Recorded only once every surface was taken, so p2.k never lists a partly taken
                // set.
                p2.k = resourceRequests_list
            }
            // The completer may be set only once; a second open on the same p2_2 fails this check.
            Preconditions.checkState(p2.i == null, "The openCaptureSessionCompleter can only set once!")
            p2.i = i
            (d.impl as androidx.camera.camera2.internal.compat.k_2).y(s)
            // The returned string only labels the future.
            return "openCaptureSession[session=$p2]"
        }
    }

    override fun apply(o: Any?): com.google.common.util.concurrent.ListenableFuture<*>? {
        val p = owner as p2_2
        val resourceRequests_list = items as List<q0_2>
        val d : CameraDevice = extra as CameraDevice
        val s = payload as CaptureSessionConfig
        val list = o as List<*>?
        if (p.v.b) {
            val sessions = p.b.j() as ArrayList<p2_2>
            for (session in sessions) {
                session.j()
            }
        }
        p.l("start openCaptureSession")
        synchronized(p.a_4) {
            // A disabled opener returns an already failed future and is never added to the
            // repository.
            return if (p.m) {
                androidx.camera.core.impl.utils.futures.Futures.immediateFailedFuture<Any?>(CancellationException("Opener is disabled"))
            } else {
                val repository = p.b
                // The repository lock is taken while p.a_4 is held, so the order is p.a_4 then
                // repository.b.
                synchronized(repository.b) {
                    (repository.e_2 as LinkedHashSet<Any?>).add(p)
                }
                val handler: Handler = p.c
                val a = CameraDeviceWrapper(d, handler)
                // The future is resolved by l() on a new o2_2 that wraps the device with p's
                // handler.
                p.h = FutureAdapter.createFuture(
                    o2_2(
                        p,
                        resourceRequests_list, a, s
                    )
                )
                FutureHelpers.addCallback(
                    p.h, s1(
                        p, 2
                    ), ExecutorProvider.defaultExecutor()
                )
                FutureHelpers.wrap(p.h)
            }
        }
    }

    override fun onCancel() {
        val container = items as androidx.fragment.app.k_2
        val animationInfo: androidx.fragment.app.g_2 = extra as androidx.fragment.app.f_2
        val operation = payload as androidx.fragment.app.y1_2
        val view = owner as View
        // The animation is cleared and the view transition ended before animationInfo.a() runs.
        view.clearAnimation();
        container.a.endViewTransition(view);
        animationInfo.a();
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v(
                "FragmentManager", "Animation from operation " + operation
                        + " has been cancelled."
            );
        }
    }
}
