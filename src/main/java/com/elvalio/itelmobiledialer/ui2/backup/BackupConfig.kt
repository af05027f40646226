package com.elvalio.itelmobiledialer.ui2.backup

import app.audio.noise.ComfortNoiseConfig
import app.config.DynamicRangeCompressionConfig

/**
 * How the audio that the dialer records and sends is processed; the dialer's configuration holds
 * it as its audioProcessingConfig. b holds the switches (BaseApplication builds them from a
 * FeatureToggle) that AudioDeviceManager reads before it sets up WebRTC's echo and noise
 * processing; AudioRecorder2 applies compressionConfig and comfortNoiseConfig to each recorded
 * frame.
 */
class BackupConfig(builder: Builder) {
    @JvmField val b: Any? = builder.first
    @JvmField val compressionConfig: DynamicRangeCompressionConfig = builder.compressionConfig
    @JvmField val comfortNoiseConfig: ComfortNoiseConfig = builder.comfortNoiseConfig

    override fun toString(): String =
        "BackupConfig(b=$b, compressionConfig=$compressionConfig, comfortNoiseConfig=$comfortNoiseConfig)"

    /** Collects the settings; first becomes b. Compression and comfort noise start off. */
    class Builder {
        @JvmField var first: Any? = null
        @JvmField var compressionConfig = DynamicRangeCompressionConfig()
        @JvmField var comfortNoiseConfig = ComfortNoiseConfig(false, 1)
    }

    companion object {
        /** A new builder with the defaults. */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
