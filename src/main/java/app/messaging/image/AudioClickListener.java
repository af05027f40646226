/*
 * Handles a click by passing the audio message given at construction to the single shared chat
 * media player, which decides what the click does.
 */
package app.messaging.image;

import android.view.View;

import com.solnetro.base.apputil.chat.media.AudioMessage;
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer;

public final class AudioClickListener implements View.OnClickListener {
    public final AudioMessage audioMessage;

    public AudioClickListener(AudioMessage audioMessage) {
        this.audioMessage = audioMessage;
    }

    @Override
    public void onClick(View view) {
        // The player comes from getInstance on every click, so each listener built for a message
        // reaches the same player.
        ChatMediaPlayer.getInstance().handleAudioClick(audioMessage);
    }
}
