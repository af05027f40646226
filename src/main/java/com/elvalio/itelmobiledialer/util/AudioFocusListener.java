/*
 * Logs audio focus changes. Mode 0 logs the raw focusChange value, and any other mode logs the
 * name of one of four known focus constants.
 */
package com.elvalio.itelmobiledialer.util;

import android.media.AudioManager;

import com.elvalio.logger.Timber;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final int mode;

    public AudioFocusListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // The listener only logs; it neither requests focus nor changes playback.
        switch (mode) {
            case 0:
                // For example, losing focus outright (AUDIOFOCUS_LOSS, value -1) logs
                // "focusChanged: -1".
                Timber.Forest.log("focusChanged: " + focusChange);
                return;
            default:
                // Values outside these four, such as AUDIOFOCUS_GAIN_TRANSIENT, are not logged in
                // this mode.
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        Timber.Forest.log("focusChanged: AUDIOFOCUS_GAIN");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        Timber.Forest.log("focusChanged: AUDIOFOCUS_LOSS");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        Timber.Forest.log("focusChanged: AUDIOFOCUS_LOSS_TRANSIENT");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        Timber.Forest.log("focusChanged: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                        break;
                }
        }
    }
}
