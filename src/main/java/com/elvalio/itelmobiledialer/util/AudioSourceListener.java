/*
 * Callback that receives the new AudioSource whenever a change is reported.
 */
package com.elvalio.itelmobiledialer.util;

import com.elvalio.itelmobiledialer.types.AudioSource;

public interface AudioSourceListener {

    void onAudioSourceChange(AudioSource audioSource);
}
