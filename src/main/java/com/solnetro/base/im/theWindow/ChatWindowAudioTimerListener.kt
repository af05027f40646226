/*
 * Relays the recorder's timer text to both duration labels through runOnUiThread, so it can be
 * called from any thread, and passes each peak amplitude straight to the voice animation manager.
 */
package com.solnetro.base.im.theWindow

import android.widget.TextView
import com.solnetro.base.im.chat_window.bottom_fragments.AudioRecorderHelper

class ChatWindowAudioTimerListener(
    private val activity: ChatWindowActivity,
    private val tvDuration: TextView
) : AudioRecorderHelper.AudioTimerListener {

    override fun onAudioTimeTick(timerString: String) {
        activity.runOnUiThread {
            ChatWindowActivity.getDurationTextView(activity).text = timerString
            tvDuration.text = timerString
        }
    }

    override fun onMaxAmplitude(maxAmplitude: Int) {
        activity.voiceMessageTouchAndAnimationManager.setRecordingAmplitude(maxAmplitude)
    }
}
