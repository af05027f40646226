/*
 * Holds six untyped fields that different callers use for unrelated jobs. One job is a
 * socket-connect callback that either hands the socket on or first writes a proxy CONNECT request.
 * Another compares vector elements at offset positions. A third reads and dispatches task-chain
 * states. The fourth, set up by the one-argument constructor, is an observable value: state lives
 * in an AtomicReference, observers are wrapped and kept in a map and a copy-on-write set under the
 * lock object in c, and a version counter drives notification.
 */
package androidx.camera.core.impl

import android.net.Uri
import app.callback.SocketErrorCallback
import androidx.camera.core.impl.utils.futures.Futures
import io.SocketWriter
import logging.Logger
import task.TaskState
import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

@Suppress("UNCHECKED_CAST")
class i1_2 : l1_2, SocketErrorCallback {
    @JvmField
    var c: Any? = null

    @JvmField
    var a: Int = 0

    @JvmField
    var b: Boolean = false

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null

    @JvmField
    var d: Any? = null

    /**
     * Sets up the observable role: c is the lock, a the version, b the dispatching flag, e the
     * observer-to-wrapper map, f the wrapper set and d the current state.
     */
    constructor(initialState: Any?) {
        c = Any()
        a = 0
        b = false
        e = HashMap<Any?, Any?>()
        f = CopyOnWriteArraySet<Any?>()
        d = AtomicReference(initialState)
    }

    /**
     * Leaves every field null, zero or false, so the other roles must assign the fields they read
     * before use.
     */
    constructor()

    /**
     * An error goes straight to the callback in c. Without a proxy (b false), the socket, request,
     * URI, port a and callback go to f. With a proxy, a CONNECT request is written to the socket
     * first.
     */
    override fun onConnectCompleted(exception: Exception?, socket: com.koushikdutta.async.m_2?) {
        if (exception != null) {
            (this.c as androidx.camera.core.l1_2).a(exception, socket)
            return
        }
        val useProxy = this.b
        val request = this.d as com.koushikdutta.async.http.d_2
        if (!useProxy) {
            val uri = e as Uri
            (f as com.koushikdutta.async.http.l_2).o(socket, request, uri, a, this.c as androidx.camera.core.l1_2)
            return
        }
        val uri = e as Uri
        val host = uri.host
        val hostHeader = uri.host
        // The request line and the Host header both use the URI's host, and the port comes from a.
        // For host h and a = 8080 the text ends "h:8080 HTTP/1.1", then "Host: h" and a blank
        // line.
        val connectRequest = android.support.v4.media.a_2.x("CONNECT ", host, ":").append(a)
            .append(" HTTP/1.1\r\nHost: ").append(hostHeader).append("\r\n\r\n").toString()
        SocketWriter.writeAll(
            socket,
            connectRequest.toByteArray(),
            androidx.work.impl.model.e(this, 10, socket, false)
        )
    }

    /**
     * Both indices are shifted by the same offset a. For example, a = 2, i = 0 and i2 = 1 compares
     * d[2] with e[3]. Reference or equals equality is checked first, and a_2.a is tried only when
     * that fails.
     */
    fun b(i: Int, i2: Int): Boolean {
        val oldVector = this.d as androidx.compose.runtime.collection.MutableVector<*>
        val offset = a
        val oldElement = oldVector[i + offset] as androidx.compose.ui.o_2
        val newElement = (e as androidx.compose.runtime.collection.MutableVector<*>)[offset + i2] as androidx.compose.ui.o_2
        return oldElement == newElement || androidx.compose.ui.a_2.a(oldElement, newElement)
    }

    /**
     * A state of type c_2 or b_2 supplies its own field b. Any other state falls back to field c.
     */
    fun c(): com.huawei.location.lite.common.chain.a_2 {
        val state = this.d as TaskState
        if (state is com.huawei.location.lite.common.chain.c_2) {
            return state.b as com.huawei.location.lite.common.chain.a_2
        }
        if (state is com.huawei.location.lite.common.chain.b_2) {
            return state.b as com.huawei.location.lite.common.chain.a_2
        }
        return c as com.huawei.location.lite.common.chain.a_2
    }

    /**
     * Does nothing when the observer is unknown. It takes no lock itself, so l and m call it while
     * holding c. Clearing the wrapper's flag c happens before the set removal.
     */
    fun d(observer: k1_2) {
        val wrapper = (e as HashMap<Any?, Any?>).remove(observer) as k2_2?
        if (wrapper != null) {
            wrapper.c.set(false)
            (f as CopyOnWriteArraySet<Any?>).remove(wrapper)
        }
    }

    /**
     * Stores the new state even when nothing is dispatched. When b is set or e is null, it only
     * logs a timeout with the id in f.
     */
    fun e(d: TaskState, chain: androidx.compose.foundation.lazy.layout.o0_2) {
        this.d = d
        if (!b && (e as com.huawei.location.lite.common.chain.d_2?) != null) {
            // A b_2 state on the chain's owner gives 101. Otherwise, being at the last index gives
            // 100, so with chain.c of size 3 and chain.b = 2 the result is 100. Anything else
            // gives 103.
            val outcome = if (((chain.d as i1_2).d as TaskState) is com.huawei.location.lite.common.chain.b_2) 101
            else if (chain.b == (chain.c as List<*>).size - 1) 100
            else 103
            when (outcome) {
                100 -> (e as com.huawei.location.lite.common.chain.d_2).i(d.data as com.huawei.location.lite.common.chain.a_2)
                101 -> (e as com.huawei.location.lite.common.chain.d_2).h(d.data as com.huawei.location.lite.common.chain.a_2)
                102 -> chain.C(true)
                103 -> chain.C(false)
                else -> (e as com.huawei.location.lite.common.chain.d_2).h(com.huawei.location.lite.common.chain.a_2.b)
            }
        } else {
            Logger.log("TaskRequest", "request is time out,tid:" + (f as String))
        }
    }

    /**
     * Setting a state equal to the current one is a no-op. Each real change bumps version a.
     */
    fun f(newState: Any?) {
        var version: Int
        var iterator: Iterator<Any?>
        synchronized(this.c!!) {
            if (Objects.equals((d as AtomicReference<Any?>).getAndSet(newState), newState)) {
                return
            }
            version = a + 1
            a = version
            // If another thread is already dispatching, it returns here. The running dispatcher
            // will notice that a has moved and notify again.
            if (b) {
                return
            }
            b = true
            iterator = (f as CopyOnWriteArraySet<Any?>).iterator()
        }
        // Keep notifying until no newer state arrived while dispatching
        while (true) {
            if (iterator.hasNext()) {
                (iterator.next() as k2_2).a(version)
                continue
            }
            synchronized(this.c!!) {
                if (a == version) {
                    b = false
                    return
                }
                iterator = (f as CopyOnWriteArraySet<Any?>).iterator()
                version = a
            }
        }
    }

    /**
     * A state of type l_2 becomes a failed future carrying its a. Any other state, null included,
     * becomes a successful one.
     */
    override fun i(): com.google.common.util.concurrent.ListenableFuture<*> {
        val state = (d as AtomicReference<Any?>).get()
        if (state is l_2) {
            val error = state.a
            return Futures.immediateFailedFuture<Any?>(error)
        }
        return Futures.immediateFuture(state)
    }

    override fun l(executor: Executor, observer: k1_2) {
        val wrapper: k2_2
        // Removing any existing wrapper first means that registering the same observer twice
        // replaces its entry instead of adding another.
        synchronized(c!!) {
            d(observer)
            wrapper = k2_2(d as AtomicReference<Any?>, executor, observer)
            (e as HashMap<Any?, Any?>)[observer] = wrapper
            (f as CopyOnWriteArraySet<Any?>).add(wrapper)
        }
        // a(0) is called after the lock is released.
        wrapper.a(0)
    }

    /**
     * Takes the lock that l and f use before removing the observer.
     */
    override fun m(observer: k1_2) {
        synchronized(c!!) {
            d(observer)
        }
    }
}
