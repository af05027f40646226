package com.elvalio.itelmobiledialer.apprtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

import executor.TaskExecutor;

/**
 * One peer connection of a call, with the remote peer of its RtcCallManager. It is built on the
 * RtcManager's factory and local tracks; all work on it runs on TaskExecutor (PeerOfferAnswerTask,
 * PeerConnectionTask, SdpObserverImpl, DeferredTask).
 */
public final class PeerConnectionClient {
    public static final String TAG = "LibRTCPCC";
    public static final String tagSuffix = TAG;

    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String STREAM_ID = "ARDAMS";

    public final RtcManager manager;
    /** The RtcCallManager that owns this client; it also sends the local description. */
    public final SdpSetListener callManager;
    public final SdpSetListener sdpSetListener;
    public final String logTag;
    public final PeerConnectionParameters peerConnectionParameters;
    public final SdpObserverImpl sdpObserver;

    public PeerConnectionFactory factory;
    public PeerConnection peerConnection;
    public MediaConstraints sdpMediaConstraints;
    /** Sinks of the remote video, set before the connection is created. */
    public ArrayList sinks;
    /** ICE servers, role and remote description of the connection to create. */
    public LocalSdpInfo pendingInfo;
    /** Remote candidates that arrive before the remote description is set; null once drained. */
    public List<IceCandidate> queuedRemoteCandidates;
    public boolean preferIsac;
    public boolean creating;
    public boolean isInitiator;
    public boolean isOfferCreated;
    public boolean isAnswerCreated;

    public PeerConnectionClient(RtcManager manager, SdpSetListener callManager, String logTag) {
        this.manager = manager;
        this.callManager = callManager;
        this.sdpSetListener = callManager;
        this.logTag = logTag;
        this.peerConnectionParameters = manager.connectionParams;
        this.sdpObserver = new SdpObserverImpl(this);
        this.factory = awaitFactory(manager);
    }

    /**
     * The RtcManager builds its factory on TaskExecutor. A client made on another thread waits for
     * the tasks queued before it, so that a factory asked for just before is there.
     */
    private static PeerConnectionFactory awaitFactory(RtcManager manager) {
        if (manager.peerConnectionFactory == null && !TaskExecutor.isExecutorThread()) {
            FutureTask<Void> marker = new FutureTask<>(() -> null);
            TaskExecutor.execute(marker);
            try {
                marker.get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                Timber.tag("librtc_" + TAG).d("Peer connection factory not ready: " + e);
            }
        }
        return manager.peerConnectionFactory;
    }

    public boolean isVideoCallEnabled() {
        return manager.isVideoCallEnabled2();
    }

    /** Takes the factory the RtcManager has built by now. */
    public void initializeFactory() {
        if (manager.peerConnectionFactory == null) {
            throw new IllegalStateException("Peer connection factory is not created");
        }
        factory = manager.peerConnectionFactory;
    }

    /** Creates the connection with the pending ICE servers and adds the local tracks to it. */
    public void createPeerConnectionInternal() {
        if (factory == null) {
            Timber.tag("librtc_" + logTag).d("Peerconnection factory is not created");
            return;
        }
        queuedRemoteCandidates = new ArrayList<>();
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        if (pendingInfo != null && pendingInfo.iceCandidates != null) {
            for (Object server : pendingInfo.iceCandidates) {
                iceServers.add((PeerConnection.IceServer) server);
            }
        }
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        peerConnection = factory.createPeerConnection(rtcConfig, new PeerConnectionObserver(this));
        if (peerConnection == null) {
            reportError("Failed to create the peer connection");
            return;
        }
        isInitiator = pendingInfo != null && pendingInfo.initiator;
        List<String> streamIds = Collections.singletonList(STREAM_ID);
        if (manager.localAudioTrack != null) {
            peerConnection.addTrack(manager.localAudioTrack, streamIds);
        }
        if (isVideoCallEnabled() && manager.localVideoTrack != null) {
            manager.videoSender = peerConnection.addTrack(manager.localVideoTrack, streamIds);
        }
        VideoTrack remoteVideoTrack = getRemoteVideoTrack();
        if (remoteVideoTrack != null && sinks != null) {
            remoteVideoTrack.setEnabled(true);
            for (Object sink : sinks) {
                if (sink != null) {
                    remoteVideoTrack.addSink((VideoSink) sink);
                }
            }
        }
        Timber.tag("librtc_" + logTag).h("Peer connection created.");
    }

    private VideoTrack getRemoteVideoTrack() {
        for (RtpTransceiver transceiver : peerConnection.getTransceivers()) {
            MediaStreamTrack track = transceiver.getReceiver().track();
            if (track instanceof VideoTrack) {
                return (VideoTrack) track;
            }
        }
        return null;
    }

    /** Offers and answers receive audio always and video when the call sends video. */
    public void createSdpConstraints() {
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "OfferToReceiveVideo", Boolean.toString(isVideoCallEnabled())));
    }

    public void setRemoteDescription(SessionDescription sessionDescription) {
        TaskExecutor.execute(new PeerConnectionTask(0, this, sessionDescription));
    }

    /** Hands an error to the retry policy of PeerConnectionTask opcode 3. */
    public void reportError(String description) {
        Timber.tag("librtc_" + logTag).d("Peerconnection error: " + description);
        TaskExecutor.execute(new PeerConnectionTask(3, this, description));
    }

    /** Adds the remote candidates held back until the remote description was set. */
    public void drainQueuedCandidates() {
        if (queuedRemoteCandidates != null) {
            Timber.tag("librtc_" + logTag).h("Add " + queuedRemoteCandidates.size() + " remote candidates");
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    public void close() {
        TaskExecutor.execute(() -> {
            if (peerConnection != null) {
                peerConnection.dispose();
                peerConnection = null;
            }
            Timber.tag("librtc_" + logTag).h("Peer connection closed.");
        });
    }

    /**
     * Moves the payload types of the codec to the front of the audio or video m= line, so that
     * the codec is preferred. The SDP is returned unchanged when it has no such line or codec.
     */
    public static String setPreferredCodec(String sdpDescription, String codec, boolean isAudio) {
        String[] lines = sdpDescription.split("\r\n");
        String mediaPrefix = isAudio ? "m=audio " : "m=video ";
        int mLineIndex = -1;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith(mediaPrefix)) {
                mLineIndex = i;
                break;
            }
        }
        if (mLineIndex == -1) {
            Timber.tag("librtc_" + TAG).warn("No " + mediaPrefix + "line, so can't prefer " + codec);
            return sdpDescription;
        }
        List<String> codecPayloadTypes = new ArrayList<>();
        Pattern codecPattern = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        for (String line : lines) {
            Matcher codecMatcher = codecPattern.matcher(line);
            if (codecMatcher.matches()) {
                codecPayloadTypes.add(codecMatcher.group(1));
            }
        }
        if (codecPayloadTypes.isEmpty()) {
            Timber.tag("librtc_" + TAG).warn("No payload types with name " + codec);
            return sdpDescription;
        }
        List<String> origLineParts = Arrays.asList(lines[mLineIndex].split(" "));
        if (origLineParts.size() <= 3) {
            return sdpDescription;
        }
        List<String> newLineParts = new ArrayList<>(origLineParts.subList(0, 3));
        newLineParts.addAll(codecPayloadTypes);
        for (String payloadType : origLineParts.subList(3, origLineParts.size())) {
            if (!codecPayloadTypes.contains(payloadType)) {
                newLineParts.add(payloadType);
            }
        }
        lines[mLineIndex] = String.join(" ", newLineParts);
        return String.join("\r\n", lines) + "\r\n";
    }

    /** True when the device has a hardware (not a software) encoder for the codec, e.g. "H264". */
    public static boolean isCodecSupported(String codec) {
        String mime = "H264".equalsIgnoreCase(codec) ? "video/avc" : "video/x-vnd.on2." + codec.toLowerCase();
        return hasHardwareEncoder(mime, null);
    }

    /**
     * True when a hardware H.264 encoder is there; with an id, only an encoder whose name starts
     * with it counts.
     */
    public static boolean isHardwareEncodingSupported(String id) {
        return hasHardwareEncoder("video/avc", id);
    }

    private static boolean hasHardwareEncoder(String mime, String namePrefix) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                String name = info.getName();
                if (name.startsWith("OMX.google.") || name.startsWith("c2.android.")) {
                    continue;
                }
                if (namePrefix != null && !name.startsWith(namePrefix)) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mime)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            Timber.tag("librtc_" + TAG).d("Codec list not readable: " + e);
        }
        return false;
    }
}
