/*
 * Holds two untyped slots, first and second, whose meaning depends on which constructor filled
 * them, and each method casts them back to the types that constructor stored. The kind-0 form,
 * usually reached through the companion's getInstance singleton, keeps a concurrent map from call
 * ids to CallParameters together with a SIPProvider, and getOrCreateCall builds and registers a
 * fully initialised call with its media state and bound UDP socket. The kind-18 form keeps a ZXing
 * bit image and a WhiteRectangleDetector for point geometry. Other forms wrap Compose save and
 * restore functions, a byte-array DataSource, an insets listener, Ion, a WorkManager processor and
 * executor, or rates and state-list callbacks. A method called on a holder built by another
 * constructor throws on its cast.
 */
package app.call

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.Processor
import app.R
import app.dialer.tasks.DispatchRunnable
import com.google.zxing.common.BitMatrix as BitGrid
import com.google.gson.Gson
import com.google.zxing.NotFoundException
import com.google.zxing.ResultPoint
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
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesViewModel
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDIdViewModel
import com.elvalio.logger.Timber
import app.config.DynamicRangeCompressionConfig
import com.google.zxing.common.detector.WhiteRectangleDetector
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.activation.DataSource
import jitter.JitterBuffer
import com.koushikdutta.ion.Loader as IonLoader
import app.audio.noise.ComfortNoiseConfig
import org.json.JSONArray
import app.permission.PermissionCallback
import ratesapi.RatesCallback
import app.media.MediaDataSender
import app.media.MediaReceiver
import audio.CallMediaStats
import stream.AudioStream

@Suppress("UNCHECKED_CAST")
class AppCallbackHolder : Saver<Any?, Any>,
    OnApplyWindowInsetsListener, PermissionCallback, RatesCallback, OnStateListResponse,
    DataSource {

    /**
     * Chooses the branch in onFailed and toString. The constructors set 0, 1, 6, 10, 16 and 18
     * themselves, and the first three constructors take it from the caller.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot read through casts by every method, so whatever is assigned here must match the
     * type that the method later called expects.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second untyped slot, paired with first by the same rule.
     */
    @JvmField
    var second: Any? = null

    /**
     * Leaves both slots null, so only methods that read neither slot, or that accept a null value,
     * work on such a holder.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Takes the same three values as the constructor above it, with the arguments in a different
     * order.
     */
    constructor(second: Any?, kind: Int, first: Any?, flag: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Copies both lists from the builder, so later changes to the builder's lists do not show up
     * in this holder's toString output.
     */
    constructor(builder: androidx.work.impl.model.MultiHolder) {
        this.kind = 1
        this.first = ArrayList<Any?>(builder.first as ArrayList<*>)
        this.second = ArrayList<Any?>(builder.second as ArrayList<*>)
    }

    /**
     * Keeps the builder's two configs by reference for the kind-16 toString output.
     */
    constructor(builder: androidx.work.impl.model.MultiHolder, marker: Byte) {
        this.kind = 16
        this.first = builder.first as DynamicRangeCompressionConfig
        this.second = builder.second as ComfortNoiseConfig
    }

    /**
     * Registry form used by getCall, getOrCreateCall and hasCall, and by the companion's static
     * helpers once it is stored as the instance.
     */
    constructor(provider: SIPProvider) {
        this.kind = 0
        this.first = ConcurrentHashMap<String, CallParameters>()
        this.second = provider
    }

    /**
     * Declared to throw NotFoundException, which propagates from building the detector over the
     * image.
     */
    @Throws(NotFoundException::class)
    constructor(image: BitGrid) {
        this.kind = 18
        this.first = image
        this.second = WhiteRectangleDetector(image)
    }

    /**
     * Pairs the processor with the executor that stopWork dispatches onto.
     */
    constructor(processor: Processor, workTaskExecutor: TaskExecutor) {
        this.kind = 6
        this.first = processor
        this.second = workTaskExecutor
    }

    constructor(ion: com.koushikdutta.ion.Ion) {
        this.kind = 10
        this.second = ion
        // The request factory is Ion's own default one.
        this.first = ion.configure().asyncHttpRequestFactory
    }

    /**
     * Wraps the stop request in a DispatchRunnable and runs it on the executor's task thread, not
     * on the caller's thread.
     */
    fun stopWork(workSpecId: androidx.work.impl.StartStopToken, reason: Int) {
        val task = DispatchRunnable(first as Processor, workSpecId, false, reason)
        (second as TaskExecutor).executeOnTaskThread(task)
    }

    // Counts colour changes along the line between the two points (Bresenham walk).
    fun countLineTransitions(from: ResultPoint, to: ResultPoint): Int {
        var fromX = from.x.toInt()
        var fromY = from.y.toInt()
        var toX = to.x.toInt()
        var toY = to.y.toInt()
        // In the steep case the axes are swapped so that x is the axis with the larger extent and
        // advances by one on each step. For example, (0,0)→(2,5) becomes (0,0)→(5,2), and every
        // image read swaps the coordinates back.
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
        // The error term decides when y moves. With dx=5 and dy=2 it starts at -2 and then reads
        // 0, 2 (y steps, back to -3), -1, 1 (y steps, back to -4), -2, so y rises twice over five
        // x steps.
        var error = -dx / 2
        val yStep = if (fromY < toY) 1 else -1
        val xStep = if (fromX < toX) 1 else -1
        var transitions = 0
        val image = first as BitGrid
        // The tracked colour starts as the start pixel, so the first loop pass, which reads that
        // same pixel, counts nothing.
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
                // Returns as soon as y would have to step past the target row.
                if (y == toY) {
                    return transitions
                }
                y += yStep
                error -= dx
            }
            x += xStep
        }
        // The loop stops when x reaches toX, so the end pixel itself is never sampled.
        return transitions
    }

    /**
     * Calls the two-argument function stored in first, passing the receiver scope as its first
     * argument.
     */
    override fun SaverScope.save(value: Any?): Any? {
        return (first as (SaverScope, Any?) -> Any?).invoke(this, value)
    }

    /**
     * Calls the one-argument function stored in second on the saved value.
     */
    override fun restore(value: Any): Any? {
        return (second as (Any?) -> Any?).invoke(value)
    }

    /**
     * A null content type in second falls back to the generic binary type.
     */
    override fun getContentType(): String {
        val contentType = second as String?
        return contentType ?: "application/octet-stream"
    }

    /**
     * Builds a fresh stream over the same array on each call, so every reader starts at offset 0.
     */
    override fun getInputStream(): InputStream {
        return ByteArrayInputStream(first as ByteArray)
    }

    override fun getName(): String {
        return "ByteArrayDataSource"
    }

    /**
     * The data source is read-only, so any request to write fails with this exception.
     */
    @Throws(IOException::class)
    override fun getOutputStream(): OutputStream {
        throw IOException("Not Supported")
    }

    /**
     * Copies the initial padding held in second into a new object on every call. The listener in
     * first can then change the copy without altering the stored initial values that later inset
     * passes start from.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val padding = com.google.android.material.internal.ViewUtils.RelativePadding(0, 0, 0, 0)
        val initialPadding = second as com.google.android.material.internal.ViewUtils.RelativePadding
        padding.start = initialPadding.start
        padding.top = initialPadding.top
        padding.end = initialPadding.end
        padding.bottom = initialPadding.bottom
        return (first as com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener).onApplyWindowInsets(view, insets, padding)
    }

    /**
     * Adds the loader to the Ion instance kept in second.
     */
    fun addLoader(loader: IonLoader) {
        (second as com.koushikdutta.ion.Ion).configure().addLoader(loader)
    }

    /**
     * A null or empty id returns null before the lookup, since ConcurrentHashMap rejects null
     * keys.
     */
    fun getCall(callId: String?): CallParameters? {
        if (TextUtils.isEmpty(callId)) {
            return null
        }
        return (first as ConcurrentHashMap<String, CallParameters>)[callId]
    }

    /** The same lookup under the name the dialer tasks and the call session use. */
    fun findEntry(callId: String?): CallParameters? = getCall(callId)

    /** The corner detector of a kind-18 holder, made over its image. */
    val rectangleDetector: Any?
        get() = second

    /** The call registry of a kind-0 holder: every call by its id. */
    val primary: ConcurrentHashMap<String, CallParameters>
        get() = first as ConcurrentHashMap<String, CallParameters>

    /** The first call of the registry, or null when there is none. */
    val activeCall: CallParameters?
        get() = primary.values.firstOrNull()

    /**
     * Returns the call already registered under callId. Otherwise it builds a new call with empty
     * fixed-capacity buffers and its media state, binds a UDP socket, and registers the call under
     * callId before returning it.
     */
    fun getOrCreateCall(callId: String): CallParameters? {
        if ((first as ConcurrentHashMap<String, CallParameters>).containsKey(callId)) {
            return (first as ConcurrentHashMap<String, CallParameters>)[callId]
        }
        val provider = second as SIPProvider
        val call = CallParameters()
        // Each buffer is given a starting capacity. Below, only the call id and copies of the
        // local address and user name are written into them.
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
        // The payment type is set to free here, so the codec check further down always passes for
        // a new call.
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
        // Keeps its own clone rather than a reference to the provider's provisioning media info.
        media.provisioningInfoMedia = provider.provisioningInfoMedia.clone()
        media.maxRandomIncomingMedia = 200
        media.sipProvider = provider
        media.call = call
        // The jitter buffer is initialised before it is attached to media, and before the audio
        // stream is built from media.
        val jitterBuffer = JitterBuffer()
        jitterBuffer.initialize()
        media.jitterBuffer = jitterBuffer
        media.audioTransmissionHandler = AudioStream(media)
        // Defaults are DTMF payload 101 and G.729 for audio.
        media.dtmfPayloadType = 101
        media.audioPayloadType = AudioCodecs.CODEC_G729.value()
        if (call.callPaymentType == freeCall) {
            // If the configured codec list contains Opus, for example [G729, OPUS], the audio
            // payload type becomes Opus's value, and the sample rate stays 8000.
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
            media.localMediaPort = com.google.android.gms.internal.mlkit_vision_face.a_2.randomPort(1000, 4000)
        } while (media.localMediaPort == media.sipProvider.localPort)
        // The video port is drawn from a separate range and is redrawn until it differs from both
        // the signalling port and the media port.
        var port: Int
        do {
            port = com.google.android.gms.internal.mlkit_vision_face.a_2.randomPort(10000, 20000)
            media.localVideoPort = port
        } while (port == media.sipProvider.localPort || port == media.localMediaPort)
        // Each failed bind moves on to the next port number, so the port that finally binds can be
        // higher than the one drawn at random.
        while (media.mediaSocket == null) {
            try {
                media.mediaSocket = DatagramSocket(media.localMediaPort)
                try {
                    // Receives on this socket time out after 60000 ms. If setting the timeout
                    // fails, the failure is logged and the socket is kept.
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
        // Resets the channel-opening counter, the keep-alive time and the remote payload type (-1)
        // for the new call.
        media.isAlreadySentChannelOpeningPackets = 0
        media.lastKeepAliveMessageSentToMedia = 0L
        media.remotePayloadType = -1
        // The receiver and sender take media, so they are created only after its fields are set.
        media.iMediaDataRecv = MediaReceiver(media.sipProvider, media)
        // its socket's reader starts paused: resuming the call's media lets it read and the player play
        media.iMediaDataRecv!!.resumeMedia2(callId)
        // The sender starts without a ring back tone: rbtPlayer is set when one is loaded.
        media.iMediaDataSend = MediaDataSender(media.sipProvider, media)
        // The media stats object is created last, before media is attached to the call whose
        // back-reference was set earlier.
        media.audioParameters = CallMediaStats()
        call.mediaInfo = media
        // The ringing and answered flags are set again, retry count and response code are cleared,
        // and the call starts in the INITIATING state.
        call.isRinging = false
        call.isAnswered = false
        call.retryCount = 0
        call.responseCode = 0
        call.callState = CallState.INITIATING
        // Writes the id into the empty call-id buffer.
        call.inviteCallIDStr.append(callId)
        call.authorization.reset()
        call.isIncoming = false
        // Creation time comes from the wall clock, replacing the 0 set above.
        call.creationTime = System.currentTimeMillis()
        val localAddress = call.localAddress
        // Copies the provider's local address and the stored account's user name into the call's
        // own buffers.
        localAddress.copy(SipByteArray(SIPProvider.getLocalAddress()))
        val userName = call.userName
        userName.copy(SipByteArray(SIPProvider.config.accountStore.getAccount().userName))
        (first as ConcurrentHashMap<String, CallParameters>)[callId] = call
        return call
    }

    /**
     * For kind 12, logs the failure and posts an error to the rates view model in second. For any
     * other kind, posts false to the state-list flag of the view model in first.
     */
    override fun onFailed(s: String) {
        when (kind) {
            12 -> {
                Timber.Forest.d("getAllRates onFailed: %s", s)
                (second as RatesViewModel).hasError.postValue(true)
            }
            else -> ((first as RoamingDIdViewModel).stateListLoaded.value as MutableLiveData<Any?>).postValue(false)
        }
    }

    /**
     * Opens the capture screen with a title extra and request code 2. The result comes back to the
     * ScanNIDActivity in first.
     */
    override fun onPermissionGranted() {
        val activity = (second as NidImageCaptureHandler).activity
        val intent = Intent(activity, NidCaptureXActivity::class.java)
            .putExtra("title", Supplier.getString(R.string.back_page))
        (first as ScanNIDActivity).startActivityForResult(intent, 2)
    }

    /**
     * Reports failure code 1 to the scanning activity.
     */
    override fun onPermissionRejected() {
        (first as ScanNIDActivity).handleFailure(1)
    }

    /**
     * Marks the state list as loaded before acting on it. With states present, it asks for the
     * cities of the first state of the country in second. With a null or empty list, it requests
     * DIDs with -1, -1 for the country instead.
     */
    override fun onStateListResponse(list: List<State?>?) {
        val viewModel = first as RoamingDIdViewModel
        (viewModel.stateListLoaded.value as MutableLiveData<Any?>).postValue(true)
        val forest = Timber.Forest
        // Logs "null" for the size when the list itself is null.
        forest.log("stateListResponse:4 " + list?.size)
        val country = second as String
        if (list != null && !list.isEmpty()) {
            val state = list[0]
            // When the first entry is null, nothing further is requested.
            if (state != null) {
                val stateCode = state.stateCode
                forest.log("cityListResponse for $country $stateCode")
                DIDApiV3.getAccess().getDIDCityList(
                    country, stateCode,
                    androidx.compose.foundation.lazy.layout.TaggedResponseCallback(viewModel, country, stateCode, 10)
                )
            }
        } else {
            viewModel.requestDids(-1, -1, country)
        }
    }

    /**
     * Parses a JSON array of objects carrying name and rate, sorts each entry into SMS, mobile or
     * landline by a case-insensitive substring, and shows the lowest rate seen per category.
     */
    override fun onSuccess(s: String) {
        val smsRates = ArrayList<Double>()
        val mobileRates = ArrayList<Double>()
        val landlineRates = ArrayList<Double>()
        val length = s.length
        val rates = second as RatesViewModel
        if (length > 0) {
            val context = first as FragmentActivity
            try {
                val array = JSONArray(s)
                val count = array.length()
                var lowestRate: Double? = null
                var mobileRate = "Not Assigned"
                var smsRate = "Not Assigned"
                var landlineRate = "Not Assigned"
                for (i in 0 until count) {
                    val item = array.getJSONObject(i)
                    val name = item.getString("name")
                    val rate = item.getDouble("rate")
                    // Categories are tested in order, so a name containing both "SMS" and "Mobile"
                    // counts only as SMS.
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
                    } else if (lowestRate == null || lowestRate > rate) {
                        lowestRate = rate
                    }
                    Timber.Forest.log("getAllRates item $name: $rate")
                }
                // With no mobile entry, the mobile text uses the lowest other rate, or 0.0 when there
                // is none. With no landline entry, the landline text repeats the mobile text. SMS
                // stays "Not Assigned".
                if (mobileRate == "Not Assigned") {
                    // For example, [Mobile A 0.05, MOB B 0.03, Intl 0.02] gives a mobile text
                    // built from 0.03, a landline text equal to it, and SMS left as "Not
                    // Assigned".
                    mobileRate = String.format(
                        Locale.getDefault(), context.getString(R.string.unit_per_min),
                        "${lowestRate ?: 0.0} ${PreferenceDataManager.getCurrency()}"
                    )
                }
                val landlineText = if (landlineRate == "Not Assigned") mobileRate else landlineRate
                // The SMS text goes to operatorName, the mobile text to destination and the
                // landline text to countryCode.
                rates.operatorName.postValue(smsRate)
                rates.destination.postValue(mobileRate)
                rates.countryCode.postValue(landlineText)
            } catch (e: Exception) {
                // A parse error, such as a missing "name" key, is logged, and none of the three
                // texts is posted.
                Timber.Forest.d("getAllRates error: %s", e.message)
            }
        } else {
            Timber.Forest.d("getAllRates error: empty response")
        }
        // hasError receives true at the end of every path, including after the texts were posted.
        rates.hasError.postValue(true)
    }

    /**
     * Synchronised on this holder, so concurrent callers wait for each other while the Gson is
     * first fetched.
     */
    @Synchronized
    fun getGson(): Gson {
        // The Ion's own config makes its Gson on first use.
        return (second as com.koushikdutta.ion.Ion).configure().gson
    }

    /**
     * Kind 1 prints both lists and kind 16 prints both configs with isRNNoiseEnabled fixed to
     * false. Any other kind uses Object's default text.
     */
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

    /**
     * Checks only for the key and creates nothing, unlike getOrCreateCall.
     */
    fun hasCall(callId: String): Boolean {
        return (first as ConcurrentHashMap<String, CallParameters>).containsKey(callId)
    }

    /**
     * x may be 0 but y must be strictly above 0, and both must be below the image size. So (0,0)
     * is out and (0,1) is in on an image of at least 1 by 2.
     */
    fun isInBounds(point: ResultPoint): Boolean {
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

    companion object {
        /**
         * Volatile, so the double-checked lock in getInstance sees a fully constructed holder.
         * Being a public field, it can also be assigned directly.
         */
        @JvmField
        @Volatile
        var instance: AppCallbackHolder? = null

        /**
         * Returns 0 before any instance exists; otherwise returns the number of registered calls.
         */
        @JvmStatic
        fun getActiveCallCount(): Int {
            val current = instance ?: return 0
            return (current.first as ConcurrentHashMap<*, *>).size
        }

        @JvmStatic
        fun peekInstance(): AppCallbackHolder? = instance

        /**
         * Falls back to audio when there is no instance or the id is unknown, and otherwise reads
         * the call type from the call's media info.
         */
        @JvmStatic
        fun getCallType(callId: String): CallTypes {
            val current = instance ?: return CallTypes.CALLTYPE_AUDIO
            if (!(current.first as ConcurrentHashMap<*, *>).containsKey(callId)) {
                return CallTypes.CALLTYPE_AUDIO
            }
            return instance!!.getCall(callId)!!.mediaInfo.callType
        }

        /**
         * The provider is used only when the first instance is created. Later calls return the
         * existing holder and ignore their argument.
         */
        @JvmStatic
        fun getInstance(provider: SIPProvider): AppCallbackHolder {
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
        fun nudgePoint(point: ResultPoint, fromX: Float, fromY: Float): ResultPoint {
            // For example, point (5,5) moved away from (10,2) becomes (4,6). A coordinate equal to
            // the reference moves up by one.
            val x = point.x
            val newX = if (x < fromX) x - 1.0f else x + 1.0f
            val y = point.y
            val newY = if (y < fromY) y - 1.0f else y + 1.0f
            return ResultPoint(newX, newY)
        }

        /**
         * Builds a kind-16 builder that the two-argument constructor of this class can read back.
         */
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
        fun lerpPoint(from: ResultPoint, to: ResultPoint, div: Int): ResultPoint {
            // With div 0 the result is "to", and with div 1 it is the midpoint. From (0,0) to
            // (8,4) with div 3 it gives (2,1). Float division means div -1 yields infinite or NaN
            // coordinates rather than an exception.
            val toX = to.x
            val fromX = from.x
            val divisor = (div + 1).toFloat()
            val toY = to.y
            val fromY = from.y
            return ResultPoint(fromX + (toX - fromX) / divisor, fromY + (toY - fromY) / divisor)
        }
    }
}
