/*
 * Plays the looping ringtone and repeating vibration for an incoming call, and tears both down
 * again. playRingtone builds a MediaPlayer from the per-number notification params only when none
 * exists, so repeat calls reuse it. It starts vibration at that same moment, after
 * isVibrationBlocked checks app and system settings. stopRingtone releases the player and cancels
 * the vibrator, then on the main thread routes audio back to the earpiece and, when
 * CallSessionHolder reports no call, returns the audio mode to normal. Both public suspend methods
 * switch to the IO dispatcher first.
 */
package com.elvalio.itelmobiledialer.call

import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.net.toUri
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.db.entities.CustomNotificationParam
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.util.AudioManagerUtil
import com.elvalio.logger.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.notification.CustomNotificationFactory

/**
 * Holds at most one MediaPlayer and one Vibrator for the ring. playRingtone and stopRingtone both
 * lock playerMutex, so a stop waits for a play in progress.
 */
object RingToneManager {
    private val playerMutex = Mutex()
    private val stopMutex = Mutex()

    /**
     * Reports false both when no player exists and when the player throws IllegalStateException,
     * so callers get false rather than the exception.
     */
    val isRingtonePlaying: Boolean
        get() = try {
            ringtonePlayer?.isPlaying== true
        } catch (e: IllegalStateException) {
            Timber.w(e, "MediaPlayer in illegal state when checking isPlaying")
            false
        }


    /**
     * Errors from the system services or vibrate calls are logged and swallowed, so a vibration
     * failure never aborts playRingtone.
     */
    private fun startVibration(params: CustomNotificationParam) {
        try {
            Timber.d("startVibration ++")

            if (isVibrationBlocked(params)) {
                Timber.d("Vibration prevented by system or app settings")
                return
            }

            // The field is set even when the device reports no vibrator, so stopRingtone still
            // finds it and cancels it; a second call overwrites the reference to the earlier one.
            vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    AppContext.access.context
                        .getSystemService(VibratorManager::class.java)
                vibratorManager?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                AppContext.access.context
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            }

            vibrator?.let { vibrator ->
                if (vibrator.hasVibrator()) {
                    // Timings in milliseconds are wait 0, vibrate 1200, pause 800. Amplitudes 0,
                    // -1, 0 make only the 1200 ms segment vibrate, at default amplitude, and
                    // repeat index 0 loops from the start, giving a 2000 ms cycle until cancel.
                    val pattern = longArrayOf(0, 1200, 800)
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                            vibrator.vibrate(
                                VibrationEffect.createWaveform(pattern, intArrayOf(0, -1, 0), 0),
                                AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build()
                            )
                            Timber.d("Vibration started (Android O+)")
                        }
                        else -> {
                            // The legacy form reads the array as alternating off and on durations,
                            // so it produces the same 1200 ms on, 800 ms off loop.
                            @Suppress("DEPRECATION")
                            vibrator.vibrate(pattern, 0)
                            Timber.d("Vibration started (legacy)")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "startVibration error")
        }
    }

    /**
     * Returns true on the first blocking condition: call sound off or callVibrationMode 0 in the
     * params, a silent ringer, or Do Not Disturb set to none or alarms only; otherwise it falls
     * through to false.
     */
    private fun isVibrationBlocked(params: CustomNotificationParam): Boolean {
        val vibrateMode = params.callVibrationMode
        if (!params.isCallSoundEnable || vibrateMode == 0) {
            Timber.d("App preferences prevent vibration")
            return true
        }
        else {
            // Check system ringer mode
            when (AudioManagerUtil.audioManager?.ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> {
                    Timber.d("Ringer mode: SILENT")
                    Timber.d("System silent mode prevents vibration")
                    return true
                }
                // Vibrate mode only logs, so a phone set to vibrate still vibrates; whether the
                // ringtone sounds is decided separately in playRingtone.
                AudioManager.RINGER_MODE_VIBRATE -> {
                    Timber.d("Ringer mode: VIBRATE")
                }
                AudioManager.RINGER_MODE_NORMAL -> {
                    Timber.d("Ringer mode: NORMAL")
                }
            }

            // Check Do Not Disturb settings
            when (AudioManagerUtil.notificationManager?.currentInterruptionFilter) {
                NotificationManager.INTERRUPTION_FILTER_NONE -> {
                    Timber.d("DND: No interruptions allowed")
                    Timber.d("Do Not Disturb prevents vibration")
                    return true
                }
                NotificationManager.INTERRUPTION_FILTER_ALARMS -> {
                    Timber.d("DND: Only alarms allowed")
                    Timber.d("Do Not Disturb prevents vibration")
                    return true
                }
                // Priority-only DND is not treated as blocking; any filter value not listed here,
                // or a null notification manager, also falls through.
                NotificationManager.INTERRUPTION_FILTER_PRIORITY -> {
                    Timber.d("DND: Priority only mode")
                }
            }

            // Check if we're in complete silent mode
            val audioManager = AppContext.access.context
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager

            // Reads the ringer mode from an AudioManager fetched from the context, so silent mode
            // still blocks vibration when AudioManagerUtil.audioManager is null and the earlier
            // check matched nothing.
            if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                Timber.d("Complete silent mode (no ringtone, no vibration)")
                return true
            }
        }
        return false
    }

    /**
     * Does nothing when isConnected is true or the show_call_notification preference is false
     * (default true). Holding playerMutex for the whole body keeps a concurrent stopRingtone from
     * releasing the player between its creation and start.
     */
    suspend fun playRingtone(isConnected: Boolean, number: String) = withContext(Dispatchers.IO) {
        Timber.d("playRingtone ++")
        playerMutex.withLock {
            try {
                if (isConnected) {
                    Timber.d("!hasCall || isConnected: playRingtone callSound disabled")
                } else if (PreferenceDataManager.quickGet("show_call_notification", true)) {
                    Timber.i("playRingtone init")
                    AudioManagerUtil.handleRingingState()
                    // Creation and vibration only happen while no player exists, so a second call
                    // during ringing neither reopens the data source nor restarts vibration. When
                    // the ringer is not normal the player stays null, so each later call repeats
                    // this branch and calls startVibration again.
                    if(ringtonePlayer == null) {
                        Timber.d("Initialize MediaPlayer if null")
                        // Params are looked up by caller number; their isCallSoundEnable gates
                        // both the ringtone and the vibration below.
                        val customNotificationParam = CustomNotificationFactory.paramsIfEnabled(number)
                        if (customNotificationParam.isCallSoundEnable) {
                            if (AudioManagerUtil.isRingerModeNormal()) {
                                val ringToneUri = customNotificationParam.callRingTone.toUri()
                                Timber.d("ringToneUri: %s", ringToneUri)
                                ringtonePlayer = MediaPlayer().apply {
                                    // If any setup step throws, the half-built player is released
                                    // and the exception rethrown. ringtonePlayer is then never
                                    // assigned, startVibration is skipped, and the outer catch
                                    // only logs the error.
                                    try {
                                        setAudioAttributes(AudioManagerUtil.focusAttributes)
                                        setDataSource(AppContext.access.context, ringToneUri)
                                        isLooping = true
                                        // prepare is synchronous on this IO thread, so the player
                                        // is ready when start is called below.
                                        prepare()
                                    } catch (e: Exception) {
                                        release()
                                        throw e
                                    }
                                }
                            } else {
                                Timber.d("System ringer mode prevents ringtone playback")
                            }
                            // Runs whether or not a player was created, so vibrate ringer mode
                            // gives vibration without sound, subject to isVibrationBlocked.
                            startVibration(customNotificationParam)
                        } else {
                            Timber.d("isCallSoundEnable: playRingtone callSound disabled")
                        }
                    }
                    // Starts only a fresh player: once started, a looping player's position moves
                    // past 0, so repeated calls do not restart it. The null-safe checks also skip
                    // this when no player exists, since null == false is false.
                    if (AudioManagerUtil.isRingerModeNormal() && ringtonePlayer?.isPlaying == false && ringtonePlayer?.currentPosition == 0) {
                        Timber.d("Play only if not already playing")
                        ringtonePlayer?.start()
                        AudioManagerUtil.handleRingingState()
                        Timber.d("ringToneMediaPlayer started, hasCall: true")
                    }
                } else {
                    Timber.d("FULL_APP_CALL_SOUND: playRingtone callSound disabled")
                }
            } catch (e: Exception) {
                Timber.e(e, "Error playing call ring tone")
            }
        }
    }

    /**
     * The finally block runs after every stop attempt, including when nothing was playing or an
     * error was caught, so audio routing is reset on each call.
     */
    suspend fun stopRingtone() = withContext(Dispatchers.IO) {
        try {
            playerMutex.withLock {
                when {
                    ringtonePlayer != null || vibrator != null -> {
                        Timber.d("stopRingtone")
                        ringtonePlayer?.apply {
                            try {
                                // stop is called only while playing. Its IllegalStateException is
                                // caught so that reset and release still run and the field is
                                // cleared.
                                if (isPlaying) stop()
                            } catch (e: IllegalStateException) {
                                Timber.w(e, "MediaPlayer in illegal state when stopping")
                            }
                            reset()
                            release()
                        }
                        ringtonePlayer = null

                        // Stop vibration
                        Timber.d("stopVibration ++")
                        vibrator?.cancel()
                        vibrator = null
                    }
                    else -> Timber.d("Ringtone already stopped or never started.")
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error stopping call ring tone")
        } finally {
            // Routing changes are made on the main thread after playerMutex has been released.
            withContext(Dispatchers.Main) {
                // Route audio back to the earpiece
                Timber.d("disableSpeaker")
                AudioManagerUtil.audioManager?.let { manager ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // On Android 12 and later the built-in earpiece is requested as the
                        // communication device; if none is found or selection fails, turning the
                        // speakerphone off is the fallback, as on older versions.
                        val earpiece = AudioManagerUtil.findCommunicationDevice(
                            manager,
                            listOf(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
                        )
                        if (earpiece != null && manager.setCommunicationDevice(earpiece)) {
                            Timber.d("EARPIECE selected via disableSpeaker")
                        } else {
                            @Suppress("DEPRECATION")
                            manager.isSpeakerphoneOn = false
                        }
                    } else {
                        @Suppress("DEPRECATION")
                        manager.isSpeakerphoneOn = false
                    }
                }
                // The mode returns to normal only when there is no active call; otherwise the
                // current audio mode is left unchanged.
                if (!CallSessionHolder.getInstance().hasCall()) {
                    AudioManagerUtil.setAudioMode(AudioManager.MODE_NORMAL)
                }
            }
        }
    }


    /**
     * Set by playRingtone and cleared by stopRingtone under playerMutex; isRingtonePlaying reads
     * it without the lock.
     */
    var ringtonePlayer: MediaPlayer? = null
    /**
     * Holds the vibrator from startVibration so that stopRingtone can cancel and clear it.
     */
    private var vibrator: Vibrator? = null
}
