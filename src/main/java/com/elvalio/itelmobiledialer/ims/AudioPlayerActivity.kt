package com.elvalio.itelmobiledialer.ims

import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.dialog.DialogClickListener
import app.res.StringRes
import com.elvalio.logger.Timber
import java.io.File

/**
 * Plays a received or recorded audio file, named by the AUDIO_FILE_PATH extra, with one
 * play/pause button. A file that is missing or can't be played shows a dialog whose button closes
 * the screen.
 */
class AudioPlayerActivity : AppCompatActivity() {
    private var player: MediaPlayer? = null
    private lateinit var playButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(StringRes.audio_file)
        val path = intent.getStringExtra(AUDIO_FILE_PATH)

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        val name = TextView(this).apply {
            text = path?.let { File(it).name } ?: ""
            gravity = Gravity.CENTER
        }
        playButton = Button(this).apply {
            text = getString(StringRes.play_audio_im)
            setOnClickListener { togglePlayback() }
        }
        root.addView(name)
        root.addView(playButton)
        setContentView(root)

        if (path == null || !File(path).exists()) {
            showError()
            return
        }
        try {
            player = MediaPlayer().apply {
                setDataSource(path)
                setOnCompletionListener { playButton.text = getString(StringRes.play_audio_im) }
                prepare()
            }
        } catch (e: Exception) {
            Timber.e(e, "AudioPlayerActivity: can't play %s", path)
            player?.release()
            player = null
            showError()
        }
    }

    private fun togglePlayback() {
        val player = player ?: return
        if (player.isPlaying) {
            player.pause()
            playButton.text = getString(StringRes.play_audio_im)
        } else {
            player.start()
            playButton.text = getString(StringRes.pause_audio_im)
        }
    }

    private fun showError() {
        AlertDialog.Builder(this)
            .setMessage(getString(StringRes.item_not_found))
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, DialogClickListener(this, 10))
            .show()
    }

    override fun onPause() {
        super.onPause()
        player?.takeIf { it.isPlaying }?.pause()
        if (::playButton.isInitialized) playButton.text = getString(StringRes.play_audio_im)
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        const val AUDIO_FILE_PATH = "AUDIO_FILE_PATH"
    }
}
