package compat

import android.media.AudioTrack
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The AudioTrack.Builder settings that only API 26 and later know, which AudioDeviceManager applies
 * to the call's playback track there: low-latency performance mode.
 */
object AudioTrackCompat {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun configureBuilder(builder: AudioTrack.Builder) {
        builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
    }
}
