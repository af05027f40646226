/*
 * Runs the audio devices for a call: one recorder, one AudioTrack player, resamplers between the
 * call's working rate and the device rates, and optional WebRTC processing plus platform effects
 * bound to the recorder's session. initialize or initializeDevices resets processing from the
 * current configuration, rebuilds the down-sampler, re-creates the recorder only when needed, and
 * then calls initializePlayer. initializePlayer creates the track in the recorder's session, so
 * the recorder must come first. The up-sampler depends on actualSampleRate, which
 * initializeDevices sets. releaseDevices tears everything down. The singleton and the effect
 * handles live in the companion object, so every instance shares them.
 */
package app.media

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import android.os.Build

import androidx.compose.animation.core.p1_2
import androidx.compose.foundation.layout.AudioProcessingSwitches

import app.adapter.TaggedAdapter
import app.dialer.tasks.NoOpCallback
import app.util2.StackDumper
import app.util3.TelemetryLogger
import audio.Recorder
import com.elvalio.audiocodecs.resampler.SpeexResampler
import com.elvalio.droidrecorder.RecorderType
import com.elvalio.droidrecorder.RecordingState
import com.elvalio.itelmobiledialer.media.util.AudioSource
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioSampleRate
import com.elvalio.logger.Timber
import com.elvalio.webrtc.apm.WebRTCApm
import compat.AudioTrackCompat
import field.AudioUtils
import java.lang.ref.WeakReference
import org.apache.commons.compress.archivers.sevenz.a_2

class AudioDeviceManager(context: Context) {
    /**
     * Rate the current recorder was created at; initializeDevices re-creates the recorder when a
     * different rate is requested.
     */
    @JvmField
    @Volatile
    var recordSampleRate: AudioSampleRate
    /**
     * Rate of the current AudioTrack; initializePlayer rebuilds the track when a different rate is
     * passed.
     */
    @JvmField
    @Volatile
    var playerSampleRate: AudioSampleRate

    /**
     * Converts captured audio from recordSampleRate to actualSampleRate; stays null while the two
     * rates are equal.
     */
    @JvmField
    var downSampler: SpeexResampler? = null
    /**
     * Converts audio from actualSampleRate to playerSampleRate for playback; stays null while the
     * two rates are equal.
     */
    @JvmField
    var upSampler: SpeexResampler? = null
    /**
     * The call's working rate, which both resamplers are built against; for example, actual 16000
     * with record 48000 gives a 48000-to-16000 down-sampler.
     */
    @JvmField
    @Volatile
    var actualSampleRate: AudioSampleRate
    /**
     * Held weakly so that the static singleton does not keep the passed Context reachable.
     */
    private val contextRef: WeakReference<Context>


    @JvmField
    var webRtcApm: WebRTCApm? = null
    /**
     * Built at the playback rate when the configuration switch is on; on release its target is
     * cast to WebRTCApm and released.
     */
    private var playerAgc: TaggedAdapter? = null
    /**
     * Read once in init and applied to every newly built AudioTrack.
     */
    private val maxVolume: Float

    @JvmField
    val audioManager: AudioManager
    @JvmField
    var audioRecord: Recorder? = null
    @JvmField
    var audioTrack: AudioTrack? = null

    /**
     * Id of the first built-in microphone found at construction, or -1 when none was found; this
     * is the last fallback when choosing the recorder device.
     */
    private val defaultDeviceId: Int
    /**
     * Device id the recorder was last created with, kept as a fallback for the next re-creation;
     * it is -1 until the first recorder exists.
     */
    private var selectedDeviceId = -1
    private val preferredDeviceId = -1

    private var listener: NoOpCallback? = null
    private var recorderType: RecorderType? = null
    /**
     * Session of the current recorder, or 0 when there is none; the platform effects and the
     * AudioTrack attach to this id.
     */
    var audioSessionId: Int = 0
        get() {
            return field
        }
        private set

    /**
     * Passes one rate for all three roles, so no resampler is created; holding the lock on this
     * stops two initializations from interleaving.
     */
    fun initialize(sampleRate: AudioSampleRate) {
        TelemetryLogger.log("initializeDevices")
        synchronized(this) {
            this.initializeDevices(
                actualRate = sampleRate,
                recordRate = sampleRate,
                playRate = sampleRate
            )
        }
    }

    /**
     * Can be called again at any time. Processing objects are always rebuilt, while the recorder
     * is kept unless it must change. Any exception is logged rather than thrown, and it also skips
     * initializePlayer.
     */
    fun initializeDevices(
        actualRate: AudioSampleRate,
        recordRate: AudioSampleRate,
        playRate: AudioSampleRate
    ) {
        if (this.contextRef == null) {
            throw IllegalArgumentException("Context not initialized")
        } else {
            this.actualSampleRate = actualRate
            Timber.i("initializeDevices called with: %s", actualRate)

            // Released before rebuilding, so each call starts from the configuration as it stands
            // now.
            if (this.webRtcApm != null) {
                webRtcApm!!.release()
                webRtcApm = null
            }

            if (this.playerAgc != null) {
                val agcApm = playerAgc!!.target as WebRTCApm?
                agcApm?.release()

                //nullify player webrtc
                playerAgc = null
            }

            // The configuration is read on every call, so a change takes effect at the next
            // initialization.
            val w4 = SIPProvider.instance.configuration.audioProcessingConfig
            val audioOption = w4.b as AudioProcessingSwitches


            if (this.webRtcApm == null && audioOption.b) {
                // Constructed with the recorder rate, the same rate the recorder is created with
                // below.
                webRtcApm = WebRTCApm(recordRate.value()).apply {
                    this.configure(
                        audioOption.b,audioOption.b,
                        audioOption.b && audioOption.c,
                        audioOption.b,audioOption.b
                    )
                }
            }

            if (this.playerAgc == null && audioOption.b) {
                // Constructed with the playback rate, matching the AudioTrack built in
                // initializePlayer.
                playerAgc = TaggedAdapter(playRate.value())
            }

            //nullify down sampler
            if (downSampler != null) {
                downSampler!!.release()
                downSampler = null
            }

            // The recorder is (re)initialized at recordRate below, so resample from that rate
            if (this.actualSampleRate.value() != recordRate.value()) {
                // For example, record 48000 with actual 8000 gives a 48000-to-8000 resampler;
                // equal rates leave downSampler null.
                this.downSampler = SpeexResampler(
                    recordRate.value(),
                    this.actualSampleRate.value(),
                    SpeexResampler.Quality.VOIP
                )
            }
            try {
                Timber.d(
                    "Initializing devices with all three sample rates: \n" +
                            "actual: %s \n" +
                            "record: %s \n" +
                            "play: %s \n" +
                            "audio Record Instance %s", actualRate.value(), recordRate.value(), playRate.value(),
                    this.audioRecord
                )
                // A recorder that exists, is initialized and already runs at recordRate is kept,
                // together with its session id and effects.
                if (audioRecord == null || audioRecord!!.getState() == RecordingState.Uninitialized || recordRate != this.recordSampleRate) {
                    this.recordSampleRate = recordRate
                    AudioUtils.listMicrophones(audioManager)
                    // Fallback chain is preferred, then optimal, then the last selected device,
                    // then the default, and any id of 0 or below counts as none. For example,
                    // optimal 0, selected -1 and default 7 gives 7.
                    var deviceId = preferredDeviceId
                    if (deviceId <= 0) {
                        deviceId = AudioUtils.findOptimalRecordingDevice(
                            defaultAudioSource,
                            audioManager
                        )
                    }

                    if (deviceId <= 0) {
                        deviceId = selectedDeviceId
                    }

                    if (deviceId <= 0) {
                        deviceId = this.defaultDeviceId
                    }

                    Timber.d(
                        "AudioDeviceTracker recorder device id %s intendedAudioSource %s",
                        deviceId,
                        defaultAudioSource.name
                    )


                    Timber.tag("OBRecorderDevice")
                        .d("AudioDeviceTracker recorder device id %s intendedAudioSource %s", deviceId, defaultAudioSource.name)
                    // The old recorder and its effects are released before the new one is built,
                    // because the effects are bound to the old session.
                    this.audioRecord?.release()
                    releaseEffects()
                    this.audioRecord =
                        p1_2(4).run {
                            this.sampleRate = 48000
                            this.deviceId = deviceId
                            this.payload = recorderType
                            this.sampleRate = recordRate.value()
                            createRecorder()
                        }
                    // If this throws, the catch below logs the error, and the player is not
                    // initialized on this call.
                    this.audioRecord!!.initialize()
                    Timber.d("AudioRecord initialized with device id %s and type %s %s", deviceId, recorderType?.name, this.audioRecord?.javaClass)

                    this.selectedDeviceId = deviceId.toInt()
                    // Falls back to 0 when there is no recorder or no session id, which skips the
                    // effects below.
                    this.audioSessionId = this.audioRecord?.getSessionId()?.toInt() ?: 0
                    Timber.d("AuduioRecord Initialized info session id %s Type %s",  this.audioSessionId, this.audioRecord?.javaClass)

                    // Effects attach only to a real session; a session id of 0 would leave the old
                    // effect handles released and null.
                    if (audioSessionId > 0 && audioRecord != null) {
                        enableNoiseSuppressor(audioSessionId)
                        enableEchoCanceler(audioSessionId)
                        enableAutomaticGainControl(audioSessionId)
                    }

                    if (this.listener != null) {
                        Timber.d("onRecorderInitialized")
                    }
                }


                // Runs after the recorder so that the new track can join audioSessionId.
                this.initializePlayer(playRate)

            } catch (e: Exception) {
                Timber.e(e, "Recording Error")
            }
        }
    }

    /**
     * Rebuilds the AudioTrack only when there is none, its state is 0, or the rate changed, but
     * always rebuilds the up-sampler. Any exception is logged, not thrown.
     */
    fun initializePlayer(playerSampleRateNew: AudioSampleRate) {
        val stackTrace = Thread.currentThread().stackTrace
        val stackBuilder = StringBuilder("------------------------------------------------\n")
        for (element in stackTrace) {
            stackBuilder.append(element.toString())
            stackBuilder.append("\n")
        }

        Timber.tag("initializePlayerRecorder")
            .trace(stackBuilder.toString())
        Timber.d("initializePlayerRecorder playerSampleRateNew: %s, currentPlayerSampleRate: %s",  playerSampleRateNew.value(), playerSampleRate)

        try {
            val startTime = System.currentTimeMillis()
            if(SIPProvider.d4) {
                Timber.i("initializePlayer: Initializing started ")
            }
            if (this.audioTrack == null || audioTrack?.state == 0 || playerSampleRateNew != playerSampleRate) {
                playerSampleRate = playerSampleRateNew
                // A failure while releasing the old track is logged and swallowed, so a new track
                // is still built.
                try {
                    if (audioTrack != null) {
                        audioTrack!!.release()
                    }
                    audioTrack = null
                } catch (throwable: Throwable) {
                    Timber.e(throwable)
                }
                Timber.w("Initializing AudioTrack")
                // Gives the smallest buffer for mono 16-bit audio at the new rate, used directly
                // as the track's buffer size. If the query returns a non-positive error value, the
                // builder throws, the outer catch logs it, and audioTrack stays null.
                val minBufferSize =
                    AudioTrack.getMinBufferSize(
                        playerSampleRateNew.value(),
                        AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT
                    )

                Timber.i("AudioTrack Min buff size: %s", minBufferSize)
                val builder =
                    AudioTrack.Builder()
                        .setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build()
                        )
                        .setAudioFormat(
                            AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(playerSampleRateNew.value())
                                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                .build()
                        )
                        .setBufferSizeInBytes(minBufferSize)
                        .setTransferMode(AudioTrack.MODE_STREAM)
                // Playback shares the recorder's session only when there is a live recorder, so
                // session-bound processing can cover both directions.
                if (isRecorderInitialized && audioSessionId > 0) {
                    builder.setSessionId(audioSessionId)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioTrackCompat.configureBuilder(builder)
                }
                audioTrack = builder.build()
                Timber.i("initializePlayer: new AudioTrack created (new)")

                // maxVolume is applied through both volume calls.
                this.maxVolume.let {
                    this.audioTrack!!.setStereoVolume(it, it)
                    audioTrack!!.setVolume(it)
                }

                if (this.listener != null) {
                    Timber.d("onPlayerInitialized")
                }

                Timber.i("initializePlayer: player initialized with Volume: %s", this.maxVolume)
                Timber.w(
                    "AudioTrack initialization time: %s",
                    System.currentTimeMillis() - startTime
                )
            }

            //up sampler start
            if (upSampler != null) {
                upSampler!!.release()
                upSampler = null
            }
            if (actualSampleRate.value() != playerSampleRate.value()) {
                upSampler = SpeexResampler(
                    actualSampleRate.value(),
                    playerSampleRate.value(),
                    SpeexResampler.Quality.VOIP
                )
            }
            //up sampler end


        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    /**
     * True only when a recorder exists and is not in the Uninitialized state.
     */
    val isRecorderInitialized: Boolean
        get() = audioRecord != null && audioRecord!!.getState() != RecordingState.Uninitialized

    /**
     * Releases effects, recorder, track, both processing objects and both resamplers, and nulls
     * each one. Because one try surrounds them all, an exception stops the releases after it. The
     * rates are left as they are; initializeDevices re-creates the recorder anyway because it is
     * now null.
     */
    fun releaseDevices() {
        StackDumper.dumpStackTrace()
        val startTime = System.currentTimeMillis()
        try {
            Timber.w("releasing devices ")
            releaseEffects()
            if (this.audioRecord != null) {
                audioRecord!!.release()
                this.audioRecord = null
                Timber.w("released audioRecord ")
            }

            if (this.audioTrack != null) {
                audioTrack!!.release()
                this.audioTrack = null

                Timber.w("released audioTrack ")
            }

            if (this.webRtcApm != null) {
                webRtcApm!!.release()
                this.webRtcApm = null

                Timber.w("released WebRTCApm ")
            }

            if (this.playerAgc != null) {
                val apm = playerAgc!!.target as WebRTCApm?
                apm?.release()

                playerAgc = null

                Timber.w("released playerAgc ")
            }

            //release upSampler
            if (upSampler != null) {
                upSampler!!.release()
                upSampler = null
                Timber.w("released upSampler ")
            }

            //release downSampler
            if (downSampler != null) {
                downSampler!!.release()
                downSampler = null
                Timber.w("released downSampler ")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        Timber.w("Device releasing time: %s", System.currentTimeMillis() - startTime)
    }


    /**
     * Runs after the property initializers. It looks up the default microphone, sets all three
     * rates to 8000, takes the recorder type from the configuration, and reads the maximum track
     * volume.
     */
    init {
        var deviceId = -1
        Timber.d("showAllInitializedDevices AudioDeviceManager constructor called")
        TelemetryLogger.log("showAllInitializedDevices")
        this.contextRef = WeakReference<Context>(context)
        this.audioManager = context.applicationContext
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The loop stops at the first input device that is a source of type 15; if there is none,
        // deviceId stays -1.
        val inputDevices = this.audioManager.getDevices(1)
        // first built-in microphone (type 15) becomes the default device
        for (info in inputDevices) {
            if (info != null && info.isSource() && info.type == 15) {
                Timber.Forest.print("Selected Default device is: " + a_2.describeDevice(info))
                deviceId = info.id
                break
            }
        }

        this.defaultDeviceId = deviceId

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val inputDevices2 = this.audioManager.getDevices(1)
            for (info in inputDevices2) {
                if (info != null && info.isSource() && info.type == 15 && info.getAddress() == "back") {
                    Timber.Forest.print("Selected Default Speaker device is: " + a_2.describeDevice(info))
                    info.id
                    break
                }
            }
        } else {
            Timber.Forest.report("Android version is below Marshmallow, unable to find devices.")
        }

        val w4_ = SIPProvider.instance.configuration
        val recorderConfig = w4_.httpConfig
        this.recordSampleRate = AudioSampleRate.SAMPLE_RATE_8000
        this.playerSampleRate = AudioSampleRate.SAMPLE_RATE_8000
        this.actualSampleRate = AudioSampleRate.SAMPLE_RATE_8000
        this.audioSessionId = 0
        this.recorderType = RecorderType.Original
        // The configured recorder type replaces the value set on the line before, and devices
        // below Android P are then forced back to Original.
        this.recorderType = recorderConfig.b as RecorderType
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            this.recorderType = RecorderType.Original
        }

        this.maxVolume = AudioTrack.getMaxVolume()
    }

    /**
     * State in this object is shared by every instance of the class.
     */
    companion object {
        @Volatile
        var instance: AudioDeviceManager? = null
            private set

        /**
         * Double-checked locking on a volatile field. Only the first call's context is used, and
         * later calls ignore their argument. The result is non-null once creation succeeds.
         */
        @JvmStatic
        fun getInstance(context: Context): AudioDeviceManager? {
            if (instance == null) {
                synchronized(AudioDeviceManager::class.java) {
                    if (instance == null) {
                        instance = AudioDeviceManager(context)
                    }
                }
            }
            return instance
        }

        /**
         * Always the built-in microphone; it is passed to the device search and logged.
         */
        val defaultAudioSource: AudioSource
            get() {
                return AudioSource.BUILT_IN_MIC
            }

        /**
         * Only one handle of each effect kind exists at a time; enabling a kind again releases the
         * previous handle.
         */
        private var echoCanceler: AcousticEchoCanceler? = null
        private var noiseSuppressor: NoiseSuppressor? = null
        private var gainControl: AutomaticGainControl? = null

        /**
         * Does nothing for any handle that is already null, and leaves all three null.
         */
        private fun releaseEffects() {
            echoCanceler?.release()
            echoCanceler = null
            noiseSuppressor?.release()
            noiseSuppressor = null
            gainControl?.release()
            gainControl = null
        }

        /**
         * Nothing is enabled, only logged, when the effect is unavailable or create returns null.
         * The created effect is kept until replaced or released, and the next two methods behave
         * the same way.
         */
        fun enableEchoCanceler(sessionId: Int) {
            if (AcousticEchoCanceler.isAvailable()) {
                val AEC = AcousticEchoCanceler.create(sessionId)
                // The previous effect is released before the null check, so a failed create still
                // drops the old handle.
                echoCanceler?.release()
                echoCanceler = AEC
                if (AEC != null) {
                    if (!AEC.enabled) {
                        AEC.setEnabled(true)
                    }

                    Timber.i("AcousticEchoCanceler or AEC is available for Manufacturer: " + Build.MANUFACTURER + " Model: " + Build.MODEL + " Device: " + Build.DEVICE)
                }
            } else {
                Timber.e("AcousticEchoCanceler or AEC is not available for Manufacturer: " + Build.MANUFACTURER + " Model: " + Build.MODEL + " Device: " + Build.DEVICE)
            }
        }

        fun enableNoiseSuppressor(sessionId: Int) {
            if (NoiseSuppressor.isAvailable()) {
                val NS = NoiseSuppressor.create(sessionId)
                noiseSuppressor?.release()
                noiseSuppressor = NS
                if (NS != null) {
                    if (!NS.enabled) {
                        NS.setEnabled(true)
                    }

                    Timber.i("NoiseSuppressor or NS is available for Manufacturer: " + Build.MANUFACTURER + " Model: " + Build.MODEL + " Device: " + Build.DEVICE)
                }
            } else {
                Timber.e("NoiseSuppressor or NS is not available for Manufacturer: " + Build.MANUFACTURER + " Model: " + Build.MODEL + " Device: " + Build.DEVICE)
            }
        }

        fun enableAutomaticGainControl(sessionId: Int) {
            if (AutomaticGainControl.isAvailable()) {
                val AGC = AutomaticGainControl.create(sessionId)
                gainControl?.release()
                gainControl = AGC
                if (AGC != null) {
                    if (!AGC.enabled) {
                        AGC.setEnabled(true)
                    }

                    Timber.i("AutomaticGainControl or AGC is available for Manufacturer: " + Build.MANUFACTURER + " Model: " + Build.MODEL + " Device: " + Build.DEVICE)
                }
            } else {
                Timber.e("AutomaticGainControl or AGC is not available for Manufacturer: " + Build.MANUFACTURER + " Model: " + Build.MODEL + " Device: " + Build.DEVICE)
            }
        }

    }
}
