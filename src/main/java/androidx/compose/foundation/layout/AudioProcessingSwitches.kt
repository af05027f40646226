package androidx.compose.foundation.layout

import toggle.FeatureToggle

/**
 * The switches for the audio that the dialer records and sends, as BaseApplication builds them from
 * a FeatureToggle and BackupConfig holds them as b: b turns WebRTC's echo and noise processing on
 * (AudioDeviceManager), c the third of its five switches along with b. Both take the toggle's value
 * when built.
 */
class AudioProcessingSwitches(toggle: FeatureToggle) {
    @JvmField val b: Boolean = toggle.enabled
    @JvmField val c: Boolean = toggle.enabled
}
