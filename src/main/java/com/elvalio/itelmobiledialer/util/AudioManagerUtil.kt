package com.elvalio.itelmobiledialer.util

import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import com.elvalio.itelmobiledialer.types.AudioSource
import com.elvalio.logger.Timber
import com.solnetro.base.apputil.arch.AppContext

/**
 * Routes a call's audio: the audio mode, the audio focus held while a call rings or runs, and the
 * device the voice goes to (earpiece, wired headset, speaker or Bluetooth headset). The listener
 * is told each route that is chosen.
 */
object AudioManagerUtil {

    @JvmField
    var audioManager: AudioManager? = null

    @JvmField
    var notificationManager: NotificationManager? = null

    @JvmField
    var audioSourceListener: AudioSourceListener? = null

    @JvmField
    val focusAttributes: AudioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
        .build()

    private var focusRequest: AudioFocusRequest? = null

    private fun managers(): AudioManager? {
        if (audioManager == null) {
            val context = AppContext.getAccess().getContext()
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        }
        return audioManager
    }

    /** Takes the managers and audio focus for a call and puts the audio in communication mode. */
    @JvmStatic
    fun initAudioHandler() {
        val manager = managers() ?: return
        requestFocus(manager)
        setAudioMode(AudioManager.MODE_IN_COMMUNICATION)
    }

    @JvmStatic
    fun setAudioSourceListener(listener: AudioSourceListener?) {
        audioSourceListener = listener
    }

    /**
     * Holds focus and rings on the speaker while a call rings; the call keeps its audio mode, and
     * stopRingtone routes the audio back to the earpiece.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun handleRingingState() {
        val manager = managers() ?: return
        requestFocus(manager)
        manager.isSpeakerphoneOn = true
    }

    @JvmStatic
    fun setAudioMode(audioMode: Int) {
        val manager = managers() ?: return
        Timber.d("setAudioMode %s", audioMode)
        manager.mode = audioMode
    }

    @JvmStatic
    fun isRingerModeNormal(): Boolean = managers()?.ringerMode == AudioManager.RINGER_MODE_NORMAL

    @JvmStatic
    fun isWiredHeadsetConnected(): Boolean = hasOutput(
        AudioDeviceInfo.TYPE_WIRED_HEADSET,
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_USB_HEADSET
    )

    @JvmStatic
    fun isBluetoothHeadsetConnected(): Boolean = hasOutput(
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO
    )

    private fun hasOutput(vararg types: Int): Boolean {
        val manager = managers() ?: return false
        return manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type in types }
    }

    /** The first communication device of the manager whose type is one of types, or null. */
    @JvmStatic
    fun findCommunicationDevice(manager: AudioManager, types: List<Int>): AudioDeviceInfo? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null
        return manager.availableCommunicationDevices.firstOrNull { it.type in types }
    }

    /**
     * Chooses the route for the current devices: a Bluetooth headset first, then a wired one,
     * else the speaker for a video call and the earpiece for an audio call.
     */
    @JvmStatic
    fun handleChangeAudio(isVideo: Boolean) {
        val source = when {
            isBluetoothHeadsetConnected() -> AudioSource.BLUETOOTH
            isWiredHeadsetConnected() -> AudioSource.HEADSET
            isVideo -> AudioSource.SPEAKER
            else -> AudioSource.EARPIECE
        }
        setAudioSource(source)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setAudioSource(source: AudioSource) {
        val manager = managers() ?: return
        Timber.d("setAudioSource %s", source)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val types = when (source) {
                AudioSource.BLUETOOTH -> listOf(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
                AudioSource.HEADSET -> listOf(
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                    AudioDeviceInfo.TYPE_USB_HEADSET
                )
                AudioSource.SPEAKER -> listOf(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
                AudioSource.EARPIECE -> listOf(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
                AudioSource.NONE -> emptyList()
            }
            val device = findCommunicationDevice(manager, types)
            if (device != null) {
                manager.setCommunicationDevice(device)
            } else {
                manager.clearCommunicationDevice()
                manager.isSpeakerphoneOn = source == AudioSource.SPEAKER
            }
        } else {
            if (source == AudioSource.BLUETOOTH) {
                manager.startBluetoothSco()
                manager.isBluetoothScoOn = true
            } else if (manager.isBluetoothScoOn) {
                manager.isBluetoothScoOn = false
                manager.stopBluetoothSco()
            }
            manager.isSpeakerphoneOn = source == AudioSource.SPEAKER
        }
        audioSourceListener?.onAudioSourceChange(source)
    }

    /** Ends the call's routing: focus is given up, the route cleared and the listener dropped. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun releaseResources() {
        val manager = audioManager ?: return
        focusRequest?.let { manager.abandonAudioFocusRequest(it) }
        focusRequest = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            manager.clearCommunicationDevice()
        }
        manager.isSpeakerphoneOn = false
        if (manager.isBluetoothScoOn) {
            manager.isBluetoothScoOn = false
            manager.stopBluetoothSco()
        }
        audioSourceListener = null
    }

    private fun requestFocus(manager: AudioManager) {
        if (focusRequest != null) return
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(focusAttributes)
            .setOnAudioFocusChangeListener(AudioFocusListener(1))
            .build()
        if (manager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusRequest = request
        }
    }
}
