package app.call

import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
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
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.u
import androidx.work.impl.Processor
import app.R
import app.dialer.tasks.DispatchRunnable
import asyncfuture.SocketFuture
import com.google.zxing.common.BitMatrix as BitGrid
import callbacks.CompletionListener
import camlog.CameraLogger
import camtarget.TargetNames
import com.bumptech.glide.load.resource.bitmap.a0_2
import com.google.gson.Gson
import com.google.zxing.NotFoundException
import com.google.zxing.ResultPoint
import com.huawei.location.sdm.Sdm
import com.huawei.riemann.common.api.location.CityTileCallback
import com.koushikdutta.async.p_2
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.api.did.api.listeners.OnStateListResponse
import com.solnetro.base.data.api.did.api.models.State
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioSampleRate
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes
import com.elvalio.itelmobiledialer.signalling.data.CallState
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray as SipByteArray
import com.elvalio.itelmobiledialer.signalling.sipUtil.UniqueArrayList
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.ScanNIDActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.NidImageCaptureHandler
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesData
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDIdViewModel
import com.elvalio.logger.Timber
import app.config.DynamicRangeCompressionConfig
import decode.HeaderDecodedListener
import detector.WhiteRectangleScanner
import emoji.EmojiEditableFactory
import emoji.EmojiWatcher
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import freemarker.core.p3_2
import freemarker.template.i0_2
import freemarker.template.o0_2
import futures.FutureListener
import httputil.HttpUtil
import hwlog.HwLog
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.activation.DataSource
import jitter.JitterBuffer
import com.koushikdutta.ion.Loader as IonLoader
import app.audio.noise.ComfortNoiseConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import options.DecodeOptions
import org.json.JSONArray
import app.permission.PermissionCallback
import processing.OutputConfig
import processing.ProcessorNode
import processing.SurfaceOutputImpl
import processing.SurfaceProcessorImpl
import ratesapi.RatesCallback
import app.media.MediaDataSender
import app.media.MediaReceiver
import audio.CallMediaStats
import stream.AudioStream
import sdm.SdmCallback
import websocket.DeflateExtensions
import websocket.WebSocketClient

/**
 * One holder serves many unrelated callbacks. The constructor sets kind, and the meaning of first
 * and second depends on which constructor ran. Each method casts first and second to what its own
 * constructor stored, so calling a method on an instance built by a different constructor fails
 * with a ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class AppCallbackHolder : SnapLayoutInfoProvider, Saver<Any?, Any>, Preference.OnPreferenceClickListener, CompletionListener,
    OnApplyWindowInsetsListener, CityTileCallback, PermissionCallback, RatesCallback, OnStateListResponse,
    FutureListener<Any?>, DataSource, i0_2, Callback {

    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * flag is not used. Note that second comes before first in this argument order.
     */
    constructor(second: Any?, kind: Int, first: Any?, flag: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(builder: androidx.work.impl.model.MultiHolder) {
        this.kind = 1
        // Both lists are copied, so later changes to the builder's lists do not show in toString.
        this.first = ArrayList<Any?>(builder.first as ArrayList<*>)
        this.second = ArrayList<Any?>(builder.second as ArrayList<*>)
    }

    constructor(builder: androidx.work.impl.model.MultiHolder, marker: Byte) {
        this.kind = 16
        this.first = builder.first as DynamicRangeCompressionConfig
        this.second = builder.second as ComfortNoiseConfig
    }

    /**
     * The call registry is keyed by call id. second is the provider passed to every new call.
     */
    constructor(provider: SIPProvider) {
        this.kind = 0
        this.first = ConcurrentHashMap<String, CallParameters>()
        this.second = provider
    }

    @Throws(NotFoundException::class)
    constructor(image: BitGrid) {
        this.kind = 18
        this.first = image
        this.second = WhiteRectangleScanner(image)
    }

    /**
     * first is only a lock object. The map keeps cameras in insertion order.
     */
    constructor() {
        this.kind = 2
        this.first = Any()
        this.second = LinkedHashMap<String, Any?>()
        HashSet<Any?>()
    }

    constructor(processor: Processor, workTaskExecutor: TaskExecutor) {
        this.kind = 6
        this.first = processor
        this.second = workTaskExecutor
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

    constructor(ion: com.koushikdutta.ion.Ion) {
        this.kind = 10
        this.second = ion
        // The request factory is Ion's own default one.
        this.first = ion.configure().asyncHttpRequestFactory
    }

    fun stopWork(workSpecId: androidx.work.impl.StartStopToken, reason: Int) {
        // Dispatched on the executor instead of being run on the caller's thread.
        val task = DispatchRunnable(first as Processor, workSpecId, false, reason)
        (second as TaskExecutor).executeOnTaskThread(task)
    }

    // Counts colour changes along the line between the two points (Bresenham walk).
    fun countTransitions(from: ResultPoint, to: ResultPoint): Int {
        var fromX = from.x.toInt()
        var fromY = from.y.toInt()
        var toX = to.x.toInt()
        var toY = to.y.toInt()
        // For steep lines the axes are swapped so that x is always the major axis. Every image
        // read swaps them back.
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        if (steep) {
            val tempFrom = fromX
            fromX = fromY
            fromY = tempFrom
            val tempTo = toX
            toX = toY
            toY = tempTo
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        // Bresenham error term, starting at -dx/2. For example, from (0,0) to (4,1): dx=4, dy=1,
        // and the pixels sampled are (0,0), (1,0), (2,0) and (3,1). The end pixel itself is never
        // sampled.
        var error = -dx / 2
        val yStep = if (fromY < toY) 1 else -1
        val xStep = if (fromX < toX) 1 else -1
        var transitions = 0
        val image = first as BitGrid
        // The start pixel is read again on the first loop pass, so it never counts as a
        // transition.
        var inBlack = image.get(if (steep) fromY else fromX, if (steep) fromX else fromY)
        var x = fromX
        var y = fromY
        while (x != toX) {
            val isBlack = image.get(if (steep) y else x, if (steep) x else y)
            if (isBlack != inBlack) {
                transitions++
                inBlack = isBlack
            }
            error += dy
            if (error > 0) {
                // Stops early once y has reached the target row and would need to step past it.
                if (y == toY) {
                    return transitions
                }
                y += yStep
                error -= dx
            }
            x += xStep
        }
        return transitions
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

    override fun SaverScope.save(value: Any?): Any? {
        // save and restore delegate to the two lambdas stored at construction.
        return (first as (SaverScope, Any?) -> Any?).invoke(this, value)
    }

    override fun restore(value: Any): Any? {
        return (second as (Any?) -> Any?).invoke(value)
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

    override fun getContentType(): String {
        val contentType = second as String?
        return contentType ?: "application/octet-stream"
    }

    override fun getInputStream(): InputStream {
        // Each call returns a new stream over the same bytes.
        return ByteArrayInputStream(first as ByteArray)
    }

    override fun getKey(): o0_2 {
        val key = (first as Map.Entry<*, *>).key
        val iterator = second as p3_2
        // Keys that are already o0_2 are returned as they are. Any other key is passed through the
        // iterator's c.b.
        return if (key is o0_2) key else (iterator.c as freemarker.template.q_2).b(key)
    }

    override fun getName(): String {
        return "ByteArrayDataSource"
    }

    @Throws(IOException::class)
    override fun getOutputStream(): OutputStream {
        // This data source can be read but not written.
        throw IOException("Not Supported")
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

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // A fresh copy of the initial padding is made on each call, so changes made by v never
        // build up in the stored values.
        val padding = com.google.android.material.internal.j0_2()
        val initialPadding = second as com.google.android.material.internal.j0_2
        padding.a = initialPadding.a
        padding.b = initialPadding.b
        padding.c = initialPadding.c
        padding.d = initialPadding.d
        return (first as com.google.android.material.internal.i0_2).v(view, insets, padding)
    }

    fun addLoader(loader: IonLoader) {
        (second as com.koushikdutta.ion.Ion).configure().addLoader(loader)
    }

    fun getCall(callId: String?): CallParameters? {
        // Null or empty ids return null without a map lookup, since ConcurrentHashMap rejects null
        // keys.
        if (TextUtils.isEmpty(callId)) {
            return null
        }
        return (first as ConcurrentHashMap<String, CallParameters>)[callId]
    }

    /** The same lookup under the name the dialer tasks and the call session use. */
    fun findEntry(callId: String?): CallParameters? = getCall(callId)

    /** The call registry of a kind-0 holder: every call by its id. */
    val primary: ConcurrentHashMap<String, CallParameters>
        get() = first as ConcurrentHashMap<String, CallParameters>

    fun getOrCreateCall(callId: String): CallParameters? {
        if ((first as ConcurrentHashMap<String, CallParameters>).containsKey(callId)) {
            return (first as ConcurrentHashMap<String, CallParameters>)[callId]
        }
        val provider = second as SIPProvider
        val call = CallParameters()
        call.inviteCallIDStr = SipByteArray(100)
        call.inviteFromTag = SipByteArray(20)
        call.inviteToTag = SipByteArray(50)
        call.inviteBranch = SipByteArray(75)
        call.localAddress = SipByteArray(100)
        call.userName = SipByteArray(100)
        call.routeSet = SipByteArray(300)
        call.incomingCallInviteMessage = null
        call.remoteTarget = SipByteArray(50)
        call.inviteContact = SipByteArray(100)
        call.remoteIp = SipByteArray(15)
        call.inviteDisplayName = SipByteArray(50)
        call.sdpBody = SipByteArray(1000)
        call.cseq = 0
        call.isRinging = false
        call.isAnswered = false
        val freeCall = CallPaymentTypes.FREE_CALL
        call.callPaymentType = freeCall
        call.authorization = SipByteArray(100)
        call.creationTime = 0L
        call.inviteRealm = SipByteArray()
        call.inviteNonce = SipByteArray()
        call.inviteOpaque = SipByteArray()
        call.inviteQop = SipByteArray()
        call.authAlgorithm = SipByteArray()
        call.authCnonce = SipByteArray()
        call.isOnHold = false
        call.holdTimer = null
        call.isMuted = false
        call.sipProvider = provider
        val media = MediaInfo()
        media.callType = CallTypes.CALLTYPE_AUDIO
        media.packetsSent = 0
        media.packetsReceived = 0
        media.localVideoPort = 0
        media.localMediaPort = 0
        media.mediaIP = SipByteArray(16)
        media.mediaSocket = null
        media.sentCodecs = UniqueArrayList()
        media.isMuted = false
        media.isOnHold = false
        media.isSpeakerOn = false
        media.isStarted = false
        media.sentDataCount = AtomicInteger(0)
        media.receivedDataCount = AtomicInteger(0)
        media.playedRawDataCount = AtomicInteger(0)
        media.socialBypassMediaAddress = ArrayList<Any?>()
        media.incomingMediaAddress = ArrayList<Any?>()
        media.sampleRate = AudioSampleRate.SAMPLE_RATE_8000
        media.provisioningInfoMedia = provider.provisioningInfoMedia.clone()
        media.maxRandomIncomingMedia = 200
        media.sipProvider = provider
        media.call = call
        val jitterBuffer = JitterBuffer()
        jitterBuffer.initialize()
        media.jitterBuffer = jitterBuffer
        media.audioTransmissionHandler = AudioStream(media)
        media.dtmfPayloadType = 101
        // G729 is the default codec. If the configured codec list contains Opus, Opus is used
        // instead, and the sample rate stays at 8000.
        media.audioPayloadType = AudioCodecs.CODEC_G729.value()
        if (call.callPaymentType == freeCall) {
            for (codec in SIPProvider.config.audioCodecs) {
                val opus = AudioCodecs.CODEC_OPUS
                if (codec == opus) {
                    media.audioPayloadType = opus.value()
                    media.sampleRate = AudioSampleRate.SAMPLE_RATE_8000
                }
            }
        }
        // Pick random local ports that differ from the signalling port and from each other.
        do {
            media.localMediaPort = com.google.android.gms.internal.mlkit_vision_face.a_2.a(1000, 4000)
        } while (media.localMediaPort == media.sipProvider.localPort)
        var port: Int
        do {
            port = com.google.android.gms.internal.mlkit_vision_face.a_2.a(10000, 20000)
            media.localVideoPort = port
        } while (port == media.sipProvider.localPort || port == media.localMediaPort)
        // Binding retries with the next port number after each SocketException, and stops only
        // once a socket is bound.
        while (media.mediaSocket == null) {
            try {
                media.mediaSocket = DatagramSocket(media.localMediaPort)
                try {
                    // Receives on this socket block for at most 60 s. If the timeout cannot be
                    // set, this is only logged and the socket is kept.
                    media.mediaSocket!!.soTimeout = 60000
                } catch (e: Exception) {
                    Timber.e(e)
                }
            } catch (e: SocketException) {
                media.localMediaPort++
            }
        }
        // Port 0 on the wildcard address is used as the remote address. The shared video
        // address is reset the same way for every new call.
        media.mediaAddress = InetSocketAddress(0)
        MediaInfo.videoAddress = InetSocketAddress(0)
        media.isAlreadySentChannelOpeningPackets = 0
        media.lastKeepAliveMessageSentToMedia = 0L
        // -1 lies outside the RTP payload type range 0..127.
        media.remotePayloadType = -1
        // The receiver and sender take media, so they are created only after its fields are set.
        media.iMediaDataRecv = MediaReceiver(media.sipProvider, media)
        // The sender starts without a ring back tone: rbtPlayer is set when one is loaded.
        media.iMediaDataSend = MediaDataSender(null)
        media.audioParameters = CallMediaStats()
        call.mediaInfo = media
        call.isRinging = false
        call.isAnswered = false
        call.retryCount = 0
        call.responseCode = 0
        call.callState = CallState.INITIATING
        call.inviteCallIDStr.append(callId)
        call.authorization.reset()
        call.isIncoming = false
        call.creationTime = System.currentTimeMillis()
        val localAddress = call.localAddress
        localAddress.copy(SipByteArray(SIPProvider.getLocalAddress()))
        val userName = call.userName
        userName.copy(SipByteArray(SIPProvider.config.accountStore.getAccount().userName))
        (first as ConcurrentHashMap<String, CallParameters>)[callId] = call
        return call
    }

    override fun onFailed(s: String) {
        when (kind) {
            // Rates failure (kind 12) still sets loaded to true. Any other kind reports the
            // roaming state list as not loaded.
            12 -> {
                Timber.Forest.d("getAllRates onFailed: %s", s)
                (second as RatesData).loaded.postValue(true)
            }
            else -> ((first as RoamingDIdViewModel).stateListLoaded.value as MutableLiveData<Any?>).postValue(false)
        }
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

    override fun onPermissionGranted() {
        val activity = (second as NidImageCaptureHandler).activity
        // Request code 2 identifies this capture result. A rejected permission is reported as
        // failure 1.
        val intent = Intent(activity, NidCaptureXActivity::class.java)
            .putExtra("title", Supplier.getString(R.string.back_page))
        (first as ScanNIDActivity).startActivityForResult(intent, 2)
    }

    override fun onPermissionRejected() {
        (first as ScanNIDActivity).handleFailure(1)
    }

    override fun onStateListResponse(list: List<State?>?) {
        val viewModel = first as RoamingDIdViewModel
        (viewModel.stateListLoaded.value as MutableLiveData<Any?>).postValue(true)
        val forest = Timber.Forest
        forest.log("stateListResponse:4 " + list?.size)
        val country = second as String
        // Only the first state's city list is requested. A null or empty list requests DIDs for
        // the whole country with -1 for both ids.
        if (list != null && !list.isEmpty()) {
            val state = list[0]
            if (state != null) {
                val stateCode = state.stateCode
                forest.log("cityListResponse for $country $stateCode")
                DIDApiV3.getAccess().getDIDCityList(
                    country, stateCode,
                    androidx.compose.foundation.lazy.layout.o0_2(viewModel, country, stateCode, 10)
                )
            }
        } else {
            viewModel.requestDids(-1, -1, country)
        }
    }

    /**
     * Rates are grouped by name: SMS is checked first, then Mobile/MOB, then Landline/Fixed. Each
     * group shows its minimum rate. For example, "Mobile A" at 0.5 and "MOB B" at 0.3 give 0.3. A
     * name such as "SMS Mobile" counts as SMS.
     */
    override fun onSuccess(s: String) {
        val smsRates = ArrayList<Double>()
        val mobileRates = ArrayList<Double>()
        val landlineRates = ArrayList<Double>()
        val length = s.length
        val rates = second as RatesData
        if (length > 0) {
            val context = first as FragmentActivity
            try {
                val array = JSONArray(s)
                val count = array.length()
                var lowestRate = 0.0
                var mobileRate = "Not Assigned"
                var smsRate = "Not Assigned"
                var landlineRate = "Not Assigned"
                for (i in 0 until count) {
                    val item = array.getJSONObject(i)
                    val name = item.getString("name")
                    val rate = item.getDouble("rate")
                    if (name.contains("SMS", ignoreCase = true)) {
                        smsRates.add(rate)
                        smsRate = String.format(
                            Locale.getDefault(), context.getString(R.string.unit_per_min),
                            "${Collections.min(smsRates)} ${PreferenceDataManager.getCurrency()}"
                        )
                    } else if (name.contains("Mobile", ignoreCase = true) || name.contains("MOB", ignoreCase = true)) {
                        mobileRates.add(rate)
                        mobileRate = String.format(
                            Locale.getDefault(), context.getString(R.string.unit_per_min),
                            "${Collections.min(mobileRates)} ${PreferenceDataManager.getCurrency()}"
                        )
                    } else if (name.contains("Landline", ignoreCase = true) || name.contains("Fixed", ignoreCase = true)) {
                        landlineRates.add(rate)
                        landlineRate = String.format(
                            Locale.getDefault(), context.getString(R.string.unit_per_min),
                            "${Collections.min(landlineRates)} ${PreferenceDataManager.getCurrency()}"
                        )
                    } else if (lowestRate > rate) {
                        lowestRate = rate
                    }
                    Timber.Forest.log("getAllRates item $name: $rate")
                }
                // With no mobile entry, the mobile text uses lowestRate, which starts at 0.0. With
                // no landline entry, the landline text repeats the mobile text. SMS stays "Not
                // Assigned".
                if (mobileRate == "Not Assigned") {
                    mobileRate = String.format(
                        Locale.getDefault(), context.getString(R.string.unit_per_min),
                        "$lowestRate ${PreferenceDataManager.getCurrency()}"
                    )
                }
                val landlineText = if (landlineRate == "Not Assigned") mobileRate else landlineRate
                rates.smsRate.i(smsRate)
                rates.mobileRate.i(mobileRate)
                rates.landlineRate.i(landlineText)
            } catch (e: Exception) {
                Timber.Forest.d("getAllRates error: %s", e.message)
            }
        } else {
            Timber.Forest.d("getAllRates error: empty response")
        }
        // loaded becomes true on every path, including an empty response and an error.
        rates.loaded.postValue(true)
    }

    fun getCameras(): LinkedHashSet<Any?> {
        // first is the lock shared with initCameras, so callers get a snapshot copy that is never
        // half-updated.
        synchronized(first!!) {
            return LinkedHashSet<Any?>((second as LinkedHashMap<*, *>).values)
        }
    }

    @Synchronized
    fun getGson(): Gson {
        // The Ion's own config makes its Gson on first use.
        return (second as com.koushikdutta.ion.Ion).configure().gson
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

    override fun toString(): String {
        return when (kind) {
            1 -> String.format(
                "SplitInstallRequest{modulesNames=%s,languages=%s}",
                first as ArrayList<*>, second as ArrayList<*>
            )
            16 -> "AudioProcessingConfig{isRNNoiseEnabled=false, dynamicRangeCompressionConfig=" +
                (first as DynamicRangeCompressionConfig) + ", comfortNoiseConfig=" + (second as ComfortNoiseConfig) + "}"
            else -> super.toString()
        }
    }

    fun hasCall(callId: String): Boolean {
        return (first as ConcurrentHashMap<String, CallParameters>).containsKey(callId)
    }

    /**
     * x may be 0, but y must be strictly greater than 0. Both must be below the image size.
     */
    fun isValid(point: ResultPoint): Boolean {
        val x = point.x
        if (x >= 0f) {
            val image = first as BitGrid
            if (x < image.width) {
                val y = point.y
                if (y > 0f && y < image.height) {
                    return true
                }
            }
        }
        return false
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
        @JvmField
        var instance: AppCallbackHolder? = null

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

        @JvmStatic
        fun getActiveCallCount(): Int {
            // With no instance there are no calls, so the count is 0.
            val current = instance ?: return 0
            return (current.first as ConcurrentHashMap<*, *>).size
        }

        @JvmStatic
        fun peekInstance(): AppCallbackHolder? = instance

        @JvmStatic
        fun getCallType(callId: String): CallTypes {
            // Unknown ids, or no instance at all, are treated as audio calls.
            val current = instance ?: return CallTypes.CALLTYPE_AUDIO
            if (!(current.first as ConcurrentHashMap<*, *>).containsKey(callId)) {
                return CallTypes.CALLTYPE_AUDIO
            }
            return instance!!.getCall(callId)!!.mediaInfo.callType
        }

        @JvmStatic
        fun getInstance(provider: SIPProvider): AppCallbackHolder {
            // The provider is used only by the call that creates the instance. Later calls ignore
            // it.
            if (instance == null) {
                synchronized(AppCallbackHolder::class.java) {
                    if (instance == null) {
                        instance = AppCallbackHolder(provider)
                    }
                }
            }
            return instance!!
        }

        // Moves the point one unit further away from the given coordinates on both axes.
        @JvmStatic
        fun moveAway(point: ResultPoint, fromX: Float, fromY: Float): ResultPoint {
            val x = point.x
            // A coordinate equal to the reference moves by +1. For example, (5,5) away from (10,2)
            // becomes (4,6).
            val newX = if (x < fromX) x - 1.0f else x + 1.0f
            val y = point.y
            val newY = if (y < fromY) y - 1.0f else y + 1.0f
            return ResultPoint(newX, newY)
        }

        @JvmStatic
        fun newAudioProcessingConfigBuilder(): androidx.work.impl.model.MultiHolder {
            // The defaults match what the kind-16 constructor reads back from first and second.
            val builder = androidx.work.impl.model.MultiHolder(16, false)
            builder.first = DynamicRangeCompressionConfig()
            builder.second = ComfortNoiseConfig(false, 1)
            return builder
        }

        // Moves "from" towards "to" by 1 / (div + 1) of the distance between them.
        @JvmStatic
        fun stepToward(from: ResultPoint, to: ResultPoint, div: Int): ResultPoint {
            val toX = to.x
            val fromX = from.x
            val divisor = (div + 1).toFloat()
            val toY = to.y
            val fromY = from.y
            // div 0 lands exactly on "to", and div 1 gives the midpoint. For example, from (0,0)
            // towards (9,3) with div 2 gives (3,1).
            return ResultPoint(fromX + (toX - fromX) / divisor, fromY + (toY - fromY) / divisor)
        }
    }
}
