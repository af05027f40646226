/*
 * Lists the audio output routes: earpiece, headset, speaker, Bluetooth, or NONE.
 */
package com.elvalio.itelmobiledialer.types;

public enum AudioSource {
	EARPIECE,
	HEADSET,
	SPEAKER,
	BLUETOOTH,
	NONE
}
