/*
 * Builds, once at class load, a table that takes an AudioSource constant's ordinal and gives a
 * fixed number from 1 to 10, which a switch can use to pick a branch.
 */
package voip.rtp;

import com.elvalio.itelmobiledialer.media.util.AudioSource;

// Maps each AudioSource ordinal to its case index in switch statements.
public abstract class AudioSourceSwitchMap {
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$media$util$AudioSource;

    static {
        // The array is sized by the enum's constant count at run time, so the entry for any
        // constant not assigned below stays 0, which is not one of the case numbers.
        int[] map = new int[AudioSource.values().length];
        // Each assignment has its own try so that a constant missing at run time fails alone with
        // NoSuchFieldError and the other entries are still filled.
        try {
            map[AudioSource.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioSource.BUILT_IN_MIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioSource.BUILT_IN_MIC_SPEAKER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioSource.BLUETOOTH_SCO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioSource.BLUETOOTH_A2DP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioSource.USB.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioSource.HEADSET_MIC.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioSource.HEADSET_WIRED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioSource.HEADSET_A2DP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[AudioSource.HEADSET_USB.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry has been tried, so readers never see a
        // partly built table.
        $SwitchMap$com$elvalio$itelmobiledialer$media$util$AudioSource = map;
    }
}
