/*
 * Sets up local WebRTC media for a call. Construction stores the context, EGL base, parameters,
 * sink and capturer, then queues a kind-8 PeerConnectionTask on TaskExecutor and returns at once.
 * The peer connection factory has to be in peerConnectionFactory before createLocalAudioTrack or
 * startVideoCapture run, because both dereference it. Audio and video enabling, and factory
 * creation, go through tasks queued on the same executor. close is the one path that runs its task
 * inline.
 */
package com.elvalio.itelmobiledialer.apprtc;

import android.content.Context;
import android.util.SparseArray;

import executor.TaskExecutor;
import logging.LogTree;

import com.elvalio.logger.Timber;

import java.util.HashMap;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public final class RtcManager {

    public final Context appContext;
    public final PeerConnectionParameters connectionParams;

    public final EglBase eglBase;

    /**
     * None of this class's own methods assigns it, and createPeerConnectionFactory refuses to run
     * once it is non-null.
     */
    public PeerConnectionFactory peerConnectionFactory;
    /**
     * Volatile, so a thread other than the one running startVideoCapture sees the newly created
     * track.
     */
    public volatile VideoTrack localVideoTrack;
    public AudioTrack localAudioTrack;

    public VideoCapturer videoCapturer;
    /**
     * Read only when a track is created, as that track's initial enabled state. Both flags default
     * to on.
     */
    public boolean videoEnabled = true;
    public boolean audioEnabled = true;

    public SurfaceTextureHelper surfaceTextureHelper;
    public AudioSource audioSource;
    public VideoSource videoSource;
    public RbtPlayer ringtonePlayer;
    public RbtPlayer ringbackPlayer;
    /** The ring back tone of a group call being set up, stopped once it connects. */
    public RbtPlayer audioObserver;
    public RbtPlayer videoObserver;
    /** The tone looped to the user while the call is held. */
    public RbtPlayer holdTonePlayer;
    public RtpSender videoSender;
    public boolean factoryConstructed;

    /**
     * Receives the local video track's frames in startVideoCapture. It is a proxy so its target
     * can be swapped without touching the track.
     */
    public VideoSinkProxy remoteVideoSink;

    public RtcManager(Context context, EglBase eglBase, PeerConnectionParameters connectionParams,
                      VideoSinkProxy remoteVideoSink, VideoCapturer videoCapturer) {
        new HashMap<>();
        new SparseArray<>();
        this.eglBase = eglBase;
        this.appContext = context;
        this.connectionParams = connectionParams;
        this.remoteVideoSink = remoteVideoSink;
        this.videoCapturer = videoCapturer;

        String fieldTrials = "WebRTC-IntelVP8/Enabled/";
        // Queued rather than run inline, so the constructor returns before the task with the
        // field-trial string has run.
        TaskExecutor.execute(new PeerConnectionTask(8, fieldTrials, context));
    }

    /**
     * Logs the description at debug level under the librtc_LibRTCManager tag.
     */
    public static void logPeerConnectionError(RtcManager manager, String description) {
        Timber.tag("librtc_LibRTCManager").d("Peerconnection error: " + description);
    }

    /**
     * Requires echo cancellation, auto gain control, high-pass filtering and noise suppression on
     * the audio source. If peerConnectionFactory is still null, the first factory call throws
     * NullPointerException.
     */
    public final void createLocalAudioTrack() {
        MediaConstraints audioConstraints = new MediaConstraints();

        LogTree logger = Timber.tag("librtc_LibRTCManager");
        logger.info("enabling audio processing");
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));

        audioSource = peerConnectionFactory.createAudioSource(audioConstraints);

        // ARDAMSa0 is the track id. The track starts enabled or disabled according to audioEnabled
        // at this moment.
        localAudioTrack = peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource);
        localAudioTrack.setEnabled(audioEnabled);
    }

    /**
     * Throws IllegalStateException if a factory is already set. Otherwise it queues a kind-10 task
     * with these options and returns without waiting.
     */
    public final void createPeerConnectionFactory(PeerConnectionFactory.Options options) {
        if (peerConnectionFactory != null) {
            throw new IllegalStateException("PeerConnectionFactory has already been constructed");
        }

        TaskExecutor.execute(new PeerConnectionTask(10, this, options));
    }

    /**
     * Does nothing unless the videoCapturer field is set. Capture itself uses the argument, not
     * the field, so the two can differ.
     */
    public final void startVideoCapture(VideoCapturer videoCapturer) {
        if (!isVideoCallEnabled2()) {
            return;
        }
        // The helper thread, named CaptureThread, shares eglBase's context so captured textures
        // can be used by the renderer.
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
        // The second flag asks WebRTC to align capture timestamps.
        videoSource = peerConnectionFactory.createVideoSource(videoCapturer.isScreencast(), true);
        // Initialize must come before startCapture. The source's capturer observer is where
        // captured frames are delivered.
        videoCapturer.initialize(surfaceTextureHelper, appContext, videoSource.getCapturerObserver());
        videoCapturer.startCapture(connectionParams.videoWidth, connectionParams.videoHeight, connectionParams.videoFps);

        localVideoTrack = peerConnectionFactory.createVideoTrack("ARDAMSv0", videoSource);
        localVideoTrack.setEnabled(videoEnabled);

        // Local frames go to whatever target the remoteVideoSink proxy holds at the time, despite
        // its name.
        localVideoTrack.addSink(remoteVideoSink);
    }

    /**
     * Returns true exactly when a capturer is set. The log text always prints videoCallEnabled as
     * true and reads nothing from connectionParams.
     */
    public final boolean isVideoCallEnabled2() {
        LogTree logger = Timber.tag("librtc");
        logger.info("isVideoCallEnabled(): peerConnectionParameters.videoCallEnabled: true manager.videoCapturer: " + videoCapturer);
        return videoCapturer != null;
    }

    /**
     * Queues a kind-0 TrackEnableTask and returns without waiting. Kind 1 is the video
     * counterpart.
     */
    public final void setAudioEnabled(final boolean enable) {
        TaskExecutor.execute(new TrackEnableTask(this, enable, 0));
    }

    /** Tears down the local media and the factory; run it on TaskExecutor. */
    public final void close() {
        // Runs on the caller's own thread; nothing here posts the task to the executor.
        new CaptureTask(this, 0).run();
    }

    /**
     * Video counterpart of setAudioEnabled, queued with kind 1.
     */
    public final void setVideoEnabled(final boolean enable) {
        TaskExecutor.execute(new TrackEnableTask(this, enable, 1));
    }
}
