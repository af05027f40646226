/*
 * Receives audio-recording error callbacks from WebRTC's Java audio device module. Each one is
 * logged and its message is passed to RtcManager.logPeerConnectionError with the manager given at
 * construction. All three callbacks take this same path and differ only in their log text.
 */
package com.elvalio.itelmobiledialer.apprtc;

import com.elvalio.logger.Timber;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioRecordErrorHandler implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public final RtcManager manager;

    public AudioRecordErrorHandler(RtcManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onWebRtcAudioRecordInitError(String errorMessage) {
        Timber.tag("librtc_LibRTCManager").d("onWebRtcAudioRecordInitError: " + errorMessage);
        RtcManager.logPeerConnectionError(manager, errorMessage);
    }

    @Override
    public final void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
        // Only the message reaches the manager. The start error code shows up only in this log
        // line, which uses the shorter "librtc" tag.
        Timber.tag("librtc").d("onWebRtcAudioRecordStartError: " + errorCode + ". " + errorMessage);
        RtcManager.logPeerConnectionError(manager, errorMessage);
    }

    @Override
    public final void onWebRtcAudioRecordError(String errorMessage) {
        Timber.tag("librtc_LibRTCManager").d("onWebRtcAudioRecordError: " + errorMessage);
        RtcManager.logPeerConnectionError(manager, errorMessage);
    }
}
