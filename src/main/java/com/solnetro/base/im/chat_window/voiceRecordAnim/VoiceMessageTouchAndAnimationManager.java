package com.solnetro.base.im.chat_window.voiceRecordAnim;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elvalio.itelmobiledialer.call.CallSession;

/**
 * The voice message control of the chat window: a press starts a recording (0), its end sends it
 * (1), a cancel drops it (2), each through VoiceAnimationClickListener. The wave view grows with
 * the recorder's amplitude while a recording runs.
 */
public class VoiceMessageTouchAndAnimationManager {

    /** What the chat window does at each step of a recording. */
    public interface VoiceMessageRecorderListener {
        void onSendRecording();

        void onStartRecording();

        void onPauseRecording();

        void switchToAudioChatMode();

        void switchToTextChatMode();

        void onCancelRecording();

        void onRecordingError(String errorReason);

        void onRequestPermission();
    }

    private static final float MAX_AMPLITUDE = 32767f;

    private final Context context;
    private final View waveView;
    private final VoiceMessageRecorderListener listener;
    private boolean recording;

    public VoiceMessageTouchAndAnimationManager(Context context, View waveView, VoiceMessageRecorderListener listener) {
        this.context = context;
        this.waveView = waveView;
        this.listener = listener;
    }

    /** Starts a recording, unless the microphone is not granted or a call holds it. */
    public static void onPressStart(VoiceMessageTouchAndAnimationManager manager, View v) {
        if (ContextCompat.checkSelfPermission(manager.context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            manager.listener.onRequestPermission();
            return;
        }
        if (CallSession.getInstance().hasCall()) {
            manager.listener.onRecordingError("has_active_call");
            return;
        }
        if (manager.recording) {
            return;
        }
        manager.recording = true;
        manager.listener.switchToAudioChatMode();
        manager.waveView.setVisibility(View.VISIBLE);
        manager.listener.onStartRecording();
    }

    public static void onPressEnd(VoiceMessageTouchAndAnimationManager manager, View v) {
        if (!manager.recording) {
            return;
        }
        manager.recording = false;
        manager.listener.onSendRecording();
        manager.listener.switchToTextChatMode();
    }

    public static void onPressCancel(VoiceMessageTouchAndAnimationManager manager, View v) {
        if (!manager.recording) {
            return;
        }
        manager.recording = false;
        manager.listener.onCancelRecording();
        manager.listener.switchToTextChatMode();
    }

    /** The wave scales from 1 (silence) to 2 (the recorder's loudest). */
    public void setRecordingAmplitude(int maxAmplitude) {
        final float scale = 1f + Math.min(Math.max(maxAmplitude, 0), MAX_AMPLITUDE) / MAX_AMPLITUDE;
        waveView.post(() -> {
            waveView.setScaleX(scale);
            waveView.setScaleY(scale);
        });
    }

    public void removeWaveAmplitude() {
        waveView.setScaleX(1f);
        waveView.setScaleY(1f);
        waveView.setVisibility(View.GONE);
    }
}
