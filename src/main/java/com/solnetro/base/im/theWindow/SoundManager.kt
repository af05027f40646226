/*
 * Loads two short sounds into one SoundPool at construction and plays either one on demand at a
 * fixed volume, until release frees the pool.
 */
package com.solnetro.base.im.theWindow

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

import com.elvalio.itelmobiledialer.R
import com.elvalio.logger.Timber

class SoundManager(context: Context) {
    private val soundPool: SoundPool
    private val messageSentSoundId: Int
    private val messageReceivedSoundId: Int
    private val volume: Float

    init {
        volume = 0.3f
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        soundPool = SoundPool.Builder()
            .setMaxStreams(4)
            .setAudioAttributes(audioAttributes)
            .build()
        // load returns an ID at once while decoding continues, so a play call made right after
        // construction may be silent.
        messageSentSoundId = soundPool.load(context, R.raw.im_send, 1)
        messageReceivedSoundId = soundPool.load(context, R.raw.im_received, 1)
    }

    fun playMessageReceive() {
        Timber.Forest.a("playMessageReceive ++")
        // Plays with the same volume on left and right, priority 1, no loop and normal rate;
        // playMessageSent uses identical settings.
        soundPool.play(
            messageReceivedSoundId, volume, volume,
            1, 0, 1.0f
        )
    }

    fun playMessageSent() {
        Timber.Forest.a("playMessageSent ++")
        soundPool.play(
            messageSentSoundId, volume, volume,
            1, 0, 1.0f
        )
    }

    fun release() {
        Timber.Forest.a("SoundManager release ++")
        soundPool.release()
    }
}
