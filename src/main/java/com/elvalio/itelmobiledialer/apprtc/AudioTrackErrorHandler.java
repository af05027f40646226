/*
 * Handles playback errors the same way: each audio-track error callback from the Java audio device
 * module is logged, and its message is passed to RtcManager.logPeerConnectionError with the stored
 * manager.
 */
package com.elvalio.itelmobiledialer.apprtc;

import com.elvalio.logger.Timber;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioTrackErrorHandler implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public final RtcManager manager;

    public AudioTrackErrorHandler(RtcManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onWebRtcAudioTrackInitError(String errorMessage) {
        Timber.tag("librtc_LibRTCManager").d("onWebRtcAudioTrackInitError: " + errorMessage);
        RtcManager.logPeerConnectionError(manager, errorMessage);
    }

    @Override
    public final void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
        // The error code is logged here but not forwarded, because logPeerConnectionError receives
        // only the message text.
        Timber.tag("librtc").d("onWebRtcAudioTrackStartError: " + errorCode + ". " + errorMessage);
        RtcManager.logPeerConnectionError(manager, errorMessage);
    }

    @Override
    public final void onWebRtcAudioTrackError(String errorMessage) {
        Timber.tag("librtc_LibRTCManager").d("onWebRtcAudioTrackError: " + errorMessage);
        RtcManager.logPeerConnectionError(manager, errorMessage);
    }
}
