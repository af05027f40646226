package androidx.compose.animation.core

import android.view.View
import androidx.compose.foundation.lazy.layout.o0_2
import androidx.compose.foundation.text.w0_2
import androidx.compose.ui.text.input.OffsetMapping
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import audio.JavaAudioRecorder
import audio.NativeAudioRecorder
import audio.Recorder
import callbacks.UnitCallback
import app.call.AppCallbackHolder
import com.huawei.riemann.common.api.location.CityTileCallback
import com.elvalio.droidrecorder.RecorderType
import com.elvalio.droidrecorder.RecordingState
import com.elvalio.itelmobiledialer.media.codec.opus.OPUSDecoder
import com.elvalio.itelmobiledialer.protocol.builder.ProtocolRandom
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.call.CallConstants
import com.elvalio.itelmobiledialer.signalling.data.CallState
import com.elvalio.logger.Timber
import common.AudioDecoders
import logging.LogHelper
import app.audio.frame.AudioFrame
import app.audio.frame.AudioFrameLock
import app.audio.frame.AudioFrameShort
import geo.GeoTileUtils
import geo.LatLng2
import app.signal2.SoundLevelDetector
import log.Logger2
import app.media.MediaDataSender
import ntt.NttTables
import params.Dimensions
import sorting.FileOrderComparator
import store.TileStoreManager
import app.util3.TelemetryLogger
import app.tiles.TileCache
import util.StringUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.zip.ZipInputStream

// One class serving several roles; the role is chosen by the constructor through variant.
class p1_2(val variant: Int) : VectorizedDurationBasedAnimationSpec<AnimationVector>, OffsetMapping, OnApplyWindowInsetsListener, CityTileCallback {
    /**
     * payload's type depends on variant, so each method below casts it and works only for its own
     * variant. sampleRate and deviceId are general-purpose ints whose meaning also changes with
     * the variant.
     */
    var payload: Any? = null
    var sampleRate: Int = 0
    var deviceId: Int = 0

    /**
     * Variant 6: sampleRate is the number of polynomials and deviceId the byte length packToBytes
     * allocates, which must be at least sampleRate * 384.
     */
    constructor(dimensions: Dimensions) : this(6) {
        sampleRate = dimensions.polyCount
        deviceId = dimensions.polyVecBytes
        payload = Array(sampleRate) {
            o0_2(dimensions)
        }
    }

    /**
     * Variant 9: sampleRate is the byte offset where bit writing starts, taken from the buffer
     * position at construction. deviceId counts the bits written since then.
     */
    constructor(buffer: ByteBuffer) : this(9) {
        deviceId = 0
        payload = buffer
        sampleRate = buffer.position()
    }

    /**
     * Variant 2: sampleRate is the original text length and deviceId the transformed length. Both
     * serve as inclusive upper bounds for checking.
     */
    constructor(delegate: OffsetMapping, originalLength: Int, transformedLength: Int) : this(2) {
        payload = delegate
        sampleRate = originalLength
        deviceId = transformedLength
    }

    constructor() : this(5) {
        payload = arrayOfNulls<p1_2>(256)
        sampleRate = 0
        deviceId = 0
    }

    /**
     * Variant 8 is a grid of height rows by width bytes. Other variants keep width and fold height
     * into 1..8.
     */
    constructor(width: Int, height: Int, variant: Int) : this(variant) {
        when (variant) {
            8 -> {
                payload = Array(height) { ByteArray(width) }
                sampleRate = width
                deviceId = height
            }
            else -> {
                payload = null
                sampleRate = width
                val low = height and 7
                // Only the low three bits of height count, and zero becomes 8, so deviceId is
                // always 1..8. For example, height 16 gives 8 and height 11 gives 3.
                deviceId = if (low == 0) 8 else low
            }
        }
    }

    constructor(firstValue: Int, secondValue: Int, callback: UnitCallback) : this(1) {
        sampleRate = firstValue
        deviceId = secondValue
        payload = callback
    }

    /**
     * Variant 3: sampleRate is the base height and deviceId the base top padding, both before any
     * inset is added.
     */
    constructor(view: View, baseHeight: Int, basePaddingTop: Int) : this(3) {
        sampleRate = baseHeight
        payload = view
        deviceId = basePaddingTop
    }

    /**
     * Variant 0: getValueFromNanos and getVelocityFromNanos delegate to the float tween spec built
     * here.
     */
    constructor(durationMillis: Int, delayMillis: Int, easing: Easing) : this(0) {
        sampleRate = durationMillis
        deviceId = delayMillis
        payload = VectorizedFloatAnimationSpec<AnimationVector>(FloatTweenSpec(durationMillis, delayMillis, easing))
    }

    /**
     * Only offsets 0..deviceId, inside the transformed text, have their result passed to w0_2.c
     * with the original length. Any other offset returns the delegate's result as is.
     */
    override fun transformedToOriginal(offset: Int): Int {
        val mapper = payload as OffsetMapping
        val result = mapper.transformedToOriginal(offset)
        if (offset >= 0 && offset <= deviceId) {
            w0_2.c(result, sampleRate, offset)
        }
        return result
    }

    /**
     * This mirrors transformedToOriginal: offsets 0..sampleRate in the original text are checked
     * against the transformed length.
     */
    override fun originalToTransformed(offset: Int): Int {
        val mapper = payload as OffsetMapping
        val result = mapper.originalToTransformed(offset)
        if (offset >= 0 && offset <= sampleRate) {
            w0_2.b(result, deviceId, offset)
        }
        return result
    }

    /**
     * payload must be a RecorderType or null. Anything but RecorderType.Native, including null,
     * gets the shared JavaAudioRecorder.
     */
    fun createRecorder(): Recorder {
        Timber.d("Building recorder with sampleRate: $sampleRate, channelCount: 1, deviceId: $deviceId, recorderType: ${payload as RecorderType?}")
        if ((payload as RecorderType?) == RecorderType.Native) {
            val rate = sampleRate
            val id = deviceId
            // Locking on the class serialises creation, so concurrent callers end up with one
            // native instance.
            return synchronized(NativeAudioRecorder::class.java) {
                Timber.tag("OBRecorderDevice").logFormatted("Initializing with device id %s", id)
                TelemetryLogger.log("OBRecorder")
                val recorderInstance = NativeAudioRecorder.instance
                if (recorderInstance != null && recorderInstance.recorder != null && recorderInstance.state != RecordingState.Uninitialized) {
                    // An initialised instance is reused even when rate, channel count or device
                    // differ. Only a warning is logged, so callers needing other parameters must
                    // release it first.
                    if (recorderInstance.sampleRate != rate || recorderInstance.channelCount != 1 || recorderInstance.deviceId != id) {
                        Timber.w("Attempting to reinitialize NativeRecorder with different parameters. Release existing instance first.")
                    }
                } else {
                    NativeAudioRecorder.instance = NativeAudioRecorder(rate, id)
                }
                Timber.w("AudioDeviceManager getInstance: %s", NativeAudioRecorder.instance)
                val instance = NativeAudioRecorder.instance
                // Every call marks the native instance Initialized, including a reused one.
                instance.state = RecordingState.Initialized
                instance
            }
        }
        val rate = sampleRate
        // The Java recorder is built once, and later calls keep the first sample rate.
        if (JavaAudioRecorder.instance == null) {
            val recorder = JavaAudioRecorder()
            recorder.bufferSize = 0
            recorder.readPosition = 0
            recorder.state = RecordingState.Uninitialized
            recorder.audioRecord = null
            recorder.lock = Any()
            recorder.sampleRate = rate
            JavaAudioRecorder.instance = recorder
        }
        val instance = JavaAudioRecorder.instance
        // Unlike the native path, the Java recorder is reset to Uninitialized on every call.
        instance.state = RecordingState.Uninitialized
        return instance
    }

    /**
     * Mixes one frame per active call into a single frame, or produces a concealment frame when
     * nothing was collected; returns null otherwise. payload must already be a ShortArray, and
     * deviceId carries the last decoded length between calls.
     */
    fun mixDecodedAudio(): AudioFrameShort? {
        val shortArrayList = ArrayList<AudioFrameShort>()
        // One RBT frame is shared by every call. The contains check adds it at most once, so with
        // several RBT calls each read overwrites the same samples and only the last one is mixed.
        val audioFrameShort = AudioFrameShort.obtain(48000)
        for (call in AppCallbackHolder.instance!!.primary.values) {
            var isRbtAddMixing = false
            if (call.mediaInfo.playRBTFlag && call.mediaInfo.call.callState != CallState._200_OK) {
                if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_OPUS.value() &&
                    SIPProvider.instance.audioSampleRate == CallConstants.AudioSampleRate.SAMPLE_RATE_16000
                ) {
                    // This rewrites the call's stored rate, so the change outlives the RBT
                    // playback.
                    call.mediaInfo.sampleRate = CallConstants.AudioSampleRate.SAMPLE_RATE_8000
                }
                var sampleSize = call.mediaInfo.sampleRate.sampleSize()
                // Once a frame has been decoded, deviceId holds its length, so RBT reads match the
                // size of the previous decoded frame.
                if (deviceId > 0) {
                    sampleSize = deviceId
                }
                val mediaDataSend = call.mediaInfo.iMediaDataSend
                val samples = audioFrameShort.samples
                try {
                    mediaDataSend.rbtPlayer.readSamples(samples, sampleSize)
                } catch (nde: Exception) {
                    Timber.w(nde)
                    // A failed read still adds the frame, with length 0.
                    sampleSize = 0
                }
                audioFrameShort.len = sampleSize
                audioFrameShort.silent = false
                if (!shortArrayList.contains(audioFrameShort)) {
                    shortArrayList.add(audioFrameShort)
                    isRbtAddMixing = true
                }
            }
            val handler = call.mediaInfo.audioTransmissionHandler
            // Nothing is dequeued while the queue is marked waiting; this method only sets the
            // flag, and only on an empty queue.
            if (handler.frameQueue.isEmpty()) {
                handler.frameQueue.setWaiting(true)
            } else if (handler.checkSequence(handler.lastSequence) || handler.frameQueue.isWaiting()) {
                StringUtils.trace()
            } else {
                val audioFrameShort2 = AudioFrameShort.obtain(48000)
                var audioFrame = handler.frameQueue.dequeue() as AudioFrame
                var decodeAndAddAudio = true
                var audioFrame2Mixing = false
                if (!SIPProvider.instance.catchUpDecoding) {
                    // Drop queued frames while the queue exceeds its limit; for Opus only silent ones.
                    while (true) {
                        val qSize = handler.frameQueue.getSize()
                        val queueDelayThreshold = handler.frameQueue.getJitter()
                        val payloadType2 = call.mediaInfo.audioPayloadType
                        val opusCodecValue2 = CallConstants.AudioCodecs.CODEC_OPUS.value()
                        // The limit is jitter + 3 for Opus and jitter + 25 otherwise: with jitter
                        // 5, Opus drops until 8 frames remain and other codecs until 30. Non-Opus
                        // frames are dropped whatever their content. Opus drops stop at the first
                        // non-silent frame or one checkSequence accepts.
                        if (qSize <= queueDelayThreshold + (if (payloadType2 == opusCodecValue2) 3 else 25)) {
                            break
                        }
                        if (call.mediaInfo.audioPayloadType != opusCodecValue2) {
                            AudioFrame.recycle(audioFrame)
                            audioFrame = handler.frameQueue.dequeue() as AudioFrame
                            continue
                        }
                        if (!audioFrame.silence || handler.checkSequence(audioFrame.sequence)) {
                            break
                        }
                        AudioFrame.recycle(audioFrame)
                        audioFrame = handler.frameQueue.dequeue() as AudioFrame
                        // After an Opus drop decodeAndAddAudio is false, which rules out
                        // lost-packet recovery for the frame that survives.
                        decodeAndAddAudio = false
                    }
                    audioFrame2Mixing = false
                } else if (handler.frameQueue.getSize() > handler.frameQueue.getJitter() + 3) {
                    System.currentTimeMillis()
                    // Decode ahead and skip silent frames while the queue is too long.
                    while (true) {
                        if (handler.frameQueue.getSize() <= handler.frameQueue.getJitter() + 3) {
                            audioFrame2Mixing = false
                            break
                        }
                        if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_G729.value()) {
                            val total = AudioDecoders.decodeG729(handler, audioFrame.data, audioFrame.length, audioFrameShort2.samples)
                            audioFrameShort2.len = total
                            audioFrame.silence = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                            audioFrame2Mixing = true
                        } else if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_G711_ULAW.value()) {
                            val total = AudioDecoders.decodeG711Ulaw(handler, audioFrame.data, audioFrame.length, audioFrameShort2.samples)
                            audioFrameShort2.len = total
                            audioFrame.silence = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                            audioFrame2Mixing = true
                        } else if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_G711_ALAW.value()) {
                            val total = AudioDecoders.decodeG711Alaw(handler, audioFrame.data, audioFrame.length, audioFrameShort2.samples)
                            audioFrameShort2.len = total
                            audioFrame.silence = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                            audioFrame2Mixing = true
                        } else if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ULAW.value()) {
                            val total = AudioDecoders.decodeOptimizedUlaw(handler, audioFrame.data, audioFrame.length, audioFrameShort2.samples)
                            audioFrameShort2.len = total
                            audioFrame.silence = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                            audioFrame2Mixing = true
                        } else if (call.mediaInfo.audioPayloadType != CallConstants.AudioCodecs.CODEC_OPTIMIZED_ALAW.value()) {
                            // Opus and unknown payload types are not decoded here, so their
                            // silence flag is the one the frame already had.
                            audioFrame2Mixing = false
                        } else {
                            val total = AudioDecoders.decodeOptimizedAlaw(handler, audioFrame.data, audioFrame.length, audioFrameShort2.samples)
                            audioFrameShort2.len = total
                            audioFrame.silence = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                            audioFrame2Mixing = true
                        }
                        if (!audioFrame.silence || handler.checkSequence(audioFrame.sequence)) {
                            break
                        }
                        AudioFrame.recycle(audioFrame)
                        audioFrame = handler.frameQueue.dequeue() as AudioFrame
                        decodeAndAddAudio = false
                    }
                } else {
                    decodeAndAddAudio = true
                    audioFrame2Mixing = false
                }
                if (!audioFrame2Mixing) {
                    // Decode the frame; for Opus, lost packets before it are recovered where possible.
                    val missingPackets = com.bumptech.glide.c_2.d(handler.lastSequence, audioFrame.sequence) - 1
                    // missingPackets is the c_2.d result minus one: a result of 1 means no missing
                    // packets, a result of 3 means two.
                    if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_OPUS.value()) {
                        // Recovery needs a gap, a frame not reached by dropping, and a queue
                        // shorter than jitter + 3. Otherwise the frame is decoded normally.
                        if (missingPackets >= 1 && decodeAndAddAudio && handler.frameQueue.getSize() < handler.frameQueue.getJitter() + 3) {
                            // Gaps under 256 are filled with decodeLost; larger ones take the
                            // decodeFec branch.
                            if (missingPackets < 256) {
                                System.currentTimeMillis()
                                val framesPerPacket = MediaDataSender.framesPerPacket
                                val packetsToRecover: Int
                                if (framesPerPacket > 0 && framesPerPacket <= 100) {
                                    // For example, 20 gives 5 and 60 gives 1; anything outside
                                    // 1..100 falls back to 4. The count is then capped by the gap.
                                    packetsToRecover = 100 / framesPerPacket
                                } else {
                                    packetsToRecover = 4
                                }
                                val actualRecover = Math.min(missingPackets, packetsToRecover)
                                audioFrameShort2.len = handler.opusDecoder.decodeLost(audioFrame.length, actualRecover, audioFrame.data, audioFrameShort2.samples)
                                // Payloads under 10 bytes are always marked silent.
                                if (audioFrame.length < 10) {
                                    audioFrame.silence = true
                                }
                                audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                                audioFrameShort2.silent = audioFrame.silence
                                handler.lastSequence = audioFrame.sequence
                                AudioFrame.recycle(audioFrame)
                            } else {
                                // The decoder is rebuilt whenever the call's rate differs from its
                                // own. A failing release is only logged, and the new decoder
                                // replaces it anyway.
                                if (handler.mediaInfo.sampleRate.value() != handler.opusDecoder.getSampleRate()) {
                                    val value = handler.mediaInfo.sampleRate.value()
                                    try {
                                        val decoder = handler.opusDecoder
                                        if (decoder != null) {
                                            decoder.release()
                                        }
                                    } catch (e: Exception) {
                                        Timber.e(e)
                                    }
                                    handler.opusDecoder = OPUSDecoder(value)
                                }
                                audioFrameShort2.len = handler.opusDecoder.decodeFec(audioFrameShort2.samples, audioFrame.length, audioFrame.data)
                                if (audioFrame.length < 10) {
                                    audioFrame.silence = true
                                }
                                audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                                audioFrameShort2.silent = audioFrame.silence
                                // The frame goes back into the queue instead of being recycled,
                                // and lastSequence is set to the sequence before it. A later pass
                                // therefore decodes it normally without seeing a gap.
                                handler.frameQueue.enqueue(audioFrame)
                                val currentId = audioFrame.sequence
                                var prevId = currentId - 1
                                val item = intArrayOf(currentId)
                                try {
                                    com.bumptech.glide.c_2.c(item)
                                    // For sequence 0 or 1 the previous one is taken as 65535. This
                                    // only happens when c_2.c returns without throwing.
                                    if (currentId <= 1) {
                                        prevId = 65535
                                    }
                                } catch (e: Exception) {
                                    // Keep currentId - 1 as the last sequence.
                                }
                                handler.lastSequence = prevId
                            }
                        } else {
                            System.currentTimeMillis()
                            val length = audioFrame.length
                            // Payloads of 0 or 1 byte are dropped: both frames are pooled, nothing
                            // is mixed for this call, and lastSequence stays unchanged.
                            if (length <= 1) {
                                audioFrameShort2.rmsEnergy = 0L
                                audioFrameShort2.silent = false
                                AudioFrameShort.pool.offer(audioFrameShort2)
                                AudioFrame.recycle(audioFrame)
                                continue
                            }
                            if (handler.mediaInfo.sampleRate.value() != handler.opusDecoder.getSampleRate()) {
                                val value = handler.mediaInfo.sampleRate.value()
                                try {
                                    val decoder = handler.opusDecoder
                                    if (decoder != null) {
                                        decoder.release()
                                    }
                                } catch (e: Exception) {
                                    Timber.e(e)
                                }
                                handler.opusDecoder = OPUSDecoder(value)
                            }
                            val total = handler.opusDecoder.decode(audioFrameShort2.samples, length, audioFrame.data)
                            audioFrameShort2.len = total
                            val currentFrameSilent = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                            audioFrame.silence = currentFrameSilent
                            // Opus payloads under 10 bytes count as silent whatever the level
                            // detector says.
                            if (audioFrame.length < 10 || currentFrameSilent) {
                                audioFrame.silence = true
                            }
                            audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                            audioFrameShort2.silent = audioFrame.silence
                            handler.lastSequence = audioFrame.sequence
                            AudioFrame.recycle(audioFrame)
                        }
                    } else if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_G729.value()) {
                        val total = AudioDecoders.decodeG729(handler, audioFrame.data, audioFrame.length, audioFrameShort2.samples)
                        audioFrameShort2.len = total
                        val currentFrameSilent = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                        audioFrame.silence = currentFrameSilent
                        audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                        audioFrameShort2.silent = currentFrameSilent
                        handler.lastSequence = audioFrame.sequence
                        AudioFrame.recycle(audioFrame)
                    } else if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_G711_ULAW.value()) {
                        val total = AudioDecoders.decodeG711Ulaw(handler, audioFrame.data, audioFrame.length, audioFrameShort2.samples)
                        audioFrameShort2.len = total
                        val currentFrameSilent = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                        audioFrame.silence = currentFrameSilent
                        audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                        audioFrameShort2.silent = currentFrameSilent
                        handler.lastSequence = audioFrame.sequence
                        AudioFrame.recycle(audioFrame)
                    } else if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_G711_ALAW.value()) {
                        val total = AudioDecoders.decodeG711Alaw(handler, audioFrame.data, audioFrame.length, audioFrameShort2.samples)
                        audioFrameShort2.len = total
                        val currentFrameSilent = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                        audioFrame.silence = currentFrameSilent
                        audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                        audioFrameShort2.silent = currentFrameSilent
                        handler.lastSequence = audioFrame.sequence
                        AudioFrame.recycle(audioFrame)
                    } else if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ULAW.value()) {
                        val total = AudioDecoders.decodeOptimizedUlaw(handler, audioFrame.data, audioFrame.length, audioFrameShort2.samples)
                        audioFrameShort2.len = total
                        val currentFrameSilent = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                        audioFrame.silence = currentFrameSilent
                        audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                        audioFrameShort2.silent = currentFrameSilent
                        handler.lastSequence = audioFrame.sequence
                        AudioFrame.recycle(audioFrame)
                    } else if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ALAW.value()) {
                        val total = AudioDecoders.decodeOptimizedAlaw(handler, audioFrame.data, audioFrame.length, audioFrameShort2.samples)
                        audioFrameShort2.len = total
                        val currentFrameSilent = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                        audioFrame.silence = currentFrameSilent
                        audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                        audioFrameShort2.silent = currentFrameSilent
                        handler.lastSequence = audioFrame.sequence
                        AudioFrame.recycle(audioFrame)
                    } else {
                        // Unknown payload types go through ProtocolRandom.decode and keep the
                        // frame's existing silence flag.
                        StringUtils.trace()
                        handler.lastSequence = audioFrame.sequence
                        audioFrameShort2.len = ProtocolRandom.decode(audioFrameShort2.samples, audioFrame.length, audioFrame.data)
                        audioFrameShort2.silent = audioFrame.silence
                        audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                        AudioFrame.recycle(audioFrame)
                    }
                } else {
                    // The samples were already decoded in the catch-up loop; only the metadata is
                    // copied here.
                    StringUtils.trace()
                    audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                    audioFrameShort2.silent = audioFrame.silence
                    handler.lastSequence = audioFrame.sequence
                    AudioFrame.recycle(audioFrame)
                }
                val decodedLength = audioFrameShort2.len
                // Stored for the next call to this method, where it sets the RBT read size.
                deviceId = decodedLength
                call.mediaInfo.receivedDataCount.addAndGet(decodedLength)
                // While this call's RBT frame is being mixed, silent decoded frames are left out
                // so they don't halve its level in the average.
                if (call.mediaInfo.playRBTFlag && isRbtAddMixing && call.mediaInfo.call.callState != CallState._200_OK) {
                    if (!audioFrameShort2.silent) {
                        shortArrayList.add(audioFrameShort2)
                    }
                } else {
                    shortArrayList.add(audioFrameShort2)
                }
                StringUtils.trace()
            }
        }

        var mixedFrame: AudioFrameShort? = null
        if (!shortArrayList.isEmpty()) {
            StringUtils.trace()
            // The buffer grows to the first frame's length and is never shrunk.
            if ((payload as ShortArray).size < shortArrayList[0].len) {
                payload = ShortArray(shortArrayList[0].len)
            }
            val out = payload as ShortArray
            val maxSize = shortArrayList[0].len

            // Average all frames sample by sample into the shared buffer.
            val mixLen = synchronized(AudioFrameLock::class.java) {
                // The lock is on the AudioFrameLock class and is shared with any other code
                // locking it.
                if (shortArrayList.isEmpty()) {
                    0
                } else {
                    // A frame only raises longestLen when it is longer than the current value yet
                    // at most maxSize, so the mix length always equals the first frame's length
                    // and longer frames are cut to it.
                    var longestLen = shortArrayList[0].len
                    for (i in 1 until shortArrayList.size) {
                        if (shortArrayList[i].len > longestLen && shortArrayList[i].len <= maxSize) {
                            longestLen = shortArrayList[i].len
                        }
                    }

                    if (shortArrayList.size == 1) {
                        // A single frame is copied without averaging.
                        System.arraycopy(shortArrayList[0].samples, 0, out, 0, longestLen)
                    } else {
                        // Each sample is the mean of the frames that reach that index, truncated
                        // toward zero. For example, 100 and -40 give 30, and past a shorter
                        // frame's end only the others count.
                        for (j in 0 until longestLen) {
                            var sum = 0.0
                            var count = 0.0
                            for (f in shortArrayList) {
                                if (j >= f.len) {
                                    continue
                                }
                                count += 1.0
                                sum += f.samples[j].toDouble()
                            }
                            out[j] = (sum / count).toInt().toShort()
                        }
                    }
                    longestLen
                }
            }

            if (mixLen > 0) {
                val frame = AudioFrameShort.obtain(mixLen)
                mixedFrame = frame
                val samples = payload as ShortArray
                frame.len = mixLen
                val frameSamples = frame.samples
                // A pooled frame may hold a smaller array, so it is replaced to fit mixLen.
                if (frameSamples == null || frameSamples.size < mixLen) {
                    frame.samples = ShortArray(mixLen)
                }
                System.arraycopy(samples, 0, frame.samples, 0, mixLen)
                sampleRate = com.bumptech.glide.c_2.f(sampleRate)
            }
            // Every collected frame, including the shared RBT frame, goes back to the pool once
            // its samples are copied.
            for (f in shortArrayList) {
                f.rmsEnergy = 0L
                f.silent = false
                AudioFrameShort.pool.offer(f)
            }
        } else if (!AppCallbackHolder.peekInstance()!!.primary.isEmpty()) {
            // Nothing was decoded: produce a concealment frame for the first call.
            try {
                // Only the first call in iteration order gets a concealment frame.
                val callIterator = AppCallbackHolder.peekInstance()!!.primary.values.iterator()
                if (callIterator.hasNext()) {
                    val currentCallParameter = callIterator.next()
                    if (currentCallParameter.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_OPUS.value()) {
                        System.currentTimeMillis()
                        val frame = AudioFrameShort.obtain(CallConstants.AudioSampleRate.SAMPLE_RATE_48000.sampleSize() * 6)
                        mixedFrame = frame
                        val handler = currentCallParameter.mediaInfo.audioTransmissionHandler
                        val samples = frame.samples
                        frame.len = handler.opusDecoder.conceal(samples)
                    } else if (currentCallParameter.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_G729.value() &&
                        currentCallParameter.mediaInfo.hasReceivedG729AB
                    ) {
                        System.currentTimeMillis()
                        val frame = AudioFrameShort.obtain(CallConstants.AudioSampleRate.SAMPLE_RATE_8000.sampleSize())
                        mixedFrame = frame
                        val handler = currentCallParameter.mediaInfo.audioTransmissionHandler
                        val samples = frame.samples
                        val total: Int
                        if (handler.mediaInfo.hasReceivedG729AB) {
                            handler.g729Decoder.concealFrame(samples)
                            // G.729 concealment is counted as 80 samples.
                            total = 80
                        } else {
                            total = 0
                        }
                        frame.len = total
                    }
                }
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
        return mixedFrame
    }

    /**
     * Variant 8 only; rows are indexed by y and columns by x.
     */
    fun getCell(x: Int, y: Int): Byte = (payload as Array<ByteArray>)[y][x]

    /**
     * Returns the tile bytes, null while the tile is still downloading, or an empty array when it
     * does not exist or cannot be read.
     */
    override fun get(tileId: Long): ByteArray? {
        if ((payload as TileCache?) == null) {
            // The cache is created lazily from sampleRate and deviceId on first use.
            payload = TileCache(sampleRate, deviceId)
        }
        val cache = payload as TileCache
        Logger2.trace()
        if (cache.storeManager == null) {
            cache.storeManager = TileStoreManager(cache.firstOption, cache.secondOption)
        }
        Logger2.info("TileCacheManager", "Get files from the TileCache")
        val currentTimeMillis = System.currentTimeMillis()
        val cacheDir = TileCache.cacheDir
        val files = File(cacheDir).listFiles()
        var path: String? = null
        if (files != null) {
            for (file in files) {
                // Scanning stops at the first directory, so files listed after it are neither
                // matched nor expired.
                if (file.isDirectory) {
                    break
                }
                val name = file.name
                if (name == tileId.toString()) {
                    path = cacheDir + File.separator + name
                } else if (currentTimeMillis - file.lastModified() > 2592000000L && !file.delete()) {
                    Logger2.trace()
                }
            }
        }
        if (path == null) {
            Logger2.info("TileCacheManager", "Get files from the StoreCache")
            val status = cache.storeManager.requestTile(tileId.toString()).status
            // Callers must tell null (not ready yet) from an empty array (no such tile).
            if (status == 2) {
                Logger2.info("TileCacheManager", "tile downloading.")
                return null
            }
            if (status == 3) {
                Logger2.info("TileCacheManager", "tile not exists.")
                return ByteArray(0)
            }
            val cachedFiles = File(cacheDir).listFiles()
            // With four or more files, only the first three in FileOrderComparator(18) order
            // survive, and this happens before the new tile is extracted.
            if (cachedFiles != null && cachedFiles.size >= 4) {
                // Keep the first three files in comparator order, delete the rest.
                Arrays.sort(cachedFiles, FileOrderComparator(18))
                for (i in cachedFiles.indices) {
                    if (i >= 3 && !cachedFiles[i].delete()) {
                        Logger2.trace()
                    }
                }
            }
            val targetDir = cacheDir + File.separator
            val entryName = tileId.toString()
            val targetFile = File(targetDir)
            var unzipped = false
            if (targetFile.exists() || targetFile.mkdirs()) {
                var rejected = false
                try {
                    // No archive path is available at this point.
                    FileInputStream(File(null as String?)).use { stream ->
                        ZipInputStream(stream).use { zipStream ->
                            var nextEntry = zipStream.nextEntry
                            unzipped = false
                            while (nextEntry != null) {
                                val name = nextEntry.name
                                // Any entry name containing "../" stops extraction and marks the
                                // whole archive rejected.
                                if (name.contains("../")) {
                                    Logger2.error("FileUtils", " is not security!!!")
                                    rejected = true
                                    break
                                }
                                if (nextEntry.isDirectory) {
                                    val dir = File(GeoTileUtils.normalizePath(targetDir + File.separator + name))
                                    if (!dir.exists() && !dir.mkdirs()) {
                                        Logger2.trace()
                                        unzipped = true
                                    } else {
                                        unzipped = false
                                    }
                                } else {
                                    unzipped = GeoTileUtils.writeStream(
                                        File(GeoTileUtils.normalizePath(targetDir + File.separator + entryName)),
                                        zipStream
                                    )
                                }
                                nextEntry = zipStream.nextEntry
                            }
                        }
                    }
                } catch (e: FileNotFoundException) {
                    rejected = false
                    Logger2.error("FileUtils", "zip error: file not found")
                } catch (e: IOException) {
                    rejected = false
                    Logger2.error("FileUtils", "zip error")
                    unzipped = false
                }
                if (rejected) {
                    unzipped = false
                } else {
                    Logger2.info("FileUtils", "The unzip file is decompressed: $unzipped")
                }
            } else {
                Logger2.trace()
            }
            if (!unzipped) {
                Logger2.error("TileCacheManager", "Failed to unzip the file.")
            }
            // The path is set even when extraction failed; the read below then returns an empty
            // array.
            path = targetDir + tileId
        }
        val latitude = TileStoreManager.currentLatitude
        val longitude = TileStoreManager.currentLongitude
        // A coordinate of exactly 0.0 counts as no position. Neighbour prefetch runs only when the
        // requested tile is the one containing the current position.
        if (latitude != 0.0 && longitude != 0.0) {
            if (tileId == GeoTileUtils.tileIdOf(longitude, latitude)) {
                // Decode the centre of the tile from its interleaved longitude/latitude bits.
                var bits = tileId shl 5
                // The top five bits after the shift give a count n. Decoding stops after 2n + 1
                // halvings or 12 groups of five bits, alternating longitude and latitude and
                // starting with longitude. With n = 7, fifteen bits are used: eight on longitude,
                // seven on latitude.
                val latRange = doubleArrayOf(-90.0, 90.0)
                val lonRange = doubleArrayOf(-180.0, 180.0)
                val bitCount = (bits ushr 59).toInt() * 2 + 1
                var decoded = 0
                var isLongitude = true
                var group = 1
                while (group < 13) {
                    val chunk = (bits ushr 59).toInt()
                    bits = bits shl 5
                    var done = false
                    for (bit in 0 until 5) {
                        val mask = GeoTileUtils.BITS[bit]
                        if (isLongitude) {
                            if ((chunk and mask) != 0) {
                                lonRange[0] = (lonRange[0] + lonRange[1]) / 2.0
                            } else {
                                lonRange[1] = (lonRange[0] + lonRange[1]) / 2.0
                            }
                        } else if ((chunk and mask) != 0) {
                            latRange[0] = (latRange[0] + latRange[1]) / 2.0
                        } else {
                            latRange[1] = (latRange[0] + latRange[1]) / 2.0
                        }
                        isLongitude = !isLongitude
                        decoded++
                        if (decoded >= bitCount) {
                            done = true
                            break
                        }
                    }
                    if (done) {
                        break
                    }
                    group++
                }
                val centerLat = (latRange[0] + latRange[1]) / 2.0
                val centerLon = (lonRange[0] + lonRange[1]) / 2.0

                // Bearing from the tile centre to the current position.
                val centerLatRad = Math.toRadians(centerLat)
                val latRad = Math.toRadians(latitude)
                val deltaLonRad = Math.toRadians(longitude - centerLon)
                val y = Math.cos(latRad) * Math.sin(deltaLonRad)
                val x = Math.sin(latRad) * Math.cos(centerLatRad) - Math.cos(deltaLonRad) * (Math.cos(latRad) * Math.sin(centerLatRad))
                // atan2 yields -180..180, so adding 360 and taking the remainder maps it to [0,
                // 360): -30 becomes 330.
                val bearing = (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0
                val bearings: DoubleArray
                if (!(bearing < 0.0) && !(bearing > 360.0)) {
                    // The quadrant picks three bearings 45 degrees apart that cover it; 100 gives
                    // 90, 135 and 180.
                    if (0.0 <= bearing && bearing < 90.0) {
                        bearings = doubleArrayOf(0.0, 45.0, 90.0)
                    } else if (90.0 <= bearing && bearing < 180.0) {
                        bearings = doubleArrayOf(90.0, 135.0, 180.0)
                    } else if (180.0 <= bearing && bearing < 270.0) {
                        bearings = doubleArrayOf(180.0, 225.0, 270.0)
                    } else {
                        bearings = doubleArrayOf(270.0, 315.0, 360.0)
                    }
                } else {
                    Logger2.info("TileIdPrediction", "illegal degree, return null")
                    bearings = DoubleArray(0)
                }

                // Points 500 m from the tile centre along each bearing (Vincenty's direct formula).
                val points = arrayOfNulls<LatLng2>(bearings.size)
                // Each bearing yields one point and, below, one tile to prefetch.
                for (index in bearings.indices) {
                    val alpha1 = Math.toRadians(bearings[index])
                    val sinAlpha1 = Math.sin(alpha1)
                    val cosAlpha1 = Math.cos(alpha1)
                    val tanU1 = Math.tan(Math.toRadians(centerLat)) * 0.996647189336
                    val cosU1 = 1.0 / Math.sqrt(tanU1 * tanU1 + 1.0)
                    val sinU1 = tanU1 * cosU1
                    val sigma1 = Math.atan2(tanU1, cosAlpha1)
                    val sinAlpha = cosU1 * sinAlpha1
                    val sinSqAlpha = sinAlpha * sinAlpha
                    val cosSqAlpha = 1.0 - sinSqAlpha
                    val uSq = 2.723316066819453E11 * cosSqAlpha / 4.0408299984087055E13
                    val bigB = (((74.0 - 47.0 * uSq) * uSq + -128.0) * uSq + 256.0) * (uSq / 1024.0)
                    val sigmaStart = 500.0 / (((((320.0 - 175.0 * uSq) * uSq + -768.0) * uSq + 4096.0) * (uSq / 16384.0) + 1.0) * 6.3567523142E06)
                    var sinSigma = 0.0
                    var cosSigma = 0.0
                    var cos2SigmaM = 0.0
                    var sigma = sigmaStart
                    var sigmaPrevious = 6.283185307179586
                    // sigmaPrevious starts at 2 pi so the loop runs at least once. It stops when
                    // sigma moves by at most 1e-12 radians.
                    while (Math.abs(sigma - sigmaPrevious) > 1e-12) {
                        cos2SigmaM = Math.cos(sigma1 * 2.0 + sigma)
                        sinSigma = Math.sin(sigma)
                        cosSigma = Math.cos(sigma)
                        sigmaPrevious = sigma
                        sigma = (((cos2SigmaM * 2.0 * cos2SigmaM + -1.0) * cosSigma -
                            (4.0 * cos2SigmaM * cos2SigmaM + -3.0) * ((sinSigma * 4.0 * sinSigma + -3.0) * (bigB / 6.0 * cos2SigmaM))) *
                            (bigB / 4.0) + cos2SigmaM) * (bigB * sinSigma) + sigmaStart
                    }
                    val sinU1SinSigma = sinU1 * sinSigma
                    val cosU1CosSigma = cosU1 * cosSigma
                    val term = sinU1SinSigma - cosU1CosSigma * cosAlpha1
                    val lat2 = Math.atan2(
                        cosU1 * sinSigma * cosAlpha1 + sinU1 * cosSigma,
                        Math.sqrt(term * term + sinSqAlpha) * 0.996647189336
                    )
                    val lambda = Math.atan2(sinAlpha1 * sinSigma, cosU1CosSigma - sinU1SinSigma * cosAlpha1)
                    val bigC = ((4.0 - cosSqAlpha * 3.0) * 0.003352810664 + 4.0) * (0.0002095506665 * cosSqAlpha)
                    val lon2 = Math.toDegrees(
                        lambda - (((cos2SigmaM * 2.0 * cos2SigmaM + -1.0) * (bigC * cosSigma) + cos2SigmaM) *
                            (sinSigma * bigC) + sigma) * ((1.0 - bigC) * 0.003352810664 * sinAlpha)
                    ) + centerLon
                    val point = LatLng2()
                    point.latitude = Math.toDegrees(lat2)
                    point.longitude = lon2
                    points[index] = point
                }
                val tileIds = LongArray(bearings.size)
                for (i in 0 until bearings.size) {
                    val point = points[i]!!
                    tileIds[i] = GeoTileUtils.tileIdOf(point.longitude, point.latitude)
                }
                val storeManager = cache.storeManager
                // The list is empty only when no bearings were produced.
                if (tileIds.size <= 0) {
                    Logger2.info("TileStoreManager", "tileIdList is empty")
                } else {
                    Logger2.info("TileStoreManager", "start preDownload Tile Zip File")
                    // The requests are fire-and-forget; their status is not checked.
                    for (i in 0 until tileIds.size) {
                        storeManager.requestTile(tileIds[i].toString())
                    }
                }
            } else {
                Logger2.trace()
            }
        } else {
            Logger2.trace()
        }
        val bytes: ByteArray = try {
            FileInputStream(File(path)).use { stream ->
                val buffer = ByteArray(stream.available())
                // The file is read with one read sized by available(). A read of 0 bytes, a
                // missing file or any IOException yields an empty array.
                if (stream.read(buffer) == 0) ByteArray(0) else buffer
            }
        } catch (e: IOException) {
            Logger2.error("FileUtils", "getByteFrom IOException")
            ByteArray(0)
        }
        LogHelper.logValue(bytes.size, "TileCacheManager", StringBuilder("get tile byte length is: "))
        return bytes
    }

    override val delayMillis: Int
        get() = deviceId

    /**
     * Height and top padding are always computed from the stored base values, so repeated inset
     * dispatches don't accumulate: base height 56 with a top inset of 24 gives 80.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(7).top
        val view = payload as View
        val baseHeight = sampleRate
        // A negative base height leaves the height alone, but the padding is still adjusted.
        if (baseHeight >= 0) {
            view.layoutParams.height = baseHeight + top
            // Reassigning layoutParams makes the view request a new layout with the changed
            // height.
            view.layoutParams = view.layoutParams
        }
        view.setPadding(view.paddingLeft, deviceId + top, view.paddingRight, view.paddingBottom)
        return insets
    }

    override val durationMillis: Int
        get() = sampleRate

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (payload as VectorizedFloatAnimationSpec<AnimationVector>).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    // In-place forward number-theoretic transform of every polynomial.
    fun applyNtt() {
        // This works on a copy of the 256 coefficients and swaps it in before poly.A(). Seven
        // layers, len 128 down to 2, use zetas 1 through 127 in order, one per block. Sums and
        // differences are truncated to Short without reduction.
        for (i in 0 until sampleRate) {
            val poly = (payload as Array<o0_2>)[i]
            val coeffs = poly.c as ShortArray
            val shArr = ShortArray(256)
            System.arraycopy(coeffs, 0, shArr, 0, 256)
            var k = 1
            var len = 128
            while (len >= 2) {
                var start = 0
                while (start < 256) {
                    val zeta = NttTables.zetas[k]
                    k++
                    var j = start
                    while (j < start + len) {
                        val t = NttTables.montgomeryReduce(shArr[j + len] * zeta)
                        shArr[j + len] = (shArr[j] - t).toShort()
                        shArr[j] = (shArr[j] + t).toShort()
                        j++
                    }
                    // j ends at start + len, so the next block starts 2 * len further on, skipping
                    // the half just written.
                    start = j + len
                }
                len = len shr 1
            }
            poly.c = shArr
            poly.A()
        }
    }

    /**
     * Only the low eight bits are kept: 300 stores 44.
     */
    fun setCell(x: Int, y: Int, value: Int) {
        (payload as Array<ByteArray>)[y][x] = value.toByte()
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (payload as VectorizedFloatAnimationSpec<AnimationVector>).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Stores only 1 or 0, the two values toString prints as digits.
     */
    fun setBit(x: Int, y: Int, set: Boolean) {
        (payload as Array<ByteArray>)[y][x] = if (set) 1.toByte() else 0.toByte()
    }

    // Reduces each coefficient to [0, 3329) and packs pairs of 12-bit values into 3 bytes.
    fun packToBytes(): ByteArray {
        // out must hold sampleRate * 384 bytes, which deviceId has to provide. Each polynomial
        // packs 256 coefficients of 12 bits into 384 bytes.
        val out = ByteArray(deviceId)
        for (i1 in 0 until sampleRate) {
            val poly = (payload as Array<o0_2>)[i1]
            for (i2 in 0 until 256) {
                val coeffs = poly.c as ShortArray
                // Subtracting 3329 and adding 0xD01 (3329) back when the result is negative maps
                // 0..6657 into 0..3328: 4000 becomes 671, 100 stays 100. The reduced values are
                // written back into the polynomial.
                val reduced = (coeffs[i2] - 3329).toShort()
                coeffs[i2] = (reduced + ((reduced.toInt() shr 15) and 0xD01)).toShort()
            }
            val b = ByteArray(384)
            for (i3 in 0 until 128) {
                val coeffs = poly.c as ShortArray
                val t0 = coeffs[2 * i3]
                val t1 = coeffs[2 * i3 + 1]
                // Two coefficients share three bytes, low bits first: 0xABC and 0x123 give 0xBC,
                // 0x3A, 0x12.
                b[3 * i3] = t0.toByte()
                b[3 * i3 + 1] = ((t0.toInt() shr 8) or (t1.toInt() shl 4)).toByte()
                b[3 * i3 + 2] = (t1.toInt() shr 4).toByte()
            }
            System.arraycopy(b, 0, out, i1 * 384, 384)
        }
        return out
    }

    // Writes the low numBits of value at the current bit position, most significant bit first.
    fun writeBits(value: Int, numBits: Int) {
        // Bits are added, not OR'd or masked, so the target bits must still be zero and value must
        // fit in numBits.
        val currentBitPos = deviceId
        val bitsRemainingInCurrentByte = 8 - currentBitPos % 8
        val start = sampleRate
        val buffer = payload as ByteBuffer
        // When value fits in the current byte, it lands just below the bits already written. At
        // bit position 5 three bits remain, and writing 0b101 with numBits 3 adds 5 to that byte.
        if (numBits <= bitsRemainingInCurrentByte) {
            val current = buffer.get(currentBitPos / 8 + start).toInt()
            // Bytes are signed, so they are shifted to 0..255 before adding and back to -128..127
            // after.
            val combined = (if (current < 0) current + 256 else current) + (value shl (bitsRemainingInCurrentByte - numBits))
            buffer.put(deviceId / 8 + start, (if (combined > 127) combined - 256 else combined).toByte())
            deviceId += numBits
        } else {
            // Otherwise the high bits fill the current byte and the rest start the next: 5 bits at
            // position 5 split into 3 then 2.
            val lowBitCount = numBits - bitsRemainingInCurrentByte
            writeBits(value shr lowBitCount, bitsRemainingInCurrentByte)
            writeBits(value and ((1 shl lowBitCount) - 1), lowBitCount)
        }
        // The buffer position ends just past the last byte touched: start 10 and bitPos 13 give
        // position 12. The Buffer cast makes the call resolve to the Buffer method on every
        // runtime.
        val bitPos = deviceId
        (buffer as Buffer).position(bitPos / 8 + start + (if (bitPos % 8 <= 0) 0 else 1))
    }

    override fun toString(): String {
        return when (variant) {
            6 -> {
                val sb = StringBuilder("[")
                for (i in 0 until sampleRate) {
                    sb.append((payload as Array<o0_2>)[i].toString())
                    if (i != sampleRate - 1) {
                        sb.append(", ")
                    }
                }
                sb.append("]").toString()
            }
            8 -> {
                val sb = StringBuilder(sampleRate * 2 * deviceId + 2)
                for (i in 0 until deviceId) {
                    val bArr = (payload as Array<ByteArray>)[i]
                    for (j in 0 until sampleRate) {
                        // Cells 0 and 1 print as " 0" and " 1", and any other value prints as two
                        // spaces, one row per line.
                        when (bArr[j].toInt()) {
                            0 -> sb.append(" 0")
                            1 -> sb.append(" 1")
                            else -> sb.append("  ")
                        }
                    }
                    sb.append('\n')
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }
}
