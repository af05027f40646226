/*
 * Bundles unrelated roles into one class, selected by the variant each secondary constructor
 * passes to the primary constructor: a float tween animation spec, a window-insets listener that
 * grows a view, a byte grid, a bit writer over a ByteBuffer, a recorder factory and a mixer for
 * received call audio. The three fields hold different data in each role, and each method casts
 * payload to the type its role needs. mixDecodedAudio pulls frames from every call's queue,
 * decodes them by codec, averages them into one frame and returns frames to their pools. Calling a
 * method outside its role's variant fails at the payload cast.
 */
package androidx.compose.animation.core

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import audio.JavaAudioRecorder
import audio.NativeAudioRecorder
import audio.Recorder
import app.callback.UnitCallback
import app.call.AppCallbackHolder
import com.elvalio.droidrecorder.RecorderType
import com.elvalio.droidrecorder.RecordingState
import com.elvalio.itelmobiledialer.media.codec.opus.OPUSDecoder
import com.elvalio.itelmobiledialer.protocol.builder.ProtocolRandom
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.call.CallConstants
import com.elvalio.itelmobiledialer.signalling.data.CallState
import com.elvalio.logger.Timber
import common.AudioDecoders
import app.audio.frame.AudioFrame
import app.audio.frame.AudioFrameLock
import app.audio.frame.AudioFrameShort
import app.signal2.SoundLevelDetector
import app.media.MediaDataSender
import app.util3.TelemetryLogger
import util.StringUtils
import java.nio.Buffer
import java.nio.ByteBuffer

// One class serving several roles; the role is chosen by the constructor through variant.
class p1_2(val variant: Int) : VectorizedDurationBasedAnimationSpec<AnimationVector>, OnApplyWindowInsetsListener {
    /**
     * Role-specific data: the ByteBuffer for variant 9, a 256-slot array for 5, the row arrays for
     * 8, the callback for 1, the View for 3 and the float animation spec for 0; mixDecodedAudio
     * reads it as a ShortArray mix buffer and createRecorder as a RecorderType.
     */
    var payload: Any? = null
    /**
     * Holds the buffer start offset (9), grid width (8), base height (3), duration (0) or the
     * recorder rate; mixDecodedAudio also advances it with RtpSequenceNumbers.next after each
     * mixed frame.
     */
    var sampleRate: Int = 0
    /**
     * Holds the bit write position (9), grid row count (8), base top padding (3) or delay (0);
     * mixDecodedAudio overwrites it with the last decoded frame length and then uses it as the
     * ring sample count.
     */
    var deviceId: Int = 0

    /**
     * Bit writer: deviceId counts bits written since the buffer's position at construction, which
     * sampleRate keeps as the byte offset.
     */
    constructor(buffer: ByteBuffer) : this(9) {
        deviceId = 0
        payload = buffer
        // For example, a buffer at position 4 makes writeBits start in byte 4, bit 0.
        sampleRate = buffer.position()
    }

    /**
     * Fills payload with 256 null slots typed as this class; no method here reads them.
     */
    constructor() : this(5) {
        payload = arrayOfNulls<p1_2>(256)
        sampleRate = 0
        deviceId = 0
    }

    /**
     * Variant 8 builds a height-by-width byte grid; any other variant keeps only width and a value
     * from 1 to 8 taken from the low three bits of height.
     */
    constructor(width: Int, height: Int, variant: Int) : this(variant) {
        when (variant) {
            8 -> {
                // The grid is indexed row first, so getCell, setCell and setBit read payload[y][x]
                // with y below height.
                payload = Array(height) { ByteArray(width) }
                sampleRate = width
                deviceId = height
            }
            else -> {
                payload = null
                sampleRate = width
                // For example, height 12 gives low 4 and deviceId 4, while height 16 gives low 0,
                // so deviceId becomes 8 rather than 0.
                val low = height and 7
                deviceId = if (low == 0) 8 else low
            }
        }
    }

    /**
     * Stores the two integers and the callback for variant 1.
     */
    constructor(firstValue: Int, secondValue: Int, callback: UnitCallback) : this(1) {
        sampleRate = firstValue
        deviceId = secondValue
        payload = callback
    }

    /**
     * Variant 3 keeps the height and top padding the view had before insets, so each
     * onApplyWindowInsets call adds the current inset to these bases rather than to values already
     * enlarged.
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
        // These values are what the durationMillis and delayMillis overrides return.
        sampleRate = durationMillis
        deviceId = delayMillis
        payload = VectorizedFloatAnimationSpec<AnimationVector>(FloatTweenSpec(durationMillis, delayMillis, easing))
    }

    /**
     * Gives back a process-wide recorder: a shared native one when payload is RecorderType.Native,
     * otherwise a shared Java one, always with one channel.
     */
    fun createRecorder(): Recorder {
        Timber.d("Building recorder with sampleRate: $sampleRate, channelCount: 1, deviceId: $deviceId, recorderType: ${payload as RecorderType?}")
        // A null payload does not match Native and falls through to the Java recorder.
        if ((payload as RecorderType?) == RecorderType.Native) {
            val rate = sampleRate
            val id = deviceId
            // Locking on the native class keeps two threads from each creating an instance.
            return synchronized(NativeAudioRecorder::class.java) {
                Timber.tag("OBRecorderDevice").logFormatted("Initializing with device id %s", id)
                TelemetryLogger.log("OBRecorder")
                val recorderInstance = NativeAudioRecorder.instance
                if (recorderInstance != null && recorderInstance.recorder != null && recorderInstance.state != RecordingState.Uninitialized) {
                    // A live instance with different rate, channel count or device is only logged;
                    // it is still returned with its old settings.
                    if (recorderInstance.sampleRate != rate || recorderInstance.channelCount != 1 || recorderInstance.deviceId != id) {
                        Timber.w("Attempting to reinitialize NativeRecorder with different parameters. Release existing instance first.")
                    }
                } else {
                    // A new instance is built only when none exists, it has no recorder, or its
                    // state is Uninitialized.
                    NativeAudioRecorder.instance = NativeAudioRecorder(rate, id)
                }
                Timber.w("AudioDeviceManager getInstance: %s", NativeAudioRecorder.instance)
                val instance = NativeAudioRecorder.instance
                // Both a reused and a new native instance leave this block marked Initialized.
                instance.state = RecordingState.Initialized
                instance
            }
        }
        // The Java recorder is created once with this rate; later calls reuse it and ignore the
        // current sampleRate.
        val rate = sampleRate
        // This check is not locked, unlike the native path.
        if (JavaAudioRecorder.instance == null) {
            val recorder = JavaAudioRecorder()
            recorder.bufferSize = 0
            recorder.sessionId = 0
            recorder.state = RecordingState.Uninitialized
            recorder.audioRecord = null
            recorder.lock = Any()
            recorder.sampleRate = rate
            JavaAudioRecorder.instance = recorder
        }
        val instance = JavaAudioRecorder.instance
        // The state is reset to Uninitialized on every call, even for an instance that was
        // recording.
        instance.state = RecordingState.Uninitialized
        return instance
    }

    /**
     * Dequeues at most one frame per active call, decodes it by payload type, and averages all
     * decoded frames (plus any ring frame) into one frame copied from payload. If nothing decoded
     * but calls exist, returns a concealment frame for the first call; otherwise returns null.
     */
    fun mixDecodedAudio(): AudioFrameShort? {
        val shortArrayList = ArrayList<AudioFrameShort>()
        // One ring-sample frame is obtained per call to this method and shared by every call in
        // the loop.
        val audioFrameShort = AudioFrameShort.obtain(48000)
        for (call in AppCallbackHolder.instance!!.primary.values) {
            var isRbtAddMixing = false
            // Ring samples are read only while playRBTFlag is set and the call has not reached 200
            // OK.
            if (call.mediaInfo.playRBTFlag && call.mediaInfo.call.callState != CallState._200_OK) {
                if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_OPUS.value() &&
                    SIPProvider.instance.audioSampleRate == CallConstants.AudioSampleRate.SAMPLE_RATE_16000
                ) {
                    // An Opus call while the provider runs at 16000 Hz has its ring rate forced to
                    // 8000 Hz before the sample count is taken.
                    call.mediaInfo.sampleRate = CallConstants.AudioSampleRate.SAMPLE_RATE_8000
                }
                var sampleSize = call.mediaInfo.sampleRate.sampleSize()
                // A positive deviceId, the length of the last decoded frame, replaces the
                // rate-based sample count.
                if (deviceId > 0) {
                    sampleSize = deviceId
                }
                val mediaDataSend = call.mediaInfo.iMediaDataSend
                val samples = audioFrameShort.samples
                try {
                    mediaDataSend.rbtPlayer.readSamples(samples, sampleSize)
                } catch (nde: Exception) {
                    Timber.w(nde)
                    // A failed read leaves a zero-length ring frame, which is still added to the
                    // mix list.
                    sampleSize = 0
                }
                audioFrameShort.len = sampleSize
                audioFrameShort.silent = false
                // The shared frame enters the list once, so only the first ringing call sets
                // isRbtAddMixing.
                if (!shortArrayList.contains(audioFrameShort)) {
                    shortArrayList.add(audioFrameShort)
                    isRbtAddMixing = true
                }
            }
            val handler = call.mediaInfo.audioTransmissionHandler
            // An empty queue is marked waiting, and this call adds nothing to the mix on this
            // pass.
            if (handler.frameQueue.isEmpty()) {
                handler.frameQueue.setWaiting(true)
            } else if (handler.checkSequence(handler.lastSequence) || handler.frameQueue.isWaiting()) {
                StringUtils.trace()
            } else {
                val audioFrameShort2 = AudioFrameShort.obtain(48000)
                var audioFrame = handler.frameQueue.dequeue() as AudioFrame
                var decodeAndAddAudio = true
                var audioFrame2Mixing = false
                // Without catch-up decoding, excess frames are dropped before decoding, with a
                // limit of jitter plus 3 for Opus and jitter plus 25 for other codecs; a jitter of
                // 5 trims Opus queues above 8 frames and others above 30.
                if (!SIPProvider.instance.catchUpDecoding) {
                    // Drop queued frames while the queue exceeds its limit; for Opus only silent ones.
                    while (true) {
                        val qSize = handler.frameQueue.getSize()
                        val queueDelayThreshold = handler.frameQueue.getJitter()
                        val payloadType2 = call.mediaInfo.audioPayloadType
                        val opusCodecValue2 = CallConstants.AudioCodecs.CODEC_OPUS.value()
                        if (qSize <= queueDelayThreshold + (if (payloadType2 == opusCodecValue2) 3 else 25)) {
                            break
                        }
                        // Non-Opus frames are discarded unconditionally until the queue fits, and
                        // decodeAndAddAudio stays true for them.
                        if (call.mediaInfo.audioPayloadType != opusCodecValue2) {
                            AudioFrame.recycle(audioFrame)
                            audioFrame = handler.frameQueue.dequeue() as AudioFrame
                            continue
                        }
                        // Opus dropping stops at the first non-silent frame or one that
                        // checkSequence accepts, even if the queue is still long.
                        if (!audioFrame.silence || handler.checkSequence(audioFrame.sequence)) {
                            break
                        }
                        AudioFrame.recycle(audioFrame)
                        audioFrame = handler.frameQueue.dequeue() as AudioFrame
                        // Once any Opus frame was dropped, lost-packet recovery is skipped for the
                        // frame that remains.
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
                        // Each decode branch fills audioFrameShort2 and marks it as already
                        // decoded, so the later decode step is skipped.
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
                            audioFrame2Mixing = false
                        } else {
                            val total = AudioDecoders.decodeOptimizedAlaw(handler, audioFrame.data, audioFrame.length, audioFrameShort2.samples)
                            audioFrameShort2.len = total
                            audioFrame.silence = SoundLevelDetector.updateLevel(audioFrameShort2.samples, total, audioFrame)
                            audioFrame2Mixing = true
                        }
                        // A non-silent frame, or one accepted by checkSequence, ends catch-up with
                        // its decoded samples kept.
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
                // Frames not decoded during catch-up are decoded here; the resulting length goes
                // into deviceId and receivedDataCount below.
                if (!audioFrame2Mixing) {
                    // Decode the frame; for Opus, lost packets before it are recovered where possible.
                    val missingPackets = com.bumptech.glide.RtpSequenceNumbers.distance(handler.lastSequence, audioFrame.sequence) - 1
                    // missingPackets is the RtpSequenceNumbers.distance result minus one: a result of 1 means no missing
                    // packets, a result of 3 means two.
                    if (call.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_OPUS.value()) {
                        // Recovery runs only for an Opus gap, when no frame was dropped on this
                        // pass, and while the queue is below jitter plus 3.
                        if (missingPackets >= 1 && decodeAndAddAudio && handler.frameQueue.getSize() < handler.frameQueue.getJitter() + 3) {
                            if (missingPackets < 256) {
                                System.currentTimeMillis()
                                val framesPerPacket = MediaDataSender.framesPerPacket
                                val packetsToRecover: Int
                                // The recovered packet count is 100 divided by frames per packet,
                                // so 20 gives 5 and 10 gives 10; a value of 0 or above 100 uses 4,
                                // and the result is capped at missingPackets, so 3 missing with a
                                // cap of 5 recovers 3.
                                if (framesPerPacket > 0 && framesPerPacket <= 100) {
                                    packetsToRecover = 100 / framesPerPacket
                                } else {
                                    packetsToRecover = 4
                                }
                                val actualRecover = Math.min(missingPackets, packetsToRecover)
                                audioFrameShort2.len = handler.opusDecoder.decodeLost(audioFrame.length, actualRecover, audioFrame.data, audioFrameShort2.samples)
                                // Opus payloads under 10 bytes are always treated as silence.
                                if (audioFrame.length < 10) {
                                    audioFrame.silence = true
                                }
                                audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                                audioFrameShort2.silent = audioFrame.silence
                                handler.lastSequence = audioFrame.sequence
                                AudioFrame.recycle(audioFrame)
                            } else {
                                // A gap of 256 or more decodes with forward error correction and
                                // puts the frame back in the queue, rebuilding the decoder first
                                // if the call's sample rate changed.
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
                                // Re-enqueued, the frame is dequeued on a later pass; lastSequence
                                // is set just before it, so that pass sees a distance of 1, zero
                                // missing packets and a normal decode.
                                handler.frameQueue.enqueue(audioFrame)
                                val currentId = audioFrame.sequence
                                var prevId = currentId - 1
                                val item = intArrayOf(currentId)
                                try {
                                    com.bumptech.glide.RtpSequenceNumbers.check(item)
                                    // For sequence 0 the previous one is taken as 65535. This
                                    // only happens when RtpSequenceNumbers.check returns without throwing.
                                    if (currentId <= 0) {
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
                            // A payload of 0 or 1 byte is dropped, both frames go back to their
                            // pools, and the loop moves to the next call, so nothing from this
                            // call is mixed.
                            if (length <= 1) {
                                audioFrameShort2.rmsEnergy = 0L
                                audioFrameShort2.silent = false
                                AudioFrameShort.pool.offer(audioFrameShort2)
                                AudioFrame.recycle(audioFrame)
                                continue
                            }
                            // The decoder is recreated whenever its rate differs from the call's
                            // current rate; a failed release is logged and the decoder is still
                            // replaced.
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
                            // Silence is true when the level detector says so or the payload is
                            // under 10 bytes.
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
                        StringUtils.trace()
                        handler.lastSequence = audioFrame.sequence
                        audioFrameShort2.len = ProtocolRandom.decode(audioFrameShort2.samples, audioFrame.length, audioFrame.data)
                        audioFrameShort2.silent = audioFrame.silence
                        audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                        AudioFrame.recycle(audioFrame)
                    }
                } else {
                    // This frame was decoded during catch-up; only its level, silence and sequence
                    // are taken before it is recycled.
                    StringUtils.trace()
                    audioFrameShort2.rmsEnergy = audioFrame.rmsLevel.toLong()
                    audioFrameShort2.silent = audioFrame.silence
                    handler.lastSequence = audioFrame.sequence
                    AudioFrame.recycle(audioFrame)
                }
                val decodedLength = audioFrameShort2.len
                // This length becomes the ring sample count on the next ringing pass.
                deviceId = decodedLength
                call.mediaInfo.receivedDataCount.addAndGet(decodedLength)
                // While ring samples are mixed for this call, silent decoded audio is left out, so
                // it does not dilute the ring signal in the average.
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

        // Stays null when no frame was mixed and no concealment frame was made.
        var mixedFrame: AudioFrameShort? = null
        if (!shortArrayList.isEmpty()) {
            StringUtils.trace()
            // The mix buffer grows to the first frame's length and is never shrunk.
            if ((payload as ShortArray).size < shortArrayList[0].len) {
                payload = ShortArray(shortArrayList[0].len)
            }
            val out = payload as ShortArray
            // The first frame's length caps the mix, so frames of 160, 320 and 80 samples mix 160
            // samples and the 320 is truncated.
            val maxSize = shortArrayList[0].len

            // Average all frames sample by sample into the shared buffer.
            val mixLen = synchronized(AudioFrameLock::class.java) {
                if (shortArrayList.isEmpty()) {
                    0
                } else {
                    // longestLen only rises to a length that is not above maxSize, and it starts
                    // at maxSize, so it always ends equal to the first frame's length.
                    var longestLen = shortArrayList[0].len
                    for (i in 1 until shortArrayList.size) {
                        if (shortArrayList[i].len > longestLen && shortArrayList[i].len <= maxSize) {
                            longestLen = shortArrayList[i].len
                        }
                    }

                    // A single frame is copied as is; with several frames, each sample position is
                    // averaged over only the frames long enough to reach it.
                    if (shortArrayList.size == 1) {
                        System.arraycopy(shortArrayList[0].samples, 0, out, 0, longestLen)
                    } else {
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
                            // The average is truncated toward zero, so samples 3 and -4 give -0.5
                            // and then 0; positions past a shorter frame take the other frames'
                            // mean.
                            out[j] = (sum / count).toInt().toShort()
                        }
                    }
                    longestLen
                }
            }

            // A zero-length mix produces no frame, but the listed frames are still returned to the
            // pool.
            if (mixLen > 0) {
                val frame = AudioFrameShort.obtain(mixLen)
                mixedFrame = frame
                val samples = payload as ShortArray
                frame.len = mixLen
                val frameSamples = frame.samples
                // A pooled frame whose samples array is missing or too short gets a new array
                // before the copy.
                if (frameSamples == null || frameSamples.size < mixLen) {
                    frame.samples = ShortArray(mixLen)
                }
                System.arraycopy(samples, 0, frame.samples, 0, mixLen)
                // sampleRate advances once per mixed frame.
                sampleRate = com.bumptech.glide.RtpSequenceNumbers.next(sampleRate)
            }
            // Every frame listed, including the shared ring frame, is reset and offered back to
            // the pool after mixing.
            for (f in shortArrayList) {
                f.rmsEnergy = 0L
                f.silent = false
                AudioFrameShort.pool.offer(f)
            }
        } else if (!AppCallbackHolder.peekInstance()!!.primary.isEmpty()) {
            // Nothing was decoded: produce a concealment frame for the first call.
            try {
                val callIterator = AppCallbackHolder.peekInstance()!!.primary.values.iterator()
                if (callIterator.hasNext()) {
                    val currentCallParameter = callIterator.next()
                    if (currentCallParameter.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_OPUS.value()) {
                        System.currentTimeMillis()
                        // Opus concealment uses a frame sized at six times the 48000 Hz sample
                        // count and takes its length from the decoder's conceal result.
                        val frame = AudioFrameShort.obtain(CallConstants.AudioSampleRate.SAMPLE_RATE_48000.sampleSize() * 6)
                        mixedFrame = frame
                        val handler = currentCallParameter.mediaInfo.audioTransmissionHandler
                        val samples = frame.samples
                        frame.len = handler.opusDecoder.conceal(samples)
                    } else if (currentCallParameter.mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_G729.value() &&
                        currentCallParameter.mediaInfo.hasReceivedG729AB
                    ) {
                        System.currentTimeMillis()
                        // G729 concealment is tried only for calls that have received G729 Annex B
                        // audio; it yields 80 samples, or 0 when the handler's media info says
                        // otherwise.
                        val frame = AudioFrameShort.obtain(CallConstants.AudioSampleRate.SAMPLE_RATE_8000.sampleSize())
                        mixedFrame = frame
                        val handler = currentCallParameter.mediaInfo.audioTransmissionHandler
                        val samples = frame.samples
                        val total: Int
                        if (handler.mediaInfo.hasReceivedG729AB) {
                            handler.g729Decoder.concealFrame(samples)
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
     * Reads the byte at column x of row y; out-of-range indices throw.
     */
    fun getCell(x: Int, y: Int): Byte = (payload as Array<ByteArray>)[y][x]

    /**
     * Serves as the animation delay for variant 0, the stored delayMillis.
     */
    override val delayMillis: Int
        get() = deviceId

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The top inset is read for type mask 7 on every call.
        val top = insets.getInsets(7).top
        val view = payload as View
        val baseHeight = sampleRate
        // A negative base height leaves the height alone; with base 56 and a 24-pixel inset, the
        // height becomes 80, and reassigning layoutParams requests a new layout.
        if (baseHeight >= 0) {
            view.layoutParams.height = baseHeight + top
            view.layoutParams = view.layoutParams
        }
        // The top padding is recomputed from the stored base on every pass, so repeated inset
        // events do not stack.
        view.setPadding(view.paddingLeft, deviceId + top, view.paddingRight, view.paddingBottom)
        return insets
    }

    /**
     * Serves as the animation duration for variant 0.
     */
    override val durationMillis: Int
        get() = sampleRate

    /**
     * Delegates to the float tween spec stored by the variant 0 constructor.
     */
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (payload as VectorizedFloatAnimationSpec<AnimationVector>).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Stores only the low eight bits, so 300 becomes 44 and 255 reads back as -1.
     */
    fun setCell(x: Int, y: Int, value: Int) {
        (payload as Array<ByteArray>)[y][x] = value.toByte()
    }

    /**
     * Delegates velocity to the same stored tween spec.
     */
    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (payload as VectorizedFloatAnimationSpec<AnimationVector>).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Marks a grid cell as 1 or 0; toString shows only these two values as digits.
     */
    fun setBit(x: Int, y: Int, set: Boolean) {
        (payload as Array<ByteArray>)[y][x] = if (set) 1.toByte() else 0.toByte()
    }

    // Writes the low numBits of value at the current bit position, most significant bit first.
    fun writeBits(value: Int, numBits: Int) {
        val currentBitPos = deviceId
        // With deviceId 3, five bits are left in the current byte.
        val bitsRemainingInCurrentByte = 8 - currentBitPos % 8
        val start = sampleRate
        val buffer = payload as ByteBuffer
        // Writes that fit are added into the byte shifted to its top free bits, so those bits must
        // still be zero; writing 3 bits of 5 at bit position 3 shifts by 2, and 5 shl 2 is 20.
        if (numBits <= bitsRemainingInCurrentByte) {
            val current = buffer.get(currentBitPos / 8 + start).toInt()
            // The byte is handled as 0 to 255 during the add and turned back into a signed byte,
            // so 200 is stored as -56.
            val combined = (if (current < 0) current + 256 else current) + (value shl (bitsRemainingInCurrentByte - numBits))
            buffer.put(deviceId / 8 + start, (if (combined > 127) combined - 256 else combined).toByte())
            deviceId += numBits
        } else {
            // Longer writes split in two: the high bits fill the current byte, then the low
            // lowBitCount bits go into the next.
            val lowBitCount = numBits - bitsRemainingInCurrentByte
            writeBits(value shr lowBitCount, bitsRemainingInCurrentByte)
            writeBits(value and ((1 shl lowBitCount) - 1), lowBitCount)
        }
        // The buffer position is left at the first byte not fully written, so after 10 bits from
        // offset 0 it is 2, and after 16 bits it is also 2.
        val bitPos = deviceId
        (buffer as Buffer).position(bitPos / 8 + start + (if (bitPos % 8 <= 0) 0 else 1))
    }

    /**
     * Only variant 8 has a custom form; other variants use the default object string.
     */
    override fun toString(): String {
        return when (variant) {
            8 -> {
                // Each cell takes two characters, plus one newline per row, with capacity sized to
                // match.
                val sb = StringBuilder(sampleRate * 2 * deviceId + 2)
                for (i in 0 until deviceId) {
                    val bArr = (payload as Array<ByteArray>)[i]
                    for (j in 0 until sampleRate) {
                        // Cells holding 0 or 1 print as that digit after a space, and any other
                        // value prints as two spaces, which keeps the columns aligned.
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
