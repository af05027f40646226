// The first commit's branches of AppCallbackHolder that are copies of libraries' private internals, moved
// here unchanged: CameraX (the camera repository, kind 2, and the surface processor node's future callback),
// emoji2 (the EditText helper, kind 22), CardView (its shadow padding, kind 25), Huawei location (the SDM
// wrapper's stop and the city-tile callback), OkHttp (the web socket's connect callback), Compose foundation
// (the lazy list's snap layout info provider), AndroidAsync (a socket future's completion), AndroidX Preference
// (the group adapter's expand button), FreeMarker (a map's key-value pair) and Glide (the animated WebP decoder).
// They read members that the served libraries don't open (private fields and shrunk names such as s_2, q_2,
// u, p_2, p3_2, a0_2) and classes that no served library holds, so they can't compile; nothing in the app
// builds these kinds. The build leaves this file out (build/left-out.txt).
package app.call

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.EditText
import androidx.camera.camera2.internal.s_2
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.camera.core.ProcessingException
import androidx.cardview.widget.CardView
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.lazy.k_2
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.u
import asyncfuture.SocketFuture
import callbacks.CompletionListener
import camlog.CameraLogger
import camtarget.TargetNames
import com.bumptech.glide.load.resource.bitmap.a0_2
import com.huawei.location.sdm.Sdm
import com.huawei.riemann.common.api.location.CityTileCallback
import com.koushikdutta.async.p_2
import decode.HeaderDecodedListener
import emoji.EmojiEditableFactory
import emoji.EmojiWatcher
import freemarker.core.p3_2
import freemarker.template.i0_2
import freemarker.template.o0_2
import futures.FutureListener
import httputil.HttpUtil
import hwlog.HwLog
import java.util.concurrent.CancellationException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import options.DecodeOptions
import processing.OutputConfig
import processing.ProcessorNode
import processing.SurfaceOutputImpl
import processing.SurfaceProcessorImpl
import sdm.SdmCallback
import websocket.DeflateExtensions
import websocket.WebSocketClient

@Suppress("UNCHECKED_CAST")
class AppCallbackHolderLibraryInternals : SnapLayoutInfoProvider, Preference.OnPreferenceClickListener, CompletionListener,
    CityTileCallback, FutureListener<Any?>, i0_2, Callback {

    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * first is only a lock object. The map keeps cameras in insertion order.
     */
    constructor() {
        this.kind = 2
        this.first = Any()
        this.second = LinkedHashMap<String, Any?>()
        HashSet<Any?>()
    }

    constructor(editText: EditText) {
        this.kind = 22
        this.first = editText
        val watcher = EmojiWatcher(editText)
        this.second = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked under EmojiEditableFactory.lock, so the shared factory is created only
        // once across all EditTexts.
        if (EmojiEditableFactory.instance == null) {
            val lock = EmojiEditableFactory.lock
            synchronized(lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // The class is only looked up, not initialised. If the lookup fails, the
                        // factory is still installed.
                        EmojiEditableFactory.changeWatcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Reached only after instance has been made non-null above.
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    constructor(cardView: CardView) {
        this.kind = 25
        this.second = cardView
    }

    fun stopSdm() {
        val callback = first as SdmCallback?
        if (callback == null) {
            HwLog.info("SdmWrapper", "no need stop")
            return
        }
        val sdm = second as Sdm?
        if (sdm == null) {
            HwLog.error("SdmWrapper", "no sdm to stop")
            return
        }
        // The stop message (what = 2) is sent only while the handler thread is alive.
        if (sdm.c != null) {
            val thread = sdm.g
            if (thread != null && thread.isAlive) {
                val handler = sdm.c
                handler.obtainMessage(2, callback).sendToTarget()
            }
        }
        // quitSafely lets messages already due run before the looper stops.
        sdm.f.quitSafely()
        sdm.f = null
        // Clearing first means a second stopSdm call returns at the null check above, before it
        // reaches the already-nulled sdm.f.
        first = null
        HwLog.info("SdmWrapper", "sdm stop success")
    }

    override fun onResponse(call: Call, response: Response) {
        val exchange = response.m
        val streams = try {
            (first as WebSocketClient).checkUpgrade(response, exchange)
            // If checkUpgrade rejects the response, fail is reported and the response is closed
            // before returning. No extension parsing or reader setup happens in that case.
            exchange!!.d()
        } catch (e1: IOException) {
            (first as WebSocketClient).fail(e1, response)
            HttpUtil.closeQuietly(response)
            exchange?.a(true, true, null)
            return
        }
        val headers = response.f
        val size = headers.size()
        var compressionEnabled = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unknownValues = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null
        // Parses every Sec-WebSocket-Extensions header. Anything not understood sets unknownValues
        // instead of throwing: a second permessage-deflate, a repeated parameter, a value on a
        // no_context_takeover flag, a window-bits value that is missing or not an integer, an
        // unknown parameter, or another extension.
        for (i in 0 until size) {
            if (headers.b(i).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                val header = headers.f(i)
                var pos = 0
                while (pos < header.length) {
                    val extensionEnd = HttpUtil.delimiterOffset(header, ',', pos)
                    val extensionTokenEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd)
                    val extensionToken = HttpUtil.trimSubstring(pos, extensionTokenEnd, header)
                    // When the extension has no parameters, extensionTokenEnd equals extensionEnd,
                    // so this also steps past the comma to the next extension.
                    pos = extensionTokenEnd + 1
                    if (extensionToken.equals("permessage-deflate", ignoreCase = true)) {
                        if (compressionEnabled) {
                            unknownValues = true
                        }
                        while (pos < extensionEnd) {
                            val parameterEnd = HttpUtil.delimiterOffset(header, ';', pos, extensionEnd)
                            val equals = HttpUtil.delimiterOffset(header, '=', pos, parameterEnd)
                            val name = HttpUtil.trimSubstring(pos, equals, header)
                            var value: String?
                            if (equals < parameterEnd) {
                                value = HttpUtil.trimSubstring(equals + 1, parameterEnd, header)
                                // A quoted value is unwrapped, so "\"15\"" becomes 15. A lone
                                // quote character is left as it is.
                                if (value.length >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                                    value = value.substring(1, value.length - 1)
                                }
                            } else {
                                value = null
                            }
                            pos = parameterEnd + 1
                            if (name.equals("client_max_window_bits", ignoreCase = true)) {
                                if (clientMaxWindowBits != null) {
                                    unknownValues = true
                                }
                                clientMaxWindowBits = value?.toIntOrNull()
                                if (clientMaxWindowBits == null) {
                                    unknownValues = true
                                }
                            } else if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                                if (clientNoContextTakeover) {
                                    unknownValues = true
                                }
                                if (value != null) {
                                    unknownValues = true
                                }
                                clientNoContextTakeover = true
                            } else if (name.equals("server_max_window_bits", ignoreCase = true)) {
                                if (serverMaxWindowBits != null) {
                                    unknownValues = true
                                }
                                serverMaxWindowBits = value?.toIntOrNull()
                                if (serverMaxWindowBits == null) {
                                    unknownValues = true
                                }
                            } else if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                                if (serverNoContextTakeover) {
                                    unknownValues = true
                                }
                                if (value != null) {
                                    unknownValues = true
                                }
                                serverNoContextTakeover = true
                            } else {
                                unknownValues = true
                            }
                        }
                        compressionEnabled = true
                    } else {
                        unknownValues = true
                    }
                }
            }
        }
        // The negotiated settings are stored on the client before initReaderAndWriter runs.
        val extensions = DeflateExtensions(
            compressionEnabled, clientMaxWindowBits, clientNoContextTakeover,
            serverMaxWindowBits, serverNoContextTakeover, unknownValues
        )
        (first as WebSocketClient).extensions = extensions
        // The connection is closed with code 1010 in three cases: any unknown or malformed
        // extension value, any client_max_window_bits in the response at all, or a
        // server_max_window_bits outside 8..15. For example, "permessage-deflate;
        // server_max_window_bits=10" is accepted, but "permessage-deflate;
        // client_max_window_bits=10" is not.
        if (unknownValues || clientMaxWindowBits != null ||
            (serverMaxWindowBits != null && serverMaxWindowBits !in 8..15)
        ) {
            val webSocket = first as WebSocketClient
            synchronized(webSocket) {
                // The outgoing queue is cleared before close, so messages already queued are
                // dropped rather than sent ahead of the close frame.
                webSocket.queue.clear()
                webSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }
        // Any failure while opening the reader, writer or listener, or while reading, is reported
        // through fail with no response.
        try {
            val name = HttpUtil.userAgent + " WebSocket " + (second as Request).a.g()
            (first as WebSocketClient).initReaderAndWriter(name, streams)
            val webSocket = first as WebSocketClient
            webSocket.listener.onOpen(webSocket, response)
            (first as WebSocketClient).loopReader()
        } catch (e1: Exception) {
            (first as WebSocketClient).fail(e1, null)
        }
    }

    override fun calculateSnapOffset(velocity: Float): Float {
        val state = first as androidx.compose.foundation.lazy.q_2
        val items = state.g().j as List<*>
        val size = items.size
        var i = 0
        var lowerBound = Float.NEGATIVE_INFINITY
        var upperBound = Float.POSITIVE_INFINITY
        while (i < size) {
            val item = items[i] as androidx.compose.foundation.lazy.l_2
            val layoutInfo: k_2 = state.g()
            val viewport = layoutInfo.q
            val viewportSize = if (layoutInfo.n == Orientation.Vertical) viewport.height else viewport.width
            val beforePadding = -state.g().k
            val afterPadding = state.g().o
            val itemSize = item.n
            val itemOffset = item.m
            val itemCount = state.g().m
            val distance = itemOffset.toFloat() -
                (second as androidx.compose.foundation.gestures.snapping.g_2)
                    .q(viewportSize, itemSize, beforePadding, afterPadding, item.a, itemCount)
            // lowerBound is the nearest snap distance at or before the current position (<= 0).
            // upperBound is the nearest at or after it (>= 0).
            if (distance <= 0f && distance > lowerBound) {
                lowerBound = distance
            }
            if (distance >= 0f && distance < upperBound) {
                upperBound = distance
            }
            i++
        }
        val density = (state.f.value as k_2).h
        // A fling slower than the density-scaled threshold snaps to whichever bound is closer, and
        // a tie goes to upperBound. A positive velocity snaps to upperBound, a negative one to
        // lowerBound. For example, with distances -30 and 50, a slow fling returns -30.
        val direction = if (Math.abs(velocity) < density.v0(d_2.a)) {
            0
        } else if (velocity > 0f) {
            1
        } else {
            2
        }
        var offset = lowerBound
        if (direction == 0) {
            if (Math.abs(upperBound) <= Math.abs(lowerBound)) {
                offset = upperBound
            }
        } else if (direction != 1) {
            if (direction != 2) {
                offset = 0f
            }
        } else {
            offset = upperBound
        }
        // A bound still at infinity means no item lay on that side, so the result is 0.
        return if (offset != Float.POSITIVE_INFINITY && offset != Float.NEGATIVE_INFINITY) offset else 0f
    }

    override fun onCompleted(ex: Exception?) {
        val future = first as SocketFuture
        if (ex != null) {
            future.l(ex, null, null)
            return
        }
        // An exception thrown while completing the future with the result is reported through the
        // same future.
        try {
            future.l(null, second as p_2, null)
        } catch (e2: Exception) {
            future.l(e2, null, null)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        (first as WebSocketClient).fail(e, null)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        (first as PreferenceGroup).I1 = Int.MAX_VALUE
        val adapter = second as u
        val handler = adapter.e
        val syncRunnable = adapter.f
        // Removing before posting leaves at most one copy of the runnable queued.
        handler.removeCallbacks(syncRunnable)
        handler.post(syncRunnable)
        return true
    }

    // Hands the tile request to the handler thread when there is one, otherwise asks the remote callback.
    override fun get(l: Long): ByteArray {
        val handler = second as Handler?
        if (handler != null) {
            Log.d("SdmLocationManager", "through hd")
            val bundle = Bundle()
            bundle.putLong("tileId", l)
            val message = Message.obtain()
            message.what = 18
            message.data = bundle
            // The handler path returns an empty array at once, and the tile is delivered through
            // the handler. An empty result here does not mean that no tile exists. The message is
            // put at the front so it runs ahead of pending work.
            handler.sendMessageAtFrontOfQueue(message)
            return ByteArray(0)
        }
        val callback = first as CityTileCallback?
        if (callback != null) {
            Log.d("SdmLocationManager", "direct")
            return callback.get(l)
        }
        Log.e("SdmLocationManager", "hd and remote cb null")
        return ByteArray(0)
    }

    override fun getKey(): o0_2 {
        val key = (first as Map.Entry<*, *>).key
        val iterator = second as p3_2
        // Keys that are already o0_2 are returned as they are. Any other key is passed through the
        // iterator's c.b.
        return if (key is o0_2) key else (iterator.c as freemarker.template.q_2).b(key)
    }

    override fun getValue(): o0_2 {
        val value = (first as Map.Entry<*, *>).value
        val iterator = second as p3_2
        return if (value is o0_2) value else (iterator.c as freemarker.template.q_2).b(value)
    }

    override fun calculateApproachOffset(velocity: Float, decayOffset: Float): Float {
        val abs = Math.abs(decayOffset)
        val layoutInfo = (first as androidx.compose.foundation.lazy.q_2).g()
        val empty = (layoutInfo.j as List<*>).isEmpty()
        var averageSize = 0
        if (!empty) {
            val items = layoutInfo.j
            val size = (items as List<*>).size
            for (item in items as Iterable<androidx.compose.foundation.lazy.l_2>) {
                averageSize += item.n
            }
            // Integer division, so the average is rounded down.
            averageSize /= size
        }
        // The decay distance is shortened by the average item size, clamped at 0, and keeps the
        // fling's sign. For example, a decay of -900 with an average of 200 gives -700. With no
        // visible items the average is 0 and decayOffset is returned unchanged.
        val offset = (abs - averageSize).coerceAtLeast(0f)
        return Math.signum(decayOffset) * offset
    }

    override fun onFailure(t: Throwable) {
        val targets = (first as OutputConfig).targets
        // A cancellation for target 2 is logged only at debug level. Any other failure is a
        // warning that includes the target name.
        if (targets == 2 && t is CancellationException) {
            CameraLogger.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
        } else {
            CameraLogger.warn(
                "SurfaceProcessorNode",
                "Downstream node failed to provide Surface. Target: " + TargetNames.nameOf(targets),
                t
            )
        }
    }

    fun getCameras(): LinkedHashSet<Any?> {
        // first is the lock shared with initCameras, so callers get a snapshot copy that is never
        // half-updated.
        synchronized(first!!) {
            return LinkedHashSet<Any?>((second as LinkedHashMap<*, *>).values)
        }
    }

    @Throws(InitializationException::class)
    fun initCameras(factory: s_2) {
        synchronized(first!!) {
            try {
                // factory.f is copied before iterating. Cameras added before a
                // CameraUnavailableException stay in the map, and the exception is rethrown as
                // InitializationException.
                for (id in LinkedHashSet<String>(factory.f)) {
                    CameraLogger.debug("CameraRepository", "Added camera: $id")
                    (second as LinkedHashMap<String, Any?>)[id] = factory.a(id)
                }
            } catch (e: CameraUnavailableException) {
                throw InitializationException(e)
            }
        }
    }

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val card = second as CardView
        // The shadow padding is kept in d, and the card's padding becomes shadow plus content
        // padding. For example, a shadow of 4 and content of 8 gives 12.
        card.d.set(left, top, right, bottom)
        val contentPadding = card.c
        CardView.b(
            card, left + contentPadding.left, top + contentPadding.top,
            right + contentPadding.right, bottom + contentPadding.bottom
        )
    }

    override fun onSuccess(result: Any?) {
        val output = result as SurfaceOutputImpl
        try {
            ((second as ProcessorNode).processor as SurfaceProcessorImpl).onOutputSurface(output)
        } catch (e: ProcessingException) {
            CameraLogger.error("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedWebp(source: ImageDecoder.Source, width: Int, height: Int, options: DecodeOptions): a0_2 {
            val drawable = ImageDecoder.decodeDrawable(source, HeaderDecodedListener(width, height, options))
            // Any drawable other than AnimatedImageDrawable is rejected with an IOException rather
            // than returned.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated webp, failing: $drawable")
            }
            return a0_2(drawable, 2)
        }
    }
}
