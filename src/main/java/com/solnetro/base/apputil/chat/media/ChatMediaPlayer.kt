package com.solnetro.base.apputil.chat.media

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import app.res.DrawableIds
import com.elvalio.logger.Timber
import com.solnetro.base.apputil.utils.date_time.ChatDateTimeFormatter

/**
 * Plays one audio message at a time (voice messages, voicemails, call recordings). A click on the
 * playing message pauses or resumes it; a click on another stops the first and plays the new one.
 * The message's seek bar and time text follow the playback.
 */
class ChatMediaPlayer private constructor() {

    private var player: MediaPlayer? = null
    private var current: AudioMessage? = null
    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            val p = player ?: return
            val message = current ?: return
            message.seekBar?.progress = p.currentPosition
            message.durationView?.text = ChatDateTimeFormatter.getDuration(p.currentPosition)
            if (p.isPlaying) handler.postDelayed(this, TICK_MS)
        }
    }

    fun handleAudioClick(message: AudioMessage) {
        val p = player
        if (p != null && current?.filePath == message.filePath) {
            current = message
            bindSeekBar(message, p)
            if (p.isPlaying) pauseAudioMessage() else resume()
            return
        }
        finish()
        play(message)
    }

    private fun play(message: AudioMessage) {
        val p = MediaPlayer()
        try {
            p.setDataSource(message.filePath)
            p.setOnCompletionListener { finish() }
            p.prepare()
            player = p
            current = message
            bindSeekBar(message, p)
            resume()
        } catch (e: Exception) {
            Timber.e(e, "ChatMediaPlayer cannot play %s", message.filePath)
            if (player !== p) p.release()
            finish()
        }
    }

    private fun bindSeekBar(message: AudioMessage, p: MediaPlayer) {
        message.seekBar?.max = p.duration
        message.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser && current === message) player?.seekTo(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    private fun resume() {
        val p = player ?: return
        p.start()
        current?.playButton?.setImageResource(DrawableIds.ic_audio_pause)
        handler.post(tick)
    }

    /** Pauses the message that is playing, if any. */
    fun pauseAudioMessage() {
        val p = player ?: return
        if (p.isPlaying) p.pause()
        handler.removeCallbacks(tick)
        current?.playButton?.setImageResource(DrawableIds.ic_audio_play)
    }

    /** Stops playback, resets the message's views and frees the player. */
    fun finish() {
        handler.removeCallbacks(tick)
        player?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                // not started yet
            }
            it.release()
        }
        player = null
        current?.let {
            it.seekBar?.progress = 0
            it.playButton?.setImageResource(DrawableIds.ic_audio_play)
        }
        current = null
    }

    companion object {
        private const val TICK_MS = 200L
        @get:JvmName("lazyInstance")
        private val instance by lazy { ChatMediaPlayer() }

        @JvmStatic
        fun getInstance(): ChatMediaPlayer = instance
    }
}
