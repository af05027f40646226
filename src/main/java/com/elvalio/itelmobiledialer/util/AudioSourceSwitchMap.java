/*
 * Maps AudioSource ordinals to fixed numbers when the class is initialized: BLUETOOTH to 1,
 * HEADSET to 2, SPEAKER to 3, and 0 for any other constant.
 */
package com.elvalio.itelmobiledialer.util;

import com.elvalio.itelmobiledialer.types.AudioSource;

public abstract class AudioSourceSwitchMap {

    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$types$AudioSource;

    static {
        // Each entry is guarded, so a constant missing at run time is skipped instead of failing
        // initialization.
        int[] sources = new int[AudioSource.values().length];
        try {
            sources[AudioSource.BLUETOOTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sources[AudioSource.HEADSET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sources[AudioSource.SPEAKER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$elvalio$itelmobiledialer$types$AudioSource = sources;
    }
}
