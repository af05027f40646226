/*
 * Runs one deferred WebRTC operation chosen by opcode, against a target whose class depends on
 * that opcode. Opcodes 0 to 2 act on a PeerConnectionClient: set the remote SDP, add or queue a
 * remote candidate, and remove candidates. Opcode 3 applies a bounded restart policy to a reported
 * error, and 4 to 6 carry PeerConnectionObserver events to the call manager's event handler.
 * Opcode 7 sets a local description, 8 initializes WebRTC, and 9, 10 and the default switch
 * camera, build the factory or cap video bitrate on an RtcManager. The restart and drop timers on
 * the call manager's mainHandler are armed and cancelled by opcodes 3 and 5.
 */
package com.elvalio.itelmobiledialer.apprtc;

import android.content.Context;

import com.elvalio.logger.Timber;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class PeerConnectionTask implements Runnable {
    /**
     * Selects the branch in run; values 0 to 10 have their own cases and any other value falls to
     * the video-bitrate default.
     */
    public final int opcode;

    /**
     * Object acted on; its expected class differs per opcode (client, observer, SDP observer,
     * field-trials string or RtcManager), and a mismatch fails with ClassCastException when run
     * executes.
     */
    public final Object target;

    /**
     * Per-opcode payload such as an SDP, candidate, state, error message, Context, factory options
     * or bitrate.
     */
    public final Object argument;

    public PeerConnectionTask(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                PeerConnectionClient owner = (PeerConnectionClient) target;
                SessionDescription origSdp = (SessionDescription) argument;
                // The whole branch is skipped when the peer connection is null, so an SDP arriving
                // after close is dropped.
                if (owner.peerConnection != null) {
                    String sdpDescription = origSdp.description;
                    // Codec preference runs before the bitrate edit, so the opus lookup below
                    // works on the text setPreferredCodec returned.
                    if (owner.preferIsac) {
                        sdpDescription = PeerConnectionClient.setPreferredCodec(sdpDescription, "ISAC", true);
                    }
                    if (owner.isVideoCallEnabled()) {
                        sdpDescription = PeerConnectionClient.setPreferredCodec(
                                sdpDescription, "VP8", false);
                    }

                    // Only a positive cap adds an opus maxaveragebitrate; zero or a negative value
                    // leaves the description unchanged here.
                    if (owner.peerConnectionParameters.maxAudioBitrateKbps > 0) {
                        // Splitting on CRLF drops the line endings; the rebuild below adds CRLF
                        // after every line, including the last.
                        final String[] lines = sdpDescription.split("\r\n");
                        int rtpmapLineIndex = -1;
                        boolean codecPresent = false;

                        // Takes the payload type from the first opus rtpmap line, e.g.
                        // "a=rtpmap:111 opus/48000/2" gives "111", and records that line's index.
                        Pattern opusRtpmapPattern = Pattern.compile("^a=rtpmap:(\\d+) opus(/\\d+)+[\r]?$");
                        String opusPayloadType = null;

                        for (int i = 0; i < lines.length; ++i) {

                            final Matcher opusRtpmapMatcher = opusRtpmapPattern.matcher(lines[i]);
                            if (opusRtpmapMatcher.matches()) {
                                opusPayloadType = opusRtpmapMatcher.group(1);
                                rtpmapLineIndex = i;
                                break;
                            }
                        }
                        // Without an opus rtpmap the SDP keeps its text and only a warning is
                        // logged.
                        if (opusPayloadType == null) {
                            Timber.tag("librtc").warn("No rtpmap for opus codec");
                        } else {
                            Timber.tag("librtc").debug("Found opus rtpmap " + opusPayloadType + " at " + lines[rtpmapLineIndex]);
                            // Matches an fmtp line for that payload type that starts with
                            // key=digits, e.g. "a=fmtp:111 minptime=10;useinbandfec=1".
                            final Pattern fmtpLinePattern = Pattern.compile("^a=fmtp:" + opusPayloadType + " \\w+=\\d+.*[\r]?$");
                            for (int i = 0; i < lines.length; ++i) {
                                final Matcher fmtpMatcher = fmtpLinePattern.matcher(lines[i]);
                                if (fmtpMatcher.matches()) {
                                    Timber.tag("librtc").debug("Found opus " + lines[i]);
                                    // The cap is appended in bits per second: with
                                    // maxAudioBitrateKbps 32 the example line ends
                                    // "useinbandfec=1; maxaveragebitrate=32000".
                                    lines[i] += "; "
                                            + "maxaveragebitrate=" + owner.peerConnectionParameters.maxAudioBitrateKbps * 1000;
                                    Timber.tag("librtc_" + PeerConnectionClient.TAG).debug("Update remote SDP line: " + lines[i]);
                                    codecPresent = true;
                                    break;
                                }
                            }

                            final StringBuilder newSdpDescription = new StringBuilder();
                            for (int i = 0; i < lines.length; ++i) {
                                newSdpDescription.append(lines[i]).append("\r\n");
                                // If no fmtp line matched, a new one is inserted right after the
                                // opus rtpmap line, e.g. "a=fmtp:111 maxaveragebitrate=32000".
                                if (!codecPresent && i == rtpmapLineIndex) {
                                    final String fmtpLine = "a=fmtp:" + opusPayloadType + " "
                                            + "maxaveragebitrate=" + owner.peerConnectionParameters.maxAudioBitrateKbps * 1000;
                                    Timber.tag("librtc_" + PeerConnectionClient.TAG).debug("Add remote SDP line: " + fmtpLine);
                                    newSdpDescription.append(fmtpLine).append("\r\n");
                                }
                            }
                            sdpDescription = newSdpDescription.toString();
                        }
                    }
                    Timber.tag("librtc_" + PeerConnectionClient.TAG).debug("Set remote SDP.");
                    // The remote description keeps the original type and carries the possibly
                    // edited text; sdpObserver receives the outcome.
                    SessionDescription sdpRemote =
                            new SessionDescription(origSdp.type, sdpDescription);
                    owner.peerConnection.setRemoteDescription(owner.sdpObserver, sdpRemote);
                }
                break;
            case 1:
                owner = (PeerConnectionClient) target;
                IceCandidate candidate = (IceCandidate) argument;
                if (owner.peerConnection != null) {
                    // While queuedRemoteCandidates is non-null, candidates are held there instead
                    // of being added; once it is null they go straight to the peer connection.
                    if (owner.queuedRemoteCandidates != null) {
                        owner.queuedRemoteCandidates.add(candidate);
                        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("PC store remote candidate: " + candidate);
                    } else {
                        // A failure from addIceCandidate is logged and swallowed, so the exception
                        // does not leave run.
                        try {
                            Timber.tag("librtc_" + PeerConnectionClient.TAG).info("PC set remote candidate: " + candidate);
                            owner.peerConnection.addIceCandidate(candidate);
                        } catch (Exception ex) {
                            Timber.tag("librtc_" + PeerConnectionClient.TAG)
                                    .exception(ex, "Failed to add ICE candidate - peer connection may be closed");
                        }
                    }
                }
                break;
            case 2:
                owner = (PeerConnectionClient) target;
                IceCandidate[] candidates = (IceCandidate[]) argument;
                if (owner.peerConnection != null) {
                    // drainQueuedCandidates is called before removeIceCandidates, so the queue is
                    // handled before these removals are applied.
                    owner.drainQueuedCandidates();
                    try {
                        owner.peerConnection.removeIceCandidates(candidates);
                    } catch (Exception ex) {
                        Timber.tag("librtc_" + PeerConnectionClient.TAG)
                                .exception(ex, "Failed to remove ICE candidates - peer connection may be closed");
                    }
                }
                break;
            case 3:
                owner = (PeerConnectionClient) target;
                RtcCallManager sessionx = (RtcCallManager) owner.callManager;
                // Marked not connected before deciding whether to retry or give up.
                sessionx.iceConnected = false;
                String errorMessage = (String) argument;
                Timber.tag("librtc").error(errorMessage);
                // Retry policy: at 5 or more full restarts the call is reported as failed and
                // then dropped. Below 5, the counter is incremented and a reconnect is scheduled.
                // The "ICE restarts" value logged is always 0.
                if (sessionx.fullRestartCount >= 5) {
                    Timber.tag("librtc_" + sessionx.logTag)
                            .error("Maximum retry attempts reached (%d ICE restarts + %d full restarts). Giving up.", 0, sessionx.fullRestartCount);

                    // With no eventsHandler registered, giving up only logs and nothing is
                    // reported.
                    if (sessionx.eventsHandler != null) {
                        String conferenceId = sessionx.roomId;
                        String userId = sessionx.peerId;
                        String deviceId = sessionx.label;

                        // The error is reported before the drop, both with the same room id, peer
                        // id and label.
                        sessionx.eventsHandler.onPeerConnectionError(conferenceId, userId, deviceId, errorMessage);

                        sessionx.eventsHandler.onCallDropped(conferenceId, userId, deviceId);
                    }
                } else if (sessionx.fullRestartCount < 5) {
                    // Trace: errors arriving with counts 0 to 4 each schedule another attempt, the
                    // fifth raising it to 5; the sixth error sees 5 and gives up, so at most five
                    // restarts run per streak until opcode 5 resets the count on CONNECTED.
                    sessionx.fullRestartCount++;

                    Timber.tag("librtc_" + sessionx.logTag)
                            .warn("ICE restart failed %d times, escalating to full restart #%d/%d (not notifying callback yet)",
                                    0, sessionx.fullRestartCount, 5);

                    Timber.tag("librtc_" + sessionx.logTag).warn("reconnectRetry5000 ");
                    // Removing before posting keeps at most one pending restartTask and one
                    // callDroppedTask from this code; each error re-arms the 5 s restart and the
                    // 50 s drop timer from now.
                    sessionx.mainHandler.removeCallbacks(sessionx.restartTask);
                    sessionx.mainHandler.postDelayed(sessionx.restartTask, 5000);
                    sessionx.mainHandler.removeCallbacks(sessionx.callDroppedTask);
                    sessionx.mainHandler.postDelayed(sessionx.callDroppedTask, 50000);
                }
                break;
            case 4:
                PeerConnectionObserver owner2 = (PeerConnectionObserver) target;
                PeerConnectionClient client = owner2.session;
                RtcCallManager candidateManager = (RtcCallManager) client.callManager;
                // The call manager is reached through the observer's session field, not through
                // the target itself.
                Timber.tag("librtc_" + candidateManager.logTag).verbose("ICECandidate " + ((IceCandidate) argument).toString());
                CallEventListener2 callEventListener = candidateManager.eventsHandler;
                // The candidate is forwarded only if an eventsHandler is set; otherwise it is just
                // logged.
                if (callEventListener != null) {
                    String conferenceId = candidateManager.roomId;
                    String userId = candidateManager.peerId;
                    String deviceId = candidateManager.label;
                    callEventListener.onIceCandidate(conferenceId, userId, deviceId, (IceCandidate) argument);
                }
                break;
            case 5:
                owner2 = (PeerConnectionObserver) target;
                Timber.tag("librtc_" + PeerConnectionClient.TAG).info("IceConnectionState: " + (PeerConnection.IceConnectionState) argument);
                // Only CONNECTED, DISCONNECTED and FAILED get handling; other states such as
                // CHECKING or COMPLETED are only logged.
                if (argument == PeerConnection.IceConnectionState.CONNECTED) {
                    RtcCallManager connectedManager = (RtcCallManager) owner2.session.callManager;
                    String callCorrelationId = connectedManager.logTag;
                    Timber.tag("librtc_" + callCorrelationId).warn("ICE Call connected");
                    // Connecting cancels both the pending restart and the pending call drop, so a
                    // recovered call is not ended by a timer armed earlier.
                    connectedManager.mainHandler.removeCallbacks(connectedManager.restartTask);
                    connectedManager.mainHandler.removeCallbacks(connectedManager.callDroppedTask);
                    connectedManager.iceConnected = true;
                    // Resetting to 0 gives the next failure streak the full five restarts again.
                    if (connectedManager.fullRestartCount > 0) {
                        Timber.tag("librtc_" + callCorrelationId)
                                .info("Connection successful after %d ICE restarts + %d full restarts. Resetting counters.",
                                        0, connectedManager.fullRestartCount);
                        connectedManager.fullRestartCount = 0;
                    }
                    CallEventListener2 callEventListener3 = connectedManager.eventsHandler;
                    if (callEventListener3 != null) {
                        String conferenceId = connectedManager.roomId;
                        String userId = connectedManager.peerId;
                        String deviceId = connectedManager.label;
                        callEventListener3.onIceConnected(conferenceId, userId, deviceId);
                        // Returning here ends run the same way the break below would.
                        return;
                    }
                } else if (argument == PeerConnection.IceConnectionState.DISCONNECTED) {
                    RtcCallManager disconnectedManager = (RtcCallManager) owner2.session.callManager;
                    String callCorrelationId = disconnectedManager.logTag;
                    Timber.tag("librtc_" + callCorrelationId).warn("ICE disconnected");
                    disconnectedManager.iceConnected = false;
                    Timber.tag("librtc_" + callCorrelationId).error("message : Poor internet connection");
                    CallEventListener2 callEventListener3 = disconnectedManager.eventsHandler;
                    if (callEventListener3 != null) {
                        String conferenceId = disconnectedManager.roomId;
                        String userId = disconnectedManager.peerId;
                        String deviceId = disconnectedManager.label;
                        callEventListener3.onIceDisconnected(conferenceId, userId, deviceId);
                    }
                    // Each disconnect restarts a 50 s drop timer, which the CONNECTED branch above
                    // cancels if the connection comes back in time.
                    disconnectedManager.mainHandler.removeCallbacks(disconnectedManager.callDroppedTask);
                    disconnectedManager.mainHandler.postDelayed(disconnectedManager.callDroppedTask, 50000);
                } else if (argument == PeerConnection.IceConnectionState.FAILED) {
                    // Failure goes through the client's reportError; iceConnected is not changed
                    // in this branch.
                    owner2.session.reportError("ICE connection failed.");
                }


                break;
            case 6:
                owner2 = (PeerConnectionObserver) target;
                candidates = (IceCandidate[]) argument;
                RtcCallManager removedManager = (RtcCallManager) owner2.session.callManager;
                Timber.tag("librtc_" + removedManager.logTag).verbose("onIceCandidatesRemoved removed candidates: " + Arrays.toString(candidates));
                CallEventListener2 callEventListener2 = removedManager.eventsHandler;
                if (callEventListener2 != null) {
                    String conferenceId = removedManager.roomId;
                    String userId = removedManager.peerId;
                    String deviceId = removedManager.label;
                    callEventListener2.onIceCandidatesRemoved(conferenceId, userId, deviceId, candidates);
                }
                break;

            case 7:
                SdpObserverImpl sdpHandler = (SdpObserverImpl) target;
                SessionDescription sdp = (SessionDescription) argument;
                // Target is an SdpObserverImpl; the local description is set through its owner's
                // sdpObserver and skipped once the peer connection is null.
                if (sdpHandler.owner.peerConnection != null) {
                    Timber.tag("librtc_" + PeerConnectionClient.TAG).warn("setLocalDescription: \n" + sdp.description);
                    sdpHandler.owner.peerConnection.setLocalDescription(sdpHandler.owner.sdpObserver, sdp);

                }
                break;
            case 8:
                // Unlike the other opcodes, the target is the field-trials string and the argument
                // is the Android Context.
                String fieldTrials = (String) target;
                String str = "librtc_LibRTCManager";
                Timber.tag(str).info("Initialize WebRTC. Field trials: " + fieldTrials);
                // WebRTC requires PeerConnectionFactory.initialize before a factory is built, so
                // this opcode has to run before opcode 10.
                PeerConnectionFactory.initialize(
                        PeerConnectionFactory.InitializationOptions.builder((Context) argument)
                                .setFieldTrials(fieldTrials)
                                .setEnableInternalTracer(true)
                                .createInitializationOptions());
                break;
            case 9:
                RtcManager wRt = (RtcManager) target;
                // Only a CameraVideoCapturer can switch; any other capturer, or a null one, goes
                // to the else branch and just logs.
                if (wRt.videoCapturer instanceof CameraVideoCapturer) {
                    if (wRt.videoCapturer != null) {
                        Timber.tag("librtc_LibRTCManager").info("Switch camera");
                        ((CameraVideoCapturer) wRt.videoCapturer).switchCamera((CameraVideoCapturer.CameraSwitchHandler) argument);
                    }
                } else {
                    Timber.tag("librtc_LibRTCManager").info("Will not switch camera, video caputurer is not a camera");
                }
                break;
            case  10:
                RtcManager rtcManager = (RtcManager) target;
                PeerConnectionFactory.Options options = (PeerConnectionFactory.Options) argument;

                Timber.tag("librtc_LibRTCManager").info("Factory networkIgnoreMask option: " + options.networkIgnoreMask);

                PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder().setOptions(options);

                AudioDeviceModule adm;
                Timber.tag("librtc_LibRTCManager").warn("External OpenSLES ADM not implemented yet.");

                AudioRecordErrorHandler audioRecordErrorHandler = new AudioRecordErrorHandler(rtcManager);
                AudioTrackErrorHandler audioTrackErrorHandler = new AudioTrackErrorHandler(rtcManager);

                // The audio module uses hardware echo cancellation and noise suppression, with
                // record and playback errors routed to handlers bound to this RtcManager.
                adm = JavaAudioDeviceModule.builder(rtcManager.appContext)
                        .setSamplesReadyCallback(null)
                        .setUseHardwareAcousticEchoCanceler(true)
                        .setUseHardwareNoiseSuppressor(true)
                        .setAudioRecordErrorCallback(audioRecordErrorHandler)
                        .setAudioTrackErrorCallback(audioTrackErrorHandler)
                        .createAudioDeviceModule();

                builder.setAudioDeviceModule(adm);


                // Video codec factories are set only for video calls; otherwise the builder keeps
                // its own defaults.
                if (rtcManager.isVideoCallEnabled2()) {
                    VideoEncoderFactory encoderFactory;
                    VideoDecoderFactory decoderFactory;

                    // Hardware codec factories are bound to the shared EGL context; without
                    // acceleration, software codec factories are used.
                    if (rtcManager.connectionParams.enableVideoHwAcceleration) {
                        encoderFactory = new DefaultVideoEncoderFactory(
                                rtcManager.eglBase.getEglBaseContext(),
                                true, // enableIntelVp8Encoder
                                true); // enableH264HighProfile
                        decoderFactory = new DefaultVideoDecoderFactory(rtcManager.eglBase.getEglBaseContext());
                    } else {
                        encoderFactory = new SoftwareVideoEncoderFactory();
                        decoderFactory = new SoftwareVideoDecoderFactory();
                    }
                    builder.setVideoEncoderFactory(encoderFactory).setVideoDecoderFactory(decoderFactory);
                }

                // Stored on the RtcManager, which later steps read.
                rtcManager.peerConnectionFactory = builder.createPeerConnectionFactory();
                Timber.tag("librtc_LibRTCManager").info("Peer connection factory created.");

                if (adm != null) {
                    adm.release();
                }

                // Capture and the local audio track are set up only after peerConnectionFactory
                // has been assigned.
                if (rtcManager.isVideoCallEnabled2()) {
                    rtcManager.startVideoCapture(rtcManager.videoCapturer);
                }

                rtcManager.createLocalAudioTrack();
                break;
            default:
                // The argument is in kbps, e.g. 1500 becomes 1,500,000 bps on every encoding of
                // the video sender.
                Integer maxBitrateKbps = (Integer) argument;
                rtcManager = (RtcManager) target;
                try {
                    // Without a video sender nothing is changed and nothing is logged.
                    if (rtcManager.videoSender != null) {
                        Timber.tag("librtc_LibRTCManager").info("Requested max video bitrate: " + maxBitrateKbps);
                        RtpParameters parameters;
                        if (rtcManager.videoSender == null) {
                            Timber.tag("librtc_LibRTCManager").warn("Sender is not ready.");
                        } else {
                            parameters = rtcManager.videoSender.getParameters();
                            // An empty encodings list leaves nothing to cap, so setParameters is
                            // not called.
                            if (parameters.encodings.size() == 0) {
                                Timber.tag("librtc_LibRTCManager").warn("RtpParameters are not ready.");
                            } else {
                                for (RtpParameters.Encoding encoding : parameters.encodings) {
                                    encoding.maxBitrateBps = maxBitrateKbps * 1000;
                                }
                                // A false result is logged as an error, yet the info line below
                                // still reports the bitrate as configured.
                                if (!rtcManager.videoSender.setParameters(parameters)) {
                                    Timber.tag("librtc_LibRTCManager").error("RtpSender.setParameters failed.");
                                }
                                Timber.tag("librtc_LibRTCManager").info("Configured max video bitrate to: " + maxBitrateKbps);
                            }
                        }

                        return;
                    }
                } catch (Exception ex) {
                    Timber.e(ex);
                }
        }
    }
}
