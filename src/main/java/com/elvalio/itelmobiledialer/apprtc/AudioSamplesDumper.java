/*
 * Abstract base for a WebRTC recorded-samples callback that carries a public file output stream
 * for its implementations.
 */
package com.elvalio.itelmobiledialer.apprtc;

import java.io.FileOutputStream;

import org.webrtc.audio.JavaAudioDeviceModule;

public abstract class AudioSamplesDumper implements JavaAudioDeviceModule.SamplesReadyCallback {
    public FileOutputStream dumpStream;
}
