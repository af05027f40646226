package com.elvalio.itelmobiledialer.media.util;

/**
 * The input that a call's recorder is meant to take its sound from: the phone's own microphone
 * (alone or with the speaker), a Bluetooth, USB or wired headset, or none.
 */
public enum AudioSource {
    NONE,
    BUILT_IN_MIC,
    BUILT_IN_MIC_SPEAKER,
    BLUETOOTH_SCO,
    BLUETOOTH_A2DP,
    USB,
    HEADSET_MIC,
    HEADSET_WIRED,
    HEADSET_A2DP,
    HEADSET_USB
}
